/*
 * Serializable reply holding just a numeric code, a done flag and message text.
 */
package com.lorderel.contactsapp.module.account.bean;

import java.io.Serializable;

public class VerificationCode implements Serializable{
	public int code;
	public boolean done;
	public String msg;
}
