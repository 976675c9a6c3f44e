/*
 * Shows a news screen made of a banner header, a horizontal recommended-supplier list and a
 * three-tab pager of NewsListFragment pages under a CustomTabLayout. Pull-to-refresh asks
 * NewsController for banner and recommendation data and posts FIND_NEWS_REFRESH on the default
 * EventBus so each tab reloads. Results come back as EventCenter events handled on the main
 * thread. Tabs and pager are kept in step both ways: tab clicks move the pager, and page changes
 * call setOne, setTwo or setThree. newsController is created in initData, and the refresh listener
 * set in initView depends on it.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragment;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.entity.FindTodaySuggestBean;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.find.adapter.FindRecommendAdapter;
import com.lorderel.contactsapp.module.find.controller.NewsController;
import com.lorderel.contactsapp.module.find.view.BannerImageLayoutFind;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.widget.CustomRefreshHeader;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends CommonFragment implements CustomTabLayout.OnScreenGoodsLayoutListener {
    @BindView(R.id.find_banner)
    BannerImageLayoutFind findBanner;
    @BindView(R.id.custom_tab_layout)
    CustomTabLayout customTabLayout;
    @BindView(R.id.activity_collection_vp)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.home_header_layout)
    View home_header_layout;
    /**
     * Reused across refreshes; setBannerData clears it before refilling, so old banners do not
     * pile up.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    /**
     * These titles serve as tab labels, pager page titles and each NewsListFragment's title
     * argument, and their index (0 to 2) becomes that page's flag.
     */
    private final String[] mTitles = {
            "最新文章", "产品资讯", "摩贝要闻"
    };
    private List<Fragment> mFragments = new ArrayList<>();

    NewsController newsController;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    static NewsFragment newsFragment;

    /**
     * Builds a new fragment on every call and overwrites the static reference, so earlier
     * instances are never handed back.
     */
    public static NewsFragment getInstance() {
        newsFragment = new NewsFragment();
        return newsFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swipeRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        newsController = new NewsController(this);

    }

    @Override
    protected void initView() {
        // The pager adapter reads this list's size, so it must be filled before setAdapter below.
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(NewsListFragment.getInstance(i, mTitles[i]));
        }
        customTabLayout.setTextColor(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_3d79fe));
        customTabLayout.setTextStyle(Typeface.BOLD, Typeface.BOLD);
        customTabLayout.setTitles(mTitles);

        // Highlights the first tab to match the pager's starting item 0.
        customTabLayout.setOne();
        customTabLayout.setOnScreenGoodsLayoutListener(this);


        // Uses the child fragment manager so the tab pages are owned by this fragment rather than
        // by the activity.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 are handled, matching the three titles; any other position
                // leaves the tab strip unchanged.
                if (position == 0) {
                    customTabLayout.setOne();

                } else if (position == 1) {
                    customTabLayout.setTwo();

                } else if (position == 2) {
                    customTabLayout.setThree();

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The spinner is not stopped here; it stops only when a FIND_NEWS_REFRESH_COMPELTED event
        // arrives.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            newsController.loadBannerData();
            newsController.loadRecommend();
            EventBus.getDefault().post(new EventCenter("FIND_NEWS_REFRESH", ""));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        List<FindTodaySuggestBean.Data> uLists = new ArrayList<>();
        switch (eventCenter.getType()) {
            case "FIND_NEWS_REFRESH_COMPELTED":
                swipeRefreshLayout.finishRefresh();
                break;
            case "FIND_BANNER":
                // The payload is cast without a type check; a null payload reaches setBannerData,
                // which then hides the banner.
                setBannerData((BannerResponse) eventCenter.getObj());
                break;
            case "FIND_RECOMMEND":
                // A payload of another type, or a bean with no suppliers, hides both the recommend
                // title and its list.
                if (eventCenter.getObj() instanceof FindTodaySuggestBean) {
                    uLists.addAll(((FindTodaySuggestBean) eventCenter.getObj()).getSuppliers());
                    if (uLists.size() > 0) {
                        tv_recommend.setVisibility(View.VISIBLE);
                        rv_recommend.setVisibility(View.VISIBLE);
                        initRecommend(uLists);
                    } else {
                        tv_recommend.setVisibility(View.GONE);
                        rv_recommend.setVisibility(View.GONE);
                    }
                } else {
                    tv_recommend.setVisibility(View.GONE);
                    rv_recommend.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing any earlier list; tapping
     * an item opens MainSearchResultActivity with type 0 and the item's store name as the search
     * text.
     */
    private void initRecommend(List<FindTodaySuggestBean.Data> uList) {
        home_header_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend.setLayoutManager(linearLayoutManager);

        FindRecommendAdapter findRecommendAdapter = new FindRecommendAdapter(uList);
        rv_recommend.setAdapter(findRecommendAdapter);
        findRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), MainSearchResultActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("search", findRecommendAdapter.getData().get(position).getStore_name());
            startActivity(intent);
        });
    }

    private void setBannerData(BannerResponse bannerResponse) {
        // With a null or empty response the banner is hidden; otherwise only entries whose status
        // is "0" are kept, so statuses "0", "1", "0" give two banners, and if none match an empty
        // list is passed on.
        if (null != bannerResponse && null != bannerResponse.retval && !bannerResponse.retval.isEmpty()) {
            BannerBean bannerBean;
            home_header_layout.setVisibility(View.VISIBLE);
            bannerList.clear();
            for (int i = 0; i < bannerResponse.retval.size(); i++) {
                bannerBean = bannerResponse.retval.get(i);
                if (TextUtils.equals("0", bannerBean.status)) {
                    bannerList.add(bannerBean);
                }
            }
            findBanner.setBannerData(bannerList);
        } else {
            findBanner.setBannerDataVisibility();
        }
    }

    /**
     * Tab callbacks A, B and C map to pages 0, 1 and 2; D and E do nothing because only three
     * pages exist.
     */
    @Override
    public void onAClick() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBClick() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCClick() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onDClick() {

    }

    @Override
    public void onEClick() {

    }

    /**
     * Serves the prebuilt fragments from mFragments by position, so the page count always equals
     * that list's size.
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

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
