/*
 * Shows the account-closing screen, which has a back button and a button that opens the phone
 * dialer with the service hotline already entered.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

/**
 * Closing the account, from Account safety: an account is closed by the service hotline, which
 * the button dials (the same number as Settings' hotline).
 */
public class DismissAccountActivity extends CommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dismiss_account;
    }

    @Override
    protected void initView() {
        // Both views route to this activity's onClick.
        findViewById(R.id.black).setOnClickListener(this);
        findViewById(R.id.bt_call_hotline).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This screen does not subscribe to EventBus.
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.bt_call_hotline:
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission and the user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
                break;
            default:
                break;
        }
    }
}
