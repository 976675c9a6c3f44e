/*
 * Friend list with optional multi-selection, where grouping relies on the order of mList. A row
 * shows its letter heading only when its letter differs from the row above. Current members always
 * show as checked and cannot be toggled. Tapping any other row toggles its uid in mSelectedIds,
 * and every change refreshes the count on the host activity's selected_num view.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.entity.ContactLetterBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按首字母分组的好友选择列表: 每组第一行显示字母; 已在群里的成员(datas)显示为已选且不可改.
 * 选中的好友 id(不带 "renmai" 前缀)由 getSelectedMap 返回, 选中数显示在页面的 selected_num 按钮上.
 */
public class StickyListAdapter extends BaseAdapter {

    private static final String USER_PREFIX = "renmai";

    private Context mContext;
    private List<ContactLetterBean> mList;
    /**
     * Uids are taken from ChatGroupMemberEntity.getUid and compared directly with uidOf results,
     * so they match only in the same unprefixed form.
     */
    private final Set<String> mMemberIds = new HashSet<>();
    /**
     * An insertion-ordered list that getSelectedMap hands out as is, so callers see it change
     * live; contains and remove scan it linearly.
     */
    private final List<String> mSelectedIds = new ArrayList<>();
    private boolean mIsSelect;

    public StickyListAdapter(Context context, List<ContactLetterBean> list, List<ChatGroupMemberEntity> members, boolean isSelect) {
        mContext = context;
        mList = list;
        mIsSelect = isSelect;
        if (members != null) {
            for (ChatGroupMemberEntity member : members) {
                mMemberIds.add(member.getUid());
            }
        }
    }

    private String uidOf(ContactLetterBean bean) {
        String username = bean.getmUsername();
        // For example "renmai123" becomes "123", while a name without the prefix, or null, is
        // returned unchanged.
        return username != null && username.startsWith(USER_PREFIX) ? username.substring(USER_PREFIX.length()) : username;
    }

    /**
     * 预先选中的好友 id
     */
    public void setSelectedIds(ArrayList<String> ids) {
        // Replaces the selection rather than merging into it, then updates the count label
        // immediately.
        mSelectedIds.clear();
        if (ids != null) {
            mSelectedIds.addAll(ids);
        }
        showSelectedNum();
    }

    public List<String> getSelectedMap() {
        return mSelectedIds;
    }

    /**
     * 选中的好友(在全部好友中按顺序)
     */
    public List<ContactLetterBean> getSelectData() {
        List<ContactLetterBean> selected = new ArrayList<>();
        // The result follows mList order and holds only rows present in the list, so selected ids
        // missing from mList are dropped, and members are left out unless they were also selected.
        for (ContactLetterBean bean : mList) {
            if (mSelectedIds.contains(uidOf(bean))) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void updateListView(List<ContactLetterBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 字母 letter 第一次出现的位置, 没有时为 -1
     */
    public int getSectionForLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            // A linear scan from the top, so in a list sorted by letter the match is the row that
            // shows that letter's heading.
            if (letter.equals(mList.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_friend, parent, false);
        }
        final ContactLetterBean bean = mList.get(position);
        final String uid = uidOf(bean);
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
        // Compares with the previous row only, so the letters A, A, B give headings on rows 0 and
        // 2.
        boolean first = position == 0 || !TextUtils.equals(bean.getLetter(), mList.get(position - 1).getLetter());
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvLetter.setText(bean.getLetter());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(bean.getmCompany());
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        if (!TextUtils.isEmpty(bean.getmIcon())) {
            Picasso.with(mContext).load(bean.getmIcon()).placeholder(R.drawable.icon_empty).into(ivHead);
        } else {
            ivHead.setImageResource(R.drawable.icon_empty);
        }
        final CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
        cbSelect.setVisibility(mIsSelect ? View.VISIBLE : View.GONE);
        // Membership overrides selection state: a member row is checked and disabled whatever
        // mSelectedIds holds.
        final boolean isMember = mMemberIds.contains(uid);
        cbSelect.setChecked(isMember || mSelectedIds.contains(uid));
        cbSelect.setEnabled(!isMember);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsSelect || isMember) {
                    return;
                }
                if (mSelectedIds.contains(uid)) {
                    mSelectedIds.remove(uid);
                } else {
                    mSelectedIds.add(uid);
                }
                // Reads mSelectedIds again to set the checkbox, so the view and the selection stay
                // in step.
                cbSelect.setChecked(mSelectedIds.contains(uid));
                showSelectedNum();
            }
        });
        return convertView;
    }

    private void showSelectedNum() {
        // Has an effect only with an Activity context whose layout has a TextView with id
        // selected_num; otherwise the count is not shown.
        if (mContext instanceof Activity) {
            View view = ((Activity) mContext).findViewById(R.id.selected_num);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // For example, two selections read 确定(2), while with none the button reads 确定 and
                // is disabled.
                tv.setText(mSelectedIds.isEmpty() ? "确定" : "确定(" + mSelectedIds.size() + ")");
                tv.setEnabled(!mSelectedIds.isEmpty());
            }
        }
    }
}
