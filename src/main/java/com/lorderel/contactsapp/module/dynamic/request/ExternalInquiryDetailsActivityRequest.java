/*
 * Loads and changes data for an inquiry details screen over HTTP, and reports each outcome to one
 * OnDialogDismissListener that the caller registers. The product detail request turns the response
 * into a list of AllDetailBean rows, a header followed by label/value rows, and hands that list
 * back with the response's user, extra and inquiry parts. The quotation, cancel and follow
 * requests each call their own endpoint and report through their own listener method. The inquiry
 * code taken from a successful detail load is kept in a field that doFollowInquiry later reads, so
 * following needs that load or a setInquiryCode call first. Without a registered listener, results
 * are dropped.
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
import com.lorderel.contactsapp.base.response.CommonResponse;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class ExternalInquiryDetailsActivityRequest extends BaseRequest {
    /**
     * Only receiver of results; every callback checks it for null, so leaving it unset silences
     * all notifications.
     */
    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Written from the server's product.inquiryCode on each successful detail load and read by
     * doFollowInquiry; it stays null until that load succeeds or setInquiryCode is called.
     */
    private String inquiryCode;
    /**
     * One list reused across detail loads and cleared on each success so rows do not pile up; the
     * listener gets this same instance, so a later load changes the list it already holds.
     */
    List<AllDetailBean> lists;

    /**
     * Scratch holder reassigned for every row; after a load it still points at the phone row.
     */
    private AllDetailBean mAllDetailBean;

    public ExternalInquiryDetailsActivityRequest() {
        lists = new ArrayList<>();
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }


    //发布采购详情的请求数据
    public void requestPublicDownData(String inquiryCode, String productsCode) {
        RequestParams params = new RequestParams();
        // The product code goes into the URL path and is also sent as the code parameter.
        params.put("code", productsCode);
        LogUtil.e("发布采购详情的请求参数 = ", GsonUtils.toJson(params));

        // For example, inquiryCode "A1" and productsCode "P2" give BASE_URL +
        // "1.0/inquiries/A1/products/P2".
        String url = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiryCode + "/products/" + productsCode;
        RequestCenter.getRequest(url
                , params, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // yields no product.
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.OnDialogDismissListener();
                        }

                        LogUtil.e("发布采购详情的网络请求成功", (String) responseObj);
                        InquiriesDetailsNewResponse inquiriesDetailsNewResponse = GsonUtils.fromJson((String) responseObj, InquiriesDetailsNewResponse.class);
                        // With no parsed response or no product, the method returns after the
                        // dismiss and onDownListData is not called.
                        if (null == inquiriesDetailsNewResponse || null == inquiriesDetailsNewResponse.product) {
                            return;
                        }
                        final InquiriesDetailsNewResponse.Retval product = inquiriesDetailsNewResponse.product;

                        // Overwrites any code given through setInquiryCode with the server's
                        // value, which doFollowInquiry then uses.
                        setInquiryCode(product.inquiryCode);
                        lists.clear();
                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.title = "采购详情";
                        // The header row is marked with itemType 1; the label/value rows keep
                        // AllDetailBean's default itemType.
                        mAllDetailBean.itemType = 1;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "CAS号";
                        mAllDetailBean.rightText = product.cas;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "采购数量";
                        // Joined with no separator, so a number of 5 and a unit of "kg" show as
                        // "5kg".
                        mAllDetailBean.rightText = product.number + product.numberUnitDesc;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "纯度";
                        // TextUtils.isEmpty treats both null and "" as empty, so either shows
                        // "--"; the remarks and phone rows use the same fallback.
                        mAllDetailBean.rightText = TextUtils.isEmpty(product.purity) ? "--" : product.purity;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "收货地址";
                        // Province and city are joined with no separator and, unlike purity, get
                        // no "--" fallback.
                        mAllDetailBean.rightText = product.provinceName + product.cityName ;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "采购单号";
                        mAllDetailBean.rightText = product.code;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "有效时间";
                        mAllDetailBean.rightText = product.expireTime;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "详情描述";
                        mAllDetailBean.rightText = TextUtils.isEmpty(product.remarks) ? "--" : product.remarks;
                        lists.add(mAllDetailBean);

                        mAllDetailBean = new AllDetailBean();
                        mAllDetailBean.leftText = "联系电话";
                        // The phone row is the only one given a color.
                        mAllDetailBean.color = "#3F6BDC";
                        mAllDetailBean.rightText = TextUtils.isEmpty(product.pcMobile) ? "--" : product.pcMobile;
                        lists.add(mAllDetailBean);

                        if (null != mOnDialogDismissListener) {
                            // The list now holds nine rows: the header plus eight label/value
                            // rows.
                            mOnDialogDismissListener.onDownListData(lists, product, inquiriesDetailsNewResponse.user,inquiriesDetailsNewResponse.extra,inquiriesDetailsNewResponse.inquiry);
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // A failure only dismisses the dialog; the list and the inquiry code keep
                        // their earlier values.
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.OnDialogDismissListener();
                        }
                        LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
                    }
                }, null);
    }

    //取消采购详情的请求数据
    public void requesCancelData(String productsCode) {
        RequestParams params = new RequestParams();

        PreferenceManager.getInstance();
        // The token from preferences is sent as a request parameter named Auth-Basic-Token.
        params.put("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());
        params.put("reason", "1");

        // The argument fills the inquiries path segment, so "P2" gives BASE_URL +
        // "1.0/inquiries/P2/cancel?reason=1", sent as a PUT; reason 1 is also in the params.
        String url = UrlConfig.BASE_URL + "1.0/inquiries/" + productsCode + "/cancel" + "?reason=1";
        LogUtil.e("取消采购详情的请求地址 = ", url);

        RequestCenter.putRequest(url
                , params, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LogUtil.e("取消采购", GsonUtils.toJson(responseObj));
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.OnDialogDismissListener();
                        }

                        CommonResponse response = (CommonResponse) GsonUtils.toObject((String) responseObj, CommonResponse.class);
                        // Success needs only a non-null parsed CommonResponse; none of its fields
                        // are checked.
                        if (null != response && null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.onCancelXPSuccess();
                        }
                        LogUtil.e("取消采购详情的网络请求成功", (String) responseObj);
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.OnDialogDismissListener();
                        }
                        LogUtil.e("取消采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
                    }
                }, null);
    }

    //报价详情的请求数据
    public void requestQuoteData(String productsCode, String inquiryCode) {
        RequestParams params = new RequestParams();

        PreferenceManager.getInstance();
        params.put("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());

        // For example, productsCode "P2" and inquiryCode "A1" give BASE_URL +
        // "1.0/inquiries/A1/products/P2/quotations/my".
        String url = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiryCode + "/products/" + productsCode + "/quotations" + "/my";
        LogUtil.e("报价详情的请求链接 = ", url);
        RequestCenter.getRequest(url
                , params, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.OnDialogDismissListener();
                        }

                        ExternalQuoteDetailsActivityBeanResponse quoteDetailsActivityBeanResponse = (ExternalQuoteDetailsActivityBeanResponse) GsonUtils.toObject((String) responseObj, ExternalQuoteDetailsActivityBeanResponse.class);
                        // If parsing yields nothing, the method stops after the dismiss and
                        // neither onIsMyData nor the event fires.
                        if (null == quoteDetailsActivityBeanResponse) {
                            return;
                        }

                        // The event_has_price event is posted only while a listener is registered
                        // and a quotation came back, together with onIsMyData.
                        if (null != mOnDialogDismissListener && null != quoteDetailsActivityBeanResponse.quotation) {
                            // The quotation's id is what reaches onIsMyData; the whole response
                            // then goes to EventBus subscribers under the name event_has_price.
                            mOnDialogDismissListener.onIsMyData(quoteDetailsActivityBeanResponse.quotation.id);
                            EventBus.getDefault()
                                    .post(new EventCenter<ExternalQuoteDetailsActivityBeanResponse>("event_has_price", quoteDetailsActivityBeanResponse));
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // A failure is only logged; unlike the other handlers, it does not dismiss
                        // the dialog or notify the listener.
                        LogUtil.e("报价详情的网络请求失败", "onFailure: " + reasonObj.toString());
                    }
                }, null);
    }

    /**
     * 查询采购单是否已关注
     *
     * @param inquiryCode
     */
    public void queryFollowStatus(String inquiryCode) {
        PreferenceManager.getInstance();
        String token = PreferenceManager.getCurrentSNAPI();
        // Retrofit's enqueue runs the call asynchronously, and the result arrives through the
        // MBJsonCallback overrides below.
        Call<ResponseBody> call = MBRetrofitClient.getInstance().queryInquiryFollowStatus(token, inquiryCode);
        call.enqueue(new MBJsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                super.onSuccess(body);
                // The body is read only while a listener is set, because Retrofit's ResponseBody
                // can be consumed once.
                if (null != mOnDialogDismissListener) {
                    try {
                        String response = body.string();
                        LogUtil.e("查询用户是否关注询盘", response);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject status = jsonObject.optJSONObject("status");
                        // The status object is keyed by inquiry code: {"status":{"A1":1}} with
                        // inquiryCode "A1" gives 1, and optInt gives 0 when the key is absent or
                        // not a number.
                        int inquiryStatus = status.optInt(inquiryCode);
                        mOnDialogDismissListener.queryFollowStatus(inquiryStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                LogUtil.e("查询用户是否关注询盘失败", errorResponse.getError().message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("查询用户是否关注询盘失败", t.getMessage());
            }
        });
    }

    /**
     * 关注询盘接口
     *
     * @param type
     */
    public void doFollowInquiry(String type) {
        PreferenceManager.getInstance();
        String token = PreferenceManager.getCurrentSNAPI();
        // The code comes from the field filled by the last detail load, not from a parameter; type
        // is passed through unchanged.
        Call<FollowStatusResponse> call = MBRetrofitClient.getInstance().doFollowInquiry(token, getInquiryCode(), type);
        call.enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onSuccess(FollowStatusResponse response) {
                LogUtil.e("关注询盘成功", GsonUtils.toJson(response));
                if (null != mOnDialogDismissListener) {
                    mOnDialogDismissListener.onFollowSuccess();
                }
            }

            // Errors reach only the base class handler; the listener is not told, and failures use
            // MBJsonCallback's default.
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
            }
        });
    }

    /**
     * 取消关注接口
     *
     * @param inquiryCode
     */
    public void cancelInquiryCollects(String inquiryCode) {
        PreferenceManager.getInstance();
        String token = PreferenceManager.getCurrentSNAPI();
        // Unlike doFollowInquiry, this call takes the inquiry code as an argument instead of
        // reading the field.
        Call<FollowStatusResponse> call = MBRetrofitClient.getInstance().cancelInquiryCollects(token, inquiryCode);
        call.enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(FollowStatusResponse response) {
                super.onSuccess(response);
                if (null != mOnDialogDismissListener) {
                    mOnDialogDismissListener.onCancelFollowSuccess();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                // The shared progress dialog is dismissed here on error and failure; on success,
                // closing it is left to the listener.
                ProgressDialogUtils.dismiss();
                LogUtil.e("取消关注出错", errorResponse.getError().message);
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("取消关注失败", t.getMessage());
                ProgressDialogUtils.dismiss();
            }

        });
    }


    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    public interface OnDialogDismissListener {
        /**
         * Called at the start of success and failure handling by the three RequestCenter requests,
         * except a failed quotation request; the Retrofit-based calls never call it.
         */
        void OnDialogDismissListener();

        void onCancelXPSuccess();

        void onDownListData(List<AllDetailBean> lists, InquiriesDetailsNewResponse.Retval product, InquiriesDetailsNewResponse.Info_in_contact user, InquiriesDetailsNewResponse.Extra mExtr, InquiriesDetailsNewResponse.Inquiry mInquiry);

        void onIsMyData(String inquiryCode);

        /**
         * Receives the number from the status object, 0 when the code has no entry.
         */
        void queryFollowStatus(int isFoollow);

        void onFollowSuccess();

        void onCancelFollowSuccess();
    }
}
