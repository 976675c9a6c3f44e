/*
 * Extends BaseResponse with a public list of FeedBackTypeInfo named feedback_types, with a
 * matching getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FeedBackTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class GetFeedBackTypeResponse extends BaseResponse {
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list, not null, unless null is
     * later set.
     */
    public List<FeedBackTypeInfo> feedback_types = new ArrayList<>();

    public List<FeedBackTypeInfo> getFeedback_types() {
        return feedback_types;
    }

    public void setFeedback_types(List<FeedBackTypeInfo> feedback_types) {
        this.feedback_types = feedback_types;
    }
}
