/*
 * Shared compile-time constants: a page size of 15, a circle share URL ending in "forum_id=" so
 * that a forum id is appended to it, and eight integer type codes.
 */
package com.lorderel.contactsapp.circle.mvp.config;

/**
 * 常量池，存放常量值，请注意维护此类，注释要清晰
 */

public class Constants {
    public static final int PAGE_SIZE = 15;

    /**
     * 圈子分享的url
     */
    public static final String CIRCLE_SHARE_URL = "https://contact-api.circle-share.example/web/share/forum?forum_id=";


    /**
     * The eight SUPPLY_TYPE codes run from 1 to 8, each value equal to its suffix.
     */
    public static final int SUPPLY_TYPE_1 = 1;
    public static final int SUPPLY_TYPE_2 = 2;
    public static final int SUPPLY_TYPE_3 = 3;
    public static final int SUPPLY_TYPE_4 = 4;
    public static final int SUPPLY_TYPE_5 = 5;
    public static final int SUPPLY_TYPE_6 = 6;
    public static final int SUPPLY_TYPE_7 = 7;
    public static final int SUPPLY_TYPE_8 = 8;

}
