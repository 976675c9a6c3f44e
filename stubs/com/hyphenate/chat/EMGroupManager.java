// Stand-in for Hyphenate's com.hyphenate.chat.EMGroupManager: groups on the in-process IM server (EMHub).
// The app server creates a chat group by creating it here and answering its group id.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    public static class EMGroupOptions {
        public int maxUsers = 200;
    }

    EMGroupManager() {
    }

    /** Creates a group owned by the signed-in account, with the given members in it. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        // The reason argument is ignored here. The SDK sends it to the invited members with the
        // invitation.
        String owner = EMClient.getInstance().requireUser();
        return EMHub.createGroup(owner, groupName, desc, allMembers, option == null ? new EMGroupOptions().maxUsers : option.maxUsers);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (EMHub.class) {
            EMGroup group = EMHub.group(groupId);
            // Any member may rename the group here. On the Hyphenate server, only the owner or an
            // admin may.
            if (!group.members.contains(user)) {
                throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "not a member of " + groupId);
            }
            group.setGroupName(changedGroupName);
        }
    }

    /** The group, when the signed-in account is in it. */
    public EMGroup getGroup(String groupId) {
        String user = EMClient.getInstance().getCurrentUser();
        EMGroup group = EMHub.groups().get(groupId);
        return group != null && group.getMembers().contains(user) ? group : null;
    }

    /** The groups the signed-in account is in. */
    public List<EMGroup> getAllGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        List<EMGroup> groups = new ArrayList<>();
        for (EMGroup group : EMHub.groups().values()) {
            if (group.getMembers().contains(user)) {
                groups.add(group);
            }
        }
        return groups;
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        EMClient.getInstance().requireUser();
        EMHub.addMembers(groupId, newmembers);
    }

    public void joinGroup(String groupId) throws HyphenateException {
        EMHub.addMembers(groupId, new String[]{EMClient.getInstance().requireUser()});
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        // This stub does not check who removes whom. The Hyphenate server lets only the owner or
        // an admin remove a member.
        EMClient.getInstance().requireUser();
        EMHub.removeMember(groupId, username);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        EMHub.removeMember(groupId, EMClient.getInstance().requireUser());
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (EMHub.class) {
            if (!user.equals(EMHub.group(groupId).getOwner())) {
                throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "only the owner may destroy " + groupId);
            }
            EMHub.destroyGroup(groupId);
        }
    }
}
