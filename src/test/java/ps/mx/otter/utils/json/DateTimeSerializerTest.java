/*
 * Checks that Jackson writes a Date field annotated with DateTimeSerializer as text in DateUtil's
 * date-time pattern, not as a timestamp.
 */
package ps.mx.otter.utils.json;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import ps.mx.otter.utils.date.DateUtil;

public class DateTimeSerializerTest {

	public static class Order {
		@JsonSerialize(using = DateTimeSerializer.class)
		public Date created = DateUtil.string2date("2024-03-05 08:09:10", DateUtil.DATE_TIME_FORMAT);
	}

	@Test
	public void writesDateAsDateTimeText() throws Exception {
		assertEquals("{\"created\":\"2024-03-05 08:09:10\"}", new ObjectMapper().writeValueAsString(new Order()));
	}
}
