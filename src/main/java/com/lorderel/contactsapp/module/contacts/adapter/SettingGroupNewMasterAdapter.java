package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.controller.SettingGroupNewMasterController;
import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a circle to pick the new owner from. The current owner (type 3) is not listed;
 * one member at a time can be picked, and isSelect holds the picked uid.
 */
public class SettingGroupNewMasterAdapter extends BaseAdapter {
    /**
     * Uid of the picked member, or null when none is picked. It starts null and changes only
     * through the row checkboxes.
     */
    public String isSelect;
    private final Context mContext;
    private final List<GroupMembesrInfo> mDatas = new ArrayList<>();

    /**
     * Members are copied into this adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    public SettingGroupNewMasterAdapter(Context context, List<GroupMembesrInfo> data, String type, SettingGroupNewMasterController controller) {
        this.mContext = context;
        if (data != null) {
            for (GroupMembesrInfo info : data) {
                if (info.getType() != 3) {
                    mDatas.add(info);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public GroupMembesrInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled without a holder, so each bind looks its views up again.
            convertView = View.inflate(mContext, R.layout.activity_group_admin_manage_item, null);
        }
        final GroupMembesrInfo msg = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.txt_username)).setText(msg.getRealname());
        ((TextView) convertView.findViewById(R.id.txt_company)).setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
        // The admin mark shows only for members of type 2.
        convertView.findViewById(R.id.txt_manage).setVisibility(msg.getType() == 2 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.setting_admin).setVisibility(View.GONE);
        convertView.findViewById(R.id.txt_type).setVisibility(View.GONE);
        convertView.findViewById(R.id.user_type).setVisibility("1".equals(msg.getCard_verify()) ? View.VISIBLE : View.GONE);
        GlideUtil.setImageCircleHeadUrl(mContext, msg.getAvatar(), (ImageView) convertView.findViewById(R.id.msg_item_head_icon));
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected_cb);
        // Each member's uid must be non-null, because equals is called on it.
        checkBox.setChecked(msg.getUid().equals(isSelect));
        // The listener is set on every bind, so a recycled checkbox toggles the member it shows
        // now and not the one it was first bound to.
        checkBox.setOnClickListener(v -> {
            // Example: with isSelect "a", tapping row "a" clears it to null, and tapping row "b"
            // sets "b". The redraw then unchecks "a", so at most one box is checked.
            isSelect = msg.getUid().equals(isSelect) ? null : msg.getUid();
            notifyDataSetChanged();
        });
        return convertView;
    }
}
