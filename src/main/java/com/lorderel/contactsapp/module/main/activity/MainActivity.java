package com.lorderel.contactsapp.module.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.request.CommonRequestData;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.LogOutEvent;
import com.lorderel.contactsapp.module.contacts.activity.DailyRecommListActivity;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.controller.MainController;
import com.lorderel.contactsapp.receiver.LocService;
import com.lorderel.contactsapp.tools.LoginAppUtils;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five tabs (see MainController) and the first-run guide overlay the tabs show.
 * Extras choose what opens: main_index a market page; index what its callers open (0 the people
 * tab's contacts page, 1 purchases and 2 supplies of the market, 3 the encyclopedia tab);
 * main_cricle_index the circle tab, bkIndex the encyclopedia tab, find_index the news tab,
 * main_mine_index the mine tab, toH5 a web page.
 */
@Route(path = "/main/main")
public class MainActivity extends CommonActivity {
    private static MainActivity instance;

    public ImageView ivGuide;
    public View guide;
    public MainController mMainController;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        instance = this;
        ivGuide = (ImageView) findViewById(R.id.iv_guide);
        guide = findViewById(R.id.guide);
        mMainController = new MainController(this);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoginAppUtils loginAppUtils = new LoginAppUtils();
        loginAppUtils.loadAppIndexInfo(this);
        loginAppUtils.loadAppIndexInfoJava(this);
        loginAppUtils.updataVersion(this);
        // the region map the publish forms' area pickers read from ACache
        new CommonRequestData().getCustomCountryInfo();
        // the location the nearby lists send (stored by the service)
        startService(new Intent(this, LocService.class));
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    private void handleExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        int index = intent.getIntExtra("index", -1);
        int marketPage = intent.getIntExtra("main_index", index == 1 || index == 2 ? index : -1);
        // posted once the pager has made its fragments: a tab selected before would show a fragment not yet created
        guide.post(() -> {
            if (marketPage >= 0) {
                mMainController.selectTab(0);
                EventBus.getDefault().post(new EventCenter<>("event_jump_main_index", String.valueOf(marketPage)));
            }
            if (index == 0) {
                mMainController.selectTab(1);
                mMainController.mPeopleFragment.toCircleIndexTwo();
            } else if (index == 3) {
                mMainController.selectTab(2);
            }
            if (intent.getIntExtra("main_cricle_index", -1) >= 0) {
                mMainController.selectTab(1);
            }
            if (intent.getIntExtra("bkIndex", -1) >= 0) {
                mMainController.selectTab(2);
            }
            if (intent.getIntExtra("find_index", -1) >= 0) {
                mMainController.selectTab(3);
            }
            if (intent.getIntExtra("main_mine_index", -1) >= 0) {
                mMainController.selectTab(4);
            }
        });
        String toH5 = intent.getStringExtra("toH5");
        if (!TextUtils.isEmpty(toH5)) {
            Intent web = new Intent(this, WebViewActivity.class);
            web.putExtra("h5_url", toH5);
            startActivity(web);
        }
    }

    /**
     * The daily recommendation, once after a login (is_show_recommend is set to "1" there).
     */
    public void loadRecommendDatas() {
        if ("1".equals(PreferencesUtils.getValue(this, "is_show_recommend"))) {
            PreferencesUtils.setValue(this, "is_show_recommend", "0");
            startActivity(new Intent(this, DailyRecommListActivity.class));
        }
    }

    public VerticalSwipeRefreshLayout getRefreshLayout() {
        return mMainController.mMarketFragment.getRefreshLayout();
    }

    /**
     * Results of screens started with this activity as the context (the feed's menus, 2005/2006)
     * go on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2005 || requestCode == 2006) {
            dispatchResult(getSupportFragmentManager().getFragments(), requestCode, resultCode, data);
        }
    }

    private void dispatchResult(java.util.List<Fragment> fragments, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                dispatchResult(fragment.getChildFragmentManager().getFragments(), requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(LogOutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
