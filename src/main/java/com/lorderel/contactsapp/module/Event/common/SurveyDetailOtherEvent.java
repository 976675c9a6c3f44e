package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 激活详情针对非当前用户的项编辑后的通知事件监听
 */
public class SurveyDetailOtherEvent extends Event {
}
