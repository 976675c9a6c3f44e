/*
 * Builds a group settings screen whose editable parts depend on a mode string. initModule binds
 * the title bar and setting rows, then enables or disables them by type, with "3" the only value
 * that keeps the rows editable. It also sets up two five-column member grids whose adapter flags
 * depend on type. setListener routes every clickable row to one shared listener, so it must come
 * after initModule. initView and upVerifyTypeView then fill the avatar, name, description and
 * verify text from group data.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.module.contacts.adapter.GroupDetailMembersAdapter;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Introduction: GroupSettingView
 */
public class SettingGroupView extends RelativeLayout {

    private Context mContext;
    //Title
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    //Group Information

    private ImageView groupHeadAvatar;
    private RelativeLayout groupTouxian;
    private RelativeLayout rlGroupname;
    public TextView groupName;
    private RelativeLayout rlGroupAbout;
    public TextView groupAbout;
    private RelativeLayout rlGroupVerify;
    public TextView groupVerify;
    public RelativeLayout rl_group_type;
    public TextView group_type;
    private TextView tvAddAdmin;
    public TextView tv_more;
    public LinearLayout adminIsSee;
    /**
     * Holds the mode passed to initModule. "3" is the only value that enables the editable rows
     * and shows the iv1 to iv4 icons, and "2" also changes the full member grid's adapter flag.
     */
    public String type;
    private Button btn_exit;

    //GridView
    public RecyclerView recyclerView;
    public RecyclerView recyclerViewAll;

    //Data
    public GroupDetailMembersAdapter membersAdapter;
    public List<ChatGroupMemberEntity> entities = new ArrayList<>();
    public GroupDetailMembersAdapter membersAdapterAll;
    public List<ChatGroupMemberEntity> entitiesAll = new ArrayList<>();

    private Button createGroupBtn;

    public RelativeLayout rl_group_change;
    public RelativeLayout rl_group_top;
    private ImageView iv1,iv2,iv3,iv4;
    /**
     * Holds the last value given to initView, including null.
     */
    private GroupGetInfo retval;

