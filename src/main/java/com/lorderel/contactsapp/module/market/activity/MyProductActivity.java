/*
 * A screen that lists the user's products, joining the MyProductView layout to a
 * MyProductController and routing outside events to the controller. onCreate registers with
 * EventBus, reads the "type" extra, builds the controller with the view and type, then installs
 * the controller as the view's click, load-more and pull-to-refresh handler. A "delete_data_list"
 * EventCenter event refreshes the list, a StatusEvent filters it, and a ReleaseProductSucsEvent
 * reloads it. A menu result with request code 2113 becomes edit, shelve or delete.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.MyProductController;
import com.lorderel.contactsapp.module.market.view.MyProductView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProductActivity extends BaseActivity {

    private MyProductActivity mContext;
    private MyProductController myProductController;
    private MyProductView myProductView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Subscribes the @Subscribe methods below; onDestroy unregisters so no events reach a
        // destroyed activity.
        EventBus.getDefault().register(this);
        String type = getIntent().getStringExtra("type");
        myProductView = (MyProductView) findViewById(R.id.activity_my_product);
        // The view is initialized before the controller is built on it and handed back as its
        // listener.
        myProductView.initModule(mContext);
        myProductController = new MyProductController(mContext, myProductView, type);
        myProductView.setListeners(myProductController);
        myProductView.setOnLoadMoreListener(myProductController);
        myProductView.setPtrHandler(myProductController);
    }

    /**
     * 收到删除数据事件时刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventMain(EventCenter eventCenter) {
        String type = eventCenter.getType();
        // Event types other than "delete_data_list" are ignored.
        switch (type) {
            case "delete_data_list":
                myProductController.refreshData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data arrives when the pop-up menu is dismissed by an outside touch, because no
        // result intent is set.
        if (data == null || "".equals(data)) {
            return;
        }
        switch (requestCode) {
            case 2113:
                String switch1 = data.getStringExtra("switch");
                // The "switch" value picks the action: "one" edits, "two" moves the goods up or
                // down, "three" deletes, and "four" does nothing. resultCode is not checked.
                if ("one".equals(switch1)) {
                    myProductController.editProductInfo();
                } else if ("two".equals(switch1)) {
                    myProductController.upOrDownGoods();
                } else if ("three".equals(switch1)) {
                    myProductController.deletaGoods();
                } else if ("four".equals(switch1)) {
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent msg) {
        String status = msg.getSelectStatus();
        // The arrow resets even for status "1000", which returns without filtering.
        myProductView.updateArrow(false);
        if ("1000".equals(status)) {
            return;
        }
        myProductController.filter(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleaseProductSucsEvent msg) {
        // Reloads the list after a product is released.
        myProductController.getDatas(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
