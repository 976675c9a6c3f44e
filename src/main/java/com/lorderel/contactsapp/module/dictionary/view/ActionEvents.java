/*
 * Holds the intent-action strings used as broadcast names and the integer event codes, so senders
 * and receivers elsewhere can match on the same shared constants.
 */
package com.lorderel.contactsapp.module.dictionary.view;

public class ActionEvents {

	// 退出编辑状态广播
	public static final String ACTION_COLLECT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST";
	// 退出收藏夹同步广播
	public static final String ACTION_CUSTOMS_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_CUSTOMS_BROADCAST";

	/**
	 * The two codes differ (0x1001 is 4097, 0x1002 is 4098), so a handler can switch on them
	 * without collision.
	 */
	public static final int SELECT_COLLECT_EVENT = 0x1001;// 收藏夹刷新事件
	public static final int SELECT_CUSTOMS_EVENT = 0x1002;//取消收藏刷新事件

}
