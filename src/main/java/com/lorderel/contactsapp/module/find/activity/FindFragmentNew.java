/*
 * The top-level find screen, holding a NoScrollViewPager whose pages come from mFragments and
 * whose titles come from mTitles. With fewer than two titles it hides the tab strip and shows the
 * single title as plain text. The view fields are filled through @BindView before initData runs.
 * initData rebuilds the fragment list and then sets the adapter.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragment;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.widget.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragmentNew extends CommonFragment {
    @BindView(R.id.tl_top)
    CustomTabLayout tabLayout;
    @BindView(R.id.activity_collection_vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Parallel to mTitles by position. getCount uses this list's size while getPageTitle indexes
     * mTitles, so mTitles must be at least as long as this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private NewsFragment newsFragment = new NewsFragment();
    private final String[] mTitles = {
            "资讯"
    };

    public FindFragmentNew() {
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_find_new, container, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With the one current title, the tab layout is hidden and tvTitle shows mTitles[0]. With
        // two or more titles, the tabs show and the text title is hidden.
        if (mTitles.length < 2) {
            tabLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
            tvTitle.setText(mTitles[0]);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }

        // Must run before the adapter is created, because getCount reads mFragments. The clear
        // inside keeps a repeat initData call from adding the same page twice.
        initFragments();

        // Uses the child FragmentManager because the pages are nested inside this fragment.
        FindFragmentNew.PagerAdapter adapter = new FindFragmentNew.PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Starts on the first and, at present, only page.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initFragments() {
        mFragments.clear();
        mFragments.add(NewsFragment.getInstance());
    }

    /**
     * A FragmentPagerAdapter calls getItem only when its manager has no fragment yet for a
     * position. After that, the fragment manager keeps the page fragment and reuses it.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
