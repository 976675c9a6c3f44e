/*
 * Holds one label entry for serialization: a nested TagEntity, its own tag_id, name, member count
 * and a public isOpen flag.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyLableInfo implements Serializable {
    private MyLableInfo.TagEntity tag;
    /**
     * This tag_id is a separate field from the one inside TagEntity, and nothing here keeps the
     * two equal.
     */
    private String tag_id;
    private String name;
    private String member_count;
    /**
     * Public with no accessors, so any code can toggle it directly; it defaults to false.
     */
    public boolean isOpen;

    public MyLableInfo.TagEntity getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getName() {
        return name;
    }

    public String getMember_count() {
        return member_count;
    }

    public static class TagEntity implements Serializable {
        private String tag_id;

        public String getTag_id() {
            return tag_id;
        }
    }
}
