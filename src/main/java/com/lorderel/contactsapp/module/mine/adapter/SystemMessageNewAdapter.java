/*
 * Renders SysMessage records as rows of a BaseQuickAdapter list using one layout. convert branches
 * on the type string. "20" is a system message with a fixed title, "7", "16" and "11" are quote
 * notices with a fixed icon, and every other type is titled with the sender's realname. Each
 * branch hides ll_bj, shows the subtitle and content, and formats a time that is stored as
 * seconds.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.tools.DateUtils;
import com.lorderel.contactsapp.utils.GlideUtils;

import java.util.Date;
import java.util.List;

public class SystemMessageNewAdapter extends BaseQuickAdapter<SysMessage, BaseViewHolder> {


    /**
     * Passes the single row layout and the initial data straight to BaseQuickAdapter.
     */
    public SystemMessageNewAdapter(@Nullable List<SysMessage> data) {
        super(R.layout.layout_item_system_message_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessage bean) {
        // Types are compared as strings, so a null type falls through to the last branch. In this
        // branch the avatar overrides the default system icon when one is present, and the message
        // is rendered as HTML.
        if ("20".equals(bean.getType())) {//系统消洗
            helper.setText(R.id.tv_title,"系统消洗");
            RoundedImageView ivIcon = helper.getView(R.id.iv_icon);
            if (TextUtils.isEmpty(bean.getAvatar())) {
                ivIcon.setImageResource(R.drawable.icon_sys_msg_system);
            } else {
                GlideUtils.loadImage(mContext, ivIcon, bean.getAvatar());
            }
            // The time field is a decimal count of seconds, multiplied by 1000 to get the
            // milliseconds Date expects; for example "90" becomes 90000 ms. Non-numeric text
            // throws NumberFormatException.
            helper.setText(R.id.tv_time, DateUtils.getTime4(new Date(Long.parseLong(bean.getTime()) * 1000)));

            helper.setGone(R.id.ll_bj, false);
            helper.setText(R.id.tv_sub_title, bean.getTitle());
            helper.setText(R.id.tv_system_content, Html.fromHtml(bean.getMessage()));
            helper.setGone(R.id.tv_system_content, true);
            // setGone(id, true) makes the view visible, so the detail link appears only when the
            // message has content.
            if (TextUtils.isEmpty(bean.getContent())) {
                helper.setGone(R.id.tv_detail, false);
            } else {
                helper.setGone(R.id.tv_detail, true);
            }

        } else if ("7".equals(bean.getType()) || "16".equals(bean.getType()) || "11".equals(bean.getType())) {
            // Quote notices always use the quote icon, show the message as plain text rather than
            // HTML, and always show the detail link.
            helper.setText(R.id.tv_title, "报价通知");
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_sys_msg_quote);
            helper.setText(R.id.tv_time, DateUtils.getTime4(new Date(Long.parseLong(bean.getTime()) * 1000)));

            helper.setGone(R.id.ll_bj, false);
            helper.setText(R.id.tv_sub_title, bean.getTitle());
            helper.setText(R.id.tv_system_content, bean.getMessage());
            helper.setGone(R.id.tv_system_content, true);
            helper.setGone(R.id.tv_detail, true);

        } else {

            // Every other type is titled with the sender's realname and uses the same avatar
            // fallback and HTML content as system messages.
            helper.setText(R.id.tv_title, bean.getRealname());
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            if (TextUtils.isEmpty(bean.getAvatar())) {
                ivIcon.setImageResource(R.drawable.icon_sys_msg_system);
            } else {
                GlideUtils.loadImage(mContext, ivIcon, bean.getAvatar());
            }
            helper.setText(R.id.tv_time, DateUtils.getTime4(new Date(Long.parseLong(bean.getTime()) * 1000)));



            helper.setGone(R.id.ll_bj, false);
            helper.setText(R.id.tv_sub_title, bean.getTitle());
            helper.setText(R.id.tv_system_content, Html.fromHtml(bean.getMessage()));
            helper.setGone(R.id.tv_system_content, true);
            if (TextUtils.isEmpty(bean.getContent())) {
                helper.setGone(R.id.tv_detail, false);
            } else {
                helper.setGone(R.id.tv_detail, true);
            }

        }

    }
}
