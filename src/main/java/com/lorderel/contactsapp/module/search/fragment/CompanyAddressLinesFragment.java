/*
 * Shows route options between the user's point and a company address inside CompanyAddressActivity
 * and lets the user pick the travel mode, swap the two ends or re-pick the user's end. Clicks on
 * the three mode tabs store a mode number in type and ask the activity to checkLines(type). The
 * activity answers by calling setLinesListData or setNullData, which fill the RecyclerView or show
 * the empty panel and dismiss the progress dialog. The activity's isExchange flag, read and
 * written here, records which of the two text fields currently holds the user's point. Every
 * handler casts getActivity() to CompanyAddressActivity, so hosting this fragment in any other
 * activity throws ClassCastException.
 */
package com.lorderel.contactsapp.module.search.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragment;
import com.lorderel.contactsapp.module.Event.common.AddressLocationEvent;
import com.lorderel.contactsapp.module.search.activity.CompanyAddressActivity;
import com.lorderel.contactsapp.module.search.activity.CompanyAddressLinesStepActivity;
import com.lorderel.contactsapp.module.search.activity.SetMyAddressActivity;
import com.lorderel.contactsapp.module.search.model.AddressStepsInfo;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.widget.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every getActivity() cast in this class assumes the fragment is attached to
 * CompanyAddressActivity.
 */
public class CompanyAddressLinesFragment extends CommonFragment {
    private RecyclerView rv_lines_list;
    public TextView tv_my_address;
    public TextView tv_company_address;
    public TextView tv_phone_location;
    public TextView tv_trains_line;
    public TextView tv_driving_line;
    public TextView tv_walking_line;
    public TextView tv_null_open_map;
    private NestedScrollView scrollView;
    private LinearLayout ll_nodatas;
    private LinearLayout iv_exchange;

