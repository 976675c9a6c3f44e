/*
 * Detail view of one article: its title, source, page url and share url, the praise count and
 * whether it is praised, plus a list of tags and a list of related articles. All fields are
 * read-only and stay null until filled by deserialization, so tags and related can be null, not
 * just empty.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class NewDetailsInfo implements Serializable {
    private String url;
    private String praise_count;
    private List<NewDetailsInfo.TagsEntity> tags;
    private List<NewDetailsInfo.RelatedEntity> related;
    private String praised;
    private String title;
    private String share_url;
    private String src;

    public String getUrl() {
        return url;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public List<NewDetailsInfo.TagsEntity> getTags() {
        return tags;
    }

    public List<NewDetailsInfo.RelatedEntity> getRelated() {
        return related;
    }

    /**
     * Returned as a String, not a boolean, so any true or false reading is left to the caller.
     */
    public String getPraised() {
        return praised;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Related-article summary with the same fields as NewListInfo.DataEntity, but it is a separate
     * type, so one cannot be passed where the other is expected.
     */
    public static class RelatedEntity implements Serializable {
        private String title;
        private String publish_at;
        private String reply_count;
        private String src;
        private String id;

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

        public String getId() {
            return id;
        }
    }

    /**
     * Wraps one tag name, so the tag list holds objects rather than bare Strings.
     */
    public static class TagsEntity implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
