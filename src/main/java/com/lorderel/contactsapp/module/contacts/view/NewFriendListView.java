/*
 * Hosts a pull-to-refresh list of new-friend entries with a search field and an empty-state panel.
 * initModule binds the child views and attaches a classic header to the refresh frame, and it must
 * run first, because every setter uses a field it assigns. Callers then supply the adapter, the
 * item, search and refresh callbacks, call refreshComplete when loading ends, and pass the result
 * count to setResult_num to show either the list or the empty panel.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * New Friend List Page
 */
public class NewFriendListView extends LinearLayout{

    private Context mContext;

    private ListView mNewFriendListView = null;
    private LinearLayout ll_nodatas = null;
    // findViewById
    public EditText etOutkeybord;
    private PtrFrameLayout mPtrFrame;
    public NewFriendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run once the layout's children exist, because each lookup returns null before then and
     * the later setters would fail on that null.
     */
    public void initModule() {
        mNewFriendListView = (ListView) findViewById(R.id.list);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.newfriend_list_ptr_frame);
        // The same header object is set as the frame's header view and registered as a UI handler,
        // so it can draw the pull and refresh states the frame reports.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);

    }

    //add data to list
    public void setNewFriendListAdapter(ListAdapter listAdapter) {
        mNewFriendListView.setAdapter(listAdapter);
    }

    //setItemClick
    public void setItemListeners(AdapterView.OnItemClickListener itemListener) {
        mNewFriendListView.setOnItemClickListener(itemListener);
    }

    //item long click
    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        mNewFriendListView.setOnItemLongClickListener(longClickListener);
    }

    // Search text change
    public void textChangedListener(TextWatcher textWatcher){
        etOutkeybord.addTextChangedListener(textWatcher);
    }

    public void setListener(android.view.View.OnClickListener onClickListener) {
    }

    //setEditorAction
    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener){
        etOutkeybord.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Stores the position as the list's tag so a menu selection handler can read it back; each
     * call replaces any earlier context-menu listener.
     */
    public void setContextMenuListener(int currentPosition) {
        (mNewFriendListView).setTag(currentPosition);
        mNewFriendListView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Both entries use group 0, order 0 and the same label text, so a selection
                // handler must tell them apart by item id 0 or 1.
                menu.add(0, 0, 0, mContext.getString(R.string.apply_action_delete))
                        .setActionView(v);
                menu.add(0, 1, 0, mContext.getString(R.string.apply_action_delete))
                        .setActionView(v);
            }
        });

    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete() {
        // Ends the refresh started through the handler given to setPtrHandler; until this is
        // called the header stays in its refreshing state.
        mPtrFrame.refreshComplete();
    }

    /**
     * A count above zero shows the list and hides the empty panel, while zero or a negative count
     * does the reverse: 3 shows the list, 0 shows the panel. Each setVisibility is followed by a
     * VdsAgent call with the same view and value.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0){
            mNewFriendListView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mNewFriendListView, VISIBLE);
            ll_nodatas.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, GONE);
        } else {
            mNewFriendListView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mNewFriendListView, GONE);
            ll_nodatas.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, VISIBLE);
        }
    }
}