    public LinesAdapter mAdapter;
    /**
     * Backing list of the adapter; setLinesListData replaces it, and item clicks send the current
     * list to the step screen.
     */
    private List<AddressStepsInfo> mySteps = new ArrayList<>();
    /**
     * Selected travel mode: 0 is set by tv_trains_line, 1 by tv_driving_line and 2 by
     * tv_walking_line; it starts at 0 so the first request in initData matches the default tab.
     */
    private int type = 0;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null root means the root's layout_* attributes from the XML are not
        // applied against a parent.
        return inflater.inflate(R.layout.fragment_company_address_lines, null);
    }


    /**
     * Binds the views, wires the back button, the map buttons, the swap button, the two address
     * fields and the route list, then installs the mode-tab listeners.
     */
    @Override
    protected void initView() {
        rv_lines_list = (RecyclerView) view.findViewById(R.id.rv_lines_list);
        tv_my_address = (TextView) view.findViewById(R.id.tv_my_address);
        tv_company_address = (TextView) view.findViewById(R.id.tv_company_address);
        tv_trains_line = (TextView) view.findViewById(R.id.tv_trains_line);
        tv_driving_line = (TextView) view.findViewById(R.id.tv_driving_line);
        tv_walking_line = (TextView) view.findViewById(R.id.tv_walking_line);
        tv_null_open_map = (TextView) view.findViewById(R.id.tv_null_open_map);
        tv_phone_location = (TextView) view.findViewById(R.id.tv_phone_location);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        ll_nodatas = (LinearLayout) view.findViewById(R.id.ll_nodatas);
        iv_exchange = (LinearLayout) view.findViewById(R.id.iv_exchange);

        final LinearLayout backIv = view.findViewById(R.id.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ((CompanyAddressActivity) getActivity()).LinesFragmentManager(false);
            }
        });
        // Both this view and tv_null_open_map hand off to the activity's toOtherMap.
        tv_phone_location.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((CompanyAddressActivity) getActivity()).toOtherMap();
            }
        });
        // Swaps the two ends of the route, restyles the fields so the one holding the user's point
        // stays dark with the triangle, then requests routes again for the current mode.
        iv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The check reads the texts before they are swapped: if the top field shows one of
                // the user-point labels, that label is about to move to the company field, so
                // isExchange becomes true.
                if (tv_my_address.getText().toString().equals("我的位置") || tv_my_address.getText().toString().equals("地图上选择的点")){
                    ((CompanyAddressActivity) getActivity()).isExchange = true;
                    // Example: top shows "我的位置" and bottom the company address; the company field
                    // turns #FF444444 with the triangle, the top turns #FFCCCCCC, and after the
                    // swap below the dark field holds "我的位置".
                    tv_company_address.setTextColor(Color.parseColor("#FF444444"));
                    tv_my_address.setTextColor(Color.parseColor("#FFCCCCCC"));
                    Drawable endDrawable = getResources().getDrawable(R.drawable.sanjiaoxing);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // first; without this the icon would have empty bounds and not show.
                    endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                    tv_company_address.setCompoundDrawables(null, null, endDrawable, null);
                    tv_my_address.setCompoundDrawables(null, null, null, null);
                }else{
                    ((CompanyAddressActivity) getActivity()).isExchange = false;
                    tv_my_address.setTextColor(Color.parseColor("#FF444444"));
                    tv_company_address.setTextColor(Color.parseColor("#FFCCCCCC"));
                    Drawable endDrawable = getResources().getDrawable(R.drawable.sanjiaoxing);
                    endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                    tv_my_address.setCompoundDrawables(null, null, endDrawable, null);
                    tv_company_address.setCompoundDrawables(null, null, null, null);
                }
                ((CompanyAddressActivity) getActivity()).resetLocationInMap();
                // The texts are exchanged only after isExchange and the map are updated, and
                // checkLines runs last so it sees the new direction.
                String myStr = tv_my_address.getText().toString();
                String companyStr = tv_company_address.getText().toString();
                tv_my_address.setText(companyStr);
                tv_company_address.setText(myStr);
                ((CompanyAddressActivity) getActivity()).checkLines(type);
            }
        });
        // Only the field currently holding the user's point opens the chooser: this one when
        // isExchange is false.
        tv_my_address.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (((CompanyAddressActivity) getActivity()).isExchange)
                    return;
                locationCheckClick();
            }
        });
        // The mirror of the listener above: the company field opens the chooser only while
        // isExchange is true.
        tv_company_address.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!((CompanyAddressActivity) getActivity()).isExchange)
                    return;
                locationCheckClick();
            }
        });
        tv_null_open_map.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((CompanyAddressActivity) getActivity()).toOtherMap();
            }
        });
        // The adapter starts with the same list object as mySteps, which is empty until the first
        // result arrives.
        mAdapter = new LinesAdapter(R.layout.layout_address_line_item, mySteps);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_lines_list.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lines_list.setAdapter(mAdapter);
        rv_lines_list.setItemAnimator(new DefaultItemAnimator());
        rv_lines_list.addItemDecoration(new SpacesItemDecoration(20));

        // Must run after mAdapter is created, because linesTypeClick also sets the adapter's item
        // click listener.
        linesTypeClick();
    }

    /**
     * Fills the address texts and starts the first route request with type 0, then shows the
     * progress dialog that setLinesListData or setNullData dismisses.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((CompanyAddressActivity) getActivity()).setTextViewData();
        ((CompanyAddressActivity) getActivity()).checkLines(type);
        ProgressDialogUtils.create(getActivity());
    }

    /**
     * 监听结束页选的地图上的点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressLocationEvent event) {
        // A null event is ignored; otherwise the field holding the user's point, chosen by
        // isExchange, gets the map-point label before the new location is applied and routes are
        // requested again.
        if (event != null){
            if (((CompanyAddressActivity) getActivity()).isExchange){
                tv_company_address.setText("地图上选择的点");
            }else {
                tv_my_address.setText("地图上选择的点");
            }
            ((CompanyAddressActivity) getActivity()).setNewLocation(event.poiInfo);
            ((CompanyAddressActivity) getActivity()).checkLines(type);
        }
    }

    /**
     * Bottom list with three entries: position 0 restores the activity's old location and reloads
     * routes, 1 opens SetMyAddressActivity centred on llA, and 2 matches no branch, so it only
     * closes the list.
     */
    private void locationCheckClick() {
        new XPopup.Builder(getContext())
                .asBottomList(null, new String[]{"我的位置", "地图上选择", "取消"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    ((CompanyAddressActivity) getActivity()).setOldLocation();
                                    ((CompanyAddressActivity) getActivity()).checkLines(type);
                                    // The label goes on whichever field holds the user's point, as
                                    // decided by isExchange.
                                    if (((CompanyAddressActivity) getActivity()).isExchange){
                                        tv_company_address.setText("我的位置");
                                    }else {
                                        tv_my_address.setText("我的位置");
                                    }
                                } else if (position == 1){
                                    // The start coordinates come from the activity's llA, so it
                                    // must be set before this entry is chosen.
                                    Intent intent = new Intent(getActivity(), SetMyAddressActivity.class);
                                    intent.putExtra("latitude", ((CompanyAddressActivity) getActivity()).llA.latitude);
                                    intent.putExtra("longitude", ((CompanyAddressActivity) getActivity()).llA.longitude);
                                    startActivity(intent);
                                }
                            }
                        })
                .show();
    }

    /**
     * Called with a route result. A null list only dismisses the dialog and leaves both panels as
     * they were, which after a tab click means both stay hidden.
     */
    public void setLinesListData(List<AddressStepsInfo> data) {
        ProgressDialogUtils.dismiss();
        if (data != null) {
            // mySteps is reassigned as well as passed to the adapter, so the item click sends the
            // list that is on screen.
            mySteps = data;
            mAdapter.setNewData(mySteps);
            scrollView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(scrollView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
        }
    }

    /**
     * Called when there is no route: dismisses the dialog and shows the empty panel in place of
     * the list.
     */
    public void setNullData() {
        ProgressDialogUtils.dismiss();
        scrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(scrollView, View.GONE);
        ll_nodatas.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
    }

    /**
     * Installs the three mode tabs and the list item click; the three tab handlers differ only in
     * the type value and which tab gets the highlighted style and coloured icon.
     */
    private void linesTypeClick() {
        tv_trains_line.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each tab hides both the list and the empty panel while the request runs, so only
                // the progress dialog shows until a result method is called.
                type = 0;
                ProgressDialogUtils.create(getActivity());
                scrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scrollView, View.GONE);
                ll_nodatas.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
                ((CompanyAddressActivity) getActivity()).checkLines(type);

                // The selected tab gets shape_tab_line_bg, white text and its coloured icon; the
                // other two lose their background, turn #FF444444 and get grey icons.
                tv_trains_line.setBackgroundResource(R.drawable.shape_tab_line_bg);
                tv_trains_line.setTextColor(Color.WHITE);
                tv_driving_line.setBackground(null);
                tv_driving_line.setTextColor(Color.parseColor("#FF444444"));
                tv_walking_line.setBackground(null);
                tv_walking_line.setTextColor(Color.parseColor("#FF444444"));

                Drawable startDrawable = getResources().getDrawable(R.drawable.bmk_bus);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_trains_line.setCompoundDrawables(startDrawable, null, null, null);

                Drawable endDrawable = getResources().getDrawable(R.drawable.cargray);
                endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                tv_driving_line.setCompoundDrawables(endDrawable, null, null, null);

                Drawable RightDrawable = getResources().getDrawable(R.drawable.walkgray);
                RightDrawable.setBounds(0, 0, RightDrawable.getMinimumWidth(), RightDrawable.getMinimumHeight());
                tv_walking_line.setCompoundDrawables(RightDrawable, null, null, null);

            }
        });

        tv_driving_line.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same sequence as the first tab, with type 1 and the driving tab highlighted.
                type = 1;
                ProgressDialogUtils.create(getActivity());
                scrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scrollView, View.GONE);
                ll_nodatas.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
                ((CompanyAddressActivity) getActivity()).checkLines(type);

                tv_driving_line.setBackgroundResource(R.drawable.shape_tab_line_bg);
                tv_driving_line.setTextColor(Color.WHITE);
                tv_trains_line.setBackground(null);
                tv_trains_line.setTextColor(Color.parseColor("#FF444444"));
                tv_walking_line.setBackground(null);
                tv_walking_line.setTextColor(Color.parseColor("#FF444444"));

                // Only the driving tab gets a coloured icon here; the other two use their grey
                // versions.
                Drawable startDrawable = getResources().getDrawable(R.drawable.busgray);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_trains_line.setCompoundDrawables(startDrawable, null, null, null);

                Drawable endDrawable = getResources().getDrawable(R.drawable.bmk_car);
                endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                tv_driving_line.setCompoundDrawables(endDrawable, null, null, null);

                Drawable RightDrawable = getResources().getDrawable(R.drawable.walkgray);
                RightDrawable.setBounds(0, 0, RightDrawable.getMinimumWidth(), RightDrawable.getMinimumHeight());
                tv_walking_line.setCompoundDrawables(RightDrawable, null, null, null);
            }
        });

        tv_walking_line.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same sequence as the other tabs, with type 2 and the walking tab highlighted.
                type = 2;
                ProgressDialogUtils.create(getActivity());
                scrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scrollView, View.GONE);
                ll_nodatas.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
                ((CompanyAddressActivity) getActivity()).checkLines(type);

                tv_walking_line.setBackgroundResource(R.drawable.shape_tab_line_bg);
                tv_walking_line.setTextColor(Color.WHITE);
                tv_driving_line.setBackground(null);
                tv_driving_line.setTextColor(Color.parseColor("#FF444444"));
                tv_trains_line.setBackground(null);
                tv_trains_line.setTextColor(Color.parseColor("#FF444444"));

                Drawable startDrawable = getResources().getDrawable(R.drawable.busgray);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_trains_line.setCompoundDrawables(startDrawable, null, null, null);

                Drawable endDrawable = getResources().getDrawable(R.drawable.cargray);
                endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
                tv_driving_line.setCompoundDrawables(endDrawable, null, null, null);

                // The walking tab gets the coloured icon, the other two keep grey icons.
                Drawable RightDrawable = getResources().getDrawable(R.drawable.bmk_walk);
                RightDrawable.setBounds(0, 0, RightDrawable.getMinimumWidth(), RightDrawable.getMinimumHeight());
                tv_walking_line.setCompoundDrawables(RightDrawable, null, null, null);

            }
        });

        // Opens the step detail screen for the tapped route, passing both ends, the swap state,
        // the mode and the tapped position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CompanyAddressLinesStepActivity.class);
                intent.putExtra("city", ((CompanyAddressActivity) getActivity()).city);
                intent.putExtra("address", ((CompanyAddressActivity) getActivity()).addressStr);
                intent.putExtra("isExchange", ((CompanyAddressActivity) getActivity()).isExchange);
                // Reads city and address from getPoiInfo(), so the activity must return a non-null
                // value here or the tap throws.
                intent.putExtra("mycity", ((CompanyAddressActivity) getActivity()).getPoiInfo().city);
                intent.putExtra("myaddress", ((CompanyAddressActivity) getActivity()).getPoiInfo().address);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                // The cast works only if the list's runtime class is Serializable, as ArrayList
                // is; the whole list is sent so the step screen can move between routes.
                intent.putExtra("allSteps", (Serializable) mySteps);
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Binds one route per row: a two-digit index, the content text and a detail line built from
     * distance, time and an optional walking distance.
     */
    public class LinesAdapter extends BaseQuickAdapter<AddressStepsInfo, BaseViewHolder> {
        public LinesAdapter(int layoutResId, @Nullable List<AddressStepsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressStepsInfo item) {
            String num;
            // Numbers are 1-based and zero-padded below 10: adapter position 0 shows "01", 8 shows
            // "09", 9 shows "10" and 11 shows "12".
            if (helper.getAdapterPosition() + 1 < 10) {
                num = "0" + (helper.getAdapterPosition() + 1);
            } else {
                num = helper.getAdapterPosition() + 1 + "";
            }
            helper.setText(R.id.tv_line_num, num)
                    .setText(R.id.tv_line_content, item.contents);
            TextView tv_line_detail = helper.getView(R.id.tv_line_detail);
            // When walk_distances is empty the detail is "distances | times"; otherwise " |
            // walk_distances" is added as a third part.
            if (TextUtils.isEmpty(item.walk_distances)) {
                tv_line_detail.setText(item.distances + " | " + item.times);
            } else {
                tv_line_detail.setText(item.distances + " | " + item.times + " | " + item.walk_distances);
            }
        }
    }
}
