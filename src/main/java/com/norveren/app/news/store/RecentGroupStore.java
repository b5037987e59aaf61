/*
 * Keeps a most-recent-first list of group ids as a Gson JSON string under the preference key
 * "groupIds". Each change reads the whole list, edits it and writes it back.
 */
package com.norveren.app.news.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveren.app.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentGroupStore {

    public static List<String> getGroupIds() {
        return readList("groupIds");
    }

    public static void addGroupId(String groupId) {
        addToList("groupIds", groupId);
    }

    public static void removeGroupId(String groupId) {
        removeFromList("groupIds", groupId);
    }

    public static void clearGroupIds() {
        clearKey("groupIds");
    }



    private static List<String> readList(String key) {
        List<String> ids = new ArrayList<>();
        String json = readRaw(key);
        // When Gson yields null, as it does for an empty stored string, a new empty list is
        // returned instead.
        List<String> newids = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (newids == null)
            return ids;
        else
            return newids;
    }

    private static String readRaw(String key) {
        return PrefsUtils.getStringOrDefault(key, "");
    }

    private static void addToList(String key, String id) {
        List<String> ids = readList(key);
        if (ids == null) {
            ids = new ArrayList<String>();
        }
        // Removing an existing copy first moves the id to the front: a stored [a, b, c] plus b
        // becomes [b, a, c].
        if (ids.contains(id)) {
            ids.remove(id);
        }
        ids.add(0, id);
        saveList(key, ids);
    }

    private static void removeFromList(String key, String id) {
        List<String> ids = readList(key);
        // Nothing is written when the id is absent.
        if (ids != null && ids.size() > 0 && ids.contains(id)) {
            ids.remove(id);
            saveList(key, ids);
        }
    }
    private static void clearKey(String key) {
        // An empty string reads back as an empty list through readList.
        PrefsUtils.putString(key, "");
    }

    private static void saveList(String key, List<String> ids) {
        if (ids != null) {
            PrefsUtils.putString(key, new Gson().toJson(ids));
        }
    }

    /**
     * Replaces the stored list as a whole; saveList ignores a null list.
     */
    public static void setGroupIds(List<String> ids){

        saveList("groupIds",ids);
    }
}
