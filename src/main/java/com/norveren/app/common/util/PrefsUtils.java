/*
 * Reads and writes key-value settings in one private SharedPreferences file, named by prefsName
 * and opened through the application instance on every call. Each put method, and remove, commits
 * its own editor synchronously and returns whether the write reached storage. Getters without a
 * caller-supplied default fall back to an empty string, false or null. appendString builds on
 * getString and putString to grow a delimited list under a single key.
 */
package com.norveren.app.common.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.norveren.app.MyApplication;

import java.util.Set;

public class PrefsUtils {
	/**
	 * All methods share this file name; changing it leaves values stored under the old name
	 * unread.
	 */
	private final static String prefsName = "prefrences";

	public static boolean putString(String key, String value) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.putString(key, value);
		// commit writes before returning, unlike apply, so the boolean reflects the outcome.
		return ed.commit();
	}

	public static boolean putStringSet(String key, Set<String> value) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.putStringSet(key, value);
		return ed.commit();
	}

	public static boolean remove(String key) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.remove(key);
		return ed.commit();
	}

	public static boolean putBoolean(String key, boolean value) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.putBoolean(key, value);
		return ed.commit();
	}

	/**
	 * Returns an empty string for an absent key, so an absent key and a stored empty string look
	 * the same.
	 */
	public static String getString(String key) {
		return MyApplication.instance
				.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Returns null, not an empty set, when the key is absent.
	 */
	public static Set<String> getStringSet(String key) {
		return MyApplication.instance
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getStringSet(key, null);
	}

	public static String getStringOrDefault(String key, String defValue) {
		return MyApplication.instance
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getString(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return MyApplication.instance
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getInt(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		return MyApplication.instance
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getLong(key, defValue);
	}

	public static boolean putInt(String key, int value) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.putInt(key, value);
		return ed.commit();
	}

	public static boolean putLong(String key, long value) {
		Editor ed = MyApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit();
		ed.putLong(key, value);
		return ed.commit();
	}

	public static boolean getBoolean(String key) {
		return MyApplication.instance
				.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static boolean getBooleanOrDefault(String key, boolean defValue) {
		return MyApplication.instance
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getBoolean(key, defValue);
	}

	public static void appendString(String key, String value, String sep) {
		String val = getString(key);
		// An absent or empty stored value gets no separator: with "a" stored, value "b" and sep
		// ",", the result is "a,b"; with nothing stored, it is just "b".
		if (TextUtils.isEmpty(val))
			putString(key, value);
		else {
			putString(key, val + sep + value);
		}
	}
}
