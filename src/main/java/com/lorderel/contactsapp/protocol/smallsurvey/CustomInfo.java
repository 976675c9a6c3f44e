/*
 * A Serializable type that declares no fields or methods of its own.
 */
package com.lorderel.contactsapp.protocol.smallsurvey;

import java.io.Serializable;

public class CustomInfo implements Serializable {
}
