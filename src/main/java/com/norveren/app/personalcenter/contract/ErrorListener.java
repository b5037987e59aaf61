/*
 * One-method callback that receives a page token string; same signature as the other onPageToken
 * listeners.
 */
package com.norveren.app.personalcenter.contract;

public interface ErrorListener {
    void onPageToken(String token);
}
