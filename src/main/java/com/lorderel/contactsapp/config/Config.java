/*
 * Holds the local database file name and the three main page titles.
 */
package com.lorderel.contactsapp.config;

/**
 * 变量 常量定义
 */

public class Config {
    public final static String DB_NAME = "mbcontatsapp.db";

    public static final String[] PAGE_NAME = new String[]{"动态", "人脉", "我的"};
}
