/*
 * Holds two lists, SearchGroupInfo entries and DynamicInfo entries, each read back through a
 * getter; no code in the class assigns either list.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class SearchDynamicInfo implements Serializable {
    private List<SearchGroupInfo> group;
    private List<DynamicInfo> dynamic;

    public List<SearchGroupInfo> getGroup() {
        return group;
    }

    public List<DynamicInfo> getDynamic() {
        return dynamic;
    }
}
