/*
 * onPageToken matches the other listeners, so one method can implement all of them.
 */
package com.norveren.app.personalcenter.contract;

public interface MessageListener {
    void onPageToken(String token);
}
