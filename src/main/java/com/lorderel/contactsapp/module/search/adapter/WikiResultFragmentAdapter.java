/*
 * Binds BaikeInfo encyclopedia search results into RecyclerView rows showing the Chinese name, CAS
 * number, store total and a structure image loaded with Picasso. setProductList swaps the list,
 * and each bind pulls the live search text from the hosting MainSearchResultActivity to highlight
 * it in red. mContext is captured in onCreateViewHolder and reused by binding and clicks.
 * Hazardous entries get a warning icon drawn inside the name text. Tapping a row routes through
 * ARouter to the wiki detail screen, or shows a toast when the entry has no id.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.ImageSpanUtil;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.model.BaikeInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WikiResultFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ONE is the wiki row type and THREE the footer; getItemViewType returns ONE for every
     * position.
     */
    private static final int ONE = 0;
    private static final int THREE = 1;
    private List<BaikeInfo> mDatas;
    private Context mContext;
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;
    private String keyword;

    public WikiResultFragmentAdapter(List<BaikeInfo> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Replaces the list reference and rebinds everything; the keyword stored here is overwritten
     * by the activity's search text on each bind.
     */
    public void setProductList(List<BaikeInfo> data,String keyword) {
        this.mDatas = data;
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        switch (viewType) {
            case ONE://加载数据
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_wiki, null, false);
                return new WikiViewHolder(view);
            case THREE://加载底部更多视图
                // The footer is inflated without a parent, so full-width params are set
                // explicitly, and it starts hidden.
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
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
        BaikeInfo info = null;
        // Out-of-range positions and null entries return without binding.
        if (position < mDatas.size()) {
            info = mDatas.get(position);
        }
        if (info == null) {
            return;
        }

        if (holder instanceof WikiViewHolder) {
            WikiViewHolder h = (WikiViewHolder) holder;
            // Requires the context to be MainSearchResultActivity; any other context throws
            // ClassCastException here.
            keyword=((MainSearchResultActivity)mContext).getSearch();
            if(info.getIs_hazardous()==1){
                // When is_hazardous is 1, the name is prefixed with two spaces and an image span
                // covers index 0 to 1, so the icon replaces the first space and the second space
                // separates the icon from the name. Highlighting runs on the padded string, so
                // match offsets line up with the displayed text.
                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_dangerous);
                // Bounds are set to the intrinsic size because an image span draws its drawable
                // with those bounds; unset bounds would draw it at zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpanUtil imgSpan = new ImageSpanUtil(drawable);
                if(keyword!=null&&keyword.length()>0){
                    SpannableStringBuilder spanStr =TextUtilTools.highlightRed("  "+info.getCn_name(), keyword, Color.parseColor("#FB5651"));
                    spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    h.txt_goodname.setText(spanStr);
                }else{
                    SpannableStringBuilder spanStr =new SpannableStringBuilder("  "+info.getCn_name());
                    spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    h.txt_goodname.setText(spanStr);
                }
            }else{
                if(keyword!=null&&keyword.length()>0){
                    SpannableStringBuilder spanStr =TextUtilTools.highlightRed(info.getCn_name(), keyword, Color.parseColor("#FB5651"));
                    h.txt_goodname.setText(spanStr);
                }else{
                    h.txt_goodname.setText(info.getCn_name());
                }
            }
            h.txt_cas.setText(info.getCas());
            // Prefixing "" passes the total as text rather than as a numeric resource id.
            h.txt_num.setText(""+info.getStore_total());

            // A non-empty struct_image URL is loaded into the icon, scaled to fit and centered
            // inside it, with ic_default shown if loading fails.
            if (!TextUtils.isEmpty(info.getStruct_image())) {
                Picasso.with(mContext).
                        load(info.getStruct_image()).
                        error(R.mipmap.ic_default).
                        fit().
                        centerInside().
                        into(h.msgIcon);

            } else {
                // Cancels any pending load for this recycled ImageView first, so an earlier
                // request that finishes late cannot overwrite the empty placeholder.
                Picasso.with(mContext).cancelRequest(h.msgIcon);
                h.msgIcon.setImageResource(R.drawable.icon_empty);
            }
            h.contactitem_layout.setOnClickListener(new MyOnClickListener(info));
        }
    }

    /**
     * Navigates to /baike/wiki_detail with the value of PreferenceManager.getCurrentSNAPI() as
     * token and the entry id; a null or empty id shows msg_nowiki instead.
     */
    public class MyOnClickListener implements View.OnClickListener{
        BaikeInfo info;
        public MyOnClickListener(BaikeInfo info) {
            this.info = info;
        }
        @Override
        public void onClick(View view) {
            String id = info.getId();
            if(id!=null&&id.length()>0){
                ARouter.getInstance().build("/baike/wiki_detail").withString("token", PreferenceManager.getCurrentSNAPI()).withString("id", id).navigation();
            }else{
                ToastUtils.showShort(mContext, R.string.msg_nowiki);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ONE;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's child views once per holder; the CAS text comes from the txt_cas_value
     * view.
     */
    public class WikiViewHolder extends RecyclerView.ViewHolder {
        TextView txt_goodname;
        TextView txt_cas;
        TextView txt_num;
        ImageView msgIcon;
        LinearLayout contactitem_layout;

        WikiViewHolder(View itemView) {
            super(itemView);
            msgIcon = (ImageView) itemView.findViewById(R.id.msgIcon);
            txt_goodname = (TextView) itemView.findViewById(R.id.txt_goodname);
            txt_cas = (TextView) itemView.findViewById(R.id.txt_cas_value);
            txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            contactitem_layout = (LinearLayout) itemView.findViewById(R.id.contactitem_layout);
        }
    }
}
