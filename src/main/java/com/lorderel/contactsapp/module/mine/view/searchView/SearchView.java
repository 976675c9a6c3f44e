/*
 * Builds a horizontal row in code: a single-line text field that takes the spare width, followed
 * by a search label. The keyboard's search action and a tap on the label both call search, which
 * passes the field's current text to the callback.
 */
package com.lorderel.contactsapp.module.mine.view.searchView;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box with a search button. The keyboard's search key and the button both hand the typed
 * text to the ICallBack set with setOnClickSearch.
 */
public class SearchView extends LinearLayout {

    private final EditText et_search;
    private final TextView tv_search;
    /**
     * This stays null until setOnClickSearch is called, and search does nothing while it is null.
     */
    private ICallBack mCallBack;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        et_search = new EditText(context);
        et_search.setHint("搜索");
        et_search.setSingleLine(true);
        et_search.setInputType(InputType.TYPE_CLASS_TEXT);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setTextColor(0xFF333333);
        // Width 0 with weight 1 gives the field all the width the label leaves over.
        addView(et_search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tv_search = new TextView(context);
        tv_search.setText("搜索");
        tv_search.setTextColor(0xFF3F6BDC);
        tv_search.setPadding(24, 12, 24, 12);
        addView(tv_search, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false, so the default handling still applies to
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                search();
            }
        });
    }

    private void search() {
        if (mCallBack != null) {
            // The text is passed as typed, with no trimming, and can be empty.
            mCallBack.SearchAciton(et_search.getText().toString());
        }
    }

    /**
     * Replaces any earlier callback. Passing null turns the search off.
     */
    public void setOnClickSearch(ICallBack callBack) {
        this.mCallBack = callBack;
    }
}
