/*
 * Binds BaikeActivity's view fields to the views in its layout and routes four views' clicks to
 * the activity's onViewClicked. unbind undoes all of it. The constructor looks up each id in
 * source and casts it to the field's type; a missing or wrong-typed view makes Utils throw, with
 * the quoted field description in the message. Views that get a click listener are also kept in
 * this object's own fields, so unbind can detach the listeners later. unbind clears every bound
 * field and may be called only once.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.widget.StickyHeaderLayout;

/**
 * target is non-null from construction until unbind, and its null value is what marks the bindings
 * as cleared.
 */
public class BaikeActivity_ViewBinding<T extends BaikeActivity> implements Unbinder {
    protected T target;
    /**
     * These four references exist only so unbind can remove the listeners; iv_catelog and
     * ll_collect have no field on the activity, so this is the only place they are held.
     */
    private View tvAskClickView;
    private View tvSupplyClickView;
    private View ivCatelogClickView;
    private View llCollectClickView;

    @UiThread
    public BaikeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same instance that was cast into the field.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
        target.tvWikiName = Utils.findRequiredViewAsType(source, R.id.tv_wikiName, "field 'tvWikiName'", TextView.class);
        target.tvCas = Utils.findRequiredViewAsType(source, R.id.tv_casnum, "field 'tvCas'", TextView.class);
        target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tv_enname, "field 'tvEnName'", TextView.class);
        // The view is looked up untyped first and cast afterwards, so one lookup serves both the
        // tvAsk field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
        target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        tvAskClickView = view;
        // All four click views call the same target.onViewClicked, which has to tell them apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supply, "field 'tvSupply' and method 'onViewClicked'");
        target.tvSupply = Utils.castView(view, R.id.tv_supply, "field 'tvSupply'", TextView.class);
        tvSupplyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout_catelog, "field 'drawerLayout'", DrawerLayout.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickylayout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rv_catelog = Utils.findRequiredViewAsType(source, R.id.recycler_view_catelog, "field 'rv_catelog'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'coordinatorLayout'", CollapsingToolbarLayout.class);
        // iv_catelog is bound for its click only; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.iv_catelog, "method 'onViewClicked'");
        ivCatelogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same as iv_catelog: ll_collect only forwards clicks and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
        llCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later call fails at the check above even if
        // this one is interrupted.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.appbar = null;
        target.lottieView = null;
        target.tvWikiName = null;
        target.tvCas = null;
        target.tvEnName = null;
        target.tvAsk = null;
        target.tvSupply = null;
        target.tvCollect = null;
        target.drawerLayout = null;
        target.stickyLayout = null;
        target.ivImage = null;
        target.recyclerView = null;
        target.rv_catelog = null;
        target.coordinatorLayout = null;
        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable after unbind.
        tvAskClickView.setOnClickListener(null);
        tvAskClickView = null;
        tvSupplyClickView.setOnClickListener(null);
        tvSupplyClickView = null;
        ivCatelogClickView.setOnClickListener(null);
        ivCatelogClickView = null;
        llCollectClickView.setOnClickListener(null);
        llCollectClickView = null;
    }
}
