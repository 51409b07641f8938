/*
 * Computes a keyed digest of a document with the Mac algorithm named by
 * DigestTool.ALGORITHM.HMACSHA1. Both the key and the document are UTF-8 encoded before use, and
 * the result is formatted by the inherited byteArrayToHexString. It is registered as the Spring
 * bean digestToolHMAC.
 */
package ps.mx.otter.utils.digest;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component(value="digestToolHMAC")
public class DigestToolHMAC extends DigestTool {
	private Logger logger = LoggerFactory.getLogger(DigestToolHMAC.class);
	
	@Override
	public String generateDigest(String doc,String key) {
		// Stays null if any step throws, for example when doc or key is null, so callers must
		// handle a null digest.
		String resultString = null;
		try {
			//获得Mac实例
			Mac mac = Mac.getInstance(ALGORITHM.HMACSHA1.getAlgorithm());
			byte[] secretByte = key.getBytes("UTF-8");
			byte[] dataBytes = doc.getBytes("UTF-8");
			SecretKey secret = new SecretKeySpec(secretByte, DigestTool.ALGORITHM.HMACSHA1.getAlgorithm());
	        //初始化mac
			mac.init(secret);
			//添加源数据
	        mac.update(dataBytes);
	        // 完成更新
	        byte[] doFinal = mac.doFinal();
	        resultString = byteArrayToHexString(doFinal);
	        logger.debug("HMAC摘要计算,原文：{},摘要：{}",doc,resultString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultString;
	}
	
	
	
	public static void main (String [] args) {
		DigestTool tool = new DigestToolHMAC();
		// Prints the digest of a sample path keyed with a sample string.
		String hmac = tool.generateDigest("/dmz/vmall/zmz000002/index.html", "zmz000002");
		System.out.println(hmac);
	}
}
