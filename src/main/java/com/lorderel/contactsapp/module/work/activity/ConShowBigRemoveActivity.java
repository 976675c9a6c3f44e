/*
 * Shows one contact image full screen and lets the user ask to remove it. onCreate reads "type",
 * "index", "name" and "remotepath" from the intent extras, loads the picture with Picasso, and
 * makes the delete label open AlertDialog for a result. When that dialog returns RESULT_OK for
 * request RESULT_DELETE, a ConImageRemoveEvent carrying the same type and index is posted on the
 * default EventBus and the activity closes, so the image is removed by whatever code subscribes to
 * that event. Umeng page timing starts in onResume and ends in onPause under mPageName.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.photoview.PhotoView;
import com.lorderel.contactsapp.module.Event.common.ConImageRemoveEvent;
import com.lorderel.contactsapp.module.common.activity.AlertDialog;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ConShowBigRemoveActivity extends BaseActivity{

    private static String TAG = "ConShowBigRemoveActivity";
    /**
     * Request code for the confirmation dialog; onActivityResult matches on this value.
     */
    public static final int RESULT_DELETE = 1;

    private PhotoView image;
    private Activity mContext;
    private TextView deleteImage;
    /**
     * type and index default to -1 when the extra is absent, and they are sent back unchanged in
     * the removal event.
     */
    private int type =-1;
    private int index =-1;
    private TextView tvTitle;
    private String name;

    private final String mPageName = "ShowBigRemoveActivity";
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tinted translucent status bar is applied only from KitKat (API 19) up, which matches
        // @TargetApi(Build.VERSION_CODES.KITKAT) on setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }
        mContext = this;
        image = (PhotoView) findViewById(R.id.image);
        deleteImage = (TextView) findViewById(R.id.upload_photo_delete);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        // getExtras() is used without a null check, so this screen must be started with at least
        // one extra.
        type = intent.getExtras().getInt("type",-1);
        index = intent.getExtras().getInt("index",-1);

        name = intent.getExtras().getString("name");
        if(name != null && tvTitle!=null){
            tvTitle.setText(name);
        }
        String remotePath = intent.getExtras().getString("remotepath");

        // A path that names an existing local file is loaded as a File. Anything else, such as a
        // URL or null, goes to Picasso as a string. Both branches show the logo while loading and
        // on error, and fit() with centerCrop() scales the image to the view's size.
        if (remotePath != null && new File(remotePath).exists()) {
            Picasso.with(mContext)
                    .load(new File(remotePath))
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo).
                    fit().centerCrop()
                    .into(image);
        }else{
            Picasso.with(mContext)
                    .load(remotePath)
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo).
                    fit().centerCrop()
                    .into(image);
        }

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String deleteTip = mContext.getResources().getString(R.string.action_delete);
                // "titleIsCancel", "msg" and "cancel" configure AlertDialog, and the message text
                // is the action_delete string resource.
                Intent intent = new Intent(mContext, AlertDialog.class).putExtra("titleIsCancel", true).putExtra("msg", deleteTip)
                        .putExtra("cancel", true);
                mContext.startActivityForResult(intent, RESULT_DELETE);
            }
        });

    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled dialog, posts nothing and leaves the screen
        // open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DELETE:
                    EventBus.getDefault().post(new ConImageRemoveEvent(type,index));
                    ConShowBigRemoveActivity.this.finish();
                    break;
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on){
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only FLAG_TRANSLUCENT_STATUS, using OR or AND-NOT, so other window flags
        // stay as they were. The change takes effect only when the attributes are written back
        // with setAttributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_con_big_remove;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must stay paired under the same page name so
        // that Umeng can time the page.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
