/*
 * Field-less marker; only its class tells it apart from other Event subclasses.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class MainBuyGoodsEvent extends Event {
}
