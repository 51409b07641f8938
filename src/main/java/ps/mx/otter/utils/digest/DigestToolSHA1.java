/*
 * Computes a digest of a string with the MessageDigest algorithm named by
 * DigestTool.ALGORITHM.SHA. The result is hex-formatted by the inherited byteArrayToHexString, and
 * the class is registered as the Spring bean digestToolSHA1.
 */
package ps.mx.otter.utils.digest;

import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component(value="digestToolSHA1")
public class DigestToolSHA1 extends DigestTool {
	private Logger logger = LoggerFactory.getLogger(DigestToolSHA1.class);
	
	@Override
	public String generateDigest(String originString,String key) {
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance(ALGORITHM.SHA.getAlgorithm());
			// The default platform charset supplies the bytes, so results for non-ASCII input
			// depend on the machine.
			md.update(originString.getBytes());
			//16进制字节
			resultString = byteArrayToHexString(md.digest());
			logger.debug("SHA1摘要计算,原文：{},摘要：{}",originString,resultString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultString;
	}
	
	
	
	public static void main (String [] args) {
		DigestTool tool = new DigestToolSHA1();
		DigestTool toolMd5 = new DigestToolMD5();
		// Prints this digest and the MD5 digest of the same string side by side, joined by "--".
		String sha1 = tool.generateDigest("cn5851621", null);
		System.out.println(sha1+"--"+toolMd5.generateDigest("cn5851621", null));
	}
}
