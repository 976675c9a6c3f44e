/*
 * Loads one group member's personal statistics for the member page and builds its two tabbed
 * lists. The constructor shows the passed name, sets the tab titles and sends the request. On a
 * success code the response fills the counts, the money values and the avatar. initValidata then
 * creates the order and newest-dynamic fragments, wires them into the pager and tabs, and ties
 * their load-more switch to how far the app bar has scrolled. onOffsetChanged swaps the toolbar
 * title between the member's real name and a fixed label as the header collapses.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedGroupMemPagerAdapter;
import com.lorderel.contactsapp.module.work.activity.GroupMembersPersonActivity;
import com.lorderel.contactsapp.module.work.activity.NewestDynamicFragment;
import com.lorderel.contactsapp.module.work.activity.OrderFragment;
import com.lorderel.contactsapp.module.work.view.GroupMembersPersonsView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DwPersonal;
import com.lorderel.contactsapp.protocol.model.DwPersonalTotal;
import com.lorderel.contactsapp.protocol.model.DwPersonalUser;
import com.lorderel.contactsapp.protocol.model.DwPersonalVisit;
import com.lorderel.contactsapp.protocol.response.GetDwPersonal;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GroupMembersPersonController implements View.OnClickListener , AppBarLayout.OnOffsetChangedListener{
    private GroupMembersPersonActivity mContext;
    private GroupMembersPersonsView mGroupMembersPersonView;



    /**
     * Tab captions in pager order: index 0 is the order list and index 1 the dynamic list,
     * matching the fragments list built in initValidata.
     */
    private String[] titles = null;
    private List<Fragment> fragments;
    private CNKFixedGroupMemPagerAdapter mPagerAdapter;
    /**
     * Index of the tab whose caption is currently coloured as selected. onPageSelected uses it to
     * reset the old tab before moving the highlight.
     */
    private int mCurClassIndex = 0;
    private int mColorSelected;
    private int mColorUnSelected;

    private int mColorSelectedMain;
    private int mColorUnSelectedMain;


    private String mUid;
    private String mName;
    private ViewGroup.LayoutParams paramsViewpage;

    private  ArrayList<DwPersonalVisit> visit;

    /**
     * Real name taken from the response's user part. It stays null until a successful response
     * supplies a user.
     */
    private String realname;

    public GroupMembersPersonController(GroupMembersPersonActivity context, GroupMembersPersonsView view, String mUid, String mName) {
        this.mContext = context;
        this.mGroupMembersPersonView = view;
        this.mUid = mUid;
        this.mName = mName;
        this.mColorSelected = mContext.getResources().getColor(R.color.color_selected);
        this.mColorUnSelected = mContext.getResources().getColor(R.color.color_unselected);
        //显示组员名称
        mGroupMembersPersonView.tv_realname.setText(mName);
        titles = new String[]{ "成交订单", "最新动态"};
        initData();
    }

    private void initData() {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        // The request sends the stored SNAPI value and the member uid. The callback either fills
        // the page or shows the server message as an error.
        MBRetrofitClient.getInstance().getDwPersonal(currentSNAPI,mUid, "1").enqueue(new MBJsonCallback<GetDwPersonal>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
                super.onStart();
            }

            @Override
            public void onSuccess(GetDwPersonal getDwPersonal) {

                String code = getDwPersonal.code;
                String msg = getDwPersonal.msg;
                // The dialog is dismissed before the code check, so it also closes on error codes.
                ProgressDialogUtils.dismiss();
                if ("20000".equals(code)) {
                    DwPersonal retval = getDwPersonal.getRetval();
                    // Calls the overload below; a success with a null retval still builds the
                    // tabs.
                    initData(retval);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetDwPersonal> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, throwable);
            }
        });
    }

    /**
     * Fills the header from the response and then always builds the tabs. When retval, total or
     * user is null, the related views keep their current content.
     */
    private void initData(DwPersonal retval) {


        if (retval != null) {
            DwPersonalTotal total = retval.getTotal();

            DwPersonalUser user = retval.getUser();

            visit = retval.getVisit();
            if (total != null) {

                String order_num = total.getOrder_num();
                String sale_money = total.getSale_money();
                String profit = total.getProfit();
                String visit_count = total.getVisit_count(); //拜访客户

                mGroupMembersPersonView.tv_visit_person_count.setText(visit_count);
                mGroupMembersPersonView.tv_single_success_order_count.setText(order_num);//成交订单
                // Sale money and profit are formatted by TextUtilTools.getNumberToMney, while the
                // visit and order counts are shown as received.
                String saleMoneyText = TextUtilTools.getNumberToMney(sale_money);  //成交额
                String profitText = TextUtilTools.getNumberToMney(profit);  //毛利润
                mGroupMembersPersonView.tv_sell_count.setText(saleMoneyText);
                mGroupMembersPersonView.tv_profit_count.setText(profitText);
            }
            if (user != null) {
                 realname = user.getRealname();
              String avatar =   user.getAvatar();
                // Picasso loads the avatar only for a non-empty URL; otherwise the image view is
                // left as it is.
                if(avatar!=null && avatar.length()>0){
                    Picasso.with(mContext).load(avatar).into(mGroupMembersPersonView.user_head_avatar);
                }
            }

        }
        initValidata();
    }

    private void initValidata() {


        // Both fragments receive this same bundle, which carries the member uid under the key
        // mUid.
        Bundle bundle=new Bundle();
        bundle.putString("mUid", mUid);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);

        NewestDynamicFragment newestDynamicFragment = new NewestDynamicFragment();
        newestDynamicFragment.setArguments(bundle);

        fragments =new ArrayList<>();

        fragments.add(orderFragment);
        fragments.add(newestDynamicFragment);

        mGroupMembersPersonView.tab_layout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mGroupMembersPersonView.tab_layout, View.VISIBLE);
        mPagerAdapter = new CNKFixedGroupMemPagerAdapter(mContext.getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        mGroupMembersPersonView.viewPager.setAdapter(mPagerAdapter);
        mGroupMembersPersonView.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Recolours the previously selected tab's caption with the unselected colour, then the
            // new tab's caption with the selected colour. Both lookups need each tab to have a
            // custom view containing R.id.textView, which the loop below installs.
            @Override
            public void onPageSelected(int position) {

                ((TextView) mGroupMembersPersonView.tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView)).setTextColor(mColorUnSelected);
                mCurClassIndex = position;
                ((TextView) mGroupMembersPersonView.tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView)).setTextColor(mColorSelected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates the tabs from the adapter, so the custom views are set
        // afterwards, one tab per fragment.
        mGroupMembersPersonView.tab_layout.setupWithViewPager(mGroupMembersPersonView.viewPager);
        mGroupMembersPersonView.tab_layout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mGroupMembersPersonView.tab_layout.getTabAt(i);
            tab.setCustomView(mPagerAdapter.getTabView(i));

        }
        mGroupMembersPersonView.ab_group_member.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Load-more is on in both lists only once the app bar has scrolled at least 400 px
                // up. An offset of -399 keeps it off; -400 or lower turns it on.
                if(verticalOffset>-400){
                    orderFragment.setOpenLoadMore(false);
                    newestDynamicFragment.setOpenLoadMore(false);
                }else{
                    orderFragment.setOpenLoadMore(true);
                    newestDynamicFragment.setOpenLoadMore(true);
                }

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            case R.id.black: //返回按钮
                mContext.finish();
                break;

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // range is the header height still visible. For example, a 600 px bar at offset -500
        // leaves 100; if the tab layout is 100 px tall, the title shows the real name, and any
        // other offset shows the fixed label.
        int range = appBarLayout.getHeight()-Math.abs(verticalOffset);
        if(range==mGroupMembersPersonView.tab_layout.getHeight()){
            mGroupMembersPersonView.messageTitle.setText(realname);
        }else{
            mGroupMembersPersonView.messageTitle.setText("组员");

        }
    }
}
