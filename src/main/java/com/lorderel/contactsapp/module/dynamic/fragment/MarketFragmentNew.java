/*
 * Runs the market screen: three list pages (latest dynamics, purchase, supply) in a
 * NoScrollViewPager under a banner and a custom tab bar, all wrapped in one pull-to-refresh
 * layout. mCurClassIndex holds the current page. Page selection, tab callbacks and some EventBus
 * events write it. Refresh, load-more, the create and search buttons and the banner logic read it
 * to pick the matching page or activity. The visibility rule set in each of those places is the
 * same: the banner shows only on page 0, and the ll_xiaomishu ad block only on page 1 while
 * isShowAdversement is true. initData uses the pager and refresh views that initView looks up.
 */
package com.lorderel.contactsapp.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.base.CommonFragment;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.account.request.MarketRequest;
import com.lorderel.contactsapp.module.dynamic.activity.DraftsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleDynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.dialog.InPutActivity;
import com.lorderel.contactsapp.module.dynamic.view.BannerImageLayoutMarket;
import com.lorderel.contactsapp.module.dynamic.view.MarketTitleLayout;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.module.market.activity.GoodsSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ProductSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.OtherBannerInfo;
import com.lorderel.contactsapp.protocol.response.GetOtherBanner;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GlideRoundTransform;
import com.lorderel.contactsapp.widget.CustomRefreshHeader;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页市场
 */

public class MarketFragmentNew extends CommonFragment implements View.OnClickListener, CustomTabLayout.OnScreenGoodsLayoutListener {

    /**
     * Floating create button; onClick starts the release activity that matches the current page.
     */
    private ImageButton create_group_btn;

    /**
     * Titles looked up by page position in MyPagerAdapter.getPageTitle, so this array needs at
     * least as many entries as mFragments holds (three).
     */
    private final String[] mTitles = {
            "最新"
            , "采购"
            , "供应"
    };

    /**
     * Page fragments in pager order: 0 dynamics, 1 purchase (goods), 2 supply (products). This
     * order must match mTitles and every mCurClassIndex branch.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * 商品列表
     */
    private GoodsListFragmentNew mGoodsListFragmentNew;
    /**
     * 产品列表
     */
    private ProductListFragmentNew mProductListFragmentNew;

    private MarketRequest mMarketRequest;

    private BannerImageLayoutMarket mBannerImageLayoutMarket;

    private CustomTabLayout mCustomTabLayout;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private NoScrollViewPager mViewPager;
    private LinearLayout home_header_layout;

    /**
     * Reused list of banners whose status is "0"; cleared and refilled on each non-empty
     * MAIN_BANNER response.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    /**
     * Current page, 0 to 2. It is updated by onPageSelected and the tab callbacks and read by
     * every page-dependent branch.
     */
    public int mCurClassIndex = 0;

    /**
     * Holds the most recently shown popup; the popup item handlers dismiss whatever this field
     * points to.
     */
    private PopupWindow popupWindow;
    private SharedPreferences pref;
    private boolean isFirst = true;
    private ImageView iv_xiaomishu;
    /**
     * Ad block; visible only on page 1 and only when isShowAdversement is true.
     */
    public LinearLayout ll_xiaomishu;

    /**
     * 供求资讯
     */
    public IndustryDyFragmentNew mIndustryDyFragmentNew;

