/*
 * Text checks for the input fields: blank detection, and rejection of emoji and other symbol
 * characters.
 */
package com.norveren.app.common.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // Trimming makes "   " count as empty, just like null and "".
        return s == null || s.trim().length() == 0;
    }

    /**
     * True when the text holds an emoji: a character outside the basic plane, or one of the
     * symbol blocks emoji are drawn from.
     */
    public static boolean containsEmoji(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any surrogate half counts, so an emoji stored as two chars, such as "😀", is caught
            // at its first char.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D) {
                return true;
            }
        }
        return false;
    }

    /**
     * The filter of the text inputs: true when the text holds an emoji or another symbol that is
     * not a letter, digit, space or punctuation.
     */
    public static boolean containsIllegalChars(String s) {
        if (containsEmoji(s)) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            // OTHER_SYMBOL is only the Unicode category So, so letters, digits, punctuation, and
            // math and currency symbols all pass.
            if (Character.getType(s.charAt(i)) == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
