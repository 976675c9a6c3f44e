/*
 * Holds one page of search results. It has the same is_jump and total_page pair as CasInfo, but
 * carries a list of SearchResultInfo instead of a single record. The list reads null until it is
 * set.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.util.List;

public class SearchInfo {

    private int is_jump;

    private int total_page;

    private List<SearchResultInfo> result_list;

    public int getIs_jump() {
        return is_jump;
    }

    public void setIs_jump(int is_jump) {
        this.is_jump = is_jump;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<SearchResultInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<SearchResultInfo> result_list) {
        this.result_list = result_list;
    }
}
