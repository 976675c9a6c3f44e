/*
 * Lists the downstream products of a compound, each row showing CAS number, name and structure
 * image. A tap on the row's ll_content area opens the wiki detail route for that product's id and
 * passes the shared Constants.TOKEN.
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
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;
import com.lorderel.contactsapp.baike.utils.GlideUtils;

import java.util.List;

/**
 * @des: 下游产品
 */
public class BaikeDownstreamAdapter extends BaseQuickAdapter<BaikeDownStream.DownStreamData, BaseViewHolder> {

    public BaikeDownstreamAdapter(@Nullable List<BaikeDownStream.DownStreamData> data) {
        super(R.layout.layout_item_baike_group_precursor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeDownStream.DownStreamData item) {
        // A missing CAS shows as an empty string rather than a dash.
        helper.setText(R.id.tv_cas, TextUtils.isEmpty(item.getCas()) ? "" : item.getCas());
        helper.setText(R.id.tv_name, item.getName());
        // ic_default serves as both the placeholder and the error image, so an absent or failing
        // structure image shows the default icon.
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_route), item.getStructImage(), R.mipmap.ic_default, R.mipmap.ic_default);
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Routed by path through ARouter; the detail page receives the product id and the
            // token as string extras.
            ARouter.getInstance().build("/baike/wiki_detail")
                    .withString("id", item.getId()).withString("token", Constants.TOKEN).navigation();
        });
    }
}
