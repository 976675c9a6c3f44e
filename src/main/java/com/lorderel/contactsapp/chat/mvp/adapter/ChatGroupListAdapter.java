/*
 * Lists chat groups. Each row shows the group name and a composite icon that CombineBitmap
 * stitches from up to nine member avatar URLs. The adapter also holds a default Realm instance
 * whose lifetime follows the RecyclerView attachment: it is reopened on attach if closed, and
 * closed on detach.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import io.realm.Realm;

import java.util.List;

public class ChatGroupListAdapter extends BaseQuickAdapter<ChatGroupEntity, BaseViewHolder> {

    /**
     * Opened at construction, so the first attach finds it open and keeps it; each attach after a
     * detach opens a fresh instance.
     */
    Realm realm= Realm.getDefaultInstance();

    public ChatGroupListAdapter(@Nullable List<ChatGroupEntity> data) {
        super(R.layout.layout_item_chat_group, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Guarded so that a second detach does not try to close the instance again.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupEntity item) {
        helper.setText(R.id.tv_group_name,item.getName());
        // the combined group icon shows at most 9 avatars
        String[] urlArr;
        // Example: 12 avatars are cut to the first 9 URLs; 4 avatars pass through unchanged as a
        // 4-element array.
        if(item.getAvatar_arr().size()>9){
            urlArr = item.getAvatar_arr().subList(0,9).toArray(new String[9]);
        }else {
            urlArr = item.getAvatar_arr().toArray(new String[item.getAvatar_arr().size()]);
        }

        // Builds the icon in the WeChat-style grid layout with size 40 and gap 1. The placeholder
        // is shown in the target ImageView until the URLs load.
        CombineBitmap.init(mContext)
                .setLayoutManager(new WechatLayoutManager())
                .setSize(40)
                .setGap(1)
                .setPlaceholder(R.drawable.ease_default_avatar)
                .setUrls(urlArr)
                .setImageView((ImageView) helper.getView(R.id.iv_group_icon))
                .build();
    }

}
