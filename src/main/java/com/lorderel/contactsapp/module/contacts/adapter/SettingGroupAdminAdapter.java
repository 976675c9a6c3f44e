/*
 * Backs the group-admin member list, working in one of two modes read from the hosting activity's
 * tag. With tag "1" it drops type-1 members and lets the user tick rows, collecting their uids in
 * listStr3. Otherwise it lets the user tick type-1 members into listStr, capped by a count that
 * includes the existing type-2 admins and the controller's adminType. init() builds the static
 * isSelected map and seeds listStr with the type-2 uids before getView runs, and getListStr strips
 * those seeded uids back out. The setting_admin button leads through isCancel to the controller's
 * unsetAdmin call.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.SettingGroupAdminActivity;
import com.lorderel.contactsapp.module.contacts.controller.SettingGroupAdminController;
import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingGroupAdminAdapter extends BaseAdapter {
    /**
     * Static, so all instances share it and each init() replaces it; every uid starts false, and
     * getView relies on each tickable row's uid having an entry.
     */
    public static HashMap<String, Boolean> isSelected;
    List<GroupMembesrInfo> mDatas;
    private Context mContext;
    private SettingGroupAdminController settingGroupAdminController;
    /**
     * In the default mode it holds the existing type-2 admins plus newly ticked uids, and its size
     * drives the admin cap.
     */
    public ArrayList<String> listStr = new ArrayList<String>();
    /**
     * Copied from the controller's adminType only outside tag "1" mode and stays 0 otherwise; it
     * lowers the cap in the click handler.
     */
    private int type = 0;
    /**
     * Scratch list reused by getListStr; each call clears and refills it, so a returned reference
     * changes on the next call.
     */
    public ArrayList<String> listStr2 = new ArrayList<String>();
    /**
     * Uids ticked in tag "1" mode, toggled by membership in this list rather than by the map.
     */
    public ArrayList<String> listStr3 = new ArrayList<String>();
    private String tag;

    public SettingGroupAdminAdapter(Context context, List<GroupMembesrInfo> data,String tag, SettingGroupAdminController settingGroupAdminController) {
        this.mContext = context;
        this.settingGroupAdminController = settingGroupAdminController;
        // The tag parameter is not used; the mode comes from the context, which must be a
        // SettingGroupAdminActivity or the cast throws.
        this.tag = ((SettingGroupAdminActivity)mContext).tag;
        // In tag "1" mode the members that are not type 1 are copied into a new list, leaving the
        // caller's list unchanged; the other mode keeps the caller's list itself.
        if(this.tag.equals("1")){
            List<GroupMembesrInfo> datas = new ArrayList();
            for (GroupMembesrInfo g : data) {
                if(g.getType() != 1){
                    datas.add(g);
                }
            }
            this.mDatas = datas;
        }else{
            type = settingGroupAdminController.adminType;
            this.mDatas = data;
        }
        // Runs after mDatas is chosen so the map and listStr match the rows actually shown.
        init();
    }


    /**
     * Example: listStr [a, b, c], where a belongs to a type-2 member of mDatas, returns [b, c];
     * only the first copy of a matching uid is removed.
     */
    public ArrayList<String> getListStr(){
        listStr2.clear();
        listStr2.addAll(listStr);
        if(mDatas != null){
            for (int i = 0;i<mDatas.size();i++){
                if(mDatas.get(i).getType() == 2){
                    listStr2.remove(mDatas.get(i).getUid());
                }
            }
        }
        return listStr2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_group_admin_manage_item, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.selected_cb = (CheckBox) convertView.findViewById(R.id.selected_cb);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.admin = (TextView) convertView.findViewById(R.id.txt_manage);
            holder.setting_admin = (Button) convertView.findViewById(R.id.setting_admin);
            holder.ll_selected_cb = (LinearLayout) convertView.findViewById(R.id.ll_selected_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupMembesrInfo msg = mDatas.get(position);
        if (msg != null) {
            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            // Types 1 to 3 each set the admin label and button visibility; other types change
            // neither, so a recycled view keeps its earlier settings.
            switch (msg.getType()) {
                case 1:
                    holder.admin.setVisibility(View.GONE);
                    holder.setting_admin.setVisibility(View.GONE);
                    if (tag.equals("1")){
                        // Shown locked with the disabled background; the constructor filters type
                        // 1 out in this mode, so such rows come only from data passed in later.
                        holder.ll_selected_cb.setEnabled(false);
                        holder.selected_cb.setBackgroundResource(R.drawable.can_not_selected);
                    } else {
                        holder.selected_cb.setChecked(isSelected.get(msg.getUid()));
                        holder.ll_selected_cb.setEnabled(true);
                    }
                    break;
                case 2:
                    // admin
                    holder.admin.setVisibility(View.VISIBLE);
                    holder.setting_admin.setVisibility(View.GONE);
                    if (tag.equals("1")){
                        holder.selected_cb.setChecked(isSelected.get(msg.getUid()));
                        holder.ll_selected_cb.setEnabled(true);
                    } else {
                        // Existing admins are marked ticked and locked, and their uid goes into
                        // listStr so they count towards the cap.
                        listStr.add(msg.getUid());
                        isSelected.put(msg.getUid(), true);
                        holder.ll_selected_cb.setEnabled(false);
                        holder.selected_cb.setBackgroundResource(R.drawable.can_not_selected);
                    }
                    break;
                case 3:
                    // group owner
                    holder.admin.setVisibility(View.VISIBLE);
                    holder.admin.setText("群主");
                    holder.admin.setBackgroundResource(R.drawable.textview_border_1);
                    holder.setting_admin.setVisibility(View.GONE);
                    // The owner row is locked in both modes.
                    holder.ll_selected_cb.setEnabled(false);
                    holder.selected_cb.setBackgroundResource(R.drawable.can_not_selected);
                    break;
            }
            // The current user's own row never gets the type-1 friend badge, and any value other
            // than "1" or "2" hides the badge.
            if ("1".equals(msg.getIs_friend()) && !msg.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
                ContactsUtils.setFriendType(mContext, holder.type, "1");
            } else if ("2".equals(msg.getIs_friend())) {
                ContactsUtils.setFriendType(mContext, holder.type, "2");
            } else {
                holder.type.setVisibility(View.GONE);
            }
            if ("1".equals(msg.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }
            // Final copy so the listener can uncheck this row's checkbox when the cap is exceeded.
            final ViewHolder finalHolder = holder;
            holder.selected_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag "1" mode applies no cap.
                    if(tag.equals("1")){
                        if (!listStr3.contains(msg.getUid())) {
                            listStr3.add(msg.getUid());
                            isSelected.put(msg.getUid(), true);
                        } else {
                            listStr3.remove(msg.getUid());
                            isSelected.put(msg.getUid(), false);
                        }
                    } else {
                        // The CheckBox has already toggled itself when this runs; the handler
                        // brings the map and listStr into line with it.
                        if (!isSelected.get(msg.getUid()) && listStr.size() < 4) {
                            listStr.add(msg.getUid());
                            isSelected.put(msg.getUid(), true);
                        } else if (isSelected.get(msg.getUid()) && listStr.size() < 4){
                            listStr.remove(msg.getUid());
                            isSelected.put(msg.getUid(), false);
                        } else{
                            listStr.remove(msg.getUid());
                            isSelected.put(msg.getUid(), false);
                        }
                        // Cap check after the change. With type 0 the limit is 3: if listStr
                        // already holds three uids, ticking a fourth makes the size 4, which is
                        // greater than 3, so the toast shows, the uid is removed and the box is
                        // unchecked. With type 1 the limit is 2.
                        if (listStr.size() > 3 - type) {
                            ToastUtils.showError(mContext, "最多设置3个管理员");
                            listStr.remove(msg.getUid());
                            isSelected.put(msg.getUid(), false);
                            finalHolder.selected_cb.setChecked(false);
                        }
                    }
                }
            });
            // Types 1 to 3 all hide this button, so the dialog opens only from a row whose button
            // is visible.
            holder.setting_admin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel(msg.getUid());
                }
            });
            String imageUrl = msg.getAvatar();
            GlideUtil.setImageCircleHeadUrl(mContext, imageUrl, holder.avator);
            // Opens the member's business card with the uid passed as the "uid" extra.
            holder.avator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进去个人名片
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", msg.getUid());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Scales the view in X and Y together through the listed values over 150 ms, growing from half
     * size to 1.3 and then settling back to normal size.
     */
    private void addAnimation(View view) {
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules)
        );
        set.setDuration(150);
        set.start();
    }


    private static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView username;
        TextView type;
        TextView company;
        TextView admin;
        CheckBox selected_cb;
        Button setting_admin;
        LinearLayout ll_selected_cb;
    }


    @Override
    public int getCount() {
        // Null data counts as an empty list.
        if (null == mDatas) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public GroupMembesrInfo getItem(int position) {
        if (null == mDatas) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across deleteRecomm or data replacement.
        return position;
    }

    /**
     * Resets the selection through init() but skips the constructor's tag "1" filter, so type-1
     * rows stay in the list.
     */
    public void setRecommList(List<GroupMembesrInfo> data) {
        this.mDatas = data;
        init();
        notifyDataSetChanged();
    }

    /**
     * index must be in range; the uid is dropped from the map and listStr but not from listStr3.
     */
    public void deleteRecomm(int index) {
        String uid = mDatas.get(index).getUid();
        mDatas.remove(index);
        isSelected.remove(uid);
        listStr.remove(uid);
        notifyDataSetChanged();
    }

    /**
     * Swaps the data without init(), so the selection carries over; uids new to this list have no
     * map entry, yet getView reads one for tickable rows.
     */
    public void updateListView(List<GroupMembesrInfo> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Example: members a (type 1) and b (type 2) give isSelected {a=false, b=false} and listStr
     * [b].
     */
    public void init() {
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(mDatas.get(i).getUid(), false);
                if(mDatas.get(i).getType() == 2){
                    listStr.add(mDatas.get(i).getUid());
                }
            }
        }

    }

    /**
     * Asks for confirmation; only the positive button calls the controller's unsetAdmin with this
     * uid, and the negative one just closes the dialog.
     */
    public void isCancel(final String uid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否取消管理员?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingGroupAdminController.unsetAdmin(uid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
