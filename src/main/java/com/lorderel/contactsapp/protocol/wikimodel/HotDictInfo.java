/*
 * Wraps a hot_search list of strings; the getter returns the list itself, possibly null.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;
import java.util.List;

public class HotDictInfo implements Serializable {
    private List<String> hot_search;

    public List<String> getHot_search() {
        return hot_search;
    }
}
