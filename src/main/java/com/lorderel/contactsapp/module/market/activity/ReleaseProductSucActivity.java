/*
 * Shows the result screen after a product is released. The status bar gets dark content on a fixed
 * blue colour; then the serialized ReleaseSuccessInfo and the type and info strings from the
 * intent go to a ReleaseProductSucController, which also handles the view's clicks. There is no
 * result handling and no EventBus use.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleaseProductSucController;
import com.lorderel.contactsapp.module.market.view.ReleaseProductSucView;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.tools.StatusBarUtil;

public class ReleaseProductSucActivity extends BaseActivity {
    private ReleaseProductSucActivity mContext;
    private ReleaseProductSucController releasePurchaseSucController;
    private ReleaseProductSucView releasePurchaseSucView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status-bar content, set on a solid "#3f6bdc" background.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#3f6bdc"));

        mContext = this;
        Intent intent = getIntent();
        // Missing extras arrive as null and are passed on unchanged.
        ReleaseSuccessInfo releaseSuccessInfo = (ReleaseSuccessInfo) intent.getSerializableExtra("releaseSuccessInfo");
        String type = intent.getStringExtra("type");
        String info = intent.getStringExtra("info");
        // This root id sits inside the activity_release_product_suc layout that getLayoutId
        // returns.
        releasePurchaseSucView = (ReleaseProductSucView) findViewById(R.id.activity_release_purchase_suc);
        releasePurchaseSucView.initModule();
        releasePurchaseSucController = new ReleaseProductSucController(mContext, releasePurchaseSucView, releaseSuccessInfo, type, info);
        releasePurchaseSucView.setListeners(releasePurchaseSucController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_product_suc;
    }
}
