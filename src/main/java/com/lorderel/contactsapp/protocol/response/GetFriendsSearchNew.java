/*
 * Extends BaseResponse with a list of FriendsSearchInfo kept in a private field named users, which
 * getRetval and setRetval read and write.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;

import java.util.List;

public class GetFriendsSearchNew extends BaseResponse {

    private List<FriendsSearchInfo> users;

    public List<FriendsSearchInfo> getRetval() {
        return users;
    }

    public void setRetval(List<FriendsSearchInfo> users) {
        this.users = users;
    }

}
