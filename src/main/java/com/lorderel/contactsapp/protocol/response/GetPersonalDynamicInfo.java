/*
 * Carries one PersonalInfo object in public retval; the accessors pass it through with no checks
 * or copying.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.PersonalInfo;

/**
 * 根据用户和动态ID，返回用户对动态的操作
 */
public class GetPersonalDynamicInfo extends BaseResponse {
    public PersonalInfo retval;

    public PersonalInfo getRetval() {
        return retval;
    }

    public void setRetval(PersonalInfo retval) {
        this.retval = retval;
    }
}
