/*
 * Wraps GoodsListFragmentNewAdapterBean items under products, with no status fields.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListFragmentSearchResponse implements Serializable{

    public List<GoodsListFragmentNewAdapterBean> products;
}
