/*
 * Receives broadcasts and only hands each one, with its context and intent, to
 * VdsAgent.onBroadcastReceiver; no other action is taken.
 */
package com.lorderel.contactsapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 监听网络状态改变的广播接收器
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
    }

}
