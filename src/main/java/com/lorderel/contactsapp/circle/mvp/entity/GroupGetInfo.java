/*
 * Holds a circle's full detail in public fields that can be assigned directly; only type also has
 * a setter. Most values are strings, but verify_type is an int that defaults to 0. The three
 * notices use the nested Annoucement class, which can be created empty or copied from a
 * CircleInfo.CircleNoticeInfo, so notices from a CircleInfo can fill this class.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子(群组)详情
 */
public class GroupGetInfo implements Serializable {

    public String id;
    public String uid;
    public String name;
    public String pic;
    public String info;
    public String type;
    public String status;
    public String apply_count;
    public String member_count;
    public int verify_type;
    public String work_type;
    public String category_id;
    /**
     * Starts empty, so code reading it on a new instance gets an empty list, not null.
     */
    public ArrayList<String> admin_uids = new ArrayList<>();
    public Annoucement annoucement_1;
    public Annoucement annoucement_2;
    public Annoucement annoucement_3;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getApply_count() {
        return apply_count;
    }

    public String getMember_count() {
        return member_count;
    }

    public int getVerify_type() {
        return verify_type;
    }

    public String getWork_type() {
        return work_type;
    }

    /**
     * 圈子公告
     */
    public static class Annoucement implements Serializable {
        public String id;
        public String content;
        public String updated_at;
        public String uid;

        /**
         * Needed because declaring the copying constructor stops Java from adding a default one;
         * it leaves every field null.
         */
        public Annoucement() {
        }

        /**
         * Copies content, updated_at and uid; a null notice leaves all four fields null, and id is
         * never set here because CircleNoticeInfo has no id.
         */
        public Annoucement(CircleInfo.CircleNoticeInfo noticeInfo) {
            if (noticeInfo != null) {
                content = noticeInfo.getContent();
                updated_at = noticeInfo.getUpdated_at();
                uid = noticeInfo.getUid();
            }
        }
    }
}
