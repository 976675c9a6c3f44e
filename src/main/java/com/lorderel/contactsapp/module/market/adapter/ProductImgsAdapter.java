/*
 * Shows a RecyclerView of BannerBean pictures, each loaded through GlideUtil. Tapping any picture
 * opens ImagePagerActivity with the full URL list and the tapped index. The URL list is copied
 * from the beans once, in the constructor.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.tools.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductImgsAdapter extends RecyclerView.Adapter<ProductImgsAdapter.ViewHolder> {

    private Context mContext;
    List<BannerBean> mDatas;
    /**
     * Filled in the constructor in the same order as mDatas, so an adapter position is also the
     * index into this list for the pager.
     */
    List<String> images = new ArrayList<>();


    public ProductImgsAdapter(Context context, List<BannerBean> multiItemEntity) {
        mContext = context;
        this.mDatas = multiItemEntity;

        // The bean list must be non-null here; later changes to it are not copied into images.
        for (int i = 0; i < mDatas.size(); i++) {
            images.add(mDatas.get(i).pic);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_product_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BannerBean entity = mDatas.get(position);
        // GlideUtil draws the picture and handles the error fallback.
        GlideUtil.setImageCircleHeadUrlwithError(mContext, entity.pic, holder.iv_image);

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // 图片地址
                intent.putStringArrayListExtra("image_urls", (ArrayList) images);
                // The pager opens at the tapped picture.
                intent.putExtra("image_index", position);
                // Sends "-1" as the id extra alongside the URLs and index.
                intent.putExtra("id", "-1");
                mContext.startActivity(intent);

            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;//图片

        public ViewHolder(View itemView) {
            super(itemView);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the beans, which matches the size of images as long as mDatas is not changed
        // after construction.
        return mDatas.size();
    }

}
