/*
 * Keeps a most-recent-first list of strings as Gson JSON under the preference key "temp_man", and
 * reads, edits and rewrites the whole list on every change.
 */
package com.norveren.app.news.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveren.app.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class TempManStore {


    public static List<String> getTempMen() {
        return readList("temp_man");
    }

    public static void addTempMan(String man) {
        addToList("temp_man", man);
    }

    public static void removeTempMan(String man) {
        removeFromList("temp_man", man);
    }

    public static void clearTempMen() {
        clearKey("temp_man");
    }

    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        String valueString = readRaw(key);
        // Gson's result is copied into a fresh ArrayList, so a null result, as for the empty
        // default, still yields an empty mutable list.
        List<String> newlist = new Gson().fromJson(valueString, new TypeToken<List<String>>() {
        }.getType());
        if (newlist != null) {
            list.addAll(newlist);
        }
        return list;
    }

    private static String readRaw(String key) {
        return PrefsUtils.getStringOrDefault(key, "");
    }

    private static void addToList(String key, String value) {
        List<String> values = readList(key);
        if (values == null) {
            values = new ArrayList<>();
        }
        // An existing entry is removed before the value is inserted at index 0, so adding x to [y,
        // x] saves [x, y].
        if (values.contains(value)) {
            values.remove(value);
        }
        values.add(0, value);
        saveList(key, values);
    }

    private static void removeFromList(String key, String value) {
        List<String> values = readList(key);
        // Writes back only when the value was present and leaves storage untouched otherwise.
        if (values != null && values.size() > 0 && values.contains(value)) {
            values.remove(value);
            saveList(key, values);
        }
    }

    private static void clearKey(String key) {
        // Writing an empty string makes the next readList return an empty list.
        PrefsUtils.putString(key, "");
    }

    private static void saveList(String key, List<String> values) {
        if (values != null) {
            String valueString = new Gson().toJson(values);
            PrefsUtils.putString(key, valueString);
        }
    }

}
