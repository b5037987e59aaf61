/*
 * Base TextWatcher with empty callbacks, so subclasses override only the hooks they need, plus a
 * helper that tests text for two-byte GBK characters.
 */
package com.norveren.app.personalcenter.contract;

import android.text.Editable;
import android.text.TextWatcher;

import java.nio.charset.Charset;

public abstract class DoubleByteTextWatcher implements TextWatcher {
    /**
     * Set only by the constructors; it defaults to true.
     */
    private boolean enabled = true;

    public DoubleByteTextWatcher() {
    }

    public DoubleByteTextWatcher(boolean enabled) {
        this.enabled = enabled;
    }

    // true if any character encodes to two GBK bytes in the lead/trail byte ranges 129-254 / 64-254
    public boolean containsDoubleByte(String content) {
        // Throws NullPointerException when content is null; an empty string returns false.
        char[] ch = content.toCharArray();
        boolean flag = false;
        for (int i = 0; i < ch.length; i++) {
            String s = "" + ch[i];

            // Each char is encoded on its own, so ASCII such as 'a' gives one byte and is skipped.
            byte[] b = s.getBytes(Charset.forName("GBK"));
            if (b.length == 2) {
                int[] ia = new int[2];
                // Masking turns the signed byte into 0..255, so the range test works; for example,
                // byte -127 becomes 129.
                ia[0] = b[0] & 255;
                ia[1] = b[1] & 255;
                if (ia[0] >= 129 && ia[0] <= 254 && (ia[1] >= 64 && ia[1] <= 254)) {
                    flag = true;
                    break;
                }

            }
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
