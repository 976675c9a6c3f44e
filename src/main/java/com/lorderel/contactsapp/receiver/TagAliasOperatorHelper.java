package com.lorderel.contactsapp.receiver;

import android.content.Context;
import android.util.SparseArray;

import com.lorderel.contactsapp.tools.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Keeps the outcome of the push alias, tag and mobile-number operations, by the sequence number
 * each operation was started with, as JPush reports them to LordeRelMessageReceiver.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    private final SparseArray<JPushMessage> results = new SparseArray<>();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public JPushMessage getResult(int sequence) {
        return results.get(sequence);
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
        record("mobile number", jPushMessage);
    }

    private void record(String what, JPushMessage jPushMessage) {
        results.put(jPushMessage.getSequence(), jPushMessage);
        LogUtil.e(TAG, what + " sequence " + jPushMessage.getSequence() + " error " + jPushMessage.getErrorCode());
    }
}
