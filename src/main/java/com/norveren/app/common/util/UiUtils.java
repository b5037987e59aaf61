/*
 * Gives static access to the application Context, its resources and the main thread. Thread checks
 * compare the calling thread's id with the main thread id kept by MyApplication. runOnUiThread and
 * showToastOnUiThread use that check to either run work directly or post it to the main Handler.
 */
package com.norveren.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.EditText;

import com.norveren.app.MyApplication;

public class UiUtils {
	public static Context getContext() {
		return MyApplication.instance;
	}

	public static String getString(int id) {
		return getContext().getResources().getString(id);
	}

	public static String[] getStringArray(int id) {
		return getContext().getResources().getStringArray(id);
	}

	public static Drawable getDrawable(int id) {
		return getContext().getResources().getDrawable(id);
	}

	public static int getColor(int id) {
		return getContext().getResources().getColor(id);
	}

	public static ColorStateList getColorStateList(int id) {
		return getContext().getResources().getColorStateList(id);
	}

	public static int getDimensionPixelSize(int id) {
		return getContext().getResources().getDimensionPixelSize(id);
	}
	
	/**
	 * 获取主线程id
	 */
	public static int getMainThreadId() {
		return MyApplication.getMainThreadId();
	}

	/**
	 * 判断当前线程是不是主线程
	 */
	public static boolean isMainThread() {
		// Compares Linux thread ids from Process.myTid, so getMainThreadId must hold the main
		// thread's tid.
		int currentThreadId = android.os.Process.myTid();
		
		if (currentThreadId == getMainThreadId()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取主线程的Handler
	 */
	public static Handler getMainHandler() {
		return MyApplication.getMainHandler();
	}

	/**
	 * 在主线程中运行
	 */
	public static void runOnUiThread(Runnable action) {
		if (isMainThread()) {
			// Runs synchronously, so on the main thread the action has finished when this method
			// returns; posted actions run later.
			action.run();
		} else {
			// 如果不是主线程,利用主线程的Handler(内部有一个主线程Looper),把Runnable内部的run方法运行在主线程
			getMainHandler().post(action);
		}
	}
	/**
	 * 在主线程中显示吐司
	 */
	public static void showToastOnUiThread(final String msg) {
		if ( isMainThread() ) {
			// Both branches reach ToastUtils, with its single shared Toast, on the main thread.
			ToastUtils.showToast(msg);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showToast(msg);
				}
			});
		}
	}

    /**
     * 使EditText获取焦点并显示软键盘
     */
    public static void focusEditText(Activity act,EditText et) {
        // Making the view focusable in touch mode lets requestFocus succeed on touch devices; the
        // window mode then asks the system to show the keyboard.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        act.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
