/*
 * Backs a letter-indexed contact picker list with sticky headers, where each row carries a
 * checkbox for choosing contacts. The constructor and updateListView store the contact list and
 * derive section start positions and letters from each contact's first letter. getView,
 * getHeaderView, getHeaderId and the SectionIndexer methods all read those two arrays. init builds
 * the shared isSelected map and listStr from selectedIds. Checkbox clicks then toggle both and
 * post the current selection count on the event bus, while rows whose uid is in selectedIds are
 * drawn checked and disabled.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.ContactsUtils;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.app.utils.StringUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.tools.GlideRoundTransform;
import com.lorderel.contactsapp.tools.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceContactsAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<FriendInfo> mData;
    /**
     * Checked state keyed by hx id. Because the field is static, one map is shared by every
     * instance, and each init() call replaces it rather than clearing it.
     */
    public static HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
    private boolean mIsSelectMode;
    /**
     * Display name of the contact most recently checked; unchecking a row does not reset it.
     */
    public String uName;
    /**
     * Start position in mData of each run of equal first letters, in ascending order. It stays
     * empty when there is no data, so the section methods return without touching mData.
     */
    private int[] mSectionIndices = new int[0];
    private Character[] mSectionLetters = new Character[0];
    /**
     * Hx ids currently checked, including the preselected ones that init adds; its size is the
     * count posted after each click.
     */
    public ArrayList<String> listStr = new ArrayList<String>();
    public ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Positions in mData of contacts preselected through selectedIds. getView disables rows whose
     * uid is in selectedIds.
     */
    List<Integer> selectedPositon = new ArrayList<Integer>();

    /**
     * init runs after mData and selectedIds are set because it reads both. The section arrays are
     * rebuilt only for a non-empty list; otherwise the empty defaults stay.
     */
    public ChoiceContactsAdapter(Context context, List<FriendInfo> list, ArrayList<String> ids) {
        mContext = context;
        mData = list;
        this.selectedIds = ids;
        init();
        mInflater = LayoutInflater.from(context);
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
    }

    // Positions where the first letter changes, i.e. where each section starts
    private int[] getSectionIndices() {
        // Assumes mData is grouped by first letter and that every first_letter is non-empty.
        // Example: letters A, A, B, C, C give [0, 2, 3]. A letter that reappears after a different
        // one starts a new section again.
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
     * Reads the letter at each section start, so it must run after getSectionIndices has refreshed
     * mSectionIndices; with [0, 2, 3] above it gives A, B, C.
     */
    private Character[] getSectionLetters() {
        Character[] letters = new Character[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mData.get(mSectionIndices[i]).getFirst_letter().charAt(0);
        }
        return letters;
    }

    /**
     * Replaces the data and section arrays but does not call init, so isSelected and listStr keep
     * their old entries.
     */
    public void updateListView(List<FriendInfo> list) {
        mData = list;
        if (mData != null && mData.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        } else {
            mSectionIndices = new int[0];
            mSectionLetters = new Character[0];
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilding through init discards any checks made by clicking and keeps only the contacts
     * found in the new list.
     */
    public void updateSelected(ArrayList<String> selected) {
        this.selectedIds = selected;
        init();
        notifyDataSetChanged();
    }

    @Override
    public int
    getCount() {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_contacts, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.alpha_line = (View) convertView.findViewById(R.id.alpha_line);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FriendInfo msg = mData.get(position);
        if (msg != null) {
            // Contacts that were already selected beforehand are shown as fixed and cannot be toggled
            if(selectedIds != null && selectedIds.contains(msg.getFriend_uid())){
                holder.item_cb.setEnabled(false);
                Drawable leftDrawable =  mContext.getResources().getDrawable(R.mipmap.icon_checkbox_al_selected);
                holder.item_cb.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                holder.item_cb.setCompoundDrawablePadding(4);
            }else {
                // Both branches set the enabled state and the drawable because a recycled
                // convertView may carry another row's state.
                holder.item_cb.setEnabled(true);
                Drawable leftDrawable =  mContext.getResources().getDrawable(R.drawable.checkbox_contacts_selector);
                holder.item_cb.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                holder.item_cb.setCompoundDrawablePadding(4);
            }

            // An hx id with no key, for data that came after the last init(), counts as not
            // selected.
            if (isSelected.size() > 0)
                holder.item_cb.setChecked(Boolean.TRUE.equals(isSelected.get(StringUtils.getHxId(String.valueOf(msg.getFriend_uid())))));
            // The listener is replaced on every bind, and msg is final, so a click acts on this
            // row's contact. A check adds the hx id to listStr and sets it true; an uncheck
            // removes one occurrence and sets it false.
            holder.item_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Boolean.TRUE.equals(isSelected.get(StringUtils.getHxId(String.valueOf(msg.getFriend_uid()))))) {
                        listStr.remove(StringUtils.getHxId(String.valueOf(msg.getFriend_uid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(msg.getFriend_uid())), false);
                    } else {
                        listStr.add(StringUtils.getHxId(String.valueOf(msg.getFriend_uid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(msg.getFriend_uid())), true);
                        uName = StringUtils.getRemarkString(msg.getRemark(), msg.getRealname());
                    }

                    // Posts listStr.size() after every click; for example, two preselected
                    // contacts plus one new check post 3.
                    EventBusManager.getInstance().post(
                            new EventCenter("event_choice_contacts_count", listStr.size()));
                }
            });

            holder.username.setText(StringUtils.getRemarkString(msg.getRemark(), msg.getRealname()));
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(),msg.getCompany()));

            // A null supply type is passed as 0.
            ContactsUtils.setSypplyType(mContext, holder.type, msg.getSupply_type() == null ? 0 : msg.getSupply_type());
            if ("1".equals(msg.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }
            String avatorurl = msg.getAvatar();
            // Only a non-empty url is rewritten by ImageUtils.getImagePath for a 135x135 size. A
            // null or empty value goes to GlideUtils unchanged, with the default avatar given for
            // both drawable arguments.
            if (avatorurl != null && avatorurl.length() > 0) {
                String path = ImageUtils.getImagePath(avatorurl, 135, 135, 2);
                GlideUtils.loadImage(mContext, holder.avator, path, new GlideRoundTransform(mContext,4), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
            } else {
                GlideUtils.loadImage(mContext, holder.avator, avatorurl, new GlideRoundTransform(mContext,4), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
            }

            // The in-row letter bar shows only on a section's first row. With indices [0, 3, 7],
            // position 3 is in section 1, whose start is 3, so the bar shows; position 4 maps to
            // start 3 and hides it.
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

    private static class ViewHolder {
        TextView alpha;
        ImageView avator;
        TextView username;
        TextView type;
        TextView company;
        ImageView user_type;
        CheckBox item_cb;
        View alpha_line;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public
    int getPositionForSection(int section) {
        // Empty data maps any section to 0. An out-of-range section is clamped, so with [0, 3, 7]
        // section 5 returns 7 and section -1 returns 0.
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
        // Finds the first start greater than position and returns the section before it. With [0,
        // 3, 7], position 5 stops at i = 2 and returns 1; position 9 passes all starts and returns
        // 2. With no sections it returns -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        FriendInfo msg = mData.get(position);
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_contacts_header, parent, false);
            // setAlpha exists only from API 11, hence the version check; the header is drawn at
            // 85% opacity.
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
        // The first letter's char code is the id, so all rows starting with 'A' share id 65 and
        // one sticky header.
        char firstLetter = mData.get(position).getFirst_letter().charAt(0);
        return firstLetter;
    }

    /**
     * Returns the list position where the given letter's section starts, or -1 if no section has
     * that letter; letter must be non-empty.
     */
    public int getSectionForLetter(String letter) {
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (mSectionLetters[i] == letter.charAt(0)) {
                return mSectionIndices[i];
            }
        }

        return -1;
    }


    // Rebuilds the selection state from selectedIds
    public void init() {

        // A new map is assigned to the static field, and listStr and selectedPositon are emptied,
        // so every call starts from no selection.
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        selectedPositon.clear();
        if(mData != null){

            if(selectedIds!=null && selectedIds.size()>0 ){
                for (int i = 0; i < mData.size(); i++) {
                    isSelected.put(StringUtils.getHxId(String.valueOf(mData.get(i).getFriend_uid())), false);
                }
                // Each contact is compared with every id in selectedIds. An id listed twice adds
                // the contact to listStr and selectedPositon twice.
                for (int i = 0; i < mData.size(); i++) {
                    for(String uid :selectedIds){
                        if(mData.get(i).getFriend_uid().equals(uid)){
                            isSelected.put(StringUtils.getHxId(String.valueOf(mData.get(i).getFriend_uid())), true);
                            listStr.add(StringUtils.getHxId(String.valueOf(mData.get(i).getFriend_uid())));
                            selectedPositon.add(i);
                        }
                    }
                }
            }else{
                for (int i = 0; i < mData.size(); i++) {
                    isSelected.put(StringUtils.getHxId(String.valueOf(mData.get(i).getFriend_uid())), false);
                }
            }
        }
        // Logs the preselected positions as JSON at error level.
        LogUtil.e("init", GsonUtils.toJson(selectedPositon));
    }

    class HeaderViewHolder {
        TextView text;
    }
}
