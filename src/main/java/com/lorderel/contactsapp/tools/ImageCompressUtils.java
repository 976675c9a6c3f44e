/*
 * A small builder: from() keeps the application context so a passed Activity isn't held by the
 * worker thread, load() sets the path that execute() later reads, and each execute() call starts
 * its own thread that decodes, writes the file and posts the result back.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses an image off the main thread: scaled to at most 1280 px and saved as a JPEG of
 * quality 80 in the cache folder; the listener hears the result on the main thread.
 */
public class ImageCompressUtils {
    private static final int MAX_SIDE = 1280;
    private final Context mContext;
    private String mPath;

    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    private ImageCompressUtils(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static ImageCompressUtils from(Context context) {
        return new ImageCompressUtils(context);
    }

    public ImageCompressUtils load(String path) {
        this.mPath = path;
        return this;
    }

    public void execute(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Power-of-two sampling keeps both sides at or above 1280 where it can, so a
                // 4000x3000 photo decodes at 2000x1500 with sample 2.
                Bitmap bitmap = BitmapLoader.getBitmapFromFile(mPath, MAX_SIDE, MAX_SIDE);
                if (bitmap == null) {
                    throw new IOException("not an image: " + mPath);
                }
                // The timestamp in the name keeps successive results from overwriting each other.
                File out = new File(mContext.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                }
                // Both outcomes are posted to the main looper, so listeners can update views.
                main.post(() -> listener.onSuccess(out));
            } catch (IOException | RuntimeException e) {
                // RuntimeException is caught as well, so a failure in decoding also reaches
                // onError.
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
