/*
 * Loads the signed-in user's friends and turns them into letter-tagged, pinyin-sorted rows for a
 * sticky list with a side letter bar and a search box. It then acts on the chosen friends when the
 * confirm view is tapped. The constructor starts the request at once, and the async callback fills
 * mSortBean and creates mAdapter, so letter jumps, filtering and sending all depend on that
 * callback having run. The type string given at construction picks the confirm action: "1" sends
 * mSendValue as a text message to each selected friend and posts a batch invite, "2" sends the
 * file at mSendValue as an image message, and "3" hands the selection back through the event bus
 * and an activity result.
 */
package com.lorderel.contactsapp.module.common.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.entity.ContactLetterBean;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.adapter.StickyListAdapter;
import com.lorderel.contactsapp.module.common.view.SelectFriendView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinComparator2;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class SelectFriendController implements View.OnClickListener, SideBar.OnTouchingLetterChangedListener, TextWatcher {
    public SelectFriendActivity mContext;
    private SelectFriendView mSelectFriendView;

    /**
     * The list currently shown: after loading it is the same list object as mSortBean, and after a
     * search it is the filtered list.
     */
    private List<ContactLetterBean> mSortBeanCurrent;
    /**
     * Every loaded friend as a sorted row; each filter pass starts again from this full list, so
     * searches never narrow cumulatively.
     */
    private List<ContactLetterBean> mSortBean;
    private List<FriendInfo> mData;
    private String mSendValue;
    private String type;
    private Handler handler;
    private StickyListAdapter mAdapter;
    private ArrayList<String> selectIds;

    /**
     * Set this before the friend list arrives, because initData reads it only once, when it builds
     * the adapter.
     */
    public void setSelectIds(ArrayList<String> selectIds) {
        this.selectIds = selectIds;
    }

    public SelectFriendController(SelectFriendView mSelectFriendView, SelectFriendActivity mContext, String sendValue, String type) {
        this.mSelectFriendView = mSelectFriendView;
        this.mContext = mContext;
        handler = new Handler();
        mSendValue = sendValue;
        this.type = type;
        initContacts();

    }





    private void initContacts() {
        Log.i("loadDatas", PreferenceManager.getCurrentSNAPI() + "");
        // Fetches the friend list for the current user key; the progress dialog shown on start is
        // dismissed on both success and failure.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getCurrentSNAPI())
                .enqueue(new MBJsonCallback<GetMyFriendResponse>() {

                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetMyFriendResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only the response code "20000" counts as success; any other code shows
                        // the server message and leaves the list unbuilt.
                        if ("20000".equals(code)) {
                            mData = response.getRetval();
                            initData( mData);
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }

                });
    }


    /**
     * Builds one ContactLetterBean per friend in two passes: the first fills the list with empty
     * beans so the second can fill index i from friend i. A null list returns early, leaving
     * mAdapter null so the letter bar and the search do nothing.
     */
    private void initData(List<FriendInfo> mData) {
        if (mData==null){
            return;
        }
        mSortBean = new ArrayList<ContactLetterBean>();
        for (FriendInfo user : mData) {

            mSortBean.add(new ContactLetterBean());
        }

        for (int i = 0; i < mData.size(); i++) {
            //汉字转换成拼音
            mSortBean.get(i).setNickname(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
            mSortBean.get(i).setmIcon(mData.get(i).getAvatar());
            mSortBean.get(i).setmType(mData.get(i).getSupply_type() + "");
            mSortBean.get(i).setmPostion(mData.get(i).getPosition());
            mSortBean.get(i).setmCompany(mData.get(i).getCompany());
            // Chat usernames are the friend uid with the "renmai" prefix, e.g. uid 57 becomes
            // "renmai57"; both send methods build recipients the same way.
            mSortBean.get(i).setmUsername("renmai" + mData.get(i).getFriend_uid());
            // The section letter is the first pinyin head char of the display name (remark or real
            // name, as returned by getRemarkString), uppercased. Head chars "zs" give "Z", while
            // an empty result or a first char outside A to Z, such as a digit, gives "#".
            String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
            String sortString = null;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mSortBean.get(i).setLetter(sortString.toUpperCase());
            } else {
                mSortBean.get(i).setLetter("#");
            }
        }
        // Sorted once, after all rows are filled; mSortBeanCurrent then refers to this same list
        // object, not a copy.
        Collections.sort(mSortBean, new PinyinComparator2());
        mSortBeanCurrent = mSortBean;

        // The adapter is created only when there is at least one friend; with none, mAdapter stays
        // null and setNull(false) is passed to the view.
        if (mSortBean != null && mSortBean.size() > 0) {
            mAdapter = new StickyListAdapter(mContext, mSortBean, mContext.datas, true);
            mAdapter.setSelectedIds(selectIds);
            mSelectFriendView.setAdapter(mAdapter);
            mSelectFriendView.setNull(true);
        } else {
            mSelectFriendView.setNull(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                mContext.finish();
                break;
            case R.id.selected_num:

                // The confirm action depends on type; any other value does nothing.
                if ("1".equals(type)) {
                    ProgressDialogUtils.create(mContext, "正在发送...");
                    sendCardInfo();
                } else if ("2".equals(type)) {
                    ProgressDialogUtils.create(mContext, "正在发送...");
                    sendPicture(mSendValue);
                } else if ("3".equals(type)) {//邀请进群
                    // Type "3" reads the adapter's selection and posts it under tag
                    // "event_tag_member", then returns RESULT_OK with an intent that carries no
                    // extras.
                    List<ContactLetterBean> selectData = mAdapter.getSelectData();
                    EventBusManager.getInstance().post(new EventCenter<List<ContactLetterBean>>("event_tag_member", selectData));
                    Intent intent = new Intent();
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }

                break;

        }
    }

    @Override
    public void onTouchingLetterChanged(String str) {
        //该字母首次出现的位置
        if ("↑".equals(str) || "☆".equals(str)) {
            // The "↑" and "☆" entries scroll to the top; the lookup below still runs for them and
            // moves the list again only if the adapter has a section for that symbol.
            mSelectFriendView.setSelection(0);
        }
        if (mAdapter == null) {
            return;
        }
        int position = mAdapter.getSectionForLetter(str);
        // A section index of -1, or any index at or beyond getCount(), is ignored.
        if (position != -1 && position < mAdapter.getCount()) {
            mSelectFriendView.setSelection(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
        filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * @param content
     * @描述 描述 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String content) {
        // There is nothing to filter until the friend list has loaded and the adapter exists.
        if (mSortBean == null || mAdapter == null) {
            return;
        }

        List<ContactLetterBean> list = new ArrayList<>();

        // 如果搜索框内容为空，就恢复原始数据
        if (TextUtils.isEmpty(content)) {
            // Empty text restores the full sorted list itself, not a copy.
            list = mSortBean;
        } else {
            //清空用于过滤的集合
            list.clear();
            for (ContactLetterBean city : mSortBean) {
                String name = city.getNickname();
                // A row matches if its name contains the text or its section letter equals the
                // text's first character uppercased, so typing "z" keeps every "Z" row plus any
                // name containing "z".
                if (name.contains(content) || name.startsWith(content)
                        || city.getLetter().equals(content.substring(0, 1).toUpperCase())) {
                    list.add(city);
                }
            }
        }
        // 通知适配器更新列表
        mSortBeanCurrent = list;
        mAdapter.updateListView(list);
    }

    /**
     * Sends mSendValue as a text message to each selected uid and builds a comma list of the same
     * uids, which goes to batchInvite after the loop.
     */
    public void sendCardInfo() {
        List<String> selectedMap = mAdapter.getSelectedMap();
        final int size = selectedMap.size();
        String fids = "";
        for (int i = 0; i < size; i++) {
            EMMessage message = EMMessage.createTxtSendMessage(mSendValue,
                    "renmai" + selectedMap.get(i));
            // Each uid is followed by a comma, so uids 12 and 34 give "12,34,".
            fids = fids + selectedMap.get(i) + ",";
            EMClient.getInstance().chatManager().sendMessage(message);
            // The last iteration dismisses the dialog, shows the success toast and schedules the
            // page to close 2000 ms later; batchInvite still runs once the loop ends.
            if (i == size - 1) {
                ProgressDialogUtils.dismiss();
                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.finish();
                    }
                }, 2000);
            }
        }
        batchInvite(fids);
    }

    /**
     * 人脉添加人
     *
     * @param fuids
     */
    public void batchInvite(String fuids) {
        // Skipped when the activity has no fid; a successful result is ignored and only an error
        // message is shown.
        if (TextUtils.isEmpty(mContext.fid)) {
            return;
        }
        MBRetrofitClient.getInstance().batchInvite(PreferenceManager.getCurrentSNAPI(), mContext.fid, fuids).enqueue(new MBJsonCallback<StatusEntity>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtils.showShort(mContext, errorResponse.getError().message);
            }

            @Override
            public void onSuccess(StatusEntity entity) {

            }
        });

    }

    /**
     * Same flow as sendCardInfo, but each message is an image message built from the file path,
     * and there is no batch invite.
     */
    private void sendPicture(String path) {
        final List<String> selectedMap = mAdapter.getSelectedMap();
        final int size = selectedMap.size();
        for (int i = 0; i < selectedMap.size(); i++) {

            EMMessage message = EMMessage.createImageSendMessage(path, false,
                    "renmai" + selectedMap.get(i));

            EMClient.getInstance().chatManager().sendMessage(message);
            if (i == size - 1) {
                ProgressDialogUtils.dismiss();
                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.finish();
                    }
                }, 2000);
            }
        }

    }
}
