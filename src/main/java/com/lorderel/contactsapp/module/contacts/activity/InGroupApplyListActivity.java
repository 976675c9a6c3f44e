/*
 * Lists entries loaded for one group, with a select-all checkbox. onCreate registers for events
 * and wires the list view to a controller that handles its clicks and long clicks. It then loads
 * data for the group id taken from the intent's "gid" extra or, when that is empty, the autowired
 * fid. The checkbox and the adapter's selection are kept in step both ways. A user tap selects or
 * clears every row, and an "event_apply_count" event carrying a count checks the box only when
 * that count equals the adapter's row count.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.controller.InGroupApplyListController;
import com.lorderel.contactsapp.module.contacts.view.InGroupApplyListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/circle/apple")
public class InGroupApplyListActivity extends BaseActivity {

    private static String TAG = InGroupApplyListActivity.class.getSimpleName();

    CheckBox cbAll;
    Button btnRefuse;
    /**
     * Set from the "gid" extra by the ARouter injector. onCreate prefers the extra read directly
     * and falls back to this field.
     */
    @Autowired(name = "gid")
    String fid;

    private View mRootView;
    private InGroupApplyListView mInGroupApplyListView;
    private InGroupApplyListController mInGroupApplyListController;
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        EventBusManager.getInstance().register(this);



        cbAll = (CheckBox) findViewById(R.id.cb_all);
        btnRefuse = (Button) findViewById(R.id.btn_refuse);

        mInGroupApplyListView = (InGroupApplyListView) findViewById(R.id.recomm_view);
        mInGroupApplyListView.initModule();
        mInGroupApplyListController = new InGroupApplyListController(mInGroupApplyListView, this);

        mInGroupApplyListView.setListener(mInGroupApplyListController);

        mInGroupApplyListView.setItemListeners(mInGroupApplyListController);

        mInGroupApplyListView.setLongClickListener(mInGroupApplyListController);

        String fidExtra = getIntent().getStringExtra("gid");

        // TextUtils.isEmpty treats null and "" alike. For example, with no extra and fid "g1",
        // group "g1" is loaded.
        String groupId = TextUtils.isEmpty(fidExtra) ? fid : fidExtra;

        mInGroupApplyListController.loadDatas(groupId);
        /**
         * 全选与全不选事件
         */
        cbAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // Only user taps act here. The setChecked calls in onOpenEditEvent also fire this
                // listener, and without this check unchecking there would clear every row the user
                // had picked.
                if (!compoundButton.isPressed()) {
                    return;
                } else {
                    if (b) {
                        mInGroupApplyListController.getAdapter().init();
                    } else {
                        mInGroupApplyListController.getAdapter().clearCollect();
                    }
                    // Redraws the rows so their check marks follow the new selection.
                    mInGroupApplyListController.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_group_apply;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    //标题返回按钮
    @Override
    public void back(View view) {
        finish();
    }
    /**
     * 消息模板
     *
     * @param center 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEditEvent(EventCenter center) {
        switch (center.getType()) {
            //消息数量改变
            case "event_apply_count":
                // The payload is turned into text and parsed, so it must be numeric; a null or
                // non-numeric object throws NumberFormatException. Example: with 5 rows, a count
                // of 5 checks the box and 4 unchecks it.
                int numb = Integer.parseInt(String.valueOf(center.getObj()));
                if (numb == mInGroupApplyListController.getAdapter().getCount()) {//全部选中
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
                break;
        }
    }
}
