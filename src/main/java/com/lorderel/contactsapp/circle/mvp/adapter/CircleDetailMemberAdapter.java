/*
 * Binds CircleMemberInfo rows for a circle's member list: a rounded avatar, the name, a
 * supply-type label, a combined position and company line, a friend marker and a role icon. The
 * friend marker depends on friendIds, which setFriendIds supplies apart from the data. Bound rows
 * change only when the adapter is refreshed after that call.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMemberInfo;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.utils.SupplyTypeUtils;
import com.lorderel.contactsapp.widget.GlideRoundTransform;

import java.util.List;

public class CircleDetailMemberAdapter extends BaseQuickAdapter<CircleMemberInfo, BaseViewHolder> {
    /**
     * Holds the uids checked against each member's uid. When it is null or empty, every friend
     * marker hides.
     */
    List<String> friendIds;

    public CircleDetailMemberAdapter(@Nullable List<CircleMemberInfo> data) {
        super(R.layout.layout_item_circle_detail_member, data);
    }

    public void setFriendIds(List<String> friendIds) {
        this.friendIds = friendIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleMemberInfo item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), new GlideRoundTransform(mContext, 10), R.mipmap.default_avatar, R.mipmap.default_avatar);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealname()) ? "" : item.getRealname());
        SupplyTypeUtils.setSypplyType(mContext, (TextView) helper.getView(R.id.tv_type), item.getSupply_type());
        // Shows position|company when both are set, either one alone when only that one is set,
        // and empty text otherwise. For example, position "Sales" with an empty company shows
        // "Sales".
        if (TextUtils.isEmpty(item.getPosition())) {
            if (TextUtils.isEmpty(item.getCompany())) {
                helper.setText(R.id.tv_company, "");
            } else {
                helper.setText(R.id.tv_company, item.getCompany());
            }
        } else {
            if (TextUtils.isEmpty(item.getCompany())) {
                helper.setText(R.id.tv_company, item.getPosition());
            } else {
                helper.setText(R.id.tv_company, item.getPosition() + "|" + item.getCompany());
            }
        }
        // setGone(id, true) makes the view visible, so tv_friend shows only when friendIds is
        // non-empty and contains this uid.
        if (null != friendIds && friendIds.size() > 0) {
            if (friendIds.contains(item.getUid())) {
                helper.setGone(R.id.tv_friend, true);
            } else {
                helper.setGone(R.id.tv_friend, false);
            }
        } else {
            helper.setGone(R.id.tv_friend, false);
        }
        // Type 2 shows icon_circle_member_manager and type 3 shows icon_circle_member_master. Type
        // 1 or any other value hides the icon.
        if (item.getType() == 1) {
            helper.setGone(R.id.iv_identity, false);
        } else if (item.getType() == 2) {
            helper.setGone(R.id.iv_identity, true);
            ((ImageView) helper.getView(R.id.iv_identity)).setImageResource(R.drawable.icon_circle_member_manager);
        } else if (item.getType() == 3) {
            helper.setGone(R.id.iv_identity, true);
            ((ImageView) helper.getView(R.id.iv_identity)).setImageResource(R.drawable.icon_circle_member_master);
        } else {
            helper.setGone(R.id.iv_identity, false);
        }
    }
}
