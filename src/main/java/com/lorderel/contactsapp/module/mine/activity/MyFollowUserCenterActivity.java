/*
 * Sets up a tabbed ViewPager screen whose one page is a CollectListFragment given the first entry
 * of titles. onCreate runs initViews and then initValidata. The first finds the title bar, the
 * pager and the tab strip. The second needs those views to build and attach the adapter and to
 * give each tab a custom view. onPageSelected then moves the selected-colour highlight between tab
 * labels, using mCurClassIndex, which both methods read. onResume and onPause bracket the page for
 * Umeng analytics under mPageName.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.dictionary.activity.CollectListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowUserCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView messageTitle, registerTitle;
    private ImageView mBack,ivSearch;
    public ImageView ivAddDynamic;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private Context mContext;
    private CNKFixedPagerAdapter mPagerAdapter;
    /**
     * The loop in initValidata builds one custom tab view per entry, so this array sets the tab
     * count, and entry 0 is also passed to the first fragment as its "extra" argument.
     */
    private String[] titles = {"化合物"};
    private TabLayout tab_layout;
    /**
     * These colour ints are resolved once in initValidata, and onPageSelected swaps tab label
     * colours between them.
     */
    private int mColorSelected, mColorUnSelected;
    /**
     * onPageStart and onPageEnd must receive the same string so that each page visit pairs up in
     * the analytics.
     */
    private final String mPageName = "MarketFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.my_follow_user_center_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initValidata dereferences viewPager and tab_layout,
        // which are still null until then.
        initViews();
        initValidata();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        initTitlebar();
        viewPager = (ViewPager) findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("我的关注");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        ivAddDynamic.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);

        this.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent before the activity finishes and is removed
                // from the back stack.
                VdsAgent.onClick(this, view);
                MyFollowUserCenterActivity.this.finish();
            }
        });
    }
    private void initValidata() {
        mColorSelected = getResources().getColor(R.color.color_selected);
        mColorUnSelected = getResources().getColor(R.color.color_unselected);
        fragments = new ArrayList<>();
        //第1UI
        CollectListFragment dictionaryFragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the first title under the key "extra".
        bundle.putString("extra", titles[0]);
        dictionaryFragment.setArguments(bundle);
        fragments.add(dictionaryFragment);

        //  第2UI
        PurchaseListFragment purchaseFragment = new PurchaseListFragment();
        purchaseFragment.setArguments(new Bundle());

        //第3UI
        MyGoodsListFragment mygoodsFragment = new MyGoodsListFragment();
        purchaseFragment.setArguments(new Bundle());

        // The adapter uses the support FragmentManager, and titles and fragments are given to it
        // as parallel lists: here one title and one fragment.
        mPagerAdapter = new CNKFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter, and the loop below relies on those tabs existing.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // 隐藏每个标签的图标和下拉按钮
        for (int i = 0; i < titles.length; ++i) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            View v = mPagerAdapter.getTabView(i);
            View imageView = v.findViewById(R.id.imageView);
            imageView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(imageView, View.GONE);
            View selectIndustry = v.findViewById(R.id.ib_selectIndustry);
            selectIndustry.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectIndustry, View.GONE);
            // The custom view replaces the default tab content, so its textView is the one the
            // highlight code later reaches through getCustomView.
            tab.setCustomView(v);
        }
        // mCurClassIndex already holds 0 from its field initializer before onCreate runs, so the
        // first tab starts highlighted.
        TextView title = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        title.setTextColor(mColorSelected);
    }

    /**
     * Index of the tab whose label is coloured as selected; it is updated only in onPageSelected.
     */
    private int mCurClassIndex = 0;

    @Override
    public void onPageSelected(int position) {
        // The old tab is greyed before mCurClassIndex is overwritten. For example, moving from
        // page 0 to page 2 greys tab 0's label, stores 2, and then colours tab 2's label.
        TextView title = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        title.setTextColor(mColorUnSelected);
        mCurClassIndex = position;
        title = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        title.setTextColor(mColorSelected);
        // A NearByEvent goes to the default EventBus only when the page at index 1 is selected.
        if(position==1) {
            EventBus.getDefault().post(new NearByEvent());
        }
    }

    /**
     * OnPageChangeListener requires this callback and onPageScrollStateChanged, but only the final
     * selection drives behaviour here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
