package com.baidu.location;

/** Stand-in for Baidu location's result; the city is set only when the address was asked for. */
public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
