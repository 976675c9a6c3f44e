/*
 * Exercises the image selector under Robolectric with real JPEG files written into the emulated
 * DCIM/Camera folder and a static stub camera. Each test starts the selector through its static
 * start helper from a bare caller activity. It then takes the intent that helper launched from the
 * caller's shadow and runs it through Host, so the grid can be driven by clicks. The first test
 * checks that picked paths come back under outputList in the order they were picked. The second
 * checks that a photo taken through the camera tile adds one grid cell.
 */
package com.lorderel.contactsapp.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.lorderel.stubcamera.StubCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /**
     * Writes a 40 by 40 JPEG into DCIM/Camera and stamps its modification time, so that two photos
     * get a known, fixed order in the grid.
     */
    private static File photo(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Multiple choice: two ticked photos come back, in the order picked, under "outputList". */
    @Test
    @SuppressWarnings("unchecked")
    public void pickedPhotosAreReturnedToTheCaller() throws Exception {
        File older = photo("a.jpg", 1_000_000L);
        File newer = photo("b.jpg", 2_000_000L);
        // A bare activity serves as the caller; its shadow records the intent that start launches,
        // which is read back just below.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectorActivity.start(caller, 9, ImageSelectorActivity.MODE_MULTIPLE, false, false, false, 2001, 0);
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity selector = Host.start(started);

        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.rv_images);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest first: b.jpg, then a.jpg.
        grid.getChildAt(1).performClick();
        // The older photo is clicked first, so the expected result is a.jpg then b.jpg. That is
        // the reverse of grid order, which shows the list follows pick order rather than display
        // order.
        grid.getChildAt(0).performClick();
        Host.idle(200);
        selector.findViewById(R.id.tv_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The list comes back as a Serializable extra and is cast to ArrayList<String>, which is
        // why the method suppresses unchecked warnings.
        ArrayList<String> result = (ArrayList<String>) shadowOf(selector).getResultIntent().getSerializableExtra("outputList");
        assertEquals(2, result.size());
        assertEquals(older.getAbsolutePath(), result.get(0));
        assertEquals(newer.getAbsolutePath(), result.get(1));
    }

    /** A photo taken when the most are already picked still shows in the grid. */
    @Test
    public void aPhotoTakenWithTheMostPickedShowsInTheGrid() throws Exception {
        photo("c.jpg", 3_000_000L);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectorActivity.start(caller, 1, ImageSelectorActivity.MODE_MULTIPLE, true, false, false, 2002, 0);
        Activity selector = Host.start(shadowOf(caller).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.rv_images);
        // The cell count is taken before the capture so the final assertion can demand exactly one
        // extra cell.
        int cells = grid.getChildCount();
        // With a single photo on disk, cell 1 is that photo, while cell 0 is the tile that takes a
        // new picture once the stub camera has a frame.
        grid.getChildAt(1).performClick();
        Host.idle(200);
        StubCamera.setFrame(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        try {
            grid.getChildAt(0).performClick();
        } finally {
            // The frame is cleared in finally so that a failing click cannot leave a frame in the
            // stub camera's static state for later tests.
            StubCamera.setFrame(null);
        }
        Host.idle(200);
        assertEquals(cells + 1, grid.getChildCount());
    }
}
