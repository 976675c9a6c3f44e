/*
 * Gson model for a compound's precursors, filled by BaikePrecursorService and by the precursor
 * section of a detail response. Rows come under precursors or data depending on the JSON key, and
 * the list whose key is absent stays null. Its row fields match BaikeDownStream.DownStreamData,
 * but the two row classes are separate types and cannot be passed for one another.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

public class BaikePreCursor extends BaikeBaseInfoModel {
    private List<PreCursorData> precursors;
    private List<PreCursorData> data;

    public List<PreCursorData> getPrecursors() {
        return precursors;
    }

    public void setPrecursors(List<PreCursorData> precursors) {
        this.precursors = precursors;
    }

    public List<PreCursorData> getData() {
        return data;
    }

    public void setData(List<PreCursorData> data) {
        this.data = data;
    }

    /**
     * This is an inner class, so code creating a row needs an owning BaikePreCursor, as in
     * owner.new PreCursorData(). buyCompound is a boolean here.
     */
    public class PreCursorData {
        private String id;
        private String cas;
        private String name;
        private String structImage;
        private String rate;
        private boolean buyCompound;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStructImage() {
            return structImage;
        }

        public void setStructImage(String structImage) {
            this.structImage = structImage;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public boolean isBuyCompound() {
            return buyCompound;
        }

        public void setBuyCompound(boolean buyCompound) {
            this.buyCompound = buyCompound;
        }
    }

}
