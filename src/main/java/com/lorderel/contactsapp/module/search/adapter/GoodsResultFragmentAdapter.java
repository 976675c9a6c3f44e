/*
 * Fills a RecyclerView with purchase-request search results, each row built from a
 * GoodsListFragmentNewAdapterBean. A row shows a highlighted product name, a creation time, a
 * quantity and purity line, an optional remark and the province and city. Tapping a row opens the
 * inquiry detail screen. The adapter has no constructor argument, so it shows nothing until
 * setGoodsList supplies a list. Each bind reads the search text from the hosting
 * MainSearchResultActivity through mContext, which onCreateViewHolder captures.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class GoodsResultFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setGoodsList is first called; getItemCount reports zero rows meanwhile.
     */
    List<GoodsListFragmentNewAdapterBean> mDatas;
    private static final int ONE = 0;
    private static final int THREE = 1;
    private String keyword;
    private Context mContext;
    /**
     * Footer views, filled only when a footer holder is built and public for the owning screen.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;

    public void setGoodsList(List<GoodsListFragmentNewAdapterBean> list, String key){
        this.mDatas = list;
        this.keyword = key;
        notifyDataSetChanged();
    }

    /**
     * Keeps whatever keyword was stored before; binding re-reads the keyword from the activity
     * anyway.
     */
    public void setGoodsList(List<GoodsListFragmentNewAdapterBean> list){
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        mContext = parent.getContext();
        switch (viewType) {
            case ONE:
                // Inflated with no parent, so the root params set in layout_item_goods are
                // dropped.
                View viewone = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods, null, false);
                holder = new GoodsViewHolder(viewone);
                break;
            case 1:
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLinearLayout = (RelativeLayout) footView.findViewById(R.id.load_layout);
                mProgressBar = (ProgressBar) footView.findViewById(R.id.progress_bar);
                mTextView = (TextView) footView.findViewById(R.id.more_data_msg);
                footView.setVisibility(View.GONE);

                holder = new FooterViewHolder(footView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsListFragmentNewAdapterBean info = null;
        // A position past the end leaves info null, and the row is not rebound.
        if (position < mDatas.size())
            info = mDatas.get(position);

        if (info == null) {
            return;
        }

        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsholder = (GoodsViewHolder) holder;
            // The query is refreshed from the activity on every bind.
            keyword = ((MainSearchResultActivity) mContext).getSearch();

            if (keyword != null && keyword.length() > 0) {
                // Falls back to the cas field when productName is empty, and highlights whichever
                // text is chosen.
                goodsholder.txt_goodname.setText(TextUtilTools.highlightRed(TextUtils.isEmpty(info.productName) ? info.cas : info.productName, keyword, Color.parseColor("#FB5651")));
            } else {
                goodsholder.txt_goodname.setText(TextUtils.isEmpty(info.productName) ? info.cas : info.productName);
            }

            // createdBy must match the pattern "yyyy-MM-dd HH:mm:ss" to be parsed before
            // DateTools.getTimestampString formats it.
            String time = DateTools.getTimestampString(DateTools.getDateByStr(info.createdBy, "yyyy-MM-dd HH:mm:ss"));
            goodsholder.txt_time.setText(time);

            // The initial value is overwritten in both branches. For example, number "5", unit
            // "kg" and purity "99%" give "采购量：5kg 、纯度：99%" (quantity, then purity), while a
            // missing unit and purity give "采购量：5".
            String num = info.number;
            String unit = info.numberUnit;
            if (unit != null && unit.length() > 0) {
                num = "采购量：" + info.number + info.numberUnit;
            }else {
                num = "采购量：" + info.number;
            }
            if (!TextUtils.isEmpty(info.purity)){
                num +=  " 、" + "纯度：" + info.purity;
            }
            goodsholder.txt_buycount.setText(num);

            String remark = info.remarks;
            // With no remark only the remark layout is hidden; txt_remark keeps its old text but
            // is not visible.
            if (remark != null && remark.length() > 0) {
                goodsholder.txt_remark.setText("详细描述：" + info.remarks);
                goodsholder.layout_remark.setVisibility(View.VISIBLE);
            } else {
                goodsholder.layout_remark.setVisibility(View.GONE);
            }

            // Province and city are joined with one space and shown as is.
            String address = info.provinceName + " " + info.cityName;
            goodsholder.txt_address.setText(address);
            goodsholder.contactitem_layout.setOnClickListener(new MyOnClickListener(info));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Always ONE, so every row uses the goods layout.
        return ONE;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused across rebinds.
         */
        TextView txt_title, txt_goodname, txt_time, txt_buycount, txt_remark, txt_offercount, txt_collectcount, txt_address;
        LinearLayout layout_remark;

        LinearLayout contactitem_layout;

        GoodsViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_goodname = (TextView) view.findViewById(R.id.txt_goodname);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            txt_buycount = (TextView) view.findViewById(R.id.txt_buycount);
            txt_remark = (TextView) view.findViewById(R.id.txt_remark);
            txt_offercount = (TextView) view.findViewById(R.id.txt_offercount);
            txt_collectcount = (TextView) view.findViewById(R.id.txt_collectcount);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            layout_remark = (LinearLayout) view.findViewById(R.id.layout_remark);
            contactitem_layout = (LinearLayout) view
                    .findViewById(R.id.contactitem_layout);
        }
    }

    /**
     * Holds nothing; the footer widgets sit in the adapter's fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }
    //点击商品条目，跳转到询价详情界面
    public class MyOnClickListener implements View.OnClickListener {
        GoodsListFragmentNewAdapterBean info;

        public MyOnClickListener(GoodsListFragmentNewAdapterBean info) {
            this.info = info;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Passes the click to the VdsAgent analytics hook first.
            VdsAgent.onClick(this, v);
            Intent intent = new Intent();
            intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
            // ExternalInquiryDetailsActivity gets the item's code under the "code" key.
            intent.putExtra("code", info.code);
            mContext.startActivity(intent);
        }
    }

}
