/*
 * Shows short messages through one lazily created Toast, reusing it so each call replaces the text
 * rather than queuing another toast.
 */
package com.norveren.app.common.util;

import android.widget.Toast;

import com.norveren.app.MyApplication;

public class ToastUtils {
	private static Toast toast;

	private static void initToast() {
		toast = Toast.makeText(MyApplication.instance, "", Toast.LENGTH_SHORT);
	}

	public static void showToast(String msg) {
		if (toast == null) {
			initToast();
		}
		toast.setText(msg);
		toast.show();
	}

}
