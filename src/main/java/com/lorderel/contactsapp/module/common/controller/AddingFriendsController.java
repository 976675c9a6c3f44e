/*
 * Handles clicks on the add-friend screen. The close control hides the soft keyboard and finishes
 * the activity. The confirm control checks the remark text, then sends a friend request through
 * the shared Retrofit client, using the snapi and friend uid fixed at construction. If the reply
 * code is "20000", it shows the server message, posts success events, hides the keyboard and
 * finishes. Any other code posts a failure event and shows an error, leaving the screen open.
 */
package com.lorderel.contactsapp.module.common.controller;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.GetAddFriendEvent;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.view.AddingFriendsView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddingFriendsController implements View.OnClickListener {
    private AddingFriendsView mAddingFriendsView;
    private AddingFriendsActivity mContext;
    private String snapi;
    private String friendUid;
    /**
     * The activity also serves as the Context for system services, toasts and finish().
     */
    public AddingFriendsController(AddingFriendsView addingFriendsView, AddingFriendsActivity mContext, String friendUid, String snapi) {
        this.mAddingFriendsView = addingFriendsView;
        this.mContext = mContext;
        this.friendUid=friendUid;
        this.snapi=snapi;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black://关闭
                // The keyboard is hidden using the view's window token before finishing, so it
                // does not stay on screen after the activity closes.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mAddingFriendsView.getWindowToken(), 0);
                mContext.finish();//关闭当前Activity
                break;
            case R.id.register_title://确定添加
                sendAddFriend();
                break;
        }
    }

    private void sendAddFriend() {
        String text=mAddingFriendsView.getMsgText();
        // The remark is dereferenced here, so getMsgText must return a non-null string. An empty
        // remark stops the send with a toast.
        if (text.equals("")){
            ToastUtils.showError(mContext,"请填写备注!");
            return;
        }
        // length() counts UTF-16 chars, so a 20-character Chinese remark passes and a 21-character
        // one is rejected.
        if(text.length()>20){
            ToastUtils.showError(mContext,"不能超过20个字符!");
            return;
        }
        // The call is asynchronous: this method returns at once, and the outcome arrives in the
        // callbacks below.
        MBRetrofitClient.getInstance()
                .apply(snapi,friendUid,text)
                .enqueue(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        String status = baseResponse.getCode();
                        String msg = baseResponse.getMsg();
                        // Putting the constant first makes a null code count as a failure rather
                        // than throw.
                        if ("20000".equals(status)) {
                            ToastUtils.showSuccess(mContext,msg);
                            // Success is announced on two buses: "0" on the default EventBus, and
                            // an "event_add_friend" event carrying the friend uid on
                            // EventBusManager.
                            EventBus.getDefault().post(new GetAddFriendEvent("0"));
                            EventBusManager.getInstance().post(new EventCenter<>("event_add_friend", friendUid));
                            KeyboardUtils.hideSoftInput(mAddingFriendsView.etSelfName);
                            mContext.finish();
                        } else {//失败
                            // A server-side rejection posts "1" and shows the server's own
                            // message.
                            EventBus.getDefault().post(new GetAddFriendEvent("1"));
                            ToastUtils.showError(mContext,msg);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Network failures are logged, post "1" and show an error toast; the screen
                        // stays open.
                        LogUtil.e("onError", GsonUtils.toJson(e));
                        EventBus.getDefault().post(new GetAddFriendEvent("1"));
                        ToastUtils.showError(mContext,"添加失败,请稍后重试!");
                    }
                });
    }
}
