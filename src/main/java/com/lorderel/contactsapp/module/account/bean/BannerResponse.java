/*
 * Serializable reply envelope: numeric code, done flag, message, a list of BannerBean records in
 * retval, and an extra block of strings.
 */
package com.lorderel.contactsapp.module.account.bean;

import java.io.Serializable;
import java.util.List;

public class BannerResponse implements Serializable{
	public int code;
	public boolean done;
	public List<BannerBean> retval;
	public String msg;
	public Extra extra;
	public class Extra implements Serializable{
		public String info;
		public String price;
		public String qikan;
		public String moldata;
	}
}
