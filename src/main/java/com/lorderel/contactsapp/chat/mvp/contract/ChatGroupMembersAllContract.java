/*
 * Defines the View and Model interfaces for a screen that shows every member of one chat group.
 * The Model returns the whole group response for a token and group id, and the View is handed only
 * a member list through bindData.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ChatGroupMembersAllContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        /**
         * The View takes member entities while the Model emits a ChatGroupResponse, so the list
         * has to be taken from that response before it is bound here.
         */
        void bindData(List<ChatGroupMemberEntity> list);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<ChatGroupResponse> getChatGroupData(String accessToken, String groupId);
    }
}
