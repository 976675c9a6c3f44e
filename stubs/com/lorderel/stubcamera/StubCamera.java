// Stand-in for the phone's camera (a device that can't run here): the QR capture screen asks it for a
// frame, and it hands over the image file named by the system property "stub.camera.image"
// (or the bitmap a test or the start example set with setFrame).
package com.lorderel.stubcamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class StubCamera {

    private static Bitmap frame;

    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** The current camera frame, or null when nothing is in front of the camera. */
    public static Bitmap takeFrame() {
        if (frame != null) {
            return frame;
        }
        String path = System.getProperty("stub.camera.image");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
