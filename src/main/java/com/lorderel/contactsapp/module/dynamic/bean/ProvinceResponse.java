/*
 * Wraps a list of ProvinceBean under retval, with code, msg and done all held as Strings.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceResponse implements Serializable {

    public String code;
    public String msg;
    public String done;
    public List<ProvinceBean> retval;

}
