/*
 * Serializable post record: id, author uid, sub_type, text, creation time, a DynamicInfoExtra,
 * praise entries and images. It has no user object; DynamicDetailInfo pairs it with a DynamicUser
 * and the reply list. Getters return held references with no copies.
 */
package com.lorderel.contactsapp.protocol.model;

import com.lorderel.contactsapp.entity.PraiseInfo;
import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {
    private List<PraiseInfo> praise;
    private String id;
    private String uid;
    private String sub_type;
    /**
     * Extra link and share data for the post; null when the post has none.
     */
    private DynamicInfoExtra extra;
    private String content;
    private String created_at;
    /**
     * A plain array here, unlike the ArrayList in DynamicInfo, so callers check for null before
     * reading length.
     */
    private String[] images;

    public List<PraiseInfo> getPraise() {
        return praise;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getSub_type() {
        return sub_type;
    }

    public DynamicInfoExtra getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String[] getImages() {
        return images;
    }
}
