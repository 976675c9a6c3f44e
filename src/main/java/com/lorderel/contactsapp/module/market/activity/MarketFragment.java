/*
 * Builds the market tab: a three-page ViewPager of child fragments under a TabLayout, with a
 * banner header whose layout depends on how many active banners the server returns. onCreateView
 * inflates and wires the view only once and reuses it afterwards. onActivityCreated starts a
 * banner request, and the reply comes back over the default EventBus as an EventCenter of type
 * MAIN_BANNER, which setBannerData turns into one of three header layouts. mCurClassIndex holds
 * the selected page: onPageSelected keeps it and the tab colours in step, and onClick uses it to
 * choose which publish or search screen to open.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.account.request.MarketRequest;
import com.lorderel.contactsapp.module.account.view.AppBanner;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleDynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.fragment.GoodsListFragmentNew;
import com.lorderel.contactsapp.module.dynamic.fragment.IndustryDyFragmentNew;
import com.lorderel.contactsapp.module.dynamic.fragment.ProductListFragmentNew;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own page-change, click and banner-click listener, so one instance handles paging,
 * the add and search buttons, and taps on banner pages.
 */
@Instrumented
public class MarketFragment extends Fragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, AppBanner.OnPageClickListener {


    RelativeLayout market_banner_rl;
    AppBanner mAppBanner;
    LinearLayout mLinearLayout;
    RelativeLayout mRelativeLayout;
    private View mView;
    /**
     * Tab titles in page order. initValidata passes each one as the "extra" argument to the child
     * fragment at the same index, and the adapter uses them as tab labels.
     */
    private String[] titles = new String[]{"动态", "采购", "供应"};
    private ImageView ivSearch;
    private List<Fragment> fragments;
    /**
     * Read once from resources in onCreateView and applied to the tab labels to mark which page is
     * selected.
     */
    private int mColorSelected;
    private int mColorUnSelected;
    private CNKFixedPagerAdapter mPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tab_layout;
    private ImageView iv_add_dynamic;
    private boolean hidden;
    MarketRequest mMarketRequest;
    private final String mPageName = "MarketFragment";
    /**
     * One indicator dot per banner. setBannerData rebuilds it when there are two or more banners,
     * and onPageSelect indexes into it.
     */
    List<ImageView> dotsList = new ArrayList<>();
    /**
     * The banner shown as a static image when exactly one is active. The image's click handler
     * opens it.
     */
    BannerBean markBannerBean;
    TextView message_title;
    /**
     * Banners with status "0", in server order. The list is cleared only when a non-empty reply
     * arrives, so it survives empty replies.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    private ImageView market_image;
    /**
     * Index of the selected page, 0 to 2. It starts at the first page, which matches the colour
     * set at the end of initValidata.
     */
    private int mCurClassIndex = 0;

