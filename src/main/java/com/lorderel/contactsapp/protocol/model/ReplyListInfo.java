/*
 * Read-only reply row for a list: the writer's real name and avatar, the text, and its created_at
 * time kept as a String.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ReplyListInfo implements Serializable {
    private String realname;
    private String content;
    private String created_at;
    private String avatar;

    public String getRealname() {
        return realname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAvatar() {
        return avatar;
    }
}
