/*
 * Parses the myGroup reply: a BaseResponse whose retval holds two GroupInfo lists, create and
 * join, each exposed through plain getters and setters.
 */
package com.lorderel.contactsapp.circle.mvp.model.entity;

import com.jess.arms.base.BaseResponse;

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
     * MyGroup is a non-static inner class, so code that builds one with new needs an enclosing
     * instance, as in outer.new MyGroup().
     */
    public class MyGroup {

        public List<GroupInfo> create;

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

        public List<GroupInfo> join;
    }

}
