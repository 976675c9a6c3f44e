/*
 * Empty marker class with no fields and no Event base class.
 */
package com.lorderel.contactsapp.module.Event.common;

public class CloseCreClientsPage {
}
