package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * The company data of a new client.
 */
public class ClientsInfo implements Serializable {
}
