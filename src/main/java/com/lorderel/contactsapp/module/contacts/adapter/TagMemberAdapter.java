package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;

import java.util.List;

/**
 * The members of a tag being created or edited. Each row's delete button asks the tag screen to
 * take that member out ("event_delete_tag_member" with the row position).
 */
public class TagMemberAdapter extends ConListAdapter {

    public TagMemberAdapter(Context context, List<FriendInfo> list, boolean isSelectMode) {
        super(context, list, isSelectMode);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tag_member, null);
        }
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.tv_delete).setOnClickListener(v ->
                EventBusManager.getInstance().post(new EventCenter<>("event_delete_tag_member", String.valueOf(position))));
        return view;
    }
}
