/*
 * Draws a logistics tracking timeline. Each row has a status icon, an upper and a lower connector
 * line, the track detail and its time. Row 0 gets the green icon and no upper line. The last row
 * has no lower line, so the lines form one track from the first entry to the last. Each visibility
 * change is also passed to VdsAgent.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.LogisticsDetailTrackInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsInRoadInfoAdapter extends BaseAdapter{

	private Context mContext;
	private List<LogisticsDetailTrackInfo> list = new ArrayList<LogisticsDetailTrackInfo>();
	
	public GoodsInRoadInfoAdapter(Context context,List<LogisticsDetailTrackInfo> list){
		this.list = list;
		this.mContext = context;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if(list==null){
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Fetched before the view work, so position must be inside the list.
		LogisticsDetailTrackInfo info = list.get(position);
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.goods_in_road_info_adapter, null);
			holder.view_line1 = view.findViewById(R.id.view_line1);
			holder.view_line2 = view.findViewById(R.id.view_line2);
			holder.iv_image = (ImageView)view.findViewById(R.id.iv_image);
			holder.tv_address = (TextView)view.findViewById(R.id.tv_address);
			holder.tv_time = (TextView)view.findViewById(R.id.tv_time);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		if(null != info){
			// Both branches set the icon and the upper line, so a recycled row never keeps another
			// position's state. Only the first row is green; every later row is gray.
			if(position == 0){
				holder.view_line1.setVisibility(View.INVISIBLE);
				VdsAgent.onSetViewVisibility(holder.view_line1, View.INVISIBLE);
				holder.iv_image.setImageResource(R.drawable.logistic_green);
			}else{
				holder.view_line1.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.view_line1, View.VISIBLE);
				holder.iv_image.setImageResource(R.drawable.logistic_gary);
			}
			// With a single item, row 0 is both first and last. Both lines are then hidden,
			// leaving only the green icon.
			if(list.size()>0&&position==list.size()-1){
				holder.view_line2.setVisibility(View.INVISIBLE);
				VdsAgent.onSetViewVisibility(holder.view_line2, View.INVISIBLE);
			}else{
				holder.view_line2.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.view_line2, View.VISIBLE);
			}
			String address = info.getTrackDetail();
			// A null detail becomes empty text, so a recycled row does not keep an older entry's
			// text.
			if(address == null){
				address = "";
			}
			holder.tv_address.setText(address);
			String time = info.getTrackTime();
			// Same null handling for the time.
			if(time == null){
				time = "";
			}
			holder.tv_time.setText(time);
		}
		
		return view;
	}
	public List<LogisticsDetailTrackInfo> getList() {
		return list;
	}

	public void setList(List<LogisticsDetailTrackInfo> list) {
		this.list = list;
	}

	private static class ViewHolder{
		public View view_line1;
		public View view_line2;
		public ImageView iv_image;
		public TextView tv_address;
		public TextView tv_time;
	}
}
