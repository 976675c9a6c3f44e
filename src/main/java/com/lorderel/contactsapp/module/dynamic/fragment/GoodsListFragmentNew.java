/*
 * Shows a paged list of goods entries under a filter bar with three filters (time, area and unit),
 * each opened as a popup that closes again on a second tap of its tab. Every selection writes
 * filter fields (page, timeType, provinceCode, cityCode, numberUnit) onto the single request
 * object held here and then calls requestPublicListData. List pages arrive through onListData and
 * the time and unit option names through onDownListData. EventBus handlers refresh the request
 * after outside events, switch the screen to error views, and store the region hierarchy that the
 * area popup needs before it can open. Popup references are set to null on dismissal, so a null
 * reference means that popup is closed, while the chosen positions stay in fields and are restored
 * when a popup is rebuilt.
 */
package com.lorderel.contactsapp.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.dynamic.adapter.GoodsListFragmentNewAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.request.GoodsListFragmentNewRequest;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LinkageUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RomUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomListDialogPopup;
import com.lorderel.imagelib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens both to the filter bar, which calls the three click methods and the two request methods
 * near the end, and to the request's dialog-dismiss callback; the request object is constructed
 * with this fragment as its argument.
 */
public class GoodsListFragmentNew extends CommonFragmentRecyclerLoadMore implements View.OnClickListener, ScreenGoodsLayout.OnScreenGoodsLayoutListener, GoodsListFragmentNewRequest.OnDialogDismissListener {

