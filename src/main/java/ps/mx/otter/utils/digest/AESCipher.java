/*
 * Encrypts and decrypts text with AES under a key derived from a password string. encrypt and
 * decrypt both call initKey, which seeds a SHA1PRNG with the password bytes and generates a
 * 128-bit key. This is what lets decrypt rebuild the key used by encrypt. The Base64 methods wrap
 * that byte-level pair for string transport: they encrypt the UTF-8 bytes of the text and decode
 * the result back as UTF-8. Failures are caught and turned into a null return rather than an
 * exception.
 */
package ps.mx.otter.utils.digest;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    /**
     * One name serves the Cipher, the KeyGenerator and the SecretKeySpec, so all three stay
     * consistent.
     */
    private static final String ALGORITHM = "AES"; 

    /**
     * 加密 
     * @param content
     * @param password
     * @return
     */
    public static byte[] encrypt(String content, String password) {
        try {            
            // With the JDK's default AES transformation, padding rounds the output up to whole
            // 16-byte blocks. The 4-byte sample in main becomes 16 bytes, which is 24 Base64
            // characters.
            SecretKeySpec key = initKey(password);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] contentBytes = content.getBytes("utf-8");
            return cipher.doFinal(contentBytes);
        } catch (Exception exp) {
        	exp.printStackTrace();
        }
        // Any failure, including a null content or password, ends here with a printed stack trace
        // and a null result.
        return null;
    }

    /**
     * 解密
     * @param content
     * @param password
     * @return
     */
    public static byte[] decrypt(byte[] content, String password) {
        try {        	

        	SecretKeySpec key = initKey(password);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong password or damaged input usually makes doFinal throw. That is caught below,
            // so the method returns null.
            return cipher.doFinal(content);
        } catch (Exception exp) {
        	exp.printStackTrace();
        }
        return null;

    }   

    /**
     * 加密并封装到Base64
     * 
     * @param content
     * @param password
     * @return
     */
    public static String encryptReturnBase64(String content, String password) {
        return Base64.getEncoder().encodeToString(encrypt(content, password));
    }

    /**
     * 解密Base64编码
     * 
     * @return
     */
    public static String decryptBase64(String encrypt, String password) {
        // The UTF-8 decoding matches the UTF-8 encoding in encrypt, so non-ASCII text comes back
        // unchanged.
        return new String(decrypt(Base64.getDecoder().decode(encrypt), password), StandardCharsets.UTF_8);
    }

    /**
     * 初始key
     * 
     * @param password
     * @return
     * @throws NoSuchAlgorithmException
     */
    private static SecretKeySpec initKey(String password) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        // SHA1PRNG只由种子决定，同一密码总是得到同一密钥
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        // password.getBytes() uses the platform default charset. A password with non-ASCII
        // characters can therefore give different keys on machines with different defaults.
        random.setSeed(password.getBytes());
        keyGenerator.init(128, random);
        SecretKey secretKey = keyGenerator.generateKey();
        return new SecretKeySpec(secretKey.getEncoded(), ALGORITHM);
    }
    /**
     * 测试方法
     * @param args
     */
    public static void main(String[] args) {
        try {
            // Round-trips a sample string and prints the Base64 ciphertext and the recovered text.
            String encrypt = AESCipher.encryptReturnBase64("lisi", "www.vendor.example");
            System.out.println("密文:" + encrypt);
            String content = AESCipher.decryptBase64(encrypt, "www.vendor.example");
            System.out.println(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
