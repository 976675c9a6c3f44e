/*
 * Toxicity records of a compound, held in two lists of the same ToxicityData shape: data for the
 * entries shown first and toxicities for a page of the full list. Only getters expose them. Each
 * record carries the category, test type, exposure route and species fields ending in Cn, plus a
 * result string and its reference.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * 毒性: data holds the first entries shown on the detail page, toxicities a page of the full list.
 */
public class BaikeToxicity extends BaikeBaseInfoModel {
    private List<ToxicityData> data;
    private List<ToxicityData> toxicities;

    public List<ToxicityData> getData() {
        return data;
    }

    public List<ToxicityData> getToxicities() {
        return toxicities;
    }

    /**
     * Non-static inner class with getters only, so an instance holds only what is written into its
     * fields from outside this class.
     */
    public class ToxicityData {
        private String secondCategoryCn;
        private String typeOfTestCn;
        private String routeOfExposureCn;
        private String speciesObservedCn;
        /**
         * One string per result, so nothing here splits a value from its unit.
         */
        private String toxicStr;
        private String reference;

        public String getSecondCategoryCn() {
            return secondCategoryCn;
        }

        public String getTypeOfTestCn() {
            return typeOfTestCn;
        }

        public String getRouteOfExposureCn() {
            return routeOfExposureCn;
        }

        public String getSpeciesObservedCn() {
            return speciesObservedCn;
        }

        public String getToxicStr() {
            return toxicStr;
        }

        public String getReference() {
            return reference;
        }
    }
}
