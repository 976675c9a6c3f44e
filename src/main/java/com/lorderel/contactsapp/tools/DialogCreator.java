package com.lorderel.contactsapp.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The app's confirmation dialogs: those of {@link com.jess.arms.widget.DialogCreator} and a plain
 * one with a title and a message.
 */
public class DialogCreator extends com.jess.arms.widget.DialogCreator {

    public static Dialog createBaseCustomDialog(Context context, String title, String message, View.OnClickListener listener) {
        return createConfirmDialog(context, title, message, "确定", listener);
    }
}
