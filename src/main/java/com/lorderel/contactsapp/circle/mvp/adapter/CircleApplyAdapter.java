/*
 * Backs a checkable list of circle applicants, grouped into letter sections, for a sticky-header
 * ListView. Construction runs init, which marks every applicant as checked in the static
 * isSelected map and in listStr. It then derives section start positions and letters from runs of
 * equal first_letter. getView binds each row, toggles the checked state on checkbox taps and posts
 * the checked count on the event bus. It also shows the letter divider only on the first row of
 * each section, and getHeaderView and getHeaderId give the sticky header the same grouping.
 * updateListView swaps the data and recomputes the sections, and clearCollect unchecks everything.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.tools.ContactsUtils;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.utils.ImageUtils;
import com.lorderel.contactsapp.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleApplyAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    /**
     * This map is static, so every instance and every caller shares one uid-to-checked map. init
     * and clearCollect replace it with a new map rather than clearing it, so a reference taken
     * earlier keeps the old state.
     */
    public static HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
    public ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Holds the uids currently checked, in the order they were checked. Its size is the count
     * posted on the event bus after each checkbox tap.
     */
    public ArrayList<String> listStr = new ArrayList<String>();
    List<Integer> selectedPositon = new ArrayList<Integer>();
    private Context mContext;
    private List<CircleApplyInfo> mData;
    private LayoutInflater mInflater;
    /**
     * Holds the start position of each section in mData, and mSectionLetters holds the letter at
     * the same index. Both are assigned only when the data is non-empty.
     */
    private int[] mSectionIndices;
    private Character[] mSectionLetters;

    public CircleApplyAdapter(Context context, List<CircleApplyInfo> data, ArrayList<String> selectedIds) {
        this.mContext = context;
        this.mData = data;
        this.selectedIds = selectedIds;
        init();
        mInflater = LayoutInflater.from(context);
        if (data != null && data.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
    }

    /**
     * Walks mData once and records each index where the first character of first_letter changes,
     * so each section is a contiguous run. For example, letters A, A, B, C, C give [0, 2, 3]. The
     * data must already be ordered by letter, or one letter splits into several sections. Every
     * first_letter must be non-empty, because charAt(0) is read.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        char lastFirstLetter = mData.get(0).getFirst_letter().charAt(0);
        sectionIndices.add(0);
        for (int i = 1; i < mData.size(); i++) {
            if (mData.get(i).getFirst_letter().charAt(0) != lastFirstLetter) {
                lastFirstLetter = mData.get(i).getFirst_letter().charAt(0);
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
     * Reads the letter at each section start, so starts [0, 2, 3] over A, A, B, C, C give [A, B,
     * C]. It must run after mSectionIndices is set.
     */
    private Character[] getSectionLetters() {
        Character[] letters = new Character[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mData.get(mSectionIndices[i]).getFirst_letter().charAt(0);
        }
        return letters;
    }

    /**
     * Replaces the backing list and recomputes the sections before notifying, so getView sees
     * matching indices. It does not call init, so isSelected and listStr keep their current
     * entries.
     */
    public void updateListView(List<CircleApplyInfo> data) {
        this.mData = data;
        if (data != null && data.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CircleApplyInfo getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_circle_apply, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.alpha_line = convertView.findViewById(R.id.alpha_line);
            holder.avator = convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = convertView.findViewById(R.id.user_type);
            holder.username = convertView.findViewById(R.id.txt_username);
            holder.type = convertView.findViewById(R.id.txt_type);
            holder.company = convertView.findViewById(R.id.txt_company);
            holder.item_cb = convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CircleApplyInfo msg = mData.get(position);
        if (msg != null) {
            // The checkbox is set from the map only when the map holds entries. A uid missing from
            // a non-empty map reads as unchecked.
            if (isSelected.size() > 0) {
                holder.item_cb.setChecked(Boolean.TRUE.equals(isSelected.get(msg.getUid())));
            }
            holder.item_cb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A null or false entry counts as unchecked, so the first tap on an unknown
                    // uid checks it. The count event is posted after either toggle.
                    if (!Boolean.TRUE.equals(isSelected.get(msg.getUid()))) {
                        listStr.add(msg.getUid());
                        isSelected.put(msg.getUid(), true);
                    } else {
                        listStr.remove(msg.getUid());
                        isSelected.put(msg.getUid(), false);
                    }
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_choice_apply_count", listStr.size()));
                }
            });
            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            // A null supply_type becomes 0. Any other value goes through Integer.parseInt, so it
            // must be a numeric string.
            ContactsUtils.setSypplyType(mContext,
                    holder.type,
                    msg.getSupply_type() == null ? 0 : Integer.parseInt(msg.getSupply_type()));
            // The card_verify value "1" shows the user_type badge, and any other value, null
            // included, hides it.
            if ("1".equals(msg.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }
            String url = msg.getAvatar();
            // Only a non-empty URL goes through ImageUtils.getImagePath with 135, 135 and 2. A
            // null or empty URL is passed on unchanged, with the same rounding and default
            // drawables.
            if (url != null && url.length() > 0) {
                String smallUrl = ImageUtils.getImagePath(url, 135, 135, 2);
                GlideUtils.loadImage(mContext, holder.avator, smallUrl, new GlideRoundTransform(mContext, 4), R.drawable.defaultme, R.drawable.defaultme);

            } else {
                GlideUtils.loadImage(mContext, holder.avator, url, new GlideRoundTransform(mContext, 4), R.drawable.defaultme, R.drawable.defaultme);
            }
            holder.avator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The uid is read from mData by position when the tap happens, not from msg,
                    // so it follows whatever list the adapter holds at that moment.
                    ARouter.getInstance().build("/main/persion").withString("uid", mData.get(position).getUid()).navigation();

                }
            });

            // The letter divider shows only on the first row of its section. With starts [0, 2,
            // 3], position 3 maps to section 2, whose start is 3, so the divider shows. Position 4
            // also maps to section 2, but 4 is not 3, so the divider hides.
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
        // Out-of-range sections clamp to the first or the last, so an index past the end lands on
        // the start of the last section.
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
        // Returns the section just before the first start that is greater than position. With [0,
        // 2, 3], position 1 stops at i = 1 and returns 0. Positions at or past 3 fall through to
        // the last section, 2.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @SuppressLint("NewApi")
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Fills the sticky header with the row's first_letter. Newly inflated headers get 0.85
        // alpha on API 11 and above, and recycled ones keep the alpha they already have.
        CircleApplyInfo mContent = mData.get(position);
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_contacts_header, parent, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                convertView.setAlpha(0.85f);
            }
            holder.text = (TextView) convertView.findViewById(R.id.section_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        holder.text.setText(mContent.getFirst_letter());
        if (position == getPositionForSection(section)) {
            holder.text.setText(mContent.getFirst_letter());
        }
        return convertView;
    }

    class HeaderViewHolder {
        TextView text;
    }

    private static class ViewHolder {
        ImageView avator;
        TextView username;
        TextView alpha;
        TextView type;
        TextView company;
        ImageView user_type;
        CheckBox item_cb;
        View alpha_line;

    }

    @Override
    public long getHeaderId(int position) {
        // The first character, widened to long, is the header id, so rows that share a first
        // letter share one sticky header. For this reason first_letter must be non-empty.
        return mData.get(position).getFirst_letter().charAt(0);
    }

    /**
     * Maps the first character of letter to the start position of its section, which suits jumping
     * from a letter index. It returns -1 when no section has that letter, and letter must be
     * non-empty.
     */
    public int getSectionForLetter(String letter) {
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (mSectionLetters[i].charValue() == letter.charAt(0)) {
                return mSectionIndices[i];
            }
        }
        return -1;
    }

    //初始化
    public void init() {
        // Starts every applicant as checked: each uid maps to true and is appended to listStr
        // after the clear. A list of n applicants therefore counts n until one is unchecked. The
        // new map drops any state left by an earlier instance.
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                isSelected.put(mData.get(i).getUid(), true);
                listStr.add(mData.get(i).getUid());
                selectedPositon.add(i);
            }
        }
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
    }

    //清除
    public void clearCollect() {
        // Unchecks all current uids and empties listStr. It neither calls notifyDataSetChanged nor
        // posts the count event, so the caller must refresh the rows and the count.
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                isSelected.put(mData.get(i).getUid(), false);
            }
        }
    }
}
