/*
 * Binds local phone contacts into rows that show an avatar, name, number and an add-friend status
 * button. BaseQuickAdapter calls convert for each row. convert loads the photo bytes for the
 * entity id, fills the text, and styles the status view from the entity's note and updated_at
 * through setStatus. It also forwards status clicks to the OnItemClickListener given to the
 * constructor.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.app.utils.LocalContactUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.LocalContactsEntity;
import com.lorderel.contactsapp.tools.DateUtils;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.List;

public class LocalContactsAdapter extends BaseQuickAdapter<LocalContactsEntity,BaseViewHolder> {
    /**
     * Receives status-button clicks; every bind calls it without a null check, so the constructor
     * needs a non-null listener.
     */
    private OnItemClickListener mOnItemClickListener;

    public LocalContactsAdapter(@Nullable List<LocalContactsEntity> data, OnItemClickListener mOnItemClickListener) {
        super(R.layout.layout_item_local_contacts, data);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalContactsEntity entity) {
        // The photo bytes are fetched from the local contact by entity.id on every bind, and the
        // default avatar is given for both drawable arguments.
        GlideUtils.loadImageFromByte(mContext, (ImageView) helper.getView(R.id.iv_avatar),
                LocalContactUtils.getPhotoByte(mContext,entity.id), new GlideRoundTransform(mContext, 5),
                R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
        helper.setText(R.id.tv_name,entity.getName());
        helper.setText(R.id.tv_number,entity.getPhone());

        setStatus((TextView) helper.getView(R.id.tv_status),entity.getNote(),entity);
        // getLayoutPosition is read when the click happens, not at bind time, so the position
        // passed is the row's current one.
        helper.getView(R.id.tv_status).setOnClickListener(view -> {
            mOnItemClickListener.onAddFriendClick((TextView) helper.getView(R.id.tv_status),entity,helper.getLayoutPosition()
            );
        });
    }

    private void setStatus(TextView statusView,String note,LocalContactsEntity entity){

        // An empty or null note and the note "0" both show the enabled add-friend button.
        if(TextUtils.isEmpty(note)){
            statusView.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            statusView.setBackgroundResource(R.drawable.textview_local_contacts_status);
            statusView.setText("+ 加好友");
            statusView.setEnabled(true);
        }else {
            // Invitations and friend requests older than 7 days can be sent again
            long dayDiff = DateUtils.dateDiff(entity.getUpdated_at(), DateUtils.getTimestampStr(String.valueOf(System.currentTimeMillis())), "yyyy-MM-dd HH:mm:ss");
            // dayDiff is used only by notes "1" (invited) and "2" (friend request pending); below
            // 7 the button is disabled, with grey text on white. Note "3" (added) is always
            // disabled. Any other note matches no case and leaves the view styled as the recycled
            // row last set it.
            switch (note){
                case "0":
                    statusView.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                    statusView.setBackgroundResource(R.drawable.textview_local_contacts_status);
                    statusView.setText("+ 加好友");
                    statusView.setEnabled(true);
                    break;
                case "1":
                    // The boundary is inclusive: a dayDiff of exactly 7 already re-enables the
                    // add-friend button.
                    if(dayDiff>=7){
                        statusView.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                        statusView.setBackgroundResource(R.drawable.textview_local_contacts_status);
                        statusView.setText("+ 加好友");
                        statusView.setEnabled(true);

                    }else {
                        statusView.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
                        statusView.setBackgroundResource(R.color.white);
                        statusView.setText("已邀请");
                        statusView.setEnabled(false);
                    }
                    break;
                case "2":
                    if(dayDiff>=7){
                        statusView.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                        statusView.setBackgroundResource(R.drawable.textview_local_contacts_status);
                        statusView.setText("+ 加好友");
                        statusView.setEnabled(true);
                    }else {
                        statusView.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
                        statusView.setBackgroundResource(R.color.white);
                        statusView.setText("申请好友中");
                        statusView.setEnabled(false);
                    }
                    break;
                case "3":
                    statusView.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
                    statusView.setBackgroundResource(R.color.white);
                    statusView.setText("已添加");
                    statusView.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * Receives the status TextView, so the caller can restyle it, together with the bound entity
     * and its current layout position.
     */
    public interface OnItemClickListener {
        void onAddFriendClick(TextView view, LocalContactsEntity localContactsEntity,int pos);
    }

}
