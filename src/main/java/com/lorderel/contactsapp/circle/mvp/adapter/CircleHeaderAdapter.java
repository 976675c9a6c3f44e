/*
 * Binds CircleIndexInfo items into fixed-width cards, each two fifths of the screen width less
 * 45dp. The isShowJoin flag set at construction picks one of two layouts. With it, the image
 * height follows the card width, and a status button either shows an audit label or passes join
 * taps to JoinCircleClickListener. Without it, the image is a fixed 56dp square and the button
 * stays hidden. In both layouts, an item with an empty id hides its image and shows ll_find_more
 * instead. setStatusView is a separate helper that sets a given button's text and visibility from
 * a numeric status.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexInfo;
import com.lorderel.contactsapp.utils.GlideUtils;

import java.util.List;

/**
 * 圈子头部Adapter，最后一项（无id）显示查看更多样式
 */
public class CircleHeaderAdapter extends BaseQuickAdapter<CircleIndexInfo, BaseViewHolder> {

    /**
     * The flag is fixed for each instance, and there is no setter, so switching layouts needs a
     * new adapter.
     */
    private boolean isShowJoin;
    /**
     * Stays null when the adapter is built with the two-argument constructor. The click handler
     * checks for null before calling it.
     */
    private JoinCircleClickListener mJoinClickListener;

    public CircleHeaderAdapter(@Nullable List<CircleIndexInfo> data, boolean isShowJoin, JoinCircleClickListener listener) {
        super(R.layout.layout_item_circle_header, data);
        this.mJoinClickListener = listener;
        this.isShowJoin = isShowJoin;
    }

    public CircleHeaderAdapter(@Nullable List<CircleIndexInfo> data, boolean isShowJoin) {
        super(R.layout.layout_item_circle_header, data);
        this.isShowJoin = isShowJoin;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexInfo item) {
        //设置item的大小及图片的大小
        ViewGroup.LayoutParams params = helper.getConvertView().getLayoutParams();
        // For example, a 1080px screen at density 3 turns 45dp into 135px, so the card width is
        // (1080 - 135) * 2 / 5 = 378px.
        int itemWidth = (DeviceUtils.getScreenWidth(mContext) - ArmsUtils.dip2px(mContext, 45)) * 2 / 5;
        params.width = itemWidth;

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getInfo());
        if (isShowJoin) {
            RoundedImageView roundedImageView = helper.getView(R.id.iv_avatar);
            ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
            // The image height is 80/130 of the card width, so a 378px card gets a 232px image,
            // since integer division truncates.
            layoutParams.height = itemWidth * 80 / 130;
            // setGone switches between visible and gone, while setVisible switches between visible
            // and invisible. An empty-id item therefore keeps the image's space but leaves it
            // blank.
            if (!TextUtils.isEmpty(item.getId())) {
                helper.setGone(R.id.ll_find_more, false);
                helper.setGone(R.id.btn_status, true);
                helper.setVisible(R.id.iv_avatar, true);
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getPic(), R.mipmap.icon_circle_default);

            } else {
                helper.setVisible(R.id.iv_avatar, false);
                helper.setGone(R.id.ll_find_more, true);
                helper.setGone(R.id.btn_status, false);
            }
            // Type "0" forces the button visible in the audit style, even on the "see more" item,
            // and clears a join listener left by a recycled row. Any other type gets the layout's
            // join text and colour back and wires the button to the listener with the current
            // layout position.
            if ("0".equals(item.getType())) {
                helper.getView(R.id.btn_status).setOnClickListener(null);
                helper.setText(R.id.btn_status, "审核中");
                helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_gradient_circle_status_audit);
                helper.setGone(R.id.btn_status, true);
            } else {
                helper.setText(R.id.btn_status, "＋加入");
                helper.setBackgroundColor(R.id.btn_status, Color.parseColor("#3F6BDC"));
                // getLayoutPosition is read when the tap happens, so it gives the row's place at
                // that moment rather than at bind time.
                helper.getView(R.id.btn_status).setOnClickListener(v -> {
                    if (mJoinClickListener != null) {
                        mJoinClickListener.onJoinClick(v, helper.getLayoutPosition(), item);
                    }
                });
            }
        } else {
            RoundedImageView roundedImageView = helper.getView(R.id.iv_avatar);
            // Plain mode builds new layout params on every bind: a 56dp square, centred
            // horizontally, with a 5dp corner radius. The top margin of 15 is in raw pixels,
            // unlike the size, which is converted from dp.
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 56), (int) DeviceUtils.dpToPixel(mContext, 56));
            imageLayoutParams.topMargin = 15;
            imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            roundedImageView.setCornerRadius(DeviceUtils.dpToPixel(mContext, 5));
            roundedImageView.setLayoutParams(imageLayoutParams);
            // The card height is 31/29 of its width, so a 378px card becomes 404px tall.
            params.height = itemWidth * 31 / 29;
            helper.setVisible(R.id.iv_avatar, true);
            GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getPic(), R.mipmap.icon_circle_default);
            // In this mode the status button is gone whatever the item's type.
            helper.setGone(R.id.btn_status, false);
            if (!TextUtils.isEmpty(item.getId())) {
                helper.setGone(R.id.ll_find_more, false);
                helper.setVisible(R.id.iv_avatar, true);
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getPic(), R.mipmap.icon_circle_default);
            } else {
                helper.setVisible(R.id.iv_avatar, false);
                helper.setGone(R.id.ll_find_more, true);
            }
        }

    }

    /**
     * Status 1 and 2 set the text 已加入 but hide the button, and status 3 hides it. Status 0 shows
     * 待审核, and any other value shows ＋加入.
     */
    public void setStatusView(int position, int status, Button sureBtn) {
        if (status == 2) {//已加入
            sureBtn.setText("已加入");
            sureBtn.setVisibility(View.GONE);
        } else if (status == 3) {
            sureBtn.setVisibility(View.GONE);
        } else if (status == 1) {//已加入
            sureBtn.setText("已加入");
            sureBtn.setVisibility(View.GONE);
        } else if (status == 0) {//待审核
            sureBtn.setText("待审核");
            sureBtn.setVisibility(View.VISIBLE);
        } else {//加圈
            sureBtn.setText("＋加入");
            sureBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the tapped button, the row's layout position at tap time and the bound item.
     */
    public interface JoinCircleClickListener {
        void onJoinClick(View view, int position, CircleIndexInfo circleIndexInfo);
    }
}
