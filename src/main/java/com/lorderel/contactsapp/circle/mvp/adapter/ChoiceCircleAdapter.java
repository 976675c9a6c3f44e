/*
 * Binds each CircleIndexInfo into one row of layout_item_circle_choice. The circle picture loads
 * through Glide with icon_circle_default as its default, and a null or empty name or description
 * shows as empty text.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexInfo;
import com.lorderel.contactsapp.utils.GlideUtils;

import java.util.List;

public class ChoiceCircleAdapter extends BaseQuickAdapter<CircleIndexInfo, BaseViewHolder> {
    public ChoiceCircleAdapter(@Nullable List<CircleIndexInfo> data) {
        super(R.layout.layout_item_circle_choice, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexInfo item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_circle_icon), item.getPic(), R.mipmap.icon_circle_default);
        helper.setText(R.id.tv_circle_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_circle_desc, TextUtils.isEmpty(item.getInfo()) ? "" : item.getInfo());
        // The member count is shown as its raw text followed by the 个人脉 suffix, so an empty or
        // null count reads 0个人脉 and a count of "12" reads 12个人脉.
        helper.setText(R.id.tv_circle_people_count, TextUtils.isEmpty(item.getMember_count()) ? "0个人脉" : item.getMember_count() + "个人脉");
    }
}
