/*
 * Interface with no members, so it defines no event-bus tags.
 */
package com.lorderel.contactsapp.chat.app;

public interface EventBusTags {
}
