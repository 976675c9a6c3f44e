/*
 * Keeps the Recommend list in a field named users rather than retval, open to direct access or its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Recommend;

import java.util.List;

/**
 * 搜索友家列表
 */
public class GetRecommendResponse extends BaseResponse {
    public List<Recommend> users;

    public List<Recommend> getUsers() {
        return users;
    }

    public void setUsers(List<Recommend> users) {
        this.users = users;
    }
}
