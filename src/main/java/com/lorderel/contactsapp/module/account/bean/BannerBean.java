/*
 * Serializable record whose fields, including times, order and status, are all kept as unparsed
 * String values.
 */
package com.lorderel.contactsapp.module.account.bean;

import java.io.Serializable;

public class BannerBean implements Serializable{

	public String begin_time;
	public String created_at;
	public String end_time;
	public String id;
	public String ord;
	public String pic;
	public String status;
	public String title;
	public String type;
	public String url;
}
