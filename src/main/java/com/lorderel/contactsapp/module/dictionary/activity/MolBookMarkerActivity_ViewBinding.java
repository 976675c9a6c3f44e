/*
 * Binds MolBookMarkerActivity's annotated view fields to the views with matching ids under a
 * source view. Clicks on black, register_title and deleteCollect are routed to
 * target.onViewClicked. Each lookup is a required one, so construction fails when a view is absent
 * or of the wrong type. The three clickable views are kept in fields so unbind can remove their
 * listeners. unbind clears every bound field and listener and then drops the target, so it works
 * only once; a second call throws IllegalStateException.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MolBookMarkerActivity_ViewBinding<T extends MolBookMarkerActivity> implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the binding as cleared.
     */
    protected T target;
    /**
     * Holds the clickable views only so unbind can detach their listeners later.
     */
    private View blackClickView;
    private View registerTitleClickView;
    private View deleteCollectClickView;

    @UiThread
    public MolBookMarkerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, for the error raised when the view is
        // not found.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
        blackClickView = view;
        // The debouncing listener filters a quick repeat click before it reaches doClick, so a
        // double tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are looked up and cast in one step and are not kept in
        // this class.
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_title, "field 'registerTitle' and method 'onViewClicked'");
        target.registerTitle = Utils.castView(view, R.id.register_title, "field 'registerTitle'", TextView.class);
        registerTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textNull = Utils.findRequiredViewAsType(source, R.id.textNull, "field 'textNull'", TextView.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
        target.collectList = Utils.findRequiredViewAsType(source, R.id.collectList, "field 'collectList'", LoadMoreListView.class);
        target.collectListPtrFrame = Utils.findRequiredViewAsType(source, R.id.collect_list_ptr_frame, "field 'collectListPtrFrame'", PtrFrameLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.llDeleteNum = Utils.findRequiredViewAsType(source, R.id.ll_delete_num, "field 'llDeleteNum'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.deleteCollect, "field 'deleteCollect' and method 'onViewClicked'");
        target.deleteCollect = Utils.castView(view, R.id.deleteCollect, "field 'deleteCollect'", TextView.class);
        deleteCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        target.collectView = Utils.findRequiredViewAsType(source, R.id.collect_view, "field 'collectView'", PurchaseListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a target that has
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.black = null;
        target.messageTitle = null;
        target.registerTitle = null;
        target.textNull = null;
        target.llCenter = null;
        target.collectList = null;
        target.collectListPtrFrame = null;
        target.cbAll = null;
        target.llDeleteNum = null;
        target.deleteCollect = null;
        target.llDelete = null;
        target.collectView = null;

        // Removing the listeners breaks the link from each view to the anonymous listener and,
        // through it, to the activity.
        blackClickView.setOnClickListener(null);
        blackClickView = null;
        registerTitleClickView.setOnClickListener(null);
        registerTitleClickView = null;
        deleteCollectClickView.setOnClickListener(null);
        deleteCollectClickView = null;

        // Cleared last, so a later unbind hits the guard at the top.
        this.target = null;
    }
}
