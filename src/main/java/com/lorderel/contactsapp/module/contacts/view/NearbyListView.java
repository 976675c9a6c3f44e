/*
 * Shows a pull-to-refresh list with a divider line and an empty-state image. Call initModule once
 * the children exist and before the other methods, which use the views it finds. The caller sets a
 * PtrHandler, calls refreshComplete when its reload ends, then calls setResult_num to choose
 * between the list and the empty image.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class NearbyListView extends RelativeLayout {
    private Context mContext;
    private ListView mNearbyListView = null;
	private ImageView mNullImageView = null;
	private View mLineView = null;
	private PtrFrameLayout mPtrFrame;
    public NearbyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    
    public void initModule() {
        mNearbyListView = (ListView) findViewById(R.id.nearby_list_view);
    	mNullImageView = (ImageView) findViewById(R.id.iv_null);
    	mLineView = (View)findViewById(R.id.ll_line);
 	    mPtrFrame = (PtrFrameLayout) findViewById(R.id.nearby_list_ptr_frame);
		// The header is both the frame's header view and a registered UI handler, so it is
		// displayed and also receives pull and refresh state changes.
		PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(mContext);
		mPtrFrame.setHeaderView(mPtrClassicHeader);
		mPtrFrame.addPtrUIHandler(mPtrClassicHeader);
    }
    
    public void setListener(OnClickListener listener) {
    }
    
    public void setNearbyListAdapter(ListAdapter adapter) {
        mNearbyListView.setAdapter(adapter);
    }
    
    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener) {
        mNearbyListView.setOnItemClickListener(onItemClickListener);
    }

	public void setLongClickListener(AdapterView.OnItemLongClickListener mLongClickListener) {
		mNearbyListView.setOnItemLongClickListener(mLongClickListener);
	}
	
	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrFrame.setPtrHandler(ptrHandler);
	}
    
	public void refreshComplete() {
		mPtrFrame.refreshComplete();
	};
	
	/**
	 * A positive count shows the list and line and hides the image. A count of 0 or less, for
	 * example 0 after an empty reload, hides both and shows the image. List and line changes are
	 * also reported to VdsAgent.
	 */
	public void setResult_num(int count)
	{
		if(count > 0)
		{
			mNearbyListView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mNearbyListView, View.VISIBLE);
			mLineView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mLineView, View.VISIBLE);
			mNullImageView.setVisibility(View.GONE);
			
			return;	
		}
		
		mNearbyListView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mNearbyListView, View.GONE);
		mLineView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mLineView, View.GONE);
		mNullImageView.setVisibility(View.VISIBLE);	
	}
}
