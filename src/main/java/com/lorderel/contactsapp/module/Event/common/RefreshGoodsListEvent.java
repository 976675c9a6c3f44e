package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * refresh goods list to seach network
 */
public class RefreshGoodsListEvent extends Event {
}
