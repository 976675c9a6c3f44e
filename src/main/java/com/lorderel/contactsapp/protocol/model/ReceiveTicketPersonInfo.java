package com.lorderel.contactsapp.protocol.model;

/**
 * A ticket receiver: the same fields as a goods receiver.
 */
public class ReceiveTicketPersonInfo extends ReceiveGoodsPersonInfo {
}
