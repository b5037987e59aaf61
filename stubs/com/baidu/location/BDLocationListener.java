package com.baidu.location;

/** Stand-in for Baidu location's listener, told on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
