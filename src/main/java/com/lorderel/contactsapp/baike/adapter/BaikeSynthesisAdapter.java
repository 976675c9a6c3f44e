/*
 * Draws the steps of one synthesis route. A step with neither an id nor a CAS number becomes an
 * arrow connector with an optional yield rate. Any other step becomes a compound card whose
 * structure image opens that compound's wiki detail page.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;
import com.lorderel.contactsapp.baike.utils.GlideUtils;

import java.util.List;

public class BaikeSynthesisAdapter extends BaseQuickAdapter<BaikeSynth.Synth.Route, BaseViewHolder> {

    public BaikeSynthesisAdapter(@Nullable List<BaikeSynth.Synth.Route> list) {
        super(R.layout.layout_item_baike_group_synthesis, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeSynth.Synth.Route itemData) {
        // The arrow form needs both id and CAS to be empty; either one alone is enough for a card.
        // The rate gets a "~" prefix, so "85%" shows as "~85%", and an empty rate leaves the label
        // blank.
        if (TextUtils.isEmpty(itemData.getId()) && TextUtils.isEmpty(itemData.getCas())) {
            helper.setVisible(R.id.ll_arrow, true);
            helper.setVisible(R.id.ll_content, false);
            helper.setText(R.id.tv_rate,TextUtils.isEmpty(itemData.getRate())?"":"~"+itemData.getRate());
            helper.setVisible(R.id.tv_cas, false);
        } else {
            helper.setVisible(R.id.ll_arrow, false);
            helper.setVisible(R.id.ll_content, true);
            helper.setVisible(R.id.tv_cas, true);
            helper.setText(R.id.tv_cas,TextUtils.isEmpty(itemData.getCas())?"":itemData.getCas());
            GlideUtils.loadImage(mContext,
                    helper.getView(R.id.iv_route),
                    itemData.getStructImage(),
                    R.mipmap.ic_default,
                    R.mipmap.ic_default);
            // The plus sign between compounds shows on every card except the one flagged as last.
            helper.setVisible(R.id.iv_add, !itemData.isLast());
            helper.getView(R.id.iv_route).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The detail route receives the step's id and the shared token from Constants.
                ARouter.getInstance().build("/baike/wiki_detail")
                        .withString("id", itemData.getId())
                        .withString("token", Constants.TOKEN)
                        .navigation();
            });
        }
    }
}
