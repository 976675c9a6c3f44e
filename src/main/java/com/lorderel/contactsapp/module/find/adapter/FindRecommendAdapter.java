/*
 * Shows store logos as square tiles whose size comes from the screen width. Each bind computes the
 * side as (screen width - px2dp(75)) * 2 / 9 for the tile root. The image gets the same side less
 * the container's left and right padding. The logo URL is then normalized to carry a scheme and
 * loaded with Glide, as an animated GIF when it ends in ".gif".
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.DeviceUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.comview.upLoading.DensityUtil;
import com.lorderel.contactsapp.entity.FindTodaySuggestBean;

import java.util.List;

public class FindRecommendAdapter extends BaseQuickAdapter<FindTodaySuggestBean.Data, BaseViewHolder> {
    public FindRecommendAdapter(@Nullable List<FindTodaySuggestBean.Data> data) {
        super(R.layout.layout_item_find_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindTodaySuggestBean.Data item) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each tile is offset 15 px from its left neighbour.
        params.setMargins(15, 0, 0, 0);
        // Worked example: with a screen width of 1080 and a px2dp result of 25, (1080 - 25) * 2 /
        // 9 = 234.4, which the int cast truncates to 234. The height repeats this formula, so the
        // tile is square.
        params.width = (int) (((DeviceUtils.getScreenWidth(mContext) - DensityUtil.px2dp(mContext, 75)) * 2f) / 9);
        params.height = (int) (((DeviceUtils.getScreenWidth(mContext) - DensityUtil.px2dp(mContext, 75)) * 2f) / 9);
        helper.getView(R.id.root).setLayoutParams(params);

        RelativeLayout linearLayout =helper. getView(R.id.rl_container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both dimensions subtract the left and right padding, so the image stays square inside
        // the container. For example, a 234 tile with 10 px padding on each side gives a 214 by
        // 214 image.
        layoutParams.width = (int) (((DeviceUtils.getScreenWidth(mContext) - DensityUtil.px2dp(mContext, 75)) * 2f) / 9) - linearLayout.getPaddingLeft() - linearLayout.getPaddingRight();
        layoutParams.height = (int) (((DeviceUtils.getScreenWidth(mContext) - DensityUtil.px2dp(mContext, 75)) * 2f) / 9) - linearLayout.getPaddingLeft() - linearLayout.getPaddingRight();
        helper.getView(R.id.iv_image).setLayoutParams(layoutParams);
        String url = item.getStore_logo();
        if (!TextUtils.isEmpty(url)) {
            if ((url.contains("//ta.") || url.contains("//tc.")) && !url.startsWith("http")) {
                url = url.replace("//ta.", "http://").replace("//tc.", "http://");
            }
            if (!url.startsWith("http")) {
                url = "https:" + url;
            }
            // GIFs load through asGif() so they animate. An empty url shows the default image.
            if (url.endsWith(".gif")) {
                Glide.with(mContext).asGif().load(url).into((ImageView) helper.getView(R.id.iv_image));
            } else {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_image), url,
                        R.drawable.ic_find_default,R.drawable.ic_find_default);
            }
        } else {
            // clear cancels any load still pending on this recycled view, so an older image cannot
            // overwrite the default one.
            ImageView imageView = helper.getView(R.id.iv_image);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.ic_find_default);
        }
    }

}
