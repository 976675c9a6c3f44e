package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.ArrayList;

/**
 * 动态图片及首图尺寸
 */
public class CircleDynamicImageInfo {

    private ArrayList<String> images;
    private int images_width;
    private int images_height;

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getImages_width() {
        return images_width;
    }

    public void setImages_width(int images_width) {
        this.images_width = images_width;
    }

    public int getImages_height() {
        return images_height;
    }

    public void setImages_height(int images_height) {
        this.images_height = images_height;
    }
}
