/*
 * Renders logistics goods detail rows. For each LogisticsDetailGoodsInfo a row shows the name,
 * purity joined with spec, contract quantity and shipped quantity, plus a fixed remark label. Rows
 * are recycled through a ViewHolder kept in the view tag, so each bind must reset everything it
 * changes. That includes the divider line, which shows on every row except the first. Each divider
 * visibility change is made on the view and then repeated to VdsAgent. The list is held by
 * reference and can be swapped with setList.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.LogisticsDetailGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsDetailInfoAdapter extends BaseAdapter{

    private Context mContext;
    private int count;
    private List<LogisticsDetailGoodsInfo> list = new ArrayList<>();

    public SendGoodsDetailInfoAdapter(Context context, List<LogisticsDetailGoodsInfo> infos){
        this.list = infos;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list, which the constructor or setList can store, reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LogisticsDetailGoodsInfo goodsInfo = list.get(position);
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.send_goods_detail_info_adapter,null);
            holder.tv_goods_name_text = (TextView) convertView.findViewById(R.id.tv_goods_name_text);
            holder.tv_chundu_or_guize_text = (TextView) convertView.findViewById(R.id.tv_chundu_or_guize_text);
            holder.tv_hetongshuliang_text = (TextView) convertView.findViewById(R.id.tv_hetongshuliang_text);
            holder.tv_yifashuliang_text = (TextView) convertView.findViewById(R.id.tv_yifashuliang_text);
            holder.tv_fahuomingxi_mark_text = (TextView) convertView.findViewById(R.id.tv_fahuomingxi_mark_text);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (goodsInfo != null){
            holder.tv_goods_name_text.setText(goodsInfo.getGoodsName());
            // Purity and spec share one text view, joined by a single space.
            holder.tv_chundu_or_guize_text.setText(goodsInfo.getGoodsPurity()+" "+goodsInfo.getGoodsSpec());
            holder.tv_hetongshuliang_text.setText(goodsInfo.getGoodsContractQuantity());
            holder.tv_yifashuliang_text.setText(goodsInfo.getGoodsShppingQuantity());
            holder.tv_fahuomingxi_mark_text.setText("备注");
            // Position 0 hides view_line, and position 1 onward shows it. Both branches set the
            // visibility explicitly because a recycled view may come from either kind of row.
            if (position >= 1){
                holder.view_line.setVisibility(View.VISIBLE);
                // Each setVisibility call is mirrored to VdsAgent with the same view and value.
                VdsAgent.onSetViewVisibility(holder.view_line, View.VISIBLE);
            }else {
                holder.view_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.view_line, View.GONE);
            }
        }

        return convertView;
    }

    private static class ViewHolder{
        public TextView tv_goods_name_text;
        public TextView tv_chundu_or_guize_text;
        public TextView tv_hetongshuliang_text;
        public TextView tv_yifashuliang_text;
        public TextView tv_fahuomingxi_mark_text;
        public View view_line;
    }

    public List<LogisticsDetailGoodsInfo> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying observers; call notifyDataSetChanged afterwards so the
     * rows redraw.
     */
    public void setList(List<LogisticsDetailGoodsInfo> intelligentContractLists) {
        this.list = intelligentContractLists;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
