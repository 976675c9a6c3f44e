/*
 * Fills a list with goods options, the entries under a category, one row per option showing its
 * name in a single TextView. The list is given once in the constructor and has no setter. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag, as in the category list, but
 * with their own row layout.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsInfo;

import java.util.ArrayList;

/**
 * 选择货品分类的
 *
 */

public class SelectProductClassifyTwoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GoodsOptionsInfo> children = new ArrayList<GoodsOptionsInfo>();

    /**
     * Keeps the caller's list reference itself; passing null makes the adapter report zero rows
     * and return null items.
     */
    public SelectProductClassifyTwoAdapter( Context pContext, ArrayList<GoodsOptionsInfo> pChildren){
        this.children = pChildren;
        this.mContext = pContext;

    }

    @Override
    public int getCount() {
        // A null list reports zero rows so the list shows nothing instead of failing.
        if (children == null) {
            return 0;
        }
        return children.size();
    }
    @Override
    public Object getItem(int position) {
        if (children == null) {
            return null;
        }
        return children.get(position);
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
        GoodsOptionsInfo prodClassifyTwo = children.get(position);

        // Inflates a row only when none is recycled and caches its TextView in the tag.
        if (convertView == null) {
            convertView =  LayoutInflater.from(mContext).inflate(
                    R.layout.product_classify_two_list_adapter, null);
            holder = new ViewHolder();

            holder.tvCustomAdr = (TextView) convertView
                    .findViewById(R.id.tv_custom_adr);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null option skips binding, so a recycled row keeps the previous name.
        if (prodClassifyTwo != null) {
            String classifyName = prodClassifyTwo.getName();
            holder.tvCustomAdr.setText(classifyName);
        }

        return convertView;
    }

    /**
     * Holds the single name TextView of a row.
     */
    public class ViewHolder {

        // 分类名称
        TextView tvCustomAdr;

    }

}
