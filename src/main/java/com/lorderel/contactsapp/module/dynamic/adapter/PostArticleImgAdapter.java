package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.List;

public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {

	public List<String> mDatas;
	private Context mContext;

	public void setData(List<String> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The context is captured here, and onBindViewHolder relies on it; RecyclerView creates a
		// holder before it binds one.
		mContext = parent.getContext();
		return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dynamic_gvimage, parent, false));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Positions 9 and above are hidden, so at most nine cells show; with ten entries, the
		// tenth is hidden. The last entry shows its image but no delete button.
		if (position >= 9) {
			holder.imageView.setVisibility(View.GONE);
			holder.clear_im.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			if (position == mDatas.size() - 1) {
				holder.clear_im.setVisibility(View.GONE);
			} else {
				holder.clear_im.setVisibility(View.VISIBLE);
			}
		}
		// A new listener is made on each bind, so it always carries the position this holder was
		// last bound to.
		holder.clear_im.setOnClickListener(new OnClearListener(position));
		// Entries pointing at the mipmap resource path get the bundled add icon stretched to fit,
		// while real paths load through GlideUtils with dyssmallimage as the fallback and are
		// center-cropped.
		if (mDatas.get(position).contains("android.resource://mipmap/")) {
			holder.imageView.setImageResource(R.mipmap.dy_add);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			LogUtil.e("img", mDatas.get(position));
			GlideUtils.loadImage(mContext, holder.imageView, mDatas.get(position), R.drawable.dyssmallimage);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		ImageView clear_im;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.iv_gvimage);
			clear_im = itemView.findViewById(R.id.item_gridview_delete);
		}

	}

	private PostArticleImgAdapter.OnClearItemListener mOnClearItemListener;

	public interface OnClearItemListener {
		void onClearItem(int position);
	}

	public void setOnClearItemListener(OnClearItemListener mOnClearItemListener) {
		this.mOnClearItemListener = mOnClearItemListener;
	}

	class OnClearListener implements View.OnClickListener {
		int position;

		public OnClearListener(int position) {
			this.position = position;
		}

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			// Passes the bound position to the listener registered through setOnClearItemListener.
			mOnClearItemListener.onClearItem(position);
		}
	}
}
