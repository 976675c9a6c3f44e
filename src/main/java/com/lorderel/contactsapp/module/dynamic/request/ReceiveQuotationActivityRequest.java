package com.lorderel.contactsapp.module.dynamic.request;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.base.response.CommonResponse;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReceiveQuotationActivityRequestResponse;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Sends the network calls for the received-quotations screen. Results reach the screen either
 * through the listener set by setOnDialogDismissListener or as EventBus events.
 */
public class ReceiveQuotationActivityRequest extends BaseRequest {

    /**
     * Holds each row while getData builds it. Every row is a new instance, so the returned list
     * never holds the same object twice.
     */
    private AllDetailBean allDetailBean;
    private OnDialogDismissListener mOnDialogDismissListener;
    public ReceiveQuotationActivityRequest() {
    }

    /**
     * Turns inquiry details into five label/value rows in a fixed order: CAS, address, order code,
     * validity, description. A null retval gives an empty list, never null.
     */
    public List<AllDetailBean> getData(InquiriesDetailsNewResponse.Retval retval) {
        List<AllDetailBean> allDetailBeansList = new ArrayList<>();
        if (retval != null) {
            allDetailBean = new AllDetailBean();
            allDetailBean.leftText = "CAS号";
            allDetailBean.rightText = retval.cas;
            allDetailBeansList.add(allDetailBean);

            allDetailBean = new AllDetailBean();
            allDetailBean.leftText = "收货地址";
            // Province and city are joined with no separator. Java string concatenation turns a
            // null part into the text "null".
            allDetailBean.rightText = retval.provinceName + retval.cityName;
            allDetailBeansList.add(allDetailBean);

            allDetailBean = new AllDetailBean();
            allDetailBean.leftText = "采购单号";
            allDetailBean.rightText = retval.code;
            allDetailBeansList.add(allDetailBean);

            allDetailBean = new AllDetailBean();
            allDetailBean.leftText = "有效时间";
            // The remaining-days suffix is shown only when expireDay is non-empty and has no "-".
            // For example, expireDay "3天" gives expireTime followed by " | 还有3天失效".
            if (TextUtils.isEmpty(retval.expireDay)) {
                allDetailBean.rightText = retval.expireTime;
            } else if (retval.expireDay.contains("-")){
                allDetailBean.rightText = retval.expireTime;
            }else {
                allDetailBean.rightText = retval.expireTime + " | 还有" + retval.expireDay + "失效";
            }
            allDetailBeansList.add(allDetailBean);


            allDetailBean = new AllDetailBean();
            allDetailBean.leftText = "详情描述";
            // Null or empty remarks show "-" so the description row is never blank.
            if (TextUtils.isEmpty(retval.remarks)) {
                allDetailBean.rightText = "-";
            } else {
                allDetailBean.rightText = retval.remarks;
            }
            allDetailBeansList.add(allDetailBean);
        }

        return allDetailBeansList;
    }


