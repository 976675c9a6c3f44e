/*
 * Extends BaseResponse with a list of InquiryListInfo in the public retval plus an extra block
 * whose only content is a state string.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquiryListInfo;

import java.util.List;

public class GetInquiryListInfo extends BaseResponse {

    /**
     * getExtra returns null until setExtra runs, so read the state only after a null check.
     */
    private ExtraEntity extra;
    public List<InquiryListInfo> retval;

    public List<InquiryListInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<InquiryListInfo> retval) {
        this.retval = retval;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    /**
     * Static nested, so it can be created without a GetInquiryListInfo instance; it holds only the
     * state string.
     */
    public static class ExtraEntity {

        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

}
