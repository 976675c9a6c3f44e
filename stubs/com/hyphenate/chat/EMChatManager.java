// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager: the signed-in account's messages and conversations
// on the in-process IM server (EMHub).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Sends the message, then reports to the message's status callback, if it has one. */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        try {
            String user = EMClient.getInstance().requireUser();
            if (message.getFrom() == null) {
                message.setFrom(user);
            }
            message.setStatus(EMMessage.Status.INPROGRESS);
            EMHub.send(user, message);
        } catch (HyphenateException e) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The conversation with this contact or group, or null when there is none. */
    public EMConversation getConversation(String id) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : EMHub.conversation(user, id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : EMHub.conversation(user, id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return Collections.emptyMap();
        }
        synchronized (EMHub.class) {
            return new LinkedHashMap<>(EMHub.conversationsOf(user));
        }
    }

    /**
     * deleteMessages is ignored here; in the SDK, false removes the conversation but keeps its
     * stored messages.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return false;
        }
        synchronized (EMHub.class) {
            return EMHub.conversationsOf(user).remove(id) != null;
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void notifyReceived(EMMessage message) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }
}
