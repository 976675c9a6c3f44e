/*
 * Defines the View and Model interfaces for a group detail screen. The View takes the group
 * entity, its member list and the raw ChatGroupResponse through three separate bind methods. The
 * Model reads the group and sends leave and destroy requests, each keyed by an access token and
 * group id.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import java.util.List;

public interface GroupInfoContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        void bindData(ChatGroupEntity entity);
        void bindMembers(List<ChatGroupMemberEntity> entityList);
        /**
         * This one receives the whole response, while bindData and bindMembers take a single
         * entity and a member list instead.
         */
        void bindResponse(ChatGroupResponse entity);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<ChatGroupResponse> getChatGroupData(String accToken, String groupId);

        /**
         * Leaving and destroying both yield only a StatusEntity, so neither call returns the
         * group's state afterwards.
         */
        Observable<StatusEntity> leaveGroup(String accToken, String groupId);
        Observable<StatusEntity> destroyGroup(String accToken, String groupId);
    }
}
