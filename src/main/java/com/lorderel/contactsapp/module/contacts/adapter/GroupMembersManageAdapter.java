/*
 * Lists group members for management, each with a check box. Selection is tracked twice: a
 * uid-to-boolean map, and a list of selected uids that callers read through getListStr. init
 * discards both and seeds every current uid as unselected; it runs from the constructor and from
 * setRecommList, but not from updateListView. Rows show name, company, a role label by member
 * type, a friend tag and a verification badge. Tapping an avatar opens the business card screen
 * for that member.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.StringUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMembersManageAdapter extends BaseAdapter {

  /**
   * Static, so it is shared by every instance; each init call, including one from another
   * adapter's constructor, replaces the map this adapter reads.
   */
  public static HashMap<String, Boolean> isSelected;
  /**
   * Selected uids in the order they were ticked, kept in step with isSelected by the check box
   * listener and deleteRecomm.
   */
  public ArrayList<String> listStr = new ArrayList<>();
  List<GroupMembesrInfo> mDatas;
  private Context mContext;
  private String type;

  /**
   * Returns the live list, so a caller holding it sees later toggles and resets.
   */
  public ArrayList<String> getListStr() {
    return listStr;
  }

  public GroupMembersManageAdapter(Context context, List<GroupMembesrInfo> mDatas,
      String type) {
    this.mDatas = mDatas;
    this.mContext = context;
    this.type = type;
    // Must run after mDatas is assigned, since it seeds the selection map from that list.
    init();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(mContext, R.layout.activity_group_manage_item, null);
      holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
      holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
      holder.username = (TextView) convertView.findViewById(R.id.txt_username);
      holder.type = (TextView) convertView.findViewById(R.id.txt_type);
      holder.selected_cb = (CheckBox) convertView.findViewById(R.id.selected_cb);
      holder.company = (TextView) convertView.findViewById(R.id.txt_company);
      holder.admin = (TextView) convertView.findViewById(R.id.txt_manage);
      holder.ll_selected_cb = (LinearLayout) convertView.findViewById(R.id.ll_selected_cb);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }


    // A null entry skips all binding, so that row shows whatever the recycled view last held.
    final GroupMembesrInfo msg = mDatas.get(position);
    if (msg != null) {
      holder.username.setText(msg.getRealname());
      holder.company.setText(
          StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
      // Type 3 gets the group_master label and a disabled selection row. Types 1 and 2 stay
      // selectable and undo what a recycled master row set, and 2 also shows the admin label.
      // Other types leave the recycled row's settings as they were.
      switch (msg.getType()) {
        case 1:
          holder.admin.setVisibility(View.GONE);
          VdsAgent.onSetViewVisibility(holder.admin, View.GONE);
          holder.ll_selected_cb.setEnabled(true);
          holder.selected_cb.setBackgroundResource(0);
          // Unboxing the map value requires the uid to be a key; init guarantees this only for
          // uids present when it last ran.
          holder.selected_cb.setChecked(isSelected.get(msg.getUid()));
          break;
        case 2:
          holder.admin.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.admin, View.VISIBLE);
          holder.admin.setText(mContext.getString(R.string.group_setting_admins));
          holder.admin.setBackgroundResource(0);
          holder.ll_selected_cb.setEnabled(true);
          holder.selected_cb.setBackgroundResource(0);
          holder.selected_cb.setChecked(isSelected.get(msg.getUid()));
          break;
        case 3:
          holder.admin.setVisibility(View.VISIBLE);
          VdsAgent.onSetViewVisibility(holder.admin, View.VISIBLE);
          holder.admin.setText(mContext.getString(R.string.group_master));
          holder.admin.setBackgroundResource(R.drawable.textview_border_1);
          holder.ll_selected_cb.setEnabled(false);
          holder.selected_cb.setBackgroundResource(R.drawable.can_not_selected);
          break;
      }

      // Friend tag 1 is shown only when the member is not the current user, so your own row shows
      // no tag. Tag 2 is shown for anyone, and every other value hides the tag.
      if ("1".equals(msg.getIs_friend())
          && !msg.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
        ContactsUtils
            .setFriendType(mContext, holder.type, "1");
      } else if ("2".equals(msg.getIs_friend())) {
        ContactsUtils
            .setFriendType(mContext, holder.type, "2");
      } else {
        holder.type.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.type, View.GONE);
      }

      // The verification badge appears only when card_verify is "1".
      if ("1".equals(msg.getCard_verify())) {
        holder.user_type.setVisibility(View.VISIBLE);
      } else {
        holder.user_type.setVisibility(View.GONE);
      }
      // Re-attached on every bind so the listener captures this row's msg rather than one from a
      // recycled row. The first tap adds the uid and marks it true; the next tap removes it and
      // marks it false.
      holder.selected_cb.setOnClickListener(
          new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              if (!isSelected.get(msg.getUid())) {
                listStr.add(msg.getUid());
                isSelected.put(msg.getUid(), true);
              } else {
                listStr.remove(msg.getUid());
                isSelected.put(msg.getUid(), false);
              }

            }
          });

      String url = msg.getAvatar();
      // Loads the avatar as a circular head image.
      GlideUtil.setImageCircleHeadUrl(mContext, url, holder.avator);
      holder.avator.setOnClickListener(new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          // Passes the member's uid under the "uid" extra to the business card screen.
          Intent intent = new Intent(mContext, BusinessCardActivity.class);
          intent.putExtra("uid", msg.getUid());
          mContext.startActivity(intent);
        }
      });
    }
    return convertView;
  }

  /**
   * Scales the view in both axes through 14 keyframes, rising from 0.5 to 1.3 and settling at 1.0,
   * over 150 ms.
   */
  private void addAnimation(View view) {
    float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f,
        1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
        ObjectAnimator.ofFloat(view, "scaleY", vaules));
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
    LinearLayout ll_selected_cb;
  }

  @Override
  public int getCount() {
    if (mDatas == null) {
      return 0;
    }
    return mDatas.size();
  }

  @Override
  public GroupMembesrInfo getItem(int position) {
    if (mDatas == null) {
      return null;
    }
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Calls init, so switching lists clears every tick and empties listStr.
   */
  public void setRecommList(List<GroupMembesrInfo> list) {
    this.mDatas = list;
    init();
    notifyDataSetChanged();
  }

  /**
   * Reads the uid before removing the entry, because removal shifts later positions. It then drops
   * that uid from both selection stores. remove(Object) on listStr takes out one occurrence.
   */
  public void deleteRecomm(int position) {
    String uid = mDatas.get(position).getUid();
    mDatas.remove(position);
    isSelected.remove(uid);
    listStr.remove(uid);
    notifyDataSetChanged();
  }

  /**
   * Does not call init, so existing ticks survive; uids new to this list have no map entry until
   * init runs.
   */
  public void updateListView(List<GroupMembesrInfo> datas) {
    this.mDatas = datas;
    notifyDataSetChanged();
  }

  /**
   * Builds a fresh map instead of clearing the old one. Duplicate uids collapse into a single key.
   */
  public void init() {
    isSelected = new HashMap<String, Boolean>();
    listStr.clear();
    if (mDatas != null) {
      for (int i = 0; i < mDatas.size(); i++) {
        isSelected.put(mDatas.get(i).getUid(), false);
      }
    }
  }
}
