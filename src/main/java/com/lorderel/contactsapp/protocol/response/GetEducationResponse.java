/*
 * Extends BaseResponse with a list of EducationInfo in a private retval; the setter stores the
 * given list without copying it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.EducationInfo;

import java.util.List;

public class GetEducationResponse extends BaseResponse{
    private List<EducationInfo> retval;

    public List<EducationInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<EducationInfo> retval) {
        this.retval = retval;
    }
}
