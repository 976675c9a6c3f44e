/*
 * Builds two-button AlertDialogs from a message and a confirm label. Each public factory only
 * supplies its text to one shared builder, and that builder hooks the confirm button once the
 * dialog is shown. Callers must show the returned dialog themselves; the listener receives the
 * clicked button view.
 */
package com.jess.arms.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The confirmation dialogs of circles and group chats. The confirm button closes the dialog and
 * then calls the listener with the button; the other button only closes it.
 */
public class DialogCreator {

    protected DialogCreator() {
    }

    protected static Dialog createConfirmDialog(Context context, String title, String message,
                                                String confirm, View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(confirm, null)
                .create();
        // The positive button exists only after the dialog is shown, so its click handler is set
        // here. This replaces AlertDialog's own close-on-click, which is why dismiss is called
        // explicitly before the listener runs.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }));
        return dialog;
    }

    public static Dialog createExitCircleDialog(Context context, String circleName, View.OnClickListener listener) {
        // The circle name is placed between quotes in the message; a null name shows as the text
        // "null".
        return createConfirmDialog(context, null, "确定退出圈子“" + circleName + "”吗？", "退出", listener);
    }

    public static Dialog createExitGroupDialog(Context context, String title, View.OnClickListener listener) {
        return createConfirmDialog(context, null, title, "确定", listener);
    }

    public static Dialog createDeleteMessageDialog(Context context, View.OnClickListener listener) {
        return createConfirmDialog(context, null, "确定清空聊天记录吗？", "清空", listener);
    }

    public static Dialog createNoJoinCircleDialog(Context context, View.OnClickListener listener) {
        return createConfirmDialog(context, null, "您还没有加入圈子，去看看推荐的圈子吧", "去看看", listener);
    }
}
