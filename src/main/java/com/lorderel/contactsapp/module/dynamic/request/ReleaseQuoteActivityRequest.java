/*
 * Turns an inquiry's details into label/value rows, submits a quotation for one product of that
 * inquiry, and loads dropdown options from a cached JSON string. The constructor fills three pairs
 * of name lists and name-to-value maps from that cache, so a screen can show the names and send
 * back the mapped values. Submission posts form parameters to a URL built from the inquiry and
 * product ids. It reports back only through the OnDialogDismissListener, which must be set before
 * the response arrives for anything to be received.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseQuoteActivityRequest extends BaseRequest {

    /**
     * Reused as a scratch reference: each row gets a fresh instance, so after getData the field
     * holds the last row built.
     */
    private AllDetailBean mAllDetailBean;
    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * Each list keeps option names in cache order for display, and the paired map turns a chosen
     * name back into its value; the same holds for the time and shipment pairs below.
     */
    public ArrayList<String> purchaseMapdatas = new ArrayList<>();
    public HashMap<String, String> purchaseMap = new HashMap<String, String>();

    public ArrayList<String> timeMapdatas = new ArrayList<>();
    public HashMap<String, String> timeMap = new HashMap<String, String>();

    public ArrayList<String> shipmentDateMapdatas = new ArrayList<>();
    public HashMap<String, String> shipmentDateMap = new HashMap<String, String>();

    public ReleaseQuoteActivityRequest() {
        // The lists fill once per instance here; a second call to getDownListCacheData would
        // append every name again.
        getDownListCacheData();
    }

    /**
     * Returns six rows in a fixed order, or an empty list (never null) when body is null. Values
     * are copied as they come, so a null field gives a null rightText.
     */
    public List<AllDetailBean> getData(InquiriesDetailsNewResponse.Retval body) {
        List<AllDetailBean> mAllDetailBeansList = new ArrayList<>();
        if (body != null) {
            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "CAS号";
            mAllDetailBean.rightText = body.cas;
            mAllDetailBeansList.add(mAllDetailBean);

            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "采购数量";
            // The amount and unit are joined with no space: number 5 and unit "kg" give "5kg". A
            // null unit would show as the text "null".
            mAllDetailBean.rightText = body.number + "" + body.numberUnitDesc;
            mAllDetailBeansList.add(mAllDetailBean);

            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "纯度";
            mAllDetailBean.rightText = body.purity;
            mAllDetailBeansList.add(mAllDetailBean);

            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "收货地址";
            // Province and city are joined with no separator.
            mAllDetailBean.rightText = body.provinceName + body.cityName;
            mAllDetailBeansList.add(mAllDetailBean);


            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "采购单号";
            mAllDetailBean.rightText = body.code;
            mAllDetailBeansList.add(mAllDetailBean);


            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "需求时效";
            mAllDetailBean.rightText = body.effectiveTimeStr;
            mAllDetailBeansList.add(mAllDetailBean);
        }
        return mAllDetailBeansList;
    }



    /**
     * Every value arrives as a string and is sent unchanged, except effectiveTime.
     */
    public void requesCancelData(String productId, String inquiriesId,
                                 String number, String numberUnit, String stockDays, String quotePrice, String effectiveTime, String remarks, String purity) {

        RequestParams params = new RequestParams();
        params.put("number", number);
        params.put("number_unit", numberUnit);
        params.put("stock_days", stockDays);
        params.put("quote_price", quotePrice);
        // effectiveTime is expected to be a bare date; appending the time makes the quote valid
        // until that day's last second.
        params.put("effective_time", effectiveTime + " 23:59:59");
        params.put("remarks", remarks);
        params.put("purity", purity);
        // The auth token goes in as an ordinary form parameter alongside the quote fields.
        params.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());

        // For inquiriesId "12" and productId "7" this gives BASE_URL +
        // "1.0/inquiries/12/products/7/quotations".
        final String url = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiriesId + "/products/" + productId + "/" + "quotations";

        LogUtil.e("提交报价的请求参数 = ", url);

        RequestCenter.postRequest(url, params, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                // The dismiss callback runs first on success and on failure, so the dialog closes
                // before the body is even parsed.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                String data = (String) responseObj;
                ExternalQuoteDetailsActivityBeanResponse mResponse = (ExternalQuoteDetailsActivityBeanResponse) GsonUtils.toObject(data, ExternalQuoteDetailsActivityBeanResponse.class);
                // onCancelXPSuccess fires only when the body parses to a non-null object;
                // otherwise the raw body is only logged.
                if (mResponse != null) {
                    if (mOnDialogDismissListener != null) {
                        mOnDialogDismissListener.onCancelXPSuccess(mResponse);
                    }
                    LogUtil.e("提交报价的网络请求成功***********", data);
                } else {
                    LogUtil.e("提交报价的网络请求数据 = ", data);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("提交报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }


    //读取ACache中缓存的下拉列表数据
    public void getDownListCacheData() {
        //将名称与对应的值一一对应
        String downList = ACache.get(ContactsApplication.getInstance()).getAsString("down_list_data");
        // If parsing gives null, or a list is null or empty, that group is skipped and its list
        // and map stay empty.
        ReleasePurchaseActivityDownResponse downResponse = GsonUtils.
                fromJson(downList, ReleasePurchaseActivityDownResponse.class);
        if (downResponse != null) {
            if (downResponse.number_unit != null && !downResponse.number_unit.isEmpty()) {
                for (int i = 0; i < downResponse.number_unit.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Number_unit number_unit =
                            downResponse.number_unit.get(i);
                    // A repeated name adds a second list entry, while the map keeps only the later
                    // value.
                    purchaseMap.put(number_unit.name, number_unit.value);
                    purchaseMapdatas.add(number_unit.name);
                }
            }

            if (downResponse.time_type != null && !downResponse.time_type.isEmpty()) {
                for (int i = 0; i < downResponse.time_type.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Effective_time_type effective_time_type =
                            downResponse.time_type.get(i);
                    timeMap.put(effective_time_type.name, effective_time_type.value);
                    timeMapdatas.add(effective_time_type.name);
                }
            }

            if (downResponse.delivery_require != null && !downResponse.delivery_require.isEmpty()) {
                for (int i = 0; i < downResponse.delivery_require.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Delivery_require delivery_require =
                            downResponse.delivery_require.get(i);
                    shipmentDateMap.put(delivery_require.name, delivery_require.value);
                    shipmentDateMapdatas.add(delivery_require.name);
                }
            }
        }
    }

    /**
     * Optional: every callback site checks for null, so leaving it unset just drops the results.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.mOnDialogDismissListener = onDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        void OnDialogDismissListener();

        void onCancelXPSuccess(ExternalQuoteDetailsActivityBeanResponse mResponse);
    }
}
