/*
 * Shows the article list for one category inside the pager of ChemicalInformationActivity. In
 * onCreate it inflates its layout once and reads the category id from its arguments. It then
 * builds a ChemicalInformationController that serves as every listener of ChemicalInformationView.
 * onCreateView hands back that same root view. The fragment stays registered on EventBus from
 * onCreate to onDestroy and refreshes the list whenever a MyCollectEvent arrives.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.find.controller.ChemicalInformationController;
import com.lorderel.contactsapp.module.find.view.ChemicalInformationView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChemicalInformationFragment  extends BaseFragment {
    private static String TAG = "ChemicalInformationFragment";
    private View mRootView;
    private Activity mContext;
    private ChemicalInformationView mChemicalInformationView;
    private ChemicalInformationController mChemicalInformationController;
    /**
     * Passed to both onPageStart and onPageEnd, so the two reports pair up.
     */
    private final String mPageName = "UploadPhotoActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated in onCreate rather than onCreateView, so the view and the
        // controller outlive any view recreation by the pager. With a null root, the layout is not
        // attached anywhere yet.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.activity_list_chemical_information, null,false);
        mContext = getActivity();
        Bundle bd=this.getArguments();
        // The fragment needs arguments holding "id"; one created without arguments fails here on a
        // null Bundle.
        String id=bd.getString("id");
        mChemicalInformationView = (ChemicalInformationView) mRootView.findViewById(R.id.collect_view);
        // initModule runs before the controller is built and before the listeners are attached.
        mChemicalInformationView.initModule();
        mChemicalInformationController =  new ChemicalInformationController(mChemicalInformationView,mContext,id);
        mChemicalInformationView.setListener(mChemicalInformationController);
        mChemicalInformationView.setItemListeners(mChemicalInformationController);
        mChemicalInformationView.setOnLoadMoreListener(mChemicalInformationController);
        mChemicalInformationView.setLongClickListener(mChemicalInformationController);
        mChemicalInformationView.setPtrHandler(mChemicalInformationController);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is reused across calls. If it is still attached to a parent, it is removed
        // first, because a view with a parent cannot be added to another container.
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if(null != parent){
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refresh can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCollectEvent addCase){
        mChemicalInformationController.refresh();
    }

}
