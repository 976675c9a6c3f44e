/*
 * Holds three fields that nothing in this class assigns: two lists of circle ids and one member's
 * status.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.List;

/**
 * 加入与申请中的圈子id, 以及某成员在圈子中的状态
 */
public class CircleApplyStatusResponse {

    private List<String> joined;
    private List<String> applying;
    private ApplyStatus status;

    public List<String> getJoined() {
        return joined;
    }

    public List<String> getApplying() {
        return applying;
    }

    public ApplyStatus getStatus() {
        return status;
    }

    /**
     * type: 空 未加入, 0 审核中, 1 成员, 2 管理员, 3 创建者; status "1" 圈子已解散
     */
    public static class ApplyStatus {
        /**
         * Both codes are Strings, so callers compare them as text, and the not-joined case can be
         * null or empty.
         */
        private String type;
        private String status;

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }
    }
}
