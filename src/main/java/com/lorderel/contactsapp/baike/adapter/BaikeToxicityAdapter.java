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

import java.util.List;

/**
 * Shows toxicity records whose content can be collapsed. The toggle is a text label or an arrow
 * icon, as in the spectrum list.
 */
public class BaikeToxicityAdapter extends BaseQuickAdapter<BaikeToxicity.ToxicityData, BaseViewHolder> {

    /**
     * Any type other than EXPAND_TYPE_TXT gets the arrow-icon toggle.
     */
    public static int EXPAND_TYPE_TXT = 1;
    public static int EXPAND_TYPE_IMG = 2;

    private int expandType;

    public BaikeToxicityAdapter(@Nullable List<BaikeToxicity.ToxicityData> list, int type) {
        super(R.layout.layout_item_baike_group_toxicity, list);
        this.expandType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeToxicity.ToxicityData itemData) {

        // The title joins category and exposure route with a space. Unlike the value rows, it gets
        // no "-" placeholder.
        helper.setText(R.id.tv_title, itemData.getSecondCategoryCn() + " " + itemData.getRouteOfExposureCn());

        // Empty or null fields show "-", so no row is blank and a recycled holder's old text is
        // replaced.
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

        // HTML is parsed only for non-empty text. Otherwise the "-" placeholder is used.
        helper.setText(R.id.tv_toxic_value,
                TextUtils.isEmpty(itemData.getToxicStr()) ? "-" : Html.fromHtml(itemData.getToxicStr()));

        helper.setText(R.id.tv_reference_value,
                TextUtils.isEmpty(itemData.getReference()) ? "-" : Html.fromHtml(itemData.getReference()));

        final LinearLayout parent = helper.getView(R.id.ll_content);
        if (expandType == EXPAND_TYPE_TXT) {
            helper.setVisible(R.id.tv_expand, true);
            helper.setVisible(R.id.iv_expand, false);
            // Only the row at layout position 0 is opened on bind. Other rows keep their existing
            // visibility.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_expand, R.string.msds_close);
                AnimHelper.showView(parent);
            }
            helper.setOnClickListener(R.id.tv_expand, view -> {
                VdsAgent.lambdaOnClick(view);
                // The toggle reads the view's current visibility, so the label follows what is
                // actually shown.
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_open);
                } else {
                    AnimHelper.showView(parent);
                    helper.setText(R.id.tv_expand, R.string.msds_close);
                }
            });
        } else {
            helper.setVisible(R.id.tv_expand, false);
            helper.setVisible(R.id.iv_expand, true);
            // Same rule for the arrow toggle: only position 0 starts open, with the arrow pointing
            // up.
            if (helper.getLayoutPosition() == 0) {
                AnimHelper.showView(parent);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
            }
            helper.getView(R.id.iv_expand).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (parent.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
                } else {
                    AnimHelper.showView(parent);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
                }
            });
        }
    }
}
