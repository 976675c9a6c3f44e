/*
 * Shows a pull-to-refresh list wrapped in rl_list, or the ll_nodatas panel when there are no
 * results. The panel offers three clickable views: addContacts, tvGoInfo and tvGoContacts.
 * initModule looks up all children and installs a classic refresh header. It must run first,
 * because each other method uses the fields it sets. The caller wires one click listener, item and
 * long-click listeners and a PtrHandler, calls refreshComplete when a refresh ends, and passes
 * each new result count to setTv_num.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RecommListView extends LinearLayout {
    private ListView mRecommListView = null;
    private RelativeLayout rl_list = null;

    private LinearLayout ll_nodatas = null;
    private Button addContacts;
    /**
     * Looked up in initModule and wired in setListener together with addContacts.
     */
    private TextView tvGoInfo,tvGoContacts;

    private Context mContext;

    private PtrFrameLayout mPtrFrame;

    public RecommListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }
    public void initModule() {
        mRecommListView = (ListView) findViewById(R.id.list);
        rl_list = (RelativeLayout) findViewById(R.id.rl_list);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        addContacts = (Button) findViewById(R.id.addContacts);
        mPtrFrame = findViewById(R.id.recomm_list_ptr_frame);
        tvGoInfo = findViewById(R.id.tv_go_info);
        tvGoContacts = findViewById(R.id.tv_go_contacts);
        // The header is both drawn as the frame's header and registered to follow its pull and
        // refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setRecommListAdapter(ListAdapter adapter) {
        mRecommListView.setAdapter(adapter);
    }

    /**
     * addContacts, tvGoInfo and tvGoContacts share this listener, which must tell them apart by
     * view id.
     */
    public void setListener(OnClickListener listener) {
        addContacts.setOnClickListener(listener);
        tvGoInfo.setOnClickListener(listener);
        tvGoContacts.setOnClickListener(listener);

    }
    public  void setItemListeners(AdapterView.OnItemClickListener listener) {
        mRecommListView.setOnItemClickListener(listener);
    }
    // 添加长按listview事件
    public  void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mRecommListView.setOnItemLongClickListener(listener);
    }
    public  void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Ends the refreshing state that the PtrHandler started, letting the header close.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }
    /**
     * 显示搜索无结果的界面
     * @param listSize
     */
    public  void setTv_num(int listSize) {
        // Shows rl_list and hides ll_nodatas for any count above zero, so the container and the
        // panel are never visible together. With 0 or a negative count only ll_nodatas and its
        // buttons show.
        if (listSize > 0) {
            rl_list.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_list, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);

        } else {
            rl_list.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_list, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }
}
