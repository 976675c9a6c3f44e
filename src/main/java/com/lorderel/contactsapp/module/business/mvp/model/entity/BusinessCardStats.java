/*
 * Holds the four counts from the user stats request. BusinessCardPresenter passes it to the view
 * only when both the response and stats are non-null.
 */
package com.lorderel.contactsapp.module.business.mvp.model.entity;

/**
 * 名片统计状态
 */

public class BusinessCardStats {

    /**
     * stats : {"status_num":0,"inquiry_num":0,"goods_num":0,"favorite_baike_num":0}
     * status_num
     * inquiry_num
     * goods_num
     * favorite_baike_num
     */
    public Status stats;


    public static class Status {

        public int status_num;
        public int inquiry_num;
        public int goods_num;
        public int favorite_baike_num;
    }
}
