/*
 * Gson holder for the storeType option list of IdValue pairs, null when the response omits it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class ClientBasicConfigInfo {
    /**
     * 门店类型
     */
    public List<IdValue> storeType;

    public List<IdValue> getStoreType() {
        return storeType;
    }

    public void setStoreType(List<IdValue> storeType) {
        this.storeType = storeType;
    }
}
