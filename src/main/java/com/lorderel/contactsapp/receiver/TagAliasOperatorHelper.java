/*
 * Each of the four callbacks builds a short label, adds the tags or alias that the JPushMessage
 * carries, and passes it to record, which writes a single log line. One instance, created when the
 * class loads, serves every caller through getInstance.
 */
package com.lorderel.contactsapp.receiver;

import android.content.Context;

import com.lorderel.contactsapp.tools.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the outcome of the push alias, tag and mobile-number operations, with the sequence number
 * each operation was started with, as JPush reports them to LordeRelMessageReceiver.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        record("tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        record("check tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        record("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // The mobile number itself is not part of the message; only the sequence and error code
        // are.
        record("mobile number", jPushMessage);
    }

    /**
     * Logs through LogUtil.e for every result, whatever its error code; alias "abc" with sequence
     * 3 and error 0 gives "alias abc sequence 3 error 0".
     */
    private void record(String what, JPushMessage jPushMessage) {
        LogUtil.e(TAG, what + " sequence " + jPushMessage.getSequence() + " error " + jPushMessage.getErrorCode());
    }
}
