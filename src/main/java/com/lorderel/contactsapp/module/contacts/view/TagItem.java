package com.lorderel.contactsapp.module.contacts.view;

import android.widget.TextView;

/**
 * <p/>
 * Introduction: TagItem
 */
public class TagItem {
    /**
     * Tags Index
     */
    public int idx;

    /**
     * Whether this is a custom input tag
     */
    public boolean tagCustomEdit;

    /**
     * Tag content
     */
    public String tagText;

    /**
     * View showing this tag; null until a caller assigns one.
     */
    public android.widget.TextView mView;
}
