package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A public message of the friends feed.
 */
public class PublicMsgInfo implements Serializable {
}
