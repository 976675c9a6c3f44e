// Stand-in for EaseUI's com.hyphenate.easeui.ui.EaseChatFragment: the chat with one contact or group, opened with
// the extras EaseConstant names. It shows the conversation's messages, marks them read, sends text typed in, and
// shows messages that reach the signed-in account while it is open.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** Shown in the title of a group chat, with memberCount. */
    public String groupName;
    public int memberCount;

    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    protected TextView titleView;
    protected ListView messageList;
    protected EditText inputView;
    protected ArrayAdapter<EMMessage> messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getActivity());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);

        messageList = new ListView(getActivity());
        messageAdapter = new ArrayAdapter<EMMessage>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                view.setText(textOf(message));
                view.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
                return view;
            }
        };
        messageList.setAdapter(messageAdapter);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    sendTextMessage(content);
                    inputView.setText("");
                }
            }
        });
        inputRow.addView(sendButton);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        titleView.setText(chatType == EaseConstant.CHATTYPE_GROUP ? groupName + "(" + memberCount + ")" : toChatUsername);
        refresh();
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

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Shows the conversation's messages, all of them read now. */
    protected void refresh() {
        if (conversation == null || messageAdapter == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        messageAdapter.clear();
        messageAdapter.addAll(conversation.getAllMessages());
        messageList.setSelection(messageAdapter.getCount() - 1);
    }

    protected String textOf(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            // An image shows only as a text placeholder here. EaseUI's chat screen shows the
            // picture itself.
            return "[图片]";
        }
        return "";
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.conversationId()) && isAdded()) {
                refresh();
                return;
            }
        }
    }

    public void onBackPressed() {
        getActivity().finish();
    }
}
