/*
 * Shows a chooser screen from which the user starts a purchase release, a product release or the
 * drafts list, or closes the screen. initView looks up the caption, avatar and drafts views and
 * routes clicks on four ids to onClick; initData then fills the caption and loads the stored
 * "head_image" preference into the round avatar. initData reads fields that initView assigns, so
 * it relies on initView running first. The screens started from here open on top of the chooser,
 * and onEventMain finishes it when one of four event types arrives.
 */
package com.lorderel.contactsapp.module.dynamic.success;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.activity.DraftsActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.GlideUtil;

import org.greenrobot.eventbus.Subscribe;

public class PublicClickActivity extends CommonActivity {
    private TextView public_success_default_text;
    private ImageView public_click_image_head;
    private TextView tv_drafts;

    /**
     * Returns true, unlike the two success screens, which return false and register themselves in
     * initView. onEventMain only receives events if this screen is registered on the bus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_click;
    }

    @Override
    protected void initData() {
        CollectionsUtil.setTextView(public_success_default_text,"随时随地发现新鲜货");
        GlideUtil.setImageHeadCircle(this, PreferencesUtils.getValue(ContactsApplication.getInstance(), "head_image"),
                public_click_image_head);
    }

    @Override
    protected void initView() {
        public_success_default_text = (TextView) findViewById(R.id.public_success_default_text);
        public_click_image_head = (ImageView) findViewById(R.id.public_click_image_head);
        tv_drafts = (TextView) findViewById(R.id.tv_drafts);

        addOnClickListeners(this,
                R.id.public_click_image_close,
                R.id.public_click_image_buy,
                R.id.public_click_image_sell,
                R.id.tv_drafts);
    }

    /**
     * Any of the four listed event types closes the chooser, so it is removed from the back stack
     * instead of reappearing after a release. Every other type is ignored.
     */
    @Subscribe
    public void onEventMain(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "CALLBACK_CG":
            case "CALLBACK_GY":
            case "PUBLIC_DATA_SUCCESS":
            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the close button leaves this screen directly, through onBackPressed rather than
        // finish. Buy, sell and drafts start a new activity and leave the chooser open underneath.
        switch (view.getId()) {
            case R.id.public_click_image_close:
                onBackPressed();
                break;
            case R.id.public_click_image_buy:// 采购
                startActivity(new Intent(this, ReleasePurchaseActivity.class));
                break;
            case R.id.public_click_image_sell:// 供应
                startActivity(new Intent(this, ReleaseProductActivity.class));
                break;
            case R.id.tv_drafts:// 草稿箱
                startActivity(new Intent(this, DraftsActivity.class));
                break;
            default:
                break;
        }

    }

}
