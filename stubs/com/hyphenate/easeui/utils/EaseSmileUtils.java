package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/** Stand-in for EaseUI's emoticon text: the stand-in has no emoticon images, so the text stays as it is. */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