    public SettingGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run after the layout's children exist and before setListener, because setListener uses
     * fields assigned here, including mBack from initTitlebar. type must not be null, since the
     * adapter setup below calls type.equals on it.
     */
    public void initModule(String type) {
        this.type = type;
        // findviewById:Title
        initTitlebar();
        groupTouxian = (RelativeLayout) findViewById(R.id.group_touxian);
        groupHeadAvatar = (ImageView) findViewById(R.id.group_head_avatar);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        rlGroupname = (RelativeLayout) findViewById(R.id.rl_groupname);
        groupName = (TextView) findViewById(R.id.group_name);
        rlGroupAbout = (RelativeLayout) findViewById(R.id.rl_group_about);
        groupAbout = (TextView) findViewById(R.id.group_about);
        rlGroupVerify = (RelativeLayout) findViewById(R.id.rl_group_verify);
        groupVerify = (TextView) findViewById(R.id.group_verify);
        rl_group_type = (RelativeLayout) findViewById(R.id.rl_group_type);
        rl_group_change = (RelativeLayout) findViewById(R.id.rl_group_change);
        rl_group_top = (RelativeLayout) findViewById(R.id.rl_group_top);
        group_type = (TextView) findViewById(R.id.group_type);
        tvAddAdmin = (TextView) findViewById(R.id.tv_add_admin);
        tv_more = (TextView) findViewById(R.id.tv_more);
        adminIsSee = (LinearLayout) findViewById(R.id.admin_seting);
        btn_exit = (Button) findViewById(R.id.btn_exit);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerViewAll = (RecyclerView) findViewById(R.id.recyclerView2);
        // For any type other than "3", the avatar, name, description and type rows are disabled,
        // the verify and change rows are removed from layout, and the four icons become invisible
        // but still take up space. Type "3" shows the icons instead. Each branch gives the exit
        // button a different label.
        if (!"3".equals(type)) {
            btn_exit.setText("退出");
            groupTouxian.setEnabled(false);
            rlGroupname.setEnabled(false);
            rlGroupAbout.setEnabled(false);
            rlGroupVerify.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlGroupVerify, View.GONE);
            rl_group_type.setEnabled(false);
            rl_group_change.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_group_change, View.GONE);
            iv1.setVisibility(INVISIBLE);
            iv2.setVisibility(INVISIBLE);
            iv3.setVisibility(INVISIBLE);
            iv4.setVisibility(INVISIBLE);
        } else {
            iv1.setVisibility(VISIBLE);
            iv2.setVisibility(VISIBLE);
            iv3.setVisibility(VISIBLE);
            iv4.setVisibility(VISIBLE);
            btn_exit.setText("解散");
        }
        // Both member grids lay items out vertically in five columns. Each grid gets its own
        // manager, because a layout manager can be attached to only one RecyclerView at a time.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        GridLayoutManager managerAll = new GridLayoutManager(mContext, 5);
        managerAll.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewAll.setLayoutManager(managerAll);
        // Traced by type: "3" gives (true, false) here and true for the full grid, "2" gives
        // (false, true) here and true for the full grid, and any other value gives (false, true)
        // and false.
        membersAdapter = new GroupDetailMembersAdapter(entities, type.equals("3"), !type.equals("3"));
        membersAdapterAll = new GroupDetailMembersAdapter(entitiesAll, type.equals("3") || type.equals("2"));
        recyclerView.setAdapter(membersAdapter);
        recyclerViewAll.setAdapter(membersAdapterAll);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemListener) {

    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {

    }

    //All click listener setting
    public void setListener(OnClickListener onClickListener) {
        groupTouxian.setOnClickListener(onClickListener);
        rlGroupname.setOnClickListener(onClickListener);
        rlGroupAbout.setOnClickListener(onClickListener);
        rlGroupVerify.setOnClickListener(onClickListener);
        rl_group_type.setOnClickListener(onClickListener);
        mBack.setOnClickListener(onClickListener);
        btn_exit.setOnClickListener(onClickListener);
        tv_more.setOnClickListener(onClickListener);
        rl_group_change.setOnClickListener(onClickListener);
        rl_group_top.setOnClickListener(onClickListener);
    }

    /**
     * Assigns mBack, which setListener needs later, then sets the title text and hides the
     * register title.
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("圈设置");
        registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(registerTitle, GONE);
    }

    /**
     * Loads the avatar from a local file through GlideUtil's circular helper, while initView loads
     * a remote picture through Picasso.
     */
    public void settinguserHeadAvatar(File file) {
        //head url
        //Glide head image
        GlideUtil.setImageCircleHeadUrl(mContext, file, groupHeadAvatar);
    }

    /**
     * Only "0", "1" and "2" change the text, and each gives the same text initView uses for verify
     * types 0 to 2. Any other string leaves the current text, and a null argument throws, because
     * equals is called on it.
     */
    public void upVerifyTypeView(String verifyTypeView) {
        if (verifyTypeView.equals("0")){
            groupVerify.setText("允许任何人加入该圈");
        }else if (verifyTypeView.equals("1")){
            groupVerify.setText("需要身份认证才能加入该圈");
        }else if (verifyTypeView.equals("2")){
            groupVerify.setText("不允许任何人加入");
        }
    }

    public void initView(GroupGetInfo retval) {
        this.retval = retval;
        // A null info is still stored in retval, but every view is left unchanged.
        if (retval != null){
            // An empty picture string skips the load and keeps whatever image the avatar already
            // shows. Otherwise Picasso scales the picture to an 80 by 80 box and center-crops it
            // to fit.
            if (!"".equals(retval.getPic())){
                Picasso.with(mContext).load(retval.getPic()).resize(80,80).centerCrop().into(groupHeadAvatar);
            }
            groupName.setText(retval.getName());
            groupAbout.setText(retval.getInfo());
            // Verify types outside 0 to 2 match no case and leave the previous verify text in
            // place.
            switch (retval.getVerify_type()) {
                case 0:
                    groupVerify.setText("允许任何人加入该圈");
                    break;
                case 1:
                    groupVerify.setText("需要身份认证才能加入该圈");
                    break;
                case 2:
                    groupVerify.setText("不允许任何人加入");
                    break;
            }
        }
    }
}
