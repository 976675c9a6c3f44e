/*
 * Hosts a paged list of quotes and supply posts, either for the signed-in user or for someone
 * else. When uid is empty or equals the current UID, the pages are MyQuoteListFragment then
 * MyProductListFragment and the add button shows. For any other uid, only MyProductListFragment is
 * shown, and the tab strip and add button are hidden. ViewPager, SlidingTabLayout and
 * CustomTabLayout are kept on the same page through tab-select and page-change callbacks. Search
 * queries go out as EventBus events, and activity results are passed down the whole fragment tree.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.mine.fragment.MyProductListFragment;
import com.lorderel.contactsapp.module.mine.fragment.MyQuoteListFragment;
import com.lorderel.contactsapp.module.mine.view.searchView.ICallBack;
import com.lorderel.contactsapp.module.mine.view.searchView.SearchView;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyQuoteListActivity extends CommonActivity implements ViewPager.OnPageChangeListener, CustomTabLayout.OnScreenGoodsLayoutListener, ICallBack {
    private static String TAG = "MyQuoteListActivity";
    /**
     * Set in onCreate and returned by getInstance. It is null until the first onCreate and then
     * holds the most recently created instance.
     */
    public static MyQuoteListActivity mContext = null;
    private CNKFixedPagerAdapter mPagerAdapter;
    private final String mPageName = "MyQuoteListActivity";
    private List<Fragment> fragments;
    /**
     * This is only a default; onCreate replaces it with two titles for the owner or one title
     * otherwise.
     */
    private String[] titles = {"我的报价", "供应帖"};
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_my_card_titiebar)
    RelativeLayout rlMyCardTitiebar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_tab_layout)
    View ll_tab_layout;
    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.custom_tab_layout)
    CustomTabLayout mCustomTabLayout;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    /**
     * Loaded from the "isFirst" preferences file under "isFirstInMainMyQuote". While it is true,
     * reaching page 1 shows the guide image and writes false back.
     */
    private boolean isFirst = true;
    private SharedPreferences pref;
    private String uid, realname;


    public static MyQuoteListActivity getInstance() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding must come before any use of searchView, ivGuide or the other bound views below.
        ButterKnife.bind(this);
        searchView.setOnClickSearch(this);
        mContext = this;
        uid = getIntent().getStringExtra("uid");
        realname = getIntent().getStringExtra("realname");
        pref = getSharedPreferences("isFirst", MODE_PRIVATE);
        isFirst = pref.getBoolean("isFirstInMainMyQuote", true);

        // Tapping the guide overlay hides it.
        ivGuide.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ivGuide.setVisibility(View.GONE);
        });

        // An empty uid counts as the user's own list. For example, uid "" or a uid equal to
        // getCurrentUID() takes this branch, and any other uid shows that person's supply posts.
        if (TextUtils.isEmpty(uid) || PreferenceManager.getCurrentUID().equals(uid)) {
            ivAdd.setVisibility(View.VISIBLE);
            messageTitle.setText("我的报价");
            titles = new String[]{"我的报价", "供应帖"};
        } else {
            messageTitle.setText(TextUtils.isEmpty(realname) ? "TA的供应" : realname + "的供应");
            titles = new String[]{"供应帖"};
            ll_tab_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_tab_layout, View.GONE);
            ivAdd.setVisibility(View.GONE);
            // The new LayoutParams objects replace whatever margins or rules the layout file gave
            // rl_top and ll_top, leaving only full width and wrap-content height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_top.setLayoutParams(lp);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_top.setLayoutParams(params1);
        }
        // This needs titles and uid set above, because it builds one page per title.
        initTabLayout();
    }

    private void initTabLayout() {
        // The order of adds fixes the page indices: for the owner, 0 is quotes and 1 is products;
        // otherwise, 0 is products.
        fragments = new ArrayList<>();
        if (TextUtils.isEmpty(uid) || PreferenceManager.getCurrentUID().equals(uid)) {
            MyQuoteListFragment myQuoteListFragment = new MyQuoteListFragment();
            fragments.add(myQuoteListFragment);
            mCustomTabLayout.setOnScreenGoodsLayoutListener(this);
            // Marks the first custom tab as selected, matching the pager's initial page 0.
            mCustomTabLayout.setOne();
            mCustomTabLayout.setTitles(titles);
            mCustomTabLayout.setTextColor(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_3d79fe));
        }

        MyProductListFragment myProductListFragment = new MyProductListFragment();
        fragments.add(myProductListFragment);

        // titles and fragments must have the same length: two and two for the owner, one and one
        // otherwise.
        mPagerAdapter = new CNKFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        // This single listener is the activity itself, whose onPageSelected moves the
        // SlidingTabLayout highlight. The listener added below is an extra one, not a replacement.
        viewPager.setOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // Position 1 exists only on the owner's two-page list, so the guide logic never
                // runs for another user's list.
                if (position == 1) {
                    if (isFirst) {
                        ivGuide.setImageResource(R.drawable.img_guide_my_quote);
                        ivGuide.setVisibility(View.VISIBLE);
                        // commit writes the flag at once, so the guide is not shown again once the
                        // activity is recreated.
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putBoolean("isFirstInMainMyQuote", false);
                        edit.commit();
                    } else {
                        ivGuide.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int position) {
                // When the user swipes, the CustomTabLayout selection follows, and the guide check
                // runs the same way as in onTabSelect.
                if (position == 1) {
                    mCustomTabLayout.setTwo();
                    if (isFirst) {
                        ivGuide.setImageResource(R.drawable.img_guide_my_quote);
                        ivGuide.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putBoolean("isFirstInMainMyQuote", false);
                        edit.commit();
                    } else {
                        ivGuide.setVisibility(View.GONE);
                    }

                } else if (position == 0) {
                    mCustomTabLayout.setOne();
                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired by mPageName: onPageStart here, and onPageEnd in onPause.
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 将结果分发给所有Fragment及其子Fragment
         */
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each fragment held by the manager gets the result. A null slot is logged with the
        // request code in hex; for example, 255 logs "0xff".
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int index = 0; index < fragments.size(); index++) {
            Fragment fragment = fragments.get(index);
            if (fragment == null) {
                LogUtil.e(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Recurses depth-first. The fragment handles the result first, then each non-null child and
     * its own children, all with the same arguments.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 打开发布采购页面
     *
     * @param order_id
     * @param type
     */
    public void startInquiryQuoteListActivity(String order_id, String type) {
        // Opens ReleasePurchaseActivity for an existing order, passing the order as "id" and the
        // type as "type".
        Intent intent = new Intent(this, ReleasePurchaseActivity.class);
        intent.putExtra("id", order_id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_quote_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * Back finishes the activity. Add opens ReleasePurchaseActivity on page 0 and
     * ReleaseProductActivity on page 1. The add button is only visible on the owner's list.
     */
    @OnClick({R.id.back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_add:
                if (viewPager.getCurrentItem() == 0) {
                    startActivity(new Intent(this, ReleasePurchaseActivity.class));
                } else if (viewPager.getCurrentItem() == 1) {
                    startActivity(new Intent(this, ReleaseProductActivity.class));
                }
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only reports the click to VdsAgent; no view is handled here.
        VdsAgent.onClick(this, view);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the SlidingTabLayout highlight in step when the page changes.
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onAClick() {
        // CustomTabLayout's A and B taps map to pages 0 and 1. The C, D and E callbacks below do
        // nothing.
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

    @Override
    public void SearchAciton(String query) {
        // On the owner's list, page 0 sends "event_search_qoute" and page 1 sends
        // "event_search_goods". Another user's list has only the product page, so it always sends
        // "event_search_goods".
        if (TextUtils.isEmpty(uid) || PreferenceManager.getCurrentUID().equals(uid)) {
            if (viewPager.getCurrentItem() == 0) {
                EventBus.getDefault().post(new EventCenter<String>("event_search_qoute", query));
            } else {
                EventBus.getDefault().post(new EventCenter<String>("event_search_goods", query));
            }
        } else {
            EventBus.getDefault().post(new EventCenter<String>("event_search_goods", query));
        }
    }
}
