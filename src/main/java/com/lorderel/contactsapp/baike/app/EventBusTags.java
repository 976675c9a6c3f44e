package com.lorderel.contactsapp.baike.app;

/**
 * ================================================
 * EventBus 的 TasgEvent
 * ================================================
 */
public interface EventBusTags {

}
