/*
 * Defines the View and Model interfaces for managing a chat group's members. The Model reads the
 * group, removes members and hands over ownership, each as an Observable. The View receives the
 * resulting member list through bindData.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ChatGroupMembersContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        void bindData(List<ChatGroupMemberEntity> list);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<ChatGroupResponse> getChatGroupData(String accToken, String groupId);

        /**
         * All members to remove travel in the single uids String. The reply is only a
         * StatusEntity, and getChatGroupData is the only method here that returns group data
         * again.
         */
        Observable<StatusEntity> delChatGroupMembers(String token,String groupId,String uids);

        /**
         * The new owner is passed as one String, and the answer is again just a StatusEntity.
         */
        Observable<StatusEntity> changeGroupOwner(String token, String groupId, String newOwner);
    }
}
