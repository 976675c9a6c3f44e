/*
 * Carries one SurveyDetail in public retval with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SurveyDetail;

public class GetSurveyDetail extends BaseResponse {
    public SurveyDetail retval;

    public SurveyDetail getRetval() {
        return retval;
    }

    public void setRetval(SurveyDetail retval) {
        this.retval = retval;
    }
}
