/*
 * Runs an inquiry details screen: it fetches one inquiry by its code, passes the result to the
 * view, and turns taps into server requests or navigation to other screens. loadDatas must run
 * before anything else, because it stores mCode, which the collect and delete requests reuse, and
 * fills mRetval, which most click branches read. Every request here shows a progress dialog on
 * start and dismisses it on both success and failure. A reply code of "20000" counts as success;
 * any other code shows the server's message as an error toast. A successful collect change reloads
 * the details, and a successful delete posts an EventBus event and closes the activity.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivityOld;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ReceiveQuoteListActivity;
import com.lorderel.contactsapp.module.market.view.ExternalInquiryDetailsView;
import com.lorderel.contactsapp.module.work.activity.SharePopupActivity;
import com.lorderel.contactsapp.module.work.view.ExternalInquiryDetailsPopupWindows;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ExternalInquiryDetailsDataInfo;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetExternalInquiryDetailsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Handles clicks for the main screen; menu items in the popup go to the inner OnClickLintener
 * instead.
 */
public class ExternalInquiryDetailsController implements View.OnClickListener {

    /**
     * Last details returned by the server; it is null until the first successful load.
     */
    private ExternalInquiryDetailsDataInfo mRetval;
    private ExternalInquiryDetailsView mExternalInquiryDetailsView;
    private ExternalInquiryDetailsActivityOld mContext;
    /**
     * Inquiry code from the latest loadDatas call, sent again by cancel and deleteInquiry.
     */
    private String mCode;
    private KnowledgeDetailInfo mKnowledgeDetailInfo;
    private String content;
    private String reason;
    private String mState;
    /**
     * Popup for the top-right menu, rebuilt on every showPopup call and dismissed by the menu
     * handlers.
     */
    private PopupWindow popupWindow;

    public ExternalInquiryDetailsController(ExternalInquiryDetailsView externalInquiryDetailsView, ExternalInquiryDetailsActivityOld context) {
        this.mExternalInquiryDetailsView = externalInquiryDetailsView;
        this.mContext = context;
    }

