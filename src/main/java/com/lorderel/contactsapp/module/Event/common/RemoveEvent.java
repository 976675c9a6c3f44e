package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 删除按钮事件,主要是用于删除点击事件通知
 */
public class RemoveEvent extends Event {
}
