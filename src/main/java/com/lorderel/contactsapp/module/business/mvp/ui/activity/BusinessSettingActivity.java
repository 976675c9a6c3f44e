/*
 * Runs the actions page for another user's card. onCreate reads the uid, the friend flag and the
 * card user from the intent, shows the remark and delete rows only for friends, and routes every
 * tap to onClick. onClick either opens another screen with the uid or card data as extras, or
 * calls one of two network methods. shieldUser and deleteFriend send requests through
 * MBRetrofitClient with the current SNAPI value from PreferenceManager, and they treat only
 * response code "20000" as success. The handlers share uid, user and the block switch.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.Event.common.GetRemarkEvent;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The "more" page of a person's business card. Extras: "uid", "isFriend" and "user" (the card's
 * CardUser). A friend can get a remark and be deleted; anyone can be recommended to a friend,
 * reported and blocked.
 */
public class BusinessSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * May be null when the extra is missing. The remark and send-card branches check for this, and
     * getStringCardInfo relies on the caller's check.
     */
    private BusinessCard.CardUser user;
    /**
     * Sent unchanged to both server calls and used to build the local chat and contact ids. It is
     * null if the extra is absent.
     */
    private String uid;
    private SwitchView svBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        // A missing extra counts as false, which hides the friend-only rows.
        boolean isFriend = getIntent().getBooleanExtra("isFriend", false);
        user = (BusinessCard.CardUser) getIntent().getSerializableExtra("user");
        svBlock = (SwitchView) findViewById(R.id.sv_block);
        // The hidden rows still get listeners below but cannot be tapped while gone, so the remark
        // and delete actions are reachable only for friends.
        findViewById(R.id.rl_set_mark).setVisibility(isFriend ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_delete_friend).setVisibility(isFriend ? View.VISIBLE : View.GONE);
        findViewById(R.id.black).setOnClickListener(this);
        findViewById(R.id.rl_set_mark).setOnClickListener(this);
        findViewById(R.id.tv_send_card).setOnClickListener(this);
        findViewById(R.id.rl_jubao).setOnClickListener(this);
        findViewById(R.id.rl_delete_friend).setOnClickListener(this);
        // Tapping the switch is what triggers a block request. onClick reads the switch's state
        // after the tap.
        svBlock.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.rl_set_mark:
                Intent remark = new Intent(this, SettingReMarkActivity.class);
                remark.putExtra("friend_uid", uid);
                // An empty name is passed when no card user arrived, so the remark screen still
                // opens.
                remark.putExtra("name", user == null ? "" : user.realname);
                startActivity(remark);
                break;
            case R.id.tv_send_card:
                // Recommending needs at least one local contact to pick as recipient.
                if (user != null && new UserDao(this).getContactList().size() > 0) {
                    // cardInfoJson carries the prefixed JSON string from getStringCardInfo, and
                    // the recipient picker receives type "1".
                    Intent send = new Intent(this, SelectFriendActivity.class);
                    send.putExtra("cardInfoJson", getStringCardInfo());
                    send.putExtra("type", "1");
                    startActivity(send);
                } else {
                    // This toast is also shown when no card user was passed, not only when the
                    // contact list is empty.
                    ToastUtils.showError(this, "您还没有好友");
                }
                break;
            case R.id.rl_jubao:
                Intent report = new Intent(this, WhistleBlowingActivity.class);
                report.putExtra("id", uid);
                report.putExtra("type", "2");
                startActivity(report);
                break;
            case R.id.sv_block:
                // Sends 1 when the switch reads opened at the moment of the click, and 0
                // otherwise.
                shieldUser(svBlock.isOpened() ? 1 : 0);
                break;
            case R.id.rl_delete_friend:
                deleteFriend();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the block state ("1" blocked, "0" not); a refused change turns the switch back.
     */
    private void shieldUser(final int shield) {
        // No progress dialog is shown for this request, unlike deleteFriend.
        MBRetrofitClient.getInstance().shieldUser(PreferenceManager.getInstance().getCurrentSNAPI(), uid, String.valueOf(shield))
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if ("20000".equals(response.getCode())) {
                            ToastUtils.showSuccess(BusinessSettingActivity.this, response.getMsg());
                        } else {
                            // Undoes the requested change: a refused block (1) closes the switch,
                            // and a refused unblock (0) opens it again.
                            svBlock.setOpened(shield == 0);
                            ToastUtils.showError(BusinessSettingActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network or parse failure reverts the switch in the same way before the
                        // error toast is shown.
                        svBlock.setOpened(shield == 0);
                        ToastUtils.handleError(BusinessSettingActivity.this, t);
                    }
                });
    }

    /**
     * On success the chat, invitations and contact go too, the lists are told, and the screen
     * closes.
     */
    private void deleteFriend() {
        // onStart shows a progress dialog, and both onSuccess and onFailure dismiss it first.
        MBRetrofitClient.getInstance().delete(PreferenceManager.getInstance().getCurrentSNAPI(), uid)
                .enqueue(new MBJsonCallback<GetDeleteResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(BusinessSettingActivity.this);
                    }

                    @Override
                    public void onSuccess(GetDeleteResponse response) {
                        ProgressDialogUtils.dismiss();
                        if ("20000".equals(response.getCode())) {
                            // Local chat, invitation and contact data are keyed by the uid with a
                            // "renmai" prefix. They are removed before the events are posted, so
                            // listeners reload data that is already cleared.
                            EMClient.getInstance().chatManager().deleteConversation("renmai" + uid, true);
                            new InviteMessgeDao(BusinessSettingActivity.this).deleteMessage("renmai" + uid);
                            new UserDao(BusinessSettingActivity.this).deleteContact("renmai" + uid);
                            ContactsUtils.reflashContact(BusinessSettingActivity.this);
                            EventBus.getDefault().post(new GetRemarkEvent(""));
                            EventBus.getDefault().post(new ContactEvent());
                            ToastUtils.showSuccess(BusinessSettingActivity.this, response.getMsg());
                            // The page closes only on success. After a refused delete it stays
                            // open, and the friend can still be removed again.
                            finish();
                        } else {
                            ToastUtils.showError(BusinessSettingActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDeleteResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(BusinessSettingActivity.this, t);
                    }
                });
    }

    /**
     * The card message sent to a friend: "RMCardContent:" followed by the card as JSON.
     */
    private String getStringCardInfo() {
        // Reached only after onClick has checked user for null; a null user here would throw a
        // NullPointerException.
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so card fields that are null are
            // left out of the JSON instead of being sent as null.
            jsonObject.put("cardID", user.uid);
            jsonObject.put("cardImg", user.avatar);
            jsonObject.put("cardName", user.realname);
            jsonObject.put("cardSex", user.sex);
            jsonObject.put("cardPosition", user.position);
            jsonObject.put("cardCompany", user.company);
            jsonObject.put("cardVerify", user.card_verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "RMCardContent:" + jsonObject.toString();
    }
}
