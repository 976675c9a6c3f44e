/*
 * Fills a list with goods categories, one row per category showing only its name in a single
 * TextView. The list is given once in the constructor and has no setter. Rows reuse inflated views
 * through a ViewHolder kept in the view's tag.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择货品分类的
 *
 */

public class SelectProductClassifyAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsOptionsCategoryInfo> category = new ArrayList<GoodsOptionsCategoryInfo>();

    /**
     * Keeps the caller's list reference itself, replacing the default empty list, so a null
     * argument makes the adapter report no rows.
     */
    public SelectProductClassifyAdapter(Context pContext, List<GoodsOptionsCategoryInfo> pCategory){
        this.category = pCategory;
        this.mContext = pContext;

    }
    @Override
    public int getCount() {
        if (category == null) {
            return 0;
        }
        return category.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns null for a missing list instead of throwing, matching getCount's zero.
        if (category == null) {
            return null;
        }
        return category.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids carry no meaning beyond the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder;
        GoodsOptionsCategoryInfo prodClassify = category.get(position);

        // Inflates a row only when none is recycled and stores its holder in the tag for later
        // reuse.
        if (convertView == null) {
            convertView =  LayoutInflater.from(mContext).inflate(
                    R.layout.product_classify_list_adapter, null);
            holder = new ViewHolder();

            holder.tvCustomAdr = (TextView) convertView
                    .findViewById(R.id.tv_custom_adr);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null category leaves a recycled row's old name in place.
        if (prodClassify != null) {
            String classifyName = prodClassify.getName();
            holder.tvCustomAdr.setText(classifyName);
        }

        return convertView;
    }

    public class ViewHolder {

        // 分类名称
        TextView tvCustomAdr;

    }

}
