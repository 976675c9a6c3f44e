/*
 * Carries one SurveyData in public retval with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SurveyData;

public class GetSurveyInfo extends BaseResponse {
    public SurveyData retval;

    public SurveyData getRetval() {
        return retval;
    }

    public void setRetval(SurveyData retval) {
        this.retval = retval;
    }
}
