/*
 * Carries five strings, id, name, info, type and pic, with getters only; nothing here assigns
 * them, so each stays null until deserialization or reflection sets it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SearchGroupInfo implements Serializable {
    private String id;
    private String name;
    private String info;
    private String type;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }
}