    /**
     * Also serves as the refresh path: cancel calls it again with the same code after a collect
     * change succeeds.
     */
    public void loadDatas(String code) {
        this.mCode = code;
        Call<GetExternalInquiryDetailsInfo> call = MBRetrofitClient.getInstance().getGoodsDetail(PreferenceManager.getCurrentSNAPI(), code);
        call.enqueue(new MBJsonCallback<GetExternalInquiryDetailsInfo>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetExternalInquiryDetailsInfo getExternalInquiryDetailsInfo) {
                ProgressDialogUtils.dismiss();
                String code = getExternalInquiryDetailsInfo.getCode();
                String msg = getExternalInquiryDetailsInfo.getMsg();
                if ("20000".equals(code)) {
                    mRetval = getExternalInquiryDetailsInfo.getRetval();
                    // mRetval has already been overwritten at this point, so a success reply with
                    // no body clears the previous details while the view keeps showing them.
                    if (null == mRetval) {
                        return;
                    }
                    // The user info lookup runs before the view is filled, using the uid taken
                    // from the loaded details.
                    GetUserInfoUtils.GetNewUserInfo(mContext, mRetval.getUid());
                    mExternalInquiryDetailsView.initView(mRetval);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetExternalInquiryDetailsInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The VdsAgent calls throughout hand each event to the GrowingIO analytics agent before
        // the app's own logic runs.
        VdsAgent.onClick(this, v);
        Intent mIntent;
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.iv_add_dynamic:
                showPopup();
                break;
            case R.id.collect_count:
                // Sends the opposite of the current flag. If is_collect is "1", "0" goes to the
                // server; any other value, including null, sends "1".
                if ("1".equals(mRetval.getIs_collect())) {
                    cancel("0");
                } else {
                    cancel("1");
                }
                break;
            case R.id.quote:
                // Chooses the action from the button's current label. Only the two literal labels
                // below do anything; any other text is ignored.
                String text = mExternalInquiryDetailsView.getQuote().getText().toString();
                if ("我要报价".equals(text)) {
                    mContext.startReleaseQuoteActivity(mRetval.getId());
                } else if ("我的报价".equals(text)) {
                    mIntent = new Intent();
                    mIntent.setClass(mContext, ExternalQuoteDetailsActivity.class);
                    // Opens the user's existing quote, keyed by the price id from the details
                    // rather than the inquiry id.
                    mIntent.putExtra("code", mRetval.getPrice_id());
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.contact_him:
            case R.id.ll_card_into:
            case R.id.user_name:
            case R.id.user_head_avatar:
                mIntent = new Intent();
                // Both branches open the same business card with the same uid, so the outcome does
                // not depend on who owns the inquiry.
                if (mRetval.getUser().getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
                    mIntent.setClass(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", mRetval.getUser().getUid());
                    mContext.startActivity(mIntent);
                } else {
                    mIntent.setClass(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", mRetval.getUser().getUid());
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.offer_count:
                // Calls the view's hintView before opening the quote list, which receives the
                // inquiry id, name and offer count.
                mExternalInquiryDetailsView.hintView();
                mIntent = new Intent();
                mIntent.putExtra("code", mRetval.getId());
                mIntent.putExtra("name", mRetval.getName());
                mIntent.putExtra("count", mRetval.getOffer_count());
                mIntent.setClass(mContext, ReceiveQuoteListActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.delete_inquiry:
                showDialog();
                break;
            case R.id.edit_inquiry:
                // Status "0" opens the inquiry in "edit" mode; any other status opens it in "copy"
                // mode. goods_id "0" picks the inquiry quote list screen, and any other value
                // picks the release inquiry screen. For example, status "1" with goods_id "5"
                // calls startReleaseInquiryActivity(id, "copy").
                if ("0".equals(mRetval.getStatus())) {
                    if ("0".equals(mRetval.getGoods_id())) {
                        mContext.startInquiryQuoteListActivity(mRetval.getId(), "edit");
                    } else {
                        mContext.startReleaseInquiryActivity(mRetval.getId(), "edit");
                    }
                } else {
                    if ("0".equals(mRetval.getGoods_id())) {
                        mContext.startInquiryQuoteListActivity(mRetval.getId(), "copy");
                    } else {
                        mContext.startReleaseInquiryActivity(mRetval.getId(), "copy");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        // 一个自定义的布局，作为显示的内容
        popupWindow = null;
        OnClickLintener onClickLintener = new OnClickLintener();
        ExternalInquiryDetailsPopupWindows mExternalInquiryDetailsPopupWindows = new ExternalInquiryDetailsPopupWindows(mContext, onClickLintener);
        if (popupWindow == null) {
            popupWindow = mExternalInquiryDetailsPopupWindows.getPopupWindow();
            // Dismisses the popup as soon as its content view loses focus.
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
        // Stops before showing anything if the details have not loaded yet, so the menu cannot
        // open without data.
        if (mRetval == null) {
            return;
        }
        // When the current user owns the inquiry, the copy entry and its divider are hidden.
        if (mRetval.getUid().equals(PreferenceManager.getCurrentUID())) {
            mExternalInquiryDetailsPopupWindows.hitLayoutCopy();
            mExternalInquiryDetailsPopupWindows.hitLine();
        }
        // Anchors the popup directly below the add button with no offset; update then applies the
        // popup's current settings.
        popupWindow.showAsDropDown(mExternalInquiryDetailsView.ivAddDynamic, 0, 0);
        VdsAgent.showAsDropDown(popupWindow, mExternalInquiryDetailsView.ivAddDynamic, 0, 0);
        popupWindow.update();
    }

    /**
     * Handles the two popup menu entries. Other view ids fall through the switch and do nothing.
     */
    class OnClickLintener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent mIntent;
            switch (v.getId()) {
                case R.id.tv_send_friend:
                    popupWindow.dismiss();
                    // Builds a share payload: the inquiry name as summary, a fixed title and the
                    // inquiry's share url. It is passed whole as a Serializable extra under the
                    // key "mKnowledgeDetailInfo".
                    KnowledgeDetailInfo knowledgeDetailInfo = new KnowledgeDetailInfo();
                    knowledgeDetailInfo.setSummary(mRetval.getName());
                    knowledgeDetailInfo.setTitle("我在化工圈发布了一个采购需求，快速扩散");
                    knowledgeDetailInfo.setShare_url(mRetval.getShare_url());
                    mIntent = new Intent(mContext, SharePopupActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mKnowledgeDetailInfo", knowledgeDetailInfo);
                    mIntent.putExtras(bundle);
                    mContext.startActivity(mIntent);
                    break;
                case R.id.tv_save_phone:
                    // Opens the report screen with the inquiry id and type "4". Unlike the share
                    // branch, it dismisses the popup after starting the activity.
                    mIntent = new Intent(mContext, WhistleBlowingActivity.class);
                    mIntent.putExtra("id", mRetval.getId());
                    mIntent.putExtra("type", "4");
                    mContext.startActivity(mIntent);
                    popupWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * Asks for confirmation first. Only the positive button calls deleteInquiry; the negative
     * button just closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message5);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                deleteInquiry();
                dialog.dismiss();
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
        AlertDialog alert = builder.create();
        alert.show();
        VdsAgent.showDialog(alert);
    }

    /**
     * Despite its name, this method sets the collect flag in both directions. type is "1" to
     * collect and "0" to uncollect, as chosen in onClick.
     */
    private void cancel(String type) {
        Call<BaseResponse> call = MBRetrofitClient.getInstance().buyGoodsCollect(PreferenceManager.getCurrentSNAPI(), mCode, type);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                ProgressDialogUtils.dismiss();
                String code = mBaseResponse.getCode();
                String msg = mBaseResponse.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    // Posts MyCollectEvent so other screens can react, then reloads the details so
                    // is_collect and the button state match the server.
                    EventBus.getDefault().post(new MyCollectEvent());
                    loadDatas(mCode);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });
    }

    /**
     * Deletes the inquiry identified by mCode, so loadDatas must have run first.
     */
    private void deleteInquiry() {
        Call<BaseResponse> call = MBRetrofitClient.getInstance().buyGoodsDelete(PreferenceManager.getCurrentSNAPI(), mCode);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                ProgressDialogUtils.dismiss();
                String code = mBaseResponse.getCode();
                String msg = mBaseResponse.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    // Posts the event before finishing, so other screens are told about the
                    // deletion even though this screen is closing.
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
                    mContext.finish();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });
    }

}
