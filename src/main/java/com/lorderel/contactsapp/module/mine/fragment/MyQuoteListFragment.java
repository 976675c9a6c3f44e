/*
 * Shows the user's inquiry list inside MyQuoteListActivity by pairing a MyQuoteListView with a
 * MyQuoteListController, which serves as click, item, long-click, load-more and pull-to-refresh
 * handler. The root view and the controller are built once in onCreate, where the host activity's
 * clientId extra is also read, and onCreateView only reattaches that view. Filter and search
 * events arriving through EventBus on the main thread, and results for request code 2005, are
 * forwarded to the controller. The fragment is registered with EventBus from the end of onCreate
 * until onDestroy.
 */
package com.lorderel.contactsapp.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.controller.MyQuoteListController;
import com.lorderel.contactsapp.module.mine.view.MyQuoteListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuoteListFragment extends BaseFragment {
    private Activity mContext;
    private View mRootView;
    private MyQuoteListView mMyQuoteListView; //view
    private MyQuoteListController mMyQuoteListControllerr; //控制器
    /**
     * Overwritten in onCreate with the activity's "clientId" extra, so when that extra is missing
     * the field becomes null and null reaches the controller.
     */
    private String clientId = "";
    /**
     * Public and not assigned in this class. onActivityResult passes it unchanged to the
     * controller, so it is 0 unless another class sets it.
     */
    public int position;


    private final String mPageName = "MyQuoteListActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_quote_list,
                null, false);
        mContext = getActivity();
        clientId = getActivity().getIntent().getStringExtra("clientId");

        mMyQuoteListView = (MyQuoteListView) mRootView.findViewById(R.id.my_quote_list_view);
        mMyQuoteListView.initModule();
        // The cast requires the hosting activity to be a MyQuoteListActivity. Any other host fails
        // here with a ClassCastException.
        mMyQuoteListControllerr = new MyQuoteListController(mMyQuoteListView, (MyQuoteListActivity) getActivity(), clientId);

        mMyQuoteListView.setListener(mMyQuoteListControllerr);
        mMyQuoteListView.setItemListeners(mMyQuoteListControllerr);
        mMyQuoteListView.setLongClickListener(mMyQuoteListControllerr);

        mMyQuoteListView.setOnLoadMoreListener(mMyQuoteListControllerr);
        mMyQuoteListView.setPtrHandler(mMyQuoteListControllerr);
        // Stores "1" under the inquiry index preference each time this fragment is created.
        PreferencesUtils.setIndexInquiry(mContext, "1");

        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused view must leave its old parent before being attached again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理返回结果，2005 时按 switch 参数交给控制器
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no intent nothing is read, even for request code 2005.
        if (data == null) return;
        // Only this branch checks resultCode. The 2005 branch runs for any result code.
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            //询盘
            data.getStringExtra("inquiryStatus");
        } else if (requestCode == 2005) {
            // A null switch value is passed through as is, so the controller decides how a missing
            // extra is treated.
            String switchType = data.getStringExtra("switch");
            mMyQuoteListControllerr.switchController(switchType, position);
        }
    }


    /**
     * 筛选关闭接受到状态（选项）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        String selectStatus = event.getSelectStatus();
        mMyQuoteListView.updateArrow(false);
        // Unlike the product list, every status is forwarded to the controller's filter, with no
        // early return for any value.
        mMyQuoteListControllerr.filter(selectStatus);
    }

    /**
     * 搜索询盘接口
     *
     * @param event EventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter event) {
        String type = event.getType();
        // A null type would throw in this switch, and any other type is ignored.
        switch (type) {
            case "event_search_qoute"://搜询盘
                // String.valueOf makes a null payload into the keyword "null", which is passed
                // along with 1 and false.
                String key = String.valueOf(event.getObj());
                mMyQuoteListControllerr.searchDatas(1, false, key);
                break;
        }
    }


    /**
     * This handler and the next one both refresh the list through the controller's update().
     */
    public void onEvent(DelectMyGoodsEvent delectMyGoodsEvent) {
        mMyQuoteListControllerr.update();
    }


    public void onEvent(ReleasePurchaseSucsEvent eventBusEvent) {
        mMyQuoteListControllerr.update();
    }
}
