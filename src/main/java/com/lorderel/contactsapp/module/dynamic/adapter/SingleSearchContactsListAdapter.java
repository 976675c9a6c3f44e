/*
 * Renders mixed search results in one ListView: ordinary person rows and section header rows
 * marked by a sentinel uid. A person row shows the name and a position/company line, both
 * highlighted for the current term. It also has four optional hint lines (group, industry worked
 * in, industries followed, products followed), each shown only when one of the person's entries
 * contains the term. A label marks the signed-in user's row, matched against the stored current
 * uid. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：好友中查询到，动态联系人adapter
 */
public class SingleSearchContactsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendsSearchInfo> mFriendsSearchInfo = new ArrayList<>();
    /**
     * This is also the substring used to match list entries; since every string contains "", an
     * empty term makes every non-empty list show its hint line.
     */
    private String searchName = "";

    public SingleSearchContactsListAdapter(Context context, List<FriendsSearchInfo> friendsSearchInfo) {
        this.mContext = context;
        this.mFriendsSearchInfo = friendsSearchInfo;
    }

    public List<FriendsSearchInfo> getmFriendsSearchInfo() {
        return mFriendsSearchInfo;
    }

    /**
     * This only replaces the reference; callers need notifyDataSetChanged for the ListView to
     * rebind its rows.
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
        // Positions double as ids, so they are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendsSearchInfo savedData = mFriendsSearchInfo.get(position);
        ViewHolder viewHolder;

        // Child views are looked up once per inflated row and cached in the tag. Recycled rows
        // reuse the holder, which is why every branch below sets visibility explicitly instead of
        // relying on layout defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friends_single_search_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.txt_username = (TextView) convertView.findViewById(R.id.txt_username);
            viewHolder.msg_item_head_icon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            viewHolder.txt_company = (TextView) convertView.findViewById(R.id.txt_company);
            viewHolder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            viewHolder.tv_belong_industries = (TextView) convertView.findViewById(R.id.tv_belong_industries);
            viewHolder.tv_follow_industries = (TextView) convertView.findViewById(R.id.tv_follow_industries);
            viewHolder.tv_follow_products = (TextView) convertView.findViewById(R.id.tv_follow_products);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_myself = (TextView) convertView.findViewById(R.id.tv_myself);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The self label is set on every bind, header rows included, so a recycled row never keeps
        // the state of the previous one; each visibility change is also reported to VdsAgent next
        // to the setVisibility call.
        if (savedData.getUid().equals(PreferenceManager.getCurrentUID())) {
            viewHolder.tv_myself.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_myself, View.VISIBLE);
        } else {
            viewHolder.tv_myself.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_myself, View.GONE);
        }
        // uid "-1" / "-2" mark section header rows
        if ("-1".equals(savedData.getUid())) {
            // A header row hides the whole content block and shows only the title text, so none of
            // the person fields below are bound for it.
            viewHolder.ll_content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.ll_content, View.GONE);
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_title, View.VISIBLE);
            viewHolder.tv_title.setText("好友");
        } else if ("-2".equals(savedData.getUid())) {
            viewHolder.ll_content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.ll_content, View.GONE);
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_title, View.VISIBLE);
            viewHolder.tv_title.setText("所有人");
        } else {
            // Person rows undo any header state a recycled view might carry before their fields
            // are bound.
            viewHolder.ll_content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.ll_content, View.VISIBLE);
            viewHolder.tv_title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tv_title, View.GONE);

            if (savedData != null) {
                String userName = savedData.getRealname();
                if (!"".equals(searchName)) {
                    SpannableStringBuilder style = DynamicCommonUtils.highLight(userName, searchName, mContext);
                    viewHolder.txt_username.setText(style);
                } else {
                    viewHolder.txt_username.setText(userName);
                }
            }
            // The hint starts hidden and the first matching group reveals it; later matches
            // overwrite the text, so the last match wins. Example: groups ["sales", "design"] with
            // term "s" both match, and the line ends with "design".
            if (savedData.my_groups != null && savedData.my_groups.size() > 0) {
                viewHolder.tv_group.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_group, View.GONE);
                for (String mygroup : savedData.my_groups) {
                    if (mygroup.contains(searchName)) {
                        viewHolder.tv_group.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.tv_group, View.VISIBLE);
                        SpannableStringBuilder style = DynamicCommonUtils.highLight("TA所在圈子有" + mygroup,
                                searchName, mContext);
                        viewHolder.tv_group.setText(style);
                    }
                }
            } else {
                viewHolder.tv_group.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_group, View.GONE);
            }
            // Same hide-then-reveal pattern, applied to the industries the person belongs to; a
            // null or empty list keeps the line hidden.
            if (savedData.belong_industries != null && savedData.belong_industries.size() > 0) {
                viewHolder.tv_belong_industries.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_belong_industries, View.GONE);
                for (String belong_industries : savedData.belong_industries) {
                    if (belong_industries.contains(searchName)) {
                        viewHolder.tv_belong_industries.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.tv_belong_industries, View.VISIBLE);
                        SpannableStringBuilder style = DynamicCommonUtils.highLight("TA所在的行业有" + belong_industries,
                                searchName, mContext);
                        viewHolder.tv_belong_industries.setText(style);
                    }
                }
            } else {
                viewHolder.tv_belong_industries.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_belong_industries, View.GONE);
            }
            // Same pattern for the industries the person follows.
            if (savedData.follow_industries != null && savedData.follow_industries.size() > 0) {
                viewHolder.tv_follow_industries.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_follow_industries, View.GONE);
                for (String follow_industries : savedData.follow_industries) {
                    if (follow_industries.contains(searchName)) {
                        viewHolder.tv_follow_industries.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.tv_follow_industries, View.VISIBLE);
                        SpannableStringBuilder style = DynamicCommonUtils.highLight("TA关注的行业有" + follow_industries,
                                searchName, mContext);
                        viewHolder.tv_follow_industries.setText(style);
                    }
                }
            } else {
                viewHolder.tv_follow_industries.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_follow_industries, View.GONE);
            }
            // Same pattern for the products the person follows.
            if (savedData.follow_products != null && savedData.follow_products.size() > 0) {
                viewHolder.tv_follow_products.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_follow_products, View.GONE);
                for (String follow_products : savedData.follow_products) {
                    if (follow_products.contains(searchName)) {
                        viewHolder.tv_follow_products.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.tv_follow_products, View.VISIBLE);
                        SpannableStringBuilder style = DynamicCommonUtils.highLight("TA关注的产品有" + follow_products,
                                searchName, mContext);
                        viewHolder.tv_follow_products.setText(style);
                    }
                }
            } else {
                viewHolder.tv_follow_products.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_follow_products, View.GONE);
            }
            String position2 = savedData.getPosition();
            String company1 = savedData.getCompany();
            // Unlike the name, this line always goes through highLight, even with an empty term.
            // Position "Engineer" and company "Acme" give "Engineer | Acme"; an empty position
            // gives just "Acme".
            if (company1.length() > 0 && position2.length() > 0) {
                SpannableStringBuilder style = DynamicCommonUtils.highLight(position2 + " | " + company1,
                        searchName, mContext);
                viewHolder.txt_company.setText(style);
            } else {
                SpannableStringBuilder style = DynamicCommonUtils.highLight(position2 + company1, searchName, mContext);
                viewHolder.txt_company.setText(style);
            }
            String avatar = savedData.getAvatar();
            // A non-empty avatar is first turned into a sized image path; an empty or null avatar
            // is passed through unchanged, so GlideUtil is still called for every person row.
            if (avatar != null && avatar.length() > 0) {
                String path = ImageUtils.getImagePath(avatar, 135, 135, 2);
                GlideUtil.setImageCircleHeadUrl(mContext, path, viewHolder.msg_item_head_icon);
            } else {
                GlideUtil.setImageCircleHeadUrl(mContext, avatar, viewHolder.msg_item_head_icon);
            }
        }
        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row, including the header title and the
     * content block it toggles against.
     */
    private class ViewHolder {
        TextView txt_username;
        ImageView msg_item_head_icon;
        TextView txt_company;
        TextView tv_group;
        TextView tv_belong_industries;
        TextView tv_follow_industries;
        TextView tv_follow_products;
        TextView tv_myself;
        TextView tv_title;
        LinearLayout ll_content;
    }
}
