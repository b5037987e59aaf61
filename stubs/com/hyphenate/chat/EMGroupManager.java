/*
 * The groups come from a class-path JSON file, read on first use and then kept, unlike the SDK,
 * whose groups come from its local database and the server. Later changes, such as AppServer
 * renaming a group or removing members, are never seen here, and a missing file gives no groups.
 */
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's group manager: the groups (id, name, member accounts) are
 * read once from the server stand-in's data file, class-path resource standin/data.json
 * ("groups": groupId, groupName, members[].user_name).
 */
public class EMGroupManager {
    private Map<String, EMGroup> groups;

    public synchronized void loadAllGroups() {
        if (groups == null) {
            groups = readGroups();
        }
    }

    public synchronized EMGroup getGroup(String groupId) {
        loadAllGroups();
        return groups.get(groupId);
    }

    synchronized List<String> memberNames(String groupId) {
        EMGroup group = getGroup(groupId);
        return group == null ? Collections.<String>emptyList() : group.memberNames;
    }

    private static Map<String, EMGroup> readGroups() {
        Map<String, EMGroup> result = new HashMap<>();
        try (InputStream in = EMGroupManager.class.getClassLoader().getResourceAsStream("standin/data.json")) {
            if (in == null) {
                return result;
            }
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray array = data.getAsJsonArray("groups");
            for (JsonElement element : array == null ? new JsonArray() : array) {
                JsonObject group = element.getAsJsonObject();
                List<String> members = new ArrayList<>();
                JsonArray memberArray = group.getAsJsonArray("members");
                for (JsonElement member : memberArray == null ? new JsonArray() : memberArray) {
                    members.add(member.getAsJsonObject().get("user_name").getAsString());
                }
                String id = group.get("groupId").getAsString();
                result.put(id, new EMGroup(id, group.get("groupName").getAsString(), members));
            }
        } catch (IOException e) {
            throw new IllegalStateException("standin/data.json can't be read", e);
        }
        return result;
    }
}
