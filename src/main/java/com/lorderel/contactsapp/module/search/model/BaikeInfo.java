/*
 * Plain bean with six package-private fields, four strings and two ints, each read and written
 * through a matching getter and setter with no checks or conversion. Because the fields have
 * default access, classes in the same package can also skip the accessors.
 */
package com.lorderel.contactsapp.module.search.model;

public class BaikeInfo {
    String id;
    String cas;
    String cn_name;
    int store_total;
    String struct_image;
    /**
     * Kept as an int, so any value is accepted; nothing here limits it to 0 or 1.
     */
    int is_hazardous;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public int getStore_total() {
        return store_total;
    }

    public void setStore_total(int store_total) {
        this.store_total = store_total;
    }

    public String getStruct_image() {
        return struct_image;
    }

    public void setStruct_image(String struct_image) {
        this.struct_image = struct_image;
    }

    public int getIs_hazardous() {
        return is_hazardous;
    }

    public void setIs_hazardous(int is_hazardous) {
        this.is_hazardous = is_hazardous;
    }
}
