/*
 * Binds toxicity records as collapsible cards: a heading built from the category and the exposure
 * route, a block of labelled fields, and an open/close control. The control is either a text label
 * or an arrow icon, depending on the type given to the constructor. The control and isExpanded
 * share expandStates, so once a tap sets a row's open or closed state, that state survives
 * rebinding when the row scrolls away and back. Rows that were never toggled follow the position
 * rule in isExpanded.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;
import com.lorderel.contactsapp.baike.utils.AnimHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaikeToxicityAdapter extends BaseQuickAdapter<BaikeToxicity.ToxicityData, BaseViewHolder> {

    /**
     * convert tests only for EXPAND_TYPE_TXT; every other type value, including 2, falls through
     * to the arrow mode.
     */
    public static int EXPAND_TYPE_TXT = 1;
    public static int EXPAND_TYPE_IMG = 2;

    private int expandType;

    /**
     * Holds a state only for items the user has toggled, keyed by the ToxicityData objects through
     * their equals and hashCode.
     */
    private final Map<BaikeToxicity.ToxicityData, Boolean> expandStates = new HashMap<>();

    public BaikeToxicityAdapter(@Nullable List<BaikeToxicity.ToxicityData> list, int type) {
        super(R.layout.layout_item_baike_group_toxicity, list);
        this.expandType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeToxicity.ToxicityData itemData) {

        helper.setText(R.id.tv_title, itemData.getSecondCategoryCn() + " " + itemData.getRouteOfExposureCn());

        // Each field shows "-" when its value is null or empty, so a reused row never keeps the
        // previous item's text. The heading is joined with a space and has no such fallback.
        helper.setText(R.id.tv_secondCategoryCn_value,
                TextUtils.isEmpty(itemData.getSecondCategoryCn()) ? "-" : itemData.getSecondCategoryCn());

        helper.setText(R.id.tv_typeOfTestCn_value,
                TextUtils.isEmpty(itemData.getTypeOfTestCn()) ? "-" : itemData.getTypeOfTestCn());

        helper.setText(R.id.tv_routeOfExposureCn_value,
                TextUtils.isEmpty(itemData.getRouteOfExposureCn()) ? "-" : itemData.getRouteOfExposureCn());

        helper.setText(R.id.tv_speciesObservedCn_value,
                TextUtils.isEmpty(itemData.getSpeciesObservedCn()) ? "-" : itemData.getSpeciesObservedCn());

        helper.setText(R.id.tv_doseDuration_value,
                TextUtils.isEmpty(itemData.getSecondCategoryCn()) ? "-" : itemData.getSecondCategoryCn());

        // Toxic values and references carry HTML markup and go through Html.fromHtml; the other
        // fields are plain text.
        helper.setText(R.id.tv_toxic_value,
                TextUtils.isEmpty(itemData.getToxicStr()) ? "-" : Html.fromHtml(itemData.getToxicStr()));

        helper.setText(R.id.tv_reference_value,
                TextUtils.isEmpty(itemData.getReference()) ? "-" : Html.fromHtml(itemData.getReference()));

        final LinearLayout parent = helper.getView(R.id.ll_content);
        if (expandType == EXPAND_TYPE_TXT) {
            helper.setVisible(R.id.tv_expand, true);
            helper.setVisible(R.id.iv_expand, false);
            // Only the row at layout position 0 starts open. Rows the user toggled keep their own
            // state when bound again.
            if (isExpanded(helper, itemData)) {
                helper.setText(R.id.tv_expand, R.string.msds_close);
                AnimHelper.showView(parent);
            } else {
                helper.setText(R.id.tv_expand, R.string.msds_open);
                AnimHelper.hideView(parent);
            }
            helper.setOnClickListener(R.id.tv_expand, view -> {
                VdsAgent.lambdaOnClick(view);
                // The toggle reads the view's current visibility, so the label follows what is
                // actually shown, and stores the result for this item's later binds.
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_open);
                    expandStates.put(itemData, false);
                } else {
                    AnimHelper.showView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_close);
                    expandStates.put(itemData, true);
                }
            });
        } else {
            // The arrow branch keeps the same stored and default states as the text branch,
            // showing the up icon when open and the down icon when closed.
            helper.setVisible(R.id.tv_expand, false);
            helper.setVisible(R.id.iv_expand, true);
            if (isExpanded(helper, itemData)) {
                AnimHelper.showView(parent);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
            } else {
                AnimHelper.hideView(parent);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
            }
            // As with the label, the click decides from the content's current visibility rather
            // than from the stored map, then records the new state.
            helper.getView(R.id.iv_expand).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
                    expandStates.put(itemData, false);
                } else {
                    AnimHelper.showView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
                    expandStates.put(itemData, true);
                }
            });
        }
    }

    /**
     * Example: after a tap closes the first row, its entry is false and it stays closed on rebind.
     * An untouched row at position 3 returns false from the position check and starts closed.
     */
    private boolean isExpanded(BaseViewHolder helper, BaikeToxicity.ToxicityData itemData) {
        Boolean stored = expandStates.get(itemData);
        return stored != null ? stored : helper.getLayoutPosition() == 0;
    }
}
