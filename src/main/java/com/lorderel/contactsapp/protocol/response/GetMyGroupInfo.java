/*
 * Carries a MyGroup object in public retval. MyGroup splits GroupInfo entries into two separate
 * lists, create and join, each with its own accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GroupInfo;

import java.io.Serializable;
import java.util.List;

public class GetMyGroupInfo extends BaseResponse {

    public MyGroup retval;

    public MyGroup getRetval() {
        return retval;
    }

    public void setRetval(MyGroup retval) {
        this.retval = retval;
    }

    /**
     * Non-static inner class, so each MyGroup instance needs an enclosing GetMyGroupInfo instance
     * to be constructed.
     */
    public class MyGroup implements Serializable {
        public List<GroupInfo> create; //我创建的
        public List<GroupInfo> join; //我参加的

        public List<GroupInfo> getCreate() {
            return create;
        }

        public void setCreate(List<GroupInfo> create) {
            this.create = create;
        }

        public List<GroupInfo> getJoin() {
            return join;
        }

        public void setJoin(List<GroupInfo> join) {
            this.join = join;
        }
    }
}
