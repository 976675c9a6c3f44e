/*
 * Lets the user pan and pinch-zoom a picture, loaded from the file path in the "imgUrl" extra,
 * under a fixed clip frame, then returns the framed region as JPEG bytes. onCreate waits for the
 * first layout so the image view's top is known. initClipView then loads and rotates the bitmap
 * and overlays UserDynamicClipView, and once that view has drawn, the image is scaled and centred
 * on the frame through matrix. onTouch edits the same matrix during gestures. Tapping the title
 * button crops a screenshot of the window to the frame and hands it back with result code 2000.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.view.UserDynamicClipView;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.ByteArrayOutputStream;

public class UserDynamicClipPictureActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener {
    /**
     * Transform currently applied to srcPic; both the initial fit and every gesture write to it.
     */
    private Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when a gesture starts; each move event restarts from it, so changes
     * don't pile up across events.
     */
    private Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM once a second finger lands more
     * than 10 px from it, NONE after any finger lifts.
     */
    private int mode = NONE;

    /**
     * start is the first finger's down position for drags; mid and oldDist are the two-finger
     * midpoint and spacing recorded when zoom begins.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;

    private View sure;
    private ImageView srcPic;
    private String imgUrl;
    private UserDynamicClipView clipview;
    /**
     * Picture shown in srcPic after loading and rotation; set only in initClipView.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_picture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = getIntent().getStringExtra("imgUrl");
        srcPic = (ImageView) findViewById(R.id.src_pic);
        srcPic.setOnTouchListener(this);
        initTitlebar();
        // The clip view needs srcPic's top, which is only valid after layout, so this work runs in
        // a global layout callback that unregisters itself on its first call and therefore runs
        // once.
        srcPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                srcPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initClipView(srcPic.getTop());
            }
        });
        // The title's right-hand text view serves as the confirm button; its clicks go to onClick,
        // which returns the cropped image.
        sure = (View) findViewById(R.id.register_title);
        sure.setOnClickListener(this);
    }

    private void initClipView(int top) {
        int degree =BitmapSaveUtils.readPictureDegree(imgUrl);
        if (degree==0){
            bitmap= BitmapLoader.getBitmapFromFile(imgUrl, 800, 480);
        }else {
        // Any non-zero orientation tag rotates the bitmap by the degree that was read.
        bitmap= BitmapSaveUtils.toturn(BitmapLoader.getBitmapFromFile(imgUrl, 800, 480),degree);
        }
        // A missing or unreadable file gives null; the screen then shows an error and closes
        // before any clip view is added.
        if (bitmap==null){
            ToastUtils.showError(UserDynamicClipPictureActivity.this, R.string.image_error);
            finish();
            return;
        }
        clipview = new UserDynamicClipView(this);
        // The image view's top offset is stored in the clip view and later subtracted when the
        // image is centred.
        clipview.setCustomTopBarHeight(top);
        // Clip dimensions are only known once the clip view has drawn, so the initial placement
        // waits for this callback, which unregisters itself so the placement runs once.
        clipview.addOnDrawCompleteListener(new UserDynamicClipView.OnDrawListenerComplete() {

            public void onDrawCompelete() {
                clipview.removeOnDrawCompleteListener();
                int clipHeight = clipview.getClipHeight();
                int clipWidth = clipview.getClipWidth();
                int midX = clipview.getClipLeftMargin() + (clipWidth / 2);
                int midY = clipview.getClipTopMargin() + (clipHeight / 2);
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                // 按裁剪框求缩放比例
                float scale = (clipWidth * 1.0f) / imageWidth;
                // Portrait or square images fit the clip width, landscape ones the clip height.
                // Example: a 480×800 bitmap in a 600-wide frame gives 600/480 = 1.25; an 800×480
                // bitmap in a 400-high frame gives 400/480 ≈ 0.83.
                if (imageWidth > imageHeight) {
                    scale = (clipHeight * 1.0f) / imageHeight;
                }
                // 起始中心点
                float imageMidX = (imageWidth * scale) / 2;
                // Adding the top bar height here means the translation puts the scaled image's
                // centre at (midX, midY − top bar height) in srcPic's own coordinates.
                float imageMidY = clipview.getCustomTopBarHeight() + (imageHeight * scale) / 2;
                // The MATRIX scale type is needed for the image matrix to be used; the matrix is
                // set before the bitmap arrives.
                srcPic.setScaleType(ImageView.ScaleType.MATRIX);
                // 缩放
                matrix.postScale(scale, scale);
                // 平移
                matrix.postTranslate(midX - imageMidX, midY - imageMidY);
                srcPic.setImageMatrix(matrix);
                srcPic.setImageBitmap(bitmap);
            }
        });
        // Overlaid across the whole content area above the layout, so the frame is drawn on top of
        // srcPic.
        addContentView(clipview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking strips the pointer index bits, so secondary-finger down and up events match
        // their base actions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            // 副点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                // A spacing of 10 px or less is ignored, which keeps oldDist away from near-zero
                // values that would make newDist / oldDist jump; the gesture then stays in DRAG.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            // 移动事件
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Resetting to savedMatrix applies the total offset from the down point rather
                    // than the step since the previous event.
                    matrix.set(savedMatrix);
                    // 平移
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // 得到缩放倍数
                        float scale = (newDist / oldDist);
                        // Example: fingers start 100 px apart and move to 150 px, so scale is 1.5
                        // about the midpoint saved when zoom began.
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
            // 手指放开
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a finger left on the screen moves nothing
                // until a new ACTION_DOWN.
                mode = NONE;
                break;
        }
        // The matrix is reapplied on every event, and true is returned so the view keeps receiving
        // the rest of the gesture.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it is only called on a second finger's down event or
        // in ZOOM mode, when two fingers are present.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The window crop is resized by zoomImage with 720 and 500, encoded as JPEG at quality
        // 100, and returned as raw bytes under "bitmap" with result code 2000, which the caller
        // must decode.
        Bitmap zoomBitmap = BitmapSaveUtils.zoomImage((getBitmap()), 720.0, 500.0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        zoomBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes=out.toByteArray();
        Intent intent=new Intent();
        intent.putExtra("bitmap", bytes);
        setResult(2000, intent);
        finish();
    }
    /**
     * 获取裁剪框内截图
     */
    private Bitmap getBitmap() {
        // 获取截屏
        View view = getWindow().getDecorView();
        // Renders the whole window, overlay included, into the decor view's drawing cache, which
        // is then cut down to the clip frame.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        System.out.println(srcPic.getWidth());
        System.out.println(srcPic.getHeight());
        // API 19 及以上不再加上状态栏高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top is added to the frame's top margin only below API 19. Example: with rect.top 50
        // and top margin 300, the crop starts at y = 350 there and at y = 300 on newer releases.
        int notTitleBarHeight = rect.top;
        int forTitleBarHeight = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            notTitleBarHeight = forTitleBarHeight;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                clipview.getClipLeftMargin(), clipview.getClipTopMargin()
                        + notTitleBarHeight,
                clipview.getClipWidth(), clipview.getClipHeight());
        // The cache is released once the crop has been taken.
        view.destroyDrawingCache();
        return bitmap;
    }

    private ImageView mBack;
    private TextView messageTitle, registerTitle;
    private ImageView ivAddDynamic, ivSearch;
    /**
     * Hides the left title, labels the right one, which is the same view used as the confirm
     * button, and wires back to close the screen.
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility((View) messageTitle, View.INVISIBLE);
        registerTitle.setText(R.string.image_user);
        finishView();
    }

    private void finishView() {
        // Back closes the screen without setting a result, unlike the confirm tap.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
}
