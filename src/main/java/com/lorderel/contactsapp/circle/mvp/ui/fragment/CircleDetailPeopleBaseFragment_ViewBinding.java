/*
 * Links the RecyclerView with id recyclerView in the given root to the fragment's recyclerView
 * field, and sets that field to null in unbind. findRequiredViewAsType throws if the view is
 * missing or has another type.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.circle.R;

public class CircleDetailPeopleBaseFragment_ViewBinding<T extends CircleDetailPeopleBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CircleDetailPeopleBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
