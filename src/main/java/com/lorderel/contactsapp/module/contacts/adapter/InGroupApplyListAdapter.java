/*
 * Backs a checkbox list of group join applicants, with rows grouped under sticky first-letter
 * headers. init and updateListView scan the list once. They record where each run of equal first
 * characters starts (mSectionIndices) and that character (mSectionLetters). The header and
 * SectionIndexer methods read only those arrays, so the list must arrive grouped by letter for
 * each letter to form a single section. Selection is held in two structures kept in step: the
 * static uid-to-boolean map isSelected and the ordered uid list listStr. init selects every row,
 * clearCollect deselects all, updateSelected applies a given id set, and each checkbox click flips
 * one uid and posts the new selected count on EventBus.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.adapter.StickyListHeadersAdapter;
import com.lorderel.contactsapp.protocol.model.GroupApplyListInfo;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InGroupApplyListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private Context mContext;
    private LayoutInflater mInflater;
    List<GroupApplyListInfo> mDatas;
    /**
     * Static, so one map is shared by every instance of this class; init, clearCollect and
     * updateSelected replace it with a new map rather than clearing it. getView unboxes the value
     * for each bound uid, so every displayed uid needs an entry here.
     */
    public static HashMap<String, Boolean> isSelected = new HashMap<>();
    /**
     * Selected uids in the order they became selected; its size is the count posted to EventBus,
     * and it always holds exactly the uids mapped to true in isSelected.
     */
    public ArrayList<String> listStr = new ArrayList<>();
    /**
     * Keeps the list last passed to updateSelected; the reference is stored, so it is the caller's
     * own list object.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    List<Integer> selectedPositon = new ArrayList<>();

    /**
     * Start position of each letter section in mDatas; null until a non-empty list has been
     * scanned.
     */
    private int[] mSectionIndices;
    /**
     * Letter of each section, parallel to mSectionIndices and returned as is by getSections.
     */
    private Character[] mSectionLetters;

    /**
     * init runs at once, so every row starts out selected and sections are built from datas.
     */
    public InGroupApplyListAdapter(Context mContext, List<GroupApplyListInfo> datas) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    /**
     * The header text is the first_letter of the item at position; the inflated header is recycled
     * through the HeaderViewHolder kept in its tag.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        LogUtil.e("getHeaderView");
        HeaderViewHolder holder;
        GroupApplyListInfo mContent = mDatas.get(position);
        if (convertView == null) {
            holder = new HeaderViewHolder();

            convertView = mInflater.inflate(R.layout.layout_item_contacts_header, parent, false);

            // make the header slightly transparent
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

    /**
     * A new click listener is set on every bind so that it acts on the item now at this position,
     * not on the one a recycled view showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.row_recomm_msg, null);

            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.sale = (TextView) convertView.findViewById(R.id.txt_sale);
            holder.purchase = (TextView) convertView.findViewById(R.id.txt_purchase);
            holder.layout_supply = (LinearLayout) convertView.findViewById(R.id.layout_supply);
            holder.layout_buy = (LinearLayout) convertView.findViewById(R.id.layout_buy);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupApplyListInfo msg = getItem(position);
        if (msg != null) {
            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            setSypplyType(holder.type, msg.getSupply_type());

            //卖
            String sellInfos = msg.getSell_info();
            //买
            String buyInfos = msg.getBuy_info();

            // Only a card_verify equal to the string "1" shows the user_type badge; any other
            // value, null included, hides it.
            if ("1".equals(msg.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }

            holder.item_cb.setChecked(isSelected.get(msg.getUid()));//根据isSelected来设置checkbox的选中状况
            holder.item_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Toggle: an unselected uid is appended to listStr and set true, a selected
                    // one is removed from listStr and set false, keeping both structures in step.
                    if (!isSelected.get(msg.getUid())) {
                        listStr.add(msg.getUid());
                        isSelected.put(msg.getUid(), true);

                    } else {
                        listStr.remove(msg.getUid());
                        isSelected.put(msg.getUid(), false);
                    }
                    //选择情况一变,就通过EventBus发出当前选中数量
                    EventBus.getDefault().post(new EventCenter<>("event_apply_count", listStr.size()));
                }
            });
            String avatar = msg.getAvatar();
            // A null or empty URL loads the bundled default avatar; otherwise the URL is loaded
            // with that same image as placeholder and as error fallback.
            if (avatar != null && avatar.length() > 0) {
                Picasso.with(mContext).load(avatar).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerInside().into(holder.avator);
            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerInside().into(holder.avator);
            }
        }
        return convertView;

    }

    /**
     * 初始化供应类型
     *
     * @param typeView 供应类型对应的TextView
     * @param type     类型
     */
    private void setSypplyType(TextView typeView, int type) {
        // A type outside 1 to 8 clears the view's text and color.
        switch (type) {
            // Types 1 to 8 each use the matching supply_type color and string resources.
            case 1:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_1));
                typeView.setText(R.string.supply_type_1);
                break;
            case 2:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_2));
                typeView.setText(R.string.supply_type_2);
                break;
            case 3:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_3));
                typeView.setText(R.string.supply_type_3);
                break;
            case 4:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_4));
                typeView.setText(R.string.supply_type_4);
                break;
            case 5:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_5));
                typeView.setText(R.string.supply_type_5);
                break;
            case 6:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_6));
                typeView.setText(R.string.supply_type_6);
                break;
            case 7:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_7));
                typeView.setText(R.string.supply_type_7);
                break;
            case 8:
                typeView.setBackgroundColor(mContext.getResources().getColor(R.color.supply_type_8));
                typeView.setText(R.string.supply_type_8);
                break;
            default:
                typeView.setBackgroundColor(Color.TRANSPARENT);
                typeView.setText("");
                break;
        }
    }

    /**
     * Unlike updateListView, this also runs init, so every row becomes selected again before the
     * refresh.
     */
    public void setRecommList(List<GroupApplyListInfo> list) {
        mDatas = list;
        init();
        notifyDataSetChanged();
    }

    public void deleteRecomm(int index) {
        String uid = mDatas.get(index).getUid();
        mDatas.remove(index);
        isSelected.remove(uid);
        // uid is a String, so remove(Object) runs and drops the first equal entry rather than an
        // index.
        listStr.remove(uid);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds selection with every uid selected in list order; sections are recomputed only for a
     * non-empty list, so a null or empty list leaves the earlier section arrays as they were.
     */
    public void init() {
        isSelected = new HashMap();
        listStr.clear();
        // 初始化数据
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(mDatas.get(i).getUid(), true);
                listStr.add(mDatas.get(i).getUid());
            }
        }

        if (mDatas != null && mDatas.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
    }

    /**
     * Maps each current uid to false in a new map and empties listStr; it does not refresh the
     * view, which updateSelected does afterwards.
     */
    public void clearCollect() {
        isSelected = new HashMap();
        listStr.clear();
        // 初始化数据
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(mDatas.get(i).getUid(), false);
            }
        }
    }

    /**
     * 返回每个分组首字母第一次出现的位置
     *
     * @return 分组起始位置数组
     */
    private int[] getSectionIndices() {
        // Needs a non-empty mDatas and a non-empty first_letter on each item, as charAt(0) is read
        // from every one. A section starts wherever the first character differs from the previous
        // row's: first letters A,A,B,C,C give [0,2,3].
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        char lastFirstChar = mDatas.get(0).getFirst_letter().charAt(0);
        sectionIndices.add(0);
        for (int i = 1; i < mDatas.size(); i++) {
            if (mDatas.get(i).getFirst_letter().charAt(0) != lastFirstChar) {
                lastFirstChar = mDatas.get(i).getFirst_letter().charAt(0);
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
     * 填充mSectionLetters字符数组
     *
     * @return 字符数组
     */
    private Character[] getSectionLetters() {
        // Reads the letter at each section start, so mSectionIndices must already be set, which is
        // why init and updateListView call getSectionIndices first.
        Character[] letters = new Character[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mDatas.get(mSectionIndices[i]).getFirst_letter().charAt(0);
        }
        return letters;
    }

    /**
     * Swaps the data and rebuilds sections but leaves isSelected and listStr untouched.
     */
    public void updateListView(List<GroupApplyListInfo> list) {
        mDatas = list;
        if (mDatas != null && mDatas.size() > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
        }
        notifyDataSetChanged();
    }

    /**
     * listId is stored, and only the items whose uid it holds are marked selected; listStr is
     * rebuilt to match, in list order.
     */
    public void updateSelected(ArrayList<String> listId) {
        selectedIds = listId;
        // clearCollect maps only current uids to false, so ids in listId that match no row are
        // never added to listStr.
        clearCollect();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (listId.contains(mDatas.get(i).getUid())) {
                    isSelected.put(mDatas.get(i).getUid(), true);
                    listStr.add(mDatas.get(i).getUid());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }

    }

    @Override
    public GroupApplyListInfo getItem(int position) {
        if (mDatas == null) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    // 根据分组索引获取该分组第一次出现的位置
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped: with starts [0,2,3], section 5 becomes 2 and returns
        // 3, and section -1 becomes 0 and returns 0.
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
    // 根据ListView的当前位置获取所属分组的索引
    public int getSectionForPosition(int position) {
        // Finds the last start not beyond position: with starts [0,2,3], position 1 stops at i=1
        // (1<2) and returns 0, while position 4 passes every start and returns 2.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    /**
     * The first character's code is the id, so adjacent rows with the same first letter get the
     * same header id.
     */
    @Override
    public long getHeaderId(int position) {
        // return the first letter as ID because this is what
        // headers are based upon
        return mDatas.get(position).getFirst_letter().charAt(0);
    }

    /**
     * Returns the list position where the section for str's first character starts, not the
     * section index, or -1 when no sections exist or none matches; str must be non-empty.
     */
    public int getSectionForLetter(String str) {
        if (mSectionIndices == null) {
            return -1;
        }
        for (int i = 0; i < mSectionIndices.length; i++) {
            // The Character is unboxed for this comparison, so letter values are compared, not
            // object references.
            if (mSectionLetters[i] == str.charAt(0)) {
                return mSectionIndices[i];
            }
        }
        return -1;
    }

    class HeaderViewHolder {
        TextView text;
    }

    private static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView username;
        TextView type;    //type:供应类型
        CheckBox item_cb;
        TextView company;
        TextView sale;
        TextView purchase;
        LinearLayout layout_supply;
        LinearLayout layout_buy;
    }
}
