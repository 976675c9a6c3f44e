/*
 * Keeps a code and a message in private fields that expose no accessors.
 */
package com.lorderel.contactsapp.protocol.model;

public class LogisticsDetailInfo {
    private String code;
    private String message;
}
