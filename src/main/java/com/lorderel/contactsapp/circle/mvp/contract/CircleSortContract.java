/*
 * Defines the MVP pair for browsing circles by category. It repeats the search contract's keyword
 * search, join, exit and my-circles calls, and adds categories, forums by id and topic, the user's
 * groups, and recommended circles. Each model call has a matching bind method on the view.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.Categorys;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GetMyGroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CircleSortContract {
    interface Model extends IModel {

        Observable<Categorys> getCategorys();

        /**
         * Forums are filtered by four string arguments: id, topic_id, type and sid.
         */
        Observable<ForumsResponse> getForums(String id, String topic_id, String type, String sid);

        Observable<GetMyGroupInfo> getGroups(String muid);

        Observable<ForumsResponse> getForumsAboutKey(String key, String type);

        Observable<CircleStatusResponse> exitCircle(String muid, String fid);

        Observable<MemberResponse> joinCircle(String muid, String fid);

        Observable<MyForumsResponse> getMyForums(String muid);

        /**
         * Here recommended circles come back as a ForumsResponse and are bound through
         * bindRecommendCircleData. CircleIndexContract uses a CircleListResponse instead.
         */
        Observable<ForumsResponse> getRecommendCircleData(Map<String, String> params);
    }

    interface View extends IView {
        void bindGroups(GetMyGroupInfo groupInfo);

        void bindCategorys(Categorys categorys);

        void bindForums(ForumsResponse forums);

        /**
         * This overload of bindForums also carries the search type, like the search contract. The
         * one-argument form above has no type.
         */
        void bindForums(ForumsResponse forums, String type);

        void bindCircle(MemberResponse member);

        void bindMyForums(List<String> forumsId, List<String> forumsName);

        void bindRecommendCircleData(ForumsResponse forums);

        Activity getActivity();
    }
}
