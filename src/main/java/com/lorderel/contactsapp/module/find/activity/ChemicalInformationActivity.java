/*
 * Shows information articles in one tab per category. onCreate binds the title bar, pager and tab
 * views, then asks the server for the category list using the current SN API value from
 * PreferenceManager. On success it builds one ChemicalInformationFragment per category, each given
 * its category id under "id", and attaches them to the ViewPager and TabLayout. The activity is
 * the pager's page listener: it recolors the selected tab's text and posts NearByEvent when the
 * second page is chosen. MobclickAgent gets page start on resume and page end on pause.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CategoryInfo;
import com.lorderel.contactsapp.protocol.response.GetCategoryInfoList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChemicalInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ChemicalInformationActivity mContext;
    private CNKFixedPagerAdapter mPagerAdapter;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private TabLayout tab_layout;
    private String[] titles ;
    private int mColorSelected;
    private int mColorUnSelected;
    private ImageView ivSearch;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    public ImageView ivAddDynamic;
    /**
     * The same string goes to onPageStart and onPageEnd, so each start report pairs with an end
     * report.
     */
    private final String mPageName = "MarketFragment";

    public ChemicalInformationActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chemical_information;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initData, because the request callbacks use it for the
        // progress dialog and the toasts.
        mContext=this;
        // initViews runs first because the success path in initValidata needs viewPager and
        // tab_layout already found.
        initViews();
        initData();
    }

    private void initData() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // The request is asynchronous. onStart shows a progress dialog, and onSuccess and
        // onFailure both dismiss it, so the dialog closes on every outcome.
        MBRetrofitClient.getInstance().getCategory(PreferenceManager.getInstance().getCurrentSNAPI())
                .enqueue(new MBJsonCallback<GetCategoryInfoList>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCategoryInfoList baseRetModle) {
                        ProgressDialogUtils.dismiss();
                        String code = baseRetModle.getCode();
                        String msg = baseRetModle.getMsg();
                        // Only the code "20000" counts as success, and any other code shows the
                        // server's msg as an error toast. On success with a null or empty retval
                        // nothing is built, and the pager is left without an adapter.
                        if ("20000".equals(code)) {
                            List<CategoryInfo> mMarketCategoryInfos = baseRetModle.getRetval();
                            if (null != mMarketCategoryInfos && mMarketCategoryInfos.size() > 0) {
                                initValidata(mMarketCategoryInfos);
                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCategoryInfoList> call, Throwable throwable) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, throwable);
                    }
                });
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

    /**
     * 初始化View
     */
    private void initViews() {
        initTitlebar();
        viewPager = (ViewPager) findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
    }

    private void initTitlebar(){
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        // Tapping the back view finishes this activity. VdsAgent.onClick is told about the click
        // before the action runs, here and in the search listener.
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(R.string.lorderel_information_news);
        registerTitle.setVisibility(View.GONE);
        // Each visibility change is also reported to VdsAgent with the same value.
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        ivAddDynamic.setVisibility(View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ChemicalInformationActivity.this.finish();

            }
        });


        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                // Opens SearchInformationActivity. overridePendingTransition is called after
                // startActivity so the fade animations apply to this transition.
                intent.setClass(mContext, SearchInformationActivity.class);
                    startActivity(intent);
                mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
    }

    /**
     * Index of the tab whose text currently has the selected color. It starts at 0 to match the
     * pager's first page, and onPageSelected reads it to reset the previous tab.
     */
    private int mCurClassIndex = 0;
    /**
     * Called only with a non-empty list, which the caller checks. The colors are resolved here
     * before the page listener is set, so onPageSelected always finds them loaded.
     */
    private void initValidata(List<CategoryInfo> mMarketCategoryInfos) {
        mColorSelected = getResources().getColor(R.color.color_selected);
        mColorUnSelected = getResources().getColor(R.color.color_unselected);
        fragments = new ArrayList<>();
        // titles and fragments are parallel by index. For example, three categories give three
        // titles and three fragments, and fragment 1 gets the id of category 1.
        titles = new String[mMarketCategoryInfos.size()];
        for (int i = 0; i < mMarketCategoryInfos.size(); i++) {
            titles[i] = mMarketCategoryInfos.get(i).getName();
            ChemicalInformationFragment fragment = new ChemicalInformationFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("id",mMarketCategoryInfos.get(i).getId());
            fragment.setArguments(mBundle);
            fragments.add(fragment);
        }
        mPagerAdapter = new CNKFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        // Makes this activity receive onPageSelected, which drives the tab text colors.
        viewPager.setOnPageChangeListener(this);
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Replaces each tab's view with the adapter's tab view, hiding its imageView and
        // ib_selectIndustry so only the text shows. The custom views must be in place before the
        // tab-0 color is set below.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tabAt = tab_layout.getTabAt(i);
            View tabView = mPagerAdapter.getTabView(i);
            View imageView = tabView.findViewById(R.id.imageView);
            imageView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(imageView, View.GONE);
            View mButton = tabView.findViewById(R.id.ib_selectIndustry);
            mButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mButton, View.GONE);
            tabAt.setCustomView(tabView);
        }
        // Colors tab 0 by hand, because onPageSelected is not called for the page shown at start.
        View currentTabView = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        TextView tv = (TextView) currentTabView.findViewById(R.id.textView);
        tv.setTextColor(mColorSelected);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets the old tab to the unselected color, then colors the new one. For example, moving
        // from page 0 to page 2 makes tab 0 unselected, sets mCurClassIndex to 2 and makes tab 2
        // selected.
        View currentTabView = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        TextView tv = (TextView) currentTabView.findViewById(R.id.textView);
        tv.setTextColor(mColorUnSelected);
        mCurClassIndex = position;
        currentTabView = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        tv = (TextView) currentTabView.findViewById(R.id.textView);
        tv.setTextColor(mColorSelected);
        // NearByEvent goes to any registered subscriber. NearbyActivity, while registered, reloads
        // its list when it receives one.
        if (position == 1) {
            EventBus.getDefault().post(new NearByEvent());//刷新附近
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
