/*
 * One page of article summaries. data holds the entries, and total is kept as a String, so any
 * paging arithmetic needs a parse first.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class NewListInfo implements Serializable {
    private List<NewListInfo.DataEntity> data;
    private String total;

    public List<NewListInfo.DataEntity> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Summary row with id, title, publish time, reply count and source, all as Strings.
     * reply_count is not a number here.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String title;
        private String publish_at;
        private String reply_count;
        private String src;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublish_at() {
            return publish_at;
        }

        public String getReply_count() {
            return reply_count;
        }

        public String getSrc() {
            return src;
        }
    }
}
