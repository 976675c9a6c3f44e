/*
 * Watches the feedback text box. It enables or dims the submit view depending on whether there is
 * text or images, and keeps the text at no more than 500 characters by deleting the overflow.
 * Otherwise it posts the current length on the default EventBus with the string
 * editTextLenget_feedback_publis. back decides whether leaving the screen needs a confirmation
 * dialog. setPathLists must be given the image path list before back is called, and before text
 * changes if images should count.
 */
package com.lorderel.contactsapp.module.feedback.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditTextChangeFeedback {
    public CharSequence temp;//监听前的文本
    public int editStart;//光标开始位置
    public int editEnd;//光标结束位置
    /**
     * Overwritten with 500 on every text change, so the initial 10 is never used for trimming.
     */
    public int charMaxNum = 10;//限制只能发布字数的长度

    /**
     * Image path list shared with the caller; a size of one or less is treated the same as no
     * images in both afterTextChanged and back.
     */
    List<String> pathLists;
    public void setPathLists(List<String> pathLists) {
        this.pathLists = pathLists;

    }
    public void setOnChangeListener(final EditText mEditText,final TextView iv_add_feedback) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;

            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void afterTextChanged(Editable s) {

                // 控制发动的button的显示
                if (mEditText.getText().length() <= 0 && (pathLists==null || pathLists.size()<=1)) {
                    // Dims the view to 40% opacity and blocks clicks while there is no text and no
                    // more than one path.
                    iv_add_feedback.setAlpha(0.4F);
                    iv_add_feedback.setClickable(false);
                } else {
                    iv_add_feedback.setAlpha(1.0F);
                    iv_add_feedback.setClickable(true);
                }
                charMaxNum = 500;
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                // Above 500 characters the cursor moves to the end, a toast shows, the excess
                // characters before the selection are deleted and the cursor is put back.
                // editStart must be at least the excess or delete throws.
                if (temp.length() > charMaxNum) {
                    mEditText.setSelection(s.length());
                    Toast toast = Toast.makeText(mEditText.getContext(),
                            R.string.input_word_exceed_astrict,
                            Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    // Worked example: typing to 503 characters with the cursor at 503 gives 503 -
                    // (503 - 500) = 500. delete(500, 503) then removes the last three characters
                    // and the cursor goes back to 500.
                    int tempSelection = editStart - (s.length() - charMaxNum);
                    s.delete(tempSelection, editEnd);
                    // setText runs this watcher again on the trimmed text.
                    mEditText.setText(s);
                    mEditText.setSelection(tempSelection);
                } else {
                    // etLength keeps the last in-limit length, and the EventBus post lets a
                    // subscriber show the count.
                    etLength = temp.length();
                    EventBus.getDefault().post(new EventCenter<Integer>("editTextLenget_feedback_publis", temp.length()));
                }
            }
        });

    }
    /**
     * Returns true for 0x0, 0x9, 0xA and 0xD, and for chars in 0x20–0xD7FF or 0xE000–0xFFFD.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    public int etLength;

    public void back(final Activity activity, EditText etContact){
        // Leaves at once when the contact field is blank after trimming and at most one path is
        // present; pathLists must be non-null here.
        if (TextUtils.isEmpty(etContact.getText().toString().trim()) && pathLists.size()<=1){
            activity.finish();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.release_quit_edit);
            // Confirming finishes the activity; the negative button only closes the dialog and
            // keeps the edits.
            builder.setPositiveButton(R.string.release_quit, new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    activity.finish();
                }
            });
            builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        }
    }
}
