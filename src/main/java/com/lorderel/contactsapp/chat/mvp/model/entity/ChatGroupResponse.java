/*
 * Pairs a group chat with its member list as public fields, readable directly or through the
 * getters and setters.
 */
package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group chat with its members, as the chat server returns it.
 */
public class ChatGroupResponse implements Serializable {

    public ChatGroupEntity chat_group;
    /**
     * ChatGroupMemberEntity equality goes by uid, so contains or remove on this list match members
     * by uid alone.
     */
    public List<ChatGroupMemberEntity> chat_group_members;

    public ChatGroupEntity getChat_group() {
        return chat_group;
    }

    public void setChat_group(ChatGroupEntity chat_group) {
        this.chat_group = chat_group;
    }

    public List<ChatGroupMemberEntity> getChat_group_members() {
        return chat_group_members;
    }

    public void setChat_group_members(List<ChatGroupMemberEntity> chat_group_members) {
        this.chat_group_members = chat_group_members;
    }
}
