/*
 * Opens the MipcaActivityCapture scanning screen when button1 is pressed and shows what it
 * returns: the "result" text in one view and the "bitmap" image in another. SCANNIN_GREQUEST_CODE
 * links the launch in initData to the reply in onActivityResult.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

public class ScanCodeActivity extends CommonActivity {
  private static final int SCANNIN_GREQUEST_CODE = 1;
  /**
   * 显示扫描结果
   */
  private TextView mTextView;
  /**
   * 显示扫描拍的图片
   */
  private ImageView mImageView;


  @Override
  protected void initData() {

    mTextView = (TextView) findViewById(R.id.result);
    mImageView = (ImageView) findViewById(R.id.qrcode_bitmap);

    Button mButton = (Button) findViewById(R.id.button1);
    mButton.setOnClickListener(new View.OnClickListener() {

      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(
                ScanCodeActivity.this,
                MipcaActivityCapture.class);
        // If a capture activity is already in the task, the activities above it are cleared and
        // that instance receives the intent, instead of a new one stacking up.
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case SCANNIN_GREQUEST_CODE:
        // Only RESULT_OK updates the views; any other result leaves them as they were. On
        // RESULT_OK the reply intent is read directly, so the capture screen must send one
        // carrying these extras.
        if (resultCode == RESULT_OK) {
          Bundle bundle = data.getExtras();
          // 显示扫描到的内容
          mTextView.setText(bundle.getString("result"));
          // 显示扫描拍的图片
          mImageView.setImageBitmap((Bitmap) data.getParcelableExtra("bitmap"));
        }
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_card;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

  /**
   * Only forwards the view to VdsAgent.onClick; the scan button uses its own anonymous listener.
   */
  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);

  }
}
