/*
 * Binds group member entities into a member grid item showing an avatar and a name, and turns the
 * last one or two positions into action tiles depending on two flags fixed at construction. When
 * isMaster is true, the second-to-last position becomes an add tile and the last becomes a delete
 * tile. When isMaster is false and isGone is false, only the last position becomes an add tile.
 * Because tiles are chosen by position, whatever entities sit in those trailing slots are never
 * drawn as members.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.List;

public class GroupDetailMembersAdapter extends BaseQuickAdapter<ChatGroupMemberEntity, BaseViewHolder> {



    /**
     * When true, the last two positions become add and delete tiles and isGone is ignored.
     */
    private boolean isMaster;

    /**
     * Read only when isMaster is false: true draws every entry as a member, false turns the last
     * entry into an add tile. It stays false with the two-argument constructor.
     */
    private boolean isGone;

    public GroupDetailMembersAdapter(@Nullable List<ChatGroupMemberEntity> data, boolean isMaster) {
        super(R.layout.layout_item_chat_group_detail_member, data);
        this.isMaster = isMaster;
    }

    public GroupDetailMembersAdapter(@Nullable List<ChatGroupMemberEntity> data, boolean isMaster, boolean isGone) {
        super(R.layout.layout_item_chat_group_detail_member, data);
        this.isMaster = isMaster;
        this.isGone = isGone;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMemberEntity item) {
        // Positions are compared against mData.size(); for example, with 5 entries and isMaster
        // set, positions 3 and 4 are the add and delete tiles and positions 0 to 2 are members.
        int position = helper.getLayoutPosition();

        if(!isMaster){
            if(isGone){
                // Members load their avatar with corners rounded at radius 5, using the default
                // avatar as both placeholder and error image.
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                helper.setVisible(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getRealname());
            }else{
                if(position == mData.size() - 1){
                    //添加
                    helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_add);
                    // The name is hidden on action tiles and shown again on member rows, because
                    // item views are recycled between the two kinds.
                    helper.setVisible(R.id.tv_name, false);
                }else{
                    GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                    helper.setVisible(R.id.tv_name, true);
                    helper.setText(R.id.tv_name, item.getRealname());
                }
            }
        }else{
            if(position == mData.size() - 2 ){
                //添加
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_add);
                helper.setVisible(R.id.tv_name, false);
            }else if( position == mData.size() - 1){
                //删除
                helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_chat_group_member_delete);
                helper.setVisible(R.id.tv_name, false);
            }else{
                //群成员
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                helper.setVisible(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getRealname());
            }
        }
    }
}
