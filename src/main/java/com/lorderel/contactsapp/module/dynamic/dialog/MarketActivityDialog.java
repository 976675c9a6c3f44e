/*
 * Shows a dimmed, dialog-style filter screen with four option groups and a price range. initView
 * looks up the option layouts and registers this activity as the click handler. initData then
 * fills each group from a MarketActivityDialogRequest, so initView must run first because initData
 * uses the fields it sets. The reset button refills the same four groups and clears the price
 * layout, and the left view closes the screen.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.dynamic.request.MarketActivityDialogRequest;
import com.lorderel.contactsapp.widget.CustomDialogLayout;
import com.lorderel.contactsapp.widget.CustomDialogPriceLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class MarketActivityDialog extends CommonActivity {

    private TextView market_reset, market_sure;
    private CustomDialogLayout one, two, three, four;
    private CustomDialogPriceLayout mCustomDialogPriceLayout;

    /**
     * Created in initData and read again by the reset branch of onClick, so a reset before
     * initData has run would dereference null.
     */
    private MarketActivityDialogRequest mMarketActivityDialogRequest;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With this set, a touch outside the window bounds finishes the activity instead of
        // passing through.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Overwrites the whole system UI visibility value with the light status bar flag,
            // which asks for dark status bar icons to contrast with the white tint set below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setTranslucentStatus(true);//设置透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);//通知栏所需颜色
            // Applied again after the tint setup so the light status bar flag is the value left in
            // place when this block ends.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            WindowManager.LayoutParams wl = window.getAttributes();
            // 0.6 darkens the content behind this window to 60 percent; the value has effect once
            // FLAG_DIM_BEHIND is set, which the next line adds.
            wl.dimAmount = 0.6f;
            window.setAttributes(wl);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
    }

    @Override
    protected void initData() {
        // Each group below calls getData() separately and gets its own title; the reset branch in
        // onClick repeats these four calls, so both places must change together.
        mMarketActivityDialogRequest = new MarketActivityDialogRequest();

        one.setData(mMarketActivityDialogRequest.getData(), "纯度");
        two.setData(mMarketActivityDialogRequest.getData(), "货期");
        three.setData(mMarketActivityDialogRequest.getData(), "规格单位");
        four.setData(mMarketActivityDialogRequest.getData(), "国家（省、市）");
    }

    @Override
    protected void initView() {

        market_reset = (TextView) findViewById(R.id.market_reset);
        market_sure = (TextView) findViewById(R.id.market_sure);

        one = (CustomDialogLayout) findViewById(R.id.one_custom);
        two = (CustomDialogLayout) findViewById(R.id.two_custom);
        three = (CustomDialogLayout) findViewById(R.id.three_custom);
        four = (CustomDialogLayout) findViewById(R.id.four_custom);
        mCustomDialogPriceLayout = (CustomDialogPriceLayout) findViewById(R.id.custom_dialog_layout);

        // Each of the three ids routes to onClick on this activity.
        addOnClickListeners(this, R.id.view_left, R.id.market_reset, R.id.market_sure);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent instrumentation before the id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.view_left:
                finish();
                break;

            // Rebuilds the groups exactly as initData did and resets the price layout with
            // clear().
            case R.id.market_reset:
                one.setData(mMarketActivityDialogRequest.getData(), "纯度");
                two.setData(mMarketActivityDialogRequest.getData(), "货期");
                three.setData(mMarketActivityDialogRequest.getData(), "规格单位");
                four.setData(mMarketActivityDialogRequest.getData(), "国家（省、市）");
                mCustomDialogPriceLayout.clear();
                break;

            case R.id.market_sure:
                break;

        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This screen posts no events, so no event bus binding is requested.
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Shared with ProductFilterDialog; this class looks up all four option layouts and both
        // TextViews from it.
        return R.layout.process_management_alertdialog;
    }
}
