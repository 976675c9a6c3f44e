/*
 * Binds a list of SKU price entries to list-view rows, one row per entry. Each row shows producing
 * area, type, price per unit, update time and an optional price-change badge. Rows are inflated
 * once and then recycled through a ViewHolder kept in the view's tag. The adapter works on the
 * caller's own list object, so setUpData appends to it and clear empties it in place.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.model.SkuGetPriceListInfo;

import java.util.List;

/**
 * SKU的Adapter
 */

public class PriceStoresKernelSkuAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor, not a copy. It must be non-null, since getCount reads
     * its size directly.
     */
    private List<SkuGetPriceListInfo> mData;
    private BaseActivity mContext;

    public PriceStoresKernelSkuAdapter(BaseActivity mContext,  List<SkuGetPriceListInfo> skuGetPriceListInfoList) {
        this.mContext = mContext;
        this.mData = skuGetPriceListInfoList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        SkuGetPriceListInfo skuGetPriceListInfo = mData.get(i);

        // Only a fresh row inflates the layout and looks up its text views; a recycled row reuses
        // the holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_puote_sku_list, null);

            holder.purity = (TextView) view.findViewById(R.id.purity);
            holder.brand = (TextView) view.findViewById(R.id.brand);
            holder.tvUpDown = (TextView) view.findViewById(R.id.tv_up_down);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.unit = (TextView) view.findViewById(R.id.unit);
            holder.updatedAt = (TextView)view.findViewById(R.id.updated_at);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (skuGetPriceListInfo != null) {

            holder.brand.setText(mContext.getString(R.string.producing_area)+"  "+ skuGetPriceListInfo.getProduction_place());
            holder.purity.setText(mContext.getString(R.string.type_)+"  "+  skuGetPriceListInfo.getUnit_type());
            // For example, a price_ton of 3200 with a main_unit of "kg" reads "￥ 3200" followed by
            // "/kg".
            holder.price.setText("￥ " + (skuGetPriceListInfo.getPrice_ton()));
            holder.unit.setText("/"+skuGetPriceListInfo.getMain_unit());
            holder.tvUpDown.setText(skuGetPriceListInfo.getDiff());
            holder.updatedAt.setText("("+skuGetPriceListInfo.getUpdated_at()+") ");

            // Only an empty diff hides the badge; a null diff still shows it, because
            // "".equals(null) is false. Both branches set the visibility and the icon, because a
            // recycled row would otherwise keep the previous entry's state.
            if (!"".equals(skuGetPriceListInfo.getDiff())) {
                holder.tvUpDown.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvUpDown, View.VISIBLE);

                // Any direction other than exactly "down", including null, gets the up icon.
                if ("down".equals(skuGetPriceListInfo.getDiff_direction())) {

                    holder.tvUpDown.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_down_), null, null, null);

                } else {
                    holder.tvUpDown.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_up_), null, null, null);
                }

            } else {
                holder.tvUpDown.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.tvUpDown, View.GONE);
            }

        }

        return view;
    }

    /**
     * Appends rather than replaces, then refreshes the list view; call clear first to show a fresh
     * result set.
     */
    public void setUpData(List<SkuGetPriceListInfo> skuGetPriceListInfoList) {
        mData.addAll(skuGetPriceListInfoList);
        notifyDataSetChanged();

    }

    /**
     * Does not notify the list view, so the emptied list shows only after a later setUpData or
     * notifyDataSetChanged.
     */
    public void clear() {
        mData.clear();
    }

    private static class ViewHolder {
        private TextView purity;
        private TextView brand;
        public TextView tvUpDown;
        private TextView price;
        private TextView unit;
        public TextView updatedAt;
    }


}
