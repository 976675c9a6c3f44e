/*
 * MSDS documents of a compound, held as a list of MsdsData entries that each pair a title with
 * file content. Further fields come from BaikeBaseInfoModel.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * MSDS 文件: each entry is a titled HTML document.
 */
public class BaikeMsds extends BaikeBaseInfoModel {
    private List<MsdsData> data;

    public List<MsdsData> getData() {
        return data;
    }

    public class MsdsData {
        private String title;
        private String fileContent;

        public String getTitle() {
            return title;
        }

        public String getFileContent() {
            return fileContent;
        }
    }
}
