/*
 * Empty class that does not extend Event; an instance carries no data, only its type.
 */
package com.lorderel.contactsapp.module.Event.common;

public class OutMessageActivityEvent {
}
