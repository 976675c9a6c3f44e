/*
 * Base adapter for alphabetical people lists. Subclasses supply the fields of one item, and this
 * class draws each row and implements SectionIndexer. updateSections walks the list once and
 * starts a section wherever the first character changes, so a section is a run of equal letters,
 * and a letter that appears in two separate runs becomes two sections. getView shows the letter
 * header only on the first row of a run. updateListView swaps the data and recomputes the sections
 * before notifying, so the section arrays always match the list being drawn.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * People by letter: name, company and position, supply type, verification and avatar. The letter
 * of a section shows on its first row; the data must be sorted by first letter.
 */
public abstract class LetterListAdapter<T> extends BaseAdapter implements SectionIndexer {

    protected Context mContext;
    protected List<T> mData;
    /**
     * This array and mSectionLetters run in parallel: entry i holds the first position of section
     * i and its letter. Both start empty, so lookups made before any data arrives return defaults.
     */
    private int[] mSectionIndices = new int[0];
    private Character[] mSectionLetters = new Character[0];
    protected LayoutInflater mInflater;

    public LetterListAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        updateSections(list);
    }

    private void updateSections(List<T> list) {
        // A null list becomes an empty one, so getCount and the section lookups see zero rows.
        mData = list == null ? new ArrayList<>() : list;
        ArrayList<Integer> indices = new ArrayList<>();
        ArrayList<Character> letters = new ArrayList<>();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                char letter = letterOf(i);
                // Example: the letters A, A, B, B, B, D give indices [0, 2, 5] and letters [A, B,
                // D]. The Character from the list is unboxed, so the comparison is by value.
                if (letters.isEmpty() || letters.get(letters.size() - 1) != letter) {
                    indices.add(i);
                    letters.add(letter);
                }
            }
        }
        mSectionIndices = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            mSectionIndices[i] = indices.get(i);
        }
        mSectionLetters = letters.toArray(new Character[0]);
    }

    private char letterOf(int position) {
        String letter = firstLetterOf(mData.get(position));
        // A null or empty first letter counts as '#'. Only the first character decides the
        // section.
        return letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
    }

    /*刷新数据并重新计算分组索引*/
    public void updateListView(List<T> list) {
        updateSections(list);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_contact_myfriend, null);
        }
        // The holder is cached in the view's tag and built whenever it is missing, so a row view
        // inflated elsewhere, for example by a subclass, also gets one.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.alpha_line = convertView.findViewById(R.id.alpha_line);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            convertView.setTag(holder);
        }
        T info = getItem(position);
        holder.username.setText(nameOf(info));
        holder.company.setText(companyOf(info));
        Integer supplyType = supplyTypeOf(info);
        // A null supply type is shown as type 0.
        ContactsUtils.setSypplyType(mContext, holder.type, supplyType == null ? 0 : supplyType);
        // The verification badge shows only when the card verify value is exactly "1"; null or any
        // other value hides it.
        holder.user_type.setVisibility("1".equals(cardVerifyOf(info)) ? View.VISIBLE : View.GONE);
        GlideUtil.setImageCircleHeadUrl(mContext, avatarOf(info), holder.avator);
        holder.alpha.setText(firstLetterOf(info));
        // Example with indices [0, 2, 5]: position 3 is in section 1, whose first row is 2, so its
        // header is hidden, while position 2 shows it. Both header views are set on every bind
        // because a recycled row may still show them.
        int visibility = position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE;
        holder.alpha.setVisibility(visibility);
        holder.alpha_line.setVisibility(visibility);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections every section maps to position 0.
        if (mSectionIndices.length == 0) {
            return 0;
        }
        // A section out of range is clamped. Example: section 7 with three sections returns 5, the
        // first row of the last section, and -1 returns 0.
        section = Math.max(0, Math.min(section, mSectionIndices.length - 1));
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section just before the first one that starts after the position. Example
        // with [0, 2, 5]: position 4 stops at i = 2 and returns 1. Positions at or past the last
        // start fall to the last section, and an empty list gives -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    /**
     * The position of the first row under this letter, -1 when no row has it.
     */
    public int getSectionForLetter(String firstLetter) {
        // Only the first character of firstLetter is compared, so it must be non-null and
        // non-empty. For a letter that appears in two runs, the first run is found.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (mSectionLetters[i] == firstLetter.charAt(0)) {
                return mSectionIndices[i];
            }
        }
        return -1;
    }

    /**
     * Null or empty puts the item in the '#' section (see letterOf), though the header then shows
     * the raw value.
     */
    protected abstract String firstLetterOf(T item);

    /**
     * The remark when there is one, else the real name.
     */
    protected abstract String nameOf(T item);

    /**
     * The position and company together.
     */
    protected abstract String companyOf(T item);

    /**
     * May return null, which is drawn as type 0.
     */
    protected abstract Integer supplyTypeOf(T item);

    /**
     * Only the value "1" shows the verification badge.
     */
    protected abstract String cardVerifyOf(T item);

    /**
     * Passed to GlideUtil as the head image address for a circular avatar.
     */
    protected abstract String avatarOf(T item);

    protected static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView alpha;
        View alpha_line;
        TextView username, type, company;
    }
}
