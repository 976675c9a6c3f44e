/*
 * Builds and drives the "me" tab. onCreate inflates the layout once, wires MeView to a
 * MeController, registers on EventBus, measures the cache size off the main thread and requests a
 * promotional activity. onCreateView reuses that single root view, and later lifecycle callbacks
 * and EventBus events refresh MeView through the fields set in onCreate. The public start and
 * select methods open other screens and pickers. Scan results come back through onActivityResult
 * and go either to the controller or to a browser.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.LoginConstant;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.HideRedEvent;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.contactsapp.module.dictionary.activity.MolBookMarkerActivity;
import com.lorderel.contactsapp.module.feedback.activity.FeedBackActivity;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.controller.MeController;
import com.lorderel.contactsapp.module.mine.view.MeView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetActivity;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.DataCleanManager;
import com.lorderel.contactsapp.tools.FileHelper;
import com.lorderel.contactsapp.tools.RomUtil;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的界面主页
 */
public class MeFragment extends BaseFragment implements CustomAdapt {

  private static final String TAG = "MeFragment";

  private View mRootView;
  private MeController mMeController;
  private MeView mMeView;
  /**
   * Screen density and pixel width, read once in onCreate and handed to MeView.initModule; the
   * width also goes to the MeController constructor.
   */
  private float mDensity;
  private int mWidth;
    /**
     * Written on the worker thread in upDataCacheSize and then read on the UI thread inside the
     * posted Runnable.
     */
    private String cacheSize;

    // 是否获取了头像
  private boolean mIsGetAvatar = false;
  private static final int VIPADUIT = 0;
  private static final int ERWEIMA = 1;
  private static final int BUSINESS = 2;
  private static final int QUESTIONBACK = 4;
  private String mPath;
  private boolean mIsShowAvatar = false;
  /**
   * Request code for the QR scanner; it is the only case handled in onActivityResult.
   */
  private static final int SCANNIN_GREQUEST_CODE = 10001;
  private Context mContext;
  /**
   * The private "isFirst" preferences file, opened in onCreate, whose "isFirstInMainMe" key
   * controls the one-time guide.
   */
  private SharedPreferences pref;
  private boolean isFirst = true;
    private LottieAnimationView animationView;
    private LottieAnimationView iv_add_dynamic;

