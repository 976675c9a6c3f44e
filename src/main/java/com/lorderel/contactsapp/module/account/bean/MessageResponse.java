/*
 * Reply grouped into four nested parts: an auth key, a company gid, user identity fields including
 * hx_pwd, and an integer need_fill_user_info flag in extra.
 */
package com.lorderel.contactsapp.module.account.bean;

import java.io.Serializable;

public class MessageResponse implements Serializable {
	public Auth auth;
	public class Auth{
		public String key;
	}
	public Company company;
	public class Company{
		public String gid;
	}
	public Retval user;
	public class Retval implements Serializable{
		public String cid;
		public String hx_pwd;
		public String mobile;
		public String realname;
		public String uid;
		public String user_id;
	}
	public Extra extra;
	public class Extra{
		public int need_fill_user_info;
	}
}
