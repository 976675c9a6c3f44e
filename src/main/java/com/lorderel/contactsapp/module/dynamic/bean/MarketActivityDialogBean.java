/*
 * Holds an id, a title and an isSelected flag that starts false.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

public class MarketActivityDialogBean implements Serializable {
    public String id;
    public String title;
    public boolean isSelected;
}
