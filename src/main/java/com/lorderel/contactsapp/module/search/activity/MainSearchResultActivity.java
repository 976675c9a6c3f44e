/*
 * Shows search results in five tabbed fragments inside a ViewPager, and keeps a sliding tab strip
 * and a custom tab strip in step with the current page. The query and the starting tab arrive as
 * the "search" and "type" intent extras. When the keyboard's search action is pressed, the query
 * is saved to a '~'-joined history preference, and this activity relaunches itself with the new
 * query and current tab, finishing the old instance without animation. Fragments can read the
 * query through getSearch. EventBus registration happens in onCreate and is undone in onDestroy.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.search.fragment.CompanyResultFragment;
import com.lorderel.contactsapp.module.search.fragment.ContactResultFragment;
import com.lorderel.contactsapp.module.search.fragment.GoodsResultFragment;
import com.lorderel.contactsapp.module.search.fragment.ProductResultFragment;
import com.lorderel.contactsapp.module.search.fragment.WikiResultFragment;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSearchResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CustomTabLayout.OnScreenGoodsLayoutListener {

    /**
     * Tab labels. Their index order must match the fragments list built in initValidata, the pager
     * positions 0 to 4, and the setOne…setFive and onAClick…onEClick mappings.
     */
    private String[] titles = { "企业", "采购", "供应", "百科", "人脉"};
    private ViewPager viewPager;
    private SlidingTabLayout tab_layout;
    private CNKFixedPagerAdapter mPagerAdapter;
    private Context mContext;
    private List<Fragment> fragments;
    private String searchText;
    private boolean hidden;
    private Button bt_search;
    public EditText et_outkeybord;
    /**
     * The fragment of the page now shown. It is set from the starting position and updated in
     * onPageSelected, and the editor action uses it to choose the "type" of a new search.
     */
    private Fragment mFragment;
    private CustomTabLayout mCustomTabLayout;
    private int mColorSelected;
    private int mColorUnSelected;
    private final String mPageName = "MainSearchResultActivity";
    /**
     * Index of the selected page, updated from the start position, from page selection and from
     * custom tab clicks.
     */
    private int mCurClassIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = MainSearchResultActivity.this;
        mColorSelected = mContext.getResources().getColor(R.color.color_selected);
        mColorUnSelected = mContext.getResources().getColor(R.color.color_unselected);
        // Order matters: initViews binds the views that initValidata fills and wires, and
        // initListener needs bt_search from initViews.
        initViews();
        initValidata();
        initListener();
        // The guard avoids registering twice, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainsearch_result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
     */
    public void hideKeyboardFrom(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressLint("Range")
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.info_viewpager);
        tab_layout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        bt_search = (Button) findViewById(R.id.bt_search);
        et_outkeybord = (EditText) findViewById(R.id.et_outkeybord);
        mCustomTabLayout = (CustomTabLayout) findViewById(R.id.custom_tab_layout);
        mCustomTabLayout.setOnScreenGoodsLayoutListener(this);
        // Marks the first tab for now; initValidata later switches to the tab for the requested
        // start page.
        mCustomTabLayout.setOne();
        mCustomTabLayout.setTitles(titles);
    }

    private void initListener() {
        bt_search.setOnClickListener(this);
    }

    private void initValidata() {
        Intent intent = getIntent();
        // With no "type" extra the start page is 2. For example, an intent with only "search"
        // opens the third tab.
        int curPosition = intent.getIntExtra("type", 2);
        searchText = intent.getStringExtra("search");
        // A non-empty query prefills the box, puts the cursor at its end and relabels the button.
        if (!TextUtils.isEmpty(searchText)) {
            et_outkeybord.setText(searchText);
            et_outkeybord.setSelection(searchText.length());
            bt_search.setText("取消");
        }
        et_outkeybord.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            //editText文字监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        et_outkeybord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // lets default handling proceed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Finds the index of the shown fragment by identity. If nothing matches, type
                    // stays 0.
                    int type = 0;
                    if (mFragment == fragments.get(0)) {
                        type = 0;
                    } else if (mFragment == fragments.get(1)) {
                        type = 1;
                    } else if (mFragment == fragments.get(2)) {
                        type = 2;
                    } else if (mFragment == fragments.get(3)) {
                        type = 3;
                    } else if (mFragment == fragments.get(4)) {
                        type = 4;
                    }
                    // An empty box consumes the action but does nothing. Otherwise the query is
                    // stored in history and the activity restarts with it. finish followed by
                    // overridePendingTransition(0, 0) makes the swap appear instant.
                    if (!TextUtils.isEmpty(et_outkeybord.getText().toString())) {
                        searchText = et_outkeybord.getText().toString();
                        Intent intent = new Intent(MainSearchResultActivity.this, MainSearchResultActivity.class);
                        intent.putExtra("search", searchText);
                        intent.putExtra("type", type);
                        setHistorySharedPreferences();
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Each fragment gets its tab title as the "extra" argument. The list order fixes which
        // pager position shows which result type.
        fragments = new ArrayList<>();
        CompanyResultFragment buycompany_fragment = new CompanyResultFragment();
        Bundle companyBundle = new Bundle();
        companyBundle.putString("extra", titles[0]);
        buycompany_fragment.setArguments(companyBundle);
        fragments.add(buycompany_fragment);
        GoodsResultFragment business_fragment = new GoodsResultFragment();
        Bundle business_bundle = new Bundle();
        business_bundle.putString("extra", titles[1]);
        business_fragment.setArguments(business_bundle);
        fragments.add(business_fragment);
        ProductResultFragment product_fragment = new ProductResultFragment();
        Bundle productBundle = new Bundle();
        productBundle.putString("extra", titles[2]);
        product_fragment.setArguments(productBundle);
        fragments.add(product_fragment);
        WikiResultFragment wiki_fragment = new WikiResultFragment();
        Bundle wikiBundle = new Bundle();
        wikiBundle.putString("extra", titles[3]);
        wiki_fragment.setArguments(wikiBundle);
        fragments.add(wiki_fragment);
        ContactResultFragment renmai_fragment = new ContactResultFragment();
        Bundle renmai_bundle = new Bundle();
        renmai_bundle.putString("extra", titles[4]);
        renmai_fragment.setArguments(renmai_bundle);
        fragments.add(renmai_fragment);

        mPagerAdapter = new CNKFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        // setOnPageChangeListener registers this activity; addOnPageChangeListener below adds a
        // second listener, so both run on each page change.
        viewPager.setOnPageChangeListener(this);
        tab_layout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(curPosition);
        mCurClassIndex = curPosition;
        // Highlights the custom tab that matches the start page; a value outside 0 to 4 leaves the
        // highlight unchanged.
        if (curPosition == 1) {
            mCustomTabLayout.setTwo();
        } else if (curPosition == 0) {
            mCustomTabLayout.setOne();
        } else if (curPosition == 2) {
            mCustomTabLayout.setThree();
        } else if (curPosition == 3) {
            mCustomTabLayout.setFour();
        } else if (curPosition == 4) {
            mCustomTabLayout.setFive();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // This listener keeps the custom tab strip in sync when the user swipes. On page 1
                // it posts NearByEvent.
                mCurClassIndex = position;
                if(position == 1){
                    mCustomTabLayout.setTwo();
                    EventBus.getDefault().post(new NearByEvent());
                }else if(position == 0){
                    mCustomTabLayout.setOne();
                }else if(position == 2){
                    mCustomTabLayout.setThree();
                }else if(position == 3){
                    mCustomTabLayout.setFour();
                }else if(position == 4){
                    mCustomTabLayout.setFive();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Assigned here so the editor action can identify the starting page before any page change
        // happens.
        mFragment = fragments.get(curPosition);
    }

    /**
     * Saved queries parsed from preferences; filled by getHistorySharedPreferences.
     */
    List<String> historyList;

    /**
     * Reads the "searchHistory" preference into a fresh historyList. A missing or empty value
     * gives an empty list, and "a~b" gives [a, b].
     */
    private void getHistorySharedPreferences() {
        String sharedSearchStr = PreferencesUtils.getValue(this, "searchHistory");
        historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(sharedSearchStr)) {
            String[] histories = sharedSearchStr.split("~");
            if (histories != null && histories.length > 0) {
                for (String str : histories) {
                    historyList.add(str);
                }
            }
        }
    }

    /**
     * Puts searchText first, drops earlier copies of it, appends the older entries and keeps at
     * most four, joined by '~'. Example: stored "b~c" plus search "a" gives "a~b~c".
     */
    private void setHistorySharedPreferences() {
        String historyStr = "";
        List<String> saveList = new ArrayList<>();
        getHistorySharedPreferences();
        if (historyList.size() > 0) {
            if (!TextUtils.isEmpty(searchText)) {
                for (int i = 0; i < historyList.size(); ++i) {
                    if (historyList.get(i).equals(searchText)) {
                        historyList.remove(i);
                    }
                }
                saveList.add(searchText);
            }
            saveList.addAll(historyList);
            for (int i = 0; i < saveList.size() && i < 4; ++i) {
                // No '~' is added after the final element of the list.
                if (i == saveList.size() - 1) {
                    historyStr += saveList.get(i);
                } else {
                    historyStr += saveList.get(i) + "~";
                }
            }
        } else {
            // With no stored history, the query alone is saved.
            historyStr = searchText;
        }
        PreferencesUtils.setValue(this, "searchHistory", historyStr);
    }

    /**
     * Returns the query from the launching intent or the last one submitted.
     */
    public String getSearch() {
        return searchText;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the sliding tab strip in step and posts NearByEvent for page 1. mFragment is
        // updated so the next editor search uses this page's type. The keyboard is hidden on every
        // page change.
        tab_layout.setCurrentTab(position);
        if (position == 1){
            EventBus.getDefault().post(new NearByEvent());
        }
        mFragment = fragments.get(position);
        hideKeyboardFrom(et_outkeybord);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataMyinfoEvent event) {

    }

    //点击输入框外时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
        // touch is outside it, then dispatch goes on normally. Other actions go to the window
        // first and fall back to onTouchEvent if no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 判定是否需要隐藏
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // No focus, or focus on a non-EditText, never hides the keyboard. Comparisons are strict,
        // so a touch exactly on the border counts as outside. Example: a box at left 20, top 100,
        // size 200x40: touch (50,120) returns false and touch (50,200) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        hideKeyboardFrom(et_outkeybord);
        // The search button posts Boolean true on EventBus and closes the screen. The keyboard is
        // hidden first.
        switch (v.getId()) {
            case R.id.bt_search:
                EventBus.getDefault().post(true);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAClick() {
        // The custom tab callbacks A to E map to pages 0 to 4. setCurrentItem triggers the page
        // listeners, which update mFragment and both tab strips.
        viewPager.setCurrentItem(0);
        mCurClassIndex = 0;
    }

    @Override
    public void onBClick() {
        viewPager.setCurrentItem(1);
        mCurClassIndex = 1;
    }

    @Override
    public void onCClick() {
        viewPager.setCurrentItem(2);
        mCurClassIndex = 2;
    }

    @Override
    public void onDClick() {
        viewPager.setCurrentItem(3);
        mCurClassIndex = 3;
    }

    @Override
    public void onEClick() {
        viewPager.setCurrentItem(4);
        mCurClassIndex = 4;
    }
}
