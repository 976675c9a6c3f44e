/*
 * Builds a full-screen black ImageView in code and decodes the file named by the "path" argument,
 * shrunk by a power of two to near screen size. It then hands the view to PhotoViewAttacher for
 * zooming. Create it through getInstance, because onCreateView reads the path from the arguments.
 * Tapping the picture or the area around it runs the activity's back handling.
 */
package com.lorderel.imagelib.view;

import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorderel.contactsapp.comview.photoview.PhotoViewAttacher;

/**
 * 预览一张本地图片(可缩放); 点击图片关闭预览页
 */
public class ImagePreviewFragment extends Fragment {

    public static final String PATH = "path";

    public static ImagePreviewFragment getInstance(String path) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        String path = getArguments().getString(PATH);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave a side at least the
        // screen's longer side. Example: a 4000x3000 file on a 1080x1920 screen gives
        // 4000/2=2000≥1920, so size 2. Next, 1000 and 750 are both below 1920, so the loop stops
        // and decodes 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= maxSize || options.outHeight / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        // Both tap listeners call back, so a tap anywhere closes the page. In
        // ImageSelectorActivity, back hides the preview pager instead of finishing.
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().onBackPressed();
            }
        });
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().onBackPressed();
            }
        });
        return imageView;
    }
}
