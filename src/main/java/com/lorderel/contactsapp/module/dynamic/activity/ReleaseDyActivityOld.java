/*
 * Hosts the screen for composing a dynamic post: it reads the "mGid" extra, pairs a ReleaseDyView
 * with a ReleaseDyController, and forwards picked images and back-key presses to that controller.
 * The view's listeners send control to the controller, and page start and end are reported to
 * MobclickAgent.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.dynamic.controller.ReleaseDyController;
import com.lorderel.contactsapp.module.dynamic.view.ReleaseDyView;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class ReleaseDyActivityOld extends CommonActivity {
    private Intent intent;
    private ReleaseDyActivityOld mContext;
    private ReleaseDyView releaseDyView;
    private ReleaseDyController releaseDyController;
    /**
     * Request code matched in onActivityResult; a result with any other code, or one that is not
     * RESULT_OK, is ignored.
     */
    private static final int REQUEST_IMAGE = 2;
    private String mGid;



    private File file;
    private String path;
    private long size;
    private double fileSizeLong;
    private Bitmap rawBitmap;

    private final String mPageName = "ReleaseDyActivity";


    protected boolean isBindEventBusHere(){
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dy;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // initModule runs before the controller is built, and listeners are set only once the
        // controller exists, so the view never gets a null listener.
        intent = getIntent();
        mGid = intent.getStringExtra("mGid");
        mContext = this;
        releaseDyView = (ReleaseDyView) findViewById(R.id.release_dy_view);
        releaseDyView.initModule();
        releaseDyController = new ReleaseDyController(releaseDyView,mContext,mGid);

        releaseDyView.setListeners(releaseDyController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            // Picked items arrive as a serializable list under "outputList" and are passed to the
            // controller as a raw ArrayList.
            ArrayList outputList = (ArrayList) data.getSerializableExtra("outputList");
            releaseDyController.getPath(outputList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, and key repeats go to super. The keyboard is
        // hidden first, then the controller decides what back does. Returning true stops the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(releaseDyView.getWindowToken(), 0);
            releaseDyController.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still shown through ProgressDialogUtils when the screen is
        // destroyed.
        ProgressDialogUtils.dismiss();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

}
