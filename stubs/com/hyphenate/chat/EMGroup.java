// Stand-in for Hyphenate's com.hyphenate.chat.EMGroup, as the in-process IM server (EMHub) keeps it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private final String description;
    private final String owner;
    private final int maxUsers;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.maxUsers = maxUsers;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public int getMaxUserCount() {
        return maxUsers;
    }

    /** Every member, the owner first. */
    public List<String> getMembers() {
        synchronized (EMHub.class) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (EMHub.class) {
            return members.size();
        }
    }
}
