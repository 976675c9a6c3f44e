/*
 * Shows the result screen after a purchase is released. The status bar gets dark content on a
 * fixed blue colour; then the serialized ReleaseSuccessInfo and the type and info strings from the
 * intent go to a ReleasePurchaseSucController, which also handles the view's clicks. There is no
 * result handling and no EventBus use.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleasePurchaseSucController;
import com.lorderel.contactsapp.module.market.view.ReleasePurchaseSucView;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.tools.StatusBarUtil;

public class ReleasePurchaseSucActivity extends BaseActivity {
    private ReleasePurchaseSucActivity mContext;
    private ReleasePurchaseSucController releasePurchaseSucController;
    private ReleasePurchaseSucView releasePurchaseSucView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status-bar content, set on a solid "#3f6bdc" background.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#3f6bdc"));

        mContext = this;
        Intent intent = getIntent();
        // Missing extras arrive as null and are handed to the controller unchanged.
        ReleaseSuccessInfo releaseSuccessInfo = (ReleaseSuccessInfo) intent.getSerializableExtra("releaseSuccessInfo");
        String type = intent.getStringExtra("type");
        String info = intent.getStringExtra("info");
        releasePurchaseSucView = (ReleasePurchaseSucView) findViewById(R.id.activity_release_purchase_suc);
        // The view is initialized before the controller that drives it is built.
        releasePurchaseSucView.initModule();
        releasePurchaseSucController = new ReleasePurchaseSucController(mContext, releasePurchaseSucView, releaseSuccessInfo, type, info);
        releasePurchaseSucView.setListeners(releasePurchaseSucController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_purchase_suc;
    }
}
