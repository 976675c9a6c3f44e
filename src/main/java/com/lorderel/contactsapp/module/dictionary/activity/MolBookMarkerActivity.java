/*
 * Lists bookmarks for a user: either the current user or another user named by the "uid" extra.
 * For the current user it offers an edit mode to select and delete entries. A new
 * MolBookMarkerController is built on every onResume and wired as the list view's handlers, and
 * the activity reads and writes its mListAdapter's selection state directly. Edit mode is switched
 * through the EventBus: the title button posts an "open" or "close" event, which this activity
 * receives in onOpenEditEvent, where the adapter's mEdit flag is flipped and the delete bar is
 * shown or hidden. Count events carry the selected count, which updates the select-all box and the
 * delete label.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.common.ui.BaseActivity;
import com.lorderel.contactsapp.module.dictionary.controller.MolBookMarkerController;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MolBookMarkerActivity extends BaseActivity {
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
    private Activity mContext;
    private MolBookMarkerController mBookMarkerController;
    /**
     * Empty, or equal to the current UID, means the user's own bookmarks, which can be edited.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_marker;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏颜色为白色
        StatusBarUtil.setStatusBarColor(this, -1);
        //动态设置状态栏图标为黑色
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        uid = getIntent().getStringExtra("uid");
        // TextUtils.isEmpty also covers a missing extra (null). Another user's list gets the "TA"
        // title and no edit button.
        if (!TextUtils.isEmpty(uid) && !PreferenceManager.getCurrentUID().equals(uid)) {
            messageTitle.setText("TA的书签");
            registerTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
        } else {
            messageTitle.setText("我的书签");
            registerTitle.setText("编辑");
            registerTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
            registerTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) registerTitle, View.VISIBLE);
        }

        mContext = this;
        collectView.initModule();
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // setChecked calls made from onOpenEditEvent also fire this listener, but with the
                // box not pressed. Returning here keeps those programmatic changes from selecting
                // or clearing everything.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // The label is built from listStr's size after init(); for example, a size of
                    // 3 gives "删除(3)".
                    mBookMarkerController.mListAdapter.init();
                    deleteCollect.setText("删除(" + mBookMarkerController.mListAdapter.listStr.size() + ")");
                } else {
                    mBookMarkerController.mListAdapter.clearCollect();
                    deleteCollect.setText("删除(0)");
                }
                // Redraws the rows so their check marks follow the new selection.
                mBookMarkerController.mListAdapter.notifyDataSetChanged();

            }
        });
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, and the list view's handlers are rebound to the new instance.
        // Until the first onResume the field is null, and the click handlers below dereference it
        // without a check.
        mBookMarkerController = new MolBookMarkerController(collectView, mContext, uid);
        collectView.setListener(mBookMarkerController);
        collectView.setItemListeners(mBookMarkerController);
        collectView.setLongClickListener(mBookMarkerController);
        collectView.setPtrHandler(mBookMarkerController);
        // The fresh adapter is not in edit mode, so the edit controls are closed to match.
        if ("完成".equals(registerTitle.getText().toString())) {
            registerTitle.setText("编辑");
            llDelete.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) llDelete, View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.black, R.id.register_title, R.id.deleteCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.register_title:
                // Edit mode can't be entered or left while the list is empty.
                if (mBookMarkerController.getAdapter().getCount() == 0) {

                    return;
                }
                if ("编辑".equals(registerTitle.getText().toString())) {
                    // The title text itself records the mode ("编辑" means not editing, "完成" means
                    // editing). The adapter and delete bar are switched when the event comes back
                    // to onOpenEditEvent.
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_book_marker_open_edit", "open"));
                    registerTitle.setText("完成");
                } else {
                    registerTitle.setText("编辑");
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_book_marker_open_edit", "close"));
                }
                break;
            case R.id.deleteCollect:
                // Hands the adapter's current selection list to the controller to remove.
                mBookMarkerController.cancelCollects(mBookMarkerController.mListAdapter.listStr);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEditEvent(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_myfollow_book_marker_show_edit":
                // The payload is turned into a string and parsed. Only "true", in any letter case,
                // shows the edit button; anything else, including null, hides it.
                if (Boolean.parseBoolean(String.valueOf(eventCenter.getObj()))) {
                    registerTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) registerTitle, View.VISIBLE);
                } else {
                    registerTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
                }
                break;
            case "event_myfollow_book_marker_open_edit":
                if ("open".equals(String.valueOf(eventCenter.getObj()))) {
                    // An open event can arrive before the first onResume has built the controller.
                    // In that case nothing changes.
                    if (mBookMarkerController == null || mBookMarkerController.mListAdapter == null) {
                        return;
                    }
                    mBookMarkerController.mListAdapter.mEdit = true;
                    mBookMarkerController.mListAdapter.notifyDataSetChanged();
                    llDelete.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) llDelete, View.VISIBLE);
                    // This does not reach the selection logic in the listener, because the box
                    // isn't pressed. The selection is emptied explicitly on the next line.
                    cbAll.setChecked(false);
                    mBookMarkerController.mListAdapter.clearCollect();
                    deleteCollect.setText("删除(0)");
                } else {
                    if (mBookMarkerController == null || mBookMarkerController.mListAdapter == null) {
                        return;
                    }
                    mBookMarkerController.mListAdapter.mEdit = false;
                    mBookMarkerController.mListAdapter.notifyDataSetChanged();
                    llDelete.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) llDelete, View.GONE);
                }
                break;
            case "event_myfollow_book_marker_count":
                // The payload must be an integer string, or parseInt throws NumberFormatException.
                int size = Integer.parseInt(String.valueOf(eventCenter.getObj()));
                // The box is ticked only when every row is selected: 4 of 4 ticks it, 3 of 4
                // clears it. Neither change reaches the select-all logic, because the box isn't
                // pressed.
                if (size == mBookMarkerController.mListAdapter.getCount()) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
                deleteCollect.setText("删除(" + size + ")");
                break;
        }
    }
}
