/*
 * Extends BaseResponse with a list of ExperienceInfo in a private retval, reached only through
 * getRetval and setRetval, and null until set.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ExperienceInfo;

import java.util.List;

public class GetExperienceResponse extends BaseResponse {
        private List<ExperienceInfo> retval;

        public List<ExperienceInfo> getRetval() {
                return retval;
        }

        public void setRetval(List<ExperienceInfo> retval) {
                this.retval = retval;
        }
}
