/*
 * Base class for the digest tools. Each subclass computes a digest of a text, using a key when its
 * algorithm needs one, and renders the result with the shared hex helper.
 */
package ps.mx.otter.utils.digest;

/**
 * 摘要工具的父类
 */
public abstract class DigestTool {

	/**
	 * Each constant carries the algorithm name string passed to the Java security API.
	 */
	public enum ALGORITHM {
		MD5("MD5"),
		SHA("SHA-1"),
		HMACSHA1("HmacSHA1");

		private String algorithm;

		ALGORITHM(String algorithm) {
			this.algorithm = algorithm;
		}

		public String getAlgorithm() {
			return algorithm;
		}
	}

	/**
	 * 计算摘要
	 * @param doc 原文
	 * @param key 密钥，不需要时为null
	 * @return 摘要的16进制字符串
	 */
	public abstract String generateDigest(String doc, String key);

	/**
	 * 字节数组转为小写16进制字符串
	 */
	protected static String byteArrayToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff turns the signed byte into 0–255, so each byte becomes exactly two
			// hex digits. For example, -1 gives ff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
