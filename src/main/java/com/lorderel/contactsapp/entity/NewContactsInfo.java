package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * A contact created on the work pages.
 */
public class NewContactsInfo implements Serializable {
}
