package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 激活列表返回刷新事件监听
 */
public class SurveyListEvent extends Event {
}
