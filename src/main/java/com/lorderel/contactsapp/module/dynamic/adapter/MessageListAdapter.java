/*
 * Binds a list of SysMessage records to ListView rows. Each row shows a circular avatar, a name,
 * either a like icon or the message text, either a thumbnail image or the text content, and a
 * formatted time. getCount and getView read sysMsgList directly, and setDatas only swaps the
 * reference, so the caller must call notifyDataSetChanged afterwards. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	/**
	 * Holds 103 dp converted to pixels for this context, computed once in the constructor; the
	 * content image is resized to a square of this side and center-cropped.
	 */
	private int onePx;

	/**
	 * Caches the six child views of one row so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView msg_item_head_icon, iv_dycontent;
		TextView txt_content, txt_msg, txt_time,tv_dycontent;
	}

	/**
	 * Rows are read from this list by position; whatever list was last passed to setDatas becomes
	 * the one shown.
	 */
	public List<SysMessage> sysMsgList = new ArrayList<SysMessage>();

	public List<SysMessage> getDatas() {
		return sysMsgList;
	}

	public void setDatas(List<SysMessage> sysMsgList) {
		this.sysMsgList = sysMsgList;
	}

	private Context mContext;

	public MessageListAdapter(Context context) {
		mContext = context;
		onePx =  DimensUtils.dipToPx(mContext, 103.0F);
	}

	@Override
	public int getCount() {
		return sysMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        MessageListAdapter.ViewHolder holder = null;
        SysMessage info = sysMsgList.get(position);
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder attached as the tag; otherwise the holder set earlier is read back.
        if (null == convertView) {
            holder = new MessageListAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_item_dy, null);
            holder.msg_item_head_icon = convertView.findViewById(R.id.msg_item_head_icon);
            holder.txt_content = convertView.findViewById(R.id.txt_content);
            holder.txt_msg = convertView.findViewById(R.id.txt_msg);
            holder.txt_time = convertView.findViewById(R.id.txt_time);
            holder.iv_dycontent =  convertView.findViewById(R.id.iv_dycontent);
            holder.tv_dycontent =  convertView.findViewById(R.id.tv_dycontent);
            convertView.setTag(holder);
        } else {
            holder = (MessageListAdapter.ViewHolder) convertView.getTag();
        }

        // An empty avatar goes to GlideUtil unchanged, while a non-empty one is first passed
        // through ImageUtils.getImagePath with the arguments 90, 90 and 2.
        String urlstr = info.getAvatar();
        if (TextUtils.isEmpty(urlstr)){
        	GlideUtil.setImageCircleHeadUrl(mContext,urlstr,holder.msg_item_head_icon);
		}else {
			String imagePath = ImageUtils.getImagePath(urlstr, 90, 90, 2);
			GlideUtil.setImageCircleHeadUrl(mContext,imagePath,holder.msg_item_head_icon);
		}

        String realname = info.getRealname();
        // Null, empty and the literal text "null" all clear the name, so a reused row does not
        // keep the previous item's name.
        if (realname == null || "".equals(realname) || "null".equals(realname)) {
            holder.txt_content.setText("");
        } else {
            holder.txt_content.setText(realname);
        }

		String type = info.getType();
		String message = info.getMessage();
		// setCompoundDrawables draws nothing unless bounds are set, so the like icon is given its
		// minimum width and height here.
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_zan);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Type "1" shows only the like icon with no text; any other non-blank type shows the
		// message with no icon; a blank type clears both. Each branch sets the drawable, which
		// also resets whatever a reused row held.
		if (type != null && !"".equals(type) && !"null".equals(type)) {
			if ("1".equals(type)){
				holder.txt_msg.setCompoundDrawables(drawable,null,null,null);
				holder.txt_msg.setText("");
			}else {
				holder.txt_msg.setCompoundDrawables(null,null,null,null);
				holder.txt_msg.setText(message);
			}
		} else {
			holder.txt_msg.setCompoundDrawables(null,null,null,null);
			holder.txt_msg.setText("");
		}
		String img = info.getImage();
		String content = info.getContent();
		// Without an image, the text content replaces the thumbnail. With one, Picasso loads the
		// URL into a onePx by onePx center crop and shows ease_default_avatar if loading fails.
		// Each visibility change is also passed to VdsAgent with the same value.
		if (img == null || "".equals(img) || "null".equals(img)) {
			holder.iv_dycontent.setVisibility(View.GONE);
			holder.tv_dycontent.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(holder.tv_dycontent, View.VISIBLE);
			holder.tv_dycontent.setText(content);
		} else {
			holder.iv_dycontent.setVisibility(View.VISIBLE);
			holder.tv_dycontent.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(holder.tv_dycontent, View.GONE);
			Picasso.with(mContext).load(img).error(R.drawable.ease_default_avatar).resize(onePx, onePx).centerCrop().into(holder.iv_dycontent);
		}

        // getMessageTime formats the stored time, and txt_time is written only when it returns a
        // non-null string.
        String time = IndustryTimeUtils.getMessageTime(info.getTime());
        if (time != null) {
            holder.txt_time.setText(time);
        }
		return convertView;
	}

}
