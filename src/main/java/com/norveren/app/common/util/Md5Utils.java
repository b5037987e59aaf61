/*
 * Computes MD5 digests of strings as uppercase hexadecimal text.
 */
package com.norveren.app.common.util;

import java.security.MessageDigest;

public class Md5Utils {
	/**
	 * 使用MD5算法得到某字符串的MD5值
	 */
	public static String md5 (String plainText) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed: -1 becomes 255 and prints as ff, and values under 16 get a
				// leading 0, which keeps the output at 32 digits.
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			result = buf.toString();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.toUpperCase();
	}

	public static String md5Partial (String plainText) {
		// Keeps the middle 16 of the 32 hex digits.
		return md5(plainText).substring(8, 24);
	}

}
