package com.lorderel.contactsapp.module.work.smallapply.view;

import java.io.Serializable;

/**
 * One option of the multi-select picker: its id (key), its label (value) and whether it is ticked.
 */
public class MultiEntity implements Serializable {

    public boolean isSelect;
    private String key;
    private String value;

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

    public boolean isSelect() {
        return isSelect;
    }
}
