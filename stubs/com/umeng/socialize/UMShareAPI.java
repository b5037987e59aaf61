package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng share's API object. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The stand-in's shares open no platform app, so no activity result is theirs. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
