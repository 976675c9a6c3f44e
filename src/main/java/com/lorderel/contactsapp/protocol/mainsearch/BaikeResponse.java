/*
 * Gson response shape that adds a compounds list of BaikeInfo to whatever ListBaseResponse
 * carries.
 */
package com.lorderel.contactsapp.protocol.mainsearch;

import com.lorderel.contactsapp.module.search.model.BaikeInfo;
import com.lorderel.contactsapp.protocol.response.ListBaseResponse;

import java.util.List;

public class BaikeResponse extends ListBaseResponse{
    /**
     * Bound by field name to the compounds JSON key; null when the key is missing.
     */
    public List<BaikeInfo> compounds;

    public List<BaikeInfo> getCompounds() {
        return compounds;
    }

    public void setCompounds(List<BaikeInfo> compounds) {
        this.compounds = compounds;
    }
}
