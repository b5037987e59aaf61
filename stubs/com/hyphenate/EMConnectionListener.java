package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's connection listener (EMClient.addConnectionListener). The
 * stand-in's EMClient.setConnected(boolean) test hook calls it.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
