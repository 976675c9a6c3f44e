/*
 * Controller for the quote details screen of ExternalQuoteDetailsActivityOld. loadDatas fetches
 * one quote by code, keeps it in mRetval and passes it to ExternalQuoteDetailsView, and onClick
 * sends taps to navigation or to the reject and accept requests. The popup menu's listener starts
 * the cancel request. Reject, cancel and accept share one callback pattern: show a progress
 * dialog, toast the server message, post DelectMyGoodsEvent and reload the same quote through
 * mCode. mRetval is assigned only when a load returns code "20000", so the taps and the popup that
 * read it depend on a load having finished first.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivityOld;
import com.lorderel.contactsapp.module.market.view.ExternalQuoteDetailsView;
import com.lorderel.contactsapp.module.work.view.ExternalQuoteDetailsPopupWindows;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ExternalPriceDetailsInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetExternalPriceDetailsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 我的报价详情页的逻辑层
 */

public class ExternalQuoteDetailsController implements View.OnClickListener {
    private ExternalQuoteDetailsView mExternalQuoteDetailsView;
    private ExternalQuoteDetailsActivityOld mContext;
    private String mState;
    private String reason;
    private String content;
    private PopupWindow popupWindow;
    /**
     * Quote code from the latest loadDatas call, reused as the id for reject, cancel and accept
     * and for the reload after each of them.
     */
    private String mCode;
    /**
     * Assigned from every load that returns "20000", even when the payload is null; the tap
     * handlers and showPopup read uid and buy id from it.
     */
    private ExternalPriceDetailsInfo mRetval;

    /**
     * Only stores the view and activity; no request is made until loadDatas is called.
     */
    public ExternalQuoteDetailsController(
            ExternalQuoteDetailsView mExternalQuoteDetailsView,
            ExternalQuoteDetailsActivityOld mContext) {
        this.mExternalQuoteDetailsView = mExternalQuoteDetailsView;
        this.mContext = mContext;
    }


