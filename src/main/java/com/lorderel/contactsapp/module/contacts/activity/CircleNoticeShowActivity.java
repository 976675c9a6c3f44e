/*
 * Displays one announcement passed in the Intent, with its content and update time, and loads the
 * owner's name and avatar from the server. initView sets up routing and screen-unit settings,
 * finds the views and starts the member request, and initData fills the text from the
 * "annoucement" extra. Tapping the loaded avatar opens that member's business card.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetCircleMembers;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GlideUtil;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

@Route(path = "/main/circle/notice")
public class CircleNoticeShowActivity extends CommonActivity {

    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private TextView tv_group_notice;
    private TextView tv_owner_name;
    private TextView tv_date;
    private ImageView iv_avatar;

    /**
     * Read from the "annoucement" extra in initData; its content and updated_at fill the two text
     * views.
     */
    GroupGetInfo.Annoucement annoucement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice_show;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Writes to tv_date and tv_group_notice, so initView must have found those views before this
     * runs.
     */
    @Override
    protected void initData() {
        annoucement = (GroupGetInfo.Annoucement) getIntent().getSerializableExtra("annoucement");
        tv_date.setText(annoucement.updated_at);
        tv_group_notice.setText(annoucement.content);
    }

    @Override
    protected void initView() {
        // Initializes ARouter with the application and injects route fields into this activity
        // before the rest of the view setup.
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);
        // Turns off dp, sp and subunit support on the shared AutoSizeConfig singleton, not on this
        // activity alone.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        tv_group_notice = (TextView) findViewById(R.id.tv_group_notice);
        tv_owner_name = (TextView) findViewById(R.id.tv_owner_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        mBack = (ImageView) findViewById(R.id.black);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        registerTitle.setVisibility(View.GONE);
        messageTitle.setText("圈公告");
        setInfo();
    }

    /**
     * Requests the circle members for the "gid" extra with the argument "3" and shows the first
     * member returned as the owner; the result arrives asynchronously through the callback.
     */
    public void setInfo(){
        MBRetrofitClient.getInstance().getCircleMembers(getIntent().getStringExtra("gid"),"3").enqueue(new MBJsonCallback<GetCircleMembers>() {
            @Override
            public void onSuccess(final GetCircleMembers members) {
                // A null or empty response leaves the name and avatar unset and gives the avatar
                // no click action.
                if(null!= members && !members.members.isEmpty()){
                    GlideUtil.setImageCircleHeadUrl(CircleNoticeShowActivity.this,members.members.get(0).avatar,  iv_avatar);
                    tv_owner_name.setText( members.members.get(0).realname);
                    iv_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures the response, so the tap opens the card for
                            // the same member whose name and avatar are shown.
                            Intent intent = new Intent(CircleNoticeShowActivity.this.getBaseContext(), BusinessCardActivity.class);
                            intent.putExtra("uid",members.members.get(0).uid);
                            startActivity(intent);
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    
}
