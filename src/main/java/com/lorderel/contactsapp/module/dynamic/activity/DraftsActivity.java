/*
 * Shows the drafts list and runs its multi-select delete mode. initView sets up the status bar and
 * titles, hands the list view to a MolDraftsController, registers that controller as the list's
 * item, long-click and pull-to-refresh handler, and subscribes the activity to EventBus. Tapping
 * the title button posts an open or close event. onOpenEditEvent receives it on the main thread,
 * sets the adapter's mEdit flag and shows or hides the delete bar. Count events keep the
 * select-all box and the delete label in step with the adapter's listStr selection.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.common.ui.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.controller.MolDraftsController;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftsActivity extends BaseActivity {

    private Activity mContext;
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.textNull)
    TextView textNull;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.collectList)
    LoadMoreListView collectList;
    @BindView(R.id.collect_list_ptr_frame)
    PtrFrameLayout collectListPtrFrame;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_delete_num)
    LinearLayout llDeleteNum;
    @BindView(R.id.deleteCollect)
    TextView deleteCollect;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.collect_view)
    PurchaseListView collectView;

    /**
     * Created in initView. The click and checkbox handlers read its adapter without a null check,
     * so they rely on initView having run.
     */
    private MolDraftsController mDraftsController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏使用深色文字图标风格
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        // The title button's text doubles as the edit state: onViewClicked compares it with "编辑"
        // to decide whether to open or close edit mode.
        messageTitle.setText("草稿箱");
        registerTitle.setText("编辑");
        mContext = this;
        collectView.initModule();
        mDraftsController = new MolDraftsController(collectView, mContext);
        collectView.setItemListeners(mDraftsController);
        collectView.setLongClickListener(mDraftsController);
        collectView.setPtrHandler(mDraftsController);
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls made in code, such as those in onOpenEditEvent, do not press
                // the button, so this guard lets only a user tap run the select-all logic.
                if (!buttonView.isPressed()) {
                    return;
                }
                // When checked, the label shows listStr's size after init, so five entries give
                // 删除(5). When unchecked, the selection is cleared and delete is disabled.
                if (isChecked) {
                    mDraftsController.mListAdapter.init();
                    deleteCollect.setText("删除(" + mDraftsController.mListAdapter.listStr.size() + ")");
                    deleteCollect.setEnabled(true);
                } else {
                    mDraftsController.mListAdapter.clearCollect();
                    deleteCollect.setText("删除(0)");
                    deleteCollect.setEnabled(false);
                }
                // Redraws the rows so each item reflects the new selection.
                mDraftsController.mListAdapter.notifyDataSetChanged();
            }
        });
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView, so events stop reaching this
        // activity once it is destroyed.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.black, R.id.register_title,R.id.deleteCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.deleteCollect:
                // Deletes whatever listStr holds at the moment of the tap; it is the same list the
                // delete label counts.
                mDraftsController.deleteDrafts(mDraftsController.mListAdapter.listStr);
                break;
            case R.id.register_title:
                //发送事件通知adapter 切换编辑模式.
                if (mDraftsController.getAdapter().getCount() == 0) {
                    // With no drafts, the button does nothing, and its label and the edit mode
                    // stay as they were.
                    return;
                }
                // The label tells the current state: "编辑" means edit mode is off, so this tap
                // opens it and the label becomes "完成".
                if ("编辑".equals(registerTitle.getText().toString())) {
                    // The adapter and the delete bar are not changed here. The event comes back
                    // through EventBus to onOpenEditEvent, which does that work.
                    EventBus.getDefault().post(new EventCenter<>("event_drafts_open_edit", "open"));
                    registerTitle.setText("完成");
                    if (mDraftsController.getAdapter().getCount() == 0) {
                        registerTitle.setVisibility(View.GONE);
                    } else {
                        registerTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    registerTitle.setText("编辑");
                    if (mDraftsController.getAdapter().getCount() == 0) {
                        registerTitle.setVisibility(View.GONE);
                    } else {
                        registerTitle.setVisibility(View.VISIBLE);
                    }
                    // Posted after the label is reset, so the handler sees the button already back
                    // in its non-edit state.
                    EventBus.getDefault().post(new EventCenter<>("event_drafts_open_edit", "close"));
                }
                break;

        }
    }

    //处理编辑模式、选中数量和编辑按钮显示的事件.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEditEvent(EventCenter eventCenter) {
        // Three event types are handled: open or close edit mode, the selected count, and whether
        // to show the edit button.
        switch (eventCenter.getType()) {
            case "event_drafts_open_edit":
                // Any object other than "open" is treated as close, including null, which
                // String.valueOf turns into "null".
                if ("open".equals(String.valueOf(eventCenter.getObj()))) {

                    LogUtil.e("打开多选");
                    if (mDraftsController != null && mDraftsController.mListAdapter != null) {
                        mDraftsController.mListAdapter.mEdit = true;
                        mDraftsController.mListAdapter.notifyDataSetChanged();
                        llDelete.setVisibility(View.VISIBLE);
                        // Unchecking here fires the listener, but its isPressed guard returns
                        // early, so the selection is cleared explicitly on the next line.
                        cbAll.setChecked(false);
                        mDraftsController.getAdapter().clearCollect();
                        deleteCollect.setText("删除(0)");
                    }
                } else {
                    // Closing hides the bar but leaves listStr as it is. The next open clears it.
                    LogUtil.e("关闭多选");
                    if (mDraftsController != null && mDraftsController.mListAdapter != null) {
                        mDraftsController.mListAdapter.mEdit = false;
                        mDraftsController.mListAdapter.notifyDataSetChanged();
                        llDelete.setVisibility(View.GONE);
                    }
                }
                // Whether edit mode is opening or closing, the edit button hides when the list is
                // empty.
                if (mDraftsController.getAdapter().getCount() == 0) {
                    registerTitle.setVisibility(View.GONE);
                } else {
                    registerTitle.setVisibility(View.VISIBLE);
                }
                break;
            case "event_drafts_count":


                // obj must be an integer string, or parseInt throws. With 4 items and 4 selected,
                // the box becomes checked. With 3 of 4 selected, it is unchecked and the label
                // reads 删除(3).
                int count = Integer.parseInt(String.valueOf(eventCenter.getObj()));
                if (count == mDraftsController.mListAdapter.getCount()) {
                    // This is a programmatic change, so the isPressed guard keeps it from
                    // reselecting or clearing items.
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
                deleteCollect.setText("删除(" + count + ")");

                if (mDraftsController.getAdapter().getCount() == 0) {
                    registerTitle.setVisibility(View.GONE);
                } else {
                    registerTitle.setVisibility(View.VISIBLE);
                }
                break;
            case "event_drafts_show_edit":
                // Only the string "true", in any case, shows the button; null or any other value
                // hides it.
                if (Boolean.parseBoolean(String.valueOf(eventCenter.getObj()))) {
                    registerTitle.setVisibility(View.VISIBLE);
                } else {
                    registerTitle.setVisibility(View.GONE);
                }

                break;


        }
    }

}
