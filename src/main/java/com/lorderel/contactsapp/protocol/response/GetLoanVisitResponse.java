/*
 * Carries a list of LoanVisitInfo entries in private retval; callers should expect null when no
 * value was ever set.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LoanVisitInfo;

import java.util.List;

public class GetLoanVisitResponse extends BaseResponse {
    private List<LoanVisitInfo> retval;

    public List<LoanVisitInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<LoanVisitInfo> retval) {
        this.retval = retval;
    }
}
