/*
 * Walks the DCIM and Pictures folders for image files, newest first, and shows them in a
 * four-column grid whose optional first cell takes a photo. Settings arrive as extras written by
 * start and are read once in onCreate. In single mode a tap returns at once. In multiple mode a
 * tap opens the full-screen pager or toggles the selection, and the done button returns
 * selectImages. Every result goes through onSelectDone, and back closes an open preview before it
 * leaves.
 */
package com.lorderel.imagelib.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.contactsapp.R;
import com.lorderel.imagelib.utils.GridSpacingItemDecoration;
import com.lorderel.imagelib.widget.PreviewViewPager;
import com.lorderel.stubcamera.StubCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从相册选择图片: 网格显示手机里的图片(新的在前), 单选模式点一张即返回(要裁剪时返回它中间的正方形), 多选模式勾选后点"完成";
 * 结果是图片路径列表, 放在 extra "outputList" 里.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * onSelectDone puts the list of chosen paths under this key.
     */
    public static final String REQUEST_OUTPUT = "outputList";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    /**
     * The extra keys are private, so start is the way to pass settings. When an extra is absent,
     * onCreate falls back to 9 images, multiple mode, camera and preview on, and crop off.
     */
    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    private static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    private static final String EXTRA_ENABLE_CROP = "EnableCrop";
    private static final String EXTRA_TYPE = "Type";

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    private boolean enablePreview;
    private boolean enableCrop;
    /**
     * Paths in grid order. Adapter positions are these indexes plus one when the camera cell is
     * shown, and takePhoto inserts at index 0.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Paths chosen in multiple mode, in tap order. toggle keeps the size at most maxSelectNum. Its
     * ArrayList type lets onSelectDone pass it straight to putExtra.
     */
    private final ArrayList<String> selectImages = new ArrayList<>();
    private TextView doneText;
    private PreviewViewPager previewPager;
    private ImageAdapter adapter;

    /**
     * @param maxSelectNum  最多选几张
     * @param mode          MODE_MULTIPLE 或 MODE_SINGLE
     * @param showCamera    第一格是否为拍照
     * @param enablePreview 多选时点图片是否先预览
     * @param enableCrop    选后裁剪
     * @param requestCode   返回给 onActivityResult 的请求码
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop, int requestCode, int type) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        enablePreview = getIntent().getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        enableCrop = getIntent().getBooleanExtra(EXTRA_ENABLE_CROP, false);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        doneText = (TextView) findViewById(R.id.tv_done);
        // The done button exists only in multiple mode; single mode returns from onImageClick
        // instead.
        doneText.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        doneText.setOnClickListener(v -> onSelectDone(selectImages));
        previewPager = (PreviewViewPager) findViewById(R.id.preview_pager);

        // Filled before the adapter is created, so getItemCount sees the whole list on the first
        // layout.
        loadImages();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // 2dp converted to pixels, e.g. 4 px at density 2.0. The decoration's column count must
        // match the layout manager's 4, or the offsets would go to the wrong columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) (2 * getResources().getDisplayMetrics().density), false));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        // The empty notice shows only when there are no images and no camera cell, because the
        // camera cell alone keeps the grid from being empty.
        findViewById(R.id.tv_empty).setVisibility(images.isEmpty() && !showCamera ? View.VISIBLE : View.GONE);
        updateDoneText();
    }

    /**
     * 手机相册目录(DCIM, Pictures)中的图片, 最近修改的在前
     */
    private void loadImages() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        // Comparing b with a puts the newer file first, and Long.compare avoids the overflow of
        // subtracting two longs.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            images.add(file.getAbsolutePath());
        }
    }

    private static void collect(File dir, List<File> out) {
        // Both a null directory and a null listing end this branch of the walk, since listFiles
        // gives null for a folder it cannot read.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Lowercased so names like .JPG or .Png match. Subfolders are walked recursively, and
            // files with any other extension, such as .gif, are skipped.
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                out.add(child);
            }
        }
    }

    private void updateDoneText() {
        doneText.setEnabled(!selectImages.isEmpty());
        // Example: 3 chosen with a limit of 9 shows 完成(3/9). With nothing chosen the button shows
        // plain 完成 and is disabled.
        doneText.setText(selectImages.isEmpty() ? "完成" : "完成(" + selectImages.size() + "/" + maxSelectNum + ")");
    }

    /**
     * Removes the path if it is chosen, otherwise adds it unless the limit is reached. At the
     * limit it only shows a toast and returns before any refresh. The whole list is redrawn
     * because each cell's checkbox is bound from selectImages.
     */
    private void toggle(String path) {
        if (selectImages.contains(path)) {
            selectImages.remove(path);
        } else if (selectImages.size() >= maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectImages.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    /**
     * index points into images, not an adapter position. Single mode builds a one-item result at
     * once, so the selection list and done button are not used.
     */
    private void onImageClick(int index) {
        String path = images.get(index);
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            // crop returns the original path when decoding or writing fails, so the result always
            // holds exactly one entry.
            result.add(enableCrop ? crop(path) : path);
            onSelectDone(result);
        } else if (enablePreview) {
            showPreview(index);
        } else {
            toggle(path);
        }
    }

    private void showPreview(int index) {
        // A new adapter is built each time the preview opens. Its pages cover every image, not
        // only the selected ones, so the tapped index lines up with images.
        previewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.getInstance(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // Set after the adapter so the pager starts on the tapped image.
        previewPager.setCurrentItem(index);
        previewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 拍照: 从相机取一张照片存为文件后选中它
     */
    private void takePhoto() {
        Bitmap photo = StubCamera.takeFrame();
        // A null frame leaves the grid and selection unchanged.
        if (photo == null) {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the external cache when it exists and the internal cache otherwise; the millisecond
        // timestamp names the file.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure. On failure the path is
        // never added to the grid.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Inserted at index 0 so the new photo shows first, right after the camera cell, matching
        // the newest-first order.
        images.add(0, file.getAbsolutePath());
        adapter.notifyDataSetChanged();
        // Single mode reuses onImageClick(0), so crop and the result follow the same path as a
        // tap. Multiple mode selects the photo directly, subject to the limit, without opening the
        // preview.
        if (selectMode == MODE_SINGLE) {
            onImageClick(0);
        } else {
            toggle(file.getAbsolutePath());
        }
    }

    /**
     * 裁剪: 取图片中间的正方形另存, 返回新文件的路径; 读不出图片时返回原路径
     */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the shorter side divided by 1080, at least 1. Example: 4000x3000
        // gives 3000/1080=2. An unreadable file leaves outWidth and outHeight at -1, which gives
        // 1, and the decode below then returns null.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square. Example: a 2000x1500 bitmap gives side 1500 at x=250,
        // y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return path;
        }
        return file.getAbsolutePath();
    }

    private void onSelectDone(ArrayList<String> result) {
        // RESULT_OK carries the list under REQUEST_OUTPUT. Leaving through back never calls this,
        // so no result list is set.
        setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, result));
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open preview is hidden and its adapter dropped, so the next preview starts from a
        // fresh adapter. Only a back press with no preview showing leaves the activity.
        if (previewPager.getVisibility() == View.VISIBLE) {
            previewPager.setVisibility(View.GONE);
            previewPager.setAdapter(null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * View type 0 is the camera cell at position 0 when showCamera is set. Every other position
     * maps into images through offset.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_image_selector_camera : R.layout.item_image_selector;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                holder.itemView.setOnClickListener(v -> takePhoto());
                return;
            }
            // Example: with the camera shown, position 5 binds images[4].
            final int index = position - offset();
            final String path = images.get(index);
            ImageView picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the thumbnail at a quarter of each side, synchronously on every bind.
            options.inSampleSize = 4;
            picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
            CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.cb_check);
            check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            // Reset on every bind because holders are recycled. A click on the checkbox toggles
            // the selection, while a tap on the rest of the cell goes through onImageClick.
            check.setChecked(selectImages.contains(path));
            check.setOnClickListener(v -> toggle(path));
            holder.itemView.setOnClickListener(v -> onImageClick(index));
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }
    }
}
