/*
 * Fills a RecyclerView with contact search results, one row per ContactInfo showing name, a
 * company line and an avatar. Tapping a row opens that person's business card. Each bind pulls the
 * current query from the hosting MainSearchResultActivity to highlight matches, and marks the
 * signed-in user's own row with a "myself" suffix. mContext, captured at holder creation, serves
 * the activity cast, the image loader and the click listener. setContactList replaces the list and
 * redraws all rows.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.model.ContactInfo;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContactResultFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactInfo> mDatas;
    private static final int ONE = 0;
    private static final int THREE = 1;
    private String keyword;
    private Context mContext;
    /**
     * Footer widgets, set only when a footer holder is created, and left public for the owning
     * screen.
     */
    public RelativeLayout mLinearLayout;
    public ProgressBar mProgressBar;
    public TextView mTextView;

    public ContactResultFragmentAdapter(List<ContactInfo> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * The key is replaced on each bind by the activity's search text, so it matters only until
     * rows are redrawn.
     */
    public void setContactList(List<ContactInfo> list,String key){
        this.mDatas = list;
        this.keyword = key;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        mContext = parent.getContext();
        switch (viewType) {
            case ONE:
                // Inflated without a parent, so the root layout params written in
                // layout_item_scontact are not applied to the row.
                View viewone = LayoutInflater.from(mContext).inflate(R.layout.layout_item_scontact, null, false);
                holder = new ContactViewHolder(viewone);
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
        ContactInfo info = null;
        // An index beyond the list leaves info null, and the row is left as it was.
        if (position < mDatas.size())
            info = mDatas.get(position);

        if (info == null) {
            return;
        }

        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactholder = (ContactViewHolder) holder;
            // Re-read on each bind so highlighting tracks the activity's live query.
            keyword = ((MainSearchResultActivity) mContext).getSearch();

            if (keyword != null && keyword.length() > 0) {
                // getUid must be non-null, since equals is called on it. A match with the
                // signed-in UID appends "(我自己)", meaning "myself".
                if (info.getUid().equals(PreferenceManager.getCurrentUID())){
                    // The suffix is added before highlighting, so the keyword is searched in the
                    // suffixed text as well.
                    contactholder.txt_username.setText(TextUtilTools.highlightRed(info.getRealname() + "(我自己)", keyword, Color.parseColor("#FB5651")));
                }else {
                    contactholder.txt_username.setText(TextUtilTools.highlightRed(info.getRealname(), keyword, Color.parseColor("#FB5651")));
                }
            } else {
                if (info.getUid().equals(PreferenceManager.getCurrentUID())){
                    contactholder.txt_username.setText(info.getRealname() + "(我自己)");
                }else {
                    contactholder.txt_username.setText(info.getRealname());
                }
            }
            // The company line comes from StringUtils.getCompanyString using both position and
            // company, and is highlighted the same way as the name.
            String company_name = StringUtils.getCompanyString(info.getPosition(),info.getCompany());
            if (keyword != null && keyword.length() > 0) {
                contactholder.txt_company.setText(TextUtilTools.highlightRed(company_name, keyword, Color.parseColor("#FB5651")));
            } else {
                contactholder.txt_company.setText(company_name);
            }
            String path = info.getAvatar();
            if (path != null && path.length() > 0) {
                // The avatar path is rewritten by ImageUtils.getImagePath before loading. The
                // default avatar serves as both placeholder and error image, and fit with
                // centerInside scales the picture to lie wholly within the ImageView.
                path = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(mContext)
                        .load(path)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(contactholder.iv_head_icon);
            } else {
                // Even without an avatar the default is loaded through Picasso, so the new request
                // replaces any pending load on this recycled ImageView and stops a stale image
                // arriving later.
                Picasso.with(mContext)
                        .load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(contactholder.iv_head_icon);
            }

            // A new listener per bind captures this row's ContactInfo, so a recycled holder never
            // opens the previous person's card.
            contactholder.contactitem_layout.setOnClickListener(new MyOnClickListener(info));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only ONE is returned, so each row is a contact row.
        return ONE;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView txt_username,txt_company;
        ImageView iv_head_icon;
        LinearLayout contactitem_layout;

        ContactViewHolder(View view) {
            super(view);
            txt_username = (TextView) view.findViewById(R.id.txt_username);
            txt_company = (TextView) view.findViewById(R.id.txt_company);
            iv_head_icon = (ImageView) view.findViewById(R.id.iv_head_icon);
            contactitem_layout = (LinearLayout) view
                    .findViewById(R.id.contactitem_layout);
        }
    }

    /**
     * Empty holder; the footer's widgets are kept in the adapter's public fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    //点击联系人条目，跳转到名片界面
    public class MyOnClickListener implements View.OnClickListener {
        ContactInfo info;

        public MyOnClickListener(ContactInfo info) {
            this.info = info;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent intent = new Intent();
            intent.setClass(mContext, BusinessCardActivity.class);
            // BusinessCardActivity receives the contact's uid under the "uid" key.
            intent.putExtra("uid", info.getUid());
            mContext.startActivity(intent);
        }
    }
}
