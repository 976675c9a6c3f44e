/*
 * Holds the search header's child views, which initMode looks up from the inflated layout and
 * keeps in fields that setListeners and the getters then hand out. initMode also hides the
 * no-results panel and, for a known mode, fills in the hint. The caller supplies one click
 * listener for the back button, the search button and both choice buttons, and tells them apart by
 * the clicked view.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;

/**
 * Search box of the dynamic search screen with the two choices (dynamics, circles). initMode must
 * run before the getters and setListeners.
 */
public class DynamicSelectorView extends RelativeLayout {
    private ImageView iv_back;
    private EditText et_search;
    private Button bt_search;
    private ImageButton ib_dynamic;
    private ImageButton ib_contacts;
    private LinearLayout ll_dynamic;
    private LinearLayout ll_contacts;
    private RelativeLayout rl_no_datas;

    /**
     * Only the XML constructor exists, so the view has to come from a layout. Children are not
     * looked up here; initMode does that after the layout has been inflated.
     */
    public DynamicSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * "searchDynamic" or "searchContacts" preselects that choice: its hint is set and the choices
     * are hidden.
     */
    public void initMode(String search) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_search = (EditText) findViewById(R.id.et_search);
        bt_search = (Button) findViewById(R.id.bt_search);
        ib_dynamic = (ImageButton) findViewById(R.id.ib_dynamic);
        ib_contacts = (ImageButton) findViewById(R.id.ib_contacts);
        ll_dynamic = (LinearLayout) findViewById(R.id.ll_dynamic);
        ll_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
        rl_no_datas = (RelativeLayout) findViewById(R.id.rl_no_datas);
        // The no-results panel is hidden again on every call. The caller gets it back through
        // getRlNoDatas to show it.
        rl_no_datas.setVisibility(View.GONE);
        if ("searchDynamic".equals(search)) {
            et_search.setHint("搜索动态");
        } else if ("searchContacts".equals(search)) {
            et_search.setHint("搜索人脉圈");
        }
        // Any non-null mode hides both choices, including an unknown string that set no hint. With
        // null, the choices stay as the layout has them.
        if (search != null) {
            ll_dynamic.setVisibility(View.GONE);
            ll_contacts.setVisibility(View.GONE);
        }
    }

    /**
     * All four clickable views share one listener, which has to compare the clicked view or its
     * id. Calling this before initMode throws a NullPointerException, because the fields are still
     * null.
     */
    public void setListeners(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        bt_search.setOnClickListener(listener);
        ib_dynamic.setOnClickListener(listener);
        ib_contacts.setOnClickListener(listener);
    }

    public EditText getEditText() {
        return et_search;
    }

    public LinearLayout getLlDynamic() {
        return ll_dynamic;
    }

    public LinearLayout getLlContacts() {
        return ll_contacts;
    }

    public RelativeLayout getRlNoDatas() {
        return rl_no_datas;
    }
}
