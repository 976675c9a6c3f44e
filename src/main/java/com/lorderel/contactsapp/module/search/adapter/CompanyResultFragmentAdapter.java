/*
 * Fills a RecyclerView with company search results and opens a company detail screen when a row is
 * tapped. Each bind reads the current search text from the hosting MainSearchResultActivity and
 * highlights it in the name and summary. The bind also fills capital, date and an optional
 * address, and builds up to two product tags from the company's related products. mContext is
 * captured in onCreateViewHolder and later reused by the tag inflater, the click listener and the
 * activity cast, so the RecyclerView must live inside a MainSearchResultActivity. setCompanyList
 * swaps the backing list and redraws every row.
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
import com.lorderel.contactsapp.module.search.activity.CompanyDetailActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.model.CompanyInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.ArrayList;
import java.util.List;

public class CompanyResultFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<CompanyInfo> mDatas;
    /**
     * View-type codes: 0 selects a company row; the switch in onCreateViewHolder matches the
     * literal 1 for the footer.
     */
    private static final int ONE = 0;
    private static final int THREE = 1;
    private String keyword;
    private Context mContext;
    /**
     * These footer widgets are assigned only when a footer holder is created and stay null until
     * then; they are public so the owning screen can drive the loading footer.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;

    public CompanyResultFragmentAdapter(List<CompanyInfo> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up on the next
     * redraw. The key lasts only until the next bind, which overwrites it with the activity's
     * search text.
     */
    public void setCompanyList(List<CompanyInfo> list, String key) {
        this.mDatas = list;
        this.keyword = key;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Saved here because bind, initLayout and the click listener all need a Context, and bind
        // casts it to MainSearchResultActivity.
        mContext = parent.getContext();
        switch (viewType) {
            case ONE:
                // Inflating with a null parent drops the root layout params. That is why the
                // footer branch, which does so, sets its own params.
                View viewone = LayoutInflater.from(mContext).inflate(R.layout.layout_item_company, parent, false);
                holder = new CompanyViewHolder(viewone);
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
        CompanyInfo info = null;
        // A position past the end leaves info null, and the method returns without touching the
        // recycled row.
        if (position < mDatas.size())
            info = mDatas.get(position);

        if (info == null) {
            return;
        }

        if (holder instanceof CompanyViewHolder) {
            CompanyViewHolder companyholder = (CompanyViewHolder) holder;
            String company_name = info.getCompany_name();
            // Reads the search text again on every bind, so rows always follow the activity's
            // current query rather than the key given to setCompanyList.
            keyword = ((MainSearchResultActivity) mContext).getSearch();

            // Highlighting runs only for a non-empty keyword; otherwise the plain name is shown.
            if (keyword != null && keyword.length() > 0) {

                companyholder.txt_companyname.setText(TextUtilTools.highlightRed(company_name, keyword, Color.parseColor("#FB5651")));
            } else {
                companyholder.txt_companyname.setText(company_name);
            }
            companyholder.txt_registered.setText(info.getRegistered_capital());
            String regist = info.getRegistered_date();
            companyholder.txt_establish.setText(regist);

            String summary = info.getSummary();
            if (keyword != null && keyword.length() > 0) {
                companyholder.txt_summary.setText(TextUtilTools.highlightRed(summary, keyword, Color.parseColor("#FB5651")));
            } else {
                companyholder.txt_summary.setText(summary);
            }

            // The address row is shown only when the province is non-empty, as country, province
            // and city joined by single spaces.
            if (info.getProvince() != null && info.getProvince().length() > 0) {
                companyholder.txt_address.setVisibility(View.VISIBLE);
                companyholder.txt_address.setText(info.getCountry() + " " +info.getProvince()+ " "+info.getCity());

            } else {
                companyholder.txt_address.setVisibility(View.GONE);
            }
            companyholder.contactitem_layout.setOnClickListener(new MyOnClickListener(info));
            // Tags are rebuilt on every bind. removeAllViews clears tag views left by the row this
            // holder showed before, which would otherwise pile up. Products with an empty goods
            // name are skipped, so mTagsAll can end up empty even though isShowFlow is true.
            if (info.getRelated_products()!=null && info.getRelated_products().size() > 0){
                info.isShowFlow = true;
                companyholder.mTagLayout.removeAllViews();
                info.mTagsAll = new ArrayList<>();
                for (int i = 0; i < info.getRelated_products().size(); i++) {
                    if(!TextUtils.isEmpty(info.getRelated_products().get(i).getGoods_name())){
                        info.mTagsAll.add(info.getRelated_products().get(i).getGoods_name());
                    }
                }
            }else {
                // With no products the old tag views are not removed; they are only hidden by the
                // GONE below.
                info.isShowFlow = false;
            }
            if (info.isShowFlow){
                // Caps the tags at two. For example, five goods names give mTagsPart with the
                // first two, while one or two names are shown directly from mTagsAll.
                if (info.mTagsAll.size() > 2 ){
                    info.mTagsPart = new ArrayList<>();
                    for (int i = 0; i < info.mTagsAll.size() && i < 2; i++) {
                        info.mTagsPart.add(info.mTagsAll.get(i));
                    }
                    companyholder.initLayout(info.mTagsPart,companyholder.mTagLayout);
                }else {
                    companyholder.initLayout(info.mTagsAll,companyholder.mTagLayout);
                }
                companyholder.layout_tag.setVisibility(View.VISIBLE);
            }else {
                companyholder.layout_tag.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports ONE, so every row is bound as a company row.
        return ONE;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_companyname, txt_registered, txt_establish, txt_summary, txt_address;
        LinearLayout contactitem_layout;
        LinearLayout layout_tag;
        LinearLayout mTagLayout;

        CompanyViewHolder(View view) {
            super(view);
            txt_companyname = (TextView) view.findViewById(R.id.txt_companyname);
            txt_registered = (TextView) view.findViewById(R.id.txt_registered);
            txt_establish = (TextView) view.findViewById(R.id.txt_establish);
            txt_summary = (TextView) view.findViewById(R.id.txt_summary);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            txt_address = (TextView) view.findViewById(R.id.txt_address);
            layout_tag = (LinearLayout) view.findViewById(R.id.layout_tag);
            contactitem_layout = (LinearLayout) view
                    .findViewById(R.id.contactitem_layout);
            mTagLayout = (LinearLayout) view.findViewById(R.id.tag_layout);

        }

        /**
         * Inflates one tag TextView per string and appends it in list order. Passing the parent
         * with attachToRoot false keeps the XML layout params of tag_products_small_item without
         * attaching twice.
         */
        private void initLayout(List<String> tags,LinearLayout layout) {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_products_small_item,layout,false);
                textView.setText(tags.get(i));
                layout.addView(textView);
            }
        }
    }

    /**
     * Holds no views of its own; the footer widgets live in the adapter's public fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    //点击公司条目，跳转到公司详情界面
    public class MyOnClickListener implements View.OnClickListener {
        CompanyInfo info;

        public MyOnClickListener(CompanyInfo info) {
            this.info = info;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Hands the click to the GrowingIO VdsAgent hook before navigating.
            VdsAgent.onClick(this, v);
            Intent intent = new Intent();
            intent.setClass(mContext, CompanyDetailActivity.class);
            // CompanyDetailActivity must read the company id under this same "productId" key.
            intent.putExtra("productId", info.getId());
            mContext.startActivity(intent);
        }
    }

}
