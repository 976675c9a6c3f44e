package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * An industry choice: key, shown value and whether it is selected.
 */
public class IndustryTypeInfo implements Serializable {

    private String key;
    private String value;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
