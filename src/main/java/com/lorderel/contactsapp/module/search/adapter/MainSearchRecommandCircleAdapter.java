/*
 * Shows recommended circles as rows built by the BaseQuickAdapter library, which inflates
 * layout_item_main_search_recommand_circle for each row and calls convert once per item. convert
 * fills the circle's name and description text, and loads its picture into the avatar view through
 * GlideUtils.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexInfo;
import com.lorderel.contactsapp.utils.GlideUtils;

import java.util.List;

public class MainSearchRecommandCircleAdapter extends BaseQuickAdapter<CircleIndexInfo, BaseViewHolder> {
    public MainSearchRecommandCircleAdapter(@Nullable List<CircleIndexInfo> data) {
        super(R.layout.layout_item_main_search_recommand_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexInfo item) {


        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_desc,item.getInfo());
        // The picture URL from getPic is loaded with icon_circle_default passed as the image
        // resource to fall back on.
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getPic(), R.mipmap.icon_circle_default);
    }
}
