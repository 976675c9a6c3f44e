/*
 * Holds a paged CAS lookup result: an is_jump flag, a page count and one WikiBaseInfo record. Both
 * ints read 0 when they were never set, and result_cas reads null.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

public class CasInfo {
    private int is_jump;
    private int total_page;
    private WikiBaseInfo result_cas;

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

    public WikiBaseInfo getResult_cas() {
        return result_cas;
    }

    public void setResult_cas(WikiBaseInfo result_cas) {
        this.result_cas = result_cas;
    }
}
