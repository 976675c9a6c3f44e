/*
 * Backs a member-management screen whose title and action button depend on a mode tag, with a
 * search box that filters a member list. initModule takes the mode and builds the title bar. The
 * caller then attaches the adapter, item listener, text watcher and click listener, and toggles
 * the no-results image.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class CroupMemberManageView extends LinearLayout {
    private Context mContext;
    private EditText searchEt;
    private ListView lvCroupManage;
    /**
     * Mode code chosen by the caller; initTitlebar reads it to pick the title and the action
     * label.
     */
    public String tag;
    private ImageView mBack;
    private TextView messageTitle, registerTitle;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private ImageView noResults;
    private String type;
    public CroupMemberManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Both arguments are stored before initTitlebar runs, because the title text is chosen from
     * tag.
     */
    public void initModule(String type,String tag) {
        this.type=type;
        this.tag=tag;
        initTitlebar();
        searchEt = (EditText) findViewById(R.id.search_et);
        noResults = (ImageView) findViewById(R.id.tv_no_results);
        lvCroupManage = (ListView) findViewById(R.id.lv_croup_manage);
    }


    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);

    }
    private void initTitlebar() {
        /**
         * title
         */
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        registerTitle.setTextColor(Color.parseColor("#3F6BDC"));
        // Comparing against the literal first means a null tag cannot throw here. A null tag, or
        // any code other than "0", "1" or "2", falls through to the remove-members case. For
        // example, tag "2" gives the owner-transfer title with a confirm button.
        if("0".equals(tag)){
            messageTitle.setText("添加管理员");
            registerTitle.setText("保存");
        }else if("1".equals(tag)){
            messageTitle.setText("移除管理员");
            registerTitle.setText("移除");
        }else  if("2".equals(tag)){
            messageTitle.setText("圈主转让");
            registerTitle.setText("确定");
        }else{
            messageTitle.setText("移除圈成员");
            registerTitle.setText("确定");
        }

    }

    public void setListAdapter(ListAdapter mListAdapter) {
        lvCroupManage.setAdapter(mListAdapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
        lvCroupManage.setOnItemClickListener(itemClickListener);
    }

    /**
     * Adds a watcher rather than replacing one, so calling this twice makes both watchers fire on
     * every edit.
     */
    public void set_eSearch_TextChanged(TextWatcher mMyTextChanged) {
        searchEt.addTextChangedListener(mMyTextChanged);
    }

    /**
     * isSee is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void setNoResultsIsSee(int isSee){
        noResults.setVisibility(isSee);
    }
}
