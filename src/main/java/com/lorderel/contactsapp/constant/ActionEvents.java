/*
 * Shared broadcast action strings, each prefixed with the app's package, plus two distinct integer
 * codes for the collect and customs selections.
 */
package com.lorderel.contactsapp.constant;

/**
 * 功能：全局常量类
 */

public class ActionEvents {

    public static final String ACTION_COLLECT_BROADCAST = "com.lorderel.contactsapp.intent.action.ACTION_COLLECT_BROADCAST";

    public static final String ACTION_CUSTOMS_BROADCAST = "com.lorderel.contactsapp.intent.action.ACTION_CUSTOMS_BROADCAST";

    public static final int SELECT_COLLECT_EVENT = 0x1001;
    public static final int SELECT_CUSTOMS_EVENT = 0x1002;

}
