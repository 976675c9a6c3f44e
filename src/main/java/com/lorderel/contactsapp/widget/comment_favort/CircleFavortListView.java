/*
 * TextView that shows the like names built by CircleFavortListAdapter and holds the ISpanClick
 * listener the adapter reads when it creates each name span. setAdapter only binds the adapter;
 * the text appears after the adapter's notifyDataSetChanged.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 赞列表
 */
public class CircleFavortListView extends AppCompatTextView {

    private ISpanClick mSpanClickListener;

    public void setSpanClickListener(ISpanClick spanClickListener){
        mSpanClickListener = spanClickListener;
    }
    public ISpanClick getSpanClickListener(){
        return mSpanClickListener;
    }

	public CircleFavortListView(Context context) {
		super(context);
	}

	public CircleFavortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleFavortListView(Context context, AttributeSet attrs,
                                int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(CircleFavortListAdapter favortListAdapter) {
		favortListAdapter.bindListView(this);
	}

}
