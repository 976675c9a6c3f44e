/*
 * Feeds a sticky-header, letter-indexed list of blacklisted users. Each row shows name, company,
 * supply type and avatar, opens the user's card on tap, and can slide open to reveal a delete
 * button. Rows must already be ordered by first_letter, because getSectionIndices starts a new
 * section only where the first character changes. getSectionLetters, getSectionForPosition,
 * getPositionForSection and getSectionForLetter all read those derived arrays, which the
 * constructor, updateListView and init rebuild only for non-empty data. One SlideManager is shared
 * by all rows to coordinate their sliding panels, while each item's isOpen flag keeps its own
 * state across view recycling.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.StringUtils;
import com.jess.arms.widget.SlideLayout;
import com.jess.arms.widget.SlideManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.adapter.StickyListHeadersAdapter;
import com.lorderel.contactsapp.circle.tools.ContactsUtils;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListResponse;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.utils.ImageUtils;
import com.lorderel.contactsapp.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Start position of each run of items with the same first character; parallel to
     * mSectionLetters, index for index.
     */
    private int[] mSectionIndices;
    private Character[] mSectionLetters;
    private List<BlackListResponse.BlackUser> mData;
    /**
     * Shared by the slide listener of every row, so all open and close changes pass through this
     * one object.
     */
    private SlideManager manager;

    public BlackListAdapter(Context mContext, List<BlackListResponse.BlackUser> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
        // Sections are built only for a non-empty list; otherwise both section arrays stay null.
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
        manager = new SlideManager();
    }

    /**
     * Scans once, recording index 0 and every index whose first character differs from the
     * previous item's. Example: letters A, A, B, C, C give [0, 2, 3]. Requires a non-empty list
     * and a non-empty first_letter on each item; an unsorted list puts repeated letters in
     * separate sections.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        char lastFirstChar = mData.get(0).getFirst_letter().charAt(0);
        sectionIndices.add(0);
        for (int i = 1; i < mData.size(); i++) {
            if (mData.get(i).getFirst_letter().charAt(0) != lastFirstChar) {
                lastFirstChar = mData.get(i).getFirst_letter().charAt(0);
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * Reads the letter at each section start, so the starts [0, 2, 3] above give [A, B, C].
     */
    private Character[] getSectionLetters() {
        Character[] letters = new Character[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mData.get(mSectionIndices[i]).getFirst_letter().charAt(0);
        }
        return letters;
    }

    /**
     * Replaces the list by reference; for a null or empty list the section arrays from the
     * previous data are kept.
     */
    public void updateListView(List<BlackListResponse.BlackUser> list) {
        mData = list;
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public BlackListResponse.BlackUser getItem(int position) {
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView tvDelete;
        ImageView avator;
        ImageView user_type;
        TextView company;
        TextView alpha;
        TextView username;
        TextView type;
        View alpha_line;
        SlideLayout slideLayout;
        LinearLayout llContent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_black_list, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.alpha_line = convertView.findViewById(R.id.alpha_line);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.slideLayout = (SlideLayout) convertView.findViewById(R.id.slideLayout);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BlackListResponse.BlackUser msg = mData.get(position);
        if (msg != null) {
            // Opens the business card activity with the tapped item's uid as the extra.
            holder.llContent.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(mContext, BusinessCardActivity.class);
                intent.putExtra("uid", msg.getUid());
                mContext.startActivity(intent);
            });

            // Restores this item's saved state first, because a recycled view may still show
            // another row's open panel.
            holder.slideLayout.setOpen(msg.isOpen, false);
            holder.slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
                @Override
                public void onChange(SlideLayout slideLayout, boolean open) {
                    // Stored on the item so the state survives scrolling and view recycling.
                    msg.isOpen = open;
                    manager.onChange(slideLayout, open);
                }

                @Override
                public boolean closeAll(SlideLayout slideLayout) {
                    return manager.closeAll(slideLayout);
                }
            });

            // Closes the panel, then posts the row position under the delete event key; the
            // adapter itself does not change mData here.
            holder.tvDelete.setOnClickListener(v -> {
                holder.slideLayout.close();
                EventBusManager.getInstance().post(new EventCenter<>("event_delete_black_list", position));
            });

            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            // A null supply type is treated as 0; a non-numeric string makes parseInt throw
            // NumberFormatException.
            ContactsUtils.setSypplyType(mContext, holder.type, msg.getSupply_type() == null ? 0 : Integer.parseInt(msg.getSupply_type()));
            String avatarUrl = msg.getAvatar();
            // Only a non-empty URL goes through getImagePath at 135x135; otherwise the null or
            // empty value is passed straight to loadImage with the same default drawable
            // arguments.
            if (avatarUrl != null && avatarUrl.length() > 0) {
                String url = ImageUtils.getImagePath(avatarUrl, 135, 135, 2);
                GlideUtils.loadImage(mContext, holder.avator, url, new GlideRoundTransform(mContext, 4), R.drawable.defaultme, R.drawable.defaultme);
            } else {
                GlideUtils.loadImage(mContext, holder.avator, avatarUrl, new GlideRoundTransform(mContext, 4), R.drawable.defaultme, R.drawable.defaultme);
            }

            holder.avator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the uid from mData at tap time rather than from the captured msg, so
                    // it uses whatever the list holds at that position when tapped.
                    ARouter.getInstance().build("/main/persion").withString("uid", mData.get(position).getUid()).navigation();
                }
            });

            // The inline letter is shown only on the first row of a section. With starts [0, 2,
            // 3], position 2 is section 1 whose start is 2, so it shows; position 1 is section 0
            // (start 0), so it is hidden.
            int section = getSectionForPosition(position);
            holder.alpha.setText(msg.getFirst_letter());
            if (position == getPositionForSection(section)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha_line.setVisibility(View.VISIBLE);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.alpha_line.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }


    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped to the first or last one; with starts [0, 2, 3],
        // section 5 becomes 2 and returns 3.
        if (mSectionIndices.length == 0) {
            return 0;
        }
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the section just before the first start greater than position. With [0, 2, 3],
        // position 1 stops at i = 1 and returns 0, and position 4 passes every start and returns
        // the last section, 2.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }


    /**
     * Recomputes sections for the current list without notifying the view.
     */
    public void init() {
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        // The header text comes from the first_letter of the row at this position.
        BlackListResponse.BlackUser msg = mData.get(position);
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_contacts_header, parent, false);
            // The 0.85 alpha is applied only from API 11 upward, where View.setAlpha exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                convertView.setAlpha(0.85f);
            }
            holder.text = (TextView) convertView.findViewById(R.id.section_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        holder.text.setText(msg.getFirst_letter());
        if (position == getPositionForSection(section)) {
            holder.text.setText(msg.getFirst_letter());
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Uses the first character's code as the header id, so consecutive rows sharing that
        // character share one sticky header.
        return mData.get(position).getFirst_letter().charAt(0);
    }

    /**
     * Returns the list position where the matching letter's section starts, not the section
     * number, or -1 when there are no sections or no match. Key "B" with starts [0, 2, 3] and
     * letters [A, B, C] gives 2. Only the key's first character is compared, so an empty key
     * throws.
     */
    public int getSectionForLetter(String key) {
        if (mSectionIndices == null) {
            return -1;
        }
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (mSectionLetters[i].charValue() == key.charAt(0)) {
                return mSectionIndices[i];
            }
        }
        return -1;
    }

}
