/*
 * Receives a page token; same signature as ErrorListener, MessageListener and WarningListener.
 */
package com.norveren.app.personalcenter.contract;

public interface SuccessListener {
    void onPageToken(String token);
}
