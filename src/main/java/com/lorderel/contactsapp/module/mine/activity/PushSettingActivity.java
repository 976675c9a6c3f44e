/*
 * Push notification settings screen: it reports whether system notifications are on, holds two
 * message-type switches and sets a daily window for JPush silence time. onCreate binds the views,
 * restores both switches from PreferenceManager and shows any saved window. onResume checks the
 * system notification permission again on every return, so coming back from the system settings
 * refreshes the rows. The window lives in four int preferences (startHour, startMin, endHour,
 * endMin), which the row click reads to seed the time dialog and which a confirmed dialog
 * overwrites.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.utils.NotificationSetUtil;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.MyTimeDialog;

public class PushSettingActivity extends BaseActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.tv_push_status)
    TextView tvPushStatus;
    @BindView(R.id.rl_goto_push)
    RelativeLayout rlGotoPush;
    @BindView(R.id.tv_push_time)
    TextView tv_push_time;
    @BindView(R.id.rl_set_push_time)
    RelativeLayout rl_set_push_time;
    @BindView(R.id.sv_system_message)
    SwitchView svSystemMessage;
    @BindView(R.id.sv_quote_message)
    SwitchView svQuoteMessage;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.ll_quote)
    LinearLayout llQuote;

    @Override
    protected int getLayoutId() {
        // The bound ids below must exist in this layout, since every binding lookup is required.
        return R.layout.activity_push_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        messageTitle.setText("推送设置");
        registerTitle.setVisibility(View.GONE);

        // Each key defaults to 0 when never saved.
        int startHour = PreferencesUtils.getIntValue(this,"startHour",0);
        int startMin = PreferencesUtils.getIntValue(this,"startMin",0);
        int endHour = PreferencesUtils.getIntValue(this,"endHour",0);

        int endMin = PreferencesUtils.getIntValue(this,"endMin",0);

        // When all four values are 0 the label keeps its layout text, so a saved 0:0 - 0:0 window
        // looks unset. Minutes are not zero-padded: 9, 5, 22, 0 shows "9:5 - 22:0".
        if (startHour != 0 || startMin !=0 || endHour != 0 || endMin !=0 ) {
            tv_push_time.setText(startHour + ":" + startMin + " - " + endHour + ":" + endMin);
        }

        svSystemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the switch's isOpened state as read when the click arrives.
                PreferenceManager.getInstance().
                        setReceiveSystemMessages(svSystemMessage.isOpened());
            }
        });
        svQuoteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getInstance().
                        setReceiveQuoteMessages(svQuoteMessage.isOpened());
            }
        });
        // The switches are set from the stored flags after the listeners are attached.
        svSystemMessage.setOpened(PreferenceManager.getInstance().
                isReceiveSystemMessages() ? true : false);
        svQuoteMessage.setOpened(PreferenceManager.getInstance().
                isReceiveQuoteMessages() ? true : false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings row and the enabled check are used only from KitKat (API 19) on; older
        // versions hide the row and always show both switch groups.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rlGotoPush.setVisibility(View.VISIBLE);
            // With notifications off, both switch groups are hidden and a tip is shown instead.
            if (NotificationSetUtil.isNotificationEnabled(this)) {
                tvTips.setVisibility(View.GONE);
                llSystem.setVisibility(View.VISIBLE);
                llQuote.setVisibility(View.VISIBLE);
                tvPushStatus.setText("已开启");
            } else {
                tvTips.setVisibility(View.VISIBLE);
                llSystem.setVisibility(View.GONE);
                llQuote.setVisibility(View.GONE);
                tvPushStatus.setText("未开启");
            }

        } else {
            rlGotoPush.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            llSystem.setVisibility(View.VISIBLE);
            llQuote.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.black, R.id.rl_goto_push,R.id.rl_set_push_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.rl_goto_push:
                // onNext switches the UI straight to the enabled state; the next onResume checks
                // the real permission again.
                NotificationSetUtil.OpenNotificationSetting(this, new NotificationSetUtil.OnNextLitener() {
                    @Override
                    public void onNext() {
                        tvTips.setVisibility(View.GONE);
                        llSystem.setVisibility(View.VISIBLE);
                        llQuote.setVisibility(View.VISIBLE);
                        tvPushStatus.setText("已开启");
                    }
                });
                break;
            case R.id.rl_set_push_time:
                // The stored values are read again so the dialog opens on the last saved window,
                // or 0:0 for both ends.
                int startHour = PreferencesUtils.getIntValue(this,"startHour",0);
                int startMin = PreferencesUtils.getIntValue(this,"startMin",0);
                int endHour = PreferencesUtils.getIntValue(this,"endHour",0);
                int endMin = PreferencesUtils.getIntValue(this,"endMin",0);
                MyTimeDialog myTimeDialog = new MyTimeDialog(this, "接收推送时段", startHour, startMin,
                        endHour, endMin, new MyTimeDialog.TimeSetListener() {
                    @Override
                    public void onSetTime(int start_hour, int start_minute, int end_hour, int end_minute) {
                        // Only hours are compared: when the end hour is greater than the start
                        // hour a toast is shown and nothing is stored, e.g. 8 to 22 is refused
                        // while 22 to 8, or 9:00 to 9:30, is saved.
                        if (end_hour > start_hour) {
                            ToastUtils.showShort(PushSettingActivity.this,"结束时间不能早于起始时间");
                        }else {
                            tv_push_time.setText(start_hour + ":" + start_minute + " - " + end_hour + ":" + end_minute);
                                PreferencesUtils.setValue(PushSettingActivity.this,"startHour",start_hour);
                                PreferencesUtils.setValue(PushSettingActivity.this,"startMin",start_minute);
                                PreferencesUtils.setValue(PushSettingActivity.this,"endHour",end_hour);
                                PreferencesUtils.setValue(PushSettingActivity.this,"endMin",end_minute);
                                // The same four values go to JPush, using the application context.
                                JPushInterface.setSilenceTime(PushSettingActivity.this.getApplicationContext(), start_hour, start_minute, end_hour, end_minute);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                myTimeDialog.show();
                break;
        }
    }
}
