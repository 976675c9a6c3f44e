/*
 * Shows the colleague list with a letter side bar, a count label, an empty-state image and a
 * search field. initModule finds the children and links the side bar to its letter hint and ratio,
 * so it must run before the other methods. The search field's text changes and editor actions go
 * to a ColleagueListController, while the remaining setters forward the adapter, item listeners,
 * scroll position and context menu to the list.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.adapter.ColleagueListAdapter;
import com.lorderel.contactsapp.module.contacts.controller.ColleagueListController;

public class ColleagueListView extends LinearLayout {

    private ListView mListView;
    private TextView mLetterHintTv;
    private TextView tv_num;
    private ImageView mNullImageView;
    private SideBar mSideBar;
    private Context mContext;
    private EditText etOutkeybord;

    public ColleagueListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    public void initModule(float ratio) {

        // Search field whose listeners are attached through set_eSearch_TextChanged and
        // setOnEditorActionListener.
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        mListView = (ListView) findViewById(R.id.sticky_list_view);
        mNullImageView = (ImageView) findViewById(R.id.iv_null);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        mSideBar.setRatio(ratio);
        tv_num = (TextView) findViewById(R.id.tv_num);

    }

    /**
     * Accepts a listener but attaches nothing.
     */
    public void setListeners(OnClickListener listener) {

    }

    public EditText getEtOutkeybord() {
        return etOutkeybord;
    }

    /**
     * Replaces only the field. Listeners already added stay on the earlier field, and the two
     * binding methods act on whichever field is stored when they are called.
     */
    public void setEtOutkeybord(EditText etOutkeybord) {
        this.etOutkeybord = etOutkeybord;
    }

    public void setAdapter(ColleagueListAdapter adapter) {

        mListView.setAdapter(adapter);
    }

    public void setSideBarTouchListener(SideBar.OnTouchingLetterChangedListener touchListener) {
        mSideBar.setOnTouchingLetterChangedListener(touchListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mListView.setOnItemLongClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setContextMenuListener(String itemClickFirstForm) {
        // The string is kept as the list's tag so code holding the list can read it back.
        mListView.setTag(itemClickFirstForm);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // A single menu item with id 0 for the remark action, bound to the long-pressed
                // row.
                menu.add(0, 0, 0, mContext.getString(R.string.friend_action_remark)).setActionView(v);
            }
        });
    }

    public void setSelection(int selection) {
        mListView.setSelection(selection);
    }

    public void setTv_num(int count) {
        String format = mContext.getString(R.string.colleague_num);
        // For any count above 0, the colleague_num label, side bar and list show and the empty
        // image hides; for 0 or a negative count the reverse happens. Only the image toggles are
        // not reported to VdsAgent.
        if (count > 0) {
            tv_num.setText(String.format(format, count));
            tv_num.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_num, View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSideBar, View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
            mNullImageView.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_num, View.GONE);
            mSideBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSideBar, View.GONE);
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
            mNullImageView.setVisibility(View.VISIBLE);
        }
    }

    public void set_eSearch_TextChanged(ColleagueListController c){
        // The controller acts as a TextWatcher, so each edit in the search field reaches it.
        etOutkeybord.addTextChangedListener(c);
    }

    public void setOnEditorActionListener(ColleagueListController c){
        // The same controller also receives the field's editor actions, such as the keyboard's
        // action key.
        etOutkeybord.setOnEditorActionListener(c);
    }
}
