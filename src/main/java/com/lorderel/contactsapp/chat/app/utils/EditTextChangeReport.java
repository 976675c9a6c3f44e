/*
 * Limits an EditText's length: input over the maximum is trimmed, and otherwise the current length
 * is posted on the event bus. It also asks the user to confirm before leaving an activity once
 * something has been entered. setOnChangeListener attaches the watcher, and setPathLists must be
 * called before back, which reads pathLists.size().
 */
package com.lorderel.contactsapp.chat.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;

import java.util.List;

public class EditTextChangeReport {
    public int editStart;
    public int editEnd;
    public int etLength;
    public int charMaxNum = 10;
    List<String> pathLists;

    public void setPathLists(List<String> pathLists) {
        this.pathLists = pathLists;
    }

    public void setOnChangeListener(final EditText mEditText, final int maxLength) {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the text as it stood before the change; afterTextChanged measures this
                // value, not the Editable it receives.
                temp = s;
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void afterTextChanged(Editable s) {
                // maxLength replaces charMaxNum on every edit, so the default of 10 holds only
                // until the first change.
                charMaxNum = maxLength;
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();

                // Example with maxLength 10: eleven characters show the toast and delete the
                // character before the cursor, while ten or fewer post the length instead.
                if (temp.length() > charMaxNum) {
                    mEditText.setSelection(s.length());
                    ArmsUtils.makeText(mEditText.getContext(), "最多输入" + charMaxNum + "个字符");
                    s.delete(editStart - 1, editEnd);
                    editStart = editStart;
                    // setText runs this watcher again, so the shortened text goes through the same
                    // check and, once within the limit, its length is posted.
                    mEditText.setText(s);
                } else {
                    etLength = temp.length();

                    EventBusManager.getInstance().post(new EventCenter<>("chat_group_notice_count_event", temp.length()));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public CharSequence temp;

    public void back(Activity activity, EditText mEditText) {
        String content = mEditText.getText().toString().trim();
        // Closes at once only when the trimmed text is empty and pathLists holds at most one
        // entry. Otherwise a dialog asks whether to quit, and cancel just dismisses it.
        if (TextUtils.isEmpty(content) && pathLists.size() <= 1) {
            activity.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.release_quit_edit);
            builder.setPositiveButton(R.string.release_quit, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
            builder.setNegativeButton(R.string.button_delete_cancle, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    // 字符是否落在普通（非 emoji）字符的码位范围内
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
