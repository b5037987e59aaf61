package com.hyphenate.chat;

import java.util.List;

/** Stand-in for the Hyphenate IM SDK's group, as the server stand-in's data file has it. */
public class EMGroup {
    private final String groupId;
    private final String groupName;
    final List<String> memberNames;

    EMGroup(String groupId, String groupName, List<String> memberNames) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.memberNames = memberNames;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
