/*
 * Runs the blacklist screen, acting as the View side of BlackListContract while BlackListPresenter
 * holds the list logic. setupActivityComponent injects mPresenter, and initData then registers for
 * bus events, sets up screen sizing, the status bar and the toolbar, and ties the search box to
 * the presenter. initData ends by asking the presenter to set up its widgets and load data. The
 * presenter can reach the list, sidebar, letter hint and empty view through the getters. A delete
 * event from the bus carries a list position, which is resolved to a uid through the presenter's
 * adapter and sent back to the presenter for removal.
 */
package com.lorderel.contactsapp.module.mine.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.view.SideBar;
import com.lorderel.contactsapp.module.mine.di.component.DaggerBlackListComponent;
import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListResponse;
import com.lorderel.contactsapp.module.mine.mvp.presenter.BlackListPresenter;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.Subunits;

import org.simple.eventbus.Subscriber;

public class BlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListContract.View, CustomAdapt {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.list)
    ListView lvContainer;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.letter_hint_tv)
    TextView letterHintTv;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.il_empty)
    View empty;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Builds the Dagger component from the app component and this view, then injects mPresenter,
     * which initData and onEvent dereference.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBlackListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_black_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registration lets onEvent below receive EventCenter events posted through
        // EventBusManager.
        EventBusManager.getInstance().register(this);
        ARouter.openDebug();
        ARouter.init(this.getApplication());
        ARouter.getInstance().inject(this);
        // AutoSizeConfig is a process-wide singleton, so turning off dp, sp and subunit scaling
        // here changes the units manager for the whole app, not just this screen.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false) //不支持 dp
                .setSupportSP(false) //不支持 sp
                .setSupportSubunits(Subunits.NONE);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initToolBar(toolbar, tvTitle, true, "黑名单", R.mipmap.icon_back);
       // Every text change passes the full current text to filterData, so clearing the box sends
       // an empty string rather than skipping the call.
       etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //不需要其他操作
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                //不需要其他操作
            }
        });
        // The cursor stays hidden until the first touch on the field.
        etSearch.setCursorVisible(false);

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after showing the cursor leaves the touch unconsumed, so the
                // EditText still takes focus and opens the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    etSearch.setCursorVisible(true);
                }
                return false;
            }
        });
        // The presenter sets up its widgets before it is asked for data, in this order.
        mPresenter.initWidget();
        mPresenter.requestData();
    }

 
    @Override
    public void bindData(BlackListResponse blackListResponse) {

    }

    /**
     * The getters below hand the bound views to the presenter through BlackListContract.View.
     */
    @Override
    public ListView getLvContainer() {
        return lvContainer;
    }

    @Override
    public SideBar getSideBar() {
        return sidebar;
    }

    @Override
    public TextView getHintView() {
        return letterHintTv;
    }

    @Override
    public View getEmpty() {
        return empty;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar call.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen by its height, using the 650 returned
     * by getSizeInDp as the design height.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 650;
    }

    @Override
    public BlackListActivity getActivity() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard opened from the search box whenever the screen leaves the
        // foreground.
        KeyboardUtils.hideSoftInput(etSearch);

    }

    /**
     * Only the "event_delete_black_list" type is acted on, and other types fall through unhandled.
     * The Integer payload is unboxed, so a null object throws. For position 3, the uid of adapter
     * item 3 and the position 3 are passed together to removeFromBlackList.
     */
    @Subscriber
    public void onEvent(EventCenter<Integer> event) {
        switch (event.getType()) {
            case "event_delete_black_list":
                int position = event.getObj();
                mPresenter.removeFromBlackList(mPresenter.mAdapter.getItem(position).getUid(), position);
                break;
        }
    }
}
