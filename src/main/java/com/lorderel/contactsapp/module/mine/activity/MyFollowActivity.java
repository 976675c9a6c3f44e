/*
 * Shows the user's followed purchase and supply listings as two ViewPager pages, with a filter bar
 * offering sort order, region and spec unit, and a title button that switches the visible page
 * between view and edit mode. Every filter choice is built into a string map with province_name,
 * city_name, sort and sometimes spec_unit, and posted on EventBus under an event type chosen by
 * the current page: index 0 for purchase, 1 for supply. Inbound EventBus events supply the region
 * tree (CacheBean), the unit and sort option lists, and whether the edit button should show.
 * Filter state lives in shared fields such as sort, num_unit, provinceName, cityName and map.
 * Switching pages resets that state and closes edit mode.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.CommonRequestData;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.ProvinceBean;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.tools.LinkageUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.RomUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomListDialogPopup;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.lorderel.contactsapp.widget.PickerViewUtils;
import com.lorderel.imagelib.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for page changes, filter-bar clicks (time, area, spec), city data and
 * custom tab clicks, so the callbacks below all read and write the same filter fields.
 */
public class MyFollowActivity extends CommonActivity implements ViewPager.OnPageChangeListener,
        ScreenGoodsLayout.OnScreenGoodsLayoutListener,
        CommonRequestData.OnCityListener, CustomTabLayout.OnScreenGoodsLayoutListener {
    private ImageView mBack;
    private TextView messageTitle;
    private TextView registerTitle;
    private ViewPager viewPager;
    private SlidingTabLayout tab_layout;
    private List<Fragment> fragments;

    private ScreenGoodsLayout mScreenGoodsLayout;
    private CNKFixedPagerAdapter mPagerAdapter;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String mPageName = "MarketFragment";
    private int mColorSelected;
    private int mColorUnSelected;
    public ImageView ivAddDynamic;
    private ImageView ivSearch;
    /**
     * Order matters: index 0 feeds the purchase page and index 1 the supply page, and the same
     * array titles the custom tab, the pager adapter, tab_layout and each fragment's "extra"
     * argument.
     */
    private String[] titles = new String[] { "关注的采购", "关注的供应"};

    private CustomTabLayout mCustomTabLayout;
    private int mCurClassIndex = 0;


    /**
     * Replaced with a fresh instance on every tab or page selection; each instance gets the same
     * mOnSelectDataListener before its onCreate.
     */
    public PickerViewUtils mPickerViewUtils;
    OnSelectDataListener mOnSelectDataListener;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.my_follow_user_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false because onCreate registers with EventBus itself and onDestroy unregisters.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // The listener is attached before mPickerViewUtils.onCreate, the same order used each time
        // the picker is rebuilt.
        mPickerViewUtils = new PickerViewUtils();
        mOnSelectDataListener = new OnSelectDataListener();
        mPickerViewUtils.setOnSelectedDataListener(mOnSelectDataListener);
        mPickerViewUtils.onCreate(this);
        // Registration comes before initValidata, which ends by requesting region data, so events
        // posted during setup can reach the @Subscribe methods.
        EventBus.getDefault().register(this);
        // initViews must run first: initValidata uses viewPager, tab_layout and
        // mScreenGoodsLayout, which are only looked up there.
        initViews();
        initValidata();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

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

    @Override
    public void onClick(View view) {

    }

    /**
     * Looks up the pager, tab strip and filter bar and registers this activity for filter-bar
     * clicks. The title button starts in its "编辑" state.
     */
    private void initViews() {

        initTitlebar();
        viewPager = findViewById(R.id.info_viewpager);

        tab_layout = findViewById(R.id.tab_layout);
        mScreenGoodsLayout = findViewById(R.id.screen_goods_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
        mScreenGoodsLayout.setDefault();
        registerTitle.setText("编辑");
    }

    /**
     * Wires the title bar: back finishes the activity, the search and add icons are hidden, and
     * the custom two-title tab is set to the first title.
     */
    private void initTitlebar() {

        messageTitle = findViewById(R.id.message_title);
        registerTitle = findViewById(R.id.register_title);
        mBack = findViewById(R.id.black);
        ivAddDynamic = findViewById(R.id.iv_add_dynamic);
        ivSearch = findViewById(R.id.iv_search);
        messageTitle.setText("我的关注");
        ivAddDynamic.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The button's own text is the edit state. "编辑" means edit mode is off, so a click posts
        // "open" to the current page's fragment and relabels it "完成". Any other text posts "close"
        // and restores "编辑". Pages other than 0 and 1 get no event.
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(registerTitle.getText().toString())) {
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_open_edit", "open"));
                    } else if (viewPager.getCurrentItem() == 1) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_open_edit", "open"));
                    }
                    registerTitle.setText("完成");
                } else {
                    registerTitle.setText("编辑");
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_open_edit", "close"));
                    } else if (viewPager.getCurrentItem() == 1) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_open_edit", "close"));
                    }
                }
            }
        });

        // Kept in step with the pager in both directions: the page listener in initValidata calls
        // setOne or setTwo, and onAClick/onBClick move the pager.
        mCustomTabLayout = findViewById(R.id.custom_tab_layout);
        mCustomTabLayout.setOnScreenGoodsLayoutListener(this);
        mCustomTabLayout.setOne();
        mCustomTabLayout.setTitles(titles);
        mCustomTabLayout.setTextColor(getResources().getColor(R.color.color_333333),getResources().getColor(R.color.color_3d79fe));
    }

    /**
     * Builds both list fragments, binds them to the pager and tab strip, and installs two page
     * listeners. Both fire on a page change: this activity's onPageSelected resets filters, and
     * the anonymous listener below moves the custom tab highlight.
     */
    private void initValidata() {
        mColorSelected = getResources().getColor(R.color.color_selected);
        mColorUnSelected = getResources().getColor(R.color.color_unselected);
        fragments = new ArrayList<>();
        // 创建Fragment添加到集合
        PurchaseListFragment inquiryFragment = new PurchaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra", titles[0]);
        inquiryFragment.setArguments(bundle);
        fragments.add(inquiryFragment);

        MyGoodsListFragment goodsFragment = new MyGoodsListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("extra", titles[1]);
        goodsFragment.setArguments(bundle1);
        fragments.add(goodsFragment);

        mPagerAdapter = new CNKFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // 将ViewPager和TabLayout绑定到一起
        tab_layout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    mCustomTabLayout.setTwo();
                } else if (position == 0) {
                    mCustomTabLayout.setOne();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Moves the pager, rebuilds the picker, resets the three filter labels and closes edit
        // mode on the chosen page. The filter fields themselves are reset by onPageSelected, which
        // setCurrentItem triggers when the page actually changes.
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                mPickerViewUtils = new PickerViewUtils();
                mPickerViewUtils.setOnSelectedDataListener(mOnSelectDataListener);
                mPickerViewUtils.onCreate(MyFollowActivity.this);
                mScreenGoodsLayout.setViewText(0, "发布时间");
                mScreenGoodsLayout.setViewText(1, "区域");
                mScreenGoodsLayout.setViewText(2, "规格");
                registerTitle.setText("编辑");
                if (position == 0) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_open_edit", "close"));
                } else if (position == 1) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_open_edit", "close"));
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Runs last, after both pages and listeners exist.
        initLinkageData();

    }

    private void initLinkageData() {
        LinkageUtils.getCacheProvince(this); // 获取联动省市区的数据
    }

    /**
     * Prepends a "不限" province that holds a single "不限" city to the cached region list. Index 0 of
     * left is therefore always this catch-all row, which initLeft treats as "clear region".
     * Example: 3 cached provinces give left a size of 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean bean) {
        List<CacheBean.Data> dataList = new ArrayList<>();
        List<CacheBean.Data.SubList> subList = new ArrayList<>();
        subList.add(new CacheBean().new Data().new SubList("不限", "不限"));
        dataList.add(new CacheBean().new Data("不限", "不限", subList));
        dataList.addAll(bean.data);
        left = dataList;
    }

    /**
     * Selected rows in the region popup. They survive between openings and are reset by
     * onPageSelected. A province click also sets selectRightPosition back to 0.
     */
    int selectLeftPosition = 0;
    int selectRightPosition = 0;
    /**
     * Set to null when the region popup is dismissed (see addBackground), so each opening builds
     * new adapters for the newly inflated RecyclerViews.
     */
    ScrollLeftAdapter leftAdapter;
    ScrollRightAdapter rightAdapter;
    /**
     * Null until the CacheBean event arrives; onAreaClick refuses to open the popup while it is
     * null or empty.
     */
    List<CacheBean.Data> left;
    /**
     * Creates the city adapter only when none exists. A city click combines the stored
     * provinceName with the clicked city, posts the filter map for the current page and closes the
     * popup.
     */
    private void initRight(RecyclerView rv, List<CacheBean.Data.SubList> rightDatas) {

        rightManager = new LinearLayoutManager(this);
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(rightDatas);
            rv.setLayoutManager(rightManager);
            rv.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                selectRightPosition = position;
                mScreenGoodsLayout.setViewText(1, rightAdapter.getData().get(position).region_name);
                CacheBean.Data.SubList data = rightAdapter.getData().get(position);
                cityName = data.region_name;
                // "不限" or an empty province is sent as "" so the region filter is left out.
                // Example: provinceName "不限", city "不限" posts province_name "" and city_name "".
                if (!TextUtils.equals("不限", provinceName) && !TextUtils.isEmpty(provinceName)) {
                    map.put("province_name", provinceName);
                } else {
                    map.put("province_name", "");
                }
                if (!TextUtils.equals("不限", cityName) && !TextUtils.isEmpty(cityName)) {
                    map.put("city_name", cityName);
                } else {
                    map.put("city_name", "");
                }
                // spec_unit is only written on the purchase page, when a real unit is chosen. The
                // map is the shared field, so an entry written earlier stays in it.
                if (viewPager.getCurrentItem() == 0 && !TextUtils.isEmpty(num_unit) && !"全部".equals(num_unit)) {
                    map.put("spec_unit", num_unit);
                }
                map.put("sort", sort);

                mScreenGoodsLayout.setViewText(1, cityName);
                if (viewPager.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));

                } else {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));

                }
                // Dismissal runs the listener from addBackground, which nulls popupWindow and both
                // adapters.
                popupWindow.dismiss();
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setSelection(selectRightPosition);
    }

    /**
     * Loads left into a new or existing adapter and re-highlights the saved row. The click
     * listener is attached again on every call.
     */
    private void initLeft(RecyclerView recycler) {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(null);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setSelection(selectLeftPosition);
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            selectRightPosition = 0;
            // The catch-all row clears the region right away and posts, without waiting for a city
            // pick.
            if (position == 0) {
                provinceName = "";
                map.put("province_name", provinceName);
                map.put("city_name", "");
                if (viewPager.getCurrentItem() == 0 && !TextUtils.isEmpty(num_unit) && !"全部".equals(num_unit)) {
                    map.put("spec_unit", num_unit);
                }
                map.put("sort", sort);
                if (viewPager.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));
                } else {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));
                }
                mScreenGoodsLayout.setViewText(1, "不限");
                popupWindow.dismiss();

            } else {
                leftAdapter.setSelection(position);
                // Relies on rightAdapter existing; onAreaClick calls initRight right after
                // initLeft, before any click can arrive. A plain province click only refills the
                // city list and remembers the name; nothing is posted until a city is chosen.
                rightAdapter.setNewData(left.get(position).subList);
                rightAdapter.setSelection(selectRightPosition);
                provinceName = left.get(position).region_name;

            }

        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 选中当前页面
     *
     * @param position 当前选中的是哪个标签
     */
    @Override
    public void onPageSelected(int position) {
        // Runs on every page change, from a swipe, a tab_layout tap or the custom tab. It resets
        // the filter fields, labels and edit mode so the new page starts unfiltered. Note that
        // sort becomes "1" here while the field starts as "0".
        tab_layout.setCurrentTab(position);
        mPickerViewUtils = new PickerViewUtils();
        mPickerViewUtils.setOnSelectedDataListener(mOnSelectDataListener);
        mPickerViewUtils.onCreate(MyFollowActivity.this);
        sort = "1";
        num_unit = "";
        provinceName = "";
        cityName = "";
        // The time and area handlers only add spec_unit and never remove it, so the key is removed
        // here. The other keys stay in map but are overwritten on the next post.
        map.remove("spec_unit");
        selectLeftPosition = 0;
        selectRightPosition = 0;
        mScreenGoodsLayout.setViewText(0, "发布时间");
        mScreenGoodsLayout.setViewText(1, "区域");
        mScreenGoodsLayout.setViewText(2, "规格");
        registerTitle.setText("编辑");
        if (position == 0) {
            EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_open_edit", "close"));
        } else if (position == 1) {
            EventBus.getDefault().post(new EventCenter("event_myfollow_goods_open_edit", "close"));
            // NearByEvent is posted only when the supply page is selected.
            EventBus.getDefault().post(new NearByEvent());

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
    采购、供应切换文字权限控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter operationEvent) {
        // The show_edit events change the title button only when they match the current page, so
        // the hidden page cannot hide or show it. Their payload is cast to boolean, so it must be
        // a Boolean.
        switch (operationEvent.getType()) {
            case "event_myfollow_goods_show_edit":
                if (viewPager.getCurrentItem() == 1) {
                    if ((boolean) operationEvent.getObj()) {
                        registerTitle.setVisibility(View.VISIBLE);
                    } else {
                        registerTitle.setVisibility(View.GONE);
                    }
                }
                break;
            case "event_myfollow_inquiry_show_edit":
                if (viewPager.getCurrentItem() == 0) {
                    if ((boolean) operationEvent.getObj()) {
                        registerTitle.setVisibility(View.VISIBLE);
                    } else {
                        registerTitle.setVisibility(View.GONE);
                    }
                }
                break;
            // Fills purchaseMap (unit name to value) and unitDatas (names) from number_unit only
            // when that list is non-empty; otherwise the earlier units stay. timeDatas is always
            // cleared and rebuilt with two labels. A null payload ends the handler.
            case "event_myfollow_filter_data":
                ReleasePurchaseActivityDownResponse filterResponse = (ReleasePurchaseActivityDownResponse) operationEvent.getObj();
                if (filterResponse == null) {
                    return;
                }
                if (filterResponse.number_unit != null && !filterResponse.number_unit.isEmpty()) {
                    List<String> unit = new ArrayList<>();
                    for (int i = 0; i < filterResponse.number_unit.size(); i++) {
                        ReleasePurchaseActivityDownResponse.Number_unit number_unit = filterResponse.number_unit.get(i);
                        purchaseMap.put(number_unit.name, number_unit.value);
                        unit.add(number_unit.name);
                    }
                    unitDatas.clear();
                    unitDatas.addAll(unit);
                }
                timeDatas.clear();
                List<String> time = new ArrayList<>();
                timeMap.put("关注时间排序", "0");
                timeMap.put("发布时间排序", "1");
                time.add("关注时间降序");
                time.add("发布时间降序");
                timeDatas.addAll(time);
                break;
            case "event_myfollow_inquiry_null":
                // Hides the whole filter bar.
                mScreenGoodsLayout.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Non-null while the matching popup is open, which makes each filter click a toggle: the first
     * click opens it, the next closes it.
     */
    CustomListDialogPopup dialogPopup1;
    CustomListDialogPopup dialogPopup2;

    /**
     * Shared with dialogPopup2 as its list; onSpecificationsClick keeps one "全部" row at its head.
     */
    public ArrayList<String> unitDatas = new ArrayList<>();
    public ArrayList<String> timeDatas = new ArrayList<>();
    /**
     * Unit display name to value. Any name without an entry, including a "全部" row the server did
     * not send, looks up as null.
     */
    HashMap<String, String> purchaseMap = new HashMap<>();
    HashMap<String, String> timeMap = new HashMap<>();
    /**
     * Last filter opened: 1 time, 2 area, 3 spec. OnSelectDataListener switches on it.
     */
    private int type;
    /**
     * "0" when the chosen sort label contains "关注", otherwise "1"; sent as the "sort" key.
     */
    public String sort = "0";

    @Override
    public void onDefaultTimeClick() {
        type = 1;
        if (dialogPopup1 == null) {
            dialogPopup1 = new CustomListDialogPopup(this, timeDatas);
            dialogPopup1.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String text, int position) {
                    onePosition = position;
                    LogUtil.e("时间选择", text);
                    // Example: "关注时间降序" contains "关注" and gives sort "0"; "发布时间降序" gives "1".
                    if (text.contains("关注")) {
                        sort = "0";
                    } else {
                        sort = "1";
                    }
                    mScreenGoodsLayout.setViewText(0, text);

                    if (!TextUtils.equals("不限", provinceName) && !TextUtils.isEmpty(provinceName)) {
                        map.put("province_name", provinceName);
                    } else {
                        map.put("province_name", "");
                    }
                    if (!TextUtils.equals("不限", cityName) && !TextUtils.isEmpty(cityName)) {
                        map.put("city_name", cityName);
                    } else {
                        map.put("city_name", "");
                    }
                    // spec_unit is only added on the purchase page, using the looked-up value kept
                    // in num_unit.
                    if (viewPager.getCurrentItem() == 0 && !TextUtils.isEmpty(num_unit) && !"全部".equals(num_unit)) {
                        map.put("spec_unit", num_unit);
                    }
                    map.put("sort", sort);

                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));

                    } else {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));

                    }

                }
            });
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(mScreenGoodsLayout).offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup1.selectPostion(onePosition);

                            mScreenGoodsLayout.setViewLightDefault(0);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();

                            mScreenGoodsLayout.setViewLightDefault(3);
                            dialogPopup1 = null;
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup1)
                    .show();
        } else {
            dialogPopup1.dissMiss();
            dialogPopup1 = null;
        }

    }

    /**
     * Region popup; non-null exactly while it is showing, because the dismiss listener resets it.
     */
    PopupWindow popupWindow;
    LinearLayoutManager rightManager;
    public String cityName;
    public String provinceName;
    public String num_unit;
    public HashMap<String, ProvinceBean> cityHashMap;
    /**
     * The time and area handlers mutate and post this same instance; the spec handler replaces it
     * with a new map.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public void onAreaClick() {


        type = 2;
        if (left == null || left.size() == 0) {
            ToastUtils.showError(this, "获取数据失败，请稍后重试");
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        mScreenGoodsLayout.setViewLightDefault(1);
        final View layout = LayoutInflater.from(this)
                .inflate(R.layout.layout_linkage_list, null);
        RecyclerView leftRecycler = layout.findViewById(R.id.rv_parent);
        RecyclerView rightRecycler = layout.findViewById(R.id.rv_child);
        // A tap on the root container outside the two lists closes the popup; the lists handle
        // their own item clicks.
        layout.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        initLeft(leftRecycler);
        // Starts the city column on the saved province. With selectLeftPosition 0 this is the
        // single "不限" city.
        initRight(rightRecycler, left.get(selectLeftPosition).subList);

        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] mLocations = new int[2];
            mScreenGoodsLayout.getLocationOnScreen(mLocations);
            // getHeight returns the MATCH_PARENT passed to the constructor, so this branch always
            // recomputes the height.
            int mSFilterHeight = popupWindow.getHeight();
            // 底部对齐屏幕，高度 = 屏幕总高度 - 筛选栏y坐标 + 状态栏高度
            if (mSFilterHeight == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtils.getScreenHeight(MyFollowActivity.this) <= mSFilterHeight) {
                // Example: screen 2000, bar top 300, bar height 100, status bar 60 gives 1760 on
                // EMUI/MIUI and 1660 elsewhere; the popup is then shown at y = 300 + 100 = 400.
                if (RomUtil.isEmui() || RomUtil.isMiui()) {
                    popupWindow.setHeight(ScreenUtils.getScreenHeight(MyFollowActivity.this) - mLocations[1] + ScreenUtils.getStatusBarHeight(MyFollowActivity.this));
                } else {
                    popupWindow.setHeight(ScreenUtils.getScreenHeight(MyFollowActivity.this) - mLocations[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(MyFollowActivity.this));

                }
            }
            popupWindow.showAtLocation(mScreenGoodsLayout, Gravity.NO_GRAVITY, mLocations[0], mLocations[1] + mScreenGoodsLayout.getHeight());
        } else {
            if (popupWindow != null) {
                popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
            }
        }

        popupWindow.update();
    }

    /**
     * A background drawable with focusable and outside-touchable set lets outside taps and the
     * back key dismiss the PopupWindow. The dismiss listener clears the popup and adapter
     * references so the next opening starts fresh, then resets the bar highlight.
     */
    private void addBackground() {
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow = null;
                leftAdapter = null;
                rightAdapter = null;
                mScreenGoodsLayout.setViewLightDefault(3);
            }
        });
    }

    /**
     * Last selected rows in the sort and spec lists, re-applied when those popups are created.
     * Page changes do not reset them.
     */
    int onePosition = 0;
    int ThreePosition = 0;

    @Override
    public void onSpecificationsClick() {
        type = 3;
        // Removing before inserting keeps exactly one "全部" at index 0 across repeated openings.
        // Example: ["吨","件"] becomes ["全部","吨","件"] and stays so on the next click.
        unitDatas.remove("全部");
        unitDatas.add(0, "全部");
        if (dialogPopup2 == null) {
            dialogPopup2 = new CustomListDialogPopup(this, unitDatas);
            dialogPopup2.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String text, int position) {
                    ThreePosition = position;
                    LogUtil.e("规格选择", text);
                    LogUtil.e("关注", text);
                    // Stores the unit's mapped value, or null when the label has no entry.
                    num_unit = purchaseMap.get(text);
                    mScreenGoodsLayout.setViewText(2, text);
                    // A fresh map drops any spec_unit left from earlier choices.
                    map = new HashMap<>();
                    if (!TextUtils.equals("不限", provinceName) && !TextUtils.isEmpty(provinceName)) {
                        map.put("province_name", provinceName);
                    } else {
                        map.put("province_name", "");
                    }
                    if (!TextUtils.equals("不限", cityName) && !TextUtils.isEmpty(cityName)) {
                        map.put("city_name", cityName);
                    } else {
                        map.put("city_name", "");
                    }
                    map.put("sort", sort);
                    // The purchase page filters by the mapped value; the supply page sends the
                    // label text itself. "全部" sends no spec_unit.
                    if (viewPager.getCurrentItem() == 0) {
                        if (!TextUtils.isEmpty(text) && !"全部".equals(text)) {
                            map.put("spec_unit", num_unit);
                        }
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));

                    } else {
                        if (!TextUtils.isEmpty(text) && !"全部".equals(text)) {
                            map.put("spec_unit", text);
                        }
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));

                    }

                }
            });
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(mScreenGoodsLayout).offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup2.selectPostion(ThreePosition);
                            mScreenGoodsLayout.setViewLightDefault(2);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mScreenGoodsLayout.setViewLightDefault(3);
                            dialogPopup2 = null;
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup2)
                    .show();
        } else {
            dialogPopup2.dissMiss();
            dialogPopup2 = null;
        }
    }

    @Override
    public void onAClick() {
        // setCurrentItem fires both page listeners, which run the resets and move the custom tab
        // highlight.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onBClick() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCClick() {

    }

    @Override
    public void onDClick() {

    }

    @Override
    public void onEClick() {

    }

    ArrayList<String> provinceNames = new ArrayList<>();

    @Override
    public void onCityData(List<ProvinceBean> provinceList, HashMap<String, ProvinceBean> cityMap) {
        if (provinceList != null && !provinceList.isEmpty()) {
            provinceNames.clear();
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceBean bean = provinceList.get(i);
                provinceNames.add(bean.name);
            }
        }
        cityHashMap = cityMap;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregisters the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives picker results and dispatches on the type field, which is set by whichever filter
     * was opened last. Each branch builds a new map, and province_name and city_name are added
     * only together.
     */
    class OnSelectDataListener implements PickerViewUtils.OnSelectedDataListener {
        @Override
        public void onSelectedData(String data) {
            switch (type) {
                // Same sort derivation as the sort popup, but spec_unit is added on either page
                // when num_unit is set.
                case 1:
                    LogUtil.e("时间选择", data);
                    if (data.contains("关注")) {
                        sort = "0";
                    } else {
                        sort = "1";
                    }
                    mScreenGoodsLayout.setViewText(0, data);

                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.equals("全部", provinceName) && !TextUtils.isEmpty(provinceName)) {
                        map.put("province_name", provinceName);
                        map.put("city_name", cityName);
                    }
                    if (!TextUtils.isEmpty(num_unit) && !"全部".equals(num_unit)) {
                        map.put("spec_unit", num_unit);
                    }
                    map.put("sort", sort);
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));

                    } else {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));

                    }
                    break;
                case 2:
                    LogUtil.e("区域选择", data);
                    break;
                // Same split as the spec popup: the purchase page sends the mapped value and the
                // supply page sends the label.
                case 3:
                    LogUtil.e("规格选择", data);
                    LogUtil.e("关注", data);
                    num_unit = purchaseMap.get(data);
                    mScreenGoodsLayout.setViewText(2, data);
                    Map<String, String> mapS = new HashMap<>();
                    if (!TextUtils.equals("全部", provinceName) && !TextUtils.isEmpty(provinceName)) {
                        mapS.put("province_name", provinceName);
                        mapS.put("city_name", cityName);
                    }
                    mapS.put("sort", sort);
                    if (viewPager.getCurrentItem() == 0) {
                        if (!TextUtils.isEmpty(data) && !"全部".equals(data)) {
                            mapS.put("spec_unit", num_unit);
                        }
                        EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", mapS));

                    } else {
                        if (!TextUtils.isEmpty(data) && !"全部".equals(data)) {
                            mapS.put("spec_unit", data);

                        }
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", mapS));

                    }
                    break;
            }
        }

        @Override
        public void onSelectedArea(String province, String city, String area) {
            Map<String, String> map = new HashMap<>();
            LogUtil.e("area", province + "," + provinceName);
            if (!TextUtils.equals("全部", province) && !TextUtils.isEmpty(province)) {
                map.put("province_name", province);
                map.put("city_name", city);
            }
            if (!TextUtils.isEmpty(num_unit) && !"全部".equals(num_unit)) {
                map.put("spec_unit", num_unit);
            }
            map.put("sort", sort);
            mScreenGoodsLayout.setViewText(1, city);
            if (viewPager.getCurrentItem() == 0) {
                EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_filter_data", map));

            } else {
                EventBus.getDefault().post(new EventCenter("event_myfollow_goods_filter_data", map));
            }
        }

        @Override
        public void onSelectedTime(String time) {

        }
    }
}
