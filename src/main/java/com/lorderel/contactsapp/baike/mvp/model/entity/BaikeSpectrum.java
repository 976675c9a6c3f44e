/*
 * Spectra of a compound, held in two lists of the same SpecData shape: data for the entries shown
 * first and spectra for a page of the full list. Neither list is initialised here, and only
 * getters expose them. Each SpecData holds name, title, type, subtype, a sort key, an image
 * reference and the beforeContent and afterContent texts, each with a getter and a setter.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * 谱图: data holds the first spectra shown on the detail page, spectra a page of the full list.
 */
public class BaikeSpectrum extends BaikeBaseInfoModel {
    /**
     * Null until filled from outside, so readers must tell an absent list from an empty one.
     */
    private List<SpecData> data;
    private List<SpecData> spectra;

    public List<SpecData> getData() {
        return data;
    }

    public List<SpecData> getSpectra() {
        return spectra;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BaikeSpectrum. Unlike the
     * outer lists, its fields can be changed through setters.
     */
    public class SpecData {
        private String name;
        private String title;
        private String type;
        private String subType;
        /**
         * Held as text, so ordering by this value as a string puts "10" before "9"; parse it first
         * for numeric order.
         */
        private String sort;
        private String image;
        private String beforeContent;
        private String afterContent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBeforeContent() {
            return beforeContent;
        }

        public void setBeforeContent(String beforeContent) {
            this.beforeContent = beforeContent;
        }

        public String getAfterContent() {
            return afterContent;
        }

        public void setAfterContent(String afterContent) {
            this.afterContent = afterContent;
        }
    }
}
