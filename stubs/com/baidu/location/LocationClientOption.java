package com.baidu.location;

/** Stand-in for Baidu location's options: whether the result carries the address (city). */
public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
