/*
 * Shows an app update download with a progress bar, a percentage label that slides along the bar,
 * a downloaded/total size label and a button whose text follows the download state. It overrides
 * the base activity's hooks to supply a download listener and an MD5 listener. The download
 * callbacks drive setProgress and the button label. Downloading starts as soon as the views are
 * bound, and again on every button tap.
 */
package com.lorderel.contactsapp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.appupdate.interfaces.AppDownloadListener;
import com.lorderel.appupdate.interfaces.MD5CheckListener;
import com.lorderel.appupdate.utils.ResUtils;
import com.lorderel.appupdate.utils.RootActivity;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.text.DecimalFormat;

/**
 * 应用程序更新提示界面
 */

public class AppUpdateActivity extends RootActivity{

    private ProgressBar progressBar;
    private TextView tvProgressPercent;
    private TextView tvProgressSize;
    private TextView mButtonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        // Closes any progress dialog shown through ProgressDialogUtils before this screen appears.
        ProgressDialogUtils.dismiss();

        // findView binds all views before it starts the first download, so the listener callbacks
        // find them ready.
        findView();
        LogUtil.e("AppUpdateActivity:"+ GsonUtils.toJson(downloadInfo));
    }

    private void findView(){
        progressBar = (ProgressBar) findViewById(R.id.round_flikerbar);
        tvProgressPercent = (TextView) findViewById(R.id.tv_progress_num);
        tvProgressSize = (TextView) findViewById(R.id.tv_progress_size);
        mButtonOk = (TextView) findViewById(R.id.dialog_button);

        // The same handler serves every state, so a tap after a failure or after completion calls
        // download again.
        mButtonOk.setOnClickListener(v -> download());
        download();
    }

    /**
     * progress is a percentage from 0 to 100 and fileSize is in bytes. For example, 50 with
     * 10485760 shows "50%" and "5.0M/10.0M". The ".0" pattern drops the leading zero, so 0.5 M
     * shows as ".5M".
     */
    public void setProgress(int progress, long fileSize) {

        tvProgressPercent.setText(progress + "%");


        DecimalFormat format = new DecimalFormat(".0");
        String tvSize = format.format((float) fileSize * progress /100 / 1024 / 1024) + "M/" + format.format((float) fileSize / 1024 / 1024) + "M";

        tvProgressSize.setText(tvSize);

        progressBar.setProgress(progress);

        // The x coordinate of the filled end of the bar: progress 40 on a bar 500 px wide at x 20
        // gives 220.
        float progressX = (float) progressBar.getProgress() * progressBar.getWidth() / 100.0f + progressBar.getX();
        // Up to 11% the label keeps its last position. Above that, its right edge is placed at the
        // filled end by subtracting its width, measured as 16 sp text.
        if (progress > 11) {
            tvProgressPercent.setX(progressX - getTextWidth(AppUpdateActivity.this, tvProgressPercent.getText().toString(), 16));
        }
    }

    /**
     * scaledDensity turns sp into pixels: 16 sp at scaledDensity 3 gives a 48 px paint, and the
     * rendered width of text is measured at that size.
     */
    public float getTextWidth(Context mContext, String text, int textSize) {
        TextPaint mPaint = new TextPaint();
        float size = mContext.getResources().getDisplayMetrics().scaledDensity * textSize;
        mPaint.setTextSize(size);
        return mPaint.measureText(text);
    }

    @Override
    public AppDownloadListener obtainDownloadListener() {
        return new AppDownloadListener() {
            /**
             * 下载中
             */
            @Override
            public void downloading(int progress) {
                mButtonOk.setText("更新中,请稍后...");
                // The callback gives only a percentage, so the total size comes from downloadInfo.
                setProgress(progress, downloadInfo.getFileSize());
            }

            /**
             * 下载出现异常
             */
            @Override
            public void downloadFail(String msg) {
                mButtonOk.setText("下载失败，点击重试~");
                Toast.makeText(AppUpdateActivity.this, ResUtils.getString(R.string.apk_file_download_fail), Toast.LENGTH_SHORT).show();
            }

            /**
             * 下载完成
             */
            @Override
            public void downloadComplete(String path) {
                // Only the label changes here; the button's click handler still calls download.
                mButtonOk.setText("立即安装");
            }

            /**
             * 开始下载
             */
            @Override
            public void downloadStart() {

                mButtonOk.setText(ResUtils.getString(R.string.btn_update_now));
            }

            @Override
            public void pause() {

            }

            @Override
            public void reDownload() {

            }
        };
    }

    @Override
    public MD5CheckListener obtainMD5CheckListener() {
        return new MD5CheckListener() {

            /**
             * MD5校验成功
             */
            @Override
            public void fileMd5CheckSuccess() {

            }

            /**
             * MD5校验失败
             *
             * @param md5 新APP的MD5值
             */
            @Override
            public void fileMd5CheckFail(String path, String md5) {

            }
        };
    }

}
