/*
 * Lets the user edit which tags belong to one member, identified by the "uid" intent extra.
 * initView starts loadMemberTag, whose success builds the upper flow layout from the member's tags
 * plus a trailing placeholder and then calls loadAllTag to fill the lower layout with every
 * available tag, marking the member's ones as selected. Both layouts work from the shared lists
 * memberTags (display order, placeholder last) and memberTagIds (plain ids), and clicks and bus
 * events update both lists together. postData sends the ids in memberTags order to editMemberTag
 * and, on success, posts them on the event bus and closes the screen.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyLabletInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

import retrofit2.Call;

public class SettingMemberTagActivity extends CommonActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.fl_tag_mine)
    TagFlowLayout flTagMine;
    @BindView(R.id.fl_tag_all)
    TagFlowLayout flTagAll;
    /**
     * Member id read from the launching intent; passed to both the load request and the save
     * request.
     */
    String uid;
    MbTagAdapter mAdapter;
    /**
     * Member's tags as shown in the upper layout; the initial empty list is replaced by the
     * response in loadMemberTag, and inserts go at size() - 1 so the placeholder stays last.
     */
    List<MyLableInfo> memberTags = new ArrayList<>();
    /**
     * Every available tag as returned by getTags; its size is also what the 20-tag limit check
     * reads when the placeholder is tapped.
     */
    List<MyLableInfo> allTags = new ArrayList<>();
    /**
     * Ids of the member's current tags, used to decide which chips in the lower layout count as
     * selected; it stays null until loadMemberTag succeeds, which postData checks.
     */
    List<String> memberTagIds;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_tag;
    }

    @Override
    protected void initView() {
        registerTitle.setText("保存");
        registerTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
        messageTitle.setText("设置标签");
        uid = getIntent().getStringExtra("uid");
        // The lower layout only gets an adapter after this request and the follow-up loadAllTag
        // both succeed.
        loadMemberTag(uid);

        flTagAll.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                final MyLableInfo tagInfo = (MyLableInfo) flTagAll.getAdapter().getItem(position);

                // Already a member tag: drop its id, restyle the chip as unselected, and remove
                // every matching entry from memberTags.
                if (memberTagIds.contains(tagInfo.getTag_id())) {
                    memberTagIds.remove(tagInfo.getTag_id());
                    flTagAll.getAdapter().unSelected(position, view);

                    // An iterator is used because entries are removed while walking the list;
                    // matching is by tag id, so an entry from the member response matches the
                    // instance from the full list.
                    Iterator<MyLableInfo> iterator = memberTags.iterator();
                    while (iterator.hasNext()) {
                        MyLableInfo info = iterator.next();
                        if (tagInfo.getTag_id().equals(info.getTag_id()))
                            iterator.remove();
                    }

                } else {
                    // New member tag: inserting at size() - 1 puts it just before the placeholder,
                    // e.g. [A, B, placeholder] plus C gives [A, B, C, placeholder].
                    memberTagIds.add(tagInfo.getTag_id());
                    flTagAll.getAdapter().onSelected(position, view);
                    memberTags.add(memberTags.size() - 1, tagInfo);
                }
                // Only the upper layout is refreshed here; the tapped chip below was already
                // restyled through onSelected or unSelected.
                flTagMine.getAdapter().notifyDataChanged();
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.black, R.id.register_title})
    public void onViewClicked(View v) {
        // Back asks whether to save first, while the title-bar save text sends at once.
        switch (v.getId()) {
            case R.id.black:
                isSave();
                break;
            case R.id.register_title:
                postData();
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Plain click events are only forwarded to VdsAgent here; the real handling goes through
        // onViewClicked.
        VdsAgent.onClick(this, v);
    }

    private void loadMemberTag(String uid) {
        // Fetches the tags currently assigned to the member.
        Call<GetMyLabletInfo> myLabletInfoCall = MBRetrofitClient.getInstance().getMemberTags(uid);
        myLabletInfoCall.enqueue(new MBJsonCallback<GetMyLabletInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMyLabletInfo response) {
                memberTags = response.getTags();
                // empty trailing entry is shown as the "add" button
                memberTags.add(new MyLableInfo());

                // Rebuilt from scratch on each successful load, holding the ids read from
                // response.getTags().
                memberTagIds = new ArrayList<>();
                for (MyLableInfo memberTag : response.getTags()) {
                    memberTagIds.add(memberTag.getTag_id());
                }


                // Chips with an empty tag id are drawn as the add button; all others show the tag
                // name in the selected style.
                flTagMine.setAdapter(new TagAdapter<MyLableInfo>(memberTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, MyLableInfo s) {
                        TextView tv = (TextView) LayoutInflater.from(SettingMemberTagActivity.this).inflate(R.layout.layout_item_tag, flTagMine, false);
                        if (TextUtils.isEmpty(s.getTag_id())) {
                            tv.setText("＋添加");
                            tv.setBackgroundResource(R.drawable.drawable_tag_unadd);
                            tv.setTextColor(getResources().getColor(R.color.color_666));
                        } else {
                            tv.setText(s.getName());
                            tv.setBackgroundResource(R.drawable.drawable_tag_added);
                            tv.setTextColor(getResources().getColor(R.color.color_3f6bdc));
                        }
                        return tv;
                    }

                });

                flTagMine.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // The last position is the placeholder: it opens SettingTagTextActivity in
                        // member-add mode unless the full tag list already has 20 or more entries.
                        if (position == memberTags.size() - 1) {
                            if (allTags.size() >= 20) {
                                ToastUtils.showShort(SettingMemberTagActivity.this, "最多只能有20个标签哦");
                            } else {
                                Intent intent = new Intent(SettingMemberTagActivity.this, SettingTagTextActivity.class);
                                // With this flag SettingTagTextActivity creates the tag on the
                                // server and posts event_add_member_tag, which event() below adds
                                // to this member.
                                intent.putExtra("isMemberAdd", true);
                                startActivity(intent);
                            }
                        } else {
                            // Any other chip removes that tag from the member; the id must be read
                            // through position before the entry at that position is removed.
                            memberTagIds.remove(memberTags.get(position).getTag_id());
                            memberTags.remove(position);
                            flTagMine.getAdapter().notifyDataChanged();
                            // The full list is fetched again so a new adapter recomputes which
                            // chips are hidden for the smaller memberTagIds.
                            loadAllTag();
                        }
                        return false;
                    }
                });

                // Called only after memberTagIds exists, because the selection matching and
                // MbTagAdapter.getView both read it.
                loadAllTag();
            }

            @Override
            public void onFailure(Call<GetMyLabletInfo> call, Throwable ex) {
                super.onFailure(call, ex);
            }
        });
    }

    private void loadAllTag() {
        // Fetches every available tag; also called again after each removal in the upper layout.
        Call<GetMyLabletInfo> myLabletInfoCall = MBRetrofitClient.getInstance().getTags();
        myLabletInfoCall.enqueue(new MBJsonCallback<GetMyLabletInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMyLabletInfo response) {

                allTags = response.getTags();

                // Collects the positions in allTags whose id is in memberTagIds, e.g. ids [3, 7,
                // 9] with member ids [7] give {1}; a repeated match collapses in the set.
                Set<Integer> selectPosSet = new HashSet<>();
                for (int i = 0; i < allTags.size(); i++) {
                    for (int j = 0; j < memberTagIds.size(); j++) {
                        if (allTags.get(i).getTag_id().equals(memberTagIds.get(j))) {
                            selectPosSet.add(i);
                        }
                    }
                }

                // A new adapter is built on every load, so the selection state always comes from
                // the current memberTagIds.
                mAdapter = new MbTagAdapter(allTags);
                mAdapter.setSelectedList(selectPosSet);
                flTagAll.setAdapter(mAdapter);
                mAdapter.notifyDataChanged();


            }

            @Override
            public void onFailure(Call<GetMyLabletInfo> call, Throwable ex) {
                super.onFailure(call, ex);
            }
        });
    }


    /**
     * Shown on back: one button closes without saving, the other calls postData and then closes
     * straight away.
     */
    public void isSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改尚未保存，确认退出嘛？");
        builder.setPositiveButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
            }
        });
        builder.setNegativeButton("保存并退出", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // postData only enqueues the request, so finish() runs without waiting for the
                // reply; the progress dialog postData opened is dismissed first.
                postData();
                ProgressDialogUtils.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Sends the tag ids joined by commas. For example, ids "7" and "9" give "7,9". The
     * placeholder is skipped because its id is empty.
     */
    private void postData() {

        // Member tags have not loaded, so there is nothing to send.
        if (memberTagIds == null) {
            return;
        }

        // Ids are taken from memberTags rather than memberTagIds, so the order sent matches the
        // upper layout.
        List<String> tags = new ArrayList<>();

        for (MyLableInfo memberTag : memberTags) {
            if (!TextUtils.isEmpty(memberTag.getTag_id())) {
                tags.add(memberTag.getTag_id());
            }
        }
        // The dialog opened here is dismissed in onComplete.
        ProgressDialogUtils.create(this);
        Call<BaseResponse> call = MBRetrofitClient.getInstance().editMemberTag(uid, StringUtils.join(tags.toArray(), ','));
        call.enqueue(new RxSubscriber<BaseResponse>() {

            @Override
            public void onFailure(ServerException e) {
                // The server's error text is shown and the screen stays open, so the user can try
                // again.
                ToastUtils.showError(SettingMemberTagActivity.this, e.getError().message);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Listeners receive the same id list that was sent.
                EventBusManager.getInstance().post(new EventCenter<>("event_set_member_tag", tags));
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * Adapter for the full tag list: member tags are hidden and the rest show with a "＋" prefix,
     * so every visible chip is one the member can add.
     */
    class MbTagAdapter extends TagAdapter<MyLableInfo> {

        /**
         * Kept alongside the list given to the base adapter so onSelected and unSelected can look
         * up the tag at a position.
         */
        List<MyLableInfo> mData;

        public MbTagAdapter(List<MyLableInfo> datas) {
            super(datas);
            mData = datas;
        }

        public void setData(List<MyLableInfo> datas) {
            mData = datas;
            notifyDataChanged();
        }

        /**
         * Creates the list on first use if mData is null, then refreshes the layout; the list
         * overload below does the same.
         */
        public void addData(MyLableInfo data) {
            if (mData != null)
                mData.add(data);
            else {
                mData = new ArrayList<>();
                mData.add(data);
            }

            notifyDataChanged();
        }

        public void addData(List<MyLableInfo> datas) {
            if (mData != null)
                mData.addAll(datas);
            else {
                mData = new ArrayList<>();
                mData.addAll(datas);
            }

            notifyDataChanged();
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                MyLableInfo info = mData.get(position);
                tv.setText(info.getName());
                tv.setBackgroundResource(R.drawable.drawable_tag_added);
                tv.setTextColor(getResources().getColor(R.color.color_3f6bdc));
                tv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tv, View.GONE);
            }
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                MyLableInfo info = mData.get(position);
                tv.setText("＋" + info.getName());
                tv.setBackgroundResource(R.drawable.drawable_tag_unadd);
                tv.setTextColor(getResources().getColor(R.color.color_666));
                tv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tv, View.VISIBLE);
            }
        }

        @Override
        public View getView(FlowLayout parent, int position, MyLableInfo s) {

            TextView tv = (TextView) LayoutInflater.from(SettingMemberTagActivity.this).inflate(R.layout.layout_item_tag, flTagAll, false);
            // With no member tags every chip takes the add style; otherwise chips whose id is in
            // memberTagIds are hidden.
            if (memberTagIds.size() > 0) {
                if (memberTagIds.contains(s.getTag_id())) {
                    tv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) tv, View.GONE);
                    tv.setText(s.getName());
                    tv.setBackgroundResource(R.drawable.drawable_tag_added);
                    tv.setTextColor(getResources().getColor(R.color.color_3f6bdc));
                } else {
                    tv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tv, View.VISIBLE);
                    tv.setText("＋" + s.getName());
                    tv.setBackgroundResource(R.drawable.drawable_tag_unadd);
                    tv.setTextColor(getResources().getColor(R.color.color_666));
                }
            } else {
                tv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tv, View.VISIBLE);
                tv.setText("＋" + s.getName());
                tv.setBackgroundResource(R.drawable.drawable_tag_unadd);
                tv.setTextColor(getResources().getColor(R.color.color_666));
            }
            return tv;
        }
    }


    @Subscriber
    public void event(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_add_member_tag":

                LogUtil.e("event_add_member_tag", GsonUtils.toJson(eventCenter));
                // The payload is the tag object returned by addTag in SettingTagTextActivity.
                MyLableInfo info = (MyLableInfo) eventCenter.getObj();
                memberTagIds.add(info.getTag_id());
                memberTags.add(memberTags.size() - 1, info);
                flTagMine.getAdapter().notifyDataChanged();

                break;
        }
    }
}
