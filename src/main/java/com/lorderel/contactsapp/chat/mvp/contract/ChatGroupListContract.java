/*
 * Defines the View and Model interfaces for a chat group list screen. The Model fetches the groups
 * as an Observable of ChatGroupEntity lists for a token and keyword, and the View shows a finished
 * list through bindData.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ChatGroupListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        void bindData(List<ChatGroupEntity> list);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        /**
         * The list arrives only as the Observable's emission, so a caller gets nothing until it
         * subscribes.
         */
        Observable<List<ChatGroupEntity>> getGroupList(String token, String keyword);
    }
}
