/*
 * Wraps the circle home payload: retval holds a MyCircles whose create and join lists both hold
 * CircleIndexInfo. Neither list has a default, so a caller must handle null.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import com.jess.arms.base.BaseResponse;

import java.util.List;

/**
 * 圈子首页: 我创建的和我加入的圈子
 */
public class CircleIndexResponse extends BaseResponse {

    private MyCircles retval;

    public MyCircles getRetval() {
        return retval;
    }

    public static class MyCircles {
        private List<CircleIndexInfo> create;
        private List<CircleIndexInfo> join;

        public List<CircleIndexInfo> getCreate() {
            return create;
        }

        public List<CircleIndexInfo> getJoin() {
            return join;
        }
    }
}
