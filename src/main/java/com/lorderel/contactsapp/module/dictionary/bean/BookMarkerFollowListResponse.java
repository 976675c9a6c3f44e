/*
 * Holds the list of bookmarked entries under the field baikes. Each entry carries mol_id, name_zh,
 * cas_no and img as strings, read through getters only.
 */
package com.lorderel.contactsapp.module.dictionary.bean;

import java.util.List;

/**
 * 收藏的百科列表
 */
public class BookMarkerFollowListResponse {

    /**
     * Stays null when the response has no baikes field; there is no setter.
     */
    private List<Data> baikes;

    public List<Data> getBaikes() {
        return baikes;
    }

    public static class Data {
        private String mol_id;
        private String name_zh;
        private String cas_no;
        private String img;

        public String getMol_id() {
            return mol_id;
        }

        public String getName_zh() {
            return name_zh;
        }

        public String getCas_no() {
            return cas_no;
        }

        public String getImg() {
            return img;
        }
    }
}
