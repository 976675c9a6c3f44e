/*
 * Drives the filter panel inside the supplier list drawer: it keeps one SupplierFilterChoices
 * object holding three list picks plus a yes/no switch value, and shows the picked names in three
 * rows. It talks to the hosting activity only through the default EventBus. Tapping a row posts an
 * add-or-remove event with eventId 1 and the row's type 0–2 so a choice page can slide in, and
 * picks come back as SupplierFilterChoiceOne events. OK posts SupplierFilterEvent(1) and then the
 * choices object, cancel posts SupplierFilterEvent(2), and clear resets everything and posts
 * ClearChoicesEvent.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.SupplierListInfo;
import com.lorderel.contactsapp.module.Event.supplier.ClearChoicesEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterEvent;
import com.lorderel.contactsapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SupplierFilterFragment extends Fragment implements View.OnClickListener {
    SwitchButton mSwitchCheck;
    RelativeLayout mRlChoiceLocation;
    RelativeLayout mRlChoiceSupplier;
    RelativeLayout mRlChoiceStandard;
    RelativeLayout mRlCheck;
    TextView mTvSupplier;
    TextView mTvStandans;
    TextView mTvLocation;
    TextView tv_cancle;
    TextView tv_ok;
    Button btn_clear;
    private SupplierListInfo mData;
    /**
     * Current selections, replaced by a new object on clear, so a reference held elsewhere goes
     * stale after a clear. Slots 0–2 take the list picks, where "" stands for the all label, and
     * slot 3 takes "1" or "0" from the switch.
     */
    private SupplierFilterChoices mChoices;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_filter_content, container, false);
        mRlChoiceSupplier = view.findViewById(R.id.rl_choice_supplier);
        mRlChoiceStandard = view.findViewById(R.id.rl_choice_standard);
        mRlChoiceLocation = view.findViewById(R.id.rl_choice_location);
        mRlCheck = view.findViewById(R.id.rl_check);
        mSwitchCheck = view.findViewById(R.id.switch_check);
        mTvSupplier = view.findViewById(R.id.tv_supplier);
        mTvStandans = view.findViewById(R.id.tv_standans);
        mTvLocation = view.findViewById(R.id.tv_location);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_ok = view.findViewById(R.id.tv_ok);
        btn_clear =  view.findViewById(R.id.btn_clear);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration pairs with the unregister in onDetach; the views bound in onCreateView must
        // exist before this wiring runs.
        EventBus.getDefault().register(this);
        // Starting state: the three list slots are empty, matching what an all pick is mapped to
        // below, and the switch value is "0"; the labels are set to the all text to agree.
        mChoices = new SupplierFilterChoices(0, "", "", "", "0");
        mTvSupplier.setText("全部");
        mTvStandans.setText("全部");
        mTvLocation.setText("全部");
        mSwitchCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Instrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Keeps slot 3 in step with the switch whether it is flipped by hand, through the
                // rl_check row or by the clear button.
                mChoices.setChoice3(isChecked ? "1" : "0");
            }
        });
        mRlChoiceSupplier.setOnClickListener(this);
        mRlChoiceStandard.setOnClickListener(this);
        mRlChoiceLocation.setOnClickListener(this);
        mRlCheck.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_choice_supplier:
                // Types 0, 1 and 2 stand for the supplier, standard and location rows; the
                // activity adds the matching choice page and uses the same type numbers when it
                // removes it.
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 0));

                break;
            case R.id.rl_choice_standard:
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 1));
                break;
            case R.id.rl_choice_location:
                EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(1, 2));
                break;
            case R.id.btn_clear:
                // A fresh choices object drops every pick at once; ClearChoicesEvent then makes
                // the activity forget the last picks it hands to the choice pages.
                mChoices = new SupplierFilterChoices(0, "", "", "", "0");
                mTvSupplier.setText("全部");
                mTvStandans.setText("全部");
                mTvLocation.setText("全部");
                EventBus.getDefault().post(new ClearChoicesEvent());
                // If the switch was on, unchecking it fires its listener, which writes "0" onto
                // the new choices object.
                mSwitchCheck.setChecked(false);
                break;
            case R.id.rl_check:
                // Tapping anywhere on the row toggles the switch; the explicit set after it writes
                // the same value the listener already wrote.
                mSwitchCheck.setChecked(!mSwitchCheck.isChecked());
                mChoices.setChoice3(mSwitchCheck.isChecked() ? "1" : "0");
                break;
            case R.id.tv_ok:
                // Order matters: the activity gets SupplierFilterEvent(1) and closes the drawer,
                // and then the choices object goes to whichever subscriber applies the filter.
                EventBus.getDefault().post(new SupplierFilterEvent(1));
                EventBus.getDefault().post(mChoices);
                break;
            case R.id.tv_cancle:
                // Cancel only closes the drawer; mChoices is kept, so the picks are still in place
                // the next time the drawer opens.
                EventBus.getDefault().post(new SupplierFilterEvent(2));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupplierFilterChoiceOne choice) {
        // The all label is stored as "" so that slot carries no filter value; the rewrite is made
        // on the event object itself, so any subscriber that receives the same event later sees ""
        // as well.
        if (choice.choice.equals("全部")) {
            choice.choice = "";
        }
        switch (choice.eventId) {
            case 0:
                mChoices.setChoice0(choice.choice);
                mTvSupplier.setText(choice.name);
                break;
            case 1:
                mChoices.setChoice1(choice.choice);
                mTvStandans.setText(choice.name);
                break;
            case 2:
                mChoices.setChoice2(choice.choice);
                mTvLocation.setText(choice.name);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
