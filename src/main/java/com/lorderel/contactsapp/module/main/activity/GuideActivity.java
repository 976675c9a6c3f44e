/*
 * Runs a first-launch guide: a ViewPager over four full-screen images, with a row of dots whose
 * highlighted dot slides along as the user swipes. initView finds the views and wires listeners,
 * then initData builds one image and one dot per drawable and measures the dot spacing once layout
 * has run. The enter button appears only on the last page. It and the close text both route to the
 * main or login screen. The login and register buttons open their screens. A LoginSuccessEvent
 * over EventBus, registered in onCreate and unregistered in onDestroy, closes the guide.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.module.Event.LoginSuccessEvent;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.activity.LoginSeccodeActivity;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager mViewPager;
    private TextView mButton;
    private List<ImageView> mImageLists;
    /**
     * Page order follows this array, and initData adds one dot per entry.
     */
    private int[] imageRes = {
            R.drawable.app_guide0,
            R.drawable.app_guide1,
            R.drawable.app_guide2,
            R.drawable.app_guide3,
    };
    private LinearLayout mLlAllPoint;
    /**
     * The highlighted dot, moved by translation over the static row in onPageScrolled.
     */
    private View mPoint;
    /**
     * Pixel distance between neighbouring dots; it is 0 until the delayed measurement runs, so a
     * swipe before then leaves the dot in place.
     */
    private int mWidth;
    private TextView tvClose;
    private RelativeLayout loginView;
    private Button longin;
    private Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initData, which adds dots to mLlAllPoint and posts on mPoint.
        initView();
        // 数据
        initData();

        EventBus.getDefault().register(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the guide when a login succeeds elsewhere; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {

        finish();

    }

    private void initData() {
        mImageLists = new ArrayList<ImageView>();
        for (int i = 0; i < imageRes.length; i++) {
            ImageView view = new ImageView(this);
            view.setBackgroundResource(imageRes[i]);
            mImageLists.add(view);


            View point = new View(this);
            // 设置布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getApplicationContext(), 7), DensityUtil
                    .dip2px(getApplicationContext(), 7));
            // Dots are 7dp square with a 9dp left margin except the first, so neighbouring left
            // edges sit 16dp apart.
            if (i != 0) {
                params.leftMargin = DensityUtil.dip2px(getApplicationContext(),
                        9);
            }

            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.rili_shape2);
            mLlAllPoint.addView(point);
        }

        GuideAdapter adapter = new GuideAdapter();
        mViewPager.setAdapter(adapter);

        // 等布局完成后再取相邻两个圆点的间距
        mPoint.postDelayed(new Runnable() {
            public void run() {
                // getChildAt(1) needs at least two dots; with four images the result is the 16dp
                // dot spacing in pixels.
                mWidth = mLlAllPoint.getChildAt(1).getLeft() -
                        mLlAllPoint.getChildAt(0).getLeft();
            }
        }, 20);
    }

    private void initView() {
        // From KitKat on, the status bar is made translucent and tinted white.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);
        }

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mButton = (TextView) findViewById(R.id.button);
        tvClose = (TextView) findViewById(R.id.tv_close);
        mViewPager.setOnPageChangeListener(this);
        // The enter button and the close text share onClick, which does not tell them apart.
        mButton.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        mLlAllPoint = (LinearLayout) findViewById(R.id.ll_all_point);
        mPoint = findViewById(R.id.point);

        assignViews();
    }

    private void assignViews() {
        loginView = (RelativeLayout) findViewById(R.id.login_view);
        longin = (Button) findViewById(R.id.longin);
        register = (Button) findViewById(R.id.register);

        longin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, LoginSeccodeActivity.class));
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, RegisterActivity.class));
            }
        });
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal is required because instantiateItem re-adds the same cached ImageView, and a
            // view already attached to a parent cannot be added again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageLists.get(position));
            return mImageLists.get(position);
        }

        @Override
        public int getCount() {
            return mImageLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own ImageViews, so identity is the match.
            return view == object;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the dot in proportion to swipe progress, e.g. mWidth 48px, position 1 and offset
        // 0.5 give 72px.
        int leftMargin = (int) (mWidth * (position + positionOffset));
        mPoint.setTranslationX(leftMargin);
    }

    @Override
    public void onPageSelected(int position) {
        // Index 3, the last of four pages, shows the enter button; INVISIBLE keeps its space so
        // the layout does not shift.
        if (position == mImageLists.size() - 1) {
            mButton.setVisibility(View.VISIBLE);


        } else {
            mButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Logged-in users get the recommend flag and a timestamp, then the main screen; others go
        // to login, and both paths finish the guide.
        if (ContactsHXSDKHelper.getInstance().isLoggedIn()) {
            PreferencesUtils.setValue( this,"is_show_recommend", "1");

            PreferencesUtils.setValue( this,"beforeTime", System.currentTimeMillis());

            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