    /**
     * Shows MainActivity's guide overlay the first time it runs, then hides it on every later
     * call. A notch screen gets its own image. Any NullPointerException, for example when pref or
     * the MainActivity instance is not yet set, is only printed.
     */
    public void showAnimation() {
        try {
            isFirst = pref.getBoolean("isFirstInMainMe", true);

            if (isFirst == true) {
                if (RomUtil.hasNotchScreen(getActivity())) {
                    MainActivity.getInstance().ivGuide.setImageResource(R.drawable.img_guide_me_notch_1);
                } else {
                    MainActivity.getInstance().ivGuide.setImageResource(R.drawable.img_guide_me);
                }
                View guide = MainActivity.getInstance().guide;
                guide.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(guide, View.VISIBLE);
                MainActivity.getInstance().ivGuide.setVisibility(View.VISIBLE);
                // commit writes the flag synchronously, so a second call right away already sees
                // false and takes the hide branch.
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isFirstInMainMe", false);
                editor.commit();
                // Tapping the guide image hides both the overlay and the image; the flag was
                // already cleared above.
                MainActivity.getInstance().ivGuide.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    View clickedGuide = MainActivity.getInstance().guide;
                    clickedGuide.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(clickedGuide, View.GONE);
                    MainActivity.getInstance().ivGuide.setVisibility(View.GONE);
                });


            } else {
                // Later visits make sure the overlay is gone, in case it is still showing.
                View guide = MainActivity.getInstance().guide;
                guide.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(guide, View.GONE);
                MainActivity.getInstance().ivGuide.setVisibility(View.GONE);
            }
        } catch (NullPointerException nullExc) {
            nullExc.printStackTrace();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the message indicator each time the tab becomes visible; uses mMeView, so
        // onCreate must already have run.
        if (isVisibleToUser) {
            mMeView.showMessageView();
        }
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    pref = getActivity().getSharedPreferences("isFirst", Context.MODE_PRIVATE);
    // Passing main_view with attachToRoot false gives the root proper layout params without
    // attaching it. The same view is then returned by every onCreateView.
    mRootView = getActivity().getLayoutInflater()
            .inflate(R.layout.fragment_me, getActivity().findViewById(R.id.main_view), false);
    mMeView = mRootView.findViewById(R.id.me_view);
      iv_add_dynamic = mRootView.findViewById(R.id.iv_add_dynamic);
      iv_add_dynamic.setImageResource(R.drawable.icon_new_msg);
    mDensity = getResources().getDisplayMetrics().density;
    mWidth = getResources().getDisplayMetrics().widthPixels;
    mMeView.initModule(mDensity, mWidth);

    // The controller gets the view, this fragment and the width, and MeView forwards its clicks to
    // it through setListeners.
    mMeController = new MeController(mMeView, this, mWidth);
    mMeView.setListeners(mMeController);
      animationView = mRootView.findViewById(R.id.lav_active);
    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
      upDataCacheSize();
      getCircleActivity();
  }

  /**
   * Asks the server for an activity using the current SN and the fixed argument "1". Only status
   * "1" or "2" shows the Lottie view. An absent activity, an empty status, or another value such
   * as "3" leaves the view as the layout defined it.
   */
  private void getCircleActivity() {
      MBRetrofitClient.getInstance().getActivity(PreferenceManager.getCurrentSNAPI(), "1")
              .enqueue(new MBJsonCallback<GetActivity>() {
          @Override
          public void onSuccess(GetActivity getActivity) {
              super.onSuccess(getActivity);
              if (getActivity.activity != null && !TextUtils.isEmpty(getActivity.activity.status) && (getActivity.activity.status.equals("1") || getActivity.activity.status.equals("2"))) {
                  try {
                      animationView.setVisibility(View.VISIBLE);
                      // The animation is loaded from the returned media_url. Tapping it opens
                      // WebViewActivity with target_url as the "h5_url" extra.
                      animationView.setAnimationFromUrl(getActivity.activity.media_url);
                      animationView.setOnClickListener(new View.OnClickListener() {
                          @Override
                          @Instrumented
                          public void onClick(View v) {
                              VdsAgent.onClick(this, v);
                              Intent intent = new Intent(getContext(), WebViewActivity.class);
                              intent.putExtra("h5_url", getActivity.activity.target_url);
                              getContext().startActivity(intent);
                          }
                      });
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

          }
      });
  }

  private void scheduleUser() {
    // The key defaults to true, so the "hot" label shows until something stores false.
    boolean isHot = PreferencesUtils.getBoolean(mContext, "isHot", true);
    if(isHot){
      TextView tvHot = mMeView.tv_hot;
      tvHot.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(tvHot, View.VISIBLE);
    }else{
      TextView tvHot = mMeView.tv_hot;
      tvHot.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(tvHot, View.GONE);
    }
  }

    /**
     * Measuring the cache directory can be slow, so it runs on a plain thread. The Activity is
     * captured first, and the text is set through runOnUiThread because views may only be touched
     * on the UI thread.
     */
    private void upDataCacheSize() {
        final Activity activity = getActivity();
        new Thread(new Runnable() {

            @Override
            public void run() {
                cacheSize = DataCleanManager.getCacheSize(activity.getCacheDir());
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mMeView.setCacheText(cacheSize);
                    }
                });
            }
        }).start();
    }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The same mRootView is returned on every onCreateView. A view can have only one parent, so it
    // is detached from any earlier container first.
    ViewGroup parent = (ViewGroup) mRootView.getParent();
    if (parent != null) {
      parent.removeView(mRootView);
    }
    return mRootView;
  }

  @Override
  public void onResume() {
    // Keeps the soft keyboard hidden whenever this tab resumes.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    scheduleUser();
    // Order counts are reloaded on every resume, not only once.
    mMeController.initOrderCountData();
    //如果没有添加过头像和昵称，需要显示空值
    if (!mIsShowAvatar) {
        mMeView.showNickName("");
    }
    super.onResume();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UpdataMyinfoEvent mUpdataMyinfoEvent) {
    // Any UpdataMyinfoEvent makes the controller reload the profile data, delivered on the main
    // thread.
    mMeController.initdata();
  }

  //隐藏设置红点
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HideRedEvent str) {
    mMeView.hideUpdataSetting();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PushNoticeEvent mPushNoticeEvent) {
    // A push notice refreshes the same message indicator that setUserVisibleHint shows.
    mMeView.showMessageView();
  }

  public void startSettingActivity() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), SettingActivity.class);
    startActivity(intent);
  }

  public void startMyInfoActivity() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), MyInfoActivity.class);
    startActivity(intent);
  }

  public void startMycardcaActivity(String uid) {
    // The uid is passed under the "uid" extra.
    Intent intent = new Intent(getActivity(),BusinessCardActivity.class);
    intent.putExtra("uid",uid);
    startActivity(intent);
  }

  public void startVipAduitActivity() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), VipVerifyActivity.class);
    startActivity(intent);
  }

  public void startShopAuditActivity() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), ShopAuditActivity.class);
    startActivity(intent);
  }

  public void startBusinessActivity(String bpvStatus,String classify) {
    Intent intent = new Intent();
    // MeOtherInfoActivity receives "other" = BUSINESS (2), along with bpvStatus as "buy" and
    // classify as "sell".
    intent.putExtra("other", BUSINESS);
    intent.putExtra("buy",bpvStatus);
    intent.putExtra("sell",classify);
    intent.setClass(getActivity(), MeOtherInfoActivity.class);
    startActivity(intent);
  }

  public String getPhotoPath() {
    return mPath;
  }

  public void selectImageFromLocal() {
    if (FileHelper.isSdCardExist()) {
      Intent intent;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
      } else {
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      }
        // 6: 相册选图请求码
        getActivity().startActivityForResult(intent, 6);

    } else {
        // Without external storage only a short toast is shown and no picker opens.
        Toast mToast = Toast.makeText(getActivity(), mContext.getString(R.string.sdcard_not_exist_toast), Toast.LENGTH_SHORT);
        mToast.show();
        VdsAgent.showToast(mToast);
    }
  }

  public void loadUserAvatar(String nativeAvatar) {
    // The null check skips avatar loading when MeView is not set; mIsGetAvatar is only set when a
    // photo is actually shown.
    if (mMeView != null) {
      mIsGetAvatar = true;
      mMeView.showPhoto(nativeAvatar);
    }
  }

  public void refreshNickname(String nickname) {
    mMeView.showNickName(nickname);
  }

  public void startScanActivity() {
    Intent intent = new Intent();
    intent.setClass(mContext, MipcaActivityCapture.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Started from the fragment so the result returns to this fragment's onActivityResult under
    // SCANNIN_GREQUEST_CODE. CLEAR_TOP reuses an existing scanner instance in the task.
    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other request code, including the image picker's 6, is ignored here.
    switch (requestCode) {
      case SCANNIN_GREQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          String result = data.getStringExtra("result");
          //利用result是否包含BASE_URL来判断该二维码是否为该app的二维码
          if(result.contains(LoginConstant.BASE_URL)){
            System.out.println(result);
            // The code after the first "=" goes to the controller. For example, "...?code=ab"
            // gives "ab", and "...?code=ab=c" also gives "ab". A result with no "=" does nothing.
            String[] split = result.split("=");
            if (split.length > 1) {
              System.out.println(split[1]);
              mMeController.QRCodeApply(split[1]);
            }
          }else {
            // Any other scanned text is treated as a URI and opened with ACTION_VIEW. If no app
            // can handle it, the ActivityNotFoundException is printed and nothing opens.
            Uri uri = Uri.parse(result);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
              startActivity(intent);//打开web地址
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
        break;
    }
  }

  public void startQuestionBackActivity() {
    Intent intent = new Intent();
    // FeedBackActivity receives "other" = QUESTIONBACK (4).
    intent.putExtra("other", QUESTIONBACK);
    intent.setClass(mContext, FeedBackActivity.class);
    startActivity(intent);
  }

  public void startMyCollectActivity() {
    Intent intent = new Intent();
    intent.setClass(mContext, MyFollowActivity.class);
    startActivity(intent);
  }


  public void startMyBookMarkerActivity() {
    Intent intent = new Intent();
    intent.setClass(mContext, MolBookMarkerActivity.class);
    startActivity(intent);
  }

  /**
   * AutoSize scales this screen against a design size of 667dp.
   */
  @Override
  public float getSizeInDp() {
    return 667;
  }

  @Override
  public boolean isBaseOnWidth() {
    return false;
  }
}
