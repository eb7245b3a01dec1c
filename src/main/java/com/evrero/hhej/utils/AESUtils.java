/*
 * Encrypts and decrypts UTF-8 strings with AES, optionally as unwrapped Base64 text. Each call
 * builds a fresh Cipher through initCipher, so both directions need the same key string. Failures
 * inside encryption or decryption yield null instead of throwing.
 */
package com.evrero.hhej.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

	/**
	 * 在这里进行了AES加密
	 * 
	 * @param userAlipayPassword
	 * @param key
	 * @return
	 */
	public static byte[] encodeAESForb(String userAlipayPassword, String key) {
		byte[] result = null;
		try {
			Cipher cipher = initCipher(Cipher.ENCRYPT_MODE, key);
			result = cipher.doFinal(userAlipayPassword.getBytes("UTF-8"));
		} catch (Exception e) {
		}
		return result;
	}

	private static Cipher initCipher(int model, String key) throws Exception {
		// Key bytes come from the default charset, and AES accepts only 16, 24 or 32 of them; any
		// other length makes init throw, so the public callers return null.
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(model, secretKey);
		return cipher;
	}

	public static String encodeAESAndBase64(String userAlipayPassword, String key) {
		byte[] records = encodeAESForb(userAlipayPassword, key);
		return encodeBase64(records);
	}

	/**
	 * 把字节转化为base64
	 *
	 * @param b
	 * @return
	 */
	public static String encodeBase64(byte[] b) {
		if (b == null) return null;
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}

	/**
	 * 在这里进行了AES解密
	 * 
	 * @param b
	 * @param key
	 * @return
	 */
	public static String decodeAES(byte[] b, String key) {
		String result = null;
		try {
			Cipher cipher = initCipher(Cipher.DECRYPT_MODE, key);
			byte[] data = cipher.doFinal(b);
			result = new String(data, "UTF-8");
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 把base64字符串转化为AES加密字节并解密
	 *
	 * @param s
	 * @param key
	 * @return
	 */
	public static String decodeAESAndBase64(String s, String key) {
		// Malformed Base64 throws here rather than returning null, because this decode sits
		// outside the try block.
		byte[] b = Base64.decode(s, Base64.NO_WRAP);
		return decodeAES(b, key);
	}
}
