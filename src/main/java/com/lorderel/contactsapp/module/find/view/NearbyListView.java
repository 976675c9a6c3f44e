/*
 * Presents a pull-to-refresh list that switches between the list and a no-data panel according to
 * the result count. initModule looks up the list, the ll_nodatas panel, the ll_line view and the
 * refresh frame, and installs a classic header. It must run before the other methods, which use
 * those fields. The caller supplies the adapter, the item click and long-click listeners and a
 * PtrHandler. It calls refreshComplete when a refresh ends and setResult_num with the new count.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 附近的人
 *
 */
public class NearbyListView extends LinearLayout {
    private ListView mNearbyListView = null;

    private Context mContext;
    private PtrFrameLayout mPtrFrame;

    private LinearLayout ll_nodatas = null;
    /**
     * Shown and hidden together with the list in setResult_num.
     */
    private View mLineView = null;

    public NearbyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }
    public void initModule() {
        mNearbyListView = (ListView) findViewById(R.id.nearby_list_view);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        mLineView = (View) findViewById(R.id.ll_line);
        mPtrFrame = findViewById(R.id.nearby_list_ptr_frame);
        // Registering the header as a UI handler as well as the header view lets it follow the
        // pull and refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setListener(OnClickListener listener) {
    }

    public void setNearbyListAdapter(ListAdapter adapter) {
        mNearbyListView.setAdapter(adapter);
    }
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mNearbyListView.setOnItemClickListener(listener);
    }
    // 添加长按listview事件
    public  void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mNearbyListView.setOnItemLongClickListener(listener);
    }

    public  void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Ends the refreshing state started through the PtrHandler so the header can close.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    /**
     * 显示搜索无结果的界面
     * @param listSize
     */
    public void setResult_num(int listSize) {
        // A count above zero shows the list and ll_line and hides ll_nodatas. Zero or a negative
        // count reverses all three, so ll_line always matches the list.
        if (listSize > 0) {
            mNearbyListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNearbyListView, View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLineView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        } else {
            mNearbyListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNearbyListView, View.GONE);
            mLineView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }
}
