/*
 * Chat screen fragment built on the library's chat fragment, which supplies the conversation,
 * chatType, toChatUsername and titleView fields it uses. It stays registered on the EventBus from
 * onCreate to onDestroy so that a history-clearing event from the settings screen can empty the
 * conversation on show. After the activity is created, it makes the title open settings and, for
 * single chats, shows the contact's nickname in the title.
 */
package com.lorderel.contactsapp.module.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.entity.User;
import com.lorderel.contactsapp.module.Event.common.RemoveHistoryEvent;
import com.lorderel.contactsapp.module.contacts.activity.ImSettingActivity;
import com.lorderel.contactsapp.tools.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面的会话 Fragment. A tap on the title opens the chat settings: the group's settings for a
 * group chat, the contact's (pin, mute, report, clear) for a single chat.
 */
public class ChatFragment extends EaseChatFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; without it the subscriber
        // below would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chat settings emptied this chat's history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveHistoryEvent event) {
        // If the conversation is not loaded yet the event is dropped; otherwise the messages are
        // cleared and the list redrawn.
        if (conversation != null) {
            conversation.clearAllMessages();
            refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One listener covers both chat types, and openSettings picks the target screen.
        titleView.setOnClickListener(v -> openSettings());
        // Only single chats have their title replaced with the contact's nickname.
        if (chatType != EaseConstant.CHATTYPE_GROUP) {
            UserUtils.setUserNick(getActivity(), toChatUsername, titleView);
        }
    }

    /**
     * Group chats navigate by route with the stored token and the group id; single chats start
     * ImSettingActivity with the contact's id and a shield flag.
     */
    private void openSettings() {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            ARouter.getInstance().build("/groupchat/chat_group_detail")
                    .withString("token", PreferenceManager.getCurrentSNAPI())
                    .withString("group_id", toChatUsername)
                    .navigation();
        } else {
            User user = UserUtils.getUserInfo(getActivity(), toChatUsername);
            Intent intent = new Intent(getActivity(), ImSettingActivity.class);
            intent.putExtra("uid", toChatUsername);
            // The stored shield string is read as a boolean and sent as 1 or 0, so "true" in any
            // case gives 1 and anything else, null included, gives 0.
            intent.putExtra("shield", Boolean.parseBoolean(user.getShield()) ? 1 : 0);
            startActivity(intent);
        }
    }
}
