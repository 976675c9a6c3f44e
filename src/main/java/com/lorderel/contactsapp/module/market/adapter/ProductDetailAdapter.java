/*
 * Lists CreditProduct entries in an AdapterView, one TextView per row whose text is the item's
 * string form. A null list counts as empty, and rows reuse a recycled view when it is a TextView.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.protocol.model.CreditProduct;

import java.util.List;

/**
 * Rows of the products listed under a product detail, one text line each.
 */
public class ProductDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<CreditProduct> mDatas;

    public ProductDetailAdapter(Context context, List<CreditProduct> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CreditProduct getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else makes a fresh one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // String.valueOf shows "null" for a null entry and otherwise the entry's toString.
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }
}
