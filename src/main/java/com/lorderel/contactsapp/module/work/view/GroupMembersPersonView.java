/*
 * Holds the views of the group-member screen. initModule records the activity and binds the title
 * bar, person-info block, scroll view, view pager and tab layout. Most of these are public, so the
 * activity drives them directly. initModule must run before setListener, because setListener needs
 * the back button that it binds.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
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
import com.lorderel.contactsapp.module.work.activity.GroupMembersPersonActivity;

public class GroupMembersPersonView extends LinearLayout {

    public LinearLayout ll_person_info;
    private GroupMemberMolScrollView mScrollView;
    public ViewPager viewPager;
    public TabLayout tab_layout;

    private TextView registerTitle;

    public TextView messageTitle;
    private ImageView mBack;
    private GroupMembersPersonActivity mContext;


    public GroupMembersPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after inflation, since every lookup here is findViewById on this layout's
     * children.
     */
    public void initModule(GroupMembersPersonActivity userInfoActivity) {
        mContext = userInfoActivity;
        initTitlebar();
        ll_person_info = (LinearLayout) findViewById(R.id.ll_person_info);
        mScrollView = (GroupMemberMolScrollView) findViewById(R.id.scrollView);
        viewPager = (ViewPager) findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText("组员");
        // Hides the right-hand title view. VdsAgent.onSetViewVisibility reports the same GONE
        // change to the GrowingIO SDK, so the two calls go together.
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    /**
     * Only the back button is wired; the listener receives its clicks alone.
     */
    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

}
