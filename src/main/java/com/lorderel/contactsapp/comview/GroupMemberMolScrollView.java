/*
 * Behaves exactly like the dictionary module's MolScrollView; only the XML-inflation constructor
 * is provided.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 群成员页的滚动容器: 横向为主的拖动留给子控件.
 */
public class GroupMemberMolScrollView extends com.lorderel.contactsapp.module.dictionary.view.MolScrollView {

    public GroupMemberMolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
