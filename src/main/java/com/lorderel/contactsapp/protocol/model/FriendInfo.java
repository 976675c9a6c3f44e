/*
 * Empty serializable type; its instances carry no fields or behaviour.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class FriendInfo implements Serializable {
}
