/*
 * MVP contract for the Baike detail screen: the Model returns RxJava Observables for detail,
 * collect and follow-status calls, and the View takes the bound results.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeStatus;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：百科Fragment
 */
public interface BaikeContract {

    interface View extends IView{
        /**
         * BaikeModule casts this Activity to FragmentActivity to build RxPermissions, so
         * implementations need to return one.
         */
        Activity getActivity();

        void bindCatelogData(List catelogList);

        void bindBaikeData(BaikeDetailResponse baikeDetailResponse, List tabLayoutEntities);

        void followStatus(int response);
    }

    interface Model extends IModel{

        Observable<BaikeDetailResponse> getBaikeBasicInfo(String baikeId);

        Observable<BaikeDetailResponse> getBaikeInfo(String baikeId);

        /**
         * addCollect, delCollect and queryBaikeFollowStatus share the token and molId parameters
         * and the BaikeStatus result.
         */
        Observable<BaikeStatus> addCollect(String token, String molId);

        Observable<BaikeStatus> delCollect(String token, String molId);

        Observable<BaikeStatus> queryBaikeFollowStatus(String token, String molId);
    }
}
