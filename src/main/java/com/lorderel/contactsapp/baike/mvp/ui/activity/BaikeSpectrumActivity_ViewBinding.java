/*
 * Binds the spectrum screen's views into its fields by id and clears them again. The constructor
 * looks up seven views in source; Butter Knife's findRequiredViewAsType throws with the quoted
 * field name when an id is missing or has the wrong type. unbind sets the same seven fields to
 * null, so the activity holds no views after teardown.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.baike.R;

public class BaikeSpectrumActivity_ViewBinding<T extends BaikeSpectrumActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaikeSpectrumActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
        target.spectrumCount = Utils.findRequiredViewAsType(source, R.id.spectrum_count, "field 'spectrumCount'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The toolbar_title view goes into tvTitle, a field not named after its id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvBigTitle = null;
        target.spectrumCount = null;
        target.appbar = null;
        target.tabLayout = null;
        target.tvTitle = null;
        target.recyclerView = null;
    }
}
