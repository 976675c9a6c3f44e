/*
 * Carries a members list rather than retval, typed with the chat module's ChatGroupMemberEntity,
 * and has no accessors, so readers use the public field.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;

import java.util.List;

public class GetCircleMembers extends BaseResponse {

    /**
     * members : [{"belong":2,"user_id":"593cd18351fa216223360790","rel_name":"","company_id":"9220","duty_name":"维居正"},{"belong":2,"user_id":"593cfae76b642b8b6806a169","rel_name":"","company_id":"9220","duty_name":"维居正"}]
     */

    public List<ChatGroupMemberEntity> members;


}
