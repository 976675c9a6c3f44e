package com.lorderel.contactsapp.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.base.center.EventCenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's plain fragments: {@link #view} is the root that {@link #initLayout} gives,
 * with its views bound, then {@link #initView()} runs, and {@link #initData(Bundle)} once the
 * activity is created. The fragment is on the EventBusManager while it lives when
 * {@link #isBindEventBusHere()} says so.
 */
public abstract class CommonFragment extends Fragment {
    protected View view;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = initLayout(inflater, container);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Posts an event of the given type with no payload.
     */
    protected void postEventBus(String type) {
        EventBusManager.getInstance().post(new EventCenter<>(type));
    }

    protected abstract View initLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract boolean isBindEventBusHere();
}
