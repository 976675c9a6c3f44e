package com.lorderel.contactsapp.baike.mvp.model.entity;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 危险性概述: each object maps a title to its text.
 */
public class BaikeSafe extends BaikeBaseInfoModel {
    private List<JsonObject> data;

    public List<JsonObject> getData() {
        return data;
    }

    public void setData(List<JsonObject> data) {
        this.data = data;
    }
}
