/*
 * Feeds a RecyclerView of product sale listings. setProductList swaps in a new list and keyword
 * and redraws, and onBindViewHolder fills each GoodsViewHolder from one ProductSalesInfo: name, a
 * spec/purity/brand/level line, price, remark, location and a horizontal image strip. The Context
 * is captured in onCreateViewHolder and then used by binding, the holder constructor and both
 * click handlers, so it must be set before any of them run. Tapping a row or its image strip
 * starts ProductDetailActivity with the product id. A row tap also stores a "product_<id>"
 * preference, which later binds read to draw that name in grey.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.ButtonUtils;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.adapter.ImageAdapterNew;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class ProductListFragmentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes that onCreateViewHolder switches on: 0 builds a product row and 1 builds the
     * list footer.
     */
    private static final int ONE = 0;
    private static final int THREE = 1;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created;
     * binding, GoodsViewHolder and both click handlers read it afterwards.
     */
    private Context mContext;
    /**
     * Backing list, held by reference as passed in; getItemCount treats null as zero rows.
     */
    private List<ProductSalesInfo> mDatas;
    /**
     * Views of the last footer inflated by onCreateViewHolder; they stay null until a footer
     * holder is built and are overwritten if another one is built.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;
    /**
     * Search term used to highlight product names; null or empty means names are shown plain.
     */
    private String keyword;

    /**
     * The list may be null, in which case getItemCount reports no rows until setProductList
     * supplies one.
     */
    public ProductListFragmentNewAdapter(List<ProductSalesInfo> datas) {
        this.mDatas = datas;
    }

    /**
     * Data and keyword are replaced together and every row is redrawn, so changing only the
     * keyword still needs this call with the current list.
     */
    public void setProductList(List<ProductSalesInfo> datas, String mKeyWord) {
        this.mDatas = datas;
        this.keyword = mKeyWord;
        notifyDataSetChanged();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @SuppressLint({"InflateParams"})
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set before GoodsViewHolder is constructed below, because its constructor builds a
        // LinearLayoutManager from this context.
        this.mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_item_product, null, false);
                holder = new GoodsViewHolder(view);
                break;
            case 1:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
                // Inflating with a null parent drops the layout's own params, so they are set here.
                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.mLinearLayout = (RelativeLayout) footerView.findViewById(R.id.load_layout);
                this.mProgressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
                this.mTextView = (TextView) footerView.findViewById(R.id.more_data_msg);
                holder = new FooterViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ProductSalesInfo info;
        // Rows whose adapter position lies past the end of mDatas bind nothing and keep their
        // inflated content.
        if (holder.getAdapterPosition() < this.mDatas.size()) {
            info = this.mDatas.get(holder.getAdapterPosition());
        } else {
            info = null;
        }
        if (info == null) {
            return;
        }
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // only the first item shows the header background
            if (position == 0) {
                RelativeLayout llBg = goodsViewHolder.ll_bg;
                llBg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llBg, View.VISIBLE);
            } else {
                RelativeLayout llBg = goodsViewHolder.ll_bg;
                llBg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBg, View.GONE);
            }
            // With a keyword the name is highlighted through TextUtilTools and there is no
            // fallback; without one, an empty name falls back to the getCas value, e.g. an empty
            // name with getCas "X" shows "X".
            if (this.keyword != null && this.keyword.length() > 0) {
                goodsViewHolder.txt_goodname.setText(TextUtilTools.highlight(this.mContext, info.getName(), this.keyword));
            } else {
                goodsViewHolder.txt_goodname.setText(TextUtils.isEmpty(info.getName()) ? info.getCas() : info.getName());
            }
            // products already opened are shown greyed out
            if (!TextUtils.isEmpty(PreferencesUtils.getValue(this.mContext, "product_" + info.getId()))) {
                // The key checked here is written by MyOnClickListener when the row is tapped, so
                // a tapped product stays grey on this and every later bind.
                goodsViewHolder.txt_goodname.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_999999));
            } else {
                goodsViewHolder.txt_goodname.setTextColor(this.mContext.getResources().getColor(R.color.lorderel_font_black_2));
            }
            // The timestamp is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted by
            // DateTools.getTimestampString; an empty value leaves txt_time as it was.
            if (!TextUtils.isEmpty(info.getUpdated_at())) {
                goodsViewHolder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(info.getUpdated_at(), "yyyy-MM-dd HH:mm:ss")));
            }
            // A price_type of 1 prefixes the price with "$"; any other value, including 0, uses
            // the other currency sign.
            String price = info.getPrice_type() == 1 ? "$" + info.getPrice() : "\u00a5" + info.getPrice();
            // spec stays empty unless specCount parses to a number above zero; e.g. count "25",
            // unit "kg" and package "bag" give the label, "25kg/bag" and a separator, while a
            // count of "0" or "" leaves spec empty.
            String spec = "";
            String specPackage = info.getSpec_package();
            String specCount = info.getSpec_count();
            if (specCount != null) {
                try {
                    if (specCount.length() > 0 && Double.parseDouble(specCount) > 0.0) {
                        spec = specPackage != null && specPackage.length() > 0
                                ? "\u89c4\u683c\uff1a" + info.getSpec_count() + info.getSpec_unit() + "/" + info.getSpec_package() + " \u3001"
                                : "\u89c4\u683c\uff1a" + info.getSpec_count() + info.getSpec_unit() + " \u3001";
                    }
                } catch (Exception e) {
                    // a non-numeric spec count leaves the spec out
                }
            }
            // Purity is appended on every bind, after the spec text when there is one.
            String product = spec + "\u7eaf\u5ea6\uff1a" + info.getPurity();
            String brand = info.getBrand();
            // A brand that is null, blank or exactly "--" is left out of the line.
            if (brand != null && brand.trim().length() > 0 && !"--".equals(brand)) {
                product = product + " \u3001\u54c1\u724c\uff1a" + info.getBrand();
            }
            String productLevel = info.getProduct_level();
            // Level codes "1" to "6" each append their own fixed label; a null, blank or "--"
            // level, or any other code, appends nothing.
            if (productLevel != null && productLevel.trim().length() > 0 && !"--".equals(productLevel.trim())) {
                switch (info.getProduct_level()) {
                    case "1":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u5de5\u4e1a\u7ea7";
                        break;
                    case "2":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u533b\u836f\u7ea7";
                        break;
                    case "3":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u98df\u7528\u7ea7";
                        break;
                    case "4":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u7535\u5b50\u7ea7";
                        break;
                    case "5":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u9972\u6599\u7ea7";
                        break;
                    case "6":
                        product = product + " \u3001\u7ea7\u522b\uff1a\u519c\u836f\u7ea7";
                        break;
                    default:
                        break;
                }
            }
            goodsViewHolder.txt_product.setText(product);
            goodsViewHolder.txt_price.setText(price);
            // The price unit is always shown with a leading "/", whatever getPrice_unit returns.
            goodsViewHolder.txt_price_unit.setText("/" + info.getPrice_unit());
            String remark = info.getInfo();
            // The remark row is hidden when info is null or empty, so a recycled holder does not
            // keep showing an earlier product's remark.
            if (remark != null && remark.length() > 0) {
                goodsViewHolder.txt_remark.setText("\u5907\u6ce8\uff1a" + info.getInfo());
                LinearLayout layoutRemark = goodsViewHolder.layout_remark;
                layoutRemark.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutRemark, View.VISIBLE);
            } else {
                LinearLayout layoutRemark = goodsViewHolder.layout_remark;
                layoutRemark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutRemark, View.GONE);
            }
            goodsViewHolder.txt_collectcount.setText("" + info.getCollect_count());
            String province = info.getProvince();
            // The address shows province and city joined by a space, but only when province is
            // non-empty; city is not checked.
            if (province != null && province.length() > 0) {
                TextView txtAddress = goodsViewHolder.txt_address;
                txtAddress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(txtAddress, View.VISIBLE);
                goodsViewHolder.txt_address.setText(info.getProvince() + " " + info.getCity());
            } else {
                TextView txtAddress = goodsViewHolder.txt_address;
                txtAddress.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtAddress, View.GONE);
            }
            List<String> images = info.getImages();
            // A new ImageAdapterNew is attached on every bind that has images; rows without images
            // only hide the strip and keep the old adapter.
            if (images != null && images.size() > 0) {
                RecyclerView hlvImage = goodsViewHolder.hlvImage;
                hlvImage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hlvImage, View.VISIBLE);
                ImageAdapterNew imageAdapter = new ImageAdapterNew(images);
                goodsViewHolder.hlvImage.setAdapter(imageAdapter);
            } else {
                RecyclerView hlvImage = goodsViewHolder.hlvImage;
                hlvImage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(hlvImage, View.GONE);
            }
            // The position is read at click time instead of being captured, so a recycled holder
            // opens the product it currently shows, and positions that are out of range or no
            // longer exist are ignored.
            goodsViewHolder.hlvImage.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent();
                    int clickedPosition = holder.getAdapterPosition();
                    if (clickedPosition < 0 || clickedPosition >= ProductListFragmentNewAdapter.this.mDatas.size()) {
                        return;
                    }
                    ProductSalesInfo clickedInfo = ProductListFragmentNewAdapter.this.mDatas.get(clickedPosition);
                    intent.setClass(ProductListFragmentNewAdapter.this.mContext, ProductDetailActivity.class);
                    intent.putExtra("productId", clickedInfo.getId());
                    ProductListFragmentNewAdapter.this.mContext.startActivity(intent);
                }
            });
            // A new listener on every bind captures this row's info and name view, so a tap can
            // grey the name at once without a rebind.
            goodsViewHolder.contactitem_layout.setOnClickListener(new MyOnClickListener(info, goodsViewHolder.txt_goodname));
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder builds product rows for the whole
        // list.
        return 0;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.mDatas != null) {
            return this.mDatas.size();
        }
        return 0;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up each row view once; visibility of ll_bg, layout_remark, txt_address and hlvImage is
     * set again on every bind because holders are recycled.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView hlvImage;
        LinearLayout layout_remark;
        LinearLayout ll_root;
        TextView txt_address;
        TextView txt_collectcount;
        TextView txt_goodname;
        TextView txt_price;
        TextView txt_price_unit;
        TextView txt_product;
        TextView txt_remark;
        TextView txt_time;
        LinearLayout contactitem_layout;
        RelativeLayout ll_bg;

        GoodsViewHolder(View itemView) {
            super(itemView);
            this.txt_goodname = (TextView) itemView.findViewById(R.id.txt_goodname);
            this.txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            this.txt_product = (TextView) itemView.findViewById(R.id.txt_product);
            this.txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            this.txt_price_unit = (TextView) itemView.findViewById(R.id.txt_price_unit);
            this.txt_remark = (TextView) itemView.findViewById(R.id.txt_remark);
            this.txt_collectcount = (TextView) itemView.findViewById(R.id.txt_collectcount);
            this.txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            this.layout_remark = (LinearLayout) itemView.findViewById(R.id.layout_remark);
            this.contactitem_layout = (LinearLayout) itemView.findViewById(R.id.contactitem_layout);
            this.hlvImage = (RecyclerView) itemView.findViewById(R.id.hlvImage);
            this.ll_bg = (RelativeLayout) this.itemView.findViewById(R.id.ll_bg);
            // Depends on mContext having been assigned in onCreateViewHolder just before this
            // constructor is called.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductListFragmentNewAdapter.this.mContext);
            // Makes the image strip horizontal.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.hlvImage.setLayoutManager(linearLayoutManager);
            this.ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Holds one product and its name view so a tap can open that product's detail screen, grey the
     * name and record the product as opened.
     */
    public class MyOnClickListener implements View.OnClickListener {
        ProductSalesInfo info;
        TextView textView;

        public MyOnClickListener(ProductSalesInfo info, TextView textView) {
            this.info = info;
            this.textView = textView;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A tap for which ButtonUtils.isFastDoubleClick returns true for this view id does
            // nothing at all: no navigation, recolouring or preference write.
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                Intent intent = new Intent();
                intent.setClass(ProductListFragmentNewAdapter.this.mContext, ProductDetailActivity.class);
                intent.putExtra("productId", this.info.getId());
                ProductListFragmentNewAdapter.this.mContext.startActivity(intent);
                this.textView.setTextColor(ProductListFragmentNewAdapter.this.mContext.getResources().getColor(R.color.lorderel_font_999999));
                // Stores the id under "product_<id>"; onBindViewHolder greys any name whose key
                // holds a non-empty value.
                PreferencesUtils.setValue(ProductListFragmentNewAdapter.this.mContext, "product_" + this.info.getId(), this.info.getId());
            }
        }
    }
}
