/*
 * Drives a group-creation form. After the layout is inflated, initModule looks up the title bar
 * and the form rows, and the caller then registers one click listener for every tappable row and
 * button. The caller reads the public text fields to collect what was entered, and pushes results
 * back through settinguserHeadAvatar and upVerifyTypeView. initModule also gives the verification
 * label a starting text.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.GlideUtil;

import java.io.File;

public class CreateGroupView extends LinearLayout {
    private Context mContext;
    private RelativeLayout groupTouxian;
    private ImageView groupHeadAvatar;
    private RelativeLayout rlGroupname;
    /**
     * Public so callers can read or set the text directly; getGroupName returns this same object.
     */
    public TextView groupName;
    private RelativeLayout rlGroupAbout;
    public TextView groupAbout;
    private RelativeLayout rlGroupVerify;
    private Button createGroupBtn;
    private ImageView mBack;
    private TextView messageTitle, registerTitle;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    public TextView groupVerify;
    private RelativeLayout rl_group_type;
    public TextView group_type;

    public CreateGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run before setListener or any setter, because every view field stays null until this
     * lookup. initTitlebar runs first so that mBack exists.
     */
    public void initModule() {
        initTitlebar();

        groupTouxian = (RelativeLayout) findViewById(R.id.group_touxian);
        groupHeadAvatar = (ImageView) findViewById(R.id.group_head_avatar);
        rlGroupname = (RelativeLayout) findViewById(R.id.rl_groupname);
        groupName = (TextView) findViewById(R.id.group_name);
        rlGroupAbout = (RelativeLayout) findViewById(R.id.rl_group_about);
        groupAbout = (TextView) findViewById(R.id.group_about);
        rlGroupVerify = (RelativeLayout) findViewById(R.id.rl_group_verify);
        rl_group_type = (RelativeLayout) findViewById(R.id.rl_group_type);
        groupVerify = (TextView) findViewById(R.id.group_verify);
        group_type = (TextView) findViewById(R.id.group_type);
        createGroupBtn = (Button) findViewById(R.id.create_group_btn);
        groupVerify.setText("允许任何人加入该圈子");
    }

    public TextView getGroupName() {
        return groupName;
    }

    /**
     * All seven views share one listener, so the listener has to tell them apart by the clicked
     * view's id.
     */
    public void setListener(OnClickListener listener) {
        groupTouxian.setOnClickListener(listener);
        rlGroupname.setOnClickListener(listener);
        rlGroupAbout.setOnClickListener(listener);
        rlGroupVerify.setOnClickListener(listener);
        createGroupBtn.setOnClickListener(listener);
        mBack.setOnClickListener(listener);
        rl_group_type.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
    }

    /**
     * Looks up the shared title bar inside this layout, sets the page title and hides the
     * right-hand title. The VdsAgent call reports that visibility change to the tracking library.
     */
    private void initTitlebar() {
        /**
         * title
         */
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("创建人脉圈");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    public void settinguserHeadAvatar(File file) {
        GlideUtil.setImageCircleHeadUrl(mContext,file,groupHeadAvatar);
    }

    /**
     * Maps a status code to a label: "0" allows anyone to join, "1" requires identity verification
     * and "2" allows no one. Any other value leaves the label unchanged, and a null status throws
     * because equals is called on it.
     */
    public void upVerifyTypeView(String status){
        if (status.equals("0")){
            groupVerify.setText("允许任何人加入该圈");
        }else if (status.equals("1")){
            groupVerify.setText("需要身份认证才能加入圈");
        }else if (status.equals("2")){
            groupVerify.setText("不允许任何人加入");
        }
    }
}
