/*
 * Holds one posted item for serialization: its author, text, creation time, praise list, replies
 * and image URLs, with the author's profile nested in UserEntity. The getters return the stored
 * references themselves, so a caller that edits a returned list is editing this object's data.
 */
package com.lorderel.contactsapp.protocol.model;

import com.lorderel.contactsapp.entity.PraiseInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendsInfo implements Serializable {
    /**
     * Serializing this object also serializes each PraiseInfo in the list, so every element's
     * class must itself be serializable, or writing fails with NotSerializableException.
     */
    private List<PraiseInfo> praise;
    private String id;
    private FriendsInfo.UserEntity user;
    private String uid;
    private String content;
    private String created_at;
    private List<Reply> reply;
    private ArrayList<String> images;
    /**
     * images_width and images_height are public and have no accessors, so any code can change them
     * directly; both stay 0 until they are assigned.
     */
    public int images_width;
    public int images_height;

    public List<PraiseInfo> getPraise() {
        return praise;
    }

    public String getId() {
        return id;
    }

    public FriendsInfo.UserEntity getUser() {
        return user;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Static nested type, so it can be created and serialized without an enclosing FriendsInfo;
     * all of its fields are Strings with getters only.
     */
    public static class UserEntity implements Serializable {
        private String remark;
        private String realname;
        private String supply_type;
        private String position;
        private String company;
        private String avatar;
        private String card_verify;

        public String getRemark() {
            return remark;
        }

        public String getRealname() {
            return realname;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCard_verify() {
            return card_verify;
        }
    }
}
