/*
 * Binds article items to layout_item_news_list rows through BaseQuickAdapter's convert callback.
 * Each row's title color shows whether the article has been read, based on a stored preference
 * keyed by the article id. The title is rendered as HTML, and the cover loads through GlideUtils
 * with rounded corners and a fallback drawable.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.PreferencesUtils;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.entity.FindArticleBean;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.List;

public class FindNewsAdapter extends BaseQuickAdapter<FindArticleBean.Data, BaseViewHolder> {
    public FindNewsAdapter(@Nullable List<FindArticleBean.Data> data) {
        super(R.layout.layout_item_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindArticleBean.Data item) {
        // Any non-empty stored value counts as read; for id 42 the key is "find_42". The color is
        // set in both branches so that a recycled row does not keep the read color.
        String result = PreferencesUtils.getValue(mContext, "find_" + item.getId());
        if (!TextUtils.isEmpty(result)) {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.color_readed));
        } else {
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.color_333));
        }
        // The title first passes through StringUtils.ToDBC and is then parsed by Html.fromHtml, so
        // tags and entities in it show as styled text.
        helper.setText(R.id.tv_content, Html.fromHtml(StringUtils.ToDBC(item.getTitle())));
        // Corners are rounded with a radius of 5 given to GlideRoundTransform. The same drawable
        // serves as both the placeholder and the error image.
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item.getCover(),
                new GlideRoundTransform(mContext, 5), R.drawable.dyssmallimage, R.drawable.dyssmallimage);
    }
}
