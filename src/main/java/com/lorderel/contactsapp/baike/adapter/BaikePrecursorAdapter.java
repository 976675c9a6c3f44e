/*
 * Lists the upstream raw materials of a compound with the same row layout as the downstream list:
 * CAS number, name and structure image. Only a tap on the structure image opens the wiki detail
 * route for that material's id with Constants.TOKEN; no other view in the row gets a click handler
 * here.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;
import com.lorderel.contactsapp.baike.utils.GlideUtils;

import java.util.List;

/**
 * @des: 上游母料
 */

public class BaikePrecursorAdapter extends BaseQuickAdapter<BaikePreCursor.PreCursorData, BaseViewHolder> {


    public BaikePrecursorAdapter(@Nullable List<BaikePreCursor.PreCursorData> data) {
        super(R.layout.layout_item_baike_group_precursor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikePreCursor.PreCursorData item) {
        // A missing CAS shows as an empty string.
        helper.setText(R.id.tv_cas, TextUtils.isEmpty(item.getCas()) ? "" : item.getCas());
        helper.setText(R.id.tv_name, item.getName());
        // ic_default covers both the loading and the failure image, so an absent or failing image
        // shows the default icon.
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_route), item.getStructImage(), R.mipmap.ic_default, R.mipmap.ic_default);

        // The handler sits on iv_route, the image itself, not on the ll_content row area that the
        // downstream adapter uses.
        helper.getView(R.id.iv_route).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/baike/wiki_detail")
                    .withString("id", item.getId()).withString("token", Constants.TOKEN).navigation();
        });
    }
}
