/*
 * Turns a quotation response into ordered label/value rows for list display, and makes the network
 * calls for the quote-details screen. These calls fetch the user's own quotation, read, set or
 * cancel follow status, and load inquiry product details. Results return in one of two ways: the
 * registered OnDialogDismissListener is told to dismiss first and then, where applicable, gets the
 * parsed response, or an EventBus event with a string key is posted. Set the listener before
 * starting a request; otherwise the dismiss and success callbacks are skipped and
 * queryFollowStatus posts nothing.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.text.TextUtils;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.DateFormat;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class ExternalQuoteDetailsActivityRequest extends BaseRequest {
    /**
     * Receives every callback from requesCancelData and requestInquiryData; while it is null those
     * callbacks are skipped and queryFollowStatus also drops its event.
     */
    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Scratch reference shared by getData and setData; each row gets a fresh object, so list
     * entries are distinct and the field ends on the last row built.
     */
    private AllDetailBean mAllDetailBean;
    /**
     * Holds the product code last passed to requesCancelData.
     */
    private String code="";

    //设置采购信息数据
    public List<AllDetailBean> getData(ExternalQuoteDetailsActivityBeanResponse mExternalQuoteDetailsActivityBeanResponse){
        // An empty list comes back when the response or its quotation is null; otherwise the rows
        // are CAS, quantity, purity, valid time, order code and region, in that order.
        List<AllDetailBean> list = new ArrayList<>();
        if (mExternalQuoteDetailsActivityBeanResponse!=null&&null!=mExternalQuoteDetailsActivityBeanResponse.quotation){


            if (mExternalQuoteDetailsActivityBeanResponse.quotation!=null){
                ExternalQuoteDetailsActivityBeanResponse.Retval quotation = mExternalQuoteDetailsActivityBeanResponse.quotation;
                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "CAS号";
                mAllDetailBean.rightText = quotation.cas;
                list.add(mAllDetailBean);

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "采购数量";
                // Number and unit are joined directly, e.g. number "5" with unit "kg" gives "5kg".
                mAllDetailBean.rightText = quotation.number+quotation.numberUnitDesc;
                list.add(mAllDetailBean);
            }



            if (mExternalQuoteDetailsActivityBeanResponse.quotation!=null){
                ExternalQuoteDetailsActivityBeanResponse.Retval quotation = mExternalQuoteDetailsActivityBeanResponse.quotation;
                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "纯度";
                // The "--" placeholder is shown unchanged; any other purity gets a percent sign,
                // so "98" becomes "98%".
                if (TextUtils.equals("--",quotation.purity)){
                    mAllDetailBean.rightText = quotation.purity ;
                }else {
                    mAllDetailBean.rightText = quotation.purity + "%";
                }
                list.add(mAllDetailBean);
            }


            if (mExternalQuoteDetailsActivityBeanResponse.quotation!=null){
                ExternalQuoteDetailsActivityBeanResponse.Retval quotation = mExternalQuoteDetailsActivityBeanResponse.quotation;

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "有效时间";
                mAllDetailBean.rightText = quotation.effectiveTime;
                list.add(mAllDetailBean);

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "采购单号";
                mAllDetailBean.rightText = quotation.code;
                list.add(mAllDetailBean);

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "所在地区";
                // Null or empty parts become "" and the three are joined with no separator, so a
                // missing province simply drops out of the text.
                String country = TextUtils.isEmpty(quotation.countryName)?"":quotation.countryName;
                String province = TextUtils.isEmpty(quotation.provinceName)?"":quotation.provinceName;
                String city = TextUtils.isEmpty(quotation.cityName)?"":quotation.cityName;
                mAllDetailBean.rightText = country+province+city;
                list.add(mAllDetailBean);
            }
        }
        return list;
    }

    //设置我的报价切换数据
    public List<AllDetailBean> setData(ExternalQuoteDetailsActivityBeanResponse mExternalQuoteDetailsActivityBeanResponse) {
        // A "我的报价" header row (itemType 1) is always added first, even when the response is null.
        List<AllDetailBean> list = new ArrayList<>();
        // 我的报价
        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.title = "我的报价";
        mAllDetailBean.itemType = 1;
        list.add(mAllDetailBean);

        if (mExternalQuoteDetailsActivityBeanResponse!=null&&null!=mExternalQuoteDetailsActivityBeanResponse.quotation){
            ExternalQuoteDetailsActivityBeanResponse.Retval quotation = mExternalQuoteDetailsActivityBeanResponse.quotation;
            if (quotation!=null){
                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "供应数量";
                // Same number-plus-unit join as in getData, flagged with textRightShow for
                // right-aligned display.
                mAllDetailBean.rightText = mExternalQuoteDetailsActivityBeanResponse.quotation.number+mExternalQuoteDetailsActivityBeanResponse.quotation.numberUnitDesc;
                mAllDetailBean.textRightShow = true;
                list.add(mAllDetailBean);

                if (mExternalQuoteDetailsActivityBeanResponse.quotation!=null){
                    mAllDetailBean = new AllDetailBean();
                    mAllDetailBean.leftText = "纯度";
                    // Unlike getData, purity here is shown raw with no percent sign added.
                    mAllDetailBean.rightText = mExternalQuoteDetailsActivityBeanResponse.quotation.purity;
                    mAllDetailBean.textRightShow = true;
                    list.add(mAllDetailBean);
                }

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "备货期";

                mAllDetailBean.rightText = quotation.stockDays;
                mAllDetailBean.textRightShow = true;
                list.add(mAllDetailBean);

                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "报价有效期";
                String timeDifference = "";
                // The validity text is set only when effectiveTime is non-empty and not "--";
                // otherwise the row is still added but its rightText is left unset.
                if (!TextUtils.isEmpty(mExternalQuoteDetailsActivityBeanResponse.quotation.effectiveTime) && !TextUtils.equals("--", mExternalQuoteDetailsActivityBeanResponse.quotation.effectiveTime)){
                    // The end time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and
                    // DateFormat.formatTwo derives a remaining-time string from it.
                    java.util.Date endTime = DateFormat.timeUtil(quotation.effectiveTime,"yyyy-MM-dd HH:mm:ss");
                    timeDifference = DateFormat.formatTwo(endTime);
                    // Whichever branch runs, the row shows the raw effectiveTime string;
                    // timeDifference does not change the displayed text.
                    if (quotation.effectiveTime.length()>10){
                        String tempStartTime = quotation.effectiveTime;
                        if (timeDifference.contains("天")){
                            mAllDetailBean.rightText = tempStartTime;
                        }else {
                            mAllDetailBean.rightText = tempStartTime;
                        }
                    }else {
                        if (timeDifference.contains("天")){
                            mAllDetailBean.rightText = quotation.effectiveTime;
                        }else {
                            mAllDetailBean.rightText = quotation.effectiveTime;
                        }
                    }
                }
                mAllDetailBean.textRightShow = true;
                list.add(mAllDetailBean);


                mAllDetailBean = new AllDetailBean();
                mAllDetailBean.leftText = "商品报价";
                // Price row is drawn in the accent colour #3F6BDC.
                mAllDetailBean.color = "#3F6BDC";
                mAllDetailBean.rightText = quotation.lorderelSalePrice;
                mAllDetailBean.textRightShow = true;
                list.add(mAllDetailBean);

                mAllDetailBean = new AllDetailBean();
                // itemType 2 marks the remark row, separate from headers (1) and plain rows
                // (default).
                mAllDetailBean.itemType = 2;
                mAllDetailBean.leftText = "备注";
                mAllDetailBean.rightText = TextUtils.isEmpty(quotation.remarks) ? "--" : quotation.remarks;
                list.add(mAllDetailBean);
            }
        }


        //采购详情：cas号、收货地址、采购单号等
        mAllDetailBean = new AllDetailBean();
        // Second header, added before the null check so a missing quotation still yields both
        // headers and nothing else.
        mAllDetailBean.title = "采购详情";
        mAllDetailBean.itemType = 1;
        list.add(mAllDetailBean);
        // With no quotation, the list is exactly the two header rows.
        if (mExternalQuoteDetailsActivityBeanResponse==null||null==mExternalQuoteDetailsActivityBeanResponse.quotation){
            return list;
        }

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "CAS号";
        mAllDetailBean.rightText = mExternalQuoteDetailsActivityBeanResponse.quotation.cas;
        list.add(mAllDetailBean);

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "收货地址";
        String province =TextUtils.isEmpty(mExternalQuoteDetailsActivityBeanResponse.quotation.provinceName)?"":mExternalQuoteDetailsActivityBeanResponse.quotation.provinceName;
        String city = TextUtils.isEmpty(mExternalQuoteDetailsActivityBeanResponse.quotation.cityName)?"":mExternalQuoteDetailsActivityBeanResponse.quotation.cityName ;
        // Province and city are joined with a single space; if both are missing the value is just
        // " ".
        mAllDetailBean.rightText = province + " "+city;
        list.add(mAllDetailBean);

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "采购单号";
        // This section shows inquiryCode, whereas getData shows quotation.code under the same
        // label.
        mAllDetailBean.rightText = mExternalQuoteDetailsActivityBeanResponse.quotation.inquiryCode;
        list.add(mAllDetailBean);

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "有效时间";
        mAllDetailBean.rightText = mExternalQuoteDetailsActivityBeanResponse.quotation.effectiveTime;
        list.add(mAllDetailBean);

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "详情描述";
        mAllDetailBean.rightText = TextUtils.isEmpty(mExternalQuoteDetailsActivityBeanResponse.quotation.remarks) ? "--" : mExternalQuoteDetailsActivityBeanResponse.quotation.remarks;
        list.add(mAllDetailBean);

        mAllDetailBean = new AllDetailBean();
        mAllDetailBean.leftText = "联系电话";
        // An empty phone number is shown as "--", and the row uses the same accent colour as the
        // price.
        mAllDetailBean.rightText = TextUtils.isEmpty(mExternalQuoteDetailsActivityBeanResponse.quotation.pcMobile) ? "--" : mExternalQuoteDetailsActivityBeanResponse.quotation.pcMobile;
        mAllDetailBean.color = "#3F6BDC";
        list.add(mAllDetailBean);

        return list;
    }

    /**
     * GETs the user's own quotation for one product of one inquiry; inquiriesId "12" and code "A1"
     * give BASE_URL + "1.0/inquiries/12/products/A1/quotations/my".
     */
    public void requesCancelData(String code,String inquiriesId,String mQuotationId){
        this.code = code;
        RequestParams cancelParams = new RequestParams();
        // The current SNAPI token is sent as the "Auth-Basic-Token" request parameter.
        cancelParams.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());
        String url = UrlConfig.BASE_URL + "1.0/inquiries/"+inquiriesId+"/products/"+code+"/quotations/my";
        LogUtil.e("报价详情的请求链接 = ", url);
        RequestCenter.getRequest(url, cancelParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Dismiss runs before parsing, so the dialog closes even when the body cannot be
                // turned into a response.
                if (mOnDialogDismissListener!=null)
                    mOnDialogDismissListener.OnDialogDismissListener();

                // Assumes RequestCenter hands the body over as a String; a null parse result
                // suppresses onCancelXPSuccess.
                ExternalQuoteDetailsActivityBeanResponse response = (ExternalQuoteDetailsActivityBeanResponse) GsonUtils.toObject((String) responseObj, ExternalQuoteDetailsActivityBeanResponse.class);
                LogUtils.e(String.valueOf(responseObj));
                if (response!=null&&mOnDialogDismissListener!=null)
                    mOnDialogDismissListener.onCancelXPSuccess(response);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only dismisses and logs; the listener gets no separate failure callback.
                if (mOnDialogDismissListener!=null)
                    mOnDialogDismissListener.OnDialogDismissListener();

                LogUtil.e("报价详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener mOnDialogDismissListener){
        this.mOnDialogDismissListener = mOnDialogDismissListener;
    }

    /**
     * Callers implement this: the first method fires on completion of either outcome, the second
     * only with a successfully parsed quotation.
     */
    public interface OnDialogDismissListener{
        void OnDialogDismissListener();
        void onCancelXPSuccess(ExternalQuoteDetailsActivityBeanResponse externalQuoteDetailsActivityBeanResponse);
    }


    //报价详情-关注
    public void queryFollowStatus(String code) {
        // The current SNAPI token authenticates the follow-status query.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().queryInquiryFollowStatus(snapi, code).enqueue(new MBJsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                super.onSuccess(body);
                // Parsing and the event both depend on a listener being registered, even though
                // the listener itself is never called here.
                if (mOnDialogDismissListener!=null){
                    try
                    {
                        // The response body can be read only once, so it is captured into result
                        // before logging and parsing.
                        String result= body.string();
                        LogUtil.e("查询用户是否关注询盘",result);
                        JSONObject json = new JSONObject(result);
                        // Expects {"status":{"<code>":n}}; if "status" is absent, the next line
                        // throws and the catch swallows it, so no event is posted.
                        json = json.optJSONObject("status");
                        // optInt returns 0 when the code key is missing; for {"status":{"A1":1}}
                        // and code "A1" the posted status is 1.
                        int status = json.optInt(code);
                        // Subscribers identify the result by the key "query_follow_goods_status",
                        // with the int status as payload.
                        EventBus.getDefault().post(new EventCenter<>("query_follow_goods_status",status));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                // Error and failure only log; no event is posted, so subscribers see nothing for a
                // failed query.
                LogUtil.e("查询用户是否关注询盘失败",errorResponse.getError().message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("查询用户是否关注询盘失败",t.getMessage());
            }
        });

    }

    public void doFollowInquiry(String quotationId, String code) {
        // Marks the inquiry as followed for this quotation and product code.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().doFollowInquiry(snapi, quotationId, code).enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onSuccess(FollowStatusResponse response) {
                LogUtil.e("关注询盘成功", GsonUtils.toJson(response));
                // Success posts "event_do_follow_goods" with no payload; errors are left entirely
                // to the MBJsonCallback superclass.
                EventBus.getDefault().post(new EventCenter<>("event_do_follow_goods"));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
            }
        });
    }

    public void cancelInquiryCollects(String quotations) {
        // Cancels follows for the given quotations string, sent as-is with the SNAPI token.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().cancelInquiryCollects(snapi, quotations).enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(FollowStatusResponse response) {
                super.onSuccess(response);
                // Success posts "event_cancel_follow_goods" but, unlike the error paths, does not
                // dismiss the progress dialog.
                EventBus.getDefault().post(new EventCenter<>("event_cancel_follow_goods"));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                // The progress dialog shown by the caller is closed on both error and failure.
                ProgressDialogUtils.dismiss();
                LogUtil.e("取消关注出错",errorResponse.getError().message);
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("取消关注失败",t.getMessage());
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * 获取采购详情
     */
    public void requestInquiryData( String mQuotationId,String code){
        // The code is sent both as a "code" query parameter and as a path segment.
        RequestParams cancelParams = new RequestParams();
        cancelParams.put("code", code);
        LogUtil.e("采购详情的请求参数 = ", GsonUtils.toJson(cancelParams));
        // mQuotationId fills the inquiries segment, e.g. "7" and "A1" give BASE_URL +
        // "1.0/inquiries/7/products/A1".
        String url = UrlConfig.BASE_URL + "1.0/inquiries/" + mQuotationId + "/products/" + code;
        LogUtil.e("采购详情的请求地址 = ", url);
        RequestCenter.getRequest(url, cancelParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null)
                    mOnDialogDismissListener.OnDialogDismissListener();
                LogUtil.e("采购详情的网络请求成功", responseObj);
                // The parsed result is posted under "event_product_data" without a null check, so
                // subscribers may receive a null payload.
                InquiriesDetailsNewResponse response = GsonUtils.fromJson((String) responseObj, InquiriesDetailsNewResponse.class);
                EventBus.getDefault().post(new EventCenter<>("event_product_data",response));
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null)
                    mOnDialogDismissListener.OnDialogDismissListener();
                // Failure only dismisses and logs; no event is posted, so event subscribers are
                // not told the load failed.
                LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }
}
