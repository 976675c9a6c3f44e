/*
 * Drives the tag create/edit screen, which shows a list of tag members with a letter side bar.
 * addTag sends either a create or an edit request. If the adapter holds members, their uids are
 * then joined with commas and sent through addMemberToTag, and the activity only finishes with
 * RESULT_OK after that second call succeeds. loadData fetches a tag's members, shows the side bar
 * only when there are some, and assigns their index letters. deleteMemberFromTag removes a member
 * on the server first and then from the adapter.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.activity.CreateOrEditTagActivity;
import com.lorderel.contactsapp.module.contacts.adapter.TagMemberAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetMyLabletUserInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CreateOrEditTagController implements SideBar.OnTouchingLetterChangedListener {
    CreateOrEditTagActivity mContext;
    ListView lvContainer;
    SideBar mSideBar;
    TextView mTvLetter;
    public TagMemberAdapter mAdapter;

    /**
     * The constructor replaces this initial list with the caller's list, and loadData later swaps
     * in the fetched records.
     */
    public List<FriendInfo> mData = new ArrayList<>();

    public CreateOrEditTagController(CreateOrEditTagActivity context, List<FriendInfo> data, ListView lvContainer, SideBar sideBar, TextView tvLetter) {
        this.mData = data;
        this.mContext = context;
        this.lvContainer = lvContainer;
        this.mSideBar = sideBar;
        this.mTvLetter = tvLetter;
        mSideBar.setTextView(mTvLetter);
        mSideBar.setRatio(2);

        mAdapter = new TagMemberAdapter(mContext, mData, true);
        this.lvContainer.setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(this);
        // The side bar stays hidden until loadData returns a non-empty list.
        mSideBar.setVisibility(View.GONE);
    }

    public void addTag(String tag) {
        ProgressDialogUtils.create(mContext);
        // The create call is always built but is replaced by an edit call when the activity has a
        // non-empty id. Only the call that gets enqueued is sent, because a Retrofit Call does
        // nothing until it is executed.
        Call<MyLableInfo> observable = MBRetrofitClient.getInstance().addTag(tag);

        if (!TextUtils.isEmpty(mContext.id)) {
            observable = MBRetrofitClient.getInstance().editTag(mContext.id, tag);
        }
        observable.enqueue(new MBJsonCallback<MyLableInfo>() {
            @Override
            public void onSuccess(MyLableInfo response) {
                super.onSuccess(response);
                ProgressDialogUtils.dismiss();
                // Members come from the adapter's current list, which is the list on screen, not
                // from mData.
                if (null != mAdapter.getData() && mAdapter.getData().size() > 0) {
                    List<String> uids = new ArrayList<>();
                    for (FriendInfo data : mAdapter.getData()) {

                        // friend_uid is preferred and uid is the fallback, and entries with
                        // neither are skipped. For example, one entry with friend_uid "12" and
                        // another with only uid "7" produce the string "12,7".
                        if (!TextUtils.isEmpty(data.getFriend_uid())) {
                            uids.add(data.getFriend_uid());
                        } else if (!TextUtils.isEmpty(data.getUid())) {
                            uids.add(data.getUid());
                        }
                    }

                    LogUtil.e("uid", GsonUtils.toJson(mAdapter.getData()));
                    // The tag id from the response is used for both new and edited tags. Finishing
                    // the screen waits for addMemberToTag to succeed.
                    addMemberToTag(response.getTag().getTag_id(), StringUtils.join(uids.toArray(), ','));
                } else {
                    // With no members to attach, the tag request alone completes the operation and
                    // the screen closes.
                    ToastUtils.showShort(mContext, "操作成功");
                    mContext.setResult(mContext.RESULT_OK);
                    mContext.finish();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                super.onError(error);
                LogUtil.e("onFailure", GsonUtils.toJson(error));
                ToastUtils.showShort(mContext, error.error.getMessage());
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * members is a comma-separated uid string. Only a successful response closes the screen, and
     * either failure path leaves the screen open.
     */
    public void addMemberToTag(String tagId, String members) {
        MBRetrofitClient.getInstance().addMemberToTag(tagId, members).enqueue(new RxSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtil.e("addMemberToTag", GsonUtils.toJson(response));
                ToastUtils.showShort(mContext, "操作成功");
                mContext.setResult(mContext.RESULT_OK);
                mContext.finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable error) {
                super.onFailure(call, error);
                LogUtil.e("addMemberToTag", GsonUtils.toJson(error));

            }

            @Override
            public void onFailure(ServerException error) {
                LogUtil.e("addMemberToTag", GsonUtils.toJson(error));
                ToastUtils.showShort(mContext, error.getError().message);
            }
        });
    }

    public void loadData(String tagId) {
        MBRetrofitClient.getInstance().getTagMembers(tagId).enqueue(new RxSubscriber<GetMyLabletUserInfo>() {
            @Override
            public void onSuccess(GetMyLabletUserInfo getMyLabletUserInfo) {
                // mData now points at the fetched records, and any list passed to the constructor
                // is dropped.
                mData = getMyLabletUserInfo.getRecords();
                if (null == mData || mData.size() == 0) {
                    mSideBar.setVisibility(View.GONE);
                    // Passing null clears the adapter when the tag has no members.
                    mAdapter.updateListView(null);
                } else {
                    mSideBar.setVisibility(View.VISIBLE);
                    mAdapter.updateListView(mData);
                    initFirstLetter();
                }
            }

            @Override
            public void onFailure(ServerException error) {
                ToastUtils.showShort(mContext, error.getError().message);
            }

            @Override
            public void onFailure(Call<GetMyLabletUserInfo> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * position must index the adapter's list as it was when the request started. The row is
     * removed only after the server succeeds.
     */
    public void deleteMemberFromTag(String tagId, String memberUid, final int position) {
        ProgressDialogUtils.create(mContext);
        MBRetrofitClient.getInstance().delTagMember(tagId, memberUid).enqueue(new RxSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showSuccess(mContext, "操作成功");
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(ServerException error) {
                ProgressDialogUtils.dismiss();
                ToastUtils.showShort(mContext, error.getError().message);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * Applies the same rule as for the contact list: the first pinyin head character of the remark
     * or real name, kept only if it is A–Z and otherwise "#". For example, "li" gives "L". The
     * method does nothing when mData is null or empty.
     */
    private void initFirstLetter() {
        if (mData != null && mData.size() > 0) {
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
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // "↑" and "☆" jump to the top, but the section lookup below still runs for them.
        if ("↑".equals(s)||"☆".equals(s)) {
            lvContainer.setSelection(0);
        }
        int position = mAdapter.getSectionForLetter(s);
        if (position != -1) {
            // 如果滑动的字母索引有数据，就将ListView移动到相应位置
            if (position < mAdapter.getCount() - 1) {
                lvContainer.setSelection(position + 1);
            }
        }
    }
}
