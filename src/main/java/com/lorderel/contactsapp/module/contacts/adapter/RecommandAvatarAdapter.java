/*
 * Binds each recommendation's avatar into a strip of rounded images loaded through GlideUtils,
 * giving each image square layout parameters and position-dependent margins so that middle avatars
 * overlap their neighbour.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Recommend;
import com.lorderel.contactsapp.utils.GlideUtils;

import java.util.List;

public class RecommandAvatarAdapter extends BaseQuickAdapter<Recommend, BaseViewHolder> {
    public RecommandAvatarAdapter(@Nullable List<Recommend> data) {
        super(R.layout.layout_item_recommand_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend item) {
        RoundedImageView mIvAvatar = helper.getView(R.id.iv_avatar);
        // The square side comes from the current width, and new params are built on each bind, so
        // margins from an earlier position never carry over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mIvAvatar.getLayoutParams().width, mIvAvatar.getLayoutParams().width);
        // Checked first, so a one-item list takes this branch. Example with three items: position
        // 2 gets 0 left and 2dp right, 0 gets 2dp left, and 1 gets -2dp left and overlaps position
        // 0.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            params.leftMargin = 0;
            params.rightMargin = (int) DeviceUtils.dpToPixel(mContext, 2);
        } else if (helper.getLayoutPosition()==0){
            params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 2);
        }else {
            params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, -2);
            params.rightMargin = 0;
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvAvatar.setLayoutParams(params);
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.avatar, R.drawable.defaultme);
    }
}
