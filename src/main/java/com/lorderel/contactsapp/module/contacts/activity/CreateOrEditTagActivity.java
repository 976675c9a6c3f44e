/*
 * Runs a screen that creates a new contact tag or edits an existing one. The header row of the
 * member list holds the tag name and an "add member" entry, and the controller owns the member
 * data and adapter, loads existing members in edit mode and saves through addTag. Changes from
 * other screens arrive as EventCenter events that update the name or the member list, and isEdit
 * records member changes. The back button compares the current state with the opening state to
 * decide whether to exit directly or ask first. Event bus registration happens in initView and is
 * undone in onDestroy.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.DeviceUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.circle.tools.DensityUtil;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.entity.ContactLetterBean;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.contacts.controller.CreateOrEditTagController;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CreateOrEditTagActivity extends CommonActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    /**
     * Inflated list header carrying tvTagName and tvTagAddMember; added to lvContainer rather than
     * bound by id.
     */
    View header;
    /**
     * Defaults to true, so an intent without the "isCreate" extra opens the create mode.
     */
    boolean isCreate = true;
    CreateOrEditTagController mController;
    TextView tvTagName, tvTagAddMember;
    /**
     * Tag name as opened, set only in edit mode; in create mode it stays null, so the back check's
     * equals(text) is always false there.
     */
    String text;
    /**
     * Tag id from the intent, used only in edit mode to load members.
     */
    public String id;
    @BindView(R.id.list)
    ListView lvContainer;

    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.letter_hint_tv)
    TextView letterHintTv;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_or_edit_tag;
    }

    /**
     * Set once the member list has been changed
     */
    boolean isEdit;

    /**
     * Rebuilt from scratch on every event_tag_member event, then pushed to the adapter.
     */
    public ArrayList<FriendInfo> members = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        // Event bus registration is done explicitly in initView and undone in onDestroy instead.
        return false;
    }

    @Override
    protected void initView() {

        // The controller receives the bound list, sidebar and hint views, and it must exist before
        // loadData and the click handlers read its mAdapter.
        mController = new CreateOrEditTagController(this, null, lvContainer, sidebar,letterHintTv);
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        // Inflated with a null parent so the ListView supplies the header's layout params.
        header = LayoutInflater.from(this).inflate(R.layout.layout_header_create_tag, null);
        lvContainer.addHeaderView(header);

        EventBusManager.getInstance().register(this);

        registerTitle.setText("保存");
        registerTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
        // Replaces the sidebar's layout params with a 20dp-wide, wrap-height box aligned right,
        // pushed 176dp down from the top.
        RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(this, 20), RelativeLayout.LayoutParams.WRAP_CONTENT);
        parm.topMargin = (int) DeviceUtils.dpToPixel(this, 176);
        parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sidebar.setLayoutParams(parm);
        tvTagName = (TextView) header.findViewById(R.id.tv_tag_name);
        tvTagAddMember = (TextView) header.findViewById(R.id.tv_tag_add_member);
        if (isCreate) {
            messageTitle.setText("新建标签");
        } else {
            messageTitle.setText("设置标签");
            // The incoming name is kept in text for the unsaved-changes check on back, and also
            // shown in the header.
            text = getIntent().getStringExtra("text");
            id = getIntent().getStringExtra("id");
            tvTagName.setText(text);
            mController.loadData(id);


        }
        tvTagName.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            // Opens the name editor with the current trimmed name; the event_set_tag_text case is
            // what writes a new name back into tvTagName.
            Intent intent = new Intent(this, SettingTagTextActivity.class);
            intent.putExtra("tag", tvTagName.getText().toString().trim());
            startActivity(intent);
        });
        tvTagAddMember.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(this, SelectFriendActivity.class);
            intent.putExtra("type", "3");
            // Both uid and friend_uid of each current member are collected, so members from either
            // source are passed on; empty ids are skipped. If the adapter exists but is empty, an
            // empty list is still sent; if the adapter is null, no "selectIds" extra is added.
            ArrayList<String> selectIds = new ArrayList<>();
            if (mController.mAdapter != null) {
                if (mController.mAdapter.getData().size() > 0) {

                    for (FriendInfo bean :
                            mController.mAdapter.getData()) {
                        if (bean != null) {

                            if (!TextUtils.isEmpty(bean.getUid())) {
                                selectIds.add(bean.getUid());
                            }
                            if (!TextUtils.isEmpty(bean.getFriend_uid())) {
                                selectIds.add(bean.getFriend_uid());
                            }
                        }
                    }
                }
                intent.putStringArrayListExtra("selectIds", selectIds);

            }
            startActivity(intent);
        });

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only reports the click to VdsAgent; the real handling is in onViewClicked.
        VdsAgent.onClick(this, view);
    }

    @OnClick({R.id.black, R.id.register_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                // Exits directly when the name is empty and the controller holds no members.
                // Otherwise it exits only if the name still equals the opening name and no member
                // event set isEdit; e.g. create mode with "A" typed always gets the confirmation
                // dialog.
                if (TextUtils.isEmpty(tvTagName.getText().toString()) && (mController.mData == null || mController.mData.size() <= 0)) {
                    finish();
                } else {
                    if (tvTagName.getText().toString().equals(text) && !isEdit) {
                        finish();
                    } else {
                        isSave();
                    }
                }
                break;
            case R.id.register_title:
                // The name must be non-blank after trimming, but addTag receives the untrimmed
                // text.
                if (TextUtils.isEmpty(tvTagName.getText().toString().trim())) {
                    ToastUtils.showError(CreateOrEditTagActivity.this, "请选择标签");
                } else {
                    mController.addTag(tvTagName.getText().toString());
                }
                break;
        }
    }


    /**
     * Confirmation dialog: the positive button discards and finishes, and the negative button
     * saves with the same blank-name check as the save button, without finishing here.
     */
    public void isSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改尚未保存，确认退出嘛？");
        builder.setPositiveButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int arg1) {
                VdsAgent.onClick(this, dialog, arg1);
                finish();
            }

        });
        builder.setNegativeButton("保存并退出", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int arg1) {
                VdsAgent.onClick(this, dialog, arg1);
                if (TextUtils.isEmpty(tvTagName.getText().toString().trim())) {
                    ToastUtils.showError(CreateOrEditTagActivity.this, "请设置标签");
                } else {
                    mController.addTag(tvTagName.getText().toString());
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBusManager.getInstance().unregister(this);
    }

    @Subscriber
    public void event(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_tag_member":
                // The payload is cast unchecked to a list of ContactLetterBean and replaces all
                // members. Each mType must parse as an int, and each username must contain the
                // literal "renmai" with text after it, since piece [1] of the split becomes
                // friend_uid.
                List<ContactLetterBean> obj = (List<ContactLetterBean>) eventCenter.getObj();
                LogUtil.e("event_tag_member", GsonUtils.toJson(obj));
                members.clear();

                for (ContactLetterBean bean : obj
                        ) {
                    FriendInfo info = new FriendInfo();
                    info.setAvatar(bean.getmIcon());
                    info.setCompany(bean.getmCompany());
                    info.setSupply_type(Integer.parseInt(bean.getmType()));
                    info.setFirst_letter(bean.getLetter());
                    info.setFriend_uid(bean.getmUsername().split("renmai")[1]);
                    info.setPosition(bean.getmPostion());
                    info.setRealname(bean.getNickname());
                    members.add(info);
                }
                // Assumes the controller's adapter already exists; the member change marks the
                // screen edited for the back check.
                mController.mAdapter.updateListView(members);
                isEdit = true;
                break;
            case "event_set_tag_text":
                tvTagName.setText(String.valueOf(eventCenter.getObj()));
                break;
            case "event_delete_tag_member":
                // The payload is turned into a list index through its string form; it is removed
                // from the controller's own mData list, which is then handed back to the adapter.
                int position = Integer.valueOf(String.valueOf(eventCenter.getObj()));
                List<FriendInfo> mData = mController.mData;
                mData.remove(position);
                mController.mAdapter.updateListView(mData);
                isEdit = true;
                break;
            default:
                break;
        }
    }
}
