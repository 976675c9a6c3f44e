/*
 * A Serializable type that declares no fields or methods of its own.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestCustomInfo implements Serializable {
}
