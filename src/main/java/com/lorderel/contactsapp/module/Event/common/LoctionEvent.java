package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 定位跟详细地址选取事件监听
 */
public class LoctionEvent extends Event {
}
