/*
 * Single-method callback through which a caller receives one string result.
 */
package com.norveren.app.center.callback;

public interface ResultCallback {
    void onResult(String result);
}
