package com.lorderel.contactsapp.baike.mvp.model.entity;

/**
 * 谱图分类 tab: title and number of spectra under it
 */
public class TabLayoutEntity {
    public String title;
    public int count;
}
