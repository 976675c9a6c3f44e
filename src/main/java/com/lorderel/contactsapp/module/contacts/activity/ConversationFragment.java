package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.tools.UserUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 人脉 page of the contacts tab: entries to the friend list and new-friend requests, over the
 * conversations of the signed-in account, pinned ones first, then newest first. A tap opens the
 * chat.
 */
public class ConversationFragment extends Fragment implements EMMessageListener {
    private ArrayAdapter<EMConversation> mAdapter;
    private TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        view.findViewById(R.id.rl_my_friends).setOnClickListener(v -> startActivity(new Intent(getActivity(), MyFriendListActivity.class)));
        view.findViewById(R.id.rl_new_friends).setOnClickListener(v -> startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class)));
        tvEmpty = view.findViewById(R.id.tv_empty);
        ListView listView = view.findViewById(R.id.lv_conversation);
        mAdapter = new ArrayAdapter<EMConversation>(getActivity(), R.layout.item_conversation, R.id.tv_name) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                bind(row, getItem(position));
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            EMConversation conversation = mAdapter.getItem(position);
            ARouter.getInstance().build("/main/chat_single")
                    .withString("token", PreferenceManager.getCurrentSNAPI())
                    .withString("userId", conversation.conversationId())
                    .withInt("chatType", conversation.isGroup() ? 2 : 1)
                    .navigation();
        });
        return view;
    }

    private void bind(View row, EMConversation conversation) {
        TextView name = row.findViewById(R.id.tv_name);
        if (conversation.isGroup()) {
            // The group as this device stored it when creating it, else the IM group's own name.
            ChatGroupEntity group = Realm.getDefaultInstance().where(ChatGroupEntity.class).equalTo("group_id", conversation.conversationId()).findFirst();
            EMGroup imGroup = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            name.setText(group != null ? group.getName() : imGroup != null ? imGroup.getGroupName() : conversation.conversationId());
            ((ImageView) row.findViewById(R.id.iv_avatar)).setImageResource(R.drawable.ease_default_avatar);
        } else {
            UserUtils.setUserNick(getActivity(), conversation.conversationId(), name);
            UserUtils.setUserAvatar(getActivity(), conversation.conversationId(), (ImageView) row.findViewById(R.id.iv_avatar));
        }
        EMMessage last = conversation.getLastMessage();
        String content = "";
        if (last != null && last.getBody() instanceof EMTextMessageBody) {
            content = ((EMTextMessageBody) last.getBody()).getMessage();
        } else if (last != null && last.getBody() instanceof EMImageMessageBody) {
            content = "[图片]";
        }
        ((TextView) row.findViewById(R.id.tv_message)).setText(content);
        ((TextView) row.findViewById(R.id.tv_time)).setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        TextView unread = row.findViewById(R.id.tv_unread);
        int count = conversation.getUnreadMsgCount();
        unread.setText(String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the conversations that have messages, newest first.
     */
    private void refresh() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        // Pinned chats ("1" under their id, set in the chat settings) come first.
        Collections.sort(list, (a, b) -> {
            boolean topA = "1".equals(PreferenceManager.getTopUserName(a.conversationId()));
            boolean topB = "1".equals(PreferenceManager.getTopUserName(b.conversationId()));
            return topA != topB ? (topA ? -1 : 1) : Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
        });
        mAdapter.clear();
        mAdapter.addAll(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refresh);
        }
    }
}
