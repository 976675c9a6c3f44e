/*
 * Holds one page of a paged list: the current page number, the total count and that page's items
 * of type T.
 */
package com.lorderel.contactsapp.protocol.customnew;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表 {current_page, total, data:[..]}
 */
public class GetListInfo<T> implements Serializable {
    private int current_page;
    private int total;
    private List<T> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
