/*
 * Lets the user pick sales territories from a two-level list of districts and their children. It
 * starts from a comma-separated selection passed in the intent and returns the edited selection in
 * the same form. The selection lives in two parallel lists, names in provinceDatas and ids in
 * provinceIdsDatas, which every add and remove keeps in step, while each item's isselect flag
 * mirrors it for drawing. Child clicks, group clicks and child row binding each update the lists
 * or flags and recompute the group flag as "all children selected". The confirm icon joins the
 * lists back into strings and finishes with result code 1000.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.model.MainSellOptionsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 销售地区
 */
public class SalesTerritoryActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
    private SalesTerritoryActivity mContext;

    private TextView                    messageTitle;
    private TextView                    registerTitle;
    private ImageView                   ivAddDynamic;
    private ImageView                   mBack;
    private ExpandableListView          expandableListView;
    /**
     * Groups for the list, read from the "districts" extra; the adapter and assignViews index into
     * it without a null check, so the extra must be present.
     */
    private List<MainSellOptionsInfo.District> mData;
    /**
     * Selected child values; entry i pairs with entry i of provinceIdsDatas, and every add or
     * remove touches both lists together.
     */
    private List<String>                provinceDatas = new ArrayList<>();
    private List<String>                provinceIdsDatas = new ArrayList<>();
    private String                      province;
    private String                      provinceIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        mData = (List<MainSellOptionsInfo.District>)intent.getSerializableExtra("districts");
        province = intent.getStringExtra("province");
        provinceIds = intent.getStringExtra("provinceIds");
        // Both strings must be non-null and non-empty to seed the selection; otherwise the lists
        // start empty, though items may still carry isselect flags from the passed data.
        if (province != null && provinceIds != null  && !"".equals(province) && !"".equals(provinceIds)) {
            initValue();
        }
        // initTitlebar and assignViews run after initValue, so groups holding preselected children
        // can be expanded from the seeded list.
        initTitlebar();
        assignViews();
    }

    /**
     * Splits both strings on commas and pairs them by index: "A,B" and "1,2" give [A, B] and [1,
     * 2]. The loop runs over the name count, so the ids string needs at least as many entries or
     * the index runs past its array.
     */
    private void initValue() {
        String[] sopValues = province.split(",");
        String[] sopIdsValues = provinceIds.split(",");
        for (int i=0; i < sopValues.length; ++i) {
            provinceDatas.add(sopValues[i]);
            provinceIdsDatas.add(sopIdsValues[i]);
        }
    }

    private void assignViews() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        MyAdapter adapter = new MyAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        // Expands every group holding a child whose value equals a preselected name; a group with
        // several matches is asked to expand more than once.
        for (int i = 0; i < provinceDatas.size(); ++i) {
            for (int j = 0; j < mData.size(); ++j) {
                for (int k = 0; k < mData.get(j).getChildren().size(); ++k) {
                    if (mData.get(j).getChildren().get(k).getValue().equals(provinceDatas.get(i))) {
                        expandableListView.expandGroup(j);
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, expandableListView, v, groupPosition, childPosition, id);
        // The tag is the ChildHoder that getChildView attached, giving direct access to the row's
        // two check icons.
        ChildHoder childHoder = (ChildHoder) v.getTag();
        // Toggle: a selected child is deselected and its value and id are removed from the lists;
        // an unselected child is selected and added only if its value is not already listed, which
        // keeps duplicates out.
        if (mData.get(groupPosition).getChildren().get(childPosition).getIsselect()) {
            childHoder.childrenareaSelect.setVisibility(View.VISIBLE);
            childHoder.childrenareaSelected.setVisibility(View.GONE);
            if (provinceDatas.contains(mData.get(groupPosition).getChildren().get(childPosition).getValue())) {
                provinceDatas.remove(mData.get(groupPosition).getChildren().get(childPosition).getValue());
                provinceIdsDatas.remove(mData.get(groupPosition).getChildren().get(childPosition).getId());
            }
            mData.get(groupPosition).getChildren().get(childPosition).setIsselect(false);
        } else {
            childHoder.childrenareaSelected.setVisibility(View.VISIBLE);
            childHoder.childrenareaSelect.setVisibility(View.GONE);
            if (!provinceDatas.contains(mData.get(groupPosition).getChildren().get(childPosition).getValue())) {
                provinceDatas.add(mData.get(groupPosition).getChildren().get(childPosition).getValue());
                provinceIdsDatas.add(mData.get(groupPosition).getChildren().get(childPosition).getId());
            }
            mData.get(groupPosition).getChildren().get(childPosition).setIsselect(true);
        }
        // Recomputes the group flag: any unselected child clears it, and it is set only when every
        // child is selected. For 3 children with 2 selected, count ends at 2 and the group stays
        // unselected.
        int count = 0;
        for (int j = 0; j < mData.get(groupPosition).getChildren().size(); ++j) {
            if (mData.get(groupPosition).getChildren().get(j).getIsselect()) {
                count++;
            } else {
                mData.get(groupPosition).setIsselect(false);
            }
        }
        if (count == mData.get(groupPosition).getChildren().size()) {
            mData.get(groupPosition).setIsselect(true);
        }
        // Collapsing and re-expanding makes the list rebind the group and its children, so the
        // icons reflect the new flags.
        expandableListView.collapseGroup(groupPosition);
        expandableListView.expandGroup(groupPosition);
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        mBack = (ImageView) findViewById(R.id.black);
        messageTitle.setText(R.string.sales_territory);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        ivAddDynamic.setVisibility(View.VISIBLE);
        ivAddDynamic.setImageResource(R.drawable.gou3);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        // Rebuilds both strings from the lists, adding a comma after each entry except the last:
        // [A, B] and [1, 2] give "A,B" and "1,2", and empty lists give two empty strings.
        ivAddDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                province = "";
                provinceIds = "";
                for (int i = 0; i < provinceDatas.size(); ++i) {
                    if (i == provinceDatas.size()-1) {
                        province += provinceDatas.get(i);
                        provinceIds += provinceIdsDatas.get(i);
                    } else {
                        province+=provinceDatas.get(i)+",";
                        provinceIds += provinceIdsDatas.get(i) + ",";
                    }
                }
                Intent data = new Intent();
                data.putExtra("province", province).putExtra("provinceIds", provinceIds);
                // The result goes out with code 1000; the back button finishes without setting any
                // result.
                mContext.setResult(1000, data);
                mContext.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_territory;
    }

    /**
     * View references for one group row; a new holder and row are created on every getGroupView
     * call.
     */
    static class GroupHoder {
        public RelativeLayout area;
        public TextView       tvArea;
        public ImageView      Select;
        public ImageView areaSelected;
        public RelativeLayout areaArrows;
        public ImageView      areaUp;
        public ImageView areaDown;
    }

    /**
     * View references for one child row, stored as the row's tag so onChildClick can switch its
     * icons.
     */
    static class ChildHoder {
        public RelativeLayout childrenarea;
        public TextView       tvChildren;
        public ImageView      childrenareaSelect;
        public ImageView      childrenareaSelected;
    }

    class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return mData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.get(groupPosition).getChildren().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData.get(groupPosition).getChildren().get(childPosition);
        }

        /**
         * Group and child ids are simply their positions in the current data.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so no holder
            // state carries over between rows.
            View view = View.inflate(mContext, R.layout.item_sales_territory, null);
            final GroupHoder groupHoder = new GroupHoder();
            groupHoder.area = (RelativeLayout) view.findViewById(R.id.area);
            groupHoder.tvArea = (TextView) view.findViewById(R.id.tv_area);
            groupHoder.Select = (ImageView) view.findViewById(R.id._select);
            groupHoder.areaSelected = (ImageView) view.findViewById(R.id.area_selected);
            groupHoder.areaArrows = (RelativeLayout) view.findViewById(R.id.area_arrows);
            groupHoder.areaUp = (ImageView) view.findViewById(R.id.area_up);
            groupHoder.areaDown = (ImageView) view.findViewById(R.id.area_down);
            view.setTag(groupHoder);
            groupHoder.tvArea.setText(mData.get(groupPosition).getName());
            // Clicking the group header selects or deselects all its children at once, and the
            // group flag decides which.
            groupHoder.area.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Deselect all: only children whose value is in the list are cleared and
                    // removed, then the group flag is cleared.
                    if (mData.get(groupPosition).isselect()) {
                        for (int i = 0; i < mData.get(groupPosition).getChildren().size(); i++) {
                            if (provinceDatas.contains(mData.get(groupPosition).getChildren().get(i).getValue())) {
                                mData.get(groupPosition).getChildren().get(i).setIsselect(false);
                                provinceDatas.remove(mData.get(groupPosition).getChildren().get(i).getValue());
                                provinceIdsDatas.remove(mData.get(groupPosition).getChildren().get(i).getId());
                            }
                        }
                        mData.get(groupPosition).setIsselect(false);
                        groupHoder.Select.setVisibility(View.VISIBLE);
                        groupHoder.areaSelected.setVisibility(View.GONE);
                    }else {
                        // Select all: children not yet listed are flagged and added with their
                        // ids, and those already listed are left as they are, so no duplicates
                        // appear.
                        for (int i = 0; i < mData.get(groupPosition).getChildren().size(); i++) {
                            if (!provinceDatas.contains(mData.get(groupPosition).getChildren().get(i).getValue())) {
                                mData.get(groupPosition).getChildren().get(i).setIsselect(true);
                                provinceDatas.add(mData.get(groupPosition).getChildren().get(i).getValue());
                                provinceIdsDatas.add(mData.get(groupPosition).getChildren().get(i).getId());
                            }
                        }
                        groupHoder.Select.setVisibility(View.GONE);
                        groupHoder.areaSelected.setVisibility(View.VISIBLE);
                        mData.get(groupPosition).setIsselect(true);
                    }
                    // Collapse then expand forces a rebind so the child icons match the new flags.
                    expandableListView.collapseGroup(groupPosition);
                    expandableListView.expandGroup(groupPosition);
                }
            });
            // The check icons follow the stored group flag, and the arrows follow isExpanded.
            if (mData.get(groupPosition).isselect()) {
                groupHoder.Select.setVisibility(View.GONE);
                groupHoder.areaSelected.setVisibility(View.VISIBLE);
            } else {
                groupHoder.Select.setVisibility(View.VISIBLE);
                groupHoder.areaSelected.setVisibility(View.GONE);
            }
            if(isExpanded){
                groupHoder.areaUp.setVisibility(View.VISIBLE);
                groupHoder.areaDown.setVisibility(View.GONE);
            }else {
                groupHoder.areaUp.setVisibility(View.GONE);
                groupHoder.areaDown.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_sales_territory_children, null);
            ChildHoder childHoder = new ChildHoder();
            childHoder.childrenarea = (RelativeLayout) view.findViewById(R.id.childrenarea);
            childHoder.childrenareaSelect = (ImageView) view.findViewById(R.id.childrenarea_select);
            childHoder.childrenareaSelected = (ImageView) view.findViewById(R.id.childrenarea_selected);
            childHoder.tvChildren = (TextView) view.findViewById(R.id.tv_children);
            view.setTag(childHoder);
            childHoder.tvChildren.setText(mData.get(groupPosition).getChildren().get(childPosition).getValue());

            // A child whose value appears in provinceDatas is flagged selected here, which is how
            // a selection seeded from the intent shows on first draw; this loop never clears a
            // flag.
            for (int i=0; i < provinceDatas.size(); ++i) {
                if (mData.get(groupPosition).getChildren().get(childPosition).getValue().equals(provinceDatas.get(i))) {
                    mData.get(groupPosition).getChildren().get(childPosition).setIsselect(true);
                }
            }
            if (mData.get(groupPosition).getChildren().get(childPosition).getIsselect()) {
                childHoder.childrenareaSelected.setVisibility(View.VISIBLE);
                childHoder.childrenareaSelect.setVisibility(View.GONE);
                // Binding a selected child also expands its group.
                expandableListView.expandGroup(groupPosition);
            } else {
                childHoder.childrenareaSelect.setVisibility(View.VISIBLE);
                childHoder.childrenareaSelected.setVisibility(View.GONE);
            }
            // The same group-flag recomputation as in onChildClick, so the group icon matches its
            // children after any rebind.
            int count = 0;
            for (int j = 0; j < mData.get(groupPosition).getChildren().size(); ++j) {
                if (mData.get(groupPosition).getChildren().get(j).getIsselect()) {
                    count++;
                } else {
                    mData.get(groupPosition).setIsselect(false);
                }
            }
            if (count == mData.get(groupPosition).getChildren().size()) {
                mData.get(groupPosition).setIsselect(true);
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
