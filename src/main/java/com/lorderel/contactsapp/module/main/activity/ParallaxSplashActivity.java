/*
 * Shows a four-page swipeable guide built from ParallaxSplashFragment pages numbered 1 to 4, paged
 * by a ViewPager that applies ParallaxTransForm so each page's foreground image moves during a
 * swipe. Selecting a page calls viewPostionPage, which moves the blue dot among four indicator
 * images and, on the last page, hides the dot row and shows the confirm button. The cancel and
 * confirm buttons both end in closeSplash, whose behaviour depends on the "type" intent extra read
 * in onCreate.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏引导页[视察页,附加一些视觉特效]
 */
public class ParallaxSplashActivity extends BaseActivity {
    private ViewPager view_pager;
    private List<Fragment> fragments;
    private LinearLayout indicator_ll;
    private TextView cancelTv,sureTv;
    private ImageView iv1, iv2, iv3, iv4;
    /**
     * Read from the launching intent's "type" extra, defaulting to 0. Only the value 1 makes
     * closeSplash simply finish, without opening the next screen or recording the first-open flag.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages are numbered from 1, so list index i holds the fragment for page i + 1.
        // viewPostionPage uses the same numbering.
        fragments = new ArrayList<>();
        fragments.add(ParallaxSplashFragment.getInstance(1));
        fragments.add(ParallaxSplashFragment.getInstance(2));
        fragments.add(ParallaxSplashFragment.getInstance(3));
        fragments.add(ParallaxSplashFragment.getInstance(4));
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter serves fragments straight from the list, so the page count and order follow
        // it exactly.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // true asks for reverse drawing order. The transformer runs for every attached page on
        // each scroll frame.
        view_pager.setPageTransformer(true, new ParallaxTransForm());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based page index into the 1-based number viewPostionPage expects.
                // For example, swiping to the last page (index 3) passes 4. ViewPager does not
                // fire this for the page shown first, so the starting indicator state comes from
                // the layout.
                viewPostionPage(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator_ll = (LinearLayout) findViewById(R.id.indicator_ll);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        sureTv = (TextView) findViewById(R.id.tv_sure);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        type = getIntent().getIntExtra("type", 0);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeSplash();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeSplash();
            }
        });

    }

    /**
     * With type 1 this only finishes. Otherwise it opens AdvertisementActivity and stores
     * is_first_open1 as true, which SplashActivity reads on later launches to skip this guide.
     */
    private void closeSplash() {
        if (type == 1) {
            finish();
        } else {
            startActivity(new Intent(ParallaxSplashActivity.this, AdvertisementActivity.class));
            PreferencesUtils.saveBoolean(ParallaxSplashActivity.this, "is_first_open1", true);
            finish();
        }
    }

    /**
     * Takes a 1-based page number. Pages 1 to 3 show the dot row with only the matching dot blue
     * and hide the confirm button. Page 4 hides the dot row and shows the confirm button. Any
     * other value changes nothing. Each visibility change is also reported to the analytics agent
     * right after it is made.
     */
    public void viewPostionPage(int viewPostion) {

        if (viewPostion == 1) {
            indicator_ll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicator_ll, View.VISIBLE);
            sureTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureTv, View.GONE);
            iv1.setImageResource(R.drawable.splash_dian_blue);
            iv2.setImageResource(R.drawable.splash_dian);
            iv3.setImageResource(R.drawable.splash_dian);
            iv4.setImageResource(R.drawable.splash_dian);
        } else if (viewPostion == 2) {
            indicator_ll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicator_ll, View.VISIBLE);
            sureTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureTv, View.GONE);
            iv1.setImageResource(R.drawable.splash_dian);
            iv2.setImageResource(R.drawable.splash_dian_blue);
            iv3.setImageResource(R.drawable.splash_dian);
            iv4.setImageResource(R.drawable.splash_dian);
        } else if (viewPostion == 3) {
            indicator_ll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicator_ll, View.VISIBLE);
            sureTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sureTv, View.GONE);
            iv1.setImageResource(R.drawable.splash_dian);
            iv2.setImageResource(R.drawable.splash_dian);
            iv3.setImageResource(R.drawable.splash_dian_blue);
            iv4.setImageResource(R.drawable.splash_dian);
        } else if (viewPostion == 4) {
            // The dot images are left untouched here because the whole row is hidden.
            indicator_ll.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicator_ll, View.GONE);
            sureTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(sureTv, View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain view_pager, indicator_ll, tv_cancel, tv_sure and iv_1 to iv_4,
        // or the setup in onCreate fails when it uses a missing view.
        return R.layout.activity_parallax_splash;
    }

}
