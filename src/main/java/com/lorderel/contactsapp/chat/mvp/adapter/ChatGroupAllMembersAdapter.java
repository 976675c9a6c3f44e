/*
 * Renders each group member as an avatar tile with a name, through BaseQuickAdapter's convert
 * callback. Members whose realname is empty collapse to GONE and take no space; all others load a
 * rounded avatar and show their name.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.List;

public class ChatGroupAllMembersAdapter extends BaseQuickAdapter<ChatGroupMemberEntity, BaseViewHolder> {
    public ChatGroupAllMembersAdapter(@Nullable List<ChatGroupMemberEntity> datas) {
        super(R.layout.layout_item_chat_group_detail_member, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper,ChatGroupMemberEntity item) {
        // members without a real name are hidden
        if(TextUtils.isEmpty(item.realname)){
            // Rows are recycled, so both branches set visibility explicitly; without the VISIBLE
            // reset, a row hidden for a nameless member would stay hidden when reused for a named
            // one. VdsAgent is notified of each change.
            helper.itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(helper.itemView, View.GONE);
        }else {
            helper.itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.itemView, View.VISIBLE);
            // Rounded transform with radius 5; ease_default_avatar is passed for both fallback
            // image arguments.
            GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
            helper.setVisible(R.id.tv_name, true);
            helper.setText(R.id.tv_name, item.getRealname());
        }
    }
}
