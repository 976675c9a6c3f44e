/*
 * Backs an expandable list of provinces and their cities. Group rows come from TreeNode.parent
 * cast to RegionsInfo.DataEntity, and child rows from the entries of childs cast to
 * RegionsInfo.Regions, so nodes holding other types fail with a ClassCastException. Each row is a
 * plain TextView built by textView, with child rows indented further than group rows. A province
 * is highlighted when its name equals selectProvince, while a city is compared through getCity
 * with selectCity, not through the name it shows. updateTreeNode replaces the node list and
 * redraws, and getTreeNode returns that same list.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.protocol.model.RegionsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces with their cities, for the region picker. The selected province and city are shown
 * in blue.
 */
public class TreeViewAdapter extends BaseExpandableListAdapter {

    /**
     * One province (parent, a RegionsInfo.DataEntity) with its cities (childs, RegionsInfo.Regions).
     */
    public static class TreeNode {
        /**
         * Holds a RegionsInfo.DataEntity; getGroup casts it.
         */
        public Object parent;
        /**
         * Each entry holds a RegionsInfo.Regions; getChild casts it.
         */
        public List<Object> childs = new ArrayList<>();
    }

    private final Context mContext;
    /**
     * Row height in dp, converted to pixels when a row is created.
     */
    private final int itemHeight;
    private final String selectProvince;
    private final String selectCity;
    /**
     * Replaced as a whole by updateTreeNode; passing null there makes the count methods throw.
     */
    private List<TreeNode> treeNodes = new ArrayList<>();

    public TreeViewAdapter(Context context, int itemHeight, String selectProvince, String selectCity) {
        this.mContext = context;
        this.itemHeight = itemHeight;
        this.selectProvince = selectProvince;
        this.selectCity = selectCity;
    }

    public List<TreeNode> getTreeNode() {
        return treeNodes;
    }

    public void updateTreeNode(List<TreeNode> nodes) {
        treeNodes = nodes;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return treeNodes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return treeNodes.get(groupPosition).childs.size();
    }

    @Override
    public RegionsInfo.DataEntity getGroup(int groupPosition) {
        return (RegionsInfo.DataEntity) treeNodes.get(groupPosition).parent;
    }

    @Override
    public RegionsInfo.Regions getChild(int groupPosition, int childPosition) {
        return (RegionsInfo.Regions) treeNodes.get(groupPosition).childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group; hasStableIds returns false, so they are not
        // treated as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Any TextView passed in is reused as it is, keeping the padding it was built with; only new
     * views get the height, centering and padding set here.
     */
    private TextView textView(View convertView, int paddingLeft) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(mContext);
        // Example: itemHeight 44 on a screen with density 2.0 gives 88 pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, mContext.getResources().getDisplayMetrics());
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The left padding is used as raw pixels, not converted from dp.
        textView.setPadding(paddingLeft, 0, 0, 0);
        return textView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, 36);
        RegionsInfo.DataEntity province = getGroup(groupPosition);
        textView.setText(province.getName());
        // A province with a null name always gets the default color.
        textView.setTextColor(province.getName() != null && province.getName().equals(selectProvince) ? Color.parseColor("#3F6BDC") : Color.parseColor("#333333"));
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, 72);
        RegionsInfo.Regions city = getChild(groupPosition, childPosition);
        textView.setText(city.getName());
        // The highlight compares getCity with selectCity, while the row text comes from getName.
        textView.setTextColor(city.getCity() != null && city.getCity().equals(selectCity) ? Color.parseColor("#3F6BDC") : Color.parseColor("#666666"));
        return textView;
    }
}
