/*
 * Maps each BaikeSafeDanger code to a bundled pictogram through imgRes and shows the code text
 * beside it. The adapter keeps no state of its own, and every row uses the layout given in the
 * constructor.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.LogUtil;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSafeDanger;

import java.util.List;

public class BaikeSafeDangerAdapter extends BaseQuickAdapter<BaikeSafeDanger, BaseViewHolder> {

    public BaikeSafeDangerAdapter(@Nullable List<BaikeSafeDanger> list) {
        super(R.layout.layout_item_baike_group_safe_mark, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaikeSafeDanger itemData) {
        // Marking the holder non-recyclable ties each row's view to its item, at the cost of
        // inflating a fresh view instead of reusing one that has scrolled off.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_no, itemData.getNo());
        helper.setImageResource(R.id.iv_image, imgRes(itemData.getNo()));
        // The tap target is the row's root layout, and the destination does not use itemData: the
        // title comes from a string resource and the URL from Constants, so every row opens the
        // same web page.
        helper.getView(R.id.ll_root).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/main/web")
                    .withString("title", mContext.getString(R.string.baike_catelog_title_help))
                    .withString("url", Constants.URL_H5_DANGER_ICON)
                    .navigation();
        });
    }

    /**
     * Matches the code case-insensitively against a fixed chain of labels, and the first match
     * wins, so "ghs03" and "GHS03" both give ghs_03 and "f+" gives f_plus_eu. A null or unknown
     * code matches nothing and keeps the ghs_01 default set below, so the row always gets an
     * image.
     */
    private int imgRes(String code) {
        LogUtil.e("danger", code);
        int res = R.mipmap.ghs_01;

        if ("GHS01".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_01;
        } else if ("GHS02".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_02;
        } else if ("GHS03".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_03;
        } else if ("GHS04".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_04;
        } else if ("GHS05".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_05;
        } else if ("GHS06".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_06;
            LogUtil.e("res", res);
        } else if ("GHS07".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_07;
        } else if ("GHS08".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_08;
        } else if ("GHS09".equalsIgnoreCase(code)) {
            res = R.mipmap.ghs_09;
        } else if ("C".equalsIgnoreCase(code)) {
            res = R.mipmap.c_eu;
        } else if ("E".equalsIgnoreCase(code)) {
            res = R.mipmap.e_eu;
        } else if ("F".equalsIgnoreCase(code)) {
            res = R.mipmap.f_eu;
        } else if ("F+".equalsIgnoreCase(code)) {
            res = R.mipmap.f_plus_eu;
        } else if ("N".equalsIgnoreCase(code)) {
            res = R.mipmap.n_eu;
        } else if ("O".equalsIgnoreCase(code)) {
            res = R.mipmap.o_eu;
        } else if ("T".equalsIgnoreCase(code)) {
            res = R.mipmap.t_eu;
        } else if ("T+".equalsIgnoreCase(code)) {
            res = R.mipmap.t_plus_eu;
        } else if ("Xi".equalsIgnoreCase(code)) {
            res = R.mipmap.xi_eu;
        } else if ("Xn".equalsIgnoreCase(code)) {
            res = R.mipmap.xn_eu;
        } else if ("B".equalsIgnoreCase(code)) {
            res = R.mipmap.b;
        } else if ("R".equalsIgnoreCase(code)) {
            res = R.mipmap.r;
        }

        return res;
    }
}
