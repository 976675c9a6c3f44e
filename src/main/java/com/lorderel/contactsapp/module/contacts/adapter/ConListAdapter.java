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
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends by letter: name (or remark), company and position, supply type and avatar. The letter of a section shows on its first row; the data must be sorted by first_letter.
 */
public class ConListAdapter extends BaseAdapter implements SectionIndexer {

    protected Context mContext;
    protected List<FriendInfo> mData;
    private int[] mSectionIndices = new int[0];
    private Character[] mSectionLetters = new Character[0];
    protected LayoutInflater mInflater;

    public ConListAdapter(Context context, List<FriendInfo> list, boolean isSelectMode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        updateSections(list);
    }

    private void updateSections(List<FriendInfo> list) {
        mData = list;
        ArrayList<Integer> indices = new ArrayList<>();
        ArrayList<Character> letters = new ArrayList<>();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                char letter = letterOf(i);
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
        String letter = mData.get(position).getFirst_letter();
        return letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
    }

    /*刷新数据并重新计算分组索引*/
    public void updateListView(List<FriendInfo> list) {
        updateSections(list);
        notifyDataSetChanged();
    }

    public List<FriendInfo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FriendInfo getItem(int position) {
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
        FriendInfo info = getItem(position);
        holder.username.setText(StringUtils.getRemarkString(info.getRemark(), info.getRealname()));
        holder.company.setText(StringUtils.getCompanyString(info.getPosition(), info.getCompany()));
        ContactsUtils.setSypplyType(mContext, holder.type, info.getSupply_type() == null ? 0 : info.getSupply_type());
        holder.user_type.setVisibility("1".equals(info.getCard_verify()) ? View.VISIBLE : View.GONE);
        GlideUtil.setImageCircleHeadUrl(mContext, info.getAvatar(), holder.avator);
        holder.alpha.setText(info.getFirst_letter());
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
        if (mSectionIndices.length == 0) {
            return 0;
        }
        section = Math.max(0, Math.min(section, mSectionIndices.length - 1));
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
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
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (mSectionLetters[i] == firstLetter.charAt(0)) {
                return mSectionIndices[i];
            }
        }
        return -1;
    }

    protected static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView alpha;
        View alpha_line;
        TextView username, type, company;
    }
}
