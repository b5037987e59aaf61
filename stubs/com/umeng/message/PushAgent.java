package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Umeng push's agent (the real one needs Umeng's cloud, native libraries and a
 * device). The device's registration id is made once and kept in the app's preferences.
 */
public class PushAgent {
    private final SharedPreferences preferences;

    private PushAgent(Context appContext) {
        preferences = appContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        // A new agent on each call; Umeng's getInstance keeps a single one.
        return new PushAgent(context.getApplicationContext());
    }

    public String getRegistrationId() {
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
