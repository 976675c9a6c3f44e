/*
 * Builds market product rows from ProductSalesInfo records. Each row gets a name, which is
 * highlighted when a search keyword is set, an update time, a price, a spec summary joined from
 * spec, purity, brand and level, a collect count, an optional province and city, and a horizontal
 * strip of images. Tapping the row or the image strip opens ProductDetailActivity with the
 * product's id. setProductList swaps both the data and the keyword and then refreshes.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Activity mContext;

    /**
     * Row source. A null list gives zero rows, but getView reads it directly.
     */
    List<ProductSalesInfo> mDatas;

    /**
     * When non-empty, product names are passed through TextUtilTools.highlight with this keyword.
     */
    private String keyword;

    public ProductListAdapter(Activity context, List<ProductSalesInfo> multiItemEntity) {
        mContext = context;
        this.mDatas = multiItemEntity;
    }

    /**
     * Used for search results so matches in names can be highlighted from the first draw.
     */
    public ProductListAdapter(Activity context, List<ProductSalesInfo> multiItemEntity, String keyword) {
        mContext = context;
        this.mDatas = multiItemEntity;
        this.keyword = keyword;
    }

    public int getCount() {
        if (mDatas == null)
            return 0;

        return mDatas.size();
    }

    public ProductSalesInfo getItem(int position) {
        if (mDatas == null)
            return null;

        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView txt_goodname, txt_price, txt_time, txt_product, txt_remark, txt_collectcount, txt_address;
        View contactitem_layout;
        RecyclerView hlvImage;
        LinearLayout layout_remark;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The record is read before inflation; a null record leaves the recycled row unchanged and
        // sets no listeners.
        ProductSalesInfo item = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_product, null);
            holder.txt_goodname = (TextView) convertView.findViewById(R.id.txt_goodname);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_product = (TextView) convertView.findViewById(R.id.txt_product);
            holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            holder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
            holder.txt_collectcount = (TextView) convertView.findViewById(R.id.txt_collectcount);
            holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.layout_remark = (LinearLayout) convertView.findViewById(R.id.layout_remark);
            holder.hlvImage = (RecyclerView) convertView.findViewById(R.id.hlvImage);
            holder.contactitem_layout = convertView.findViewById(R.id.contactitem_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            holder.contactitem_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);

                    // Reads mDatas at click time using the captured position, so it uses whatever
                    // list is current when the tap happens.
                    ProductSalesInfo item = mDatas.get(position);

                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("productId", item.getId());
                    mContext.startActivity(intent);

                }
            });

            if (keyword != null && keyword.length() > 0) {
                holder.txt_goodname.setText(TextUtilTools.highlight(mContext, item.getName(), keyword));
            } else {
                holder.txt_goodname.setText(item.getName());
            }

            // updated_at must match "yyyy-MM-dd HH:mm:ss"; it is parsed to a Date and then
            // reformatted by DateTools.
            holder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(item.getUpdated_at(), "yyyy-MM-dd HH:mm:ss")));
            String price = "";
            // Type 1 gives "$"; every other value, including 0, gives "¥".
            if (item.getPrice_type() == 1) {
                price = "$" + item.getPrice();
            } else {
                price = "¥" + item.getPrice();
            }
            String specText = "";
            String spec_package = item.getSpec_package();
            String spec_count = item.getSpec_count();
            // The unit is appended before spec_count is parsed. If spec_count is not numeric,
            // parseDouble throws and the catch keeps "¥12/kg" as the price while specText stays
            // empty.
            try {
                price += "/" + item.getPrice_unit();
                // A spec_count of zero or below gives no spec prefix, the same as when it is
                // missing.
                if (spec_count != null && spec_count.length() > 0 && Double.parseDouble(spec_count) > 0) {
                    if (spec_package != null && spec_package.length() > 0) {
                        // For example, "25", "kg" and "bag" give "规格：25kg/bag 、", and the purity
                        // is then appended after the separator.
                        specText = "规格：" + item.getSpec_count() + item.getSpec_unit() + "/" + item.getSpec_package() + " 、";
                    } else {
                        specText = "规格：" + item.getSpec_count() + item.getSpec_unit() + " 、";
                    }
                } else {
                    specText = "";
                }
            } catch (Exception e) {

            }

            // 纯度
            specText += ("纯度：" + item.getPurity());
            // 品牌
            String brand = item.getBrand();
            // A brand of "--" counts as absent, as does a blank one.
            if (brand != null && brand.trim().length() > 0 && !"--".equals(brand)) {
                specText += (" 、品牌：" + item.getBrand());
            }
            // 级别
            String productLevel = item.getProduct_level();
            // Whether the level is shown depends on product_level, but the text shown is
            // product_level_text.
            if (productLevel != null && productLevel.trim().length() > 0 && !"--".equals(productLevel.trim())) {
                specText += (" 、级别：" + item.getProduct_level_text());
            }

            holder.txt_product.setText(specText);
            holder.txt_price.setText(price);
            String info = item.getInfo();
            if (info != null && info.length() > 0) {
                holder.txt_remark.setText("备注：" + item.getInfo());
                holder.layout_remark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.layout_remark, View.GONE);
            } else {
                holder.layout_remark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.layout_remark, View.GONE);
            }

            // The count is concatenated with "" so setText receives a String rather than an int
            // that would be read as a resource id.
            holder.txt_collectcount.setText(item.getCollect_count() + "");

            String address = item.getProvince();
            // Only the province is checked; the city is appended as is.
            if (address != null && address.length() > 0) {
                holder.txt_address.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txt_address, View.VISIBLE);
                holder.txt_address.setText(item.getProvince() + " " + item.getCity());
            } else {
                holder.txt_address.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txt_address, View.GONE);
            }

            List<String> images = item.getImages();
            if (images != null && images.size() > 0) {
                holder.hlvImage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.hlvImage, View.VISIBLE);
                // A new layout manager and ImageAdapterNew are created on every bind, so a
                // recycled row's strip always shows the current record's images.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext);
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.hlvImage.setLayoutManager(horizontalLayoutManager);

                ImageAdapterNew imageAdapter = new ImageAdapterNew(images);
                holder.hlvImage.setAdapter(imageAdapter);
            } else {
                holder.hlvImage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.hlvImage, View.GONE);
            }
            // The image strip opens the same detail screen as the row.
            holder.hlvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);

                    Intent intent = new Intent();

                    ProductSalesInfo item = mDatas.get(position);

                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("productId", item.getId());
                    mContext.startActivity(intent);

                }
            });

        }

        return convertView;
    }

    /**
     * Replaces data and keyword together and redraws, so the highlight always matches the list it
     * was searched for.
     */
    public void setProductList(List<ProductSalesInfo> matchPossibles, String keyword) {
        this.mDatas = matchPossibles;
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}
