/*
 * Groups the two wiki index lists, hot_chemicals as WikiInfo entries and hot_search as HotCasInfo
 * entries; each list reads null until it is set.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.util.List;

public class WikiIndexInfo {

    private List<WikiInfo> hot_chemicals;
    private List<HotCasInfo> hot_search;

    public List<WikiInfo> getHot_chemicals() {
        return hot_chemicals;
    }

    public void setHot_chemicals(List<WikiInfo> hot_chemicals) {
        this.hot_chemicals = hot_chemicals;
    }

    public List<HotCasInfo> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<HotCasInfo> hot_search) {
        this.hot_search = hot_search;
    }
}
