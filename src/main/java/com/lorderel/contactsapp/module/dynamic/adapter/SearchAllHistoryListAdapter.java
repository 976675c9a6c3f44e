/*
 * Backs a ListView of saved search keywords, showing the last stored entry first, and shows a
 * single placeholder row when there is no history. getView reuses row views through a tagged
 * ViewHolder and switches between the keyword layout and the no-history text.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAllHistoryListAdapter extends BaseAdapter {
    /**
     * Starts empty, but the constructor and setHistoryInfoList may set it to null, which getCount
     * and getView treat as no history.
     */
    private List<String> historyInfoList = new ArrayList<>();
    private Context mContext;
    private String keyWord;

    public List<String> getHistoryInfoList() {
        return historyInfoList;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already shown change only after a redraw is
     * triggered.
     */
    public void setHistoryInfoList(List<String> historyInfoList) {
        this.historyInfoList = historyInfoList;
    }

    public SearchAllHistoryListAdapter(Context context, List<String> historyInfoList) {
        this.mContext = context;
        this.historyInfoList = historyInfoList;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // No history still reports one row so the placeholder text can be drawn; e.g. three
        // entries give 3 and none gives 1.
        if (this.historyInfoList == null || this.historyInfoList.size() == 0) {
            return 1;
        }
        return this.historyInfoList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Indexes the list in stored order and returns null when there is no history.
        if (this.historyInfoList == null || this.historyInfoList.size() == 0) {
            return null;
        }
        return this.historyInfoList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        ViewHolder viewHolder;
        // A new row is inflated and its views cached in the tag; a recycled row reuses that tag
        // instead of looking the views up again.
        if (view == null) {
            ViewHolder newHolder = new ViewHolder();
            inflate = LayoutInflater.from(this.mContext).inflate(R.layout.custom_search_history_adapter, null);
            newHolder.tvCustomName = (TextView) inflate.findViewById(R.id.tv_custom_name);
            newHolder.tvNoHistoryDatas = (TextView) inflate.findViewById(R.id.tv_no_history_datas);
            newHolder.rlCustomName = (RelativeLayout) inflate.findViewById(R.id.rl_custom_name);
            inflate.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            inflate = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (this.historyInfoList == null || this.historyInfoList.size() == 0) {
            TextView textView = viewHolder.tvNoHistoryDatas;
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            RelativeLayout relativeLayout = viewHolder.rlCustomName;
            relativeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relativeLayout, View.GONE);
        } else {
            // newest entries are stored last, so the list is shown in reverse
            this.keyWord = this.historyInfoList.get((this.historyInfoList.size() - i) - 1);
            // For example, with entries [a, b, c], position 0 shows c and position 2 shows a.
            TextView textView2 = viewHolder.tvNoHistoryDatas;
            textView2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView2, View.GONE);
            RelativeLayout relativeLayout2 = viewHolder.rlCustomName;
            relativeLayout2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relativeLayout2, View.VISIBLE);
        }
        // keyWord is a field and keeps its value between calls, so the text is written only once
        // it has been set.
        if (this.keyWord != null) {
            viewHolder.tvCustomName.setText(this.keyWord);
        }
        return inflate;
    }

    public class ViewHolder {
        RelativeLayout rlCustomName;
        TextView tvCustomName;
        TextView tvNoHistoryDatas;

        public ViewHolder() {
        }
    }
}
