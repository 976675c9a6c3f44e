/*
 * Defines the View and Model interfaces for picking contacts. The Model loads the contact list,
 * creates a group from chosen user ids or adds them to an existing group, and reads a group back.
 * The View takes FriendInfo items through bindData and exposes its SideBar, contact ListView and
 * hint TextView.
 */
package com.lorderel.contactsapp.chat.mvp.contract;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.ContactsInfoResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.chat.view.SideBar;

import io.reactivex.Observable;

import java.util.List;

public interface ChoiceContactsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void bindData(List<FriendInfo> data);
        Activity getActivity();
        /**
         * The View hands out its widgets directly, so code that drives the index bar, the list and
         * the hint text works on the view's own instances.
         */
        SideBar getSideBar();
        ListView getLvContainer(); //通讯录
        TextView getHintView();
    }
    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<ContactsInfoResponse> getContactsList(String accessToken);

        /**
         * createGroup answers with a full ChatGroupResponse, but addGroupMembers answers only with
         * a StatusEntity. After adding members, the group can be read again through
         * getChatGroupData.
         */
        Observable<ChatGroupResponse> createGroup(String accessToken, String uids);

        Observable<StatusEntity> addGroupMembers(String accessToken, String groupId ,String uids);

        Observable<ChatGroupResponse> getChatGroupData(String accToken, String groupId);
    }
}
