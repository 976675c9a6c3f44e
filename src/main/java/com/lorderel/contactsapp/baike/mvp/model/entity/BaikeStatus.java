/*
 * Gson reply of the favorite calls, holding an ok flag and a map from string keys to integer
 * statuses.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BaikeStatus {
    public boolean ok;
    @SerializedName("status")
    public HashMap<String,Integer> status;
}
