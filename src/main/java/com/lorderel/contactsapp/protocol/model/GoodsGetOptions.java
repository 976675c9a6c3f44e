/*
 * Bundles four option lists: pack and unit as GoodsOptionsInfo, category as
 * GoodsOptionsCategoryInfo and product_level as InquiryOptionsInfo.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取商品选项
 */
public class GoodsGetOptions implements Serializable {

    /**
     * All four fields are declared as ArrayList, so setters reject other List types at compile
     * time, and each getter returns the stored list itself, or null if it was never set.
     * Serializing an instance also serializes the list elements, so each element type must be
     * Serializable for that to succeed.
     */
    private ArrayList<GoodsOptionsInfo> pack;
    private ArrayList<GoodsOptionsInfo> unit;
    private ArrayList<GoodsOptionsCategoryInfo> category;
    private ArrayList<InquiryOptionsInfo> product_level;

    public ArrayList<GoodsOptionsInfo> getPack() {
        return pack;
    }

    public void setPack(ArrayList<GoodsOptionsInfo> pack) {
        this.pack = pack;
    }

    public ArrayList<GoodsOptionsInfo> getUnit() {
        return unit;
    }

    public void setUnit(ArrayList<GoodsOptionsInfo> unit) {
        this.unit = unit;
    }

    public ArrayList<GoodsOptionsCategoryInfo> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<GoodsOptionsCategoryInfo> category) {
        this.category = category;
    }

    public ArrayList<InquiryOptionsInfo> getProduct_level() {
        return product_level;
    }

    public void setProduct_level(ArrayList<InquiryOptionsInfo> product_level) {
        this.product_level = product_level;
    }
}
