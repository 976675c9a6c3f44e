/*
 * Holds the success code 20000 as both a string and an int.
 */
package com.lorderel.contactsapp.constant;

public class ErrorIds {
    public static final String SUCCESS="20000";
    public static final int SUCCESSINT=20000;//20000即登陆成功
}
