/*
 * Converts between bytes and standard Base64 text with the + and / alphabet and = padding. encode
 * packs every three bytes into a 24-bit value and reads it out as four 6-bit indexes into
 * ALPHABET. decode reverses this through decodeChar, four characters at a time.
 */
package com.norveren.app.personalcenter.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64编码工具类
 */
public class Base64Util {
    /**
     * 编码使用的字符串表，它的索引对应的值就是编出来的码。
     */
    private final static char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Base64编码
     *
     * @param data 要编码的数据
     * @return 编码后的字符串
     */
    public static String encode(byte[] data) {
        // Returns an empty string for an empty array. A null array throws when its length is read.
        int i = 0;
        int val = 0;
        int l = 0;
        int dl = data.length;
        StringBuffer sb = new StringBuffer(dl * 3 / 2);
        for (; i <= dl - 3; i += 3) {
            val = ((data[i] & 0xFF) << 16) |
                    ((data[i + 1] & 0xFF) << 8) |
                    (data[i + 2] & 0xFF);
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append(ALPHABET[(val >> 6) & 0x3F]);
            sb.append(ALPHABET[val & 0x3F]);

            //这里多个空格时是为了便于阅读
            if (l++ >= 14) {
                // Reached on every 15th full group, so a space follows each 60 output characters;
                // 45 input bytes give 60 characters and a trailing space.
                l = 0;
                sb.append(" ");
            }
        }

        int x = i;
        // Two bytes left give three characters and one =, e.g. 0x4D 0x61 ("Ma") becomes "TWE=".
        // One byte left gives two characters and ==, e.g. "M" becomes "TQ==".
        if (x == dl - 2) {
            val = ((data[i] & 0xFF) << 16) |
                    ((data[i + 1] & 0xFF) << 8);
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append(ALPHABET[(val >> 6) & 0x3F]);
            sb.append("=");
        } else if (x == dl - 1) {
            val = ((data[i] & 0xFF) << 16);
            sb.append(ALPHABET[(val >> 18) & 0x3F]);
            sb.append(ALPHABET[(val >> 12) & 0x3F]);
            sb.append("==");
        }
        return sb.toString();
    }

    /**
     * Maps a character back to its index: 'a' gives 26, '0' gives 52, and = counts as 0 so padding
     * adds no bits. Any other character, including whitespace inside a group, throws.
     */
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return (int) (c - 'A');
        }

        if (c >= 'a' && c <= 'z') {
            return (int) (c - 'a' + 'Z' - 'A' + 1);
        }

        if (c >= '0' && c <= '9') {
            return (int) (c - '0' + 'Z' - 'A' + 'z' - 'a' + 2);
        }

        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static byte[] decode(String code) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            decodeTo(code, o);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] bs = o.toByteArray();
        try {
            o.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return bs;
    }

    private static void decodeTo(String base64Code, OutputStream o) throws IOException {
        int i = 0;
        int codeNum = base64Code.length();
        while (true) {
            // 只跳过每组四个字符之前的空白
            while (i < codeNum && base64Code.charAt(i) <= ' ') {
                i++;
            }
            if (i == codeNum) {
                break;
            }
            // Each group reads four characters from i; a shorter tail makes charAt throw
            // StringIndexOutOfBoundsException.
            int s =
                    (decodeChar(base64Code.charAt(i)) << 18) +
                            (decodeChar(base64Code.charAt(i + 1)) << 12) +
                            (decodeChar(base64Code.charAt(i + 2)) << 6) +
                            decodeChar(base64Code.charAt(i + 3));

            o.write((s >> 16) & 0xFF);
            // Padding stops decoding. An = in the third place keeps one byte, e.g. "TQ==" yields
            // 0x4D, and an = in the fourth keeps two. Any text after a padded group is ignored.
            if (base64Code.charAt(i + 2) == '=') {
                break;
            }

            o.write((s >> 8) & 0xFF);
            if (base64Code.charAt(i + 3) == '=') {
                break;
            }

            o.write(s & 0xFF);
            i += 4;
        }
    }
}
