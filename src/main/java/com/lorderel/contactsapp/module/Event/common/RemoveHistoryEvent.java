package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 详情历史删除事件
 */
public class RemoveHistoryEvent extends Event {
}
