/*
 * Wraps one page of GoodsListFragmentNewAdapterBean items inside retval, beside msg, code and
 * done.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  商品询单通用  的返回实体类
 */
public class GoodsListFragmentNewResponse implements Serializable{
    public int code;
    public boolean done;
    public String msg;
    public Retval retval;
    public class Retval implements Serializable{
        /**
         * Text that is not tied to list.size(), so parse it before any numeric use.
         */
        public String count;
        public List<GoodsListFragmentNewAdapterBean> list;
    }
}
