package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 监听大图浏览的图片变化
 */
public class LargeReadEvent extends Event {
}
