/*
 * Receives a page token; its signature is identical to the other onPageToken listeners.
 */
package com.norveren.app.personalcenter.contract;

public interface WarningListener {
    void onPageToken(String token);
}