    /**
     * Carries the current filter state. Methods here assign its public fields before calling
     * requestPublicListData. It is created in initData, and the event handlers recreate it if they
     * find it null.
     */
    public GoodsListFragmentNewRequest mGoodsListFragmentNewRequest;
    private ScreenGoodsLayout mScreenGoodsLayout;
    public GoodsListFragmentNewAdapter adapter;
    public TextView tv_text;
    public ImageView iv_status;
    public Button mNewBtn;
    /**
     * Accumulates every page received so far. onListData clears it only when the request's page is
     * 1 and hands the whole list to the adapter each time.
     */
    private List<GoodsListFragmentNewAdapterBean> adapterLists = new ArrayList<>(); //采购列表的bean类
    public RecyclerView mRecyclerView;
    private ImageView mAddImageView;
    private LinearLayout ll_nodatas;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not applied by this call.
        return inflater.inflate(R.layout.fragment_goods_list_new, null);
    }

    /**
     * NewApi is suppressed because View.setOnScrollChangeListener, used below, exists only from
     * API 23.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        mNewBtn = view.findViewById(R.id.btn_new);
        mNewBtn.setOnClickListener(this);
        tv_text = view.findViewById(R.id.tv_text);
        iv_status = view.findViewById(R.id.iv_status);
        mAddImageView = view.findViewById(R.id.iv_addinquiry);
        mAddImageView.setOnClickListener(this);
        ll_nodatas = view.findViewById(R.id.ll_nodatas);
        mRecyclerView = view.findViewById(R.id.good_recycler_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mScreenGoodsLayout = view.findViewById(R.id.screen_goods_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
        mScreenGoodsLayout.setDefault();
        // Restores the market fragment's ll_xiaomishu view, which the filter popups hide when they
        // open, once the list is scrolled back so that its first item is fully visible.
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // All three checks must hold: the first completely visible position is 0, the
                // market fragment's mCurClassIndex is 1, and its isShowAdversement flag is set.
                if ( linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && MainActivity.getInstance().mMainController.mMarketFragment.mCurClassIndex == 1 && MainActivity.getInstance().mMainController.mMarketFragment.isShowAdversement){
                    MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dismiss listener routes the request's dialog-dismiss callback to
        // OnDialogDismissListener below, which closes the progress dialog.
        mGoodsListFragmentNewRequest = new GoodsListFragmentNewRequest(this);
        mGoodsListFragmentNewRequest.setOnDialogDismissListener(this);
        adapter = new GoodsListFragmentNewAdapter();
        mRecyclerView.setAdapter(adapter);
        //设置为加载更多模式
        loadMoreLinearLayoutManager(mRecyclerView , linearLayoutManager , adapter);
        // The area popup reads the field left, which only the CacheBean handler fills; until that
        // event arrives, onAreaClick shows an error toast and returns.
        initLinkageData();
    }

    private void initLinkageData() {
        LinkageUtils.getCacheProvince(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean cacheBean) {
        List<CacheBean.Data> data = new ArrayList<>();
        List<CacheBean.Data.SubList> subList = new ArrayList<>();
        subList.add(new CacheBean().new Data().new SubList("不限","不限"));
        data.add(new CacheBean().new Data("不限","不限",subList));
        data.addAll(cacheBean.data);
        this.left = data;
    }

    /**
     * Stays null until the first CacheBean event, and each later event replaces it completely.
     */
    List<CacheBean.Data> left;
    ScrollLeftAdapter leftAdapter;
    ScrollRightAdapter rightAdapter;
    LinearLayoutManager rightManager;
    /**
     * Selected row indexes of the time and unit popups. They are kept here because those popups
     * are rebuilt on every opening, and onCreated passes them to selectPostion.
     */
    private int onePosition = 0;
    private int ThreePosition = 0;
    /**
     * Selected province and city rows. Closing the area popup sets its adapters to null but leaves
     * these ints, so reopening highlights the previous choice.
     */
    private int selectLeftPosition = 0;
    private int selectRightPosition = 0;

    /**
     * Builds a new adapter only when rightAdapter is null. The dismiss listener in addBackground
     * resets it, so each new popup binds a fresh adapter to its own rv_child. While the popup
     * stays open, only notifyDataSetChanged runs.
     */
    private void initRight(RecyclerView rv_child, List<CacheBean.Data.SubList> subLists) {
        rightManager = new LinearLayoutManager(getActivity());
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(subLists);
            rv_child.setLayoutManager(rightManager);
            rv_child.setAdapter(rightAdapter);
            // A real city name shows that city and sets cityCode. An empty name or "不限" shows the
            // selected province's name and clears cityCode, so only provinceCode filters. Example:
            // choosing "不限" under a province leaves provinceCode set and cityCode "". Both paths
            // then request and close the popup.
            rightAdapter.setOnItemClickListener((adapter, view, position) -> {

                selectRightPosition = position;
                if(!TextUtils.isEmpty(rightAdapter.getData().get(position).region_name) && !rightAdapter.getData().get(position).region_name.equals("不限")){
                    mScreenGoodsLayout.setViewText(1,rightAdapter.getData().get(position).region_name);
                    mGoodsListFragmentNewRequest.cityCode = rightAdapter.getData().get(position).region_id;
                }else{
                    mScreenGoodsLayout.setViewText(1,leftAdapter.getData().get(selectLeftPosition).region_name);
                    mGoodsListFragmentNewRequest.cityCode = "";
                }

                mGoodsListFragmentNewRequest.requestPublicListData();
                popupWindow.dismiss();
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setSelection(selectRightPosition);
    }

    /**
     * Creates the adapter with no data and then fills it from left; the click listener is
     * reattached on every call.
     */
    private void initLeft(RecyclerView rv_parent) {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(null);
            rv_parent.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_parent.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setSelection(selectLeftPosition);
        // Row 0 ("不限") clears both codes, requests at once and closes the popup. Any other row
        // only sets provinceCode, swaps the city list and resets the city selection to its first
        // row. No request is sent until a city is tapped in the right list.
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            selectRightPosition = 0;
            if(position == 0){
                mGoodsListFragmentNewRequest.provinceCode = "";
                mGoodsListFragmentNewRequest.cityCode = "";
                mGoodsListFragmentNewRequest.requestPublicListData();
                mScreenGoodsLayout.setViewText(1,"不限");
                popupWindow.dismiss();
            }else{
                leftAdapter.setSelection(position);
                rightAdapter.setNewData(left.get(position).subList);
                rightAdapter.setSelection(selectRightPosition);
                mGoodsListFragmentNewRequest.provinceCode = left.get(position).region_id;
            }
        });

    }

    /**
     * 0内容处理
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus
     *
     * @param eventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Events are matched by their type string.
        switch (eventCenter.getType()) {
            // "PUBLIC_DATA_SUCCESS", "cancel_success" and "two_data" all end in a refresh; only
            // "two_data" first creates the request if it is still null.
            case "PUBLIC_DATA_SUCCESS":
            case "cancel_success":
                mGoodsListFragmentNewRequest.refresh();
                break;
            case "two_data":
            	if(mGoodsListFragmentNewRequest == null){
                    mGoodsListFragmentNewRequest = new GoodsListFragmentNewRequest(this);
                    mGoodsListFragmentNewRequest.refresh();
                }else{
                    mGoodsListFragmentNewRequest.refresh();
                }
                break;
            // Both error cases show the empty-state container with a message, an icon and a retry
            // button. Each time they replace the button's listener, which was this fragment from
            // initView, with one that refreshes the request and creates it first if it is null.
            case "event_data_error":
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("数据加载失败，请稍后再试");
                iv_status.setImageResource(R.drawable.data_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mGoodsListFragmentNewRequest == null){
                            mGoodsListFragmentNewRequest = new GoodsListFragmentNewRequest(GoodsListFragmentNew.this);
                            mGoodsListFragmentNewRequest.refresh();
                        }else{
                            mGoodsListFragmentNewRequest.refresh();
                        }

                    }
                });
                break;
            case "event_network_error":
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力，刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mGoodsListFragmentNewRequest == null){
                            mGoodsListFragmentNewRequest = new GoodsListFragmentNewRequest(GoodsListFragmentNew.this);
                            mGoodsListFragmentNewRequest.refresh();
                        }else{
                            mGoodsListFragmentNewRequest.refresh();
                        }
                    }
                });
                break;
            // onListData posts this type itself when a first page comes back null; it reaches this
            // handler too but causes no change here.
            case "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL":
                break;
            default:
                break;
        }
    }

    /**
     * EventBus
     *
     * @param releasePurchaseSucsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleasePurchaseSucsEvent releasePurchaseSucsEvent) {
        // Reloads the list after a ReleasePurchaseSucsEvent is posted.
        mGoodsListFragmentNewRequest.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

    /**
     * Forwards to the request's onLoadMore; any exception is printed instead of being passed up to
     * the caller.
     */
    public void loadMore() {
        try {
            mGoodsListFragmentNewRequest.onLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRecyclerViewLoadMore() {

    }

    CustomListDialogPopup dialogPopup;
    @Override
    public void onDefaultTimeClick() {
        //设置当前dialog的类型，为时间筛选
        setDialogType(1);
        if (dialogPopup == null) {
            dialogPopup = new CustomListDialogPopup(getActivity(), timeDatas);
            dialogPopup.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String filter, int position) {
                    onePosition = position;
                    // timeType becomes null for any name that timeMap does not hold.
                    mGoodsListFragmentNewRequest.timeType = timeMap.get(filter);
                    mScreenGoodsLayout.setViewText(0,filter);
                    mScreenGoodsLayout.setViewText(0, filter);
                    mGoodsListFragmentNewRequest.requestPublicListData();
                }
            });
            // Anchors the popup under the filter bar, 3 px higher, with no shadow and no
            // animation. onCreated restores the saved row, hides ll_xiaomishu and highlights tab
            // 0. onDismiss clears the reference, so the next tap reopens the popup, and passes 3
            // to setViewLightDefault, the value every popup here passes when it closes.
            new com.lxj.xpopup.XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)
                    .hasShadowBg(false)
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup.selectPostion(onePosition);
                            MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.setVisibility(View.GONE);
                            mScreenGoodsLayout.setViewLightDefault(0);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            dialogPopup = null;
                            mScreenGoodsLayout.setViewLightDefault(3);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup)
                    .show();
        } else {
            dialogPopup.dissMiss();
            dialogPopup = null;
        }
    }
    PopupWindow popupWindow;
    @Override
    public void onAreaClick() {

        // Returns with a toast while the region list is still missing. A second tap while the
        // popup is open only closes it, and its dismiss listener then clears popupWindow.
        setDialogType(2);
        if (left == null || left.size() == 0) {
            ToastUtils.showError(getActivity(), "获取数据失败，请稍后重试");
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        } else {

            mScreenGoodsLayout.setViewLightDefault(1);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linkage_list, null);
            RecyclerView rv_parent = inflate.findViewById(R.id.rv_parent);
            RecyclerView rv_child = inflate.findViewById(R.id.rv_child);

            // Tapping the popup's root view, outside the two lists, closes it.
            inflate.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            initLeft(rv_parent);
            // Opens the city column on the sub-list of the remembered province, so the reopened
            // popup shows the last chosen pair.
            initRight(rv_child, left.get(selectLeftPosition).subList);
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Must run after popupWindow is assigned on the line before, since addBackground
            // configures that instance.
            addBackground();
            // On API 24 and above the popup is placed by hand just below the filter bar. It was
            // just built with MATCH_PARENT height, so getHeight returns MATCH_PARENT and the
            // height-fitting branch always runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] position = new int[2];
                mScreenGoodsLayout.getLocationOnScreen(position);
                int popupHeight = popupWindow.getHeight();
                // Height is screen height minus the bar's top y plus the status bar height. Other
                // ROMs also subtract the bar's own height, and the ll_xiaomishu height is added
                // when the list is at its top and that view is not GONE. Example: screen 2000, y
                // 400, status bar 60, bar 100 gives 1660 on EMUI or MIUI and 1560 elsewhere.
                if (popupHeight == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtils.getScreenHeight(context) <= popupHeight) {
                    //不支持下拉的一些特殊机型，直接设置PopWindow的高度屏幕高度-屏幕坐标点的高度-筛选菜单的高度
                    if (RomUtil.isEmui() || RomUtil.isMiui()){
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0 && MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.getVisibility() != View.GONE ){
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - position[1] + ScreenUtils.getStatusBarHeight(getActivity()) + MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.getHeight());
                        }else{
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - position[1] + ScreenUtils.getStatusBarHeight(getActivity()));
                        }
                    }else{
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0 && MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.getVisibility() != View.GONE ){
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - position[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()) + MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.getHeight());
                        }else{
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - position[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()));
                        }
                    }

                }
                // The popup is drawn at the bar's x, and at its y plus the bar's height, so its
                // top edge meets the bar's bottom edge.
                popupWindow.showAtLocation(mScreenGoodsLayout, Gravity.NO_GRAVITY, position[0], position[1] + mScreenGoodsLayout.getHeight());
            } else {
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
                }
            }
            // ll_xiaomishu is hidden only after the height has been computed and the popup shown,
            // so the height above still counted it when it was visible.
            MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.setVisibility(View.GONE);
            popupWindow.update();
        }

    }

    /**
     * Touchable and focusable together with outside-touchable and a background drawable let a tap
     * outside close the popup. The dismiss listener clears popupWindow and both adapters, so the
     * next opening builds new ones for the new views.
     */
    private void addBackground() {

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                leftAdapter = null;
                rightAdapter = null;
                mScreenGoodsLayout.setViewLightDefault(3);
            }
        });


    }

    CustomListDialogPopup dialogPopup2;

    @Override
    public void onSpecificationsClick() {
        setDialogType(3);
        unitDatas.remove("全部");
        unitDatas.add(0,"全部");
        if (dialogPopup2 == null) {
            dialogPopup2 = new CustomListDialogPopup(getActivity(), unitDatas);
            // Both branches set numberUnit to purchaseMap's value for the tapped name, which is
            // null when the server sent no entry under that name, then show the name in tab 2 and
            // request.
            dialogPopup2.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String filter, int position) {
                    ThreePosition = position;

                    if (TextUtils.equals("全部", filter)) {
                        mGoodsListFragmentNewRequest.numberUnit = purchaseMap.get(filter);
                    } else {
                        mGoodsListFragmentNewRequest.numberUnit = purchaseMap.get(filter);
                        mScreenGoodsLayout.setViewText(2, filter);
                    }
                    mScreenGoodsLayout.setViewText(2, filter);
                    mGoodsListFragmentNewRequest.requestPublicListData();
                }
            });
            // Same popup setup as the time filter, except that this one restores ThreePosition and
            // highlights tab 2.
            new com.lxj.xpopup.XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)
                    .hasShadowBg(false)
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup2.selectPostion(ThreePosition);
                            MainActivity.getInstance().mMainController.mMarketFragment.ll_xiaomishu.setVisibility(View.GONE);
                            mScreenGoodsLayout.setViewLightDefault(2);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            dialogPopup2 = null;
                            mScreenGoodsLayout.setViewLightDefault(3);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup2)
                    .show();
        } else {
            dialogPopup2.dissMiss();
            dialogPopup2 = null;
        }
    }


    @Override
    public void OnDialogDismissListener() {
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownListData(ReleasePurchaseActivityDownResponse t) {

        LogUtil.e("onDownListData:" + GsonUtils.toJson(t));
        if (t!=null) {
            if (t.number_unit != null && !t.number_unit.isEmpty()) {
                List<String> Datas = new ArrayList<>();
                for (int i = 0; i < t.number_unit.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Number_unit numberUnit = t.number_unit.get(i);
                    purchaseMap.put(numberUnit.name, numberUnit.value);
                    Datas.add(numberUnit.name);
                }
                unitDatas.clear();
                unitDatas.addAll(Datas);
            }
            if (t.time_type != null && !t.time_type.isEmpty()) {
                List<String> Datas = new ArrayList<>();
                for (int i = 0; i < t.time_type.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Effective_time_type timeType = t.time_type.get(i);
                    timeMap.put(timeType.name, timeType.value);
                    Datas.add(timeType.name);
                }
                timeDatas.clear();
                timeDatas.addAll(Datas);
            }
        }
    }
    /**
     * Map the display names shown in the unit and time popups to the values sent as numberUnit and
     * timeType.
     */
    HashMap<String, String> purchaseMap = new HashMap<>();
    HashMap<String, String> timeMap = new HashMap<>();
    @Override
    protected void GoodsPageRequest(String provinceCode, String cityCode, String provinceName, String areaName) {

        mGoodsListFragmentNewRequest.page = 1;
        mGoodsListFragmentNewRequest.timeType = "";
        mGoodsListFragmentNewRequest.cityCode = cityCode;
        mGoodsListFragmentNewRequest.provinceCode = provinceCode;
        mGoodsListFragmentNewRequest.requestPublicListData();
        mScreenGoodsLayout.setViewText(1,areaName);
    }

    @Override
    protected void dialogSelectedRequest(String time, String dimension, int DialogType) {
        mGoodsListFragmentNewRequest.page = 1;
        if (DialogType == 1) {
            //存储时间参数
            mGoodsListFragmentNewRequest.timeType = timeMap.get(time);
            mScreenGoodsLayout.setViewText(0,time);
        } else if (DialogType == 3) {

            if (TextUtils.equals("全部", dimension)) {
                mGoodsListFragmentNewRequest.numberUnit = purchaseMap.get(dimension);
            } else {
                mGoodsListFragmentNewRequest.numberUnit = purchaseMap.get(dimension);
                mScreenGoodsLayout.setViewText(2, dimension);
            }
            mScreenGoodsLayout.setViewText(2, dimension);
        }
        mGoodsListFragmentNewRequest.requestPublicListData();
    }
    @Override
    public void onListData(List<GoodsListFragmentNewAdapterBean> t) {
        //判断是否是刷新当前的数据
        if (mGoodsListFragmentNewRequest.page == 1) {
            //如果是刷新 清空当前的数据（使用新的数据进行覆盖）
            adapterLists.clear();
        }
        LogUtil.e("采购列表的网络请求成功添加到适配器中的数据", GsonUtils.toJson(t));
        if (t != null && !t.isEmpty()) {
            adapterLists.addAll(t);
        }
        if (mGoodsListFragmentNewRequest.page == 1 && t == null) {
            //初始化请求数据为空数据的时候显示
            EventBus.getDefault().post(new EventCenter<>("GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL"));
            setResult_num(-1);
        } else {
            //设置当前显示的性情为正常的情况下显示数据
            setResult_num(1);
        }
        // More than 5 accumulated items show the footer's loading text and spinner; 5 or fewer
        // hide both. Example: a first page of 3 items shows no footer. The footer views are
        // checked for null because the adapter may not have created them yet.
        if (adapterLists != null && adapterLists.size() > 5) {
            if (adapter.mTextView != null) {
                adapter.mTextView.setText("加载中...");
                adapter.mTextView.setVisibility(View.VISIBLE);
            }
            if (adapter.mProgressBar != null) {
                adapter.mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (adapter.mTextView != null) {
                adapter.mTextView.setText("已经到底了");
                adapter.mTextView.setVisibility(View.GONE);
            }
            if (adapter.mProgressBar != null) {
                adapter.mProgressBar.setVisibility(View.GONE);
            }
        }
        // Hands over the same list instance on every call, so the adapter sees this fragment's
        // accumulated list, not a copy made here.
        adapter.setGoodsList(adapterLists);
    }
}
