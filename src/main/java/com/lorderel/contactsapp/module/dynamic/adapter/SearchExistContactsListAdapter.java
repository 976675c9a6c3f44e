/*
 * Binds a list of FriendsSearchInfo search results to rows that show a name, a position/company
 * line and an avatar. The list comes in through the constructor or the setter, and the search term
 * through setSearchName. getView reads both each time it binds a row, highlighting the term inside
 * the name when the term is non-empty. Rows are recycled through a ViewHolder kept in the view's
 * tag, and Picasso loads the avatars with a default drawable.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：好友中查询到，动态联系人adapter
 */
public class SearchExistContactsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves the
     * field null; getCount reports zero for that case.
     */
    private List<FriendsSearchInfo> mFriendsSearchInfo = new ArrayList<>();
    /**
     * An empty string means no highlighting: getView compares against "" to pick plain text over a
     * highlighted span.
     */
    private String searchName = "";
    public SearchExistContactsListAdapter(Context context, List<FriendsSearchInfo> friendsSearchInfo) {
        this.mContext = context;
        this.mFriendsSearchInfo = friendsSearchInfo;
    }

    public List<FriendsSearchInfo> getmFriendsSearchInfo() {
        return mFriendsSearchInfo;
    }

    /**
     * This only swaps the reference and the adapter does not notify itself, so callers call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setmFriendsSearchInfo(List<FriendsSearchInfo> mFriendsSearchInfo) {
        this.mFriendsSearchInfo = mFriendsSearchInfo;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public int getCount() {
        if (mFriendsSearchInfo == null) {
            return 0;
        }
        return mFriendsSearchInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mFriendsSearchInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendsSearchInfo savedData = mFriendsSearchInfo.get(position);
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its child views are cached in a ViewHolder stored as the tag; recycled rows fetch
        // the holder back instead of searching the layout again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friends_exist_search_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.txt_username = (TextView) convertView.findViewById(R.id.txt_username);
            viewHolder.msg_item_head_icon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            viewHolder.txt_company = (TextView) convertView.findViewById(R.id.txt_company);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (savedData != null) {
            String userName = savedData.getRealname();
            if(!"".equals(searchName)) {
                SpannableStringBuilder style = DynamicCommonUtils.highLight(userName, searchName, mContext);
                viewHolder.txt_username.setText(style);
            }else {
                viewHolder.txt_username.setText(userName);
            }

        }
        String position2 = savedData.getPosition();
        String company1 = savedData.getCompany();
        // Both parts present gives e.g. "Engineer | Acme"; otherwise the two are joined directly,
        // so only the non-empty one shows, or nothing when both are empty.
        if (company1.length() > 0 && position2.length() > 0) {
            viewHolder.txt_company.setText(position2 + " | " + company1);
        } else {
            viewHolder.txt_company.setText(position2 + company1);
        }
        String avatar = savedData.getAvatar();
        // A request is issued on every bind, even for rows without an avatar, so a recycled
        // ImageView is pointed at this row's image rather than keeping the previous one.
        if (avatar != null && avatar.length() > 0) {
            String path = ImageUtils.getImagePath(avatar, 135, 135, 2);
            Picasso.with(mContext).load(path).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerInside().into(viewHolder.msg_item_head_icon);
        } else {
            Picasso.with(mContext).load(R.drawable.ease_default_avatar).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerInside().into(viewHolder.msg_item_head_icon);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView txt_username;
        ImageView msg_item_head_icon;
        TextView txt_company;
    }
}
