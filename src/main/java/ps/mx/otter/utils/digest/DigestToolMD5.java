/*
 * Computes a one-shot MessageDigest over a string with the algorithm named by
 * DigestTool.ALGORITHM.MD5. The bytes are turned into text by the inherited byteArrayToHexString.
 * It is registered as the Spring bean digestToolMD5, and main doubles as a scratch run for
 * digesting and encoding sample strings.
 */
package ps.mx.otter.utils.digest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component(value="digestToolMD5")
public class DigestToolMD5 extends DigestTool {
	private Logger logger = LoggerFactory.getLogger(DigestToolMD5.class);
	
	@Override
	public String generateDigest(String originString,String key) {
		// Null is returned when digesting fails, for instance when originString is null.
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance(ALGORITHM.MD5.getAlgorithm());
			// getBytes() without a charset uses the platform default. The same non-ASCII text can
			// therefore give different digests on machines whose default charsets differ.
			md.update(originString.getBytes());
			//16进制字节
			resultString = byteArrayToHexString(md.digest());
			logger.debug("MD5摘要计算,原文：{},摘要：{}",originString,resultString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultString;
	}
	

	public static void main (String [] args) {
		// The default charset printed first decides which bytes are digested for the non-ASCII
		// sample below.
		String charset = Charset.defaultCharset().name();
		System.out.println(charset);
		String oriStr = "test<?xml version=\"1.0\" encoding=\"GBK\"?><business_trans version=\"1.0\"><request_type>bind_pos_request</request_type><isspid>00026715</isspid><pos_id>12345679</pos_id><pos_seq>150301002</pos_seq><user_id>000002</user_id><system_id>8888</system_id><store_info><group_id>0000018550</group_id><store_id>0002</store_id><store_name>[0001]广安街店简称</store_name><store_name_detail>[0001]广安街店详称</store_name_detail><store_addr>广安街1号</store_addr><contact>张三</contact><contact_tel>13800000000</contact_tel><province>福建</province><city>福州</city><town>鼓楼</town></store_info></business_trans>test";
		DigestTool tool = new DigestToolMD5();
		try {
			String md5 = tool.generateDigest(oriStr, null);
			System.out.println(String.format("md5:%s",md5));
			
			// Prints a sample URL in two forms: URL-encoded with UTF-8, and Base64-encoded from
			// its default-charset bytes.
			String url = "http://www.vendor.example/pay?call=http://www.callback.example&name=李四&min=1,1";
			System.out.println(URLEncoder.encode(url, "UTF-8"));
			System.out.println(Base64.getEncoder().encodeToString(url.getBytes()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
