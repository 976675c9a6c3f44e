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

import java.util.List;

/**
 * @des: 分析方法
 */
public class BaikeAnalysisAdapter extends BaseQuickAdapter<BaikeAnalysis.AnalyseData, BaseViewHolder> {

    /**
     * Only EXPAND_TYPE_TXT is tested in convert; any other expandType value, not just
     * EXPAND_TYPE_IMG, takes the arrow-icon branch.
     */
    public static int EXPAND_TYPE_TXT = 1;
    public static int EXPAND_TYPE_IMG = 2;

    private int expandType;

    public BaikeAnalysisAdapter(@Nullable List<BaikeAnalysis.AnalyseData> data, int expandType) {
        super(R.layout.layout_item_baike_group_analysis, data);
        this.expandType = expandType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeAnalysis.AnalyseData item) {
        // The title keeps only the text before the first comma of getTitle(), then appends column
        // type and temperature method; for example "A,B" with "X" and "Y" gives "A,X,Y".
        helper.setText(R.id.tv_title, item.getTitle().split(",")[0] + "," + item.getColumnTypeCn() + "," + item.getTemprCtrlMethodCn());
        helper.setText(R.id.tv_col_type_value, TextUtils.isEmpty(item.getColumnTypeCn()) ? "-" : item.getColumnTypeCn());
        helper.setText(R.id.tv_act_phase_value, TextUtils.isEmpty(item.getActivePhase()) ? "-" : item.getActivePhase());
        helper.setText(R.id.tv_temp_value, TextUtils.isEmpty(item.getTemperature()) ? "-" : item.getTemperature());
        helper.setText(R.id.tv_ret_value, TextUtils.isEmpty(item.getRetentionIndex()) ? "-" : item.getRetentionIndex());
        helper.setText(R.id.tv_temp_method_value, TextUtils.isEmpty(item.getTemprCtrlMethodCn()) ? "-" : item.getTemprCtrlMethodCn());
        // Remark and reference hold HTML markup, so they are rendered through Html.fromHtml; empty
        // values show "-" like the other fields.
        helper.setText(R.id.tv_remark_value, TextUtils.isEmpty(item.getComment()) ? "-" : Html.fromHtml(item.getComment()));
        helper.setText(R.id.tv_reference_value, TextUtils.isEmpty(item.getReference()) ? "-" : Html.fromHtml(item.getReference()));

        final LinearLayout view = helper.getView(R.id.ll_content);

        if (expandType == EXPAND_TYPE_TXT) {
            helper.setVisible(R.id.tv_expand, true);
            helper.setVisible(R.id.iv_expand, false);

            // Only the row at layout position 0 is opened while binding; other rows keep the
            // visibility their content view already has.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_expand, R.string.msds_close);
                AnimHelper.showView(view);
            }

            // The toggle reads the content view's current visibility instead of keeping a flag, so
            // the label always follows what is on screen.
            helper.setOnClickListener(R.id.tv_expand, v -> {
                VdsAgent.lambdaOnClick(v);
                if (view.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(view);
                    helper.setText(R.id.tv_expand, R.string.msds_open);
                } else {
                    AnimHelper.showView(view);
                    helper.setText(R.id.tv_expand, R.string.msds_close);
                }
            });

        } else {
            helper.setVisible(R.id.tv_expand, false);
            helper.setVisible(R.id.iv_expand, true);
            if (helper.getLayoutPosition() == 0) {
                AnimHelper.showView(view);
                ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
            }

            // Same toggle as the text mode, but the up and down icons show the state instead of
            // the open and close label.
            helper.getView(R.id.iv_expand).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (view.getVisibility() == View.VISIBLE) {
                    AnimHelper.hideView(view);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_down);
                } else {
                    AnimHelper.showView(view);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.icon_group_up);
                }
            });
        }
    }
}
