/*
 * Groups three lists: MyAttentionIndustry entries under attention, MyBelongIndustry under belong
 * and MyMoreIndustry under more.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class IndustrySelectorInfo {

    public List<MyAttentionIndustry> getAttention() {
        return attention;
    }

    public void setAttention(List<MyAttentionIndustry> attention) {
        this.attention = attention;
    }

    public List<MyBelongIndustry> getBelong() {
        return belong;
    }

    public void setBelong(List<MyBelongIndustry> belong) {
        this.belong = belong;
    }

    public List<MyMoreIndustry> getMore() {
        return more;
    }

    public void setMore(List<MyMoreIndustry> more) {
        this.more = more;
    }

    /**
     * Public fields back the accessors, so a list can be read or replaced directly; each starts
     * null, and the getters return the same list object the field holds.
     */
    public List<MyAttentionIndustry> attention;
    public List<MyBelongIndustry> belong;
    public List<MyMoreIndustry> more;
}
