/*
 * Blurs a bitmap for Glide with a box blur. A horizontal pass averages each pixel with its
 * neighbours within the radius along its row into a scratch array, and a vertical pass does the
 * same along columns back into the first array. Each channel, alpha included, is averaged on its
 * own. The result has the source's size and comes from Glide's bitmap pool, and equality, hash and
 * disk cache key all depend only on the radius.
 */
package com.jess.arms.http.imageloader.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the loaded image with a box blur of the given radius (a horizontal and a vertical pass
 * with a sliding window).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.jess.arms.http.imageloader.glide.BlurTransformation";
    private final int mRadius;

    public BlurTransformation(int radius) {
        this.mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The radius is capped at one less than the line length, so the window never wants more
        // pixels than a row holds; a width of 1 gives radius 0, which just copies.
        boxBlur(pixels, temp, w, h, Math.min(mRadius, w - 1), true);
        boxBlur(temp, pixels, w, h, Math.min(mRadius, h - 1), false);
        // Some bitmaps report a null config, so ARGB_8888 is the fallback.
        Bitmap result = pool.get(w, h, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // A radius below 1, zero or negative, means no blur: the input is copied to the output
        // unchanged.
        if (radius < 1) {
            System.arraycopy(in, 0, out, 0, in.length);
            return;
        }
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Channel sums are longs, so 255 times the window's pixel count cannot wrap; this
            // first loop fills the window with pixels 0..radius, skipping indices outside the
            // line.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    // Alpha is shifted with >>> so the top byte comes out as 0..255 rather than as
                    // a negative number.
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
            // Example with radius 2 and length 5: pixel 0 averages indices 0..2 (count 3), then
            // index 3 enters; pixel 1 averages 0..3; pixel 2 averages 0..4 (count 5), then index 0
            // leaves; pixel 3 averages 1..4. At the edges the window shrinks and the sum is
            // divided by the pixels inside it.
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int leaving = i - radius;
                int entering = i + radius + 1;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, w, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                if (entering < length) {
                    int p = in[index(line, entering, w, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Maps position i on a line to the row-major array: along a row in the horizontal pass,
        // down a column (line being the x) in the vertical one.
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the hashed bytes, so images blurred with different radii get
        // separate disk cache entries.
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
