/*
 * Holds a card's rotation_angle as a string, 180 in the sample, so numeric use needs parsing; this
 * class does not extend BaseResponse.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetCardInfo {

    /**
     * rotation_angle : 180
     */

    public String rotation_angle;

    public String getRotation_angle() {
        return rotation_angle;
    }

    public void setRotation_angle(String rotation_angle) {
        this.rotation_angle = rotation_angle;
    }
}
