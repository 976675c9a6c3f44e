// Stand-in for CombineBitmap (com.othershe.combinebitmap): loads each URL's image with Glide (the
// placeholder for an empty URL or a failed load), combines them through the layout manager and
// shows the result in the ImageView. Own code written from the callers.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.othershe.combinebitmap.layout.ILayoutManager;

import java.util.Map;
import java.util.WeakHashMap;

public class CombineBitmap {
    /** The latest combination started for each view. */
    private static final Map<ImageView, Builder> LATEST = new WeakHashMap<>();

    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private ILayoutManager layoutManager;
        private int size;
        private int gap;
        private int gapColor = Color.WHITE;
        private int placeholder;
        private String[] urls = new String[0];
        private ImageView imageView;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutManager(ILayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** @param size side of the combined image, in dp */
        public Builder setSize(int size) {
            this.size = dp(size);
            return this;
        }

        /** @param gap space between tiles, in dp */
        public Builder setGap(int gap) {
            this.gap = dp(gap);
            return this;
        }

        public Builder setGapColor(int gapColor) {
            this.gapColor = gapColor;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls == null ? new String[0] : urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        private int dp(int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public void build() {
            final int count = Math.min(9, urls.length);
            final Bitmap[] bitmaps = new Bitmap[count];
            final int[] pending = {count};
            LATEST.put(imageView, this);
            if (count == 0) {
                show(bitmaps);
                return;
            }
            for (int i = 0; i < count; i++) {
                final int index = i;
                if (TextUtils.isEmpty(urls[i])) {
                    bitmaps[i] = placeholderBitmap();
                    if (--pending[0] == 0) show(bitmaps);
                    continue;
                }
                // Each tile is loaded with Glide in this stub, unlike CombineBitmap, which fetches
                // and caches the images with its own loader.
                Glide.with(context).asBitmap().load(urls[i]).into(new SimpleTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmaps[index] = resource;
                        if (--pending[0] == 0) show(bitmaps);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        bitmaps[index] = placeholderBitmap();
                        if (--pending[0] == 0) show(bitmaps);
                    }
                });
            }
        }

        private Bitmap placeholderBitmap() {
            Drawable drawable = placeholder == 0 ? null : ContextCompat.getDrawable(context, placeholder);
            if (drawable == null) return null;
            int side = Math.max(1, size);
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, side, side);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }

        private void show(Bitmap[] bitmaps) {
            // A recycled row may have started a newer combination for this view since.
            if (LATEST.get(imageView) != this) return;
            LATEST.remove(imageView);
            imageView.setImageBitmap(layoutManager.combineBitmap(size, gap, gapColor, bitmaps));
        }
    }
}
