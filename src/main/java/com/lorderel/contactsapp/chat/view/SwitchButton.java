package com.lorderel.contactsapp.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorderel.contactsapp.module.mine.view.SwitchView;

/**
 * The chat screens' name for the on/off {@link SwitchView}: a click flips it before the click
 * listener runs, so the listener reads the new state from isOpened().
 */
public class SwitchButton extends SwitchView {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
