/*
 * Drives a supplier picker: it fetches pages of suppliers for mol_id from the server, hands them
 * to a list adapter, and keeps the view's selected count, sort tabs and page indicator in step.
 * Sort-tab clicks turn into an order code and reload page one with the current filter choices,
 * while onLoadMore asks for the page after the last one loaded. A successful first page replaces
 * the adapter data, is posted over EventBus for the filter panel, and prunes carried-over store
 * ids that are no longer listed. Confirming posts the selected ids and then calls goNext.
 */
package com.lorderel.contactsapp.module.inquiry.controller;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.entity.SupplierListInfo;
import com.lorderel.contactsapp.module.Event.supplier.HidePageNumEvent;
import com.lorderel.contactsapp.module.Event.supplier.SelectedSuppliersEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.contactsapp.module.inquiry.activity.SupplierListContentFragment;
import com.lorderel.contactsapp.module.inquiry.adapter.SupplerListAdapter;
import com.lorderel.contactsapp.module.inquiry.view.SupplierListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetSupplierListInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.SystemUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SupplierListController implements View.OnClickListener, LoadMoreListView.OnLoadMoreListener, AbsListView.OnScrollListener {

    private SupplierListView mSupplierListView;
    private SupplierListContentFragment mContext;
    private int operateModel;
    private String mol_id;
    private int filter_valid=0;//筛选的有效性 搜索接口使用
    private SupplerListAdapter mAdapter;
    /**
     * Last page loaded. A non-empty first page resets it to 1, and a later page raises it only
     * when that page returns stores; getData requests page + 1.
     */
    private int page = 1;
    /**
     * Selected ids joined by commas, rebuilt by setSelectedSuppliers.
     */
    private String ignore = "";

    /**
     * Ids to re-check after each first-page load. After setSelectedSuppliers runs, this field and
     * mSlectedSups refer to the same list object.
     */
    private ArrayList<String> lastSelecteds;
    public ArrayList<String> mSlectedSups;
    private String inquiry_id;
    private int suppliersCount = 0;
    private int inquiry_count;
    /**
     * -1 means no tab has been chosen yet, so the first tap on any tab, tab 0 included, takes the
     * "different tab" branch.
     */
    private int current_selected_index = -1;
    /**
     * Server sort code set by performSort: "0" default, "1"/"2" price min/max, "3"/"4" purity
     * min/max. It is kept so that load-more requests use the same order as page one.
     */
    public String order = "0";
    /**
     * choice0 to choice3 are passed to getData as max_price, min_price, max_purity and min_purity,
     * in that order.
     */
    public SupplierFilterChoices choices = new SupplierFilterChoices(0, "", "", "", "0");

    /**
     * Kept so that setInquiryCount can redraw the count label against the new limit without losing
     * the current count.
     */
    private int selectedCount;

    /**
     * Latest successful first-page result. While it is null, filtering is disabled and goNext
     * returns early.
     */
    SupplierListInfo mData;

    public boolean enableFilter() {
        return mData != null;
    }

    private boolean isCanFinish;

    /**
     * Binds an empty adapter to the view and records any carried-over ids as the selection. The
     * list stays empty until getData is called.
     */
    public SupplierListController(SupplierListView mView, SupplierListContentFragment mContext, int operateModel, int filter_valid,
                                  String mol_id, ArrayList<String> lastSelecteds, String inquiry_id, boolean isCanFinhsh) {
        this.mSupplierListView = mView;
        this.mContext = mContext;
        this.operateModel = operateModel;
        this.filter_valid = filter_valid;//筛选的有效性 搜索接口使用
        this.mol_id = mol_id;
        this.lastSelecteds = lastSelecteds;
        this.inquiry_id = inquiry_id;
        this.isCanFinish = isCanFinhsh;
        // This runs before inquiry_count is known, so the label shows 0 against a limit of 0 until
        // the first page arrives.
        setChoiceCount(0);
        ArrayList<SupplierListInfo.StoresEntity> list = new ArrayList<>();
        mAdapter = new SupplerListAdapter(list, mContext.getContext(), this, mol_id, R.layout.supplier_list_item, operateModel);

        mSupplierListView.setAdapter(mAdapter);

        if (lastSelecteds != null && lastSelecteds.size() > 0) {
            setSelectedSuppliers(lastSelecteds);
        }
        mSupplierListView.initModel(operateModel);
    }

    /**
     * Stores the limit, then resends the current count so the label shows both values.
     */
    private void setInquiryCount(int count) {
        this.inquiry_count = count;
        setChoiceCount(this.selectedCount);
    }

    public void setChoiceCount(int count) {
        this.selectedCount = count;
        // Any exception from setTvCount is printed and swallowed, so a label failure does not
        // abort the caller.
        try {
            mSupplierListView.setTvCount(count, this.inquiry_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Also toggles the next button: it is enabled for any non-zero count and disabled for 0.
     */
    public void setChoiceCount1(int count) {
        setChoiceCount(count);
        if(count==0){
            mSupplierListView.showEnableGoNext(false);
        }else{
            mSupplierListView.showEnableGoNext(true);
        }
    }

    /**
     * Example: ["12","7"] builds "12,7,", and the trailing comma is then cut to give "12,7". An
     * empty list leaves "".
     */
    public void setSelectedSuppliers(ArrayList<String> selecteds) {
        mSlectedSups = selecteds;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selecteds.size(); i++) {
            sb.append(selecteds.get(i) + ",");
        }
        if (selecteds.size() > 0) {
            // The size check matters because lastIndexOf returns -1 on an empty builder, and
            // delete(-1, 0) would throw.
            sb.delete(sb.lastIndexOf(","), sb.lastIndexOf(",") + 1);
        }
        setIgnore(mSlectedSups);
        ignore = sb.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_select0:
            case R.id.rl_select1:
            case R.id.rl_select2: {
                int index = Integer.valueOf((String) v.getTag());
                //如果tab点击了不同tab
                if (index != current_selected_index) {
                    // Switching tabs always starts at the MIN order, and tab 0 uses the default
                    // order. Any index other than 0 or 1 falls through to purity.
                    if (index == 0) performSort(SORT_TYPE.DEFAULT);
                    else if (index == 1) performSort(SORT_TYPE.PRICE_MIN);
                    else performSort(SORT_TYPE.PURITY_MIN);
                    // tabClick receives the previous index before current_selected_index is
                    // overwritten.
                    mSupplierListView.tabClick(true, index, current_selected_index);
                    current_selected_index = index;
                } else { //如果点击的仍是当前的tab
                    // Re-tapping tab 0 matches neither branch below, so nothing is reloaded and
                    // only tabClick runs.
                    int tag = Integer.valueOf((String) v.getTag());
                    if (tag == 1) {//点击的是价格
                        // A tab sort state of "1" selects the MIN order, and any other state selects
                        // MAX. tabClick below then receives this tab's index.
                        if ("1".equals(mSupplierListView.getSortTag(1))) {//当前是 升序
                            performSort(SORT_TYPE.PRICE_MIN);
                        } else {
                            performSort(SORT_TYPE.PRICE_MAX);
                        }
                    } else if (tag == 2) {//点击的是纯度
                        if ("1".equals(mSupplierListView.getSortTag(2))) {//当前是 升序
                            performSort(SORT_TYPE.PURITY_MIN);
                        } else {
                            performSort(SORT_TYPE.PURITY_MAX);
                        }
                    }
                    // Here tag equals index, so tabClick receives the tab index twice.
                    mSupplierListView.tabClick(false, index, tag);
                }
                break;
            }
            case R.id.btn_top: {//回到顶部
                mSupplierListView.smoothScrollToPosition(0);
                break;
            }
            case R.id.btn_next://确认
                if (mSlectedSups == null || mSlectedSups.size() < 1) {
                    ToastUtils.showShort(mContext.getContext(), "请先选择供应商！");
                } else {
                    // The event is posted before goNext, so it fires even when goNext then returns
                    // early because no data is loaded.
                    EventBus.getDefault().post(new SelectedSuppliersEvent(0, mSlectedSups));
                    goNext(mSlectedSups);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Acts only when at least one id is given and a first page has loaded. It finishes the host
     * first when isCanFinish is set.
     */
    public void goNext(ArrayList<String> selecteds) {
        if (selecteds != null && selecteds.size() >= 1) {
            if (mData == null) return;
            if (isCanFinish) {
                mContext.finish();
            }
            mContext.isActivityRunning(mContext.getContext(), "PostInquiryActivity");
        }
    }

    public static enum SORT_TYPE {
        DEFAULT, PRICE_MAX, PRICE_MIN, PURITY_MAX, PURITY_MIN
    }

    /**
     * Example: PRICE_MAX sets order "2". Every sort reloads page one (getDataType 0) with the
     * current filter choices.
     */
    private void performSort(SORT_TYPE type) {
        if (type == SORT_TYPE.DEFAULT) order = "0";
        else if (type == SORT_TYPE.PRICE_MAX) order = "2";
        else if (type == SORT_TYPE.PRICE_MIN) order = "1";
        else if (type == SORT_TYPE.PURITY_MAX) order = "4";
        else if (type == SORT_TYPE.PURITY_MIN) order = "3";
        getData(0, order, choices.choice0, choices.choice1, choices.choice2, choices.choice3);
    }

    /**
     * For getDataType 0, isRefresh false does nothing here, because the caller has already shown
     * the no-data view. For load-more, false means an empty page and shows a toast. In both
     * load-more cases the footer spinner is stopped.
     */
    public void refreshViewData(boolean isRefresh, int getDataType, SupplierListInfo mSupplierListInfo) {
        if (getDataType == 0) {
            if (isRefresh) {
                setInquiryCount(mSupplierListInfo.getInquiry_count());
                // The adapter's selection limit is the same inquiry_count that the label shows.
                mAdapter.mMaxStoreCount = mSupplierListInfo.getInquiry_count();
                mAdapter.mCas = mSupplierListInfo.getCas_no();
                mAdapter.setData(mSupplierListInfo.getStores());
                mData = mSupplierListInfo;
                EventBus.getDefault().post(new SupplierFilterSetDataEvent(0, mSupplierListInfo));
                mSupplierListView.smoothScrollToPosition(0);

                //恢复勾选状态
                if (lastSelecteds != null && lastSelecteds.size() > 0) {
                    ArrayList<String> temp = (ArrayList<String>) lastSelecteds.clone();
                    for (int i = 0; i < temp.size(); i++) {
                        boolean found = false;
                        for (int j = 0; j < mSupplierListInfo.getStores().size(); j++) {
                            if (temp.get(i).trim().equals(mSupplierListInfo.getStores().get(j).getStore_id().trim())) {
                                found = true;
                            }
                        }
                        if (!found) {
                            lastSelecteds.remove(temp.get(i));
                        }
                    }
                    // Reapplies the pruned list so that ignore and mSlectedSups match what the
                    // adapter shows as checked.
                    setSelectedSuppliers(lastSelecteds);
                    setChoiceCount1(lastSelecteds.size());
                    mAdapter.setSelected(lastSelecteds);
                } else {
                    // With nothing carried over, the count is reset to 0 but the next button's
                    // state is left untouched.
                    setChoiceCount(0);
                }
            }
        } else {
            if (isRefresh) {
                mAdapter.loadMoreData(mSupplierListInfo.getStores());
            } else {
                Toast.makeText(mContext.getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
            mSupplierListView.onLoadMoreComplete();

        }
    }

    /**
     * Sends page, getDataType and filter_valid as strings. The server call takes the filters as
     * max_purity, max_price, min_price, min_purity, which is not this method's parameter order.
     */
    public void loadData(final int getDataType, int page, String order, String max_price, String min_price, String max_purity, String min_purity) {
        Log.i("loadDatas SNAPI", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getSupplierListInfo( PreferenceManager.getInstance().getCurrentSNAPI(), mol_id, "" + page, order, max_purity, max_price, min_price, min_purity, "" + getDataType, "" + filter_valid)
                .enqueue(new MBJsonCallback<GetSupplierListInfo>() {
                    @Override
                    public void onStart() {
                        // The progress dialog appears only for first-page loads, so load-more
                        // relies on the list footer instead.
                        if (getDataType == 0)
                            ProgressDialogUtils.create(mContext.getActivity());
                    }

                    @Override
                    public void onSuccess(GetSupplierListInfo response) {
                        ProgressDialogUtils.dismiss();
                        final String returnCode = response.getCode();
                        final String errorMsg = response.getMsg();
                        // Only "20000" counts as success. Any other code stops the load-more
                        // spinner and shows the server's message.
                        if ("20000".equals(returnCode)) {
                            final SupplierListInfo mSupplierListInfo = response.getRetval();
                            if (mSupplierListInfo != null) {
                                List<SupplierListInfo.StoresEntity> stores = mSupplierListInfo.getStores();
                                if (getDataType == 0) {//第一页
                                    if (stores != null && stores.size() >= 1) {
                                        SupplierListController.this.page = 1;
                                        // The supplier total is updated only from first pages, and
                                        // later pages reuse it for the page indicator.
                                        suppliersCount = mSupplierListInfo.getSupplier_count();
                                        mSupplierListView.setPage(SupplierListController.this.page, suppliersCount);
                                        mSupplierListView.showDataView();
                                        refreshViewData(true, getDataType, mSupplierListInfo);
                                    } else {
                                        mSupplierListView.showNoDataView();
                                        // Passing null is harmless because refreshViewData
                                        // dereferences nothing for type 0 when isRefresh is false.
                                        refreshViewData(false, getDataType, null);
                                    }
                                } else {//加载更多
                                    if (stores != null && stores.size() > 0) {
                                        // The page advances only on a non-empty result, so an
                                        // empty page is requested again under the same number by
                                        // the next onLoadMore.
                                        SupplierListController.this.page += 1;
                                        mSupplierListView.setPage(SupplierListController.this.page, suppliersCount);
                                        refreshViewData(true, getDataType, mSupplierListInfo);
                                        Log.i("页码", SupplierListController.this.page + "----------------------------");
                                    } else {
                                        refreshViewData(false, getDataType, null);
                                    }
                                }
                            } else if (getDataType != 0) {
                                mSupplierListView.onLoadMoreComplete();
                            }
                        } else {
                            mSupplierListView.onLoadMoreComplete();
                            ToastUtils.showError(mContext.getActivity(), errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSupplierListInfo> call, Throwable throwable) {
                        // The dialog is dismissed and the footer is stopped whatever request type
                        // failed.
                        ProgressDialogUtils.dismiss();
                        mSupplierListView.onLoadMoreComplete();
                        ToastUtils.handleError(mContext.getActivity(), throwable);
                    }
                });
    }

    /**
     * A missing network only triggers a warning, and the request is still sent. Type 0 always asks
     * for page 1, any other type for page + 1.
     */
    public void getData(final int getDataType, String order, String max_price, String min_price, String max_purity, String min_purity) {
        if (!SystemUtils.isNetworkConnected(mContext.getContext())) {
            ToastUtils.showShort(mContext.getContext(), "当前无网络连接，请检查网络！");
        }
        if (getDataType == 0) {
            loadData(getDataType, 1, order, max_price, min_price, max_purity, min_purity);
        } else {
            loadData(getDataType, page + 1, order, max_price, min_price, max_purity, min_purity);
        }
    }


    /**
     * Replaces lastSelecteds, the list that is pruned and restored after each first-page load.
     */
    public void setIgnore(ArrayList<String> storeIds) {
        this.lastSelecteds = storeIds;
    }


    @Override
    public void onLoadMore() {
        // Uses the stored order and choices so that appended pages follow the same sort and filter
        // as page one.
        getData(1, order, choices.choice0, choices.choice1, choices.choice2, choices.choice3);
    }

    /**
     * Allows only one pending hide event until hidePage sets it back to true.
     */
    boolean isCanHidePage = true;


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            /**
             * SCROLL_STATE_FLING:用户在手指离开屏幕之前，由于用力滑了一下，视图能依靠惯性继续滑动。
             * SCROLL_STATE_IDLE:视图已经停止滚动
             * SCROLL_STATE_TOUCH_SCROLL:手指已经放到了屏幕上并开始滚动，此时视图正在滚动
             */
            case SCROLL_STATE_IDLE://静止
                if (mSupplierListView.getVisibilityOperate()) {
                    if (isCanHidePage) {
                        // If the page indicator is showing, HidePageNumEvent is posted after 2000
                        // ms. Clearing the flag stops repeated idle states from queueing more
                        // events.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EventBus.getDefault().post(new HidePageNumEvent());
                            }
                        }, 2000);
                        isCanHidePage = false;
                    }
                }
                break;
            // Any touch scroll or fling shows the indicator again.
            case SCROLL_STATE_TOUCH_SCROLL:
                mSupplierListView.setVisibilityOperate(true);
                break;
            case SCROLL_STATE_FLING:
                mSupplierListView.setVisibilityOperate(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Passes the first visible position and the visible item count to the page label.
        mSupplierListView.setTextPage(i, i1);
    }


    /**
     * Hides the indicator and re-arms the flag so the next idle state can schedule another hide.
     */
    public void hidePage() {//隐藏底栏页码显示
        mSupplierListView.setVisibilityOperate(false);
        isCanHidePage = true;
    }
}
