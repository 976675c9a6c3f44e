/*
 * Holds list query parameters. pageIndex is an int that starts at 0, and the filters are Strings
 * that stay null until set.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 *  商品询单通用  的请求实体类
 */
public class GoodsListFragmentNewRequestBean implements Serializable{
    public String type;
    public int pageIndex;
    public String cityCode;
    public String provinceCode;
    public String stateType;
    public String numberUnit;
    public String queryParam;//查找参数

}
