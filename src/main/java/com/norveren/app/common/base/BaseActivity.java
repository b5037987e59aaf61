/*
 * Common base of the app's screens: keeps the activity as a context for subclasses, and offers
 * shortcuts for opening another screen by its class and for toasts through ToastUtils.
 */
package com.norveren.app.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norveren.app.common.util.ToastUtils;

public class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only once super.onCreate has run, so context is null before that.
        context = this;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
