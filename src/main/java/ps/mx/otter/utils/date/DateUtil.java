/*
 * Converts between strings and dates with SimpleDateFormat and turns parse failures into the
 * unchecked ApplicationException.
 */
package ps.mx.otter.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ps.mx.otter.exception.ApplicationException;

/**
 * 日期工具类
 */
public final class DateUtil {

	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按格式将字符串转为日期，无法解析时抛出ApplicationException
	 */
	public static Date string2date(String date, String pattern) {
		try {
			// A new formatter is made on every call because SimpleDateFormat keeps mutable state
			// and is not thread-safe. parse reads from the start of the text and may ignore
			// trailing characters.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			throw new ApplicationException("日期解析失败：" + date, e);
		}
	}

	/**
	 * 按格式将日期转为字符串
	 */
	public static String date2string(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
