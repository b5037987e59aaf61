/*
 * Converts between objects, files, strings and Base64 text. serialize and deserialize form a pair:
 * Java serialization bytes are Base64-encoded with Android's DEFAULT flags, which wrap long output
 * into lines, and decoding with the same flags reverses this. fileToBase64 and base64ToFile form a
 * second pair over whole file contents. encodeBase64 is a separate hand-written encoder whose
 * output gains a space after every 15 groups.
 */
package com.norveren.app.common.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class Base64Utils {
	private final static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * 序列化
	 **/
	public static String serialize(Object object) {
		// Stays empty if serialization throws, for example when the object graph holds a class
		// that is not Serializable, so callers get an empty string instead of an exception.
		String serStr = "";
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(object);

			serStr = Base64.encodeToString(byteArrayOutputStream.toByteArray(),
					Base64.DEFAULT);
			byteArrayOutputStream.close();
			objectOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serStr;
	}

	/**
	 * 反序列化
	 **/
	public static Object deserialize(String str) {
		// Returned unchanged when decoding or reading fails, so callers get an empty String object
		// rather than null.
		Object object = "";
		try {

			byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					bytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			object = objectInputStream.readObject();
			byteArrayInputStream.close();
			objectInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;

	}

	/**
	 * 文件转base64字符串
	 * 
	 * @param path
	 *            文件路径
	 */
	public static String fileToBase64(String path) throws Exception {
		File f = new File(path);
		InputStream in = new FileInputStream(f);
		byte[] buffer = new byte[(int) f.length()];
		in.read(buffer);
		in.close();
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	/**
	 * base64字符串转文件
	 */
	public static void base64ToFile(String base64, String filePath)
			throws Exception {
		byte[] buffer = Base64.decode(base64.getBytes(), Base64.DEFAULT);
		OutputStream out = new FileOutputStream(filePath);
		out.write(buffer);
		out.close();
	}

	/**
	 * 字符串转为字符文件
	 */
	public static void stringToFile(String str, String filePath)
			throws Exception {
		byte[] buffer = str.getBytes();
		OutputStream out = new FileOutputStream(filePath);
		out.write(buffer);
		out.close();
	}

	/**
	 * 手动实现的base64编码，每15组后插入一个空格
	 */
	public static String encodeBase64(byte[] data) {
		int start = 0;
		int len = data.length;
		StringBuffer buf = new StringBuffer(data.length * 3 / 2);

		// Last index where a full 3-byte group can still start; for an empty array it is -3, the
		// loop is skipped and neither tail branch matches, so the result is an empty string.
		int end = len - 3;
		int i = start;
		int n = 0;
		while (i <= end) {
			// Packs three bytes into a 24-bit int; masking with 0xff stops negative bytes from
			// sign-extending into the upper bits.
			int d = (((data[i] & 0x0ff) << 16)
					| ((data[i + 1] & 0x0ff) << 8) | (data[i + 2] & 0x0ff));

			buf.append(alphabet[(d >> 18) & 0x3f]);
			buf.append(alphabet[(d >> 12) & 0x3f]);
			buf.append(alphabet[(d >> 6) & 0x3f]);
			buf.append(alphabet[d & 0x3f]);

			i += 3;

			// n counts groups since the last space: after the 15th group (60 characters) the test
			// sees 14, appends a space and restarts the count.
			if (n++ >= 14) {
				n = 0;
				buf.append(" ");
			}
		}

		// Two bytes remain: for 0x4D,0x61, d is 0x4D6100, giving indices 19, 22 and 4, so "TWE=".
		if (i == start + len - 2) {
			int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 255) << 8);

			buf.append(alphabet[(d >> 18) & 0x3f]);
			buf.append(alphabet[(d >> 12) & 0x3f]);
			buf.append(alphabet[(d >> 6) & 0x3f]);
			buf.append("=");
		} else if (i == start + len - 1) {
			int d = ((data[i] & 0x0ff) << 16);

			buf.append(alphabet[(d >> 18) & 0x3f]);
			buf.append(alphabet[(d >> 12) & 0x3f]);
			buf.append("==");
		}

		return buf.toString();
	}
}
