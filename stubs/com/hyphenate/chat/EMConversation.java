// Stand-in for Hyphenate's com.hyphenate.chat.EMConversation: one account's messages with a contact or group,
// kept by the in-process IM server (EMHub).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String conversationId;
    private final EMConversationType type;
    /**
     * Held in memory only, so the messages are gone when the process ends; the Hyphenate SDK keeps
     * conversations in a local database on the device.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    void append(EMMessage message) {
        synchronized (EMHub.class) {
            messages.add(message);
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMHub.class) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        synchronized (EMHub.class) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMHub.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (EMHub.class) {
            int count = 0;
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (EMHub.class) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    public void clearAllMessages() {
        synchronized (EMHub.class) {
            messages.clear();
        }
    }
}