    /**
     * 加载数据
     */
    public void loadDatas(final String code) {
        // Stored before the request so that later actions and reloads use the same code.
        mCode = code;
        MBRetrofitClient.getInstance().goodsPriceDetail(PreferenceManager.getCurrentSNAPI(), mCode).enqueue(new MBJsonCallback<GetExternalPriceDetailsInfo>() {
            @Override
            public void onStart() {
                // The dialog opened here is dismissed in both onSuccess and onFailure, so it never
                // outlives the request.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetExternalPriceDetailsInfo response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" counts as success; any other code shows the server's msg as an
                // error toast.
                if ("20000".equals(code)) {
                    mRetval = response.getRetval();
                    // A null payload leaves the screen as it was and skips the user info fetch
                    // below.
                    if (mRetval == null) return;
                    // Fetches the quoting user's info by uid before the view is filled in.
                    GetUserInfoUtils.GetNewUserInfo(mContext, mRetval.getUid());
                    mExternalQuoteDetailsView.initView(mRetval);
                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<GetExternalPriceDetailsInfo> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every tap is reported to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            //关闭界面
            case R.id.black:
                mContext.finish();
                break;
            //拒绝报价
            case R.id.refused:
                // Rejecting goes through a confirmation dialog first, while accepting sends its
                // request at once.
                showDialog();
                break;
            //跳转到求购详情界面
            case R.id.buy_name_back:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, ExternalInquiryDetailsActivity.class);
                // The buy id is passed under the extra key "code", which is the key this screen's
                // own loadDatas input also uses.
                intent2.putExtra("code", mRetval.getBuy_id());
                intent2.setType("0");
                mContext.startActivity(intent2);
                break;
            //跳转到用户首页
            case R.id.user_head_avatar:
                Intent intent = new Intent();
                if (mRetval.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
                    //跳转到自己的首页
                    intent.setClass(mContext, BusinessCardActivity.class);
                } else {
                    intent.setClass(mContext, BusinessCardActivity.class);
                }
                // Both branches open BusinessCardActivity with the quote owner's uid.
                intent.putExtra("uid", mRetval.getUid());
                mContext.startActivity(intent);
                break;
            //点击跳转到聊天界面
            case R.id.contact_him:
                GetUserInfoUtils.GetNewUserInfo(mContext, mRetval.getUid());
                Intent intent1 = new Intent(mContext, ChatActivity.class);
                // The chat id is the uid with the "renmai" prefix; uid 42 becomes "renmai42".
                intent1.putExtra("userId", "renmai" + mRetval.getUid());
                mContext.startActivity(intent1);
                break;
            //接受报价
            case R.id.receive_quote:
                buyGoodsPriceAccept();
                break;
            case R.id.iv_add_dynamic:
                showPopup();
                break;
        }
    }

    /**
     * 弹出popubwindows
     */
    private void showPopup() {
        // popupWindow is cleared first, so a fresh window with its own focus listener is built on
        // every call.
        popupWindow = null;
        OnClickLintener clickLintener = new OnClickLintener();
        ExternalQuoteDetailsPopupWindows tExternalQuoteDetailsPopupWindows = new ExternalQuoteDetailsPopupWindows(mContext, clickLintener);
        if (popupWindow == null) {
            //获得弹出框布局
            popupWindow = tExternalQuoteDetailsPopupWindows.getPopupWindow();
            // Losing focus dismisses the popup, which closes it when the user taps elsewhere.
            popupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                @Instrumented
                public void onFocusChange(View v, boolean hasFocus) {
                    VdsAgent.onFocusChange(this, v, hasFocus);
                    if (!hasFocus) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        // When the quote belongs to the current user, hitLayoutCopy and hitLine are called on the
        // popup before it is shown.
        if (mRetval.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
            tExternalQuoteDetailsPopupWindows.hitLayoutCopy();
            tExternalQuoteDetailsPopupWindows.hitLine();
        }
        // Anchored directly under ivAddDynamic with no offset; VdsAgent receives the same show
        // call, and update applies the window's current state.
        popupWindow.showAsDropDown(mExternalQuoteDetailsView.ivAddDynamic, 0, 0);
        VdsAgent.showAsDropDown(popupWindow, mExternalQuoteDetailsView.ivAddDynamic, 0, 0);
        popupWindow.update();
    }

    /**
     * Handles taps inside the popup; only tv_send_friend acts, closing the popup and then sending
     * the cancel request for mCode.
     */
    class OnClickLintener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.tv_send_friend:
                    popupWindow.dismiss();
                    buyGoodsPriceCancel();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 驳回
     */
    private void buyGoodsPriceReject() {
        // On success it posts DelectMyGoodsEvent for any subscribers and then reloads the quote,
        // so the screen shows the state after the reject.
        MBRetrofitClient.getInstance().buyGoodsPriceReject(PreferenceManager.getCurrentSNAPI(), mCode).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
                    // The reload reuses mCode, so the view is rebuilt from fresh server data
                    // rather than edited locally.
                    loadDatas(mCode);
                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    /**
     * 撤销
     */
    private void buyGoodsPriceCancel() {
        // Follows the same flow as reject: progress dialog, toast, DelectMyGoodsEvent, then a
        // reload of mCode.
        MBRetrofitClient.getInstance().buyGoodsPriceCancel(PreferenceManager.getCurrentSNAPI(), mCode).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
                    loadDatas(mCode);
                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    /**
     * 接旦
     */
    private void buyGoodsPriceAccept() {
        // Follows the same flow as reject and cancel, but is reached directly from the
        // receive_quote tap without any confirmation.
        MBRetrofitClient.getInstance().buyGoodsPriceAccept(PreferenceManager.getCurrentSNAPI(), mCode).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
                    loadDatas(mCode);
                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    /**
     * 自定义弹出对话框
     */
    private void showDialog() {
        // The positive button closes the dialog and then sends the reject request; the negative
        // button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message4);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                buyGoodsPriceReject();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // VdsAgent is told about the dialog after show, matching how the popup is reported.
        VdsAgent.showDialog((Dialog) dialog);

    }
}
