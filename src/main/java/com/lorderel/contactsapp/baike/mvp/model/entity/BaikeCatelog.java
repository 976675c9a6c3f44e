package com.lorderel.contactsapp.baike.mvp.model.entity;

/**
 * 目录项: a section of the detail page (position is its group index) or a help page (url).
 */
public class BaikeCatelog {
    private String name;
    private int res;
    private int position;
    private String title;
    private String url;

    public BaikeCatelog(String name, int res, int position) {
        this.name = name;
        this.res = res;
        this.position = position;
    }

    public BaikeCatelog(String name, int res, int position, String title, String url) {
        this(name, res, position);
        this.title = title;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
