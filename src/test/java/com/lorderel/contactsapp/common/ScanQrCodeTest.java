/*
 * Checks the QR scanning screen by loading a fixed frame into a static stub camera before the
 * screen starts, then reading the activity's result. A frame rendered from a ZXing-encoded code
 * must finish the screen with RESULT_OK and the decoded text under the "result" extra. A blank
 * white frame must leave the screen open and show the no-code hint. The frame is shared static
 * state, so an @After hook resets it after every test.
 */
package com.lorderel.contactsapp.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.stubcamera.StubCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    @After
    public void clearCamera() {
        StubCamera.setFrame(null);
    }

    /** The code in front of the camera comes back to the caller as the "result" extra. */
    @Test
    public void scannedCodeIsReturnedToTheCaller() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://contact-api.example/card?code=u42", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the 240 by 240 bit matrix into the bitmap pixel by pixel, with set bits painted
        // black and clear bits white, giving the dark-on-light pattern a decoder reads.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        StubCamera.setFrame(frame);

        // The frame is already in place when the screen starts, and the assertions follow with no
        // idle. So decoding and finishing must happen during startup.
        Activity capture = Host.start(new Intent(Host.app(), MipcaActivityCapture.class));

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("https://contact-api.example/card?code=u42", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** A frame without a code leaves the scanner open and says so. */
    @Test
    public void frameWithoutCodeKeepsScanning() {
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Erased to white so the frame is uniform and light; a freshly created ARGB_8888 bitmap
        // starts fully transparent.
        blank.eraseColor(Color.WHITE);
        StubCamera.setFrame(blank);

        Activity capture = Host.start(new Intent(Host.app(), MipcaActivityCapture.class));

        assertFalse(capture.isFinishing());
        assertEquals("未发现二维码", ((TextView) capture.findViewById(R.id.tv_scan_hint)).getText().toString());
    }
}
