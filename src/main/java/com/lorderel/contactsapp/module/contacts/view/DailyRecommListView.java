/*
 * Wraps a recommendation list together with an add-contacts button and a join link. initModule
 * looks up these three views, and the other methods attach an adapter and listeners to them, so
 * initModule must run first.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class DailyRecommListView extends LinearLayout {
    private Context mContext;
    /**
     * Null until initModule runs; the adapter and both item listeners are all set on this list.
     */
    private ListView mRecommListView = null;
    private Button addContacts;
    private TextView joinMain;

    public DailyRecommListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        mRecommListView = (ListView) findViewById(R.id.list);
        addContacts = (Button) findViewById(R.id.addContacts);
        joinMain = (TextView) findViewById(R.id.joinMain);


    }

    public void setRecommListAdapter(ListAdapter adapter) {
        mRecommListView.setAdapter(adapter);
    }


    /**
     * The button and the link share one listener, which has to tell them apart by view id.
     */
    public void setListener(OnClickListener listener) {
        addContacts.setOnClickListener(listener);
        joinMain.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
        mRecommListView.setOnItemClickListener(itemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        mRecommListView.setOnItemLongClickListener(longClickListener);
    }
}
