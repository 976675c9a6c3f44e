/*
 * Serializable response envelope holding ok and done flags, a numeric code, a message and a nested
 * Retval result type.
 */
package com.lorderel.contactsapp.base.response;

import java.io.Serializable;

public class CommonResponse implements Serializable{
	public boolean ok;
	public int code;
	public Retval retval;
	public String msg;
	public boolean done;
	
	/**
	 * Retval declares no fields, so a response carries no result data through it.
	 */
	public class Retval implements Serializable{

	}
}
