/*
 * Shows the fragment_scroll layout as a support-library fragment and forwards its visibility and
 * lifecycle changes to VdsAgent. Each override calls the superclass first and only then notifies
 * VdsAgent, so the fragment's own state is already updated when the agent is told.
 */
package com.lorderel.contactsapp.module.work.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;

@Instrumented
public class ScrollFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would hand it a view that already has a parent.
        return inflater.inflate(R.layout.fragment_scroll, container, false);
    }

    @Override
    public void onHiddenChanged(boolean paramBoolean) {
        super.onHiddenChanged(paramBoolean);
        VdsAgent.onFragmentHiddenChanged(this, paramBoolean);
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
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        VdsAgent.setFragmentUserVisibleHint(this, paramBoolean);
    }
}
