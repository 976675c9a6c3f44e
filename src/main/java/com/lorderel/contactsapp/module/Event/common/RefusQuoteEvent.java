package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 拒绝报价事件
 */
public class RefusQuoteEvent extends Event {
}
