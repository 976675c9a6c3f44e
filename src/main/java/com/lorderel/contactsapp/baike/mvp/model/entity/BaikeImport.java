/*
 * Gson model for a compound's customs records, filled by the paged BaikeImportService list call
 * and by the import section of a detail response. Rows come under customs or data, whichever key
 * the JSON uses, and the other list stays null. Each ImportData row carries the country and
 * hscodeNo that getImportDetail takes to fetch that record's detail.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

public class BaikeImport extends BaikeBaseInfoModel {
    private List<ImportData> customs;
    private List<ImportData> data;

    public List<ImportData> getCustoms() {
        return customs;
    }

    public void setCustoms(List<ImportData> customs) {
        this.customs = customs;
    }

    public List<ImportData> getData() {
        return data;
    }

    public void setData(List<ImportData> data) {
        this.data = data;
    }

    /**
     * This is an inner class, so outside Gson an instance needs an owning BaikeImport, as in
     * owner.new ImportData().
     */
    public class ImportData {
        private String hscodeNo;
        private String country;
        private String chCountry;
        private String modifyTime;
        /**
         * These three fields, including the two named as lists, are declared String. Gson accepts
         * a JSON string, number or boolean for them but fails on an array or object.
         */
        private String showCsData;
        private String csInfoDataList;
        private String csQualificationInfoList;

        public String getHscodeNo() {
            return hscodeNo;
        }

        public void setHscodeNo(String hscodeNo) {
            this.hscodeNo = hscodeNo;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getChCountry() {
            return chCountry;
        }

        public void setChCountry(String chCountry) {
            this.chCountry = chCountry;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getShowCsData() {
            return showCsData;
        }

        public void setShowCsData(String showCsData) {
            this.showCsData = showCsData;
        }

        public String getCsInfoDataList() {
            return csInfoDataList;
        }

        public void setCsInfoDataList(String csInfoDataList) {
            this.csInfoDataList = csInfoDataList;
        }

        public String getCsQualificationInfoList() {
            return csQualificationInfoList;
        }

        public void setCsQualificationInfoList(String csQualificationInfoList) {
            this.csQualificationInfoList = csQualificationInfoList;
        }
    }
}
