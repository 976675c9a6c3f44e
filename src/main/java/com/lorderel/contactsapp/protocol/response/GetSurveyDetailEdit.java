/*
 * Carries one SurveyDetailEdit in public retval, a different type from the SurveyDetail in
 * GetSurveyDetail.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SurveyDetailEdit;

public class GetSurveyDetailEdit extends BaseResponse {
    public SurveyDetailEdit retval;

    public SurveyDetailEdit getRetval() {
        return retval;
    }

    public void setRetval(SurveyDetailEdit retval) {
        this.retval = retval;
    }
}
