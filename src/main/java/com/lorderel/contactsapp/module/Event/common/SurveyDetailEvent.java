package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 激活详情通知事件监听
 */
public class SurveyDetailEvent extends Event {
}
