/*
 * Builds the rows of a product list from ProductSalesInfo records. Each row shows the first image
 * or a default icon, the name, a price whose currency sign comes from price_type, an optional
 * supply line, purity, the inquiry count and a red dot for unread inquiries. The adapter is the
 * click listener for four views in each row, and each of those views is tagged with its row
 * position; onClick passes the tapped view to MyProductAdapterCallback. isHideRedPoint is a
 * one-shot flag: after setHideRedPoint(true), the next row bound with unread inquiries has its dot
 * hidden and the flag clears.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyProductAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity mContext;

    private List<ProductSalesInfo> myGoodsInfoList = new ArrayList<>();
    /**
     * Holds the record of the most recent getView call only; it is overwritten on every bind and
     * is not per-row state.
     */
    private ProductSalesInfo myGoodsInfo;
    /**
     * Receives every click from iv_more, tv_refease, tv_inquiry_count and rl_goods_item, and is
     * called without a null check.
     */
    private MyProductAdapterCallback mCallback;

    /**
     * One-shot switch read and cleared inside getView.
     */
    private boolean isHideRedPoint;

    public MyProductAdapter(Activity context, List<ProductSalesInfo> myGoodsInfoList, MyProductAdapterCallback callback) {
        mContext = context;
        this.myGoodsInfoList = myGoodsInfoList;
        this.mCallback = callback;
    }

    public int getCount() {
        // A null list yields zero rows.
        if (myGoodsInfoList == null)
            return 0;

        return myGoodsInfoList.size();
    }

    public Object getItem(int position) {
        if (myGoodsInfoList == null)
            return null;

        return myGoodsInfoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView iv_product_icon;
        TextView tv_product_name;
        TextView tv_product_price;

        TextView tv_supply_goods_count;
        LinearLayout ll_supply_goods_count;

        TextView tv_product_purity;
        TextView tv_inquiry_count;
        ImageView iv_new_inquire;
        TextView tv_refease;
        ImageView iv_more;
        RelativeLayout rl_goods_item;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_product_adapter, null);
            holder.iv_product_icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tv_supply_goods_count = (TextView) convertView.findViewById(R.id.tv_supply_goods_count);
            holder.ll_supply_goods_count = (LinearLayout) convertView.findViewById(R.id.ll_supply_goods_count);
            holder.tv_product_purity = (TextView) convertView.findViewById(R.id.tv_product_purity);
            holder.tv_inquiry_count = (TextView) convertView.findViewById(R.id.tv_inquiry_count);
            holder.iv_new_inquire = (ImageView) convertView.findViewById(R.id.iv_new_inquire);
            holder.tv_refease = (TextView) convertView.findViewById(R.id.tv_refease);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.rl_goods_item = (RelativeLayout) convertView.findViewById(R.id.rl_goods_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs before the data is bound, so a recycled row's views get the new position as their
        // tag and the callback never sees the old row's index.
        initListener(holder, position);

        myGoodsInfo = myGoodsInfoList.get(position);
        // A null record leaves the recycled row showing its previous content.
        if (myGoodsInfo != null) {
            List<String> images = myGoodsInfo.getImages();
            // //图片地址
            if (images != null && images.size() > 0) {

                holder.iv_product_icon.setVisibility(View.VISIBLE);
                // Only the first image URL is shown; the rest of the list is ignored here.
                String url = images.get(0);
                Picasso.with(mContext).load(url).placeholder(R.drawable.dysbigimage).error(R.drawable.ic_circle_default).fit().centerCrop().into(holder.iv_product_icon);
            } else {
                // With no images, the bundled no_release_product_icon is loaded through Picasso so
                // the same placeholder and crop settings apply.
                Picasso.with(mContext).load(R.drawable.no_release_product_icon).placeholder(R.drawable.dysbigimage).error(R.drawable.ic_circle_default).fit().centerCrop().into(holder.iv_product_icon);
            }
            // //商品名称
            holder.tv_product_name.setText(myGoodsInfo.getName());
            // //商品 价格

            String price_unit = myGoodsInfo.getPrice_unit();
            // price_type is turned into a string and compared as text: "0" gives "¥" and "1" gives
            // "$". For example, price 12 with unit "kg" and type 0 shows "¥12/kg".
            String price_type = "" + myGoodsInfo.getPrice_type();
            // price_unit must be non-null, because its length is read directly; an empty unit
            // drops the "/unit" suffix, so type 1 and price 12 give "$12".
            if (price_unit.length() > 0) {
                if (price_type != null && price_type.equals("0")) {
                    holder.tv_product_price.setText("¥" + myGoodsInfo.getPrice() + "/" + price_unit);
                } else if (price_type != null && price_type.equals("1")) {
                    holder.tv_product_price.setText("$" + myGoodsInfo.getPrice() + "/" + price_unit);
                } else {
                    holder.tv_product_price.setText(myGoodsInfo.getPrice() + "/" + price_unit);
                }
            } else {
                if (price_type != null && price_type.equals("0")) {
                    holder.tv_product_price.setText("¥" + myGoodsInfo.getPrice());
                } else if (price_type != null && price_type.equals("1")) {
                    holder.tv_product_price.setText("$" + myGoodsInfo.getPrice());
                } else {
                    holder.tv_product_price.setText(myGoodsInfo.getPrice());
                }
            }
            // //供货

            String spec_count = myGoodsInfo.getSpec_count();
            // A null, empty or "0" spec_count hides the whole supply block.
            if (spec_count == null || spec_count.length() == 0 || spec_count.equals("0")) {
                holder.ll_supply_goods_count.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.ll_supply_goods_count, View.GONE);
            } else {
                holder.ll_supply_goods_count.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.ll_supply_goods_count, View.VISIBLE);
                // Joins count, unit and package, so "25", "kg" and "bag" read "25kg/bag".
                holder.tv_supply_goods_count.setText(myGoodsInfo.getSpec_count() + myGoodsInfo.getSpec_unit() + "/" + myGoodsInfo.getSpec_package());
            }

            // //纯度
            holder.tv_product_purity.setText(myGoodsInfo.getPurity());

            // //收到询盘
            holder.tv_inquiry_count.setText("收到询盘 " + myGoodsInfo.getInquiry_count());
            // The unread count is parsed with Integer.parseInt, which throws NumberFormatException
            // if the value is not a plain integer.
            String unread_count = "" + myGoodsInfo.getUnread_count();
            if (unread_count != null && unread_count.length() > 0) {
                if (Integer.parseInt(unread_count) > 0) {
                    // The flag only applies to rows with unread inquiries; rows with zero always
                    // hide the dot.
                    if (isHideRedPoint) {
                        holder.iv_new_inquire.setVisibility(View.GONE);
                        // Clearing here means only the first such row bound after
                        // setHideRedPoint(true) loses its dot; later binds show it again.
                        isHideRedPoint = false;
                    } else {
                        holder.iv_new_inquire.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.iv_new_inquire.setVisibility(View.GONE);
                }
            } else {
                holder.iv_new_inquire.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Each tag is the row position boxed as an Integer, which is how a receiver of the clicked
     * view can find the record in getMyGoodsInfoList().
     */
    private void initListener(ViewHolder holder, int position) {

        holder.iv_more.setOnClickListener(this);
        holder.iv_more.setTag(position);
        holder.tv_refease.setOnClickListener(this);
        holder.tv_refease.setTag(position);
        holder.tv_inquiry_count.setOnClickListener(this);
        holder.tv_inquiry_count.setTag(position);
        holder.rl_goods_item.setOnClickListener(this);
        holder.rl_goods_item.setTag(position);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Passes the raw view on, so the callback can tell the action from which view it is and
        // the row from its Integer tag.
        mCallback.myProductAdapterClick(view);
    }

    public interface MyProductAdapterCallback {

        void myProductAdapterClick(View view);
    }

    public List<ProductSalesInfo> getMyGoodsInfoList() {
        return myGoodsInfoList;
    }

    /**
     * Replaces the list without notifyDataSetChanged; the caller must refresh the adapter.
     */
    public void setMyGoodsInfoList(List<ProductSalesInfo> myGoodsInfoList) {
        this.myGoodsInfoList = myGoodsInfoList;
    }

    public boolean isHideRedPoint() {
        return isHideRedPoint;
    }

    /**
     * Set to true to hide the red dot on the next bound row that has unread inquiries.
     */
    public void setHideRedPoint(boolean isHideRedPoint) {
        this.isHideRedPoint = isHideRedPoint;
    }

}
