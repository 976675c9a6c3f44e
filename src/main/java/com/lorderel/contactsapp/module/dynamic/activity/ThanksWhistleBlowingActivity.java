/*
 * Shows a static layout whose back button posts a CloseWhistleBlowingEvent on the default EventBus
 * and then finishes the activity. onResume and onPause bracket the visible period with Umeng
 * MobclickAgent page and session calls, keyed by a fixed page name.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CloseWhistleBlowingEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ThanksWhistleBlowingActivity extends CommonActivity {

    /**
     * Assigned in initData and passed to MobclickAgent in onResume and onPause, so initData must
     * run before onResume.
     */
    private ThanksWhistleBlowingActivity mContext;

    /**
     * The same name goes to onPageStart and onPageEnd, so both calls measure one page.
     */
    private final String mPageName = "ThanksWhistleBlowingActivity";

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to VdsAgent; the back button uses its own listener below.
        VdsAgent.onClick(this, v);
    }

    @Override
    protected void onResume() {  // 统计时长
        super.onResume();
        // Umeng page timing starts here and ends in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume, under the same mPageName.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mContext = this;
        ImageView mBackIv = (ImageView) findViewById(R.id.ib_back);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
               // The event is posted before finish(), so subscribers registered on the default
               // EventBus receive it while this activity is closing.
               EventBus.getDefault().post(new CloseWhistleBlowingEvent());
                ThanksWhistleBlowingActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_thanks_whistle_blowing;
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Returns false to CommonActivity's event-bus hook; this screen only posts events and does
        // not subscribe to them.
        return false;
    }
}