    public MarketFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only on the first call, and later calls return the same view, so the
        // child pages from initValidata are kept. The colours are read before initValidata because
        // it uses them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_market_layout, container, false);
            mColorSelected = getContext().getResources().getColor(R.color.color_selected);
            mColorUnSelected = getContext().getResources().getColor(R.color.color_unselected);
            initViews();
            initValidata();
            initListener();
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reply is not returned here. It arrives later through onEventMainThread, which works
        // only because the fragment already registered on the bus in onCreate.
        mMarketRequest = new MarketRequest();
        mMarketRequest.requestBannerData();
        if (savedInstanceState !=null && savedInstanceState.getBoolean("isConflict", false))
            return;

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.menu_conversion, menu);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void initViews() {

        mAppBanner = (AppBanner) mView.findViewById(R.id.market_banner);
        mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.market_rl);
        market_banner_rl = (RelativeLayout) mView.findViewById(R.id.market_banner_rl);
        mAppBanner.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAppBanner, View.GONE);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.market_banner_ll);
        viewPager = (ViewPager) mView.findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) mView.findViewById(R.id.tab_layout);
        iv_add_dynamic = (ImageView) mView.findViewById(R.id.iv_add_dynamic);
        message_title = (TextView) mView.findViewById(R.id.message_title);
        ivSearch = (ImageView) mView.findViewById(R.id.iv_search);
        market_image = (ImageView) mView.findViewById(R.id.market_image);
        market_image.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onPageClick(markBannerBean);
            }
        });
    }

    @Override
    public void onPageClick(BannerBean item) {
        Intent intent=new Intent(mAppBanner.getContext(), WebViewActivity.class);
        intent.putExtra("h5_title", item.title);
        intent.putExtra("h5_url", item.url);
        startActivity(intent);
    }

    @Override
    public void onPageSelect(int pos) {
        for (int i=0; i < dotsList.size(); i++){

            if (i == (pos % dotsList.size())){
                dotsList.get(i).setImageResource(R.drawable.dots_focus);
            } else {
                dotsList.get(i).setImageResource(R.drawable.dots_normal);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Only the MAIN_BANNER type is handled, and any other type falls through the switch.
        // Because this runs on the main thread, setBannerData can change views directly.
        switch (eventCenter.getType()) {
            case "MAIN_BANNER":
                BannerResponse response = (BannerResponse) eventCenter.getObj();
                setBannerData(response);
                break;
        }
    }

    private void setBannerData(BannerResponse response) {
        // A null reply, or one whose retval is null or empty, leaves bannerList as it was, so the
        // header is rebuilt from the previous banners. Only status "0" entries are kept, and
        // status "1" or any other value is dropped.
        if (response != null) {
            if (response.retval != null && !response.retval.isEmpty()) {
                bannerList.clear();
                for (BannerBean b : response.retval) {
                    if (TextUtils.equals("0", b.status)) {
                        bannerList.add(b);
                    } else if (TextUtils.equals("1", b.status)) {
                        //暂时不处理
                    }
                }
            }
        }

        // With no active banners, the banner view, the single image and the dots are hidden, and
        // the plain title is shown with the normal search icon and bar colour. The early return
        // skips the dot and setData steps below.
        if (bannerList.isEmpty()) {
            mAppBanner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, View.GONE);
            message_title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(message_title, View.VISIBLE);
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
            mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.top_bar_normal_bg));
            market_image.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, View.GONE);
            return;
        } else {
            // With two or more banners, the scrolling banner view is shown behind a translucent
            // bar. With exactly one, that banner is shown as a static image loaded from its pic
            // and kept in markBannerBean for the image click.
            if (bannerList.size() > 1) {
                mAppBanner.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mAppBanner, View.VISIBLE);
                message_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(message_title, View.GONE);
                market_image.setVisibility(View.GONE);
                ivSearch.setImageDrawable(getResources().getDrawable(R.mipmap.market_search));
                mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
            } else {
                mAppBanner.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAppBanner, View.GONE);
                message_title.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(message_title, View.GONE);
                ivSearch.setImageDrawable(getResources().getDrawable(R.mipmap.market_search));
                mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                market_image.setVisibility(View.VISIBLE);
                markBannerBean = bannerList.get(0);
                GlideUtil.setImageUrl(getContext(), bannerList.get(0).pic, market_image);
            }
        }
        // The dots are rebuilt from scratch so their count always matches bannerList, with the
        // first one focused. For example, three banners give three 18-pixel dots with 10-pixel
        // side margins. Scrolling is turned on only in this case.
        if (bannerList.size() > 1) {
            dotsList.clear();
            mLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearLayout, View.VISIBLE);
            mLinearLayout.removeAllViews();
            for (int i=0; i < bannerList.size(); i++) {
                ImageView iv = new ImageView(getContext());
                if (i == 0) {
                    iv.setImageResource(R.drawable.dots_focus);
                } else {
                    iv.setImageResource(R.drawable.dots_normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
                params.setMargins(10, 0, 10, 0);
                mLinearLayout.addView(iv, params);
                dotsList.add(iv);
            }
            mAppBanner.setScroll(true);
        } else {
            // With a single banner the dots are hidden and the banner view stops scrolling.
            mLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, View.GONE);
            mAppBanner.setScroll(false);
        }
        // The banner view receives the list in every non-empty case, including the single-banner
        // case where it stays hidden.
        mAppBanner.setData(bannerList, this);
        mAppBanner.setScrollSpeed(mAppBanner);
    }


    private void initListener() {
        iv_add_dynamic.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * Creates the three child pages in the same order as titles, each with its title under
     * "extra". The pages go through the child fragment manager, so they belong to this fragment.
     */
    private void initValidata() {
        fragments = new ArrayList<>();

        IndustryDyFragmentNew idfn = new IndustryDyFragmentNew();
        Bundle bundle1 = new Bundle();
        bundle1.putString("extra", titles[0]);
        idfn.setArguments(bundle1);
        fragments.add(idfn);

        GoodsListFragmentNew glfn = new GoodsListFragmentNew();
        Bundle bundle2 = new Bundle();
        bundle2.putString("extra", titles[1]);
        glfn.setArguments(bundle2);
        fragments.add(glfn);

        ProductListFragmentNew plfn = new ProductListFragmentNew();
        Bundle bundle3 = new Bundle();
        bundle3.putString("extra", titles[2]);
        plfn.setArguments(bundle3);
        fragments.add(plfn);

        mPagerAdapter = new CNKFixedPagerAdapter(getChildFragmentManager());

        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // setupWithViewPager creates one tab per adapter page, which is how getTabAt in the loop
        // below finds three tabs.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // The bound 3 matches the three pages added above. Each tab gets a custom view from the
        // adapter with its image and industry selector hidden, and all labels start out unselected
        // before the current tab is coloured.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            View tabView = mPagerAdapter.getTabView(i);

            View view = tabView.findViewById(R.id.imageView);
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);

            View selectIndustry = tabView.findViewById(R.id.ib_selectIndustry);
            selectIndustry.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectIndustry, View.GONE);

            tab.setCustomView(tabView);

            ((TextView) (tab_layout.getTabAt(i).getCustomView().findViewById(R.id.textView)))
                    .setTextColor(mColorUnSelected);
        }
        ((TextView) (tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView)))
                .setTextColor(mColorSelected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The old tab's label is cleared before mCurClassIndex is overwritten, or it would stay
     * highlighted. Selecting the second page, index 1, also posts a NearByEvent.
     */
    @Override
    public void onPageSelected(int position) {
        ((TextView) (tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView)))
                .setTextColor(mColorUnSelected);

        mCurClassIndex = position;
        ((TextView) (tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView)))
                .setTextColor(mColorSelected);

        if (position == 1) {
            EventBus.getDefault().post(new NearByEvent());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both buttons act on the current page. The add button opens that page's publish screen, and
     * the search button opens its search screen. Only publishing from the first page logs an
     * action event.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_add_dynamic:
                if (mCurClassIndex == 0) {
                    MobclickAgentEvents.actionEvent(getActivity(), "publish", "button");
                    startActivity(new Intent(getActivity(), ReleaseDyActivity.class));

                } else if (mCurClassIndex == 1) {
                    startActivity(new Intent(getActivity(), ReleasePurchaseActivity.class));
                } else if(mCurClassIndex == 2 ) {
                    startActivity(new Intent(getActivity(), ReleaseProductActivity.class));
                }
                break;
            case R.id.iv_search:
                if (mCurClassIndex == 0) {
                    startActivity(new Intent(getActivity(), SingleDynamicSearchActivity.class));
                } else if (mCurClassIndex == 1) {
                    startActivity(new Intent(getActivity(), GoodsSearchListActivity.class));
                } else if (mCurClassIndex == 2) {
                    startActivity(new Intent(getActivity(), ProductSearchListActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
