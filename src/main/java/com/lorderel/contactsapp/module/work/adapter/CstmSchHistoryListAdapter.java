/*
 * Shows the client search history with the last list element at the top. When the list is null or
 * empty, it shows a single "no history" row instead. Each row view holds both a name row and a
 * placeholder text, and getView switches which one is visible. Each visibility change is also
 * passed to VdsAgent. The item being bound is kept in the searchClientInfo field between calls.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;

import java.util.ArrayList;
import java.util.List;

public class CstmSchHistoryListAdapter extends BaseAdapter {

    private List<SearchClientInfo> historyClientInfoList = new ArrayList<SearchClientInfo>();
    private Context mContext;
    /**
     * Set only when the list has items, so it otherwise keeps the item bound last.
     */
    private SearchClientInfo searchClientInfo;

    public CstmSchHistoryListAdapter(Context context,
                                     List<SearchClientInfo> historyClientInfoList) {
        this.mContext = context;
        this.historyClientInfoList = historyClientInfoList;
    }

    public List<SearchClientInfo> getHistoryClientInfoList() {
        return historyClientInfoList;
    }

    public void setHistoryClientInfoList(List<SearchClientInfo> historyClientInfoList) {
        this.historyClientInfoList = historyClientInfoList;
    }

    @Override
    public int getCount() {
        // Reports one row for a null or empty list, so the placeholder row is still drawn.
        if (historyClientInfoList == null || historyClientInfoList.size() == 0){
            return 1;
        }
        return historyClientInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // The placeholder row has no data behind it, so its item is null.
        if (historyClientInfoList == null || historyClientInfoList.size() == 0) {
            return null;
        } else {
            return historyClientInfoList.get(i);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.custom_search_history_adapter, null);
            holder.tvCustomName = (TextView) view.findViewById(R.id.tv_custom_name);
            holder.tvNoHistoryDatas = (TextView) view.findViewById(R.id.tv_no_history_datas);
            holder.rlCustomName = (RelativeLayout) view.findViewById(R.id.rl_custom_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For the empty case, the placeholder is shown and the name row hidden. In both branches
        // each setVisibility is followed by the matching VdsAgent call.
        if ((historyClientInfoList == null) || (historyClientInfoList.size() == 0)) {
            holder.tvNoHistoryDatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvNoHistoryDatas, View.VISIBLE);
            holder.rlCustomName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.rlCustomName, View.GONE);
        } else {
            holder.tvNoHistoryDatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvNoHistoryDatas, View.GONE);
            holder.rlCustomName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.rlCustomName, View.VISIBLE);
            // Positions count from the end. With 3 items, position 0 reads index 2 and position 2
            // reads index 0.
            searchClientInfo = historyClientInfoList.get(historyClientInfoList.size() - position - 1);
        }

        // In the empty branch this still writes the name of the previously bound item, but into
        // the hidden name row.
        if (searchClientInfo != null) {
            String name = searchClientInfo.getName();
            holder.tvCustomName.setText(name);
        }

        return view;
    }

    /**
     * Cached views of one row: the name line, the "no history" text and the layout that wraps the
     * name.
     */
    public class ViewHolder {
        /**
         * 历史记录
         */
        TextView tvCustomName;

        /**
         * 暂无历史记录文本
         */
        TextView tvNoHistoryDatas;

        RelativeLayout rlCustomName;
    }
}
