/*
 * Feeds a grid of route steps from a list handed to the constructor. Each RouteDataInfo shows
 * either as a yield cell with its yield text, or as a compound cell with a CAS number, an image
 * and an add marker that is hidden on the last step. Tapping a compound's image opens its wiki
 * detail page through ARouter and then finishes the hosting Activity. That call is the reason the
 * context has to be an Activity.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.RouteDataInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplexMBappGridViewAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater mLayoutInflater;
	private List<RouteDataInfo> routeProLists;
	
	public ComplexMBappGridViewAdapter(Activity _context,List<RouteDataInfo> lists) {
		this.mContext = _context;
		this.mLayoutInflater = LayoutInflater.from(_context);
		// The list is kept by reference and never replaced, so later changes to it appear after
		// notifyDataSetChanged.
		routeProLists = lists;
	}
	
	@Override
	public int getCount() {
		if(routeProLists != null){
			return routeProLists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return routeProLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RouteDataInfo routeProperties = routeProLists.get(position);
		// A null entry returns the recycled view untouched, with nothing bound.
		if(routeProperties == null){
			return convertView;
		}
		
		ViewHolder holder;
		if (convertView != null) {	//优化View 使用越少的findViewById
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.route_item_view, null);
			holder = new ViewHolder();

			holder.imageviewItem = (ImageView) convertView.findViewById(R.id.imageviewItem);
			holder.imageviewAdd = (ImageView) convertView.findViewById(R.id.imageviewAdd);
			holder.upDownLL = (LinearLayout)convertView.findViewById(R.id.upDownLL);
			holder.yieldRL = (RelativeLayout) convertView.findViewById(R.id.yieldRL);
			holder.yieldTextView = (TextView) convertView.findViewById(R.id.yieldTextView);
			holder.casItem = (TextView) convertView.findViewById(R.id.casItem);
			convertView.setTag(holder);
		}
		
		//给View 设置值
		if("yield".equals(routeProperties.getType())){
			holder.yieldRL.setVisibility(View.VISIBLE);
			holder.upDownLL.setVisibility(View.GONE);
			holder.yieldTextView.setText(routeProperties.getYield());
		} else {
			holder.yieldRL.setVisibility(View.GONE);
			holder.upDownLL.setVisibility(View.VISIBLE);
			
			// The add marker shows between steps and is hidden when isEnd marks the final step.
			if(routeProperties.isEnd()){
				holder.imageviewAdd.setVisibility(View.GONE);
			} else {
				holder.imageviewAdd.setVisibility(View.VISIBLE);
			}
		}

		// A new listener is set on every bind, so a recycled cell always acts on its current item.
		holder.imageviewItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String molId = routeProperties.getMol_id();
				// Navigation needs a non-empty mol_id; the id and the current token go as extras,
				// then finish() removes this screen from the back stack.
				if (molId != null && molId.length() > 0) {
					ARouter.getInstance().build("/baike/wiki_detail")
							.withString("token", PreferenceManager.getCurrentSNAPI())
							.withString("id", routeProperties.getMol_id()).navigation();
					mContext.finish();
				} else {
					ToastUtils.showShort(mContext, R.string.msg_nowiki);
				}
			}
		});

		holder.casItem.setText(routeProperties.getCas_no());
		// Cancelling the pending Picasso load first keeps an earlier request for a recycled cell
		// from later replacing the placeholder; with a URL, load errors fall back to the same
		// placeholder.
		if (routeProperties.getPic_url() == null || routeProperties.getPic_url().isEmpty()) {
			Picasso.with(mContext).cancelRequest(holder.imageviewItem);
			holder.imageviewItem.setImageResource(R.drawable.icon_empty);
		} else {
			Picasso.with(mContext)
			.load(routeProperties.getPic_url())
			.error(R.drawable.icon_empty)
			.fit().centerInside().into(holder.imageviewItem);
		}
		
		return convertView;
	}
	
	private static class ViewHolder {
		ImageView imageviewItem;
		ImageView imageviewAdd;
		LinearLayout upDownLL;
		RelativeLayout yieldRL;
		TextView yieldTextView;
		TextView casItem;
	}
}
