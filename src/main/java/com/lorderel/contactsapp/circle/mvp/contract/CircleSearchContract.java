/*
 * Defines the MVP pair for searching circles by keyword and type, joining or leaving a circle by
 * fid, and listing the user's own circles. The view binds the search results together with the
 * type that was searched, the member returned by a join, and the user's circles.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.Observable;

import java.util.List;

public interface CircleSearchContract {
    interface Model extends IModel {

        Observable<ForumsResponse> getForumsAboutKey(String key, String type);

        Observable<CircleStatusResponse> exitCircle(String muid, String fid);

        Observable<MemberResponse> joinCircle(String muid, String fid);

        Observable<MyForumsResponse> getMyForums(String muid);
    }

    interface View extends IView {
        /**
         * The type is passed back with the results, so the view can tell which search they answer.
         */
        void bindForums(ForumsResponse forums, String type);

        void bindCircle(MemberResponse member);

        /**
         * The view takes ids and names as two separate lists, not the MyForumsResponse that
         * getMyForums returns.
         */
        void bindMyForums(List<String> forumsId, List<String> forumsName);

        Activity getActivity();
    }
}
