/*
 * Full-screen picture browser. initData reads the intent extras, fills a fragment pager with one
 * ImageDetailFragment per URL, and keeps a "page/count" text in step with the pager. The
 * page-change listener is attached before any jump to the requested page, so the text follows that
 * jump too.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

import java.util.ArrayList;

/**
 * Pages through pictures full-screen. Extras: "image_urls" (the list), "image_index" (the page to
 * open), "id" (handed to each page) and "background" (a colour resource for the screen). The
 * indicator shows "page/count".
 */
@Route(path = "/main/picbrowser")
public class ImagePagerActivity extends CommonActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private ViewPager mPager;
    private TextView indicator;
    /**
     * Requested start page, taken as given from the intent.
     */
    private int pagerPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void initView() {
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
    }

    @Override
    protected void initData() {
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Without a URL list the pager gets an empty list and so shows no pages.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        String id = getIntent().getStringExtra("id");
        // A value of 0 keeps whatever background the layout already sets.
        int background = getIntent().getIntExtra("background", 0);
        if (background != 0) {
            mPager.setBackgroundResource(background);
        }
        final ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, id);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the text is 1-based: position 2 of 5 shows as page 3 of 5.
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, adapter.getCount()));
            }
        });
        indicator.setText(getString(R.string.viewpager_indicator, 1, adapter.getCount()));
        // Only an index inside 1..size-1 moves the pager. Index 0 is already the first page, and
        // an index outside the list is ignored.
        if (pagerPosition > 0 && pagerPosition < urls.size()) {
            mPager.setCurrentItem(pagerPosition);
        }
        // A single picture needs no indicator.
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Clicks are only passed on to VdsAgent.
        VdsAgent.onClick(this, view);
    }

    /**
     * A state-saving fragment adapter, so pages far from the current one can be torn down while
     * their state is kept.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<String> fileList;
        private final String id;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, String id) {
            super(fm);
            this.fileList = fileList;
            this.id = id;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its URL, the shared id, and the total count.
            return ImageDetailFragment.newInstance(fileList.get(position), id, getCount());
        }
    }
}
