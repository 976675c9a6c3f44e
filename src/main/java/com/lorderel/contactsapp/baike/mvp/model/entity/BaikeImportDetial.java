package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * 海关进口管制详情: titled HTML paragraphs for one country and HS code.
 */
public class BaikeImportDetial {
    private List<ImportDetail> details;

    public List<ImportDetail> getDetails() {
        return details;
    }

    public class ImportDetail {
        private String titel;
        private String content;

        public String getTitel() {
            return titel;
        }

        public String getContent() {
            return content;
        }
    }
}
