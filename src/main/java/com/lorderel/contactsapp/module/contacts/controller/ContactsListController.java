/*
 * Loads the current user's friend list from the server and shows it through the list adapter. Each
 * friend gets an index letter taken from the pinyin initial of its remark or real name, and the
 * list is sorted before display. The same controller handles the screen's events: a side-bar
 * letter jumps to that section, a tap opens the friend's business card, and a long press hands the
 * friend uid to the view's context menu. deleteContact removes a friend on the server and then
 * reloads everything. mData holds the last fetched list, and the item handlers index into it by
 * list position.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.ContactsListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;
import com.lorderel.contactsapp.module.contacts.view.ContactsListView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ContactsListController implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SideBar.OnTouchingLetterChangedListener {

    private ContactsListView mContactsView;
    private ContactsListActivity mContext;
    private ConListAdapter mAdapter;
    /**
     * Null until the first fetch succeeds, and replaced rather than edited on each reload. Item
     * handlers read it by adapter position, so it must keep the same order as the adapter's list.
     */
    private List<FriendInfo> mData;

    public ContactsListController(ContactsListView contactsView, ContactsListActivity context) {
        this.mContactsView = contactsView;
        this.mContext = context;
        // The adapter is built while mData is still null and gets its rows later through
        // updateListView.
        mAdapter = new ConListAdapter(mContext, mData, true);
        mContactsView.setAdapter(mAdapter);
        // Creating the controller starts a server request and shows a progress dialog at once.
        initContacts();
}

    private void initContacts() {
        // The request is keyed by the stored getCurrentSNAPI value, and its results arrive later
        // in the callbacks below.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetMyFriendResponse response) {
                ProgressDialogUtils.dismiss();
                String errorCode = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(errorCode)) {
                    mData = response.getRetval();
                    if (mData != null && mData.size() > 0) {
                        // Letters are set before the sort and the adapter update, so every item
                        // carries its index letter when it is ordered and shown.
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        mAdapter.updateListView(mData);
                        mContactsView.setTv_num(mData.size());
                    } else {
                        // A null or empty result clears the list and resets the count to 0.
                        mData = new ArrayList<>();
                        mAdapter.updateListView(mData);
                        mContactsView.setTv_num(0);
                    }
                } else {
                    // Any code other than "20000" only shows the server message, and the list
                    // already on screen stays as it was.
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // On a transport failure the dialog is closed and the throwable goes to
                // ToastUtils, and the list stays unchanged.
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * For each friend, the display name from getRemarkString is turned into pinyin head characters
     * and the first one is upper-cased. Only A–Z is kept, and anything else becomes "#". For
     * example, "zs" gives "Z", while an empty result or one starting with "8" gives "#". The
     * caller must make sure mData is not null.
     */
    private void initFirstLetter() {
        for (int i = 0; i < mData.size(); i++) {

            String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
            String first = "#";
            if (pinyin != null && pinyin.length() > 0)
                first = pinyin.substring(0, 1).toUpperCase();
            if (first.matches("[A-Z]"))
                mData.get(i).setFirst_letter(first.toUpperCase());
            else
                mData.get(i).setFirst_letter("#");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A result of -1 means no section exists for the letter, and positions at or past the
        // adapter count are also ignored, so the scroll stays where it is.
        int position = mAdapter.getSectionForLetter(s);

        if (position != -1) {
            // 如果滑动的字母索引有数据，就将ListView移动到相应位置
            if (position < mAdapter.getCount()) {
                mContactsView.setSelection(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        // Taps made before any data has loaded do nothing, and the position indexes mData
        // directly.
        if (null != mData && mData.size() > 0) {
            FriendInfo friendInfo = mData.get(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", friendInfo.getFriend_uid());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The uid is stored in the view for the context menu. Returning false leaves the long
        // press unconsumed so that the context menu can still open.
        String fuid = mData.get(position).getFriend_uid();
        mContactsView.setContextMenuListener(fuid);
        return false;
    }

    public void deleteContact(final String fuid) {

        MBRetrofitClient.getInstance().delete(PreferenceManager.getInstance().getCurrentSNAPI(), fuid).enqueue(new MBJsonCallback<GetDeleteResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetDeleteResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    // On success the list is fetched again from the server instead of being
                    // trimmed locally. The local record, keyed by "renmai" plus the uid, is then
                    // deleted.
                    initContacts();
                    UserDao dao = new UserDao(mContext);
                    dao.deleteContact("renmai" + fuid);
                    ContactsUtils.reflashContact(mContext);
                    // Subscribers elsewhere get a ContactEvent so they can refresh after the
                    // deletion.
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
     * Scans linearly and returns the display name of the first friend whose uid matches. It
     * returns "" when nothing is loaded or no uid matches. friend_uid must not be null, because
     * equals is called on it.
     */
    public String getFriendRemark(String friend_uid) {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (friend_uid.equals(mData.get(i).getFriend_uid())) {
                    return StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname());
                }
            }
        }
        return "";
    }

    /**
     * Public entry point for fetching the list again, with the same progress dialog and adapter
     * update as the first load.
     */
    public void refreshContact() {
        initContacts();
    }
}
