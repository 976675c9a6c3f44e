/*
 * Builds one filter list, for supplier type, specification or location, from a SupplierListInfo
 * that arrives over EventBus, and hands it to SupplierFilterEnterChoiceAdapter. It registers on
 * EventBus in its constructor, so a SupplierFilterSetDataEvent posted before the view exists still
 * sets mData. init, called from onActivityCreated, then reads mData, so that event must arrive
 * first. The leaf whose key equals lastKey starts checked. The back button posts the same
 * add-or-remove event that a selection posts, but without any choice. Animation-state events
 * report false when a transition animation starts or the view is destroyed, and true when it ends
 * or the fragment detaches.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.SupplierListInfo;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.contactsapp.module.inquiry.view.ChoiceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SupplierFilterEnterChoiceFragment extends Fragment implements View.OnClickListener{
    public static final String TAG = "ChoiceFragment";
    /**
     * Argument key under which newInstance stores the list type and onCreate reads it back.
     */
    private static final String CHOICE_TYPE = "choice_type";
    /**
     * These three values act as switch cases here and in the adapter, and as the second argument
     * of the add-or-remove event.
     */
    public static final int TYPE_SUPPLIER = 0;
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_LOCATION = 2;

    /**
     * Key to pre-check when the list is built. It must be set before onActivityCreated, because
     * init uses it for the default check and copies it into the adapter.
     */
    public String lastKey;
    private int mChoice_type;
    private SupplierListInfo mData;

    ListView mListview;
    TextView mTvTitle;
    ImageView btn_back;
    private SupplierFilterEnterChoiceAdapter mAdapter;
    /**
     * Registering in the constructor subscribes every instance from the moment it is created, even
     * before it is attached; onDetach is where it unregisters.
     */
    public SupplierFilterEnterChoiceFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * The type goes into the arguments Bundle, so onCreate can read it back. Without arguments,
     * mChoice_type stays 0, which is TYPE_SUPPLIER.
     */
    public static SupplierFilterEnterChoiceFragment newInstance(int Choice_type) {
        SupplierFilterEnterChoiceFragment fragment = new SupplierFilterEnterChoiceFragment();
        Bundle args = new Bundle();
        args.putInt(CHOICE_TYPE, Choice_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChoice_type = getArguments().getInt(CHOICE_TYPE);
        }
        Log.d(TAG, "onCreate: ");

    }

    public void setLastKey(String lastKey){
        this.lastKey = lastKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_filter_enter_choice, container, false);
        mListview = (ListView) view.findViewById(R.id.listview);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        btn_back = (ImageView) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        Log.d(TAG, "onCreateView: ");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        init();
    }

    /**
     * Only stores the data and does not rebuild the list, so data that arrives after init has no
     * visible effect until init runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterSetDataEvent event) {
        mData = event.info;
    }

    /**
     * Each branch starts the list with an entry whose key and name are "全部" and then appends the
     * options for its type. mData and its options must be non-null here, or this throws.
     */
    private void init() {
        List<ChoiceBean> datas = new ArrayList<>();

        String title = "";
        ChoiceBean choiceBean = new ChoiceBean();
        switch (mChoice_type) {
            case TYPE_SUPPLIER:
                title = "供应商类型";
                datas = new ArrayList<>();
                choiceBean.setKey("全部");
                choiceBean.setName("全部");
                datas.add(choiceBean);
                List<SupplierListInfo.OptionsEntity.SupplyTypeEntity> supplyTypeEntities = mData.getOptions().getSupply_type();
                if (supplyTypeEntities != null && supplyTypeEntities.size() > 0) {
                    ChoiceBean bean;
                    for (int i = 0; i < supplyTypeEntities.size(); i++) {
                        bean = new ChoiceBean();
                        bean.setName(supplyTypeEntities.get(i).getValue());
                        bean.setKey(supplyTypeEntities.get(i).getKey());
                        datas.add(bean);
                    }
                }
                break;
            case TYPE_STANDARD:
                title = "规格";
                datas = new ArrayList<>();
                choiceBean = new ChoiceBean();
                choiceBean.setKey("全部");
                choiceBean.setName("全部");
                datas.add(choiceBean);
                List<SupplierListInfo.OptionsEntity.SpecsEntity> specsEntities = mData.getOptions().getSpecs();
                if (specsEntities != null && specsEntities.size() > 0) {
                    ChoiceBean bean;
                    for (int i = 0; i < specsEntities.size(); i++) {
                        bean = new ChoiceBean();
                        bean.setName(specsEntities.get(i).getValue());
                        bean.setKey(specsEntities.get(i).getKey());
                        datas.add(bean);
                    }
                }
                break;
            case TYPE_LOCATION:
                title = "所在地";
                datas = new ArrayList<>();
                choiceBean = new ChoiceBean();
                choiceBean.setKey("全部");
                choiceBean.setName("全部");
                datas.add(choiceBean);
                List<SupplierListInfo.OptionsEntity.RegionIdEntity> regionIdEntities =  mData.getOptions().getRegion_id();
                if (regionIdEntities != null && regionIdEntities.size() > 0) {
                    for (int i = 0; i < regionIdEntities.size(); i++) {
                        // Region entries are converted as trees with level 0 at the top, so only
                        // the location list can contain expandable rows.
                        datas.add(addLoacation(regionIdEntities.get(i),0));
                    }
                }
                break;
        }
        mTvTitle.setText(title);
        // The adapter receives this same list object, and its expand and collapse steps add rows
        // to it and remove rows from it.
        mAdapter = new SupplierFilterEnterChoiceAdapter(datas, this, getContext(), R.layout.supplier_filter_enter_choice_item, mChoice_type);
        mListview.setAdapter(mAdapter);
        // Default checking changes the beans after the adapter is set; the adapter reads their
        // state when it binds rows during the next layout pass. Copying lastKey into oldkey lets
        // the first new selection uncheck the pre-checked leaf.
        setDefaultChecked(datas);
        mAdapter.oldkey = lastKey;

    }

    /**
     * Recurses into children and checks every leaf whose key equals lastKey; a null lastKey checks
     * nothing.
     */
    private void setDefaultChecked(List<ChoiceBean> datas) {
        for (ChoiceBean choiceBean : datas) {
            if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
                setDefaultChecked(choiceBean.getChilds());
            } else {
                if (choiceBean.getKey().equals(lastKey)) choiceBean.setIsChecked(true);
            }
        }
    }

    /**
     * Builds a ChoiceBean tree from a region entity, with each child one level deeper. For
     * example, region → sub-region → sub-sub-region gives levels 0, 1 and 2, which the adapter
     * indents by 16, 32 and 48dp. Leaves keep a null child list.
     */
    public ChoiceBean addLoacation(SupplierListInfo.OptionsEntity.RegionIdEntity regionIdEntity,int level) {
        ChoiceBean choiceBean = new ChoiceBean();
        choiceBean.setName(regionIdEntity.getValue());
        choiceBean.setKey(regionIdEntity.getKey());
        choiceBean.setLevel(level);
        if (regionIdEntity.getChildren() != null && regionIdEntity.getChildren().size() > 0) {
            choiceBean.setChilds(new ArrayList<ChoiceBean>());
            for (int i = 0; i < regionIdEntity.getChildren().size(); i++) {
                SupplierListInfo.OptionsEntity.RegionIdEntity childEntity = regionIdEntity.getChildren().get(i);
                choiceBean.getChilds().add(addLoacation(childEntity,level+1));
            }
        }
        return choiceBean;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                // Posts (2, type) with no SupplierFilterChoiceOne event, so subscribers see the
                // list close without a selection.
                switch (mChoice_type) {
                    case TYPE_SUPPLIER:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
                        break;
                    case TYPE_STANDARD:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                        break;
                    case TYPE_LOCATION:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        // The true state is posted while still registered. After unregister, this fragment
        // receives no further SupplierFilterSetDataEvent.
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(true));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Pause, resume, hidden and visibility-hint changes are all passed on to the GrowingIO
        // agent for page tracking.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        // Reports false when the view is torn down; onDetach later reports true.
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(false));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Transactions without an animation resource fall back to the default behaviour.
        // loadAnimation throws when given id 0.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        // The listener wraps the transition: it posts false when the animation starts and true
        // when it ends, so subscribers can tell whether a transition is running.
        Animation nextAnimation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        nextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(false));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(true));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return nextAnimation;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
