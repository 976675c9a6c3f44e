/*
 * Builds the contacts tab: a list with a header of six clickable rows, a footer showing the friend
 * count, an alphabet side bar and three toolbar icons. Call initModule once the children exist and
 * before setAdapter, because it adds the header and footer to the list and every setter uses views
 * it finds. It then fills the new-friend and recent-visit badges through initNumber from stored
 * counts and a cached id list. initNumber can be called again later to refresh them. setTv_num
 * updates the footer count and the side bar after each load.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.adapter.ConListAdapter;
import com.lorderel.contactsapp.tools.ACache;

public class MyContactListView extends LinearLayout {
    private Context mContext;
    private LayoutInflater infalter;
    private ListView mListView = null;
    private ImageView mNullImageView = null;
    private ImageView newContact, search, iv_friend;
    private TextView tv_num;
    private RelativeLayout ll_newfriend, ll_label, ll_circle, ll_mycolleague, ll_lastvist, ll_circleaddress;
    private TextView newfriend_msg_number;
    private TextView lastvist_msg_number;
    private TextView mLetterHintTv;
    private SideBar mSideBar;
    public MyContactListView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        infalter = LayoutInflater.from(mContext);
    }
    
    public void initModule() {
        newContact = (ImageView) findViewById(R.id.iv_new_contact);
        search = (ImageView) findViewById(R.id.iv_search);
        iv_friend = (ImageView) findViewById(R.id.iv_friend);
        mListView   = (ListView) findViewById(R.id.sticky_list_view);
        // The header and footer are inflated with no parent, so their children are looked up on
        // the inflated views themselves. findViewById on this layout cannot reach them because
        // they are not yet its children.
        View headerView = infalter.inflate(R.layout.item_contact_list_header, null);
        View footerView=infalter.inflate(R.layout.item_contact_list_footer, null);
        ll_newfriend = (RelativeLayout) headerView.findViewById(R.id.ll_newfriend);
        ll_label = (RelativeLayout) headerView.findViewById(R.id.ll_contacts_label);
        ll_circle = (RelativeLayout) headerView.findViewById(R.id.ll_contacts_circle);
        ll_mycolleague=(RelativeLayout) headerView.findViewById(R.id.ll_mycolleague);
        ll_lastvist = (RelativeLayout) headerView.findViewById(R.id.ll_lastvist);
        ll_circleaddress = (RelativeLayout) headerView.findViewById(R.id.ll_circleaddress);
        newfriend_msg_number = (TextView) headerView.findViewById(R.id.newfriend_msg_number);
        lastvist_msg_number = (TextView) headerView.findViewById(R.id.lastvist_msg_number);
        // Adding the header before any adapter is set avoids older platform versions that reject
        // addHeaderView after setAdapter. It also shifts list positions by one, so position 0 in
        // item callbacks is this header.
        mListView.addHeaderView(headerView);
        mNullImageView = (ImageView) findViewById(R.id.iv_null);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        mSideBar.setTextView(mLetterHintTv);
        mSideBar.setRatio(2.0f);
        tv_num=(TextView) footerView.findViewById(R.id.tv_num);
        mListView.addFooterView(footerView);
        if ("1".equals(PreferenceManager.getCurrentType())) {
            ll_mycolleague.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_mycolleague, View.GONE);
        }else {
            ll_mycolleague.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_mycolleague, View.GONE);
        }
        initNumber();
    }
    
    /**
     * One listener serves all six header rows and the three toolbar icons, so it must branch on
     * the clicked view's id.
     */
    public void setListener(OnClickListener listener) {
        ll_newfriend.setOnClickListener(listener);
        ll_label.setOnClickListener(listener);
        ll_circle.setOnClickListener(listener);
        ll_mycolleague.setOnClickListener(listener);
        ll_lastvist.setOnClickListener(listener);
        ll_circleaddress.setOnClickListener(listener);
        newContact.setOnClickListener(listener);
        search.setOnClickListener(listener);
        iv_friend.setOnClickListener(listener);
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
     * Stores msg as the list's tag, readable back through getTag, and builds a two-item long-press
     * menu in group 1. Item id 0 is remark and id 1 is delete, and each carries the view the menu
     * was built for as its action view. If the item long-click listener returns true it consumes
     * the press and this menu is not built.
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
     * The position counts the header row, so adapter index i is list position i + 1.
     */
    public void setSelection(int position){
    	mListView.setSelection(position);
    };
	
	public void setTv_num(int num) {
		// The count is passed to the format as a String, so the friend_num placeholder must accept
		// a string or String.format throws.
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
	
	public void initNumber()
	{
		// Both badge counts start from stored integers that default to 0. Only the new-friend
		// count also adds the number of ids cached under "newfriend".
		int countNewFriend = PreferencesUtils.getIntValue(mContext, "countNewFriend",0);
		int countNewVisit = PreferencesUtils.getIntValue(mContext, "countNewVisit",0);
		
		// Cached new-friend ids are stored as a ';'-separated list
		ACache mCache = ACache.get(mContext);
		String users = mCache.getAsString("newfriend");
		// Skips a missing, blank or literal "null" cache value. split drops trailing empty
		// strings, so "a;b;" counts 2, while ";a" keeps an empty first entry and also counts 2.
		// With a stored count of 2, "a;b;c" gives 5.
		if (null != users && !"".equals(users.trim()) && !"null".equals(users.trim())) {
			if (users.length() > 0) {
				String[] usersArray = users.split(";");
				int count = usersArray.length;
				countNewFriend = countNewFriend + count;
			}
		}
		
		// Above 99 the badge is capped, so 100 shows "99+" and 99 shows "99". A count of 0 or less
		// hides the badge.
		if(countNewFriend>0)
		{
			if(countNewFriend>99)
			{
				newfriend_msg_number.setText("99+");
			}else
			{
				newfriend_msg_number.setText(countNewFriend+"");
			}
			
			newfriend_msg_number.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(newfriend_msg_number, View.VISIBLE);
		}else
		{
			newfriend_msg_number.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(newfriend_msg_number, View.GONE);
		}
		
		// Same cap and hiding rule for recent visits, which use only the stored count.
		if(countNewVisit>0)
		{
			if(countNewVisit>99)
			{
				lastvist_msg_number.setText("99+");
			}else
			{
				lastvist_msg_number.setText(countNewVisit+"");
			}
			
			lastvist_msg_number.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(lastvist_msg_number, View.VISIBLE);
		}else
		{
			lastvist_msg_number.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(lastvist_msg_number, View.GONE);
		}
	}
}
