/*
 * Filters repeated taps with static state shared by every caller, remembering only the time and
 * button id of the last accepted tap.
 */
package com.lorderel.contactsapp.module.common;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 同一按钮在 1 秒内的第二次点击算作连续点击
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected tap leaves the timestamp unchanged, so the 1000 ms window always runs from
        // the last accepted tap.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
