/*
 * Gson model for a compound's downstream products, used both for the paged BaikeDownStreamService
 * reply and for the downstream section of a detail response. Rows may arrive under either the data
 * key or the products key. Gson fills the list whose key is present and leaves the other null, so
 * readers must check both.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

public class BaikeDownStream extends BaikeBaseInfoModel {
    private List<DownStreamData> data;
    private List<DownStreamData> products;

    public List<DownStreamData> getProducts() {
        return products;
    }

    public void setProducts(List<DownStreamData> products) {
        this.products = products;
    }

    public List<DownStreamData> getData() {
        return data;
    }

    public void setData(List<DownStreamData> data) {
        this.data = data;
    }

    /**
     * This is an inner class: Gson builds rows from JSON, but code creating one needs an owning
     * BaikeDownStream, as in owner.new DownStreamData(). rate is kept as text, not as a number.
     */
    public class DownStreamData{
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
