package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 附近运动事件监听
 */
public class NearByEvent extends Event {
}
