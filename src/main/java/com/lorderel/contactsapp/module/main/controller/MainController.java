/*
 * Builds the pager with the five fragments it keeps in public fields, joins each bottom tab view
 * to the page with the same index, and tracks the selection in mCurrentTab. Every switch, whether
 * from a tab tap or a caller, goes through selectTab, which moves the pager and marks exactly one
 * tab selected. The tab array and the fragment list must stay in the same order, since both are
 * indexed alike.
 */
package com.lorderel.contactsapp.module.main.controller;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.activity.PeopleBaseFragment;
import com.lorderel.contactsapp.module.dynamic.fragment.MarketFragmentNew;
import com.lorderel.contactsapp.module.find.activity.FindFragmentNew;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.main.adapter.ViewPagerAdapter;
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.module.mine.activity.MeFragment;
import com.lorderel.contactsapp.module.search.activity.MainSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The five main tabs: market (0), circles and contacts (1), search and encyclopedia (2), news (3),
 * mine (4). The bottom bar switches the pager; pages do not swipe.
 */
public class MainController implements View.OnClickListener {
    public MarketFragmentNew mMarketFragment;
    public PeopleBaseFragment mPeopleFragment;
    public MainSearchFragment mSearchFragment;
    public FindFragmentNew mFindFragment;
    public MeFragment mMeFragment;

    private final NoScrollViewPager mViewPager;
    private final TextView[] mTabs;
    /**
     * -1 means no tab has been chosen yet, so the selectTab(0) at the end of the constructor is
     * not skipped as a repeat.
     */
    private int mCurrentTab = -1;

    public MainController(MainActivity activity) {
        mViewPager = (NoScrollViewPager) activity.findViewById(R.id.main_viewpager);
        mTabs = new TextView[]{
                (TextView) activity.findViewById(R.id.tab_market),
                (TextView) activity.findViewById(R.id.tab_people),
                (TextView) activity.findViewById(R.id.tab_wiki),
                (TextView) activity.findViewById(R.id.tab_find),
                (TextView) activity.findViewById(R.id.tab_me)};
        mMarketFragment = new MarketFragmentNew();
        mPeopleFragment = new PeopleBaseFragment();
        mSearchFragment = new MainSearchFragment();
        mFindFragment = new FindFragmentNew();
        mMeFragment = new MeFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mMarketFragment);
        fragments.add(mPeopleFragment);
        fragments.add(mSearchFragment);
        fragments.add(mFindFragment);
        fragments.add(mMeFragment);
        // An offscreen limit of size minus one keeps all five pages alive at once, so none is
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(new ViewPagerAdapter(activity.getSupportFragmentManager(), fragments));
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0);
    }

    public void selectTab(int index) {
        // Out-of-range indexes and the tab already shown are ignored. A repeat tap therefore does
        // nothing, and a repeat selectTab(2) does not show the guide again.
        if (index < 0 || index >= mTabs.length || index == mCurrentTab) {
            return;
        }
        mCurrentTab = index;
        mViewPager.setCurrentItem(index);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        if (index == 2) {
            // the search tab's first-visit guide, then the daily recommendation
            mSearchFragment.showGuide();
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the tab array; a view not in the array is
        // ignored.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                selectTab(i);
            }
        }
    }
}
