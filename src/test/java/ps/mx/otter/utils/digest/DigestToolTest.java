/*
 * Checks the digest tools against fixed expected outputs and checks that the AES helper
 * round-trips text.
 */
package ps.mx.otter.utils.digest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class DigestToolTest {

	@Test
	public void digestsMatchPublishedVectors() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new DigestToolMD5().generateDigest("abc", null));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new DigestToolSHA1().generateDigest("abc", null));
		String hmac = "effcdf6ae5eb2fa2d27416d5f184df9c259a7c79";
		// Both HMAC tools must give the same keyed digest for the same text and key.
		assertEquals(hmac, new DigestToolHMAC().generateDigest("what do ya want for nothing?", "Jefe"));
		assertEquals(hmac, new DigestToolHMACSHA1().generateDigest("what do ya want for nothing?", "Jefe"));
	}

	@Test
	public void aesDecryptsOnlyWithTheSamePassword() throws Exception {
		String plain = "李四 lisi 福州";
		// The Base64 form round-trips the UTF-8 text, including its non-ASCII characters.
		String encrypted = AESCipher.encryptReturnBase64(plain, "pw");
		assertEquals(plain, AESCipher.decryptBase64(encrypted, "pw"));
		// Decrypting with another password does not throw for this input. It yields bytes that
		// differ from the plain text.
		byte[] wrong = AESCipher.decrypt(AESCipher.encrypt(plain, "pw"), "other");
		assertFalse(Arrays.equals(plain.getBytes("UTF-8"), wrong));
	}
}
