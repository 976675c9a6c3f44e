/*
 * Shows the result screen after a publish, here with the inquiry and quote codes passed in
 * directly and no network lookup. initData reads "type", "code_xp" and "code" from the intent and
 * uses type to show or hide "look" and to relabel the finish button. onClick posts a refresh event
 * chosen by type and closes the screen. From "look" it first opens either the current user's
 * dynamic list (type "1") or the quote details (type "2"). initView assigns the views that
 * initData then configures.
 */
package com.lorderel.contactsapp.module.dynamic.success;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.tools.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PublishSuccessActivity extends CommonActivity implements View.OnClickListener {


    private ImageView iv_back;
    private String type;
    private TextView look;
    private TextView mTextView;
    private String code_xp;
    private String code;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initData() {
        type=getIntent().getStringExtra("type");
        // "look" is visible only for a non-empty type, so a look click always has a type. A value
        // other than "1" or "2" opens nothing but still closes the screen.
        if(TextUtils.isEmpty(type)){
            look.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(look, View.GONE);
        }else{
            look.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(look, View.VISIBLE);
            if(TextUtils.equals("2", type)){
                mTextView.setText("回询盘详情");
            }
        }
        // Both codes are forwarded unchanged to the quote screen for type "2" and may be null if
        // the extras are absent.
        code_xp=getIntent().getStringExtra("code_xp");//询盘code
        code=getIntent().getStringExtra("code");//报价code
        LogUtil.e(code_xp + "," + code);

    }

    @Override
    protected void initView() {
        EventBusManager.getInstance().register(this);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        look= (TextView) findViewById(R.id.public_success_bottom_text_look);
        look.setOnClickListener(this);
        mTextView = ((TextView) findViewById(R.id.public_success_bottom_text));
        iv_back.setOnClickListener(this);
        mTextView.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId())
        {
            case R.id.public_success_bottom_text://完成
                // An empty type posts only the circle detail refresh, one event fewer than the
                // industry success screen sends. Type "1" posts "CALLBACK_DY", and any other type
                // posts nothing.
                if (TextUtils.isEmpty(type)) {
                    EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_detail_refresh", "0"));
                } else if (TextUtils.equals("1", type)) {
                    EventBus.getDefault().post(new EventCenter("CALLBACK_DY"));//刷新动态列表
                }
                finish();
                break;
            case R.id.public_success_bottom_text_look://查看
                // The uid and name come from PreferenceManager's static getters and are passed as
                // the "uid" and "realname" extras of UserDynamicActivity.
                if (TextUtils.equals("1", type)) {
                    PreferenceManager.getInstance();
                    String uid = PreferenceManager.getCurrentUID();
                    PreferenceManager.getInstance();
                    String currentName = PreferenceManager.getCurrentNAME();
                    Intent intent1 = new Intent(PublishSuccessActivity.this, UserDynamicActivity.class);
                    intent1.putExtra("uid", uid);
                    intent1.putExtra("realname", currentName);
                    startActivity(intent1);
                } else if (TextUtils.equals("2", type)) {
                    Intent intent=new Intent();
                    intent.setClass(this, ExternalQuoteDetailsActivity.class);
                    intent.putExtra("code_xp", code_xp);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
                // Closing after starting the target leaves the new screen in place of this one, so
                // back does not return here.
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
