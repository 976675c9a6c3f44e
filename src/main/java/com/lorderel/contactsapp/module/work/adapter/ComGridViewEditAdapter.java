/*
 * Drives an editable grid of UploadFileInfo cells. An entry whose title is "add" is the picker
 * tile: it hides the delete icon and opens ImageSelectorActivity with this adapter's requestCode.
 * Any other entry shows its image from a remote URL or a local file and opens
 * ShowBigRemoveActivity when tapped. Its delete icon posts a DeleteFileEvent on the default
 * EventBus for a subscriber to act on. setGridImages swaps the list and refreshes the grid.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DeleteFileEvent;
import com.lorderel.contactsapp.module.work.activity.ShowBigRemoveActivity;
import com.lorderel.contactsapp.protocol.model.UploadFileInfo;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComGridViewEditAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private List<UploadFileInfo> imageLists;
    /**
     * Passed to ImageSelectorActivity each time the add tile is tapped.
     */
    private int requestCode;

    public ComGridViewEditAdapter(Activity context, List<UploadFileInfo> imageLists, int requestCode) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.imageLists = imageLists;
        this.requestCode = requestCode;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid.
        if (imageLists == null) {
            return 0;
        }
        return imageLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public UploadFileInfo getItem(int position) {
        // Returns null only for a null list; other out-of-range positions throw from List.get.
        if (imageLists == null) {
            return null;
        }
        return imageLists.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new cell is inflated and its two image views looked up once; recycled cells reuse the
        // holder in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            View upload_view = View.inflate(mContext, R.layout.uploadfile_item_view, null);
            view = upload_view;
            holder.iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
            holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final UploadFileInfo uploadImageInfo = getItem(position);
        if (uploadImageInfo != null) {

            // Listeners are set on every bind because a recycled cell still holds the listeners of
            // the entry it showed before.
            if ("add".equals(uploadImageInfo.getTitle())) {
                holder.iv_delete.setVisibility(View.GONE);
                holder.iv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        pickPhoto(requestCode);
                    }
                });
                // The add tile always shows the upload_image drawable, with dyssmallimage used if
                // that fails to load.
                Picasso.with(mContext).load(R.drawable.upload_image)
                        .error(R.drawable.dyssmallimage).fit().centerInside().into(holder.iv_upload);


            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String sub_title = uploadImageInfo.getTitle();
                        // Entries with a null or empty title do nothing when tapped.
                        if (sub_title != null && sub_title.length() > 0) {
                            Intent intent = new Intent(mContext, ShowBigRemoveActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("index", 0);
                            intent.putExtra("remotepath", uploadImageInfo.getImgUrl());
                            intent.putExtra("remotename", uploadImageInfo.getTitle());
                            intent.putExtra("delete", "0");
                            mContext.startActivity(intent);
                        }
                    }
                });
                String imgUrl = uploadImageInfo.getImgUrl();
                if (imgUrl == null || imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                    Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.upload_image).
                            error(R.drawable.upload_image).fit().centerCrop().into(holder.iv_upload);
                } else {
                    Picasso.with(mContext).load(new File(imgUrl)).placeholder(R.drawable.upload_image).
                            error(R.drawable.upload_image).fit().centerCrop().into(holder.iv_upload);
                }

                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        String fileKey = uploadImageInfo.getFile_key();
                        // Entries with a non-empty file key go through deletePhotos with an empty
                        // path and true. Entries without a key post their form number, key and
                        // image path with false.
                        if (fileKey != null && fileKey.length() > 0) {
                            deletePhotos(uploadImageInfo.getForm_no(), uploadImageInfo.getFile_key());
                        } else {
                            EventBus.getDefault().post(new DeleteFileEvent(uploadImageInfo.getForm_no(),
                                    uploadImageInfo.getFile_key(), uploadImageInfo.getImgUrl(), false));
                        }
                    }
                });
            }
        }
        return view;
    }


    /**
     * Posts the event and returns at once; the deletion itself is left to EventBus subscribers.
     */
    public void deletePhotos(String formId, String fileId) {

        EventBus.getDefault().post(new DeleteFileEvent(formId, fileId, "", true));
    }

    /**
     * Starts the selector with fixed arguments and the given request code, and always returns
     * true.
     */
    public boolean pickPhoto(int requestCode) {
        ImageSelectorActivity.start(mContext, 9, 2, true, true,
                false, requestCode, 0);
        return true;
    }

    public void setGridImages(List<UploadFileInfo> imageLists) {
        this.imageLists = imageLists;
        // Refreshes at once, so callers need no separate notifyDataSetChanged.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView iv_upload;
        ImageView iv_delete;
    }

}
