/*
 * Loads the signed-in user's friend list from the server, gives each friend an index letter, sorts
 * the list and passes it to a list adapter and a count label on the contacts screen. The
 * constructor binds an empty adapter and starts the first request. Each later refresh, from
 * refreshContact or after a successful delete, reruns the same request and replaces mData with the
 * new response. Row clicks and long presses read from mData and treat the first list row as a
 * header. The side letter bar scrolls by adapter sections, and the header buttons open other
 * screens.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.AccessListActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleAddressListActivity;
import com.lorderel.contactsapp.module.contacts.activity.ColleagueListActivity;
import com.lorderel.contactsapp.module.contacts.activity.GroupListActivity;
import com.lorderel.contactsapp.module.contacts.activity.LableActivity;
import com.lorderel.contactsapp.module.contacts.activity.MyContactFragment;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.contacts.activity.NewFriendsMsgActivity;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;
import com.lorderel.contactsapp.module.contacts.view.MyContactListView;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinComparator;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 描述：我的联系人的响应式操作
 */
public class MyContactListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SideBar.OnTouchingLetterChangedListener {

    /**
     * View that receives the adapter, the friend count, list selection changes and the
     * long-pressed friend's uid.
     */
    private MyContactListView mMyContactListView;

    private Dialog mDialog;

    private ConListAdapter mAdapter;

    /**
     * Sorted friend list from the last successful load. It is null until the first response
     * arrives, and each reload replaces it as a whole rather than merging into it.
     */
    private List<FriendInfo> mData;

    /**
     * Activity of the fragment, taken once at construction, so the fragment must already be
     * attached. It is used to start screens, show dialogs and open local stores.
     */
    private Context mContext;

