/*
 * Carries one activity record whose status is text, VALID in the sample, with media and target
 * URLs that may be empty strings.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetActivity extends BaseResponse {

    /**
     * activity : {"status":"VALID","media_url":"","target_url":""}
     */

    public ActivityData activity;

    public class ActivityData {
        /**
         * status : VALID
         */

        public String status;
        public String media_url;
        public String target_url;
    }
}
