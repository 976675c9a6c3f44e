/*
 * Shows the user's group list inside a pull-to-refresh frame, switching to a placeholder when the
 * list is empty. initModule looks up the views and installs the classic refresh header. The caller
 * then sets the adapter, the click listeners and a PtrHandler, calls refreshComplete once a
 * refresh finishes, and passes the item count to setTv_num to choose between the list and the
 * placeholder.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class GroupListView extends LinearLayout {
    private Context mContext;
    private PtrFrameLayout mPtrFrame;
    private TextView newContact;
    private ListView listViewCreate;
    private ImageView search;
    private LinearLayout ll_nodatas = null;

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        newContact = (TextView) findViewById(R.id.iv_new_contact);
        search = (ImageView) findViewById(R.id.iv_search);
        listViewCreate = (ListView) findViewById(R.id.createlist);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        listViewCreate.setFocusable(false);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.contact_list_ptr_frame);
        // The header is added both as the frame's header view and as a UI handler, so it is drawn
        // and also updates as the pull and the refresh progress.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setMyGroupListAdapter(ListAdapter adapter) {
        listViewCreate.setAdapter(adapter);
    }

    public void setListener(OnClickListener clickListener) {
        newContact.setOnClickListener(clickListener);
        search.setOnClickListener(clickListener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
        listViewCreate.setOnItemClickListener(itemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        listViewCreate.setOnItemLongClickListener(longClickListener);
    }

    /**
     * Shows the list for any size above zero and the placeholder for zero or a negative size; for
     * example, a size of 0 hides the list. Each visibility change is also reported to VdsAgent.
     */
    public void setTv_num(int size){
        if (size>0){
            listViewCreate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(listViewCreate, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        }else{
            listViewCreate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(listViewCreate, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Ends the current refresh so the frame can collapse its header; the caller's PtrHandler work
     * must finish before this is called.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }
}
