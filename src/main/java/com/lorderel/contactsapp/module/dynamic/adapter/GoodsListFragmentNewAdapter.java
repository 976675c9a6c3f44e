/*
 * Binds a list of purchase-request records to a RecyclerView, one card per record, and opens a
 * details screen when a card is tapped. Callers pass in the list, and optionally a search keyword,
 * through setGoodsList, which redraws everything. A tapped card's code is saved in preferences
 * under "goods_" plus that code. onBindViewHolder reads the same key to grey out cards already
 * opened, so the marking survives rebinding and restarts. The footer widget fields are filled only
 * when a footer holder is created.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

@SuppressWarnings("ALL")
public class GoodsListFragmentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type keys that getItemViewType returns and onCreateViewHolder switches on; only their
     * values matter.
     */
    private static final int ONE = 0;
    private static final int THREE = 1;
    private Context mContext;
    /**
     * Public footer widgets, which stay null until onCreateViewHolder builds a footer holder.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;
    /**
     * The caller's list is kept by reference, so later changes to it show only after a notify
     * call.
     */
    List<GoodsListFragmentNewAdapterBean> mDatas;
    /**
     * When non-empty, the product name on each card is highlighted where it matches this keyword.
     */
    private String keyword;

    public void setGoodsList(List<GoodsListFragmentNewAdapterBean> mGoodList, String keyword) {
        this.mDatas = mGoodList;
        this.keyword = keyword;
        notifyDataSetChanged();
    }
    /**
     * Replaces only the list; the keyword from an earlier two-argument call stays in effect until
     * it is reset with a null or empty keyword.
     */
    public void setGoodsList(List<GoodsListFragmentNewAdapterBean> mGoodList) {
        this.mDatas = mGoodList;
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and reused by onBindViewHolder and the click listener, so
        // binding relies on a holder having been created first.
        mContext = parent.getContext();
        switch (viewType) {
            case ONE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods, null, false);
                return new GoodsViewHolder(view);
            case THREE:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLinearLayout = (RelativeLayout) footerView.findViewById(R.id.load_layout);
                mProgressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
                mTextView = (TextView) footerView.findViewById(R.id.more_data_msg);
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsListFragmentNewAdapterBean info = null;
        // A position past the list end gets no data and leaves the holder untouched.
        if (position < mDatas.size())
            info = mDatas.get(position);
        if (info == null)
            return;
        if (holder instanceof GoodsViewHolder) {
            final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // Only the first card shows the ll_bg header block; every other position hides it,
            // which also resets recycled views.
            if (position == 0) {
                goodsHolder.ll_bg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goodsHolder.ll_bg, View.VISIBLE);
            } else {
                goodsHolder.ll_bg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goodsHolder.ll_bg, View.GONE);
            }
            // A stored value under "goods_" plus the code means the card was opened before, so its
            // name is drawn in the lighter grey; otherwise in the darker colour.
            if (!TextUtils.isEmpty(PreferencesUtils.getValue(mContext, "goods_" + info.code))) {
                goodsHolder.txt_goodname.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_999999));
            } else {
                goodsHolder.txt_goodname.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
            }
            goodsHolder.txt_title.setText("");
            // With a keyword, productName is highlighted as is; without one, an empty productName
            // falls back to the cas field.
            if(keyword!=null&&keyword.length()>0){
                goodsHolder.txt_goodname.setText(TextUtilTools.highlight(mContext,"求购 : "+info.productName,keyword));
            }else{
                goodsHolder.txt_goodname.setText("求购 : "+(TextUtils.isEmpty(info.productName)?info.cas:info.productName));
            }
            // A creationTime that does not parse with the "yyyy-MM-dd HH:mm:ss" pattern throws;
            // the error is printed and the rest of the card is still bound.
            try{
                goodsHolder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(info.creationTime,"yyyy-MM-dd HH:mm:ss")));
            }catch (Exception e){
                e.printStackTrace();
            }
            // Quantity and unit are joined with no space, and an empty purity becomes blank. For
            // example, number 5, unit "kg" and no purity give the quantity label, "5kg", three
            // spaces, then the purity label with nothing after it.
            String buycount="采购量："+info.number+ info.numberUnitDesc;
            String purity= TextUtils.isEmpty(info.purity)?"":info.purity;
            buycount = buycount+"   纯度："+purity;
            goodsHolder.txt_buycount.setText(buycount);
            //此处需要添加备注的的描述！
            String remark = info.remarks;
            // The remark row is shown only for a non-empty remark and hidden otherwise, so a
            // recycled card never keeps an old remark.
            if(remark !=null&&remark.length()>0){
                goodsHolder.txt_remark.setText("详细描述："+remark);
                goodsHolder.layout_remark.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goodsHolder.layout_remark, View.VISIBLE);
            }else{
                goodsHolder.layout_remark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goodsHolder.layout_remark, View.GONE);
            }
            goodsHolder.txt_address.setText(info.provinceName+" "+info.cityName);
            // A new listener is attached on every bind, so a recycled card opens the record it now
            // shows.
            goodsHolder.contactitem_layout.setOnClickListener(new MyOnClickListener(info,goodsHolder.txt_goodname));
        }

    }

    /**
     * Opens the details screen for one record and marks that record as read.
     */
    public class MyOnClickListener implements View.OnClickListener{

        GoodsListFragmentNewAdapterBean info;
        TextView textView;

        public MyOnClickListener(GoodsListFragmentNewAdapterBean info, TextView textView){
            this.info = info;
            this.textView = textView;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            Intent intent = new Intent();
            intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
            // The details screen receives both the record's code and its inquiryCode as extras.
            intent.putExtra("code", info.code);
            intent.putExtra("inquiryCode", info.inquiryCode);
            mContext.startActivity(intent);

            // Greys the title at once and stores the code, so later binds of this record also draw
            // it grey.
            textView.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_999999));
            PreferencesUtils.setValue(mContext, "goods_" + info.code, info.code);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is bound as a goods card.
        return ONE;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the card's child views, looked up once per inflated view.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        TextView txt_goodname;
        TextView txt_time;
        TextView txt_buycount;
        TextView txt_remark;
        TextView txt_offercount;
        TextView txt_collectcount;
        TextView txt_address;
        LinearLayout layout_remark;
        LinearLayout contactitem_layout;

        RelativeLayout ll_bg;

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
            contactitem_layout = (LinearLayout) view.findViewById(R.id.contactitem_layout);
            //第一条消息需要设置标题
            ll_bg = (RelativeLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    /**
     * Wraps the loading footer view; its child widgets are kept on the adapter instead.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }

    }


}
