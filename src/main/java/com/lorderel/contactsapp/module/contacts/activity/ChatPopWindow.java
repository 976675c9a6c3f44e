/*
 * Drop-down popup for one chat contact with three actions: open the contact's card screen, toggle
 * blocking, or ask for removal through an EventBus post. The constructor inflates the layout, sets
 * up the popup and wires all three click handlers. The shield flag passed in picks the label and
 * the direction of the toggle. Blocking first changes the chat SDK blacklist for the id prefixed
 * with "renmai", and shieldUser runs only if that call does not throw. shieldUser sends the new
 * flag to the server and, on code "20000", caches the updated user info under "shield" plus the
 * id.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.RemoveEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChatPopWindow extends PopupWindow {

    private LinearLayout pop_layout;
    private RelativeLayout remark_layout, shield_layout, delete_layout;
    private View conentView;
    private ListView listView;
    private ImageView iv_shield;
    private TextView tv_shield, text_line;
    /**
     * The Activity given to the constructor, used for labels, starting screens, the progress
     * dialog, toasts and the cache.
     */
    private Context mContext;

    /**
     * friend_id is the bare contact id; shield 1 means the contact is currently blocked, and any
     * other value means it is not.
     */
    public ChatPopWindow(final Activity context, final String friend_id, final int shield) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = mLayoutInflater.inflate(R.layout.chat_popup_dialog, null);
        mContext = context;
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        remark_layout = (RelativeLayout) conentView.findViewById(R.id.remark_layout);
        shield_layout = (RelativeLayout) conentView.findViewById(R.id.shield_layout);
        delete_layout = (RelativeLayout) conentView.findViewById(R.id.delete_layout);

        text_line = (TextView) conentView.findViewById(R.id.text_line);

        this.setContentView(conentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platforms.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        iv_shield = (ImageView) conentView.findViewById(R.id.iv_shield);
        tv_shield = (TextView) conentView.findViewById(R.id.tv_shield);

        // The label names the opposite of the current state: a blocked contact (1) is offered
        // unblocking.
        if (shield == 1)
            tv_shield.setText(mContext.getText(R.string.chat_cancleshield));
        else
            tv_shield.setText(mContext.getText(R.string.chat_shield));


        remark_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card screen gets the bare id under "uid", without the chat prefix.
                Intent i = new Intent(mContext, BusinessCardActivity.class);
                i.putExtra("uid", friend_id);
                mContext.startActivity(i);
                dismiss();
            }
        });

        shield_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shield was captured when the popup was built, so each popup toggles from that
                // state even if it changed since.
                if (shield == 1) {
                    try {
                        // Chat-server usernames are "renmai" plus the id, while the server API in
                        // shieldUser takes the bare id.
                        EMClient.getInstance().contactManager().removeUserFromBlackList("renmai" + friend_id);
                        shieldUser(friend_id, 0);
                    } catch (HyphenateException e) {
                        // A failure here is only logged, and the server flag is left as it is,
                        // so it keeps matching the chat-server list.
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
                // The popup closes whether or not the SDK call succeeded, and the server request
                // keeps running after that.
                dismiss();
            }
        });

        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event has no fields, so no friend id is passed with it.
                EventBus.getDefault().post(new RemoveEvent());
                dismiss();
            }
        });

        remark_layout.setVisibility(View.VISIBLE);
        text_line.setVisibility(View.VISIBLE);
    }

    /**
     * Calling this again while the popup is showing closes it, so one anchor tap toggles it.
     */
    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            this.showAsDropDown(anchor, 0, 0);
        } else {
            this.dismiss();
        }
    }


    /**
     * The flag is sent as text, so shield 1 goes out as "1".
     */
    public void shieldUser(final String fid, final int shield) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient
                .getInstance()
                .shieldUser(
                        PreferenceManager.getInstance().getCurrentSNAPI(),
                        fid,
                        String.valueOf(shield)
                )
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in both onSuccess and
                        // onFailure.
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only "20000" counts as success; any other code shows the server message
                        // as an error and leaves the cache unchanged.
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, msg);
                            // The cached user info for fid is updated with the new flag,
                            // re-serialized with Gson, and stored again; for fid "42" the key is
                            // "shield42".
                            UserInfo userInfo=GetUserInfoUtils.GetUserInfo(mContext,fid);
                            userInfo.setShield(shield);
                            Gson gson=new Gson();
                            ACache.get(mContext).put("shield"+fid,gson.toJson(userInfo));
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a network failure only an error toast is shown, and the SDK blacklist
                        // change made before the request stays in place.
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

}
