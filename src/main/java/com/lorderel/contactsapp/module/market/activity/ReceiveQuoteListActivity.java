/*
 * Shows the list of quotes received for one item by tying a list view to its controller. onCreate
 * reads the intent extras, initializes the view module, then builds the controller from the view,
 * this activity and the code extra. The controller then handles the view's listener, item and
 * load-more callbacks. While the activity lives it is subscribed to the default EventBus, and each
 * RefusQuoteEvent makes the controller fetch page 1 again.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.RefusQuoteEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReceiveQuoteListController;
import com.lorderel.contactsapp.module.market.view.ReceiveQuoteListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveQuoteListActivity extends BaseActivity {
    private static String TAG = "ReceiveQuoteListActivity";
    private Activity mContext;

    private View mRootView;
    private ReceiveQuoteListView mMyQuoteListView;
    private ReceiveQuoteListController mMyQuoteListController;
    private String code;
    private String name;
    private String count;
    private String case_no;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for any extra the caller did not put, so code can reach the
        // controller as null.
        Intent intent=getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        count = intent.getStringExtra("count");
        case_no = intent.getStringExtra("case_no");
        state = intent.getStringExtra("state");
        mContext = this;
        // The cast requires the view with id inquirylist_view to be a ReceiveQuoteListView.
        mMyQuoteListView = (ReceiveQuoteListView) findViewById(R.id.inquirylist_view);
        // module init
        mMyQuoteListView.initModule();
        // controller
        mMyQuoteListController = new ReceiveQuoteListController(mMyQuoteListView, this,code);

        // set view listener
        mMyQuoteListView.setListener(mMyQuoteListController);

        mMyQuoteListView.setItemListeners(mMyQuoteListController);
        mMyQuoteListView.setOnLoadMoreListener(mMyQuoteListController);
        // Paired with unregister in onDestroy; without that, the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_receive_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivers the event on the UI thread, so the controller can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefusQuoteEvent event) {
        mMyQuoteListController.getDatas(1, false, false);
    }

}