    /**
     * The adapter is created while mData is still null, so the list starts empty and fills only
     * when the load callback calls updateListView.
     */
    public MyContactListController(MyContactListView myContactListView, MyContactFragment myContactFragment) {
        mMyContactListView = myContactListView;
        mContext = myContactFragment.getActivity();
        mAdapter = new ConListAdapter(mContext, mData, true);
        mMyContactListView.setAdapter(mAdapter);
        initContacts();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before any navigation runs.
        VdsAgent.onClick(this, v);
        // Each known id starts one screen, and most also log a "contacts" analytics event. Ids not
        // listed do nothing.
        switch (v.getId()) {
            // 好友 跳转到好友列表页
            case R.id.iv_friend:
                Intent intent = new Intent(mContext, MyFriendListActivity.class);
                mContext.startActivity(intent);
                break;
            // 新的朋友 跳转到新的朋友页
            case R.id.ll_newfriend:
                mContext.startActivity(new Intent(mContext, NewFriendsMsgActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "newcontact");
                break;
            // 添加新朋友 跳转到添加朋友页面
            case R.id.iv_new_contact:
                mContext.startActivity(new Intent(mContext, AddContactsSearchActivity.class));
                break;
            // 查找 跳转到搜索页
            case R.id.iv_search:
                Intent latIntent = new Intent(mContext, SingleSearchContactsActivity.class);
                latIntent.putExtra("type", "contacts");
                mContext.startActivity(latIntent);
                break;
            // 标签 跳转到标签页面
            case R.id.ll_contacts_label:
                mContext.startActivity(new Intent(mContext, LableActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "lable");
                break;
            // 圈子 跳转到圈子列表页面
            case R.id.ll_contacts_circle:
                mContext.startActivity(new Intent(mContext, GroupListActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "circle");
                break;
            // 我的同事 跳转到同事列表页面
            case R.id.ll_mycolleague:
                mContext.startActivity(new Intent(mContext, ColleagueListActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "colleage");
                break;
            // 最近访问 跳转到最近访问页面
            case R.id.ll_lastvist:
                mContext.startActivity(new Intent(mContext, AccessListActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "access");
                break;
            // 通讯录 跳转到通讯录页面
            case R.id.ll_circleaddress:
                mContext.startActivity(new Intent(mContext, CircleAddressListActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "myaddcontact");
                break;
            default:
                break;
        }

    }


    /**
     * 加载我的联系人
     */
    private void initContacts() {
        // The request carries the current session token from PreferenceManager; the log only
        // echoes it.
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI() + "");
        ApiService apiService = MBRetrofitClient.getInstance();
        apiService.getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {

            @Override
            public void onStart() {
                // Shows a progress dialog for the request. Both onSuccess and onFailure dismiss it
                // as their first step.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetMyFriendResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.getCode();
                String msg = data.getMsg();
                // Only code "20000" counts as success. Any other code keeps the old list and
                // toasts the server message.
                if ("20000".equals(code)) {
                    mData = data.getRetval();
                    // Letters are set and the list is sorted before the adapter receives it, so
                    // the list is shown already ordered and tagged.
                    if (null != mData && mData.size() > 0) {
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        mAdapter.updateListView(mData);
                        mMyContactListView.setTv_num(mData.size());
                    } else {
                        // A null or empty retval is still handed to the adapter. The count is set
                        // to 0 directly rather than read from a possibly null list.
                        mAdapter.updateListView(mData);
                        mMyContactListView.setTv_num(0);
                    }

                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // A failed call leaves mData and the shown list as they were.
                ToastUtils.handleError(mContext, t);
            }
        });
    }


    /**
     * 根据备注或姓名生成首字母
     */
    private void initFirstLetter() {
        // For each entry, the display string is the remark or real name as chosen by
        // StringUtils.getRemarkString. Its pinyin head characters are computed, and only the first
        // one is kept, upper-cased. Example: head characters "zs" give "Z"; a result starting with
        // "3", or a null or empty result, gives "#".
        for (int i = 0; i < mData.size(); i++) {
            String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
            String sortString = "#";
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mData.get(i).setFirst_letter(sortString.toUpperCase());
            } else {
                mData.get(i).setFirst_letter("#");
            }
        }
    }


    /**
     * 外部拼音查找触发的相应方法
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //滚动到顶部
        if ("↑".equals(s) || "☆".equals(s)) {
            // The top markers jump to row 0. The section lookup below still runs for them too, so
            // a found section would replace that selection.
            this.mMyContactListView.setSelection(0);
        }
        //该字母首次出现的位置
        int position = mAdapter.getSectionForLetter(s);
        // -1 means the letter has no section, and positions at or past the adapter count are
        // ignored. Unlike the friend list screen, no header offset is added here.
        if (position != -1) {
            if (position < mAdapter.getCount()) {
                mMyContactListView.setSelection(position);
            }
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the analytics agent first.
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // Row 0 is skipped, and rows 1..size map to mData[0..size-1]. For example, row 3 opens the
        // card of mData[2]. Clicks before the first load, or on an empty list, do nothing.
        if (position > 0 && null != mData && mData.size() > 0 && position < mData.size() + 1) {
            FriendInfo friendInfo = mData.get(position - 1);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", friendInfo.getFriend_uid());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same row-to-entry mapping as onItemClick, and passes the chosen friend's uid to
        // the view's context-menu hook.
        if (position > 0 && null != mData && mData.size() > 0 && position < mData.size() + 1) {
            String friend_uid = mData.get(position - 1).getFriend_uid();
            mMyContactListView.setContextMenuListener(friend_uid);
        }
        // Returning false leaves the long press unconsumed, so the list can still go on to show
        // its context menu.
        return false;
    }

    /**
     * Deletes the friend on the server. Only a "20000" reply triggers the reload and the local
     * cleanup. friend_uid is final because the callback reads it.
     */
    public void deleteContact(final String friend_uid) {
        ApiService apiService = MBRetrofitClient.getInstance();
        apiService.delete(PreferenceManager.getInstance().getCurrentSNAPI(), friend_uid).enqueue(new MBJsonCallback<GetDeleteResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetDeleteResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.getCode();
                String msg = data.getMsg();
                if ("20000".equals(code)) {
                    // initContacts is asynchronous, so the local stores below are cleared while
                    // the reload is still in flight.
                    initContacts();
                    // The chat conversation, invite messages, user table and friend store all use
                    // the same prefixed id, so that prefix has to match how those entries were
                    // written.
                    EMClient.getInstance().chatManager().deleteConversation("renmai"+friend_uid,true);
                    InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(mContext);
                    inviteMessgeDao.deleteMessage("renmai" + friend_uid);
                    new UserDao(mContext).deleteContact("renmai" + friend_uid);
                    DbService.getInstance(mContext).deleteFriend("renmai"+friend_uid);
                    ContactsUtils.reflashContact(mContext);
                    // Posts ContactEvent so any EventBus subscriber can react to the removal.
                    EventBus.getDefault().post(new ContactEvent());
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetDeleteResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
            }
        });
    }


    /**
     * Searches the loaded list in order for friendUid and returns the remark-or-name string of the
     * first match. It returns "" when nothing is loaded or nothing matches. friendUid must be
     * non-null, because equals is called on it.
     */
    public String getFriendRemark(String friendUid) {
        if (null != mData && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (friendUid.equals(mData.get(i).getFriend_uid())) {
                    return StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname());
                }
            }
        }
        return "";
    }

    /**
     * Public entry point that reruns the full fetch, with its progress dialog, and replaces mData.
     */
    public void refreshContact() {
        initContacts();
    }
}
