/*
 * Serializable message: integer type and time, title, text and id strings, and a nested data block
 * of names, codes and an integer user id.
 */
package com.lorderel.contactsapp.module.account.bean;

import java.io.Serializable;

public class JpushMessageResponse implements Serializable{
	public int type;
	public String title;
	public String message,id;
	public Data data;
	public int time;
	public class Data implements Serializable{
		public String name, inquiry_code,inquiry_product_code;
		public int price_user_id;
	}
}
