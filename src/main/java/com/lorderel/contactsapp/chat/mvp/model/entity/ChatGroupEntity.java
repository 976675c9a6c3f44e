package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A group chat. The group id is the IM group id. top, ignore and main_master are 1 for a pinned
 * group, a muted group and a group that the user owns. Realm stores the group by its id, with
 * the avatars as a JSON string (avatarStr).
 */
public class ChatGroupEntity extends RealmObject implements java.io.Serializable {
    @PrimaryKey
    private String group_id;
    private String name;
    private String description;
    private int top;
    private int ignore;
    private int main_master;
    private List<String> avatar_arr;
    private String avatarStr;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTop() {
        return top;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMain_master() {
        return main_master;
    }

    public List<String> getAvatar_arr() {
        return avatar_arr;
    }

    public String getAvatarStr() {
        return avatarStr;
    }

    public void setAvatarStr(String avatarStr) {
        this.avatarStr = avatarStr;
    }

    /**
     * The field accessors that Realm's bytecode transformer adds to a model class, which the code
     * calls directly.
     */
    public String realmGet$group_id() {
        return group_id;
    }

    public String realmGet$name() {
        return name;
    }
}
