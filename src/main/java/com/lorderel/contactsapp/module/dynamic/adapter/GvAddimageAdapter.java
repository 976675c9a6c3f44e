/*
 * Feeds a grid of picked image paths, in which an entry equal to "firstImage" stands for the
 * add-image button rather than a file. Taps are not handled here: they become messages to the
 * Handler given by the caller. The add button posts what 1, and a delete icon posts what 0 with
 * the cell position as obj. The caller owns the list and can pass a new one to setPaths.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GvAddimageAdapter extends BaseAdapter {
	private ArrayList<String> mSelectPath;
	private Context mContext;
	private Handler mHandler;
	/**
	 * Size in pixels of 103 dp, used to resize the add-button drawable into a square.
	 */
	private final int onePx;
	int i=1;
	/**
	 * Holders are appended in creation order. Each view's own holder is read back from its tag,
	 * so recycled views keep the holder that matches them.
	 */
	private List<ViewHolder> listHolder=new ArrayList<>();
	public GvAddimageAdapter(Context context, ArrayList<String> mSelectPath, Handler mHandler) {
		this.mContext = context;
		this.mSelectPath = mSelectPath;
		this.mHandler=mHandler;
		onePx = DimensUtils.dipToPx(mContext,103);
	}

	/**
	 * Keeps the caller's list by reference and redraws the grid.
	 */
	public void setPaths(ArrayList<String> mSelectPath) {
		this.mSelectPath = mSelectPath;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSelectPath.size();
	}

	@Override
	public Object getItem(int position) {
		return mSelectPath.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Path of the cell before the one being bound, remembered so its cached bitmap can be
	 * invalidated when the add button is drawn after it.
	 */
	private String tempURL;
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_gvimage, parent, false);
			viewHolder = new ViewHolder(convertView);
			listHolder.add(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Cells at position 9 and beyond are hidden, so at most nine cells show whatever the list
		// size.
		if(position<9) {
			viewHolder.mImageView.setVisibility(View.VISIBLE);
			if (mSelectPath.size() > 0) {
				String path = mSelectPath.get(position);
				// Position 0 has no earlier cell, so tempURL keeps the value from the last bind.
				if (mSelectPath.size() >= 2 && position > 0) {
					tempURL = mSelectPath.get(position - 1);
				}
				// A real path is loaded from disk, cropped to fit, and gets a visible delete icon;
				// the image itself is disabled so tapping it does nothing.
				if (!mSelectPath.get(position).equals("firstImage")) {//显示图片
					Picasso.with(mContext).load(new File(path)).placeholder(R.drawable.dysbigimage).error(R.drawable.ic_circle_default).fit().centerCrop().into(viewHolder.mImageView);
					viewHolder.mDeleteImage.setVisibility(View.VISIBLE);
					viewHolder.mImageView.setEnabled(false);
					viewHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} else {//显示按钮+
					viewHolder.mDeleteImage.setVisibility(View.GONE);

					// With more than ten entries the add button is hidden; for example, ten photos
					// plus the marker make eleven entries and the button disappears.
					if(mSelectPath.size()>10){
						viewHolder.mImageView.setVisibility(View.GONE);
						viewHolder.mImageView.setEnabled(false);
					}else {
						viewHolder.mImageView.setEnabled(true);
						viewHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER);
						// Dropping the previous path from Picasso's cache makes a replaced image
						// at that spot load fresh.
						if(tempURL!=null&&tempURL.length()>0)
							Picasso.with(mContext).invalidate(new File(tempURL));
						Picasso.with(mContext).load(R.drawable.upload_image).placeholder(R.drawable.upload_image).error(R.drawable.upload_image).resize(onePx, onePx).centerCrop().into(viewHolder.mImageView);
					}
					// A message with what 1 asks the Handler to add images.
					viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							Message msg=new Message();
							msg.what=1;
							mHandler.sendMessage(msg);
						}
					});
				}
			}
		}else{
			viewHolder.mImageView.setVisibility(View.GONE);
			viewHolder.mDeleteImage.setVisibility(View.GONE);
		}

		// The delete listener is set on every bind, so a recycled view sends its current position.
		viewHolder.mDeleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Message msg=new Message();
				msg.obj=position;
				msg.what=0;
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	/**
	 * Caches the picture and its delete icon for one grid cell.
	 */
	public static class ViewHolder {
		ImageView mImageView;
		ImageView mDeleteImage;

		public ViewHolder(View view) {
			mImageView = (ImageView) view.findViewById(R.id.iv_gvimage);
			mDeleteImage = (ImageView) view.findViewById(R.id.item_gridview_delete);
		}
	}
}