    /**
     * 查询详情页数据
     *
     * @param code
     */
    public void requestDetailData(String code, String productId) {
        RequestParams params = new RequestParams();
        params.put("code", productId);

        LogUtil.e("发布采购详情的请求参数 = ", GsonUtils.toJson(params));
        // The path carries both the inquiry code and productId. A parsed response is posted as
        // "event_quote_detail_data"; a failure posts nothing.
        RequestCenter.getRequest(UrlConfig.BASE_URL + "1.0/inquiries/" + code + "/products/" + productId, params, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                String inquiriesDetailsResponse = (String) responseObj;
                LogUtils.e("采购详情数据," + inquiriesDetailsResponse);
                InquiriesDetailsNewResponse mInquiriesDetailsResponse = GsonUtils.fromJson(inquiriesDetailsResponse, InquiriesDetailsNewResponse.class);
                EventBusManager.getInstance().post(new EventCenter<>("event_quote_detail_data", mInquiriesDetailsResponse));
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        }, null);

    }


    /**
     * 查询所有报价列表。
     *
     * @param code
     */
    public void requesCancelData(String code, String productId) {
        // Fetches every quotation for one product of an inquiry. The dismiss callback fires on
        // both success and failure, before parsing, so the dialog closes either way.
        RequestParams params = new RequestParams();
        params.put("code", code);
        PreferenceManager.getInstance();
        PreferenceManager.getCurrentSNAPI();
        String url2 = "/quotations";
        String mUrl = UrlConfig.QUOTED_PRICE_URL + code + "/products/" + productId + url2;
        LogUtil.e("某询盘下的所有报价的列表的请求地址 = ", mUrl);

        RequestCenter.getRequest(mUrl, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                String response = (String) responseObj;
                // If parsing yields null, nothing further happens after the dismiss callback.
                ReceiveQuotationActivityRequestResponse mReceiveQuotationActivityRequest = (ReceiveQuotationActivityRequestResponse) GsonUtils.toObject(response, ReceiveQuotationActivityRequestResponse.class);
                if (mReceiveQuotationActivityRequest != null) {
                    LogUtil.e("某询盘下的所有报价的列表的网络请求成功", response);
                    setOnCancelXP(mReceiveQuotationActivityRequest, code);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("某询盘下的所有报价的列表的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * 将报价列表转换为展示数据
     */
    private void setOnCancelXP(ReceiveQuotationActivityRequestResponse mReceiveQuotationActivityRequest, String code) {
        List<ReceiveQuotationActivityRequestResponse.Retval> allRetval = mReceiveQuotationActivityRequest.quotations;
        // A null or empty quotation list returns before onCancelXPSuccess, so the listener gets no
        // rows at all for an empty result.
        if (allRetval == null || allRetval.isEmpty()) {
            return;
        }
        AllDetailBean allDetailBean;
        List<AllDetailBean> allDetailBeans = new ArrayList<>();
        for (int i = 0; i < allRetval.size(); i++) {
            ReceiveQuotationActivityRequestResponse.Retval retval = allRetval.get(i);
            allDetailBean = new AllDetailBean();
            allDetailBean.code_quota = retval.code;
            allDetailBean.code = code;
            allDetailBean.one = retval.shopName;
            allDetailBean.two = retval.mobile;
            String numberString = retval.number;
            String unitString = retval.numberUnitDesc;
            // Number and unit are joined with "/" and purity gets "%" appended. For example, "5"
            // and "kg" give "5/kg", and "98" gives "98%".
            allDetailBean.three = numberString + "/" + unitString;
            allDetailBean.four = retval.purity + "%";
            allDetailBean.five = retval.stockDays;
            allDetailBean.six = retval.effectiveTime;
            allDetailBean.seven = retval.lorderelPurchasePrice;
            allDetailBean.state = retval.state;
            allDetailBean.sale_bear_currency = retval.saleBearCurrency;
                   allDetailBean.sale_bear = retval.saleBear;
            allDetailBean.lorderel_sale_price = retval.lorderelSalePrice;
            allDetailBean.lorderel_sale_price_currency = retval.lorderelPurchasePriceCurrency;
            allDetailBean.expire_date = retval.expire_date;
            allDetailBean.expire_day = retval.expire_day;
            allDetailBean.remarks = retval.remarks;
            LogUtil.e("报价状态",retval.stateDesc);
            // Only "接受报价" (2), "拒绝报价" (1) and unlisted states (0) set type here. The four listed
            // states leave type as it was on the new bean.
            switch (retval.stateDesc) {
                case "接受报价":
                    allDetailBean.type = 2;
                    break;
                case "拒绝报价":
                    allDetailBean.type = 1;
                    break;
                case "已发布":
                    break;
                case "待发布":
                    break;
                case "已失效":
                    break;
                default:
                    allDetailBean.type = 0;
                    break;
            }
            allDetailBeans.add(allDetailBean);
        }

        // Rows are handed over in the same order as the server's quotation list.
        if (mOnDialogDismissListener != null) {
            mOnDialogDismissListener.onCancelXPSuccess(allDetailBeans, mReceiveQuotationActivityRequest);
        }
    }


    /**
     * 收到报价拒绝报价的请求
     */
    public void requesRefuseData(String getmShopID) {
        RequestParams params = new RequestParams();
        PreferenceManager.getInstance();
        params.put("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());

        LogUtil.e("拒绝报价的请求参数 = ", GsonUtils.toJson(params));

        // Refusal is a PUT on the given quotation code, with the session token under
        // "Auth-Basic-Token". OnRefuseSuccessListener fires only when the body parses to a
        // non-null CommonResponse, after the dismiss callback.
        RequestCenter.putRequest(UrlConfig.BASE_URL + "1.0/quotations/" + getmShopID + "/refuse", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                String response = (String) responseObj;
                CommonResponse commonResponse = (CommonResponse) GsonUtils.toObject(response, CommonResponse.class);
                if (commonResponse != null) {
                    if (mOnDialogDismissListener != null) {
                        mOnDialogDismissListener.OnRefuseSuccessListener();
                    }
                }
                LogUtil.e("拒绝报价的网络请求成功", response);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("拒绝报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }


    /**
     * 收到报价接受报价
     */
    public void requesAcceptData(String getmShopID) {
        RequestParams params = new RequestParams();
        PreferenceManager.getInstance();
        params.put("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());

        LogUtil.e("接受报价的请求参数 = ", GsonUtils.toJson(params));

        // Acceptance is a PUT on the given quotation code, with the session token under
        // "Auth-Basic-Token". OnAcceptSuccessListener fires only when the body parses to a
        // non-null CommonResponse, after the dismiss callback.
        RequestCenter.putRequest(UrlConfig.BASE_URL + "1.0/quotations/" + getmShopID + "/accept", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                String response = (String) responseObj;
                CommonResponse commonResponse = (CommonResponse) GsonUtils.toObject(response, CommonResponse.class);
                if (commonResponse != null) {
                    if (mOnDialogDismissListener != null) {
                        mOnDialogDismissListener.OnAcceptSuccessListener();
                    }
                }
                LogUtil.e("接受报价的网络请求成功", response);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("接受报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }


    /**
     * 取消采购
     */
    public void requesCancelQuote(Context mContext, String code) {
        RequestParams params = new RequestParams();
        PreferenceManager.getInstance();
        params.put("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());
        params.put("reason", "1");
        // Reason "1" is sent both in the query string and as a request parameter.
        String LORDEREL_CANCEL_QUOTE = UrlConfig.BASE_URL + "1.0/inquiries/" + code + "/cancel?reason=1";
        LogUtil.e("取消采购详情的请求地址 = ", LORDEREL_CANCEL_QUOTE);

        RequestCenter.putRequest(LORDEREL_CANCEL_QUOTE, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String modityXPResponse = (String) responseObj;
                LogUtil.e("取消采购", GsonUtils.toJson(responseObj));
                CommonResponse mModityXPResponse = (CommonResponse) GsonUtils.toObject(modityXPResponse, CommonResponse.class);
                // The parsed result is posted as "event_cancel_quote". The progress dialog is
                // dismissed only here; a failure shows a toast and leaves the dialog alone.
                EventBusManager.getInstance().post(new EventCenter<>("event_cancel_quote", mModityXPResponse));
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShort(mContext, "取消失败");
            }
        }, null);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener mOnDialogDismissListener) {
        this.mOnDialogDismissListener = mOnDialogDismissListener;
    }


    /**
     * For the quotation list, refuse and accept calls, OnDialogDismissListener fires once per
     * request on both outcomes, always before any result callback.
     */
    public interface OnDialogDismissListener {
        void OnAcceptSuccessListener();

        void OnRefuseSuccessListener();

        void OnDialogDismissListener();

        void onCancelXPSuccess(List<AllDetailBean> allDetailBeans, ReceiveQuotationActivityRequestResponse mReceiveQuotationActivityRequest);
    }
}
