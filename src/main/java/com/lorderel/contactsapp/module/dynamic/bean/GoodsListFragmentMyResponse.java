/*
 * Wraps a list of GoodsListFragmentNewAdapterBean items under inquiries, with no status fields.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 *我的询单 实体类
 */
public class GoodsListFragmentMyResponse implements Serializable {
    public List<GoodsListFragmentNewAdapterBean> inquiries;

}
