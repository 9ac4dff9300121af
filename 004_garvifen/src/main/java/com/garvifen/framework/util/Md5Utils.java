/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or "" if MD5 is unavailable.
 */
package com.garvifen.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Md5工具方法类
 * 
 */
public class Md5Utils {

	private static Map<String, String> cache = new HashMap<String, String>();

	public static String md5(String string) {
		String content = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform's default charset, so non-ASCII text hashes according
			// to that charset.
			md.update(string.getBytes());
			byte[] bytes = md.digest();
			StringBuffer md5str = new StringBuffer();
			int digital;
			for (int i = 0; i < bytes.length; i++) {
				digital = bytes[i];
				// Java bytes are signed. A byte of -1 becomes 255 and prints as "ff".
				if (digital < 0) {
					digital += 256;
				}
				// Pads single-digit values so every byte gives two characters, for example 10
				// becomes "0a".
				if (digital < 16) {
					md5str.append("0");
				}
				md5str.append(Integer.toHexString(digital));
			}
			content = md5str.toString();
		} catch (NoSuchAlgorithmException ex) {

		}
		return content;
	}
}
