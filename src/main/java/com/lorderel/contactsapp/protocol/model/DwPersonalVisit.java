/*
 * Empty serializable type with no members, so instances carry no data.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwPersonalVisit implements Serializable {
}
