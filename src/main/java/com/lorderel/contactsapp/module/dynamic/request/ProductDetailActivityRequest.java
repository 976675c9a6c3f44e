/*
 * Loads one supply product's detail from the server, turns it into the rows and banner items the
 * detail screen shows, and performs that screen's delete, follow-status, follow and unfollow
 * calls. The constructor starts the detail fetch at once, but the answer arrives asynchronously.
 * productDetailInfo stays null until a success callback stores it and calls the activity's
 * initData, so setData, getBannerData and getProductDetailInfo only have data after that point.
 * The other calls report back to the screen as EventBus events keyed by string names, not as
 * return values.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.util.Log;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.Event.common.DelectProductEvent;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class ProductDetailActivityRequest extends BaseRequest {
    private AllDetailBean mAllDetailBean;
    ProductDetailInfo productDetailInfo;
    String productId;
    ProductDetailActivity productDetailActivity;
    /**
     * Set by getBannerData: true only when the loaded detail has at least one image, and false
     * when the detail or its image list is null or empty.
     */
    public boolean isBanner;

    /**
     * The fetch is enqueued before the constructor returns, so the activity must already be able
     * to handle initData when the success callback runs.
     */
    public ProductDetailActivityRequest(ProductDetailActivity productDetailActivity, String productId) {
        this.productDetailActivity = productDetailActivity;
        this.productId = productId;
        loadDatas();
    }

    /**
     * Builds three label/value rows (level, delivery period, region) from the loaded detail, and
     * returns an empty list while productDetailInfo is still null. Each row gets a fresh
     * AllDetailBean, so the field mAllDetailBean ends up pointing at the last row.
     */
    public List<AllDetailBean> setData() {
        List<AllDetailBean> mListDatas = new ArrayList<>();
        if (productDetailInfo != null) {
            //级别
            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "级别";
            mAllDetailBean.rightText = productDetailInfo.getProduct_level();
            mListDatas.add(mAllDetailBean);

            //货期
            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "货期";
            // Period codes "1" to "8" map to fixed text, so "3" gives 3-5天. Any other code leaves
            // rightText null, but the row is still added.
            switch (productDetailInfo.period) {
                case "1":
                    mAllDetailBean.rightText = "现货";
                    break;
                case "2":
                    mAllDetailBean.rightText = "1-3天";
                    break;
                case "3":
                    mAllDetailBean.rightText = "3-5天";
                    break;
                case "4":
                    mAllDetailBean.rightText = "1周";
                    break;
                case "5":
                    mAllDetailBean.rightText = "1-2周";
                    break;
                case "6":
                    mAllDetailBean.rightText = "2-3周";
                    break;
                case "7":
                    mAllDetailBean.rightText = "1月";
                    break;
                case "8":
                    mAllDetailBean.rightText = "1-2月";
                    break;
            }
            mListDatas.add(mAllDetailBean);

            //所在地区
            mAllDetailBean = new AllDetailBean();
            mAllDetailBean.leftText = "所在地区";
            // Province and city are joined with one space, and string concatenation renders a null
            // part as the text null.
            mAllDetailBean.rightText = productDetailInfo.getProvince() + " " + productDetailInfo.getCity();
            mListDatas.add(mAllDetailBean);


        }
        return mListDatas;
    }

    /**
     * Makes one banner item per image URL and uses the same string for both picture and link, so
     * two images give two items. The CALLBACK_GY_DETAIL_BANNER event is posted on every call after
     * isBanner has been updated, including when the list comes back empty.
     */
    public List<BannerBean> getBannerData() {
        List<BannerBean> bannerBeenList = new ArrayList<>();
        if (productDetailInfo != null) {
            List<String> bannerList = productDetailInfo.getImages();
            LogUtil.e("供应详情banner中的数据 = ", GsonUtils.toJson(bannerList));
            if (bannerList != null && bannerList.size() > 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    BannerBean bean = new BannerBean();
                    bean.title = "h5";
                    bean.pic = bannerList.get(i);
                    bean.url = bannerList.get(i);
                    bannerBeenList.add(bean);
                }
                isBanner = true;
            }else {
                isBanner = false;
            }
        }else{
            isBanner = false;
        }
        EventBus.getDefault().post(new EventCenter<>("CALLBACK_GY_DETAIL_BANNER"));//供应详情回调
        return bannerBeenList;
    }


    public void loadDatas() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI() + ","+productId);
        // Only code "20000" counts as success. Then the whole response is cached as JSON under
        // details_product, its retval becomes productDetailInfo, and the activity is told to
        // initialise. Any other code, like a network failure, only dismisses the progress dialog
        // and leaves productDetailInfo as it was.
        MBRetrofitClient.getInstance().GetProductDetailInfo( PreferenceManager.getInstance().getCurrentSNAPI(),productId).enqueue(new MBJsonCallback<GetProductDetailInfo>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(GetProductDetailInfo getProductDetailInfo) {
                ProgressDialogUtils.dismiss();
                String code = getProductDetailInfo.getCode();
                String msg = getProductDetailInfo.getMsg();
                if ("20000".equals(code)) {
                    String jsonString = GsonUtils.toJson(getProductDetailInfo);
                    LogUtil.json("供应详情的数据 = ", jsonString);
                    ACache.get(productDetailActivity).put("details_product", jsonString);
                    productDetailInfo = getProductDetailInfo.getRetval();
                    productDetailActivity.initData();
                }
            }

            @Override
            public void onFailure(Call<GetProductDetailInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
            }
        });
    }

    public ProductDetailInfo getProductDetailInfo() {
        return this.productDetailInfo;
    }


    /**
     * Sends the id of the loaded detail, so a successful loadDatas must come first. If
     * productDetailInfo is still null, the call throws before any request is made.
     */
    public void deleteProduct() {
        MBRetrofitClient.getInstance().goodsDelete(PreferenceManager.getInstance().getCurrentSNAPI(), productDetailInfo.getId()).enqueue(new MBJsonCallback<BaseResponse>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(productDetailActivity);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // On code 20000 the success message is shown, DelectProductEvent and
                // delete_data_list let other screens drop the item, and the detail screen closes.
                // Any other code shows the server message as an error.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(productDetailActivity, msg);
                    EventBus.getDefault().post(new DelectProductEvent());
                    EventBus.getDefault().post(new EventCenter<>("delete_data_list"));
                    productDetailActivity.finish();
                } else {
                    ToastUtils.showError(productDetailActivity, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(productDetailActivity, t);
            }
        });
    }

    //查询用户是否关注过供应
    public void queryFollowStatus(String good_id) {
        // The follow status reaches the screen only as the payload of query_follow_goods_status.
        // Server errors and network failures are only logged, so no event is posted for them.
        MBRetrofitClient.getInstance().queryGoodsFollowStatus(good_id)
                .enqueue(new MBJsonCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        super.onSuccess(responseBody);
                        try {
                            String string = responseBody.string();
                            LogUtil.e("查询用户是否关注供应", string);

                            // The body is expected to hold a status object keyed by goods id, e.g.
                            // {"status":{"42":1}} with good_id 42 gives 1. optInt yields 0 when
                            // that key is missing or not numeric. A body without a status object
                            // makes jsonStatus null; the resulting exception is caught and
                            // printed, and no event is posted.
                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject jsonStatus = jsonObject.optJSONObject("status");
                            int status = jsonStatus.optInt(good_id);
                            LogUtil.e("status", status);

                            EventBus.getDefault().post(new EventCenter<>("query_follow_goods_status",status));//查询供应是否已关注成功


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        super.onError(error);
                        LogUtil.e("查询用户是否关注供应失败", error.getError().message);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {//查询供应关注状态失败
                        super.onFailure(call, e);
                        LogUtil.e("查询用户是否关注供应失败", e.getMessage());
                    }
                });
    }


    //关注供应
    public void doFollowGoods(String goodsId) {
        // onStart shows the progress dialog before the request is sent. Success and server error
        // both dismiss it, and only success posts do_follow_goods.
        MBRetrofitClient.getInstance().doFollowGoods(goodsId)
                .enqueue(new MBJsonCallback<FollowStatusResponse>() {
                    @Override
                    public void onSuccess(FollowStatusResponse followStatusResponse) {
                        ProgressDialogUtils.dismiss();
                        LogUtil.e("关注供应成功", GsonUtils.toJson(followStatusResponse));
                        EventBus.getDefault().post(new EventCenter<>("do_follow_goods"));
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        super.onError(error);
                        ProgressDialogUtils.dismiss();
                        LogUtil.e("关注供应失败", error.getError().message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(productDetailActivity);
                    }

                });
    }

    /**
     * Removes the follow on a goods item. The dialog shown in onStart is dismissed on success,
     * server error and network failure, and only success posts event_cancel_follow_goods.
     */
    public void cancelInquiryCollects(String goodsId) {
        MBRetrofitClient.getInstance().cancelGoodsCollects(goodsId)
                .enqueue(new MBJsonCallback<FollowStatusResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(productDetailActivity);
                    }

                    @Override
                    public void onSuccess(FollowStatusResponse response) {
                        super.onSuccess(response);
                        ProgressDialogUtils.dismiss();

                        LogUtil.e("取消关注成功", GsonUtils.toJson(response));
                        EventBus.getDefault().post(new EventCenter<>("event_cancel_follow_goods"));
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        super.onError(error);
                        ProgressDialogUtils.dismiss();
                        LogUtil.e("取消关注出错", error.getError().message);
                    }

                    @Override
                    public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        LogUtil.e("取消关注失败", t.getMessage());
                        ProgressDialogUtils.dismiss();
                    }
                });
    }


}
