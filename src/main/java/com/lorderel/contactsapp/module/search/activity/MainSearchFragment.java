/*
 * Main search fragment, reachable through the ARouter path "/main/wiki". onCreate builds the root
 * view once. It registers the fragment on EventBus, connects MainSearchView to a
 * MainSearchController and asks the server for a promotional activity. onCreateView returns that
 * same cached root each time, detaching it from any previous parent. A gesture detector moves the
 * search bar to the top on an upward swipe and asks the controller to restore it on a downward
 * one. showGuide uses the "isFirst" preferences file and the MainActivity instance to show a
 * one-time guide and to load daily recommendations once 24 hours have passed since the stored
 * time.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.HideRedEvent;
import com.lorderel.contactsapp.module.Event.common.PushSKUMessageEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.search.controller.MainSearchController;
import com.lorderel.contactsapp.module.search.view.MainSearchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetActivity;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("all")
@Route(path = "/main/wiki")
public class MainSearchFragment extends BaseFragment implements View.OnClickListener, CustomAdapt {
    public View mRootView;
    private Context mContext;
    private MainSearchView mMainSearchView;
    private MainSearchController mMainSearchController;
    private boolean mIsShowAvatar = false;
    private LottieAnimationView animationView;
    private SharedPreferences pref;
    private boolean isFirst = true;
    /**
     * Minimum vertical travel between the two scroll events, in pixels, before a swipe counts as
     * up or down.
     */
    protected static final float FLIP_DISTANCE = 50;
    GestureDetector mDetector;
    /**
     * Set to true when the search bar is swiped up; a downward swipe only acts while it is true.
     */
    public boolean showRecommand = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ARouter.getInstance().inject(this);

        // The main view is passed only so the layout params resolve; attach is false because
        // onCreateView hands the view over later.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mainsearch, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        animationView = (LottieAnimationView) mRootView.findViewById(R.id.lav_active);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        setData();
        // Focus is removed so the keyboard does not open when the fragment first appears.
        mMainSearchView.etOutkeybord.setFocusable(false);
        mMainSearchView.etOutkeybord.setFocusableInTouchMode(false);
        mMainSearchView.etOutkeybord.clearFocus();
        getCircleActivity();
    }
    public void showGuide() {
        // Any exception, such as a missing activity or MainActivity instance, is printed and the
        // guide is skipped.
        try {
            pref = getActivity().getSharedPreferences("isFirst", Context.MODE_PRIVATE);
            isFirst = pref.getBoolean("isFirstInMainSearch", true);
            if (isFirst) {
                MainActivity.getInstance().ivGuide.setImageResource(R.drawable.img_guide_main_search);
                MainActivity.getInstance().guide.setVisibility(View.VISIBLE);
                MainActivity.getInstance().ivGuide.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isFirstInMainSearch", false);
                editor.commit();
                // On the first visit, the recommendation check is deferred until the guide is
                // tapped away.
                MainActivity.getInstance().ivGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.getInstance().guide.setVisibility(View.GONE);
                        MainActivity.getInstance().ivGuide.setVisibility(View.GONE);
                        // 24*60*60*1000 is 86,400,000 ms. With the default of 0 for the stored
                        // time, the elapsed time always exceeds it, so recommendations load on the
                        // first check.
                        if (System.currentTimeMillis() - PreferencesUtils.getlongValue(mContext, "show_daily_recommend", 0) > 24 * 60 * 60 * 1000) {
                            MainActivity.getInstance().loadRecommendDatas();
                        }
                    }
                });
            } else {
                if (System.currentTimeMillis() - PreferencesUtils.getlongValue(mContext, "show_daily_recommend", 0) > 24 * 60 * 60 * 1000) {
                    MainActivity.getInstance().loadRecommendDatas();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getCircleActivity() {
        MBRetrofitClient.getInstance().getActivity(PreferenceManager.getCurrentSNAPI(), "1").enqueue(new MBJsonCallback<GetActivity>() {
            @Override
            public void onSuccess(GetActivity response) {
                super.onSuccess(response);
                // Only status "1" or "2" shows the animation; a null activity, an empty status or
                // any other value leaves the view as it is.
                if (response.activity != null && !TextUtils.isEmpty(response.activity.status) && (response.activity.status.equals("1") || response.activity.status.equals("2"))) {
                    try {
                        animationView.setVisibility(View.VISIBLE);
                        // Lottie loads the animation from the given URL; tapping it opens the
                        // activity's target_url in WebViewActivity.
                        animationView.setAnimationFromUrl(response.activity.media_url);
                        animationView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("h5_url", response.activity.target_url);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataMyinfoEvent event) {
    }


    /**
     * Receives any Boolean posted on the bus. True clears the search box, hides the result list,
     * drops focus and hides the keyboard; false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Boolean isschool) {
        if (isschool) {
            mMainSearchView.etOutkeybord.setText("");
            mMainSearchView.ll_search_data_list.setVisibility(View.GONE);
            mMainSearchView.etOutkeybord.setFocusable(false);
            mMainSearchView.etOutkeybord.setFocusableInTouchMode(false);
            mMainSearchView.etOutkeybord.clearFocus();
            hideKeyboardFrom(getActivity(), mMainSearchView.etOutkeybord);
        }
    }

    private void initView() {
        mMainSearchView = mRootView.findViewById(R.id.msearch_view);
        mMainSearchView.initModule();
        mMainSearchController = new MainSearchController(mMainSearchView, this);
        mMainSearchView.setListeners(mMainSearchController);
        mMainSearchController.searchChangeListener();
        mMainSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
             @Override
             public boolean onDown(MotionEvent e) {
                 return false;
             }

             @Override
             public void onShowPress(MotionEvent e) {

             }

             @Override
             public boolean onSingleTapUp(MotionEvent e) {
                 return false;
             }

             @Override
             public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                 // Upward swipe: the start y minus the current y exceeds 50. For example, 400 −
                 // 340 = 60, which triggers the upward case.
                 if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                     if (!showRecommand){
                         showRecommand = true;
                         RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) mMainSearchView.ll_search.getLayoutParams();
                         // A rule value of 0 removes CENTER_IN_PARENT, so the 60-pixel top margin
                         // pins the bar to the top.
                         layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                         layoutParams.setMargins(0,60,0,0);
                         mMainSearchView.layout.setBackgroundColor(Color.parseColor("#10000000"));
                         mMainSearchView.ll_search.setLayoutParams(layoutParams);
                         // The button reads "摩贝GO" when there is text to search and "取消" when the
                         // box is empty.
                         if (mMainSearchView.etOutkeybord.getText().toString().length() > 0) {
                             mMainSearchView.btSearch.setText("摩贝GO");
                         } else {
                             mMainSearchView.btSearch.setText("取消");
                         }
                     }
                   // The gesture is consumed even when the bar is already at the top, so repeated
                   // upward scrolls change nothing.
                   return true; // Up
                 }  else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                         // The downward swipe lets the controller restore the layout only when the
                         // bar was moved up.
                         if (showRecommand ) {
                             mMainSearchController.InitializationView(mMainSearchView);
                         }
                   return true; // down
                 }

                 return false;
             }

             @Override
             public void onLongPress(MotionEvent e) {

             }

             @Override
             public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                 return false;
             }
         });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view may have only one parent, so the reused root is detached first.
        ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        // Each resume hides the keyboard, reloads the hot-search list and has the controller reset
        // the view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mMainSearchController.showHotSearchListData();
        mMainSearchController.InitializationView(mRootView);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so the fragment stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushSKUMessageEvent event) {
        // Stores "1" through setMianSku unless getIndexSku already returns "1".
        if (!"1".equals(PreferencesUtils.getIndexSku(mContext))) {
            PreferencesUtils.setMianSku(mContext, "1");
        }
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this fragment against a 667 dp design height
     * instead of the width.
     */
    @Override
    public float getSizeInDp() {
        return 667;

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    private void setData() {

    }

    @Override
    public void onClick(View v) {
        // Each of the four ids shows a short toast with a fixed digit; other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_click_contacts:
                ToastUtils.showShort(getActivity(), "4");
                break;
            case R.id.tv_click_goods:
                ToastUtils.showShort(getActivity(), "1");
                break;
            case R.id.tv_click_company:
                ToastUtils.showShort(getActivity(), "2");
                break;
            case R.id.tv_click_wiki:
                ToastUtils.showShort(getActivity(), "3");
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideRedEvent event) {
    }
}
