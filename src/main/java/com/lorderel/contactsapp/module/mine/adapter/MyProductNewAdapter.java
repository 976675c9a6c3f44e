/*
 * Renders each ProductSalesInfo as an item_my_product row in a ListView, showing name, price with
 * a currency sign, supply amount, purity, inquiry count, level, location, a status badge, an
 * unread-inquiry dot and a horizontal strip of images. Views are inflated once per row and cached
 * in a ViewHolder kept as the row's tag. Taps on the more icon, the release text and the inquiry
 * count go through the shared onClick to the MyProductAdapterCallback, with the row position
 * stored as each view's tag. A tap on the card opens ProductDetailActivity instead. The uid given
 * to the constructor decides whether the list is treated as the current user's own, which controls
 * the status badge and the more icon.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;

import java.util.ArrayList;
import java.util.List;

public class MyProductNewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate rows, build the image sub-adapters and start the detail activity.
     */
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list object itself, which may be
     * null; getCount and getItem allow for null.
     */
    private List<ProductSalesInfo> myGoodsInfoList = new ArrayList<>();
    private MyProductAdapterCallback mCallback;
    /**
     * Owner of the products shown; getView compares it with PreferenceManager.getCurrentUID().
     */
    private String uid;
    /**
     * One-shot flag: the next row bound with unread inquiries hides its dot and clears the flag.
     */
    private boolean isHideRedPoint;
    /**
     * Overwritten on every getView call, so it only holds the row being bound during that call.
     */
    private ProductSalesInfo myGoodsInfo;

    public MyProductNewAdapter(Context context, List<ProductSalesInfo> list, MyProductAdapterCallback callback, String uid) {
        mContext = context;
        this.uid = uid;
        myGoodsInfoList = list;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return myGoodsInfoList == null ? 0 : myGoodsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; a position out of range makes List.get throw.
        return myGoodsInfoList == null ? null : myGoodsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_product, null);
            holder = new ViewHolder();

            holder.iv_product_icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tv_supply_goods_count = (TextView) convertView.findViewById(R.id.tv_supply_goods_count);
            holder.ll_supply_goods_count = (LinearLayout) convertView.findViewById(R.id.ll_supply_goods_count);
            holder.tv_product_purity = (TextView) convertView.findViewById(R.id.tv_product_purity);
            holder.tv_inquiry_count = (TextView) convertView.findViewById(R.id.tv_inquiry_count);
            holder.iv_new_inquire = (ImageView) convertView.findViewById(R.id.iv_new_inquire);
            holder.tv_refease = (TextView) convertView.findViewById(R.id.tv_refease);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.tv_more);
            holder.cv_goods_item = (CardView) convertView.findViewById(R.id.cv_goods_item);
            holder.tv_product_level = (TextView) convertView.findViewById(R.id.tv_product_level);
            holder.rv_imgs = (RecyclerView) convertView.findViewById(R.id.rv_imgs);
            holder.txt_address = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags and listeners are set again on every bind because a recycled row still carries the
        // position of the row it showed before.
        initListener(holder, position);

        myGoodsInfo = myGoodsInfoList.get(position);

        String provinceStr = myGoodsInfo.getProvince();
        // The location line shows only when a province is present, as province and city joined by
        // a space, e.g. "Jiangsu" and "Suzhou" give "Jiangsu Suzhou".
        if (null != provinceStr && provinceStr.length() > 0) {
            holder.txt_address.setVisibility(View.VISIBLE);
            holder.txt_address.setText(myGoodsInfo.getProvince() + " " + myGoodsInfo.getCity());
        } else {
            holder.txt_address.setVisibility(View.GONE);
        }

        // A non-empty uid that differs from the logged-in user means another user's list, so only
        // the more icon is hidden. An empty uid is treated as the user's own list.
        if (!TextUtils.isEmpty(uid) && !uid.equals(PreferenceManager.getCurrentUID())) {
            holder.iv_more.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_status.setVisibility(View.VISIBLE);
            // Status 0 (on sale) and 2 (off the shelf) keep the more icon, 1 (deleted) hides it,
            // and any other code hides both the badge and the icon.
            switch (myGoodsInfo.getStatus()) {
                case 0:
                    holder.tv_status.setBackgroundResource(R.drawable.bg_status_wait);
                    holder.tv_status.setText("在售");
                    holder.iv_more.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    holder.tv_status.setBackgroundResource(R.drawable.bt_status_cancel);
                    holder.tv_status.setText("已删除");
                    holder.iv_more.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.tv_status.setBackgroundResource(R.drawable.bt_status_cancel);
                    holder.tv_status.setText("已下架");
                    holder.iv_more.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tv_status.setVisibility(View.INVISIBLE);
                    holder.iv_more.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        if (myGoodsInfo != null) {
            // Falls back to the CAS value when the name is empty.
            holder.tv_product_name.setText(TextUtils.isEmpty(myGoodsInfo.getName()) ? myGoodsInfo.getCas() : myGoodsInfo.getName());


            // getPrice_unit must not return null, because its length is read straight away.
            String unit = myGoodsInfo.getPrice_unit();
            // The price type is turned into a string so that "0" selects "¥" and "1" selects "$".
            // Any other type shows the bare price. Example: price 12, unit "kg", type 0 gives
            // "¥12/kg".
            String TypeString = "" + myGoodsInfo.getPrice_type();

            if (unit.length() > 0) {
                if (TypeString != null && TypeString.equals("0")) {//RMB显示，0：RMB
                    holder.tv_product_price.setText("¥" + myGoodsInfo.getPrice() + "/" + unit);
                } else if (TypeString != null && TypeString.equals("1")) {//美元显示 1：美元
                    holder.tv_product_price.setText("$" + myGoodsInfo.getPrice() + "/" + unit);
                } else {
                    holder.tv_product_price.setText(myGoodsInfo.getPrice() + "/" + unit);
                }
            } else {
                if (TypeString != null && TypeString.equals("0")) {//RMB显示 ，0：RMB
                    holder.tv_product_price.setText("¥" + myGoodsInfo.getPrice());
                } else if (TypeString != null && TypeString.equals("1")) {//美元显示，1：美元
                    holder.tv_product_price.setText("$" + myGoodsInfo.getPrice());
                } else {
                    holder.tv_product_price.setText(myGoodsInfo.getPrice());
                }
            }

            String spec_count = myGoodsInfo.getSpec_count();
            // The supply row shows only for a non-null, non-empty count other than "0". For
            // example, count "25", unit "kg" and package "drum" give "25kg/drum".
            if (spec_count != null && spec_count.length() != 0 && !spec_count.equals("0")) {
                holder.ll_supply_goods_count.setVisibility(View.VISIBLE);
                holder.tv_supply_goods_count.setText(myGoodsInfo.getSpec_count() + myGoodsInfo.getSpec_unit() + "/" + myGoodsInfo.getSpec_package());
            } else {
                holder.ll_supply_goods_count.setVisibility(View.GONE);
            }

            holder.tv_product_purity.setText(myGoodsInfo.getPurity());
            holder.tv_inquiry_count.setText("收到询盘 " + myGoodsInfo.getInquiry_count());

            // Shows "-" when the product has no level text.
            holder.tv_product_level.setText(TextUtils.isEmpty(myGoodsInfo.getProduct_level_text()) ? "-" : myGoodsInfo.getProduct_level_text());

            // A new horizontal layout manager is set on every bind, recycled rows included.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_imgs.setLayoutManager(layoutManager);

            // Each bind builds a new MyProductNewImagesAdapter. A null or empty image list hides
            // the strip.
            if (myGoodsInfo.getImages() != null && myGoodsInfo.getImages().size() != 0) {
                holder.rv_imgs.setVisibility(View.VISIBLE);
                MyProductNewImagesAdapter imgsAdapter = new MyProductNewImagesAdapter(mContext, myGoodsInfo.getImages());
                holder.rv_imgs.setAdapter(imgsAdapter);
            } else {
                holder.rv_imgs.setVisibility(View.GONE);
            }

            // The unread count goes through string form and back to an int. Any count above zero
            // shows the new-inquiry dot unless the one-shot hide flag is set.
            String unReadCount = "" + myGoodsInfo.getUnread_count();

            if (unReadCount != null && unReadCount.length() > 0) {
                int count = Integer.parseInt(unReadCount);
                if (count > 0) {
                    if (isHideRedPoint) {
                        holder.iv_new_inquire.setVisibility(View.GONE);
                        // Clearing the flag here means only the first row bound with unread
                        // inquiries after setHideRedPoint(true) loses its dot.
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

        // Replaces the listener initListener gave the card, so card taps open the product detail
        // with the row's id as "productId" instead of reaching the callback.
        holder.cv_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(); //实例化一个Intent对象
                intent.setClass(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", myGoodsInfoList.get(position).getId());
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView iv_product_icon;
        TextView tv_product_name;
        LinearLayout ll_supply_goods_count;
        TextView tv_product_price;
        TextView tv_supply_goods_count;
        TextView tv_product_purity;
        TextView tv_inquiry_count;
        ImageView iv_new_inquire;
        TextView tv_refease;
        TextView tv_status;
        ImageView iv_more;
        CardView cv_goods_item;
        TextView tv_product_level;
        RecyclerView rv_imgs;
        TextView txt_address;

    }

    /**
     * Stores the position as an Integer tag on each clickable view, so the callback can tell which
     * row was tapped from the view alone.
     */
    private void initListener(ViewHolder holder, int i) {
        holder.iv_more.setOnClickListener(this);
        holder.iv_more.setTag(i);

        holder.tv_refease.setOnClickListener(this);
        holder.tv_refease.setTag(i);

        holder.tv_inquiry_count.setOnClickListener(this);
        holder.tv_inquiry_count.setTag(i);

        holder.cv_goods_item.setOnClickListener(this);
        holder.cv_goods_item.setTag(i);

    }

    @Override
    public void onClick(View v) {
        // Hands every tap to the callback, which must therefore be non-null.
        mCallback.myProductAdapterClick(v);
    }

    public interface MyProductAdapterCallback {
        void myProductAdapterClick(View clickView);
    }

    public List<ProductSalesInfo> getMyGoodsInfoList() {
        return myGoodsInfoList;
    }

    public void setMyGoodsInfoList(List<ProductSalesInfo> myGoodsInfoList) {
        // Does not call notifyDataSetChanged, so the caller must refresh the list after setting
        // it.
        this.myGoodsInfoList = myGoodsInfoList;
    }

    public boolean isHideRedPoint() {
        return isHideRedPoint;
    }

    public void setHideRedPoint(boolean hideRedPoint) {
        // Set to true to hide the unread dot on the next row bound that has unread inquiries.
        isHideRedPoint = hideRedPoint;
    }
}
