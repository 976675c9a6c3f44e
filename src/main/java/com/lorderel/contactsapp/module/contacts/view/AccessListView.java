/*
 * Wraps a pull-to-refresh list with a divider line, a count label and an empty-state panel.
 * initModule must run after the children exist and before any other method, because it looks up
 * the child views and installs the classic pull-down header. Until then the fields are null and
 * every forwarding setter throws. After that, the setters pass adapters, item listeners and the
 * refresh handler to the list or the refresh frame, and setTv_num switches between the list and
 * the empty panel.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AccessListView extends LinearLayout {

    private ListView mAccessListView = null;
    private LinearLayout ll_nodatas = null;
    private View mLineView = null;
    private TextView tv_num;
    private PtrFrameLayout mPtrFrame;
    private Context mContext;

    public AccessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        mAccessListView = (ListView) findViewById(R.id.list);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        mLineView = findViewById(R.id.view_line);
        tv_num = (TextView)findViewById(R.id.tv_num);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.access_list_ptr_frame);
        // header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        // The header is added both as the visible header view and as a UI handler, so it follows
        // the pull and refresh states.
        mPtrFrame.addPtrUIHandler(header);
    }

    /**
     * Accepts a listener but attaches nothing.
     */
    public void setListeners(OnClickListener lis) {

    }

    public void setAccessListAdapter(ListAdapter adapter) {
        mAccessListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mAccessListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener){
        mAccessListView.setOnItemLongClickListener(listener);
    }

    public void setTv_num(int count) {
        String format = mContext.getString(R.string.access_num);
        // For a count of 5 the list and the divider show and the empty panel hides; for 0 or a
        // negative count the reverse happens. The count text is filled in, but the label is set to
        // GONE in both branches.
        if (count > 0) {
            tv_num.setText(String.format(format, count));
            tv_num.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_num, View.GONE);
            mAccessListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAccessListView, View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLineView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        } else {
            tv_num.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_num, View.GONE);
            mAccessListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAccessListView, View.GONE);
            mLineView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }

    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrFrame.setPtrHandler(handler);
    }

    public void refreshComplete() {
        // Callers invoke this once loading ends, so the frame leaves its refreshing state.
        mPtrFrame.refreshComplete();
    }
}
