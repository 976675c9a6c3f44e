/*
 * Shows the user's product list inside MyQuoteListActivity by wiring a MyProductView to a
 * MyProductNewController, which handles clicks, load-more and pull-to-refresh. All setup,
 * including inflating the root view, happens once in onCreate, so onCreateView only reattaches
 * that same view. Main-thread EventBus events and results from a launched item screen drive the
 * controller: deletions and releases reload data, filter selections refilter, and searches query
 * by keyword. The fragment stays registered with EventBus from onCreate until onDestroy.
 */
package com.lorderel.contactsapp.module.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.market.view.MyProductView;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.controller.MyProductNewController;
import com.lorderel.contactsapp.tools.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的商品Fragment
 */

public class MyProductListFragment extends BaseFragment{

    /**
     * Inflated once in onCreate and returned from every onCreateView call, so the list and its
     * state survive view recreation.
     */
    private View mRootView;
    private MyProductView myProductView; //View
    private MyProductNewController myProductController; //控制器
    private MyQuoteListActivity mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in onCreateView keeps one view instance for the fragment's
        // whole life. Because the root is null, no layout params from a container are applied.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_product_list, null, false);

        // The context comes from a static accessor on MyQuoteListActivity rather than from
        // getActivity(), so the view and controller are tied to whatever instance that accessor
        // returns.
        mContext= MyQuoteListActivity.getInstance();
        // Paired with the unregister in onDestroy. The four @Subscribe methods receive events only
        // while the fragment is registered.
        EventBus.getDefault().register(this);

        // type and uid come from the hosting activity's launch intent and are passed straight to
        // the controller. Either one is null if its extra is absent.
        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("type");
        String uid = intent.getStringExtra("uid");

        myProductView=mRootView.findViewById(R.id.activity_my_product);
        myProductView.initModule(mContext);
        myProductController=new MyProductNewController(mContext,myProductView ,type,uid);
        // The controller is the click listener, the load-more listener and the pull-to-refresh
        // handler for the same view, so all list interaction flows through one object.
        myProductView.setListeners(myProductController);

        myProductView.setOnLoadMoreListener(myProductController);
        myProductView.setPtrHandler(myProductController);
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
     * 收到删除事件后刷新列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventMain(EventCenter event) {
        // Both this method and onEvent(EventCenter) receive every EventCenter event. Each acts on
        // a different type string and ignores the rest, and a null type would throw in the switch.
        String type = event.getType();
        switch (type) {
            case "delete_data_list":
                myProductController.refreshData();
                break;
        }
    }

    /**
     *    从列表编辑单个商品界面返回接收到结果及处理
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        意图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("fragment onac",requestCode,requestCode,data);
        // Results with no intent are ignored. resultCode is never checked, so a cancelled result
        // that carries an intent is still handled.
        if (data != null && !"".equals(data)) {
            switch (requestCode) {
                case 2113:
                    // The "switch" extra picks one controller action, and a missing or
                    // unrecognised value does nothing.
                    String switchParam = data.getStringExtra("switch");
                    if ("one".equals(switchParam)) { //放到列表第一条
                        myProductController.refreshToFirst();
                    } else if ("two".equals(switchParam)) { //上架、下架
                        myProductController.upOrDownGoods();
                    } else if ("three".equals(switchParam)) { //删除
                        myProductController.deletaGoods();
                    } else if ("four".equals(switchParam)) { //分享
                        myProductController.startShare();
                    }
                    break;
            }
        }
    }


    /**
     * 筛选关闭接受到状态（选项）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        String selectStatus = event.getSelectStatus();
        // The filter arrow is reset to closed for every selection, including the "all" option that
        // returns early below.
        myProductView.updateArrow(false);

        if ("1000".equals(selectStatus)) { //全部选项
            return;
        }
        myProductController.filter(selectStatus);
    }


    /**
     * 发布商品成功，继续浏览商品
     * 重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleaseProductSucsEvent event) {
        // Reloads with both flags false and an empty keyword. The keyword search below instead
        // passes true as the first flag.
        myProductController.getDatas(false,false,"");
    }



    /**
     * 搜索我的商品接口
     *
     * @param event EventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter event) {
        String type = event.getType();
        switch (type) {
            case "event_search_goods": //搜索类型
                // String.valueOf turns a null payload into the text "null", which is then used as
                // the search keyword.
                String key = String.valueOf(event.getObj());
                myProductController.getDatas(true,false,key);
                break;

        }
    }

}
