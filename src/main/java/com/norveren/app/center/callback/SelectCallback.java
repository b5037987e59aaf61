/*
 * Single-method callback that reports one selected value as a string.
 */
package com.norveren.app.center.callback;

public interface SelectCallback {
    void onSelected(String selected);
}
