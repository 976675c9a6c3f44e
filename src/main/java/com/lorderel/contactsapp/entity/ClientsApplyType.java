package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * The kind of client application of a new client.
 */
public class ClientsApplyType implements Serializable {
}
