/*
 * Loads the friend list for the friends screen, gives each entry an index letter, sorts the list
 * and shows it with a count. It also filters the list as the user types in the search box. The
 * constructor binds an empty adapter and starts the first request; refreshContact and a successful
 * delete rerun it and replace mData. Typing pushes a filtered list to the adapter without touching
 * mData, so the adapter may show a subset while mData stays whole. Clicks, long presses and the
 * letter bar map list rows to entries and allow for a header row when the list has one.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.LableActivity;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;
import com.lorderel.contactsapp.module.contacts.view.MyFriendListView;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.module.find.activity.NearbyActivity;
import com.lorderel.contactsapp.module.find.activity.RecommCircleListActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinComparator;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 描述：通讯录 好友数据加载 与 数据响应管理
 */
public class MyFriendListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SideBar.OnTouchingLetterChangedListener, TextWatcher {
    /**
     * View holding the ListView, count label and selection. Its mListView field is read directly
     * to count header rows.
     */
    private MyFriendListView mMyFriendListView;

    private Dialog mDialog;

    private ConListAdapter mAdapter;

    /**
     * Full sorted friend list from the last successful load; null until then. Filtering never
     * changes it and only swaps what the adapter shows.
     */
    private List<FriendInfo> mData;

    /**
     * The hosting activity, used to start screens, show dialogs and open local stores.
     */
    private Context mContext;

    public MyFriendListController(MyFriendListView myFriendListView, MyFriendListActivity myFriendListActivity) {
        mMyFriendListView = myFriendListView;
        mContext = myFriendListActivity;
        // mData is still null here, so the list stays empty until the load callback gives the
        // adapter data.
        mAdapter = new ConListAdapter(mContext, mData, true);
        mMyFriendListView.setAdapter(mAdapter);
        initContacts();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before any navigation.
        VdsAgent.onClick(this, v);
        // Each known id opens one screen, either by an explicit Intent or by an ARouter path. Ids
        // not listed do nothing.
        switch (v.getId()) {
            // 圈子列表
            case R.id.ll_contacts_circle:
                mContext.startActivity(new Intent(mContext, CircleSortActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "circle");
                break;
            // 搜索框
            case R.id.iv_search:
                Intent latIntent = new Intent(mContext, SingleSearchContactsActivity.class);
                latIntent.putExtra("type", "contacts");
                mContext.startActivity(latIntent);
                break;
            //添加好友
            case R.id.iv_new_contact:
                mContext.startActivity(new Intent(mContext, AddContactsSearchActivity.class));
                break;
            // 标签列表
            case R.id.ll_contacts_label:
                mContext.startActivity(new Intent(mContext, LableActivity.class));
                MobclickAgentEvents.actionEvent(mContext, "contacts", "lable");
                break;
            // 群组列表
            case R.id.ll_contacts_groups:
                // Screens reached by ARouter path receive the current session token as the "token"
                // string extra.
                ARouter.getInstance()
                        .build("/groupchat/chat_group_list")
                        .withString("token", PreferenceManager.getCurrentSNAPI())
                        .navigation();
                break;
            //附近的人
            case R.id.rl_find_nearfriends:
                Intent nearbyIntent = new Intent(mContext, NearbyActivity.class);
                mContext.startActivity(nearbyIntent);
                // Nearby and recommended-circle clicks are logged under the "find" category; the
                // other logged clicks use "contacts".
                MobclickAgentEvents.actionEvent(mContext, "find", "nearcontact");
                break;
            //推荐的圈子
            case R.id.rl_find_recommcircle:
                Intent recommIntent = new Intent(mContext, RecommCircleListActivity.class);
                mContext.startActivity(recommIntent);
                MobclickAgentEvents.actionEvent(mContext, "find", "recommcircle");
                break;
            // 推荐的好友
            case R.id.rl_find_recommfriends:
                ARouter.getInstance()
                        .build("/groupchat/local_contacts")
                        .withString("token", PreferenceManager.getCurrentSNAPI())
                        .navigation();
                break;

            default:
                break;
        }

    }


    /**
     * 加载我的关注好友
     */
    private void initContacts() {
        // The friend list is requested with the current session token; the log only echoes that
        // token.
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI() + "");
        ApiService apiService = MBRetrofitClient.getInstance();
        apiService.getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {

            @Override
            public void onStart() {
                // The progress dialog shown here is dismissed first thing in both onSuccess and
                // onFailure.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetMyFriendResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.getCode();
                String msg = data.getMsg();
                // Only code "20000" is treated as success. Other codes keep the current list and
                // toast the server message.
                if ("20000".equals(code)) {
                    mData = data.getRetval();
                    // Letters are set and the list sorted before the adapter gets it. Because the
                    // adapter receives the full list, a reload also drops any search filter that
                    // is showing.
                    if (null != mData && mData.size() > 0) {
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        mAdapter.updateListView(mData);
                        mMyFriendListView.setTv_num(mData.size());
                    } else {
                        // A null or empty retval still reaches the adapter, and the count is set
                        // to 0 without reading the list.
                        mAdapter.updateListView(mData);
                        mMyFriendListView.setTv_num(0);
                    }

                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // A failed call leaves mData and the shown list unchanged.
                ToastUtils.handleError(mContext, t);
            }
        });
    }


