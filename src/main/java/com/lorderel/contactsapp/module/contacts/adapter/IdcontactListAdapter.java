/*
 * Feeds a ListView with Industry contacts, one row per entry. Each row shows the name, a company
 * and position line, a supply type tag, sell and buy sections, a verification badge, a friend
 * label and an avatar loaded through Picasso. Sell and buy sections appear only when their text is
 * non-empty. setIndustryList swaps in a new list reference and redraws.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Industry;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IdcontactListAdapter extends BaseAdapter {

  /**
   * The Activity serves as the context for inflation, the ContactsUtils helpers and Picasso.
   */
  private Activity mContext;
  List<Industry> mDatas;

  public IdcontactListAdapter(Activity context, List<Industry> mDatas) {
    this.mContext = context;
    this.mDatas = mDatas;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so getView is not asked for rows before data is set.
    if (mDatas == null) {
      return 0;
    }
    return mDatas.size();
  }

  @Override
  public Industry getItem(int position) {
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
    // Fetched before the holder is resolved; this relies on getCount having returned 0 for a null
    // list.
    Industry contact = mDatas.get(position);
    if (convertView == null) {
      // Inflating with a null parent means the layout_ attributes of the XML root are not applied
      // to the row.
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_industry, null);
      holder = new ViewHolder();
      holder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
      holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
      holder.username = (TextView) convertView.findViewById(R.id.txt_username);
      holder.type = (TextView) convertView.findViewById(R.id.txt_type);
      holder.friend = (TextView) convertView.findViewById(R.id.txt_friend);
      holder.company = (TextView) convertView.findViewById(R.id.txt_company);
      holder.sale = (TextView) convertView.findViewById(R.id.txt_sale);
      holder.purchase = (TextView) convertView.findViewById(R.id.txt_purchase);
      holder.layout_supply = (LinearLayout) convertView.findViewById(R.id.layout_supply);
      holder.layout_buy = (LinearLayout) convertView.findViewById(R.id.layout_buy);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    if (contact != null) {
      holder.username.setText(contact.getRealname());

      holder.company.setText(
          StringUtils.getCompanyString(contact.getPosition(), contact.getCompany()));
      // The supply type tag's appearance is delegated entirely to ContactsUtils.
      ContactsUtils.setSypplyType(mContext, holder.type,
          contact.getSupply_type());
      String sale = contact.getSell_info();
      String purchase = contact.getBuy_info();
      // The sell section is shown only for non-empty text. When it is hidden, the old text stays
      // in the view but is not visible.
      if (sale != null && sale.length() > 0) {
        holder.sale.setText(sale);
        holder.layout_supply.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layout_supply, View.VISIBLE);
      } else {
        holder.layout_supply.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layout_supply, View.GONE);
      }

      // The buy section follows the same rule as the sell section, independently, so a row can
      // show either, both or neither.
      if (purchase != null && purchase.length() > 0) {
        holder.purchase.setText(purchase);
        holder.layout_buy.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layout_buy, View.VISIBLE);
      } else {
        holder.layout_buy.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.layout_buy, View.GONE);
      }
      // The verification badge appears only when card_verify is "1".
      if ("1".equals(contact.getCard_verify())) {
        holder.user_type.setVisibility(View.VISIBLE);
      } else {
        holder.user_type.setVisibility(View.GONE);
      }
      // Only "1" makes the friend label visible here. setFriendType then runs for every value, so
      // anything it sets on the same view comes after this choice.
      if ("1".equals(contact.getIs_friend())) {
        holder.friend.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.friend, View.VISIBLE);
      } else {
        holder.friend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.friend, View.GONE);
      }
      ContactsUtils.setFriendType(
          mContext, holder.friend, contact.getIs_friend());

      String url = contact.getAvatar();
      // A non-empty url requests a 135 by 135 variant, with the default avatar as placeholder and
      // error image.
      if (url != null && url.length() > 0) {
        String avatarPath = ImageUtils.getImagePath(url, 135, 135, 2);
        Picasso.with(mContext).load(avatarPath)
            .placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
            .fit().centerInside().into(holder.headIcon);
      } else {
        // Without a url the default avatar is loaded directly, which replaces any image left in a
        // recycled row.
        Picasso.with(mContext).load(R.drawable.ease_default_avatar)
            .placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
            .fit().centerInside().into(holder.headIcon);

      }
    }
    return convertView;

  }

  private class ViewHolder {
    ImageView headIcon;
    ImageView user_type;
    TextView username;
    TextView type;
    TextView friend;
    TextView company;
    TextView sale;
    TextView purchase;
    LinearLayout layout_supply;
    LinearLayout layout_buy;
  }

  /**
   * Replaces the list reference without copying it, then redraws every row.
   */
  public void setIndustryList(List<Industry> industryList) {
    this.mDatas = industryList;
    notifyDataSetChanged();
  }
}
