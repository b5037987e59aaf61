/*
 * Single-method callback that delivers one piece of text as a string.
 */
package com.norveren.app.center.callback;

public interface TextCallback {
    void onText(String text);
}
