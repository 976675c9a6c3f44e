/*
 * Binds the group-member detail screen. It covers the title bar, the tabs and pager, a collapsing
 * app bar, and public text views for visit, order, consignment and profit figures plus the
 * member's avatar and name. The activity fills in those values directly. initModule has to run
 * first, because setListener and setAppBarLayoutListener read fields it assigns and would find
 * them null before then.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.GroupMemberMolScrollView;
import com.lorderel.contactsapp.module.mine.view.AvatarImageView;
import com.lorderel.contactsapp.module.work.activity.GroupMembersPersonActivity;

public class GroupMembersPersonsView extends LinearLayout {

    public LinearLayout ll_person_info;
    private GroupMemberMolScrollView mScrollView;
    public ViewPager viewPager;
    public TabLayout tab_layout;

    private TextView registerTitle;
    public TextView tv_visit_person_count,tv_single_success_order_count,tv_profit_count, tv_realname,tv_sell_count;
    public AvatarImageView user_head_avatar;
    public AppBarLayout ab_group_member;
    public TextView messageTitle;
    private ImageView mBack;
    private GroupMembersPersonActivity mContext;
    public CoordinatorLayout group_members_persons;

    public GroupMembersPersonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(GroupMembersPersonActivity userInfoActivity) {
        // The activity is stored but not read elsewhere in this class.
        mContext = userInfoActivity;
        initTitlebar();
        ll_person_info = (LinearLayout) findViewById(R.id.ll_person_info);
        mScrollView = (GroupMemberMolScrollView) findViewById(R.id.scrollView);
        viewPager = (ViewPager) findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        ab_group_member= (AppBarLayout) findViewById(R.id.ab_group_member);
        // The public count and name views are only looked up here; their text is written by the
        // caller.
        tv_visit_person_count= (TextView) findViewById(R.id.tv_visit_person_count);//拜访客户数
        tv_single_success_order_count= (TextView) findViewById(R.id.tv_single_success_order_count);//单成功订单数
        tv_sell_count= (TextView) findViewById(R.id.tv_sell_count);//代销客户数
        tv_profit_count= (TextView) findViewById(R.id.tv_profit_count);//预计毛利
        user_head_avatar= (AvatarImageView) findViewById(R.id.user_head_avatar);
        tv_realname= (TextView) findViewById(R.id.tv_realname);
        group_members_persons= (CoordinatorLayout) findViewById(R.id.group_members_persons);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText("组员");
        // Hides the unused right title view and reports the same GONE change to the GrowingIO
        // agent.
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
//    滑动监听
    public void setAppBarLayoutListener(AppBarLayout.OnOffsetChangedListener listener) {
        // addOnOffsetChangedListener appends rather than replaces, so calling this twice reports
        // every app-bar offset change to both listeners. Each listener gets the bar's vertical
        // offset as the screen scrolls.
        ab_group_member.addOnOffsetChangedListener(listener);
    }
}
