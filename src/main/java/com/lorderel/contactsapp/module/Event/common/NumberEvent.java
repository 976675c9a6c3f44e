package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 个人 公司 添加完成事件监听
 */
public class NumberEvent extends Event {
}
