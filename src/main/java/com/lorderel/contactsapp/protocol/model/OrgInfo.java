package com.lorderel.contactsapp.protocol.model;

/**
 * An organisation a customer may belong to: the same id and name as a {@link CorporateInfo}.
 */
public class OrgInfo extends CorporateInfo {
}
