/*
 * QR scanning activity that polls a camera frame source while it is visible. onResume scans at
 * once, and each scanFrame either returns a decoded code to the caller or reschedules itself on
 * the handler after 500 ms. onPause removes the pending task, so polling stops while the screen is
 * hidden. Decoding turns the frame into ARGB pixels and runs ZXing's QRCodeReader with UTF-8 and
 * try-harder hints.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorderel.contactsapp.R;
import com.lorderel.stubcamera.StubCamera;

import java.util.Hashtable;

/**
 * 扫描二维码: 页面显示期间每隔半秒从相机取一帧解码, 成功后返回 RESULT_OK, extras "result"(二维码文字) 和 "bitmap"(扫描到的图片).
 */
public class MipcaActivityCapture extends BaseActivity {

    private static final long SCAN_INTERVAL = 500;

    private TextView tvHint;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the activity, and scanTask runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            scanFrame();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvHint = (TextView) findViewById(R.id.tv_scan_hint);
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanFrame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scanTask);
    }

    /**
     * 解码相机当前的一帧; 没有二维码时稍后再扫
     */
    private void scanFrame() {
        Bitmap frame = StubCamera.takeFrame();
        // A null frame means there is no picture yet, so decoding and the hint update are skipped,
        // but polling is still rescheduled.
        Result result = frame == null ? null : decode(frame);
        if (result != null) {
            // Returning here ends polling, because no new task is posted once a code is found.
            handleDecode(result, frame);
            return;
        }
        if (frame != null) {
            tvHint.setText(R.string.scan_no_code);
        }
        handler.postDelayed(scanTask, SCAN_INTERVAL);
    }

    /**
     * 解码一帧图片中的二维码, 没有时返回 null
     */
    private Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int per pixel, so a 640x480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 扫描成功, 把结果交回调用者
     */
    public void handleDecode(Result result, Bitmap barcode) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result.getText());
        resultIntent.putExtras(bundle);
        // The whole frame bitmap travels back as a parcelable extra alongside the text.
        resultIntent.putExtra("bitmap", barcode);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
