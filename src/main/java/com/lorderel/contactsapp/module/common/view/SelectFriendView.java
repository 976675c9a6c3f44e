/*
 * Container view for the friend picker: it looks up its child views once in initModule and then
 * exposes setters that hand listeners, the adapter and the scroll position to them. The owning
 * screen must call initModule before any other method here, since each of them uses a field that
 * stays null until then. setNull switches between the list with its letter bar and the empty
 * placeholder.
 */
package com.lorderel.contactsapp.module.common.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.common.adapter.StickyListAdapter;

/**
 * 选择好友页的视图: 搜索框、按字母分组的好友列表、字母索引条, 没有好友时显示空页.
 */
public class SelectFriendView extends LinearLayout {

    private TextView mCancelBtn;
    private TextView mSelectedNum;
    private EditText mSearchEt;
    private ListView mListView;
    private SideBar mSideBar;
    private View mNullView;

    public SelectFriendView(Context context) {
        super(context);
    }

    public SelectFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ratio: 字母索引条的字号倍数
     */
    public void initModule(int ratio) {
        // The ids are looked up among this view's own children, so the layout must already be
        // inflated into it.
        mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
        mSelectedNum = (TextView) findViewById(R.id.selected_num);
        mSearchEt = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_friends);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mNullView = findViewById(R.id.ll_null);
        // The side bar shows the touched letter in the hint text view and scales its letters by
        // ratio.
        mSideBar.setTextView((TextView) findViewById(R.id.letter_hint_tv));
        mSideBar.setRatio(ratio);
    }

    /**
     * One listener serves both the cancel button and the selected count, so it has to tell them
     * apart by the clicked view.
     */
    public void setListeners(OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
        mSelectedNum.setOnClickListener(listener);
    }

    public void setSideBarTouchListener(SideBar.OnTouchingLetterChangedListener listener) {
        mSideBar.setOnTouchingLetterChangedListener(listener);
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Watchers are added, not replaced, so calling this twice leaves both active.
        mSearchEt.addTextChangedListener(watcher);
    }

    public void setAdapter(StickyListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setSelection(int position) {
        mListView.setSelection(position);
    }

    /**
     * hasData: true 显示列表, false 显示空页
     */
    public void setNull(boolean hasData) {
        // The list and the side bar are always shown or hidden together, and the empty view takes
        // the opposite state.
        mListView.setVisibility(hasData ? VISIBLE : GONE);
        mSideBar.setVisibility(hasData ? VISIBLE : GONE);
        mNullView.setVisibility(hasData ? GONE : VISIBLE);
    }
}
