/*
 * Binds a list of ProductSalesInfo search results into RecyclerView rows, building each row's
 * name, date, price, specification line, collect count, region and image strip from one record.
 * setProductList swaps the whole list and triggers a full rebind. onBindViewHolder reads the
 * current search text back from the hosting MainSearchResultActivity for highlighting, so the
 * adapter only works inside that activity. mContext is captured in onCreateViewHolder and reused
 * by the bind step, the view holder's layout manager and both click handlers, so it must be set
 * before any of them run. Tapping a row opens ProductDetailActivity with the product id.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.adapter.ImageAdapterNew;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class ProductResultFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants: ONE selects the product row and THREE the load-more footer, and
     * getItemViewType returns 0 for every position.
     */
    private static final int ONE = 0;
    private static final int THREE = 1;
    private List<ProductSalesInfo> mDatas;
    private Context mContext;
    /**
     * Footer widgets are public and assigned only when a THREE holder is inflated, so they are
     * null until then.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;
    /**
     * Set by setProductList, but onBindViewHolder replaces it with the activity's current search
     * text before it is used.
     */
    private String keyword;

    public ProductResultFragmentAdapter(List<ProductSalesInfo> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Replaces the backing list reference without copying it and rebinds every row through
     * notifyDataSetChanged; a null list makes getItemCount report 0.
     */
    public void setProductList(List<ProductSalesInfo> data, String keyword) {
        this.mDatas = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the context for later binds and click handlers; because the item layout is
        // inflated with a null parent, its root layout params from XML are not applied.
        mContext = parent.getContext();
        switch (viewType) {
            case ONE://加载数据
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_product, null, false);
                return new GoodsViewHolder(view);
            case THREE://加载底部更多视图
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
                // The footer is inflated without a parent, so full-width, wrap-height params are
                // set explicitly, and it starts GONE.
                foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLinearLayout = (RelativeLayout) foot.findViewById(R.id.load_layout);
                mProgressBar = (ProgressBar) foot.findViewById(R.id.progress_bar);
                mTextView = (TextView) foot.findViewById(R.id.more_data_msg);
                foot.setVisibility(View.GONE);
                return new FooterViewHolder(foot);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or beyond the list size, and null entries, return without touching the
        // holder.
        ProductSalesInfo info = null;
        if (position < mDatas.size()) {
            info = mDatas.get(position);
        }
        if (info == null) {
            return;
        }
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder h = (GoodsViewHolder) holder;
            // This cast requires the holder's context to be MainSearchResultActivity; any other
            // context throws ClassCastException here.
            keyword = ((MainSearchResultActivity) mContext).getSearch();
            if (!TextUtils.isEmpty(keyword)) {
                // With a non-empty keyword, matches in the name are tinted #FB5651 by
                // TextUtilTools.highlightRed. Without one, an empty name falls back to the cas
                // field.
                SpannableStringBuilder spanStr = TextUtilTools.highlightRed(info.getName(), keyword, Color.parseColor("#FB5651"));
                h.txt_goodname.setText(spanStr);
            } else {
                h.txt_goodname.setText(TextUtils.isEmpty(info.getName()) ? info.cas : info.getName());
            }
            if (!TextUtils.isEmpty(info.getCreated_at())) {
                // Parses created_at with the pattern yyyy-MM-dd HH:mm:ss and formats it through
                // DateTools.getTimestampString; an empty value clears the text so a recycled row
                // does not keep the previous date.
                h.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(info.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
            } else {
                h.txt_time.setText("");
            }

            String price = "";
            // A price_type of 1 prefixes $ and every other value prefixes ¥, so price "12.5" shows
            // as $12.5 for type 1 and ¥12.5 for type 0.
            int price_type = info.getPrice_type();
            if (price_type == 1) {
                price = "$" + info.getPrice();
            } else {
                price = "¥" + info.getPrice();
            }

            String spec = "";
            String spec_package = info.getSpec_package();

            String spec_count = info.getSpec_count();
            // The spec prefix is built only when spec_count parses as a number above zero. A
            // non-numeric count throws NumberFormatException, which the catch absorbs, leaving
            // spec empty. For example, count "500", unit "g" and package "bag" give 规格：500g/bag 、,
            // and with no package the result is 规格：500g 、.
            try {
                if (spec_count != null && spec_count.length() > 0 && Double.parseDouble(spec_count) > 0) {
                    if (spec_package == null || spec_package.length() <= 0) {
                        spec = "规格：" + info.getSpec_count() + info.getSpec_unit() + " 、";
                    } else {
                        spec = "规格：" + info.getSpec_count() + info.getSpec_unit() + "/" + info.getSpec_package() + " 、";
                    }
                }
            } catch (Exception e) {

            }
            // Purity is appended even when no spec was built.
            String prodStr = spec + "纯度：" + info.getPurity();

            String brand = info.getBrand();
            // Brand and level are appended only when they are non-null, non-blank and not the "--"
            // placeholder.
            if (brand != null && brand.trim().length() > 0 && !"--".equals(brand)) {
                prodStr += " 、品牌：" + info.getBrand();
            }

            String lev = info.getProduct_level();
            if (lev != null && lev.trim().length() > 0 && !"--".equals(lev.trim())) {
                // Level codes "1" to "6" map to grade labels, and any other value adds nothing.
                switch (info.getProduct_level()) {
                    case "1":
                        //工业级
                        prodStr += " 、级别：工业级";
                        break;
                    case "2":
                        prodStr += " 、级别：医药级";
                        //医药级
                        break;
                    case "3":
                        //食用级
                        prodStr += " 、级别：食用级";
                        break;
                    case "4":
                        //电子级
                        prodStr += " 、级别：电子级";
                        break;
                    case "5":
                        //饲料级
                        prodStr += " 、级别：饲料级";
                        break;
                    case "6":
                        //农药级
                        prodStr += " 、级别：农药级";
                        break;
                    default:
                        break;
                }
            }
            h.txt_product.setText(prodStr);

            h.txt_price.setText(price);
            h.txt_price_unit.setText("/" + info.getPrice_unit());

            String remark = info.getInfo();
            if (remark != null && remark.length() > 0) {
                h.txt_remark.setText("备注：" + info.getInfo());
                h.layout_remark.setVisibility(View.GONE);
            } else {
                h.layout_remark.setVisibility(View.GONE);
            }

            // Concatenating with "" passes text to setText; a bare int would select the overload
            // that takes a string resource id.
            h.txt_collectcount.setText("" + info.getCollect_count());
            String province = info.getProvince();
            // City is shown only alongside a non-empty province.
            if (province != null && province.length() > 0) {
                h.txt_address.setVisibility(View.VISIBLE);
                h.txt_address.setText(info.getProvince() + " " + info.getCity());
            } else {
                h.txt_address.setVisibility(View.GONE);
            }

            List<String> imageList = info.getImages();
            // A new ImageAdapterNew is created on each bind for a non-empty image list; otherwise
            // the strip is hidden.
            if (imageList != null && imageList.size() > 0) {
                h.hlvImage.setVisibility(View.VISIBLE);
                h.hlvImage.setAdapter(new ImageAdapterNew(imageList));
            } else {
                h.hlvImage.setVisibility(View.GONE);
            }
            // Clicking the image strip looks up the record at this bind's position in mDatas when
            // the click happens and opens its detail page.
            h.hlvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    ProductSalesInfo info = mDatas.get(position);
                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("productId", info.getId());
                    mContext.startActivity(intent);
                }
            });
            // The row listener keeps the record captured at bind time and opens that record's
            // detail page.
            h.contactitem_layout.setOnClickListener(new MyOnClickListener(info));
        }
    }

    /**
     * Starts ProductDetailActivity for one fixed record, passing its id under the productId extra;
     * it relies on mContext having been set in onCreateViewHolder.
     */
    public class MyOnClickListener implements View.OnClickListener {
        ProductSalesInfo info;

        public MyOnClickListener(ProductSalesInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(mContext, ProductDetailActivity.class);
            intent.putExtra("productId", info.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Every position reports type 0 (ONE), so onCreateViewHolder takes the product-row branch.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's child views once per holder, so binds avoid repeated findViewById calls.
     * The image strip gets a horizontal LinearLayoutManager built from mContext, which
     * onCreateViewHolder sets just before this constructor runs.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView txt_goodname;
        TextView txt_time;
        TextView txt_product;
        TextView txt_price;
        TextView txt_price_unit;
        TextView txt_remark;
        TextView txt_collectcount;
        TextView txt_address;
        LinearLayout layout_remark;
        LinearLayout contactitem_layout;
        RecyclerView hlvImage;

        GoodsViewHolder(View itemView) {
            super(itemView);
            txt_goodname = (TextView) itemView.findViewById(R.id.txt_goodname);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            txt_product = (TextView) itemView.findViewById(R.id.txt_product);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_price_unit = (TextView) itemView.findViewById(R.id.txt_price_unit);
            txt_remark = (TextView) itemView.findViewById(R.id.txt_remark);
            txt_collectcount = (TextView) itemView.findViewById(R.id.txt_collectcount);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            layout_remark = (LinearLayout) itemView.findViewById(R.id.layout_remark);
            contactitem_layout = (LinearLayout) itemView.findViewById(R.id.contactitem_layout);
            hlvImage = (RecyclerView) itemView.findViewById(R.id.hlvImage);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hlvImage.setLayoutManager(linearLayoutManager);

        }
    }
}
