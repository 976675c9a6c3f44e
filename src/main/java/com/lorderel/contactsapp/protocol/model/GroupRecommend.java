/*
 * Holds one suggestion entry for serialization: name, info text, id, picture and owner id, through
 * getters only. Any field that was never set is null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GroupRecommend implements Serializable {
    private String name;
    private String info;
    private String id;
    private String pic;
    private String uid;

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getUid() {
        return uid;
    }
}
