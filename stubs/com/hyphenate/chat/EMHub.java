// Part of the Hyphenate stand-in: the IM server, in process. It keeps the accounts, each account's conversations,
// blacklists and groups, and hands a sent message to every recipient's conversation. All accounts of the
// stand-in backend live in this one process, so a message one account sends is there when the other signs in.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class EMHub {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> nicks = new HashMap<>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static long lastGroupId = System.currentTimeMillis() * 100;

    private EMHub() {
    }

    static synchronized void register(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        if (password == null || password.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "invalid password");
        }
        if (passwords.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        }
        passwords.put(username, password);
    }

    /**
     * Checks a sign-in. An account no one registered is registered with the first password it signs in
     * with, as the app server creates the IM account with the password it hands out.
     */
    static synchronized void authenticate(String username, String password) throws HyphenateException {
        String registered = passwords.get(username);
        // Unlike the Hyphenate server, which refuses a sign-in to an account that does not exist,
        // this stub registers the account on the spot.
        if (registered == null) {
            register(username, password);
        } else if (!registered.equals(password)) {
            throw new HyphenateException(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
        }
    }

    static synchronized void setNick(String username, String nick) {
        nicks.put(username, nick);
    }

    static synchronized Map<String, EMConversation> conversationsOf(String username) {
        Map<String, EMConversation> map = conversations.get(username);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(username, map);
        }
        return map;
    }

    static synchronized EMConversation conversation(String username, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = conversationsOf(username);
        EMConversation conversation = map.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /** Stores the message with its sender and hands a copy to each recipient. */
    static synchronized void send(String sender, EMMessage message) throws HyphenateException {
        Set<String> recipients = new HashSet<>();
        EMConversation.EMConversationType type;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            type = EMConversation.EMConversationType.Chat;
            if (message.getTo() == null || message.getTo().isEmpty()) {
                throw new HyphenateException(EMError.INVALID_USER_NAME, "no recipient");
            }
            if (blacklist(message.getTo()).contains(sender)) {
                throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "blocked by " + message.getTo());
            }
            recipients.add(message.getTo());
        } else {
            type = EMConversation.EMConversationType.GroupChat;
            EMGroup group = groups.get(message.getTo());
            if (group == null || !group.members.contains(sender)) {
                throw new HyphenateException(EMError.GROUP_INVALID_ID, "not in group " + message.getTo());
            }
            recipients.addAll(group.members);
        }
        recipients.remove(sender);
        conversation(sender, message.conversationIdFor(sender), type, true).append(message);
        for (String recipient : recipients) {
            final EMMessage copy = message.receivedCopy();
            conversation(recipient, copy.conversationIdFor(recipient), type, true).append(copy);
            // Only the signed-in account is told, on the main thread and with one message per
            // call. The Hyphenate SDK calls message listeners off the main thread.
            if (recipient.equals(EMClient.getInstance().getCurrentUser())) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().chatManager().notifyReceived(copy);
                    }
                });
            }
        }
    }

    static synchronized Set<String> blacklist(String username) {
        Set<String> set = blacklists.get(username);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(username, set);
        }
        return set;
    }

    static synchronized EMGroup createGroup(String owner, String name, String description, String[] members, int maxUsers) throws HyphenateException {
        EMGroup group = new EMGroup(String.valueOf(++lastGroupId), name, description, owner, maxUsers);
        groups.put(group.getGroupId(), group);
        addMembers(group.getGroupId(), members);
        return group;
    }

    static synchronized EMGroup group(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group not found: " + groupId);
        }
        return group;
    }

    static synchronized Map<String, EMGroup> groups() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(groups));
    }

    static synchronized void addMembers(String groupId, String[] members) throws HyphenateException {
        EMGroup group = group(groupId);
        for (String member : members) {
            if (!group.members.contains(member)) {
                if (group.members.size() >= group.getMaxUserCount()) {
                    throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "group is full");
                }
                group.members.add(member);
            }
        }
    }

    static synchronized void removeMember(String groupId, String member) throws HyphenateException {
        group(groupId).members.remove(member);
        conversationsOf(member).remove(groupId);
    }

    static synchronized void destroyGroup(String groupId) throws HyphenateException {
        for (String member : group(groupId).members) {
            conversationsOf(member).remove(groupId);
        }
        groups.remove(groupId);
    }
}