    @Override
    @SuppressLint("InflateParams")
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container; the lint warning about this is suppressed above.
        return inflater.inflate(R.layout.fragment_market_layout_new, null);
    }

    /**
     * Gives other classes access to the shared refresh layout wrapping all three pages.
     */
    public VerticalSwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * 新手指引动画
     */
    public void showAnimation() {
        // Re-read on each call so the guide only shows while the stored flag is still true.
        isFirst = pref.getBoolean("isFirstInMainDynamic", true);
        // Any NullPointerException from the MainActivity.getInstance() chain is printed and
        // ignored, skipping the remaining guide steps.
        try {
            if (isFirst) {
                MainActivity.getInstance().ivGuide.setImageResource(R.drawable.img_guide_dynamic);
                MainActivity.getInstance().guide.setVisibility(View.VISIBLE);
                MainActivity.getInstance().ivGuide.setVisibility(View.VISIBLE);
                MainActivity.getInstance().ivGuide.setScaleType(ImageView.ScaleType.FIT_XY);
                //存入false,下次在也看不到了
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isFirstInMainDynamic", false);
                editor.apply();

                // Two-step guide: the first tap swaps in the second guide image, and every later
                // tap hides the overlay and the image.
                MainActivity.getInstance().ivGuide.setOnClickListener(view -> {
                    if (clickTimes == 0) {
                        clickTimes++;
                        MainActivity.getInstance().ivGuide.setImageResource(R.drawable.img_guide_dynamic1);
                    } else {
                        MainActivity.getInstance().guide.setVisibility(View.GONE);
                        MainActivity.getInstance().ivGuide.setVisibility(View.GONE);
                    }
                });
            } else {
                MainActivity.getInstance().guide.setVisibility(View.GONE);
                MainActivity.getInstance().ivGuide.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap counter for the guide; only zero versus non-zero matters. It is never reset.
     */
    int clickTimes = 0;

    @Override
    protected void initView() {
        // Private preferences file named "isFirst", which holds the guide flag that showAnimation
        // reads and clears.
        pref = getActivity().getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        isFirst = pref.getBoolean("isFirstInMainDynamic", true);
        ll_xiaomishu = (LinearLayout) view.findViewById(R.id.ll_xiaomishu);
        iv_xiaomishu = (ImageView) view.findViewById(R.id.iv_xiaomishu);
        home_header_layout = (LinearLayout) view.findViewById(R.id.home_header_layout);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        create_group_btn = (ImageButton) view.findViewById(R.id.create_group_btn);
        create_group_btn.setOnClickListener(this);
        ((MarketTitleLayout) view.findViewById(R.id.market_title_layout)).setOnClickListener(this);
        mBannerImageLayoutMarket = (BannerImageLayoutMarket) view.findViewById(R.id.market_banner);
        mCustomTabLayout = (CustomTabLayout) view.findViewById(R.id.custom_tab_layout);
        mCustomTabLayout.setOnScreenGoodsLayoutListener(this);
        mCustomTabLayout.setTextSize(18, 18);
        mCustomTabLayout.setTextColor(getResources().getColor(R.color.color_111111), getResources().getColor(R.color.color_3d79fe));
        mCustomTabLayout.setTextStyle(Typeface.NORMAL, Typeface.BOLD);
        // Marks the first tab selected so the tab bar matches the pager's initial page 0.
        mCustomTabLayout.setOne();
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.activity_collection_vp);
        // With only three pages, a limit of 3 keeps every page fragment alive, so switching tabs
        // does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(3);
        // Keeps mCurClassIndex, the tab highlight, the banner and the ad block in step with the
        // page actually shown.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears any earlier "no more data" state so the newly shown page can load more
                // even if the previous page reached its end.
                mSwipeRefreshLayout.setNoMoreData(false);
                mCurClassIndex = position;
                if (position == 1) {
                    mCustomTabLayout.setTwo();
                    // A NearByEvent is posted on the default bus each time the purchase page is
                    // selected.
                    EventBus.getDefault().post(new NearByEvent());
                    mBannerImageLayoutMarket.setBannerDataVisibility(false);
                    if (isShowAdversement) {
                        ll_xiaomishu.setVisibility(View.VISIBLE);
                    } else {
                        ll_xiaomishu.setVisibility(View.GONE);
                    }
                } else if (position == 0) {
                    mCustomTabLayout.setOne();
                    mBannerImageLayoutMarket.setBannerDataVisibility(true);
                    ll_xiaomishu.setVisibility(View.GONE);
                } else if (position == 2) {
                    mCustomTabLayout.setThree();
                    mBannerImageLayoutMarket.setBannerDataVisibility(false);
                    ll_xiaomishu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressLint("Range")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh request object is made on each initData call, and both banner requests are fired
        // from it.
        mMarketRequest = new MarketRequest();
        mMarketRequest.requestBannerData();
        mMarketRequest.requestPageBannerData();

        // Fragments are created only once per instance. If initData runs again, the existing page
        // fragments are reused instead of being appended a second time.
        if (mFragments.size() == 0) {
            /**
             * 供求资讯
             */
            mIndustryDyFragmentNew = new IndustryDyFragmentNew();
            mFragments.add(mIndustryDyFragmentNew);
            /**
             * 采购
             */
            mGoodsListFragmentNew = new GoodsListFragmentNew();
            mFragments.add(mGoodsListFragmentNew);
            /**
             * 供应
             */
            mProductListFragmentNew = new ProductListFragmentNew();
            mFragments.add(mProductListFragmentNew);

        }

        /**
         * 设置ViewPager的适配器
         */
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        /**
         * 设置下拉刷新
         */
        mSwipeRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setProgressResource(R.drawable.footer_down_icon);
        footer.setAccentColor(Color.parseColor("#95CEFF"));
        footer.setDrawableProgressSize(26f);
        footer.setDrawableMarginRight(8f);
        mSwipeRefreshLayout.setRefreshFooter(footer);

        // The load-more trigger distance is the footer height times this rate, so 50 × 3 = 150.
        mSwipeRefreshLayout.setFooterTriggerRate(3);
        mSwipeRefreshLayout.setFooterHeight(50);
        // Refresh does not reload the lists itself. It posts a page-specific key ("one_data",
        // "two_data", "three_data"), resets visibility and refetches the ad. It then closes the
        // header after 1000 ms whatever the result.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mCurClassIndex == 0) {
                    postEventBus("one_data");
                    mBannerImageLayoutMarket.setBannerDataVisibility(true);
                    ll_xiaomishu.setVisibility(View.GONE);
                } else if (mCurClassIndex == 1) {
                    postEventBus("two_data");
                    mBannerImageLayoutMarket.setBannerDataVisibility(false);
                    if (isShowAdversement) {
                        ll_xiaomishu.setVisibility(View.VISIBLE);
                    } else {
                        ll_xiaomishu.setVisibility(View.GONE);
                    }
                } else if (mCurClassIndex == 2) {
                    postEventBus("three_data");
                    mBannerImageLayoutMarket.setBannerDataVisibility(false);
                    ll_xiaomishu.setVisibility(View.GONE);
                }
                // The ad request is asynchronous, so the visibility set just above uses
                // isShowAdversement from the previous fetch. The new value only takes effect at
                // the next page switch, refresh or banner update.
                getBannerDatas();
                mSwipeRefreshLayout.finishRefresh(1000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                /**
                 * 加载更多
                 */

                try {
                    // Load-more calls the current page fragment directly. If loadMore throws, the
                    // exception is printed and the finishLoadMore call below is skipped.
                    if (mCurClassIndex == 0) {
                        mIndustryDyFragmentNew.loadMore();
                    } else if (mCurClassIndex == 1) {
                        mGoodsListFragmentNew.loadMore();
                    } else if (mCurClassIndex == 2) {
                        mProductListFragmentNew.loadMore();
                    }
                    // Closes the footer after 1500 ms regardless of the page's result; the
                    // MARKET_FRAGMENT_NEW_REFRESH_FALSE event can close it sooner.
                    mSwipeRefreshLayout.finishLoadMore(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 获取广告
         */
        getBannerDatas();

    }

    /**
     * Fetches the ad list with argument "5". On code "20000" with a non-empty list, the first
     * entry supplies the image and the click target. Only the flag and the image change here;
     * ll_xiaomishu's visibility is set elsewhere.
     */
    private void getBannerDatas() {
        MBRetrofitClient.getInstance().getOtherBannerNew("5").enqueue(new MBJsonCallback<GetOtherBanner>() {
            @Override
            public void onSuccess(GetOtherBanner getOtherBanner) {
                String code = getOtherBanner.getCode();
                getOtherBanner.getMsg();

                // Reset on every successful response, so a non-"20000" code or an empty list
                // leaves the flag false for later visibility checks.
                isShowAdversement = false;
                if ("20000".equals(code)) {
                    List<OtherBannerInfo> retval = getOtherBanner.getRetval();
                    if (retval != null && !retval.isEmpty()) {
                        isShowAdversement = true;
                        GlideUtils.loadImage(getActivity(), iv_xiaomishu, retval.get(0).getPic(), new GlideRoundTransform(getContext(), 4), R.drawable.xiaomishu);
                        iv_xiaomishu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the web page only when the first entry's URL is non-empty,
                                // passing its URL, title and attestation set to true.
                                if (!TextUtils.isEmpty(retval.get(0).getUrl())) {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("h5_url", retval.get(0).getUrl());
                                    intent.putExtra("attestation", true);
                                    intent.putExtra("h5_title", retval.get(0).getTitle());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

        });
    }


    /**
     * EventBus subscriber delivered on the main thread; each case is keyed by the event's type
     * string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "MAIN_BANNER":
                // Assumes the payload is a BannerResponse; any other type throws
                // ClassCastException here.
                BannerResponse obj = (BannerResponse) eventCenter.getObj();
                setBannerData(obj);
                break;
            case "MARKET_FRAGMENT_NEW_REFRESH_FALSE":
                // Closes the load-more footer immediately instead of waiting for the 1500 ms
                // delay.
                mSwipeRefreshLayout.finishLoadMore();
                break;
            case "CALLBACK_DY":
                mCustomTabLayout.setOne();
                mViewPager.setCurrentItem(0);
                // Reloads the first page of the dynamics list, but only once that fragment and its
                // request object exist.
                if (mIndustryDyFragmentNew != null && mIndustryDyFragmentNew.mIndustryDyFragmentNewRequest != null) {
                    mIndustryDyFragmentNew.mIndustryDyFragmentNewRequest.refresh(1);
                }
                mBannerImageLayoutMarket.setBannerDataVisibility(true);
                ll_xiaomishu.setVisibility(View.GONE);
                break;
            case "CALLBACK_CG":
                mCustomTabLayout.setTwo();
                mViewPager.setCurrentItem(1);
                mBannerImageLayoutMarket.setBannerDataVisibility(false);
                if (isShowAdversement) {
                    ll_xiaomishu.setVisibility(View.VISIBLE);
                } else {
                    ll_xiaomishu.setVisibility(View.GONE);
                }
                break;
            case "CALLBACK_GY":
                mCustomTabLayout.setThree();
                mViewPager.setCurrentItem(2);
                mBannerImageLayoutMarket.setBannerDataVisibility(false);
                ll_xiaomishu.setVisibility(View.GONE);
                break;
            case "CLICK_DISCUSS":
                Intent intent = new Intent(getContext(), InPutActivity.class);
                startActivity(intent);
                break;
            case "event_jump_main_index":
                // The payload is turned into text and parsed, so an Integer 2 gives "2" and then
                // page 2. Non-numeric text throws NumberFormatException. A real page change then
                // runs onPageSelected, which updates the index and visibility.
                String content = String.valueOf(eventCenter.getObj());
                int index = Integer.parseInt(content);
                mViewPager.setCurrentItem(index);
                break;
            default:
                break;
        }
    }

    /**
     * Reused buffer for getLocationOnScreen: x goes in [0] and y in [1]; only y is read.
     */
    private int[] viewLocation = new int[2];//存储摆放的坐标
    public boolean isShowAdversement = false;

    /**
     * Each tap builds and shows a new popup and replaces the popupWindow field. With RIGHT gravity
     * the x offset is measured from the right edge. For an anchor at y=100 that is 40 wide and 50
     * high, the offsets are x=12 and y=100+40=140.
     */
    private LinearLayout showPopupWindows(View v) {
        LinearLayout rl;
        DynamicPopupWindows popupWindowsUtil = new DynamicPopupWindows(null);
        v.getLocationOnScreen(viewLocation);
        rl = (LinearLayout) View.inflate(getActivity(), R.layout.popup_windows_main_add_new, null);
        popupWindow = popupWindowsUtil.getPopupWindow();
        popupWindow.setContentView(rl);
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, (int) (v.getWidth() * 0.3), viewLocation[1] + (int) (v.getHeight() * 0.8));
        return rl;
    }

    /**
     * Wires the four popup entries; each one starts its activity and then dismisses the popup.
     */
    private void setOnclickPopuView(LinearLayout rl) {
        RelativeLayout rl_add_ins = rl.findViewById(R.id.rl_add_ins);
        RelativeLayout rl_add_pro = rl.findViewById(R.id.rl_add_pro);
        RelativeLayout rl_add_goods = rl.findViewById(R.id.rl_add_goods);
        RelativeLayout rl_caogao = rl.findViewById(R.id.rl_caogao);
        rl_add_ins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getActivity(), "publish", "button");
                /**
                 * 点击发布动态事件
                 */
                Intent intent = new Intent(getActivity(), ReleaseDyActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Long press opens the dynamic editor with long_click set to "1". Returning true consumes
        // the event, so the normal click listener does not also fire.
        rl_add_ins.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
                intent.putExtra("long_click", "1");
                v.getContext().startActivity(intent);
                popupWindow.dismiss();
                return true;
            }
        });
        rl_add_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 点击发布采购事件
                 */
                Intent intent = new Intent(getActivity(), ReleasePurchaseActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        rl_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 点击发布供应事件
                 */
                Intent intent = new Intent(getActivity(), ReleaseProductActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        rl_caogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 点击发计入草稿箱事件
                 */
                Intent intent = new Intent(getActivity(), DraftsActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Keeps only banners whose status is "0". For example, statuses "0","1","0" keep 2. Visibility
     * is then set for the current page. A null or empty response hides the banner on every page,
     * while the ad rule still applies on page 1.
     */
    private void setBannerData(BannerResponse bannerResponse) {
        if (bannerResponse != null && bannerResponse.retval != null && !bannerResponse.retval.isEmpty()) {
            bannerList.clear();
            for (BannerBean b : bannerResponse.retval) {
                // TextUtils.equals treats a null status as not equal, so such banners are dropped.
                if (TextUtils.equals("0", b.status)) {
                    bannerList.add(b);
                }
            }
            // Even when every banner is filtered out, the empty list is passed on and the banner
            // is still made visible on page 0.
            mBannerImageLayoutMarket.setBannerData(bannerList);
            if (mCurClassIndex == 0) {
                mBannerImageLayoutMarket.setBannerDataVisibility(true);
                ll_xiaomishu.setVisibility(View.GONE);
            } else if (mCurClassIndex == 1) {
                if (isShowAdversement) {
                    ll_xiaomishu.setVisibility(View.VISIBLE);
                } else {
                    ll_xiaomishu.setVisibility(View.GONE);
                }
                mBannerImageLayoutMarket.setBannerDataVisibility(false);
            } else {
                ll_xiaomishu.setVisibility(View.GONE);
                mBannerImageLayoutMarket.setBannerDataVisibility(false);
            }
        } else {
            if (mCurClassIndex == 1) {
                if (isShowAdversement) {
                    ll_xiaomishu.setVisibility(View.VISIBLE);
                } else {
                    ll_xiaomishu.setVisibility(View.GONE);
                }
            } else {
                ll_xiaomishu.setVisibility(View.GONE);
            }
            mBannerImageLayoutMarket.setBannerDataVisibility(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; unknown ids fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.left_back:
                /**
                 * 发动态
                 */
                Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_plus:
                /**
                 * 点击+按钮
                 */
                LinearLayout rl = showPopupWindows(v);
                setOnclickPopuView(rl);
                break;
            // Starts the release activity matching the current page; unlike iv_add_dynamic, no
            // analytics event is logged here.
            case R.id.create_group_btn:
                if (mCurClassIndex == 0) {
                    startActivity(new Intent(getContext(), ReleaseDyActivity.class));
                } else if (mCurClassIndex == 1) {
                    startActivity(new Intent(getContext(), ReleasePurchaseActivity.class));
                } else if (mCurClassIndex == 2) {
                    startActivity(new Intent(getActivity(), ReleaseProductActivity.class));
                }
                break;
            case R.id.iv_add_dynamic:
                // The "publish" analytics event is logged only for page 0.
                if (mCurClassIndex == 0) {
                    /**
                     * 发布动态
                     */
                    MobclickAgentEvents.actionEvent(getActivity(), "publish", "button");
                    Intent intent1 = new Intent(getActivity(), ReleaseDyActivity.class);
                    startActivity(intent1);
                } else if (mCurClassIndex == 1) {
                    /**
                     * 发布采购信息
                     */
                    Intent intent1 = new Intent(getActivity(), ReleasePurchaseActivity.class);
                    startActivity(intent1);
                } else if (mCurClassIndex == 2) {
                    /**
                     * 发布供应信息
                     */
                    Intent intent1 = new Intent(getActivity(), ReleaseProductActivity.class);
                    startActivity(intent1);
                }
                break;
            // Opens the search screen that matches the current page's content.
            case R.id.iv_search:
                if (mCurClassIndex == 0) {
                    /**
                     * 搜索动态
                     */
                    Intent intent1 = new Intent(getActivity(), SingleDynamicSearchActivity.class);
                    startActivity(intent1);
                } else if (mCurClassIndex == 1) {
                    /**
                     * 商品列表
                     */
                    Intent intent1 = new Intent(getActivity(), GoodsSearchListActivity.class);
                    startActivity(intent1);
                } else if (mCurClassIndex == 2) {
                    /**
                     * 产品列表
                     */
                    Intent intent1 = new Intent(getActivity(), ProductSearchListActivity.class);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tab callback that sets the page and index directly. If the page actually changes,
     * onPageSelected repeats the same visibility work.
     */
    @Override
    public void onAClick() {
        mViewPager.setCurrentItem(0);
        mCurClassIndex = 0;
        ll_xiaomishu.setVisibility(View.GONE);
        mBannerImageLayoutMarket.setBannerDataVisibility(true);
    }

    @Override
    public void onBClick() {
        mViewPager.setCurrentItem(1);
        mCurClassIndex = 1;
        if (isShowAdversement) {
            ll_xiaomishu.setVisibility(View.VISIBLE);
        } else {
            ll_xiaomishu.setVisibility(View.GONE);
        }
        mBannerImageLayoutMarket.setBannerDataVisibility(false);
    }

    @Override
    public void onCClick() {
        mViewPager.setCurrentItem(2);
        mCurClassIndex = 2;
        mBannerImageLayoutMarket.setBannerDataVisibility(false);
        ll_xiaomishu.setVisibility(View.GONE);
    }

    /**
     * These extra tab callbacks are not used on this screen.
     */
    @Override
    public void onDClick() {

    }

    @Override
    public void onEClick() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Serves the fixed fragment list and titles by position. Because the pager never swipes, pages
     * change only through code.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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
            // Returns the same stored instances. FragmentPagerAdapter only asks for one when no
            // fragment is already attached for that position.
            return mFragments.get(position);
        }
    }
}
