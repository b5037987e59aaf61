package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Baidu location's client (the real one needs a device, native libraries and an API
 * key). start() reports the device's location to the registered listeners on the main thread; the
 * city comes from the setting stubs/com/baidu/location/location.json ("city").
 */
public class LocationClient {
    /** Test hook: a city to report instead of the setting's; null reports the setting's. */
    public static String testCity;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call reports once, straight away, with only a city; Baidu's client locates in the
     * background, repeats at the option's scan span and runs until stop(), which this stub lacks.
     */
    public void start() {
        final BDLocation location = new BDLocation(option.isNeedAddress ? (testCity != null ? testCity : settingCity()) : null);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private static String settingCity() {
        try (InputStream in = LocationClient.class.getResourceAsStream("location.json")) {
            JsonObject setting = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return setting.get("city").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException("com/baidu/location/location.json can't be read", e);
        }
    }
}
