/*
 * Shows the current company's dynamics feed inside a pager that holds a single
 * CompanyDynamicFragment. onCreate looks up the pager and the back image, builds the pager, then
 * wires the click, so the fragment gets the stored group id as its "mGid" argument when it is
 * created. Tapping the back image reports the click to the GrowingIO agent and finishes the
 * activity.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ScrollControllViewPager;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.activity.CompanyDynamicFragment;
import com.lorderel.contactsapp.module.main.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *公司动态
 *
 */

public class CompanyDynamicsActivity extends BaseActivity {

    /**
     * Pager that receives the one-element fragment list built in setViewPager.
     */
    private ScrollControllViewPager mViewContainer; //用于装载子ActivityView
    private CompanyDynamicsActivity mContext;
    private ImageView black;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mViewContainer = (ScrollControllViewPager) findViewById(R.id.viewpager);
        black = (ImageView) findViewById(R.id.black);
        setViewPager();
        setOnclick();
    }

    private void setOnclick() {
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the analytics SDK before the activity is closed.
                VdsAgent.onClick(this, v);
                mContext.finish();
            }
        });
    }

    /**
     * Builds a list of exactly one CompanyDynamicFragment, stores the group id from
     * PreferenceManager under "mGid" in its arguments, and hands the list to ViewPagerAdapter with
     * the support fragment manager. The id is read only once here, so if the current group changes
     * later this screen shows the old one until it is created again. If getCurrentGId returns
     * null, null is what the bundle stores.
     */
    private void setViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        String gid = PreferenceManager.getCurrentGId();
        CompanyDynamicFragment mCompanyDynamicFragment = new CompanyDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mGid",gid);
        mCompanyDynamicFragment.setArguments(bundle);
        fragmentList.add(mCompanyDynamicFragment);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext.getSupportFragmentManager(), fragmentList);
        mViewContainer.setAdapter(viewPagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_dynamics;
    }

}
