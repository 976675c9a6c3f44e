/*
 * Feeds a ListView with group summaries, one row per GroupInfo. Each row shows the group name, its
 * apply count, a created or joined label, an optional title strip and the group picture loaded
 * through Picasso. The current user's id is read once in the constructor and compared with each
 * group's uid. setGroupList swaps in a new list reference and redraws.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GroupInfo;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * <PRE>
 *     desc   : 群列表
 * </PRE>
 */
public class GroupListAdapter extends BaseAdapter {

  private Context mContext;
  List<GroupInfo> mDatas;
  /**
   * Captured once at construction, so every row is compared against the user who was signed in
   * when the adapter was built.
   */
  private String userId;

  public GroupListAdapter(Context context, List<GroupInfo> mDatas) {
    this.mContext = context;
    this.mDatas = mDatas;
    PreferenceManager.getInstance();
    userId = PreferenceManager.getCurrentUID();
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the adapter can be attached before any data arrives.
    if (mDatas == null) {
      return 0;
    }
    return mDatas.size();
  }

  @Override
  public GroupInfo getItem(int position) {
    if (mDatas == null) {
      return null;
    }
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // Reads mDatas directly; this relies on getCount having reported 0 for a null list, so it is
    // never called then.
    GroupInfo group = mDatas.get(position);
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_group, null);
      holder = new ViewHolder();
      holder.headIcon = (ImageView) convertView.findViewById(R.id.avatar_group);
      holder.layout_title = (LinearLayout) convertView.findViewById(R.id.layout_title);
      holder.count = (TextView) convertView.findViewById(R.id.unread_msg_number);
      holder.groupname = (TextView) convertView.findViewById(R.id.group_name);
      holder.txt_create = (TextView) convertView.findViewById(R.id.txt_create);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    if (group != null) {

      String uid = group.getUid();
      // Prefixing an empty string turns the count into text, so the CharSequence overload of
      // setText is used and the count is not treated as a string resource id.
      holder.count.setText("" + group.getApply_count());
      holder.groupname.setText(group.getName());
      // A group whose uid matches the current user is labelled as created by that user; any other
      // group is labelled as joined.
      if (userId.equals(uid)){
        holder.txt_create.setText(R.string.group_create);
      } else {
        holder.txt_create.setText(R.string.group_join);
      }
      // Types -1 and -2 show the title strip. Every other type hides it explicitly, because a
      // recycled row may still have it visible.
      if (group.getType() == -1 || group.getType() == -2) {
        holder.layout_title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layout_title, View.VISIBLE);
      } else {
        holder.layout_title.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layout_title, View.GONE);
      }

      String url = group.getPic();
      if (url != null && url.length() > 0) {
        // Requests a 135 by 135 variant of the stored picture, with the group drawable used while
        // loading and on error.
        String avatarPath = ImageUtils.getImagePath(url, 135, 135, 2);
        Picasso.with(mContext).load(avatarPath)
            .placeholder(R.drawable.group).error(R.drawable.group)
            .fit().centerInside().into(holder.headIcon);
      } else {
        // An empty or null url still loads the default drawable, which replaces any picture left
        // in a recycled row.
        Picasso.with(mContext).load(R.drawable.group)
            .placeholder(R.drawable.group).error(R.drawable.group)
            .fit().centerInside().into(holder.headIcon);

      }
    }
    return convertView;

  }

  private class ViewHolder {
    ImageView headIcon;
    TextView count;
    TextView groupname;
    LinearLayout layout_title;
    TextView txt_create;
  }


  /**
   * Replaces the list reference without copying it, then redraws every row.
   */
  public void setGroupList(List<GroupInfo> gpList) {
    this.mDatas = gpList;
    notifyDataSetChanged();
  }
}
