package com.lorderel.contactsapp.protocol.model;

/**
 * A ticket receiver (sprxx) of a customer: the same fields as a goods receiver (shrxx).
 */
public class SPRXXInfo extends SHRXXInfo {
}
