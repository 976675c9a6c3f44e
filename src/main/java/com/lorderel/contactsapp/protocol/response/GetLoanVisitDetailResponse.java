/*
 * Holds a single LoanVisitDetailInfo in private retval; setRetval overwrites any earlier value and
 * getRetval returns that same reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LoanVisitDetailInfo;

public class GetLoanVisitDetailResponse extends BaseResponse {
    
    private LoanVisitDetailInfo retval;
    
    public LoanVisitDetailInfo getRetval() {
        return retval;
    }
    
    public void setRetval(LoanVisitDetailInfo retval) {
        this.retval = retval;
    }
}
