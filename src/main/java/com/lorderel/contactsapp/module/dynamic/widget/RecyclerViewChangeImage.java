/*
 * Manages the image grid of the composer: a three-column staggered RecyclerView whose list always
 * ends with an add tile marked by IMAGE_PATH. initRecyclerView wires the adapter, the drag
 * callback and the tap handling, and must run before compressImage because the compression result
 * is written to the adapter field. Taps on the add tile open the image picker, or, in
 * ReleaseDyActivity while the grid is empty, a menu to add a link or photos. compressImage merges
 * picked paths: it compresses them with Luban on an IO thread and rebuilds imageURLs on the main
 * thread, putting the tile back at the end. The three lists are shared with MyCallBack, so
 * reordering by drag changes them in place.
 */
package com.lorderel.contactsapp.module.dynamic.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.common.activity.IndustryAddNewActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;

public class RecyclerViewChangeImage {

    public PostArticleImgAdapter postArticleImgAdapter;

    public RecyclerView mRecyclerView;
    public ItemTouchHelper itemTouchHelper;
    public static final int REQUEST_IMAGE = 1002;

    public HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Marker for the add tile; any entry containing this string is treated as the tile.
     */
    public static final String IMAGE_PATH = "android.resource://mipmap/";
    /**
     * 原始图片的地址集合
     */
    public ArrayList<String> originImages = new ArrayList<>();
    /**
     * 用以拖动展示的图片地址集合
     */
    public ArrayList<String> dragImages = new ArrayList<>();
    /**
     * 所有的图片,网络的和本地的
     */
    public ArrayList<String> imageURLs = new ArrayList<>();

    public void initRecyclerView(final RecyclerView recyclerView, final Activity activity) {

        this.mRecyclerView = recyclerView;
        // The tile is added first, so an empty grid has exactly one entry.
        imageURLs.add(IMAGE_PATH);
        postArticleImgAdapter = new PostArticleImgAdapter();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setData(imageURLs);


        // The order of the arguments maps dragImages to MyCallBack's originImages and originImages
        // to its originImagesF.
        final MyCallBack callBack = new MyCallBack(postArticleImgAdapter, imageURLs, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only the add tile responds to a tap; a tap on a photo does nothing here.
                if (imageURLs.get(vh.getAdapterPosition()).contains(IMAGE_PATH)) {

                    // A size of 1 means only the tile is present, so the link-or-album menu is
                    // offered just before any image has been added.
                    if (activity instanceof ReleaseDyActivity && imageURLs.size() == 1) {
                        ((ReleaseDyActivity) activity).tv_text.setText("点击可以添加链接或图片");

                        new XPopup.Builder(activity).asBottomList(null, new String[]{"添加链接", "手机相册", "取消"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        if (position == 0) {

                                            Intent intent = new Intent(activity, IndustryAddNewActivity.class);
                                            intent.putExtra("url", ((ReleaseDyActivity) activity).url);
                                            activity.startActivity(intent);

                                        } else if (position == 1) {

                                            // Slots left out of nine, with the tile counted in
                                            // size: three images plus the tile give 9 - 4 + 1 = 6.
                                            int num = imageURLs.size()>1? (9 - imageURLs.size() + 1):9;

                                            ImageSelectorActivity.start(activity,
                                                    num,
                                                    1,
                                                    true, true, false, REQUEST_IMAGE, 0);
                                        }
                                    }
                                }).show();

                    } else {

                        int num = imageURLs.size()>1? (9 - imageURLs.size() + 1):9;

                        ImageSelectorActivity.start(activity,
                                num,
                                1,
                                true, true, false, REQUEST_IMAGE, 0);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                // The last layout position is the add tile, so it cannot be dragged.
                if (vh.getLayoutPosition() != imageURLs.size() - 1) {

                    itemTouchHelper.startDrag(vh);
                }

            }
        });
        // A listener is needed even with empty methods, because MyCallBack.onChildDraw returns
        // before drawing when no listener is set.
        callBack.setDragListener(new MyCallBack.DragListener() {

            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void dragState(boolean isStart) {

            }

            @Override
            public void clearView() {
            }
        });

    }


    public void compressImage(ArrayList<String> imgStr, PostArticleImgAdapter postArticleImgAdapter) {

        // Null or empty input changes nothing.
        if (imgStr != null && imgStr.size() > 0) {
            originImages.addAll(imgStr);
            dragImages.clear();
            // Removes the tile so that dragImages is rebuilt as the current images only, with
            // compressed files appended afterwards.
            for (int i = 0; i < imageURLs.size(); i++) {
                if(imageURLs.get(i).contains(IMAGE_PATH)){
                    imageURLs.remove(i);
                }
            }
            dragImages.addAll(imageURLs);
            initLuBanRxJava(imgStr);
        }
    }

    private void initLuBanRxJava(final ArrayList<String> mSelectPath) {
        Flowable.just(mSelectPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Compression blocks until it finishes, which is why it runs on the IO
                        // scheduler.
                        return Luban.with(ContactsApplication.getInstance()).load(mSelectPath).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        if (files != null) {
                            if (!files.isEmpty()) {
                                for (int i = 0; i < files.size(); i++) {
                                    // Example: with two images already present and three picked,
                                    // dragImages grows from 2 to 5 entries.
                                    dragImages.add(files.get(i).getAbsolutePath());
                                }
                            }
                        }

                        if (dragImages != null && !dragImages.isEmpty()) {
                            imageURLs.clear();
                            imageURLs.addAll(dragImages);
                            // Rebuilds the shown list as every image followed by the tile, for
                            // example 5 images and then the tile as the sixth entry.
                            imageURLs.add(imageURLs.size(), IMAGE_PATH);
                            postArticleImgAdapter.setData(imageURLs);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Put the add tile back so another pick is still possible.
                        if (!imageURLs.contains(IMAGE_PATH)) {
                            imageURLs.add(IMAGE_PATH);
                            postArticleImgAdapter.setData(imageURLs);
                        }
                    }
                });
    }

    /**
     * 图片的默认存储位置
     */
    private String getPath() {
        // Returns the path whether or not mkdirs succeeds; mkdirs also returns false when the
        // folder already exists.
        String path = Environment.getExternalStorageDirectory() + "/hgq/image/";
        File file = new File(path);
        return file.mkdirs() ? path : path;
    }


}
