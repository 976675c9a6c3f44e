/*
 * Offers a choice between two follow-on screens, plus a back button. The activity is the single
 * click listener for all three views and dispatches by view id. Each choice starts its screen and
 * then finishes this one, so going back from the new screen skips this chooser.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

public class ReleaseLayerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private LinearLayout ll_inquiry,ll_dynamic;
    private ReleaseLayerActivity mContext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_layer;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initView looks views up by id, so it runs only after super.onCreate.
        initView();
    }
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_inquiry = (LinearLayout) findViewById(R.id.ll_inquiry);
        ll_dynamic = (LinearLayout) findViewById(R.id.ll_dynamic);

        initListener();
    }
    private void initListener() {
        iv_back.setOnClickListener(this);
        ll_inquiry.setOnClickListener(this);
        ll_dynamic.setOnClickListener(this);

    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_inquiry:
                Intent intent=new Intent(mContext,AddContactsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_dynamic:
                Intent intent1=new Intent(mContext,ReleaseDyActivity.class);
                startActivity(intent1);
                finish();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }

    }

}
