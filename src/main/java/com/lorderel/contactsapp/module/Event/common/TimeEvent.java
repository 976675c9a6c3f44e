package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 时间选择事件
 */
public class TimeEvent extends Event {
}
