/*
 * Binds each analysis-method record to a row whose detail block can be opened and closed. convert
 * fills the summary title and each field. It then wires one of two toggles to show or hide the
 * ll_content block through AnimHelper: a text label or an arrow image, chosen by the expand type
 * given at construction. The open or closed state lives in expandStates. The click handlers write
 * it and isExpanded reads it on each bind, so a row scrolled away and back keeps the state the
 * user gave it.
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
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;
import com.lorderel.contactsapp.baike.utils.AnimHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des: 分析方法
 */
public class BaikeAnalysisAdapter extends BaseQuickAdapter<BaikeAnalysis.AnalyseData, BaseViewHolder> {

    /**
     * Pass one of these two values as expandType; any value other than EXPAND_TYPE_TXT takes the
     * arrow-image path in convert.
     */
    public static int EXPAND_TYPE_TXT = 1;
    public static int EXPAND_TYPE_IMG = 2;

    /**
     * Fixed for the adapter's life; it decides which toggle control each row shows.
     */
    private int expandType;

    /**
     * Keyed by the item object itself; an item missing from the map falls back to the position-0
     * rule in isExpanded.
     */
    private final Map<BaikeAnalysis.AnalyseData, Boolean> expandStates = new HashMap<>();

    public BaikeAnalysisAdapter(@Nullable List<BaikeAnalysis.AnalyseData> data, int expandType) {
        super(R.layout.layout_item_baike_group_analysis, data);
        this.expandType = expandType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeAnalysis.AnalyseData item) {
        // The title is the first comma-separated part of getTitle, then column type, then
        // temperature-control method, each shown as "-" when empty; e.g. title "A,B", no column
        // type and method "C" give "A,-,C".
        helper.setText(R.id.tv_title, item.getTitle().split(",")[0] + "," + (TextUtils.isEmpty(item.getColumnTypeCn()) ? "-" : item.getColumnTypeCn()) + "," + (TextUtils.isEmpty(item.getTemprCtrlMethodCn()) ? "-" : item.getTemprCtrlMethodCn()));
        helper.setText(R.id.tv_col_type_value, TextUtils.isEmpty(item.getColumnTypeCn()) ? "-" : item.getColumnTypeCn());
        helper.setText(R.id.tv_act_phase_value, TextUtils.isEmpty(item.getActivePhase()) ? "-" : item.getActivePhase());
        helper.setText(R.id.tv_temp_value, TextUtils.isEmpty(item.getTemperature()) ? "-" : item.getTemperature());
        helper.setText(R.id.tv_ret_value, TextUtils.isEmpty(item.getRetentionIndex()) ? "-" : item.getRetentionIndex());
        helper.setText(R.id.tv_temp_method_value, TextUtils.isEmpty(item.getTemprCtrlMethodCn()) ? "-" : item.getTemprCtrlMethodCn());
        // Remark and reference may hold HTML markup, so they are rendered through Html.fromHtml
        // instead of being set as plain text.
        helper.setText(R.id.tv_remark_value, TextUtils.isEmpty(item.getComment()) ? "-" : Html.fromHtml(item.getComment()));
        helper.setText(R.id.tv_reference_value, TextUtils.isEmpty(item.getReference()) ? "-" : Html.fromHtml(item.getReference()));

        final LinearLayout view = helper.getView(R.id.ll_content);

        if (expandType == EXPAND_TYPE_TXT) {
            helper.setVisible(R.id.tv_expand, true);
            helper.setVisible(R.id.iv_expand, false);

            // Only the row at layout position 0 starts open. Rows the user toggled keep their own
            // state when bound again.
            if (isExpanded(helper, item)) {
                helper.setText(R.id.tv_expand, R.string.msds_close);
                AnimHelper.showView(view);
            } else {
                helper.setText(R.id.tv_expand, R.string.msds_open);
                AnimHelper.hideView(view);
            }

            // The toggle reads the content view's current visibility, so the label always follows
            // what is on screen, and stores the result for this item's later binds.
            helper.setOnClickListener(R.id.tv_expand, v -> {
                // Reports the click to VdsAgent before the toggle runs.
                VdsAgent.lambdaOnClick(v);
                if (view.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(view);
                    helper.setText(R.id.tv_expand, R.string.msds_open);
                    expandStates.put(item, false);
                } else {
                    AnimHelper.showView(view);
                    helper.setText(R.id.tv_expand, R.string.msds_close);
                    expandStates.put(item, true);
                }
            });

        } else {
            // Arrow mode: the text toggle is hidden, and the arrow points up when the block is
            // open and down when it is closed.
            helper.setVisible(R.id.tv_expand, false);
            helper.setVisible(R.id.iv_expand, true);
            if (isExpanded(helper, item)) {
                AnimHelper.showView(view);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
            } else {
                AnimHelper.hideView(view);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
            }

            // Same toggle rule as the text mode, but the arrow image changes instead of the label.
            helper.getView(R.id.iv_expand).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (view.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(view);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
                    expandStates.put(item, false);
                } else {
                    AnimHelper.showView(view);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
                    expandStates.put(item, true);
                }
            });
        }
    }

    private boolean isExpanded(BaseViewHolder helper, BaikeAnalysis.AnalyseData item) {
        Boolean stored = expandStates.get(item);
        // A stored choice wins; with none, only the row at layout position 0 opens, e.g. a fresh
        // item bound at position 2 stays closed.
        return stored != null ? stored : helper.getLayoutPosition() == 0;
    }
}
