/*
 * Guards the text box of the post composer. A TextWatcher enables or dims the send button on each
 * edit, cuts text past 500 characters with a warning toast, and otherwise posts the current length
 * on EventBus. The watcher stores the text handed to beforeTextChanged in inputText and reads it
 * again in afterTextChanged. back either closes the activity at once or asks first through a
 * dialog; it reads pathLists, so setPathLists must be called before it.
 */
package com.lorderel.contactsapp.module.dynamic.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

/**
 * 优化发动态EditText的输入内容
 */
public class EditTextChangeDy {
    /**
     * afterTextChanged sets this to 500 before comparing, so 500 is the limit the check uses.
     */
    public int charMaxNum = 10;
    /**
     * Set in beforeTextChanged and read in afterTextChanged; its length decides between trimming
     * and reporting.
     */
    public CharSequence inputText;
    public int editStart;
    public int editEnd;
    public int etLength;
    /**
     * Image paths supplied by the caller; more than one entry counts as content both for the
     * button state and for back.
     */
    List<String> pathLists;

    public void setPathLists(List<String> paths) {
        this.pathLists = paths;
    }

    public void setOnChangeListener(final EditText mEditText, final TextView iv_add_dynamic, final boolean isLink) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                inputText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void afterTextChanged(Editable s) {

                // Any text, two or more paths, or a link makes the button fully opaque and
                // clickable; otherwise it is dimmed to 40% and ignores taps.
                if (mEditText.getText().length() > 0 || (pathLists != null && pathLists.size() > 1) || isLink) {
                    iv_add_dynamic.setAlpha(1);
                    iv_add_dynamic.setClickable(true);
                } else {
                    iv_add_dynamic.setAlpha(0.4f);
                    iv_add_dynamic.setClickable(false);
                }

                charMaxNum = 500;

                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();

                // Over the limit, the cursor moves to the end, a warning shows, the characters
                // beyond the limit before the cursor are dropped, the text is set again and the
                // cursor is put back. setText fires this watcher once more.
                if (inputText.length() > charMaxNum) {
                    mEditText.setSelection(s.length());
                    Toast toast = Toast.makeText(mEditText.getContext(), R.string.input_word_exceed_astrict, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    // Example: 503 characters with the cursor at 203 after typing three characters
                    // at 200 gives 203 - (503 - 500) = 200, so delete(200, 203) removes exactly
                    // the new characters and the cursor returns to 200.
                    int tempSelection = editStart - (s.length() - charMaxNum);
                    s.delete(tempSelection, editEnd);
                    mEditText.setText(s);
                    mEditText.setSelection(tempSelection);
                } else {
                    etLength = inputText.length();
                    // Within the limit, subscribers listening for this key get the length, for
                    // example 42 after the 42nd character.
                    EventBus.getDefault().post(new EventCenter<>("editTextLenget_dy_publis", inputText.length()));
                }
            }
        });
    }

    /**
     * True for 0, tab, line feed, carriage return and the listed ranges; a char in 0xD800–0xDFFF
     * or equal to 0xFFFE or 0xFFFF returns false.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public void back(Activity activity, EditText editText) {

        // Whitespace-only text counts as empty; with no text and at most one path there is nothing
        // to lose, so the activity closes without asking.
        if (TextUtils.isEmpty(editText.getText().toString().trim()) && pathLists.size() <= 1) {
            activity.finish();
        } else {
            AlertDialog.Builder build = new AlertDialog.Builder(activity);
            build.setMessage(R.string.release_quit_edit);
            build.setPositiveButton(R.string.release_quit, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    activity.finish();
                }
            });
            build.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = build.create();
            dialog.show();
            VdsAgent.showDialog(dialog);
        }

    }
}
