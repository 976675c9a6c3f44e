/*
 * Defines the View and Model interfaces for a local contacts screen. The Model asks for the status
 * of friends given in one String and adds a single contact by phone and name. The View receives
 * LocalContactsEntity items through bindData.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendStatusResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.LocalContactsEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import java.util.List;

public interface LocalContactsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        void bindData(List<LocalContactsEntity> localContactsEntities);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        /**
         * All friends to check go in the one friends String, and a single FriendStatusResponse
         * answers for the whole set.
         */
        Observable<FriendStatusResponse> getContactsStatus(String accToken, String friends);

        Observable<StatusEntity> addContactsFriend(String token, String phone, String name);
    }
}
