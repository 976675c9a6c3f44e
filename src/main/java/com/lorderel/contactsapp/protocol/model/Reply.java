/*
 * One reply: the writer's name and uid, the name and uid of the person replied to, the content,
 * its own id, and did. All fields are Strings with plain setters, so a reply can be built field by
 * field.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class Reply implements Serializable {
    private String name;
    private String uid;
    /**
     * toname and touid are independent fields. Setting one does not update the other, so they must
     * be set together to stay consistent.
     */
    private String toname;
    private String touid;
    private String content;
    private String id;
    private String did;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
