/*
 * Shows group members with checkboxes and tracks which are ticked for one of two actions, delete
 * or transfer, chosen by the action code passed in. Selection state lives in isSelected, keyed by
 * StringUtils.getHxId of each member's uid, while listStr holds the ticked ids in click order.
 * Each click under either action posts listStr on the event bus under an event name specific to
 * that action, so listeners see the current selection. Delete allows many ticks, while transfer
 * clears all others first and so leaves at most one.
 */
package com.lorderel.contactsapp.chat.mvp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.GlideUtils;
import com.lorderel.contactsapp.chat.app.utils.StringUtils;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupMembersActivity;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatGroupMembersAdapter extends BaseQuickAdapter<ChatGroupMemberEntity, BaseViewHolder> {

    private int action;
    /**
     * Static, so every instance of this class shares it; each init() call swaps in a new map for
     * all of them.
     */
    public static HashMap<String,Boolean> isSelected = new HashMap<String,Boolean>();
    /**
     * Ids in the order they were ticked; this list is passed to each EventCenter posted on a
     * click.
     */
    public ArrayList<String> listStr = new ArrayList<>();

    public ChatGroupMembersAdapter(@Nullable List<ChatGroupMemberEntity> data,int action) {
        super(R.layout.layout_item_chat_group_members, data);
        this.action = action;
        // Runs after super, so mData already holds the constructor's list and every member starts
        // unticked.
        init();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatGroupMemberEntity item) {

        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(),new GlideRoundTransform(mContext,5), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
        helper.setText(R.id.tv_name,item.getRealname());

        // The map is empty only when mData was null or empty at the last init(); in that case the
        // checkbox is left as it is.
        if(isSelected.size()>0){
            ((CheckBox)helper.getView(R.id.item_cb)).setChecked(isSelected.get(StringUtils.getHxId(String.valueOf(item.getUid()))));
        }

        helper.getView(R.id.item_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Delete toggles this member in both listStr and the map and leaves others
                // untouched, so several can be ticked. Example: clicking A then B posts [A, B];
                // clicking A again posts [B].
                if(action == ChatGroupMembersActivity.ACTION_CODE_DEL){
                    if(!isSelected.get(StringUtils.getHxId(String.valueOf(item.getUid())))){
                        listStr.add(StringUtils.getHxId(String.valueOf(item.getUid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(item.getUid())),true);
                    }else{
                        listStr.remove(StringUtils.getHxId(String.valueOf(item.getUid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(item.getUid())),false);
                    }
                    EventBusManager.getInstance().post(new EventCenter<>("event_group_members_del",listStr));
                }else if(action == ChatGroupMembersActivity.ACTION_CODE_TRANSFER){
                    // transfer allows a single selection, so selecting resets the others
                    if(!isSelected.get(StringUtils.getHxId(String.valueOf(item.getUid())))){
                        // init() clears listStr and marks everyone false before this member is
                        // added, so at most one id stays selected; notifyDataSetChanged redraws
                        // the rows so the previously ticked box clears.
                        init();
                        listStr.add(StringUtils.getHxId(String.valueOf(item.getUid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(item.getUid())),true);
                        ChatGroupMembersAdapter.this.notifyDataSetChanged();
                    }else{
                        listStr.remove(StringUtils.getHxId(String.valueOf(item.getUid())));
                        isSelected.put(StringUtils.getHxId(String.valueOf(item.getUid())),false);
                        ChatGroupMembersAdapter.this.notifyDataSetChanged();
                    }
                    // After an untick this posts an empty list, telling listeners that no transfer
                    // target is chosen.
                    EventBusManager.getInstance().post(new EventCenter<>("event_group_members_transfer",listStr));
                }
            }
        });
    }

    /**
     * Rebuilds selection state from the current mData: a new map with every member set to false,
     * and an emptied listStr. Members that share a uid collapse into one key.
     */
    public void init(){
        isSelected   = new HashMap<String,Boolean>();
        listStr.clear();
        if(mData!=null){
            for (int i = 0; i < mData.size(); i++) {
                isSelected.put(StringUtils.getHxId(String.valueOf(mData.get(i).getUid())),false);
            }
        }
    }
}
