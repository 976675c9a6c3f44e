/*
 * Opens one chat conversation by hosting a ChatFragment in R.id.container and keeps a static
 * pointer to the open page. initData resolves the conversation id. It then either adds the
 * fragment at once or, when chatType is 2, first loads the group from the server, caches its
 * members and gives the fragment the group name and member count before adding it. Group-destroyed
 * and group-left events close the page when they concern this conversation, and a notification
 * intent for a different conversation replaces the page with a new one.
 */
package com.lorderel.contactsapp.module.common.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.MBChatGroupRetrofitCLient;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.runtimepermissions.PermissionsManager;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.DialogCreator;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 聊天页面
 *
 */
@Route(path = "/main/chat_single")
public class ChatActivity extends BaseActivity {

    /**
     * Points at the live chat page; cleared in onDestroy if it still points at the page being destroyed.
     */
    public static ChatActivity activityInstance;
    /**
     * 聊天人或群id
     */
    String toChatUsername;
    /**
     * Read from the "uName" extra in initData.
     */
    public String uName;
    /**
     * 聊天fragment
     */
    EaseChatFragment chatFragment;

    @Autowired(name = "userId")
    String userId;

    @Autowired(name = "groupName")
    String groupName;

    @Autowired(name = "memberCount")
    int memberCount;

    /**
     * Only the value 2 is treated as a group chat; any other value adds the fragment directly.
     */
    @Autowired(name = "chatType")
    int chatType;

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    public static ChatActivity getInstance() {
        return activityInstance;
    }

    @Override
    protected void initData() {
        super.initData();
        // The static pointer and the event registration are set up first, before the fragment or
        // any request.
        activityInstance = ChatActivity.this;
        EventBusManager.getInstance().register(this);
        uName = getIntent().getStringExtra("uName");
        // 路由参数userId为空时从intent extras中读取
        if(TextUtils.isEmpty(userId)) {
            // The fallback reads the same "userId" key straight from the extras, so getExtras()
            // must be non-null here.
            toChatUsername = getIntent().getExtras().getString("userId");
        }else {
            toChatUsername = userId;
        }
        // The fragment object exists before the group request so the callback can set its
        // groupName and memberCount.
        chatFragment = new ChatFragment();
        try {
            // Drops the first six characters, the length of the "renmai" prefix, before fetching
            // user info; an id shorter than six characters throws, and the catch lets the page
            // still open.
            GetUserInfoUtils.GetNewUserInfo(this, toChatUsername.substring(6)); // 获取新会话用户信息
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatType == 2) {//群组聊天时，参数有点特殊
            ChatActivity activity = ChatActivity.this;
            // The group request runs on the io scheduler and reports on the main thread, with a
            // progress dialog from subscription until it finishes either way.
            MBChatGroupRetrofitCLient.getInstance()
                    .getChatGroupData(PreferenceManager.getCurrentSNAPI(), toChatUsername)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> ProgressDialogUtils.create(activity))
                    .doFinally(() -> ProgressDialogUtils.dismiss())
                    .subscribe(new RxSubscriber<ChatGroupResponse>(this) {
                        @Override
                        public void onSuccess(ChatGroupResponse response) {
                            if (response != null && response.getChat_group() != null) {
                                chatFragment.groupName = response.getChat_group().realmGet$name();
                                // memberCount here comes from the server member list, not from the
                                // routed memberCount field.
                                chatFragment.memberCount = response.getChat_group_members().size();
                                for (ChatGroupMemberEntity item : response.getChat_group_members()) {
                                    UserInfo user = new UserInfo(item.getUid(), 0);
                                    user.setRealname(item.getRealname());
                                    user.setAvatar(item.getAvatar());
                                    // Each member is cached as JSON under "shield" plus uid, e.g.
                                    // uid 42 goes to "shield42".
                                    ACache.get(ChatActivity.this).put("shield" + user.getUid(), GsonUtils.toJson(user));
                                }
                                // The fragment is added only after the group data is in place; a
                                // null response or null group shows an error and closes the page
                                // instead.
                                chatFragment.setArguments(getIntent().getExtras());
                                getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
                            } else {
                                ToastUtils.showError(ChatActivity.this, "群数据有错，请联系后台人员!");
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(ServerException e) {
                            // On a server error, the dialog's button posts
                            // event_chat_group_destroy for this id, deletes the local conversation
                            // while keeping its messages (false), and closes the page.
                            Dialog dialog = DialogCreator.createBaseCustomDialog(
                                    ChatActivity.this, "提醒", e.getError().getMessage(),
                                    v -> {
                                        EventBus.getDefault().post(new EventCenter("event_chat_group_destroy", toChatUsername));
                                        EMClient.getInstance().chatManager().deleteConversation(toChatUsername, false);
                                        finish();
                                    });
                            dialog.show();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        } else {
            // Single chats pass the intent extras to the fragment and add it without a request.
            chatFragment.setArguments(getIntent().getExtras());
            //add chatfragment
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }

        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, because the replacement page started from
        // onNewIntent may already have set itself.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // For the same conversation the intent is handled normally; for a different one this page
        // finishes and the intent starts a new page, so only one chat page stays open.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the fragment; the activity's own back handling is not called
        // here.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are handed to PermissionsManager without calling super.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 事件监听
     *
     * @param eventCenter
     */
    @Subscriber
    private void event(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_chat_group_destroy":
                LogUtil.e("event_chat_group_destroy");
                //群聊已经删除
                if (this.toChatUsername.equals(String.valueOf(eventCenter.getObj()))) {
                    Toast.makeText(this, R.string.the_current_group, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case "event_chat_group_leave":
                // The payload is "groupId,leaverId", e.g. "g7,42" splits into "g7" and "42". The
                // page closes and the conversation is deleted with its messages (true) only when
                // the leaver is the current user.
                String[] strings = String.valueOf(eventCenter.getObj()).split(",");//0:群组id,1:退群人id
                LogUtil.e("event_chat_group_leave", String.valueOf(eventCenter.getObj()));
                //退群的人
                if (this.toChatUsername.equals(strings[0])) {
                    if (PreferenceManager.getInstance().getCurrentSNAPI().equals(strings[1])) {
                        EMClient.getInstance().chatManager().deleteConversation(this.toChatUsername, true);
                        Toast.makeText(this, R.string.you_are_group, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
        }
    }
}
