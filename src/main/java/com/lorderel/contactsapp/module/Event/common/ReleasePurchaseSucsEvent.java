/*
 * Field-less marker that extends the entity package's Event, not the module Event.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.entity.Event;

public class ReleasePurchaseSucsEvent extends Event {
}
