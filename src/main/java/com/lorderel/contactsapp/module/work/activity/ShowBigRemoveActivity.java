/*
 * Shows one picture at full size, with an optional title and an optional delete button, using the
 * type, index, name, path and delete flag passed in the launching Intent's extras. The path is
 * loaded from disk when it names an existing file and otherwise handed to Picasso as a URI string.
 * Tapping delete opens the AlertDialog activity for a result under request code RESULT_DELETE.
 * When that dialog returns RESULT_OK, onActivityResult posts an ImageRemoveEvent with the original
 * type and index and closes this screen, so whoever subscribes removes the picture.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.photoview.PhotoView;
import com.lorderel.contactsapp.module.Event.common.ImageRemoveEvent;
import com.lorderel.contactsapp.module.common.activity.AlertDialog;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShowBigRemoveActivity extends BaseActivity {


     private PhotoView image;
     private String name,delete;
     private TextView title;

    private Activity mContext;
    private ImageView deleteImage;
    private static String TAG = "ShowBigRemoveActivity";
    private int type=-1,index=-1;

    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mContext = this;
      image = (PhotoView) findViewById(R.id.image);
      deleteImage = (ImageView) findViewById(R.id.upload_photo_delete);
      title = (TextView) findViewById(R.id.tv_title);
      Intent intent = getIntent();
      // type and index default to -1 when the caller leaves them out, and those values are posted
      // unchanged in the remove event.
      type = intent.getExtras().getInt("type", -1);
      index = intent.getExtras().getInt("index", -1);
      name = intent.getExtras().getString("remotename");
      delete = intent.getExtras().getString("delete");
      String path = intent.getExtras().getString("remotepath");
        // A path that is null or does not exist on disk falls through to the URI-string load
        // below, so remote URLs and missing local files both take that branch.
        if (path != null && new File(path).exists()) { // local file
              Picasso.with(mContext)
                      .load(new File(path))
                      .placeholder(R.drawable.logo)
                      .error(R.drawable.logo)
                      .fit()
                      .centerInside()
                      .into(image);
      } else {

              Picasso.with(mContext)
                      .load(path)
                      .placeholder(R.drawable.logo)
                      .error(R.drawable.logo)
                      .fit()
                      .centerInside()
                      .into(image);
      }

      deleteImage.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          String msg = mContext.getResources().getString(R.string.action_delete);
          Intent intent1 = new Intent(mContext, AlertDialog.class)
              .putExtra("titleIsCancel", true)
              .putExtra("msg", msg)
              .putExtra("cancel", true);
          // The request code must match the RESULT_DELETE case in onActivityResult, or a confirmed
          // delete would be ignored.
          mContext.startActivityForResult(intent1, RESULT_DELETE);
        }
      });

      // The title is hidden for both a null and an empty remote name, so no blank bar is shown.
      if (name != null && name.length() > 0) {
        title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) title, View.VISIBLE);
        title.setText(name);
      } else {
        title.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) title, View.GONE);
      }
      // Only the exact string "1" shows the delete button; null or any other value hides it, and
      // "1".equals keeps a null extra from throwing.
      if("1".equals(delete)){
          deleteImage.setVisibility(View.VISIBLE);
      }else{
          deleteImage.setVisibility(View.GONE);
      }
    }


     @Override
     public void back(View view) {
       finish();
     }

     public static final int RESULT_DELETE = 1;
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // A cancelled or dismissed dialog returns another result code, so nothing is posted and the
       // picture stays on screen.
       if (resultCode == RESULT_OK) {
         switch (requestCode) {
           case RESULT_DELETE:
             // The event carries the caller's type and index rather than the image itself, so the
             // receiver locates the picture by those two values.
             EventBus.getDefault().post(new ImageRemoveEvent(type, index));
             finish();
             break;
           default:
             break;
         }
       }
     }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
      Window win = getWindow();
      WindowManager.LayoutParams winParams = win.getAttributes();
      final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      if (on) {
        // OR-ing adds the translucent-status bit and AND-ing with its complement clears only that
        // bit, leaving every other window flag as it was.
        winParams.flags |= bits;
      } else {
        winParams.flags &= ~bits;
      }
      win.setAttributes(winParams);
    }

    @Override
     protected int getLayoutId() {
       return R.layout.activity_big_remove;
     }

    @Override
  protected void onResume() {
    super.onResume();
    // Page start and end are paired by the same page name in onResume and onPause, so a change to
    // one string must be matched in the other.
    MobclickAgent.onPageStart("ShowBigRemoveActivity");
    MobclickAgent.onResume(mContext);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("ShowBigRemoveActivity");
    MobclickAgent.onPause(mContext);
  }
  private final String mPageName = "ShowBigRemoveActivity";
 }
