/*
 * Holds one option category for serialization: a name and value pair that owns a list of
 * GoodsOptionsInfo children.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsOptionsCategoryInfo implements Serializable {
    private String name;
    private String value;
    private ArrayList<GoodsOptionsInfo> children;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the stored list itself, or null when no children were set.
     */
    public ArrayList<GoodsOptionsInfo> getChildren() {
        return children;
    }
}
