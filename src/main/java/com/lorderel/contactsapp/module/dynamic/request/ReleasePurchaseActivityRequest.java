/*
 * Loads, fills and submits the data of the purchase-release screen. It fills the screen's input
 * views either from a cached field map or with placeholder text, posts the finished form, and
 * saves drafts. It also fetches dropdown options, then loads a draft or an existing purchase into
 * the form. Results reach the screen in three ways: direct writes to the activity's view fields
 * and its draft_id, calls on the OnDialogDismissListener given to setOnDialogDismissListener, and
 * EventCenter events posted on the default EventBus. Every listener call is guarded by a null
 * check and skipped when no listener is set, so the listener must be set before a request
 * finishes. When a load starts through requestPublicDownData or getDetailData, the draft or detail
 * fetch runs only after the dropdown options have been delivered.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsDetailResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalInquiryDetailsActivityResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchasePublicResponse;
import com.lorderel.contactsapp.module.dynamic.bean.SaveDraftsResponse;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ReleasePurchaseActivityRequest extends BaseRequest {
    /**
     * The screen whose public view fields this class writes to directly, and on which it shows
     * toasts.
     */
    private ReleasePurchaseActivity mReleasePurchaseActivity;

    public ReleasePurchaseActivityRequest(ReleasePurchaseActivity mReleasePurchaseActivity) {
        this.mReleasePurchaseActivity = mReleasePurchaseActivity;
    }

    /**
     * Holds the value from the last getCacheData call. isGetCacheData reads storage again only
     * when this is empty or the literal text null, so calling getCacheData first avoids a second
     * read.
     */
    private String cacheData;

    public String getCacheData() {
        // Reads the string stored under the ReleasePurchaseActivity_data key on every call and
        // refreshes cacheData with it, so a caller can test the value before asking isGetCacheData
        // to apply it.
        cacheData = ACache.get(ContactsApplication.getInstance()).getAsString("ReleasePurchaseActivity_data");
        return cacheData;
    }

    /**
     * 是否取缓存值
     */
    public void isGetCacheData(boolean isGet) {
        // With isGet false the cache is ignored and the form goes straight to its placeholder
        // state.
        if (isGet) {
            if (TextUtils.isEmpty(cacheData) || "null".equals(cacheData)) {
                cacheData = ACache.get(ContactsApplication.getInstance()).getAsString("ReleasePurchaseActivity_data");
            }
            // The cached text is parsed as a JSON object of string keys to string values, and the
            // resulting map decides which branch setTextViewEditTextData takes.
            HashMap<String, String> hashMap = (HashMap<String, String>) GsonUtils.fromJsonType(cacheData, new TypeToken<HashMap<String, String>>() {
            }.getType());
            setTextViewEditTextData(hashMap);
        } else {
            setTextViewEditTextData(null);
        }
    }

    private void setTextViewEditTextData(HashMap<String, String> hashMap) {
        // A null or empty map goes to the placeholder branch, so an empty cached object shows the
        // blank form. Each key from release_purchase_one to release_purchase_eleven, plus
        // release_purchase_six_one for the city, feeds one fixed widget, and a key missing from
        // the map passes null to its widget.
        if (hashMap != null && !hashMap.isEmpty()) {
            mReleasePurchaseActivity.purchase_eight_layout_one.setDefaultText(hashMap.get("release_purchase_one"));
            mReleasePurchaseActivity.mPurchaseOneLayout_two.setDefaultText(hashMap.get("release_purchase_two"));
            mReleasePurchaseActivity.mPurchaseTwoLayout_one.imput_num_edit(hashMap.get("release_purchase_three"));
            mReleasePurchaseActivity.mPurchaseTwoLayout_one.imput_g_text(hashMap.get("release_purchase_four"));
            mReleasePurchaseActivity.mPurchaseOneLayout_three.setDefaultText(hashMap.get("release_purchase_five"));
            mReleasePurchaseActivity.mPurchaseThreeLayout_one.setProvinceData(hashMap.get("release_purchase_six"));
            mReleasePurchaseActivity.mPurchaseThreeLayout_one.setCityData(hashMap.get("release_purchase_six_one"));
            mReleasePurchaseActivity.mPurchaseFourLayout.setDefault_view(hashMap.get("release_purchase_seven"));
            mReleasePurchaseActivity.mPurchaseFiveLayout.setDefault_time(hashMap.get("release_purchase_eight"));
            mReleasePurchaseActivity.mPurchaseOneLayout_four.setDefaultText(hashMap.get("release_purchase_nine"));
            mReleasePurchaseActivity.mPurchaseOneLayout_five.setDefaultText(hashMap.get("release_purchase_ten"));
            mReleasePurchaseActivity.mPurchaseOneLayout_six.setDefaultText(hashMap.get("release_purchase_eleven"));
        } else {
            // Blank state: every widget gets its placeholder text and the unit text is reset to g.
            mReleasePurchaseActivity.purchase_eight_layout_one.setHintText("商品名称、CAS号必填一项");
            mReleasePurchaseActivity.mPurchaseOneLayout_two.setDefaultText("商品名称、CAS号必填一项", true);
            mReleasePurchaseActivity.mPurchaseTwoLayout_one.imput_num_edit("请输入采购数量", true);
            mReleasePurchaseActivity.mPurchaseTwoLayout_one.imput_g_text("g");
            mReleasePurchaseActivity.mPurchaseOneLayout_three.setDefaultText("请输入纯度需求", true);
            mReleasePurchaseActivity.mPurchaseFourLayout.setDefault_view("请输入商品纯度、包装、运输方式、品牌需求、货期等信息以便供应商快速报价", true);
            mReleasePurchaseActivity.mPurchaseFiveLayout.setDefault_time_hit("请选择有效时间");
            mReleasePurchaseActivity.mPurchaseOneLayout_four.setDefaultText("请输入公司名称", true);
            mReleasePurchaseActivity.mPurchaseOneLayout_five.setDefaultText("请输入联系人姓名", true);
            mReleasePurchaseActivity.mPurchaseOneLayout_six.setDefaultText("请输入联系人手机", true);
        }

    }

    /**
     * 请求发布采购数据
     */
    public void requestPublicData(HashMap<String, String> url_params) {
        // Entries whose value is null or empty are dropped. For example, a map of cas to an empty
        // string and number to 5 sends only number=5, so cleared fields never reach this request.
        RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry :
                url_params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));
        // Whether the post to PUBLIC_PURCHASE_URL succeeds or fails, the listener's dismiss
        // callback runs first.
        RequestCenter.postRequest(UrlConfig.PUBLIC_PURCHASE_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                // The body is parsed only when one came back, and the parsed result is delivered
                // only when a listener is set.
                if (responseObj != null) {
                    ReleasePurchasePublicResponse response = GsonUtils.fromJson((String) responseObj, ReleasePurchasePublicResponse.class);

                    if (null != mOnDialogDismissListener) {
                        LogUtil.e(GsonUtils.toJson(response));
                        mOnDialogDismissListener.onPurchaseSuccess(response);
                    }
                }
                LogUtils.e("发布采购的网络请求成功" + (String) responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                LogUtil.e("发布采购的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * 请求下拉框的数据
     */
    public void requestPublicDownData(final String draft_id) {
        // The parameter set stays empty because this dropdown request takes no input.
        final RequestParams params = new RequestParams();
        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));
        RequestCenter.getRequest(UrlConfig.PUBLIC_PURCHASE_DOWN_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                String jsonData = (String) responseObj;
                ReleasePurchaseActivityDownResponse response = GsonUtils.fromJson(jsonData, ReleasePurchaseActivityDownResponse.class);
                // The options go to the screen before the draft fetch starts, so the draft's
                // values arrive after the options are in place.
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.onDownListData(response);
                /**
                 * 从我的草稿箱中调用数据
                 */
                if (!TextUtils.isEmpty(draft_id)) {
                    // Runs only when a draft id was given; an empty or null id loads the options
                    // alone.
                    getDraftDetail(draft_id);
                }

                LogUtil.e("发布采购的下拉框的网络请求成功", jsonData);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                LogUtil.e("发布采购的下拉框的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * 发布采购 从草稿箱调入
     */
    public void getDraftDetail(String draftID) {
        // The draft id is appended to the path, so id 42 gives BASE_URL followed by
        // /1.0/drafts/42.
        MBRetrofitClient.getInstance().getDraftDetail(MBRetrofitClient.BASE_URL + "/1.0/drafts/" + draftID)
                .enqueue(new MBJsonCallback<DraftsDetailResponse>() {
                    @Override
                    public void onSuccess(DraftsDetailResponse response) {
                        super.onSuccess(response);
                        // The result is broadcast as event_draft_purchase only when the response
                        // carries a draft. Errors and failures go only to the MBJsonCallback base
                        // handling.
                        if (response.getDraft() != null) {
                            LogUtil.e("发布采购草稿箱存储的内容", GsonUtils.toJson(response));
                            EventBus.getDefault().post(new EventCenter<>("event_draft_purchase", response));
                        }
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFailure(Call<DraftsDetailResponse> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * 保存到草稿箱
     */
    public void saveDataToDrafts(Map<String, String> params) {
        // The caller's map is sent as it stands, without the empty-value filtering that
        // requestPublicData applies.
        MBRetrofitClient.getInstance().saveDrafts(params).enqueue(new MBJsonCallback<SaveDraftsResponse>() {
            @Override
            public void onSuccess(SaveDraftsResponse response) {
                LogUtil.e("保存到草稿箱采购", GsonUtils.toJson(response));
                // Stores the id the server assigned to the draft in the activity's draft_id field.
                mReleasePurchaseActivity.draft_id = response.getDraft_id();
                ToastUtils.showSuccess(mReleasePurchaseActivity, "成功保存至草稿箱");
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                // The server's error message is shown as a toast, while a transport failure is
                // only logged.
                ToastUtils.showError(mReleasePurchaseActivity, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<SaveDraftsResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("保存至草稿箱失败", t.getMessage());
            }
        });
    }

    /**
     * 请求下拉框的数据
     */
    public void getDetailData(final String purchase_id) {
        final RequestParams params = new RequestParams();
        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));
        // Sends the same dropdown request as requestPublicDownData; the two methods differ only in
        // what runs after success.
        RequestCenter.getRequest(UrlConfig.PUBLIC_PURCHASE_DOWN_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                String jsonData = (String) responseObj;
                ReleasePurchaseActivityDownResponse response = GsonUtils.fromJson(jsonData, ReleasePurchaseActivityDownResponse.class);
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.onDownListData(response);
                /**
                 * 从 详情调用发布 调用数据
                 */
                if (!TextUtils.isEmpty(purchase_id)) {
                    // The id is sent both as the code parameter and as a suffix of
                    // PUBLIC_GOODS_DETAILS_URL. These local params shadow the outer empty ones.
                    RequestParams params = new RequestParams();
                    params.put("code", purchase_id);
                    LogUtil.e("发布采购详情的请求参数 = ", GsonUtils.toJson(params));
                    RequestCenter.getRequest(UrlConfig.PUBLIC_GOODS_DETAILS_URL + purchase_id, params, new DisposeDataListener() {

                        @Override
                        public void onSuccess(Object responseObj) {
                            LogUtil.e("采购详情的网络请求成功", (String) responseObj);
                            String originProductDetailsResponseJson = (String) responseObj;
                            ExternalInquiryDetailsActivityResponse response = GsonUtils.fromJson(originProductDetailsResponseJson, ExternalInquiryDetailsActivityResponse.class);
                            // The detail is broadcast as event_detail_purchase only when the
                            // parsed body has an inquiry; otherwise the result is dropped without
                            // any callback.
                            if (response != null && response.inquiry != null) {
                                EventBus.getDefault().post(new EventCenter<>("event_detail_purchase", response));
                            }

                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            if (null != mOnDialogDismissListener)
                                mOnDialogDismissListener.OnDialogDismissListener();
                            LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
                        }
                    }, null);
                }

                LogUtil.e("发布采购的下拉框的网络请求成功", jsonData);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (null != mOnDialogDismissListener)
                    mOnDialogDismissListener.OnDialogDismissListener();
                LogUtil.e("发布采购的下拉框的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    private void postData() {

    }

    /**
     * Must be called before any request finishes; until then, dismiss, dropdown and purchase
     * results are discarded.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener mOnDialogDismissListener) {
        this.mOnDialogDismissListener = mOnDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        /**
         * Called when requestPublicData or either dropdown request finishes, whether it succeeded
         * or failed, and also when the detail fetch in getDetailData fails.
         */
        void OnDialogDismissListener();

        /**
         * 返回下拉框的数据
         */
        void onDownListData(ReleasePurchaseActivityDownResponse response);

        /**
         * 返回发布采购的成功结果
         */
        void onPurchaseSuccess(ReleasePurchasePublicResponse response);
    }

}
