package com.lorderel.contactsapp.module.work.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContinueEditZZXXAdapter extends BaseAdapter {
	int i = 1;
	private String tempURL;
	private Context mContext;

	private List<ViewHolder> listHolder = new ArrayList<ViewHolder>();
	private Handler mHandler;
	private int onePx;
	/**
	 * Every map must hold non-null "url" and "name" values, since getView calls toString on both.
	 */
	private List<Map<String, Object>> mGsonThreePageImgList = new ArrayList<Map<String, Object>>();

	/**
	 * 以图片列表（每项含 "url" 与 "name"）构造
	 * @param context
	 * @param mGsonThreePageImgList
	 */
	public ContinueEditZZXXAdapter(Context context, List<Map<String, Object>> mGsonThreePageImgList) {
		this.mContext = context;
		this.mGsonThreePageImgList = mGsonThreePageImgList;
	}		
	
	public List<Map<String, Object>> getmGsonThreePageImgList() {
		return mGsonThreePageImgList;
	}

	public void setmGsonThreePageImgList(
			List<Map<String, Object>> mGsonThreePageImgList) {
		this.mGsonThreePageImgList = mGsonThreePageImgList;
	}
 
	@Override
	public int getCount() {
		if (mGsonThreePageImgList == null) return 0;
		return mGsonThreePageImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGsonThreePageImgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) { 
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.continue_edit_zzxx_adapter, parent,false);
			holder = new ViewHolder(convertView);
			// A holder is added for each inflated row, not for each bind, so listHolder grows only
			// as new row views are created.
			listHolder.add(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 从第三页面列表中取数据
		if (mGsonThreePageImgList.size() > 0) {
			String url = mGsonThreePageImgList.get(position).get("url").toString();
			String name = mGsonThreePageImgList.get(position).get("name").toString();
			// Each bind hides the delete icon and re-enables the image, so a recycled row does not
			// keep those settings from another item.
			holder.mDeleteImage.setVisibility(View.GONE);
			holder.mImageView.setEnabled(true);
			holder.mImageView.setScaleType(ImageView.ScaleType.CENTER);
			if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
				String urlPath = ImageUtils.getImagePath(url, 145, 145, 1);
				// Dropping the cached entry first makes Picasso fetch the image again on each bind
				// rather than reuse its memory copy for that key.
				Picasso.with(mContext).invalidate(urlPath);
				Picasso.with(mContext).load(urlPath)
						.placeholder(R.drawable.upload_image)
						.error(R.drawable.upload_image)
						.fit()
						.centerCrop()
						.into(holder.mImageView);
			} else {
				// A value such as "/sdcard/a.jpg" takes this branch, so any non-http string is
				// treated as a file path.
				Picasso.with(mContext).invalidate(new File(url));
				Picasso.with(mContext).load(new File(url))
						.placeholder(R.drawable.upload_image)
						.error(R.drawable.upload_image)
						.fit()
						.centerCrop()
						.into(holder.mImageView);
			}
			holder.tvGvimageDisc.setText(name);
		}	
		return convertView;
	}

	/**
	 * Stores the handler and converts 103 dp to pixels in onePx. The strings argument is not kept,
	 * and the image list stays at its empty field default, so getCount returns 0 until
	 * setmGsonThreePageImgList is called.
	 */
	public ContinueEditZZXXAdapter(Context context, ArrayList<String> strings,
			Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		onePx = DimensUtils.dipToPx(mContext, 103);
	}

	

	public static class ViewHolder {
		ImageView mImageView;
		ImageView mDeleteImage;
		TextView tvGvimageDisc;

		public ViewHolder(View v) {
			mImageView = (ImageView) v.findViewById(R.id.iv_gvimage);
			mDeleteImage = (ImageView) v.findViewById(R.id.item_gridview_delete);
			tvGvimageDisc = (TextView) v.findViewById(R.id.tv_gvimage_disc);
		}
	}

}
