/*
 * Extends BaseResponse with one GroupGetInfo held in a public field named forum, which getRetval
 * returns and setRetval replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;

public class GetGroupInfoNewResponse extends BaseResponse{
        public GroupGetInfo forum;

        public GroupGetInfo getRetval() {
                return forum;
        }

        public void setRetval(GroupGetInfo retval) {
                this.forum = retval;
        }
}
