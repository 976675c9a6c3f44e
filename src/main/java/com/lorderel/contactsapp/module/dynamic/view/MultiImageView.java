/*
 * Lays out a list of image URLs either as one proportionally sized picture or as a grid of equal
 * square tiles, three per row, or two per row when there are exactly four. setList stores the list
 * and rebuilds the children. While the static MAX_WIDTH is still 0 it shows only an empty
 * placeholder, and onMeasure then fills MAX_WIDTH from the first measure pass and replays setList.
 * Call setDynamicImageInfos before setList so the single-image case can size itself. Each image
 * carries its index as a tag, and one shared click listener reports that index to the
 * OnItemClickListener.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.DeviceUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.DynamicImageInfos;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.widget.GlideRoundTransform;

import java.util.List;

public class MultiImageView extends LinearLayout {

    /**
     * Static, so every instance shares it: once any view has measured a nonzero width, later views
     * compute sizes directly in setList. It only decides when sizes are computed; the tile size
     * itself comes from the screen width.
     */
    public static int MAX_WIDTH = 0;
    private List<String> imagesList;
    /**
     * Stays 0 until setList runs with MAX_WIDTH set, then becomes 200dp in pixels and caps the
     * single image's width and height.
     */
    private int pxOneMaxWandH = 0; // 单张图最大允许宽高
    private int pxMoreWandH = 0;// 多张图的宽高
    private int pxImagePadding = DimensUtils.dipToPx(getContext(),7);// 图片间的间距
    private LayoutParams onePicPara;
    /**
     * Built by initImageLayoutParams and null until MAX_WIDTH is positive, which is why initView
     * returns before building tiles while MAX_WIDTH is 0.
     */
    private LayoutParams morePara, rowPara, moreParaColumnFirst;
    private OnItemClickListener mOnItemClickListener;
    private DynamicImageInfos dynamicImageInfos;
    /**
     * Recomputed by initView for each multi-image list and read by createImageView to spot
     * first-column tiles, so it must be set before any tile is created.
     */
    private int MAX_PER_ROW_COUNT = 3; // 每行显示最大数

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Rejects null here, but createImageView still handles a null field, which is the case when
     * this setter is never called.
     */
    public void setDynamicImageInfos(DynamicImageInfos dynamicImageInfos){
        if(dynamicImageInfos == null ){
            throw new IllegalArgumentException("dynamicImageInfos is null...");
        }
        this.dynamicImageInfos = dynamicImageInfos;
    }


    /**
     * 根据图片宽度，设置图片布局参数
     */
    public void setList(List<String> imagesList) throws IllegalArgumentException {
        if (imagesList == null){
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesList = imagesList;
        // Tile side is the screen width minus 44dp, split in three; for a 1080px screen at density
        // 3 that is (1080 - 132) / 3 = 316px.
        if (MAX_WIDTH > 0) {
            int imageWidth = (int)(DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 44)) / 3;
            pxMoreWandH = (DimensUtils.dipToPx(getContext(), imageWidth) - pxImagePadding * 2) / 3;

            pxMoreWandH = imageWidth;

            pxOneMaxWandH = DimensUtils.dipToPx(getContext(), 200) ;
            initImageLayoutParams();
        }
        // Runs even when MAX_WIDTH is 0; the placeholder it adds then stays until onMeasure
        // replays this method.
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MAX_WIDTH == 0) {
            // 先取得MultiImageView的最大宽度，后面用来计算图片宽高。
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                // Replaying the stored list replaces the placeholder with real images; an empty or
                // unset list keeps the placeholder.
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * EXACTLY and AT_MOST give the spec size. UNSPECIFIED yields 0, which
     * leaves MAX_WIDTH at 0.
     */
    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);

        switch (widthMode) {
            /**
             * mode：
             * EXACTLY，说明设置了具体大小或者match—parent
             * UNSPECIFIED,说明未指定
             * AT_MOST，说明为wrap_content
             */
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    /**
     * 初始化每个条目的布局参数
     */
    private void initImageLayoutParams() {

        // First-column tiles get no margin and every other tile gets pxImagePadding on its left,
        // so a row of three is three tiles plus two gaps.
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding,0,0,0);
        rowPara = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
    }


    /**
     * 根据imageView的数量初始化不同的View布局,还要为每一个View作点击效果
     */
    private void initView() {

        this.setOrientation(VERTICAL);
        // Every call is a full rebuild, so repeated setList calls do not stack views.
        this.removeAllViews();
        if (MAX_WIDTH == 0) {
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0,false));
        } else {  // 大于1张图片

            // 每行最多3张，4张时每行2张
            int imageNumbers = imagesList.size();
            // Example: 5 images give 3 per row and 5 / 3 + 1 = 2 rows; 4 images give 2 per row and
            // 2 rows; 9 give 3 full rows.
            if (imageNumbers == 4 ){
                MAX_PER_ROW_COUNT = 2;
            }else{
                MAX_PER_ROW_COUNT = 3;
            }
            int allCount = imageNumbers / MAX_PER_ROW_COUNT + (imageNumbers % MAX_PER_ROW_COUNT >0?1:0);

            for (int i = 0; i < allCount; i++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                // Rows after the first get a top gap equal to the gap between tiles.
                if (i != 0) {
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }
                // Only the last row can be short: with 5 images and 3 per row, row 0 has 3 columns
                // and row 1 has 5 % 3 = 2.
                int columns = (imageNumbers % MAX_PER_ROW_COUNT == 0 ?
                        MAX_PER_ROW_COUNT
                        : imageNumbers % MAX_PER_ROW_COUNT);
                if (i != allCount - 1) {
                    columns = MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);
                // 此处的 i是行坐标
                int rowOffset = i * MAX_PER_ROW_COUNT;// 行偏移 i即当前横行数，再乘于每行数就是偏移量，类似x，y 轴。
                for (int j = 0; j < columns; j++) {
                    // index ：某一布局下 相对 i行的多少列，rowOffset：索引偏移量
                    int index = rowOffset + j;
                    ImageView oneImage = createImageView(index, true);
                    rowLayout.addView(oneImage);
                }
            }


        }
    }

    /**
     * 初始化每个图片的布局
     */
    private ImageView createImageView(final int position, boolean multiImages) {
        final String url = imagesList.get(position);
        ImageView oneImage = new ImageView(getContext());
        // Uses the single-image size from dynamicImageInfos and caps the longer side at 200dp. If
        // 200dp is 400px, 800x600 becomes 400x300, and 300x900 becomes 133x400 (400 * 300 / 900,
        // truncated). Missing or non-positive sizes fall back to WRAP_CONTENT by
        // MATCH_PARENT. Square images take the height branch.
        if (imagesList.size() == 1){
            // 单张图按较长边不超过200dp等比例缩放
            int maxImageWidth = DimensUtils.dipToPx(getContext(),200);
            int transWidth;
            int transHeight;
            if (dynamicImageInfos == null){
                transWidth = LayoutParams.WRAP_CONTENT;
                transHeight = LayoutParams.MATCH_PARENT;
            }else {
                int images_width = dynamicImageInfos.getImages_width();
                int images_height = dynamicImageInfos.getImages_height();
                if (images_width <=0 || images_height <=0){
                    transWidth = LayoutParams.WRAP_CONTENT;
                    transHeight = LayoutParams.MATCH_PARENT;
                }else{
                    if (images_width > images_height){
                        if (images_width > maxImageWidth){
                            transWidth = maxImageWidth;
                            transHeight = transWidth * images_height / images_width;
                        }else{
                            transHeight = images_height;
                            transWidth = images_width;
                        }
                    }else{
                        if (images_height > maxImageWidth){
                            transHeight = maxImageWidth;
                            transWidth = transHeight * images_width / images_height;
                        }else{
                            transHeight = images_height;
                            transWidth = images_width;
                        }
                    }
                }
            }
            onePicPara = new LayoutParams(transWidth, transHeight);
            oneImage.setAdjustViewBounds(true);
            oneImage.setScaleType(ImageView.ScaleType.FIT_START);
            oneImage.setMaxHeight(pxOneMaxWandH);
            oneImage.setMaxWidth(pxOneMaxWandH);
            oneImage.setLayoutParams(onePicPara);
            oneImage.setBackgroundResource(R.drawable.dysbigimage);
        } else {
            oneImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Rows start at multiples of MAX_PER_ROW_COUNT, so position % MAX_PER_ROW_COUNT == 0
            // marks a first-column tile, for example index 3 with three per row.
            oneImage.setLayoutParams( position % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst: morePara);
        }
        // The tag holds the boxed index that the click listener casts back to int.
        oneImage.setTag(position);
        oneImage.setId(url.hashCode());
        oneImage.setOnClickListener(mImageViewOnClickListener);

        String thumbnailPath;
        // A grid tile asks for a thumbnail the size of a tile, computed the same way as in
        // setList, while the single image asks for 400x400 with a different last argument. Both
        // load through GlideUtils with a rounded-corner transform of radius 3 and use the same
        // drawable for placeholder and error.
        if (multiImages){
            int imageWidth = (int)(DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 44)) / 3;
            thumbnailPath = ImageUtils.getImagePath(url,imageWidth,imageWidth,1);
        }else {
            thumbnailPath = ImageUtils.getImagePath(url, 400, 400, 2);
        }
        GlideUtils.loadImage(getContext(), oneImage, thumbnailPath,new GlideRoundTransform(getContext(),3), R.drawable.find_banner_default,R.drawable.find_banner_default);

        return oneImage;
    }


    private OnClickListener mImageViewOnClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Clicks are dropped silently when no listener has been set.
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v,(int)v.getTag());
            }
        }
    };

    public interface OnItemClickListener {
        public void onItemClick(View view, int index);
    }
}
