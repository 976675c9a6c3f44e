/*
 * Builds an alert dialog with two 24-hour time pickers, one for the start and one for the end,
 * each under its own label. The pickers start at the given hours and minutes. Confirming reads
 * both pickers at that moment and passes the four values to the listener, and cancelling calls
 * onCancel. The dialog is built once in the constructor, so show can be called again and the
 * pickers keep their last values.
 */
package com.lorderel.contactsapp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * 选择一个时间段(起始 时:分 - 结束 时:分)的对话框
 */
public class MyTimeDialog {

    public interface TimeSetListener {
        void onSetTime(int start_hour, int start_minute, int end_hour, int end_minute);

        void onCancel();
    }

    private final AlertDialog mDialog;

    public MyTimeDialog(Context context, String title, int startHour, int startMinute, int endHour, int endMinute,
                        final TimeSetListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final TimePicker startPicker = picker(context, content, "开始时间", startHour, startMinute);
        final TimePicker endPicker = picker(context, content, "结束时间", endHour, endMinute);
        // Both buttons call the listener without a null check, so it must be non-null.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("确定", (dialog, which) -> listener.onSetTime(startPicker.getHour(), startPicker.getMinute(),
                        endPicker.getHour(), endPicker.getMinute()))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .create();
    }

    /**
     * Adds a label and then its picker to the parent, so each call adds a label followed by its
     * picker in the vertical column.
     */
    private static TimePicker picker(Context context, LinearLayout parent, String label, int hour, int minute) {
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setPadding(32, 16, 32, 0);
        parent.addView(labelView);
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        parent.addView(picker);
        return picker;
    }

    public void show() {
        mDialog.show();
    }
}
