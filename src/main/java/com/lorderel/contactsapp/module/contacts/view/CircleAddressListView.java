/*
 * Shows the circle address book as a list with a letter side bar, a count footer, a create button
 * and a public empty-state panel. The constructor prepares an inflater. initModule then finds the
 * children, links the side bar to its letter hint and scale ratio, and adds the inflated footer
 * that holds the count label, so it must run before any other method. The remaining methods
 * forward listeners, the adapter and a scroll position to the list, build the long-press context
 * menu, and switch the visible views by count.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.contacts.adapter.CircleAddressListAdapter;

public class CircleAddressListView extends LinearLayout{

    private ListView mListView;
    private TextView mLetterHintTv;
    private TextView circle_create;
    private TextView tv_num;
    public LinearLayout ll_nodatas;

    private SideBar mSideBar;
    private LayoutInflater infalter;

    private Context mContext;

    public CircleAddressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        infalter = LayoutInflater.from(mContext);
    }

    public void initModule(float ratio){

        mListView = (ListView) findViewById(R.id.sticky_list_view);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mLetterHintTv = (TextView) findViewById(R.id.letter_hint_tv);
        circle_create = (TextView)findViewById(R.id.circle_create);
        // The footer is inflated with no parent. Its count label is looked up inside the footer
        // rather than in this layout.
        View foot_view = infalter.inflate(R.layout.item_contact_list_footer, null);
        // The side bar shows the touched letter in this hint view, sized by the ratio passed in.
        mSideBar.setTextView(mLetterHintTv);
        mSideBar.setRatio(ratio);
        tv_num = (TextView)foot_view.findViewById(R.id.tv_num);
        // The footer is added here, so initModule must run before setAdapter attaches the adapter.
        mListView.addFooterView(foot_view);
    }

    public void setListeners(OnClickListener listener) {
        // Only the create button receives this listener.
        circle_create.setOnClickListener(listener);
    }

    public void setAdapter(CircleAddressListAdapter adapter){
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
        // The string is stored as the list's tag, where code holding the list can read it back.
        mListView.setTag(itemClickFirstForm);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Menu item ids are 0 for edit and 1 for delete, and each item carries the
                // long-pressed row as its action view. Menu selection handlers elsewhere must use
                // these ids.
                menu.add(0, 0, 0, mContext.getString(R.string.address_action_edit)).setActionView(v);
                menu.add(0, 1, 0, mContext.getString(R.string.address_action_delete)).setActionView(v);
            }
        });
    }

    public void setSelection(int selection){
        mListView.setSelection(selection);
    }

    public void setTv_num(int count) {
        String format = mContext.getString(R.string.circleaddress_num);
        // For a count of 12, the footer label shows 12 through the circleaddress_num format and
        // the side bar and list appear; for 0 or a negative count they hide and ll_nodatas shows
        // instead.
        if (count > 0) {
            tv_num.setText(String.format(format, count));
            tv_num.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_num, View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSideBar, View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        } else {
            tv_num.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_num, View.GONE);
            mSideBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSideBar, View.GONE);
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
        }
    }
}