    /**
     * 根据备注或姓名生成首字母
     */
    private void initFirstLetter() {
        // For each entry, the first pinyin head character of its remark-or-name string becomes its
        // index letter. Example: head characters "ls" give "L", and a null or empty result keeps
        // the "#" default.
        for (int i = 0; i < mData.size(); i++) {
            String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname
                    ()));
            String sortString = "#";         //默认首字母为"#"
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mData.get(i).setFirst_letter(sortString.toUpperCase());      //首字母是英文字母，则保存
            } else {
                mData.get(i).setFirst_letter("#");      //首字母不为字母，则保存为#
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
            // The top markers select row 0. The section lookup below still runs for them, so a
            // found section would replace that selection.
            this.mMyFriendListView.setSelection(0);
        }
        //该字母首次出现的位置
        int position = mAdapter.getSectionForLetter(s);
        // Adapter index n becomes list row n + 1, which steps over the header row. For example, a
        // letter first found at adapter index 4 selects row 5. Only indices below count - 1 are
        // used.
        if (position != -1) {
            if (position < mAdapter.getCount() - 1) {
                mMyFriendListView.setSelection(position + 1);
            }
        }
    }

    // 搜索栏输入变化时过滤数据
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke filters again from the full mData, so removing characters widens the
        // result again.
        filterData(s.toString());
    }

    /**
     * 响应搜索框的过滤算法
     *
     * @param filterStr 搜索关键字
     */
    private void filterData(String filterStr) {
        // The whole list is logged as JSON on every keystroke. This runs before the null check, so
        // it also runs before the first load.
        LogUtil.e("filterData", GsonUtils.toJson(mData));
        // Before the first load there is nothing to filter, and the list is left as it is.
        if (mData == null) {
            return;
        }
        List<FriendInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the full list again, and the adapter then receives mData itself
            // rather than a copy.
            filterDateList = mData;
        } else {
            filterDateList.clear();
            // An entry matches when its real name or remark contains the query, or when its stored
            // first letter equals the query's first character upper-cased. Example: query "z"
            // keeps every entry filed under "Z", plus any entry whose name or remark contains "z".
            // Real name, first letter and remark must be non-null, since methods are called on
            // them.
            for (FriendInfo friendInfo : mData) {
                String name = friendInfo.getRealname();
                String remarkName = friendInfo.getRemark();
                if (name.contains(filterStr) || name.startsWith(filterStr) || (friendInfo.getFirst_letter().equals(filterStr.substring(0,
                        1).toUpperCase())) || remarkName.contains(filterStr) || remarkName.startsWith(filterStr) || (friendInfo
                        .getFirst_letter().equals(filterStr.substring(0, 1).toUpperCase()))) {
                    filterDateList.add(friendInfo);
                }
            }
        }
        // The count label shows the filtered size, not the size of mData.
        mAdapter.updateListView(filterDateList);
        mMyFriendListView.setTv_num(filterDateList.size());
    }

    /**
     * Only onTextChanged acts; this callback and afterTextChanged are required by TextWatcher and
     * left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the analytics agent first.
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // With a header, row 0 is ignored and row n shows entry n-1 of the adapter's current list,
        // which is the filtered list while a search is active. For example, row 2 opens adapter
        // entry 1. The upper bound is checked against the size of mData.
        if (mMyFriendListView.mListView.getHeaderViewsCount() > 0) {  // 有头部
            if (position > 0) {
                if (null != mData && mData.size() > 0 && position < mData.size() + 1) {
                    FriendInfo friendInfo = (FriendInfo) mAdapter.getData().get(position - 1);
                    intent.setClass(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", friendInfo.getFriend_uid());
                    mContext.startActivity(intent);
                }
            }
        } else {							 //没有头部
            // Without a header, the position indexes mData directly.
            if (null != mData && mData.size() > 0 && position < mData.size() + 1) {
                FriendInfo friendInfo = mData.get(position);
                intent.setClass(mContext, BusinessCardActivity.class);
                intent.putExtra("uid", friendInfo.getFriend_uid());
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * Returning false leaves the long press unconsumed, so the list can still show its context
     * menu after the uid is handed to the view.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same row mapping as onItemClick; the uid is read from the adapter's current list.
        if (mMyFriendListView.mListView.getHeaderViewsCount() > 0) {  // 有头部
            if (position > 0) {
                if (null != mData && mData.size() > 0 && position < mAdapter.getData().size() + 1) {
                    String friend_uid = ((FriendInfo) mAdapter.getData().get(position - 1)).getFriend_uid();
                    mMyFriendListView.setContextMenuListener(friend_uid);
                }
            }
        } else {							 //没有头部
            // Without a header, the position indexes the adapter's list directly and is bounded by
            // that list's size.
            if (null != mData && mData.size() > 0 && position < mAdapter.getData().size()) {
                String friend_uid = ((FriendInfo) mAdapter.getData().get(position)).getFriend_uid();
                mMyFriendListView.setContextMenuListener(friend_uid);
            }
        }


        return false;
    }


    // 删除联系人
    public void deleteContact(final String friend_uid) {
        // The server delete runs first. Only a "20000" reply triggers the reload and the local
        // cleanup below.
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
                    // The reload runs asynchronously, so the cleanup below happens while it is in
                    // flight. When it completes, it also clears any active search filter.
                    initContacts();
                    // All four local stores use the same prefixed id for the friend, so that
                    // prefix has to match how the entries were written.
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
                    // On any other code, nothing local is removed and the list is not reloaded.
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
     * Searches the full loaded list, not the filtered one, and returns the remark-or-name string
     * of the first uid match. It returns "" when nothing is loaded or nothing matches. friendUid
     * must be non-null.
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
     * Public entry point that reruns the full fetch. This replaces mData and clears any search
     * filter.
     */
    public void refreshContact() {
        initContacts();
    }
}
