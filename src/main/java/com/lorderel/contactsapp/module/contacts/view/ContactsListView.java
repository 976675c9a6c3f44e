/*
 * Shows the friend list with a letter side bar, a count label and an empty-state image. initModule
 * finds those children and links the side bar to its letter hint and scale ratio, so it must run
 * before any other method, since every setter uses the fields it fills. The setters forward the
 * adapter, item listeners, side-bar touch listener and scroll position, and setContextMenuListener
 * builds the long-press menu. setTv_num switches between the list and the empty image according to
 * the friend count.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;

public class ContactsListView extends LinearLayout{

    private ListView mListView;
    private TextView mLetterHintTv;
    private TextView tv_num;
    private ImageView mNullImageView;
    private SideBar mSideBar;
    private Context mContext;

    public ContactsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule(float ratio){

        mListView = (ListView) findViewById(R.id.sticky_list_view);
        mNullImageView = (ImageView) findViewById(R.id.iv_null);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        // The ratio is handed to the side bar as given; this class does not check or scale it.
        mSideBar.setRatio(ratio);
        tv_num = (TextView)findViewById(R.id.tv_num);
    }

    /**
     * Accepts a listener but attaches nothing.
     */
    public void setListeners(OnClickListener listener) {

    }

    public void setAdapter(ConListAdapter adapter){

        mListView.setAdapter(adapter);
    }

    public void setSideBarTouchListener(SideBar.OnTouchingLetterChangedListener touchListener){
        mSideBar.setOnTouchingLetterChangedListener(touchListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener){
        mListView.setOnItemLongClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setContextMenuListener(String itemClickFirstForm){
        // The string is kept as the list's tag so that menu handlers holding the list can read it
        // back.
        mListView.setTag(itemClickFirstForm);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Menu item ids are 0 for remark and 1 for delete, and each item carries the
                // long-pressed row as its action view.
                menu.add(0, 0, 0, mContext.getString(R.string.friend_action_remark)).setActionView(v);
                menu.add(0, 1, 0, mContext.getString(R.string.friend_action_delete)).setActionView(v);
            }
        });
    }

    public void setSelection(int selection){
        mListView.setSelection(selection);
    }

    public void setTv_num(int count) {
        String format = mContext.getString(R.string.friend_num);
        // For a count of 3, the friend_num label shows 3 and the side bar and list appear; for 0
        // or a negative count they hide and the empty image appears.
        if (count > 0) {
            tv_num.setText(String.format(format, count));
            tv_num.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_num, View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSideBar, View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
            mNullImageView.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_num, View.GONE);
            mSideBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSideBar, View.GONE);
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
            mNullImageView.setVisibility(View.VISIBLE);
        }
    }
}
