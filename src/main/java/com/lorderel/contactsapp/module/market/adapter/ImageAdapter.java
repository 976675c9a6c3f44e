/*
 * Shows a row of image thumbnails loaded with Picasso from a list of image paths, and opens a
 * full-screen pager on tap. Each bind turns a non-empty path into a load URL with
 * ImageUtils.getImagePath, or falls back to the placeholder drawable. It also attaches a click
 * listener that carries the whole list and the tapped position.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends ArrayAdapter<String> {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * This is the same list handed to the ArrayAdapter. The click handler casts it to ArrayList,
	 * so callers must pass an ArrayList or the tap throws a ClassCastException.
	 */
	private List<String> images;

	public ImageAdapter(Context context, List<String> imgs) {
		super(context, R.layout.hor_image, imgs);
		mContext = context;
		images = imgs;
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View gridview = convertView;
		Holder holder = null;
		if (convertView == null) {
			
			gridview = mInflater.inflate(R.layout.hor_image, parent, false);
			
			holder = new Holder();
			holder.image = (ImageView) gridview.findViewById(R.id.image);
			gridview.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		String imageurl = getItem(position);
		// A null or empty path loads the placeholder directly, which also replaces any image left
		// in a recycled view.
		if(imageurl != null && imageurl.length() > 0){
			String url = ImageUtils.getImagePath(imageurl, 135, 135, 1);
			Picasso.with(mContext).load(url).placeholder(R.drawable.icon_null_goods)
			.error(R.drawable.icon_null_goods).fit().centerCrop().into(holder.image);
			
		}else{
			Picasso.with(mContext).load(R.drawable.icon_null_goods).placeholder(R.drawable.icon_null_goods)
			.error(R.drawable.icon_null_goods).fit().centerCrop().into(holder.image);
		}
		// A fresh listener on each bind keeps the captured position in step with a recycled view.
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Intent intent = new Intent(mContext, ImagePagerActivity.class);
				intent.putStringArrayListExtra("image_urls", (ArrayList<String>) images);
				intent.putExtra("image_index", position);
				intent.putExtra("id", "-1");
				mContext.startActivity(intent);
			}
		});
		return gridview;
	}

	private static class Holder {
		public ImageView image;

	}
}
