/*
 * Chat settings screen for one contact. It opens the contact's business card or report screen,
 * pins or unpins the conversation through a stored preference, blocks or unblocks messages, and
 * asks before clearing the chat history. The contact comes from the intent's "uid" extra. The
 * extra is kept whole as the conversation name and, with six leading characters dropped, as
 * friend_id for the server and other screens. Blocking first changes the Hyphenate client's
 * blacklist and then calls the server, and only a successful server reply updates the shield field
 * and the cached user record. Pin changes and history clearing are announced through EventBus
 * events.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.AddressLocationEvent;
import com.lorderel.contactsapp.module.Event.common.NumberEvent;
import com.lorderel.contactsapp.module.Event.common.RemoveHistoryEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ImSettingActivity extends CommonActivity {


    private ImageView black;
    private TextView messageTitle;
    private TextView registerTitle;
    private RelativeLayout setting_card;
    private SwitchView sv_top;
    private SwitchView sv_no_msg;
    private RelativeLayout setting_tousu;
    private RelativeLayout setting_clear;
    private String friend_id;
    private String toChatUsername;
    /**
     * Holds the blocked state for this contact. 0 shows the switch off, and any other value shows
     * it on. onClick reads it to decide the direction of the next toggle.
     */
    private int shield;

    @Override
    protected void initData() {
        // Requires a "uid" extra of at least six characters: a shorter one throws
        // StringIndexOutOfBoundsException and a missing one a NullPointerException. The six
        // dropped characters match the "renmai" prefix that onClick adds back for the blacklist
        // calls.
        friend_id = getIntent().getStringExtra("uid").substring(6);
        toChatUsername = getIntent().getStringExtra("uid");
        shield = getIntent().getIntExtra("shield", 0);

        // Needs initView to have found the switches already, or these calls fail on null.
        if (shield == 0) {
            sv_no_msg.setOpened(false);
        } else {
            sv_no_msg.setOpened(true);
        }

        // A stored "0", or no stored flag, shows the pin switch off; any other value counts as pinned.
        if ("0".equals(PreferenceManager.getTopUserName(toChatUsername))) {
            sv_top.setOpened(false);
        } else {
            sv_top.setOpened(true);
        }
    }

    @Override
    protected void initView() {
        black = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        messageTitle.setText("聊天设置");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
        setting_card = (RelativeLayout) findViewById(R.id.setting_card);
        sv_top = (SwitchView) findViewById(R.id.sv_top);
        sv_no_msg = (SwitchView) findViewById(R.id.sv_no_msg);
        setting_tousu = (RelativeLayout) findViewById(R.id.setting_tousu);
        setting_clear = (RelativeLayout) findViewById(R.id.setting_clear);


        //绑定点击事件监听
        black.setOnClickListener(this);
        setting_card.setOnClickListener(this);
        sv_top.setOnClickListener(this);
        sv_no_msg.setOnClickListener(this);
        setting_tousu.setOnClickListener(this);
        setting_clear.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.setting_card:
                // Passes friend_id, the uid without its six-character prefix, rather than the full
                // conversation name.
                Intent userCard = new Intent(ImSettingActivity.this, BusinessCardActivity.class);
                userCard.putExtra("uid", friend_id);
                startActivity(userCard);
                break;
            case R.id.sv_top:
                // Only a stored "1" becomes "0"; any other value, including none, becomes "1".
                if ("1".equals(PreferenceManager.getTopUserName(toChatUsername))) {
                    //0代表非置顶
                    PreferenceManager.setTopUserName(toChatUsername, "0");
                }else{
                    //1代表置顶
                    PreferenceManager.setTopUserName(toChatUsername, "1");
                }
                //入参可以为任意对象
                NumberEvent number = new NumberEvent();
                // Posted after the preference is written, so a subscriber that reads it sees the
                // new value.
                EventBus.getDefault().post(number);
                break;
            case R.id.sv_no_msg:
                // shield comes from the launching intent, then from each change the server took. The
                // server call below runs only when the blacklist call succeeds.
                if (shield == 1) {
                    // If a Hyphenate call throws, shieldUser is skipped and only the stack trace
                    // is printed, so the shield field keeps its old value.
                    try {
                        EMClient.getInstance().contactManager().removeUserFromBlackList("renmai" + friend_id);
                        shieldUser(friend_id, 0);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        EMClient.getInstance().contactManager().addUserToBlackList("renmai" + friend_id, true);
                        shieldUser(friend_id, 1);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.setting_tousu:
                Intent tousu = new Intent(ImSettingActivity.this, WhistleBlowingActivity.class);
                tousu.putExtra("id", friend_id);
                tousu.putExtra("type", "2");
                startActivity(tousu);
                break;
            case R.id.setting_clear:
                String deleteMessage = getResources().getString(R.string.Whether_to_empty_all_chats);
                // Confirming only posts a RemoveHistoryEvent and this screen deletes nothing
                // itself; cancelling does nothing.
                final EaseAlertDialog alertDialog = new EaseAlertDialog(this, null, deleteMessage, null, new EaseAlertDialog.AlertDialogUser() {

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed == true) {
                            EventBus.getDefault().post(new RemoveHistoryEvent());
                        }
                    }
                }, true);
                alertDialog.show();
                VdsAgent.showDialog((Dialog) alertDialog);
                break;
        }
    }
    //绑定无消息操作
    public void shieldUser(final String fid, final int shield) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // Sends the new state as the string "0" or "1" together with getCurrentSNAPI(). The
        // progress dialog shown in onStart is dismissed by whichever of onSuccess or onFailure
        // runs.
        MBRetrofitClient.getInstance().shieldUser(PreferenceManager.getInstance().getCurrentSNAPI(), fid, shield + "")
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        //loading dialog
                        ProgressDialogUtils.create(ImSettingActivity.this);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        //关闭loading dialog
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only code "20000" counts as success. Any other code shows the server's
                        // message and leaves the shield field and the cache untouched, so the next
                        // tap tries the same change again.
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(ImSettingActivity.this, msg);
                            UserInfo user = GetUserInfoUtils.GetUserInfo(ImSettingActivity.this, fid);
                            user.setShield(shield);
                            // The parameter shadows the field, so the qualified name is needed to
                            // update the field.
                            ImSettingActivity.this.shield = shield;
                            Gson gson = new Gson();
                            // Stores the updated record as JSON under "shield" plus the id; for
                            // fid "42" the key is "shield42".
                            ACache.get(ImSettingActivity.this).put("shield" + fid, gson.toJson(user));

                        } else {
                            ToastUtils.showError(ImSettingActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        //关闭loading dialog
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(ImSettingActivity.this, t);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_setting;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressLocationEvent event) {
    }

}
