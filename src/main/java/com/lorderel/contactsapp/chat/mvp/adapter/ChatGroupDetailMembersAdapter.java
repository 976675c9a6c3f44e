/*
 * Shows a group's member grid in which the last one or two list entries are action tiles rather
 * than members. A non-master sees one add tile at the end; the group master sees an add tile
 * followed by a delete tile. The tile kind is chosen only by comparing the row position with
 * mData.size(), so the caller has to append those trailing entries to the data list, or real
 * members would be drawn as action tiles.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.List;

public class ChatGroupDetailMembersAdapter extends BaseQuickAdapter<ChatGroupMemberEntity, BaseViewHolder> {
    /**
     * Fixed at construction; it decides whether one or two trailing slots are treated as action
     * tiles.
     */
    private boolean isMaster;

    public ChatGroupDetailMembersAdapter(@Nullable List<ChatGroupMemberEntity> datas, boolean isMaster) {
        super(R.layout.layout_item_chat_group_detail_member, datas);
        this.isMaster = isMaster;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMemberEntity item) {
        // Layout position is compared against mData.size() to find the trailing slots.
        int position = helper.getLayoutPosition();
        // trailing items are the add button, plus the delete button for the group master
        if (!isMaster) {
            // Example: with 4 entries, position 3 becomes the add tile and positions 0 to 2 are
            // members.
            if (position == mData.size() - 1) {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_add);
                // Action tiles hide the name, and member rows set it visible again, because
                // recycled holders may carry the hidden state.
                helper.setVisible(R.id.tv_name, false);
            } else {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                helper.setVisible(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getRealname());
            }
        } else {
            // Example: with 5 entries for a master, position 3 is add, position 4 is delete, and
            // positions 0 to 2 are members.
            if (position == mData.size() - 2) {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_add);
                helper.setVisible(R.id.tv_name, false);
            } else if (position == mData.size() - 1) {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_delete);
                helper.setVisible(R.id.tv_name, false);
            } else {
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                helper.setVisible(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getRealname());
            }
        }
    }
}
