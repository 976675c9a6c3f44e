/*
 * Shows a list of strings in a popup attached to an anchor view and reports which item was tapped.
 * The adapter is built in onCreate, so a position given to selectPostion before then is only
 * stored and is used when rows are first drawn. A tap marks the row, passes its text and position
 * to the listener if one is set, and then dismisses the popup.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

/**
 * 筛选条下方弹出的单选列表: 点一项回调 onSelectItemClick(名称, 位置) 并关闭, 选中项以主题色显示.
 */
public class CustomListDialogPopup extends AttachPopupView {

    public interface OnClickListener {
        void onSelectItemClick(String name, int pos);
    }

    private final List<String> mDatas;
    private OnClickListener mClickListener;
    /**
     * Starts at 0, so the first row is highlighted until another position is chosen.
     */
    private int mSelectPosition = 0;
    private ArrayAdapter<String> mAdapter;

    public CustomListDialogPopup(Context context, List<String> datas) {
        super(context);
        mDatas = datas;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custom_list_dialog_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
        // Wraps the list given to the constructor and does not copy it, so changes to that list
        // appear after the next refresh.
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mDatas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Sets the colour on every draw because row views are recycled: the selected row
                // gets the theme blue and every other row dark grey, so a reused view never keeps
                // an old highlight.
                view.setTextColor(position == mSelectPosition ? Color.parseColor("#3F6BDC") : Color.parseColor("#333333"));
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order is mark, report, then close, so the listener runs while the popup is
                // still showing.
                selectPostion(position);
                if (mClickListener != null) {
                    mClickListener.onSelectItemClick(mDatas.get(position), position);
                }
                dissMiss();
            }
        });
    }

    public void setOnClick(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 标出选中的一项
     */
    public void selectPostion(int position) {
        mSelectPosition = position;
        // Before onCreate there is no adapter yet, so only the position is stored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void dissMiss() {
        dismiss();
    }
}
