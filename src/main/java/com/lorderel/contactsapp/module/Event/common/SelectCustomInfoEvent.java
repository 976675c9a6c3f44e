/*
 * Wraps one CustomInfo, which is either passed to the constructor or set afterwards. The
 * no-argument constructor leaves it null until setCustomInfo runs.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.protocol.smallsurvey.CustomInfo;

public class SelectCustomInfoEvent {

    private CustomInfo customInfo;

    public SelectCustomInfoEvent(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }

    public SelectCustomInfoEvent() {
    }

    public CustomInfo getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }


}
