/*
 * Reads retval as a nested object whose count field stays a String, not a number.
 */
package com.lorderel.contactsapp.protocol.response;

public class LastVisitCountResponse extends BaseResponse {

    /**
     * retval : {"count":"12"}
     */

    public Retval retval;

    public class Retval {
        /**
         * count : 12
         */

        public String count;
    }
}
