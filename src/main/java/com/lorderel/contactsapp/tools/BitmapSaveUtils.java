/*
 * Static helpers for images and files: writing a bitmap as a PNG into the cache folder, streaming
 * an input stream into an APK file, reading an image's EXIF rotation, and rotating or scaling
 * bitmaps through a Matrix. readPictureDegree and toturn work as a pair: the degrees the first
 * returns can be passed to the second to turn a photo upright. No state is kept between calls.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapSaveUtils {

    private BitmapSaveUtils() {
    }

    /**
     * Saves the bitmap as a PNG file of the given name in the app's cache folder.
     */
    public static File getAbsoluteImagePath(Context context, Bitmap bitmap, String name) {
        // A name that already ends in .png is kept as it is, so "a" and "a.png" both give a.png,
        // and an existing file of that name is overwritten.
        File file = new File(context.getCacheDir(), name.endsWith(".png") ? name : name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the stack trace is printed and the same File is still returned.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Writes a downloaded APK to the app's external (else internal) files folder.
     */
    public static File getApkPath(Context context, InputStream in, String name) throws IOException {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage isn't available, and then the
        // internal files folder is used.
        File file = new File(dir != null ? dir : context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The input is closed here even when writing throws, so the caller gives up ownership
            // of the stream.
            in.close();
        }
        return file;
    }

    /** The rotation an image's EXIF data asks for: 0, 90, 180 or 270. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and gives 0; mirrored orientations also
            // fall to the default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that can't be read counts as unrotated instead of failing.
            return 0;
        }
    }

    /** The bitmap turned by the given degrees. */
    public static Bitmap toturn(Bitmap bitmap, int degree) {
        // A null bitmap or a turn of 0 returns the same instance, so callers can't count on
        // getting a new bitmap.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree matrix swaps the sides, so 400x300 becomes 300x400; filtering smooths
        // the edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled to the given width and height. */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio isn't kept: 400x300 scaled to
        // 200x200 uses 0.5 and about 0.667.
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
