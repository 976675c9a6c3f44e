/*
 * Fetches banner data for three places in the app and delivers each result over EventBus instead
 * of returning it. The three requests share one endpoint and differ only in the position parameter
 * and the event tag. Position 1 posts MAIN_BANNER, 2 posts FIND_BANNER and 3 posts
 * DY_BANNER_PAGER, each carrying the BannerResponse. Failures and non-success codes are only
 * logged, so subscribers hear nothing in those cases.
 */
package com.lorderel.contactsapp.module.account.request;

import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseCallBack;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取广告轮播图数据
 */

public class MarketRequest extends BaseRequest {



    public MarketRequest(){

    }

    /**
     * 请求动态页→市场轮播图数据
     */
    public void requestBannerData() {

        // Each call creates a fresh ApiService proxy from the base Retrofit instance.
        ApiService apiService = getRetrofit().create(ApiService.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Position 1 selects this banner set; the other methods send 2 and 3.
        paramsMap.put("position", 1);
        apiService.requestBanner(paramsMap).enqueue(new BaseCallBack<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                // Only code 20000 is posted; other codes are logged together with the full
                // response.
                if (response.code == 20000){
                    // All three banner events carry the same BannerResponse type, so only the tag
                    // string tells this result apart from the others.
                    EventBus.getDefault().post(new EventCenter<>("MAIN_BANNER", response));
                    LogUtil.json("获取动态页面广告成功",GsonUtils.toJson(response));

                }else {
                    LogUtil.e("获取动态页面广告失败",GsonUtils.toJson(response));
                }
            }

            // A transport failure is only logged, and no event is posted.
            @Override
            public void onFailure(String msg) {
                LogUtil.e("获取动态页面广告失败",msg);
            }
        });

    }

    /**
     * 请求发现页→市场轮播图数据
     */
    public void requestFindBannerData() {

        ApiService apiService = getRetrofit().create(ApiService.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Position 2 with tag FIND_BANNER; otherwise identical to requestBannerData.
        paramsMap.put("position", 2);
        apiService.requestBanner(paramsMap).enqueue(new BaseCallBack<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                if (response.code == 20000){
                    EventBus.getDefault().post(new EventCenter<>("FIND_BANNER", response));
                    LogUtil.json("获取发现页面广告成功",GsonUtils.toJson(response));

                }else {
                    LogUtil.e("获取发现页面广告失败",GsonUtils.toJson(response));
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.e("获取发现页面广告失败",msg);
            }
        });

    }

    /**
     * 请求：动态页列表→广告
     */
    public void requestPageBannerData() {

        ApiService apiService = getRetrofit().create(ApiService.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Position 3 with tag DY_BANNER_PAGER, the same response handling as the other two.
        paramsMap.put("position", 3);
        apiService.requestBanner(paramsMap).enqueue(new BaseCallBack<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                if (response.code == 20000){
                    EventBus.getDefault().post(new EventCenter<>("DY_BANNER_PAGER", response));
                    LogUtil.json("获取动态页面列表广告成功",GsonUtils.toJson(response));

                }else {
                    LogUtil.e("获取动态页面列表广告失败",GsonUtils.toJson(response));
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.e("获取动态页面列表广告失败",msg);
            }
        });

    }

}
