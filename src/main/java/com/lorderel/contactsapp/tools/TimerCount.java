package com.lorderel.contactsapp.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Locks a "send code" button for the given time, showing the seconds left, then frees it again.
 */
public class TimerCount extends CountDownTimer {
    private final TextView mButton;

    public TimerCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取验证码");
        mButton.setClickable(true);
        mButton.setEnabled(true);
    }
}
