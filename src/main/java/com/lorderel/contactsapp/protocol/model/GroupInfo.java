/*
 * Holds one group for serialization: owner id, apply count, name, type, picture, id and info.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String uid;
    /**
     * apply_count is text, so it has to be parsed before any numeric comparison.
     */
    private String apply_count;
    private String name;
    /**
     * type defaults to 0 and is the only field with a setter, so callers can change it after the
     * object is built.
     */
    private int type;
    private String pic;
    private String id;
    private String info;

    public String getUid() {
        return uid;
    }

    public String getApply_count() {
        return apply_count;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }
}
