/*
 * Holds a circle's basic profile: owner uid, name, picture, info, member and apply counts as
 * strings, the admin uid list, and up to three notices kept in fixed fields. It and its nested
 * notice class are Serializable, so every field type must be serializable too, as String and
 * ArrayList are.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子基本信息
 */
public class CircleInfo implements Serializable {

    private String id;
    private String uid;
    private String name;
    private String pic;
    private String info;
    private String member_count;
    private String apply_count;
    /**
     * Starts empty, so a new instance returns an empty list instead of null; the getter returns
     * this list itself, so a caller's changes show up in this object.
     */
    private ArrayList<String> admin_uids = new ArrayList<>();
    /**
     * The three notices are separate fields, not a list, and any of them may be null;
     * GroupGetInfo.Annoucement accepts a null one.
     */
    private CircleNoticeInfo annoucement_1;
    private CircleNoticeInfo annoucement_2;
    private CircleNoticeInfo annoucement_3;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getInfo() {
        return info;
    }

    public String getMember_count() {
        return member_count;
    }

    public String getApply_count() {
        return apply_count;
    }

    public ArrayList<String> getAdmin_uids() {
        return admin_uids;
    }

    public CircleNoticeInfo getAnnoucement_1() {
        return annoucement_1;
    }

    public CircleNoticeInfo getAnnoucement_2() {
        return annoucement_2;
    }

    public CircleNoticeInfo getAnnoucement_3() {
        return annoucement_3;
    }

    /**
     * 圈子公告
     */
    public static class CircleNoticeInfo implements Serializable {
        private String content;
        private String updated_at;
        private String uid;

        public String getContent() {
            return content;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUid() {
            return uid;
        }
    }
}
