package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshListView;

/**
 * Member list of a circle, shown in the given pull-to-refresh frame. Like IndustryListView, the
 * frame is handed in by the caller. initModule must run before the setters.
 */
public class ContactsGroupListView {

    private Context mContext;
    private View mMsgView;
    private PullToRefreshListView mPullListView;
    private ListView mListView;

    public ContactsGroupListView(View view, Context context, PullToRefreshListView indy_list_view) {
        this.mMsgView = view;
        this.mContext = context;
        this.mPullListView = indy_list_view;
    }

    /**
     * Uses the list inside the frame, or puts one there when the frame is empty.
     */
    public void initModule() {
        for (int i = 0; i < mPullListView.getChildCount(); i++) {
            if (mPullListView.getChildAt(i) instanceof ListView) {
                mListView = (ListView) mPullListView.getChildAt(i);
            }
        }
        if (mListView == null) {
            mListView = new ListView(mContext);
            mPullListView.addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setIndyListAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setListener(View.OnClickListener listener) {
        if (mMsgView != null) {
            mMsgView.setOnClickListener(listener);
        }
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mListView.setOnItemLongClickListener(listener);
    }

    public void pullUpRefreshComplete() {
    }

    public void pullDownRefreshComplete() {
    }
}
