/*
 * Builds the friends list screen: a search box, two toolbar icons, a list with a header of six
 * clickable entries and a footer with the friend count, and an alphabet side bar. Call initModule
 * after the children exist and before setAdapter, because it adds the header and footer to the
 * list and the setters use the views it finds. Callers get search edits through setTextWatcher,
 * move the list with setSelection and update the footer and side bar with setTv_num.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;

public class MyFriendListView extends LinearLayout {
    private Context mContext;
    private LayoutInflater infalter;
    public ListView mListView;
    private ImageView mNullImageView = null;
    public EditText mSearchEt;
    private ImageView newContact, search;
    private TextView tv_num;
    private View ll_contacts_groups, ll_contacts_circle, ll_contacts_label, rl_find_nearfriends,rl_find_recommcircle,rl_find_recommfriends;
    private TextView mLetterHintTv;
    private SideBar mSideBar;
    public MyFriendListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        infalter = LayoutInflater.from(mContext);
    }
    
    public void initModule() {
    	mSearchEt=(EditText) findViewById(R.id.search_et);
        newContact = (ImageView) findViewById(R.id.iv_new_contact);
        search = (ImageView) findViewById(R.id.iv_search);
        mListView   = (ListView) findViewById(R.id.sticky_list_view);
        // The footer is inflated with no parent and its count view is looked up on it directly,
        // because it is not a child of this layout at that point.
        View footerView=infalter.inflate(R.layout.item_contact_list_footer, null);
        mNullImageView = (ImageView) findViewById(R.id.iv_null);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        mSideBar.setRatio(2.0f);
        tv_num=(TextView) footerView.findViewById(R.id.tv_num);
        mListView.addFooterView(footerView);
        View headerView = infalter.inflate(R.layout.layout_friends_header, null);//添加header
        ll_contacts_groups=headerView.findViewById(R.id.ll_contacts_groups);
        ll_contacts_circle=headerView.findViewById(R.id.ll_contacts_circle);
        rl_find_nearfriends=headerView.findViewById(R.id.rl_find_nearfriends);
        ll_contacts_label=headerView.findViewById(R.id.ll_contacts_label);
        rl_find_recommcircle=headerView.findViewById(R.id.rl_find_recommcircle);
        rl_find_recommfriends=headerView.findViewById(R.id.rl_find_recommfriends);
        // The footer was added before the header, but the header still sits at list position 0.
        // Every adapter item is shifted down by one in item callbacks and in setSelection.
        mListView.addHeaderView(headerView);
        
    }
    
    /**
     * One listener serves the two icons and the six header entries, so it must branch on the
     * clicked view's id.
     */
    public void setListener(OnClickListener listener) {
        newContact.setOnClickListener(listener);
        search.setOnClickListener(listener);
        ll_contacts_groups.setOnClickListener(listener);
        ll_contacts_circle.setOnClickListener(listener);
        rl_find_nearfriends.setOnClickListener(listener);
        ll_contacts_label.setOnClickListener(listener);
        rl_find_recommcircle.setOnClickListener(listener);
        rl_find_recommfriends.setOnClickListener(listener);
        
    }
    
    public void setAdapter(ConListAdapter adapter) {
        mListView.setAdapter(adapter);
    }
    public void setSideBarTouchListener(SideBar.OnTouchingLetterChangedListener mListener) {
        mSideBar.setOnTouchingLetterChangedListener(mListener);
    }
    
    public void setLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        mListView.setOnItemLongClickListener(onItemLongClickListener);
    }
    
    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setOnItemClickListener(onItemClickListener);
    }
    
    /**
     * Keeps msg as the list's tag and builds the same two-item long-press menu in group 1: id 0
     * for remark, id 1 for delete. A long-click listener that returns true prevents the menu.
     */
    public void setContextMenuListener(String msg) {
        mListView.setTag(msg);
        mListView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { // Long Press Menu
                menu.add(1, 0, 0,
                        mContext.getString(R.string.friend_action_remark)).setActionView(v);
                menu.add(1, 1, 0,
                        mContext.getString(R.string.friend_action_delete)).setActionView(v);
            }
        });        
    }
    
    /**
     * addTextChangedListener adds rather than replaces, so each call registers one more watcher
     * and all of them run on every edit.
     */
    public void setTextWatcher(TextWatcher watcher) {
        mSearchEt.addTextChangedListener(watcher);
    }
    public void setSelection(int position){
    	mListView.setSelection(position);
    };
	
	/**
	 * The count is passed to the format as a String, so the friend_num placeholder must accept a
	 * string. At zero or below only the side bar hides, while the footer and the list stay
	 * visible.
	 */
	public void setTv_num(int num) {
		String friendNum = mContext.getString(R.string.friend_num);
		if (num > 0) {
			tv_num.setText(String.format(friendNum,num+""));
			tv_num.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(tv_num, View.VISIBLE);
			mSideBar.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mSideBar, View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
			mNullImageView.setVisibility(View.GONE);
			
		} else {
			tv_num.setText(String.format(friendNum,num+""));
			tv_num.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(tv_num, View.VISIBLE);
			mSideBar.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mSideBar, View.GONE);
			mListView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
			mNullImageView.setVisibility(View.GONE);
		}

	}

}
