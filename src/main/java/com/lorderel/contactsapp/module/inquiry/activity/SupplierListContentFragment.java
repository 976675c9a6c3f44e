/*
 * Shows a supplier list screen and routes its data requests through a SupplierListController.
 * onCreate reads the fragment arguments, builds the root view once, and hands the SupplierListView
 * to the controller. The controller then acts as the view's click, load-more and scroll listener,
 * and onCreate requests the first page. Filter choices and page-hiding requests arrive over
 * EventBus on the main thread. Each filter choice is stored on the controller and triggers a
 * reload from page 0. Because the root view outlives view destruction, onCreateView detaches it
 * from any old parent before returning it again.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.supplier.HidePageNumEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.inquiry.controller.SupplierListController;
import com.lorderel.contactsapp.module.inquiry.view.SupplierListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierListContentFragment extends BaseFragment {

    /**
     * 供应商列表类型
     */
    private int operateModel;

    /**
     * 筛选业务：列表类型为 0 时为 0，否则为 1
     */
    private int filter_valid = 0;

    private String mol_id, inquiry_id;

    private View mRootView;

    private boolean isCanFinish; // 判断返回按钮是否可用来销毁页面
    private ArrayList<String> lastSelecteds; // 第一次请求数据回传被选中的商铺id

    private SupplierListView mSupplierListView;
    private SupplierListController mSupplierListController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            operateModel = getArguments().getInt("operateModel");
            filter_valid = operateModel == 0 ? 0 : 1;
            mol_id = getArguments().getString("mol_id");
            // A missing "iscanfinish" key defaults to true, so the back button can close the page
            // unless the caller passes false.
            isCanFinish = getArguments().getBoolean("iscanfinish", true);
            // The "ignore" id list is handed to the controller as the stores selected before this
            // request.
            lastSelecteds = getArguments().getStringArrayList("ignore");
            inquiry_id = getArguments().getString("inquiry_id");
        }
        // The root is inflated here rather than in onCreateView, so it exists before the
        // controller is built. Passing false for attachToRoot means the looked-up parent only
        // supplies layout params.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_supplier_list_content, (ViewGroup) getActivity().findViewById(R.id.supply_view), false);
        mSupplierListView = (SupplierListView) mRootView.findViewById(R.id.supply_view);

        mSupplierListView.initModule();

        // The controller receives the same view that will use it as listener, plus all the
        // argument values read above.
        mSupplierListController = new SupplierListController(mSupplierListView, this, operateModel,
                filter_valid, mol_id, lastSelecteds, inquiry_id, isCanFinish);

        mSupplierListView.setListeners(mSupplierListController);
        mSupplierListView.setOnLoadMoreListener(mSupplierListController);
        mSupplierListView.setOnScrollListener(mSupplierListController);
        // The first load requests page 0 with order "0" and all four filter strings empty.
        getData(0);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // 根视图已在 onCreate 中创建，复用前先从旧的父布局中移除
        ViewGroup vp = (ViewGroup) mRootView.getParent();
        if (vp != null) {
            vp.removeView(mRootView);
        }
        // onDestroyView unregisters, so a view recreated from the back stack registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    // This event is triggered soon after onCreate().
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 获取数据
     *
     * @param pageNo 页数
     */
    private void getData(int pageNo) {
        mSupplierListController.getData(pageNo, "0", "", "", "", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterChoices choices) {
        // The choices are kept on the controller before the reload.
        mSupplierListController.choices = choices;
        // A new filter always restarts at page 0 and keeps whatever sort order the controller
        // currently holds.
        mSupplierListController.getData(0,
                mSupplierListController.order,
                choices.choice0, choices.choice1, choices.choice2, choices.choice3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HidePageNumEvent event) {
        mSupplierListController.hidePage();
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    public void finish() {
        getActivity().finish();
    }

    public boolean enableFilter() {
        return mSupplierListController.enableFilter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断activity是否在栈顶
     *
     * @param context
     * @param className
     * @return
     */
    public boolean isActivityRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the single most recent task, so the loop only checks
        // that task's top activity.
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                // The comparison is against the fully qualified class name, so className must be
                // given in that form.
                if (info.get(i).topActivity != null
                        && className.equals(info.get(i).topActivity.getClassName())) {
                    return true;
                }

            }
        }

        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // EventBus registration is also dropped when the fragment leaves its activity, not only
        // when its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
