/*
 * Collects free-text report content typed by the user and submits it with
 * MBRetrofitClient.getWhistleBlowing, together with the stored SN value, a fixed "1" and the "mId"
 * extra from the launching intent. initData registers this screen with EventBus and reads mId.
 * initView wires the back and commit buttons. A successful response toasts the server message and
 * opens ThanksWhistleBlowingActivity. A CloseWhistleBlowingEvent finishes the screen, and page and
 * resume/pause events are reported to Umeng analytics.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CloseWhistleBlowingEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WhistleBlowingRestsActivity extends CommonActivity {
    private Intent intent;
    private String mId;
    /**
     * Holds the most recent request; each commit replaces it with a new call.
     */
    private Call<BaseResponse> call;
    private InputMethodManager imm;
    /**
     * Set to this in initData; the event handler and the analytics calls in onResume and onPause
     * use it.
     */
    private WhistleBlowingRestsActivity mContext;
    private final String mPageName = "WhistleBlowingRestsActivity";

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing sets only the translucent-status bit, leaving the window's other flags
            // unchanged.
            winParams.flags |= bits;
        } else {
            // AND-ing with the complement clears just that bit.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    private void setOnClickCommitListener(final EditText etContents, Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is still passed on; getWhistleBlowingDatas answers it with a prompt
                // instead of a request.
                String contents = etContents.getText().toString();
                if (contents != null) {
                    getWhistleBlowingDatas(contents);
                }
            }
        });
    }
    private void getWhistleBlowingDatas(String contents) {
        // Only non-empty input is sent, so whitespace-only text goes out as typed.
        if (contents != null && !"".equals(contents)) {
            PreferenceManager p = PreferenceManager.getInstance();
            String mCurrentSNAPI = p.getCurrentSNAPI();
            // mId comes from the intent extra and is passed unchanged, even if the extra was
            // absent and the value is null.
            call = MBRetrofitClient.getInstance().getWhistleBlowing(mCurrentSNAPI, "1", mId, contents);
            call.enqueue(new MBJsonCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    String msg = response.getMsg();
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    // This screen is not finished here; it stays open until back is pressed or a
                    // CloseWhistleBlowingEvent arrives.
                    Intent intent = new Intent(getApplicationContext(), ThanksWhistleBlowingActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // The base callback's handling runs first, then the generic network-error
                    // toast is shown.
                    super.onFailure(call, t);
                    Toast.makeText(getApplicationContext(), R.string.load_no_network_error, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getApplicationContext(), R.string.choose_which_whistle_blowing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * MAIN delivery runs the handler on the UI thread, so the event can be posted from any thread
     * and finish is still called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseWhistleBlowingEvent event) {
        mContext.finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a destroyed screen stops receiving close
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning false matches the fact that this class registers with EventBus itself in initData
     * and unregisters in onDestroy.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        intent = getIntent();
        mId = intent.getStringExtra("mId");
        mContext = this;

    }

    @Override
    protected void initView() {
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image closes only this screen.
                finish();
            }
        });
        EditText etContents = (EditText) findViewById(R.id.et_contents);
        Button bt_commit = (Button) findViewById(R.id.bt_commit);
        setOnClickCommitListener(etContents ,bt_commit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whistle_blowing_rests;
    }
}
