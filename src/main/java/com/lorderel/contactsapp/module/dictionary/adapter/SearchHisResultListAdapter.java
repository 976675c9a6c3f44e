/*
 * Shows saved search history entries, one line of text per SearchHistory, taken from each entry's
 * content. Two constructors accept an Activity or any Context and do the same work.
 * setSearchHistoryList stores the list and redraws; before that the count is zero. Rows come from
 * list_items_searchhis and are reused through a ViewHolder kept in the view tag.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.SearchHistory;

import java.util.List;

public class SearchHisResultListAdapter  extends BaseAdapter {
    private Context mContext;
    private int mLayoutId;
    private List<SearchHistory> searchHistoryLists;

    public SearchHisResultListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.list_items_searchhis;
    }

    public SearchHisResultListAdapter(Context context) {
        mContext = context;
        mLayoutId = R.layout.list_items_searchhis;
    }

    @Override
    public int getCount() {
        // A missing list counts as empty, so the adapter can be attached before history is loaded.
        if (searchHistoryLists != null) {
            return searchHistoryLists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return searchHistoryLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistory searchHis = searchHistoryLists.get(position);

        // A null entry returns the recycled view unchanged, without binding.
        if (searchHis == null) {
            return convertView;
        }

        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.list_items_searchhis, null);
            viewHolder.textSearchCode = (TextView) convertView.findViewById(R.id.textSearchCode);
            convertView.setTag(viewHolder);
        }

        // Only the entry's content is shown; each recycled row is overwritten here, so no stale
        // text remains.
        viewHolder.textSearchCode.setText(searchHis.getContent());

        return convertView;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify.
     */
    public void setSearchHistoryList(List<SearchHistory> searchHistoryLists) {
        this.searchHistoryLists = searchHistoryLists;

        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView textSearchCode;
    }
}
