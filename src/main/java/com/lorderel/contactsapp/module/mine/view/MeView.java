/*
 * Shows the signed-in user's profile page as a custom RelativeLayout whose child views are looked
 * up by id from its inflated layout. initModule must run first: it binds every child field, sets
 * the new-message badge from the local message database and shows the update mark when the stored
 * version is newer than the installed one. The host then wires one shared click listener through
 * setListeners and fills the page from server models through initView and initOrderCountView. The
 * badge state is shared by showMessageView, showAnimation and hitMessageIocn, and callPhone asks
 * for confirmation before dialing.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.protocol.model.AppIndexOrderCountInfo;
import com.lorderel.contactsapp.protocol.model.UserMyIndexInfo;
import com.lorderel.contactsapp.tools.PackageUtil;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

public class MeView extends RelativeLayout {

    private ImageView user_head_avatar;//头像
    private ImageView user_vip_mark;//vip标识
    private ImageView message;
    private ImageView myErcode;
    private ImageView updataSetting;
    private RelativeLayout user_xiaomishu_onclick;

    /**
     * Public, and initView rewrites its height from its current LayoutParams each time it runs.
     */
    public LinearLayout ll_top;
    private LinearLayout user_renzheng2_onclick;
    private View renzheng2_line;
    private TextView tv_user_renzheng2_onclick;
    public TextView tv_hot;
    private TextView userName;
    private TextView userJob;
    private TextView user_company;
    private ImageView user_richscan_onclick;
    private ImageView user_setting_onclick;
    private RelativeLayout myShopInfo;
    private RelativeLayout user_caixiaoxuequi_onclick;


    private RelativeLayout goto_qrcode;
    private RelativeLayout settingQuestionBack;


    private RelativeLayout settingMycollect;
    /**
     * Lottie view that plays the raw animation for unread messages; once the listener in
     * showAnimation is attached, each finished run switches it to a static icon.
     */
    private LottieAnimationView dynamic;
    private RelativeLayout userDynamicOnclick;
    private RelativeLayout userOrderOnclick;

    private RelativeLayout settingBookMarker;
    private RelativeLayout settingServiceHotline;
    private LinearLayout user_name_in;
    private RelativeLayout mLogin;

    private TextView applyShop;
    private TextView shopRsRegdd;


    //订单域
    private TextView hintAffirm;
    private TextView hintReadytoship;
    private TextView hintAwait;
    private TextView hintAinish;
    private ImageView mAffirm;
    private ImageView mReadytoship;
    private ImageView mAwait;
    private ImageView mFinish;
    private RelativeLayout mMyShopping;
    private RelativeLayout mUsercenterQuote;


    //缓存清理
    private RelativeLayout settingWipeCache;
    /**
     * Public, and also written through setCacheText.
     */
    public TextView mCacheSize;

    private Context mContext;

    /**
     * Created together with the view, so it binds to the looper of the thread that constructs
     * MeView.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Handler 会导致内存泄露
     */
    private static class MyHandler extends Handler {
        /**
         * Holds the view weakly so a queued message does not keep the view, and through it the
         * context, reachable.
         */
        private final WeakReference<MeView> mMeView;

        public MyHandler(MeView v) {
            mMeView = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the view has been collected, so any use of meView must check
            // for null first.
            MeView meView = mMeView.get();
        }
    }


    /**
     * The two-argument constructor is the one used for XML inflation; it only keeps the context,
     * and every child field stays null until initModule runs.
     */
    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private int mWidth;
    private int mHeight;

    public void initModule(float heightPixels, int widthPixels) {
        // The children must already be inflated when this runs; otherwise each findViewById
        // returns null and every later method fails on a null field.
        user_head_avatar = (ImageView) findViewById(R.id.user_head_avatar);
        user_vip_mark = (ImageView) findViewById(R.id.user_vip_mark);
        dynamic = (LottieAnimationView) findViewById(R.id.iv_add_dynamic);
        message= (ImageView) findViewById(R.id.message);
        myErcode= (ImageView) findViewById(R.id.my_ercode);
        updataSetting= (ImageView) findViewById(R.id.updata_setting);
        user_renzheng2_onclick = (LinearLayout) findViewById(R.id.user_renzheng2_onclick);
        tv_user_renzheng2_onclick = (TextView) findViewById(R.id.tv_user_renzheng2_onclick);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        user_xiaomishu_onclick  = (RelativeLayout) findViewById(R.id.user_xiaomishu_onclick);
        user_caixiaoxuequi_onclick = (RelativeLayout) findViewById(R.id.user_caixiaoxuequi_onclick);
        user_richscan_onclick = (ImageView) findViewById(R.id.user_richscan_onclick);
        user_setting_onclick = (ImageView) findViewById(R.id.user_setting_onclick);
        goto_qrcode = (RelativeLayout) findViewById(R.id.goto_qrcode);
        settingQuestionBack = (RelativeLayout) findViewById(R.id.setting_question_back);
        settingMycollect = (RelativeLayout) findViewById(R.id.setting_mycollect);
        settingBookMarker = (RelativeLayout) findViewById(R.id.setting_mybookmarker);
        settingWipeCache = (RelativeLayout) findViewById(R.id.setting_wipe_cache);
        userDynamicOnclick = (RelativeLayout) findViewById(R.id.user_dynamic_onclick);
        userOrderOnclick = (RelativeLayout) findViewById(R.id.user_order_onclick);
        settingServiceHotline = (RelativeLayout) findViewById(R.id.setting_service_hotline);
        user_name_in = (LinearLayout) findViewById(R.id.user_name_in);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        mLogin = (RelativeLayout) findViewById(R.id.user_touxian);
        myShopInfo = (RelativeLayout) findViewById(R.id.my_shop_info);
        renzheng2_line= findViewById(R.id.user_renzheng2_onclick_line);
        applyShop = (TextView) findViewById(R.id.apply_shop);
        shopRsRegdd = (TextView) findViewById(R.id.shop_is_reg);
        userName = (TextView) findViewById(R.id.user_name);
        user_company = (TextView) findViewById(R.id.user_company);
        userJob = (TextView) findViewById(R.id.user_job);
        hintAffirm= (TextView) findViewById(R.id.hint_affirm);
        hintReadytoship= (TextView) findViewById(R.id.hint_readytoship);
        hintAwait= (TextView) findViewById(R.id.hint_await);
        hintAinish= (TextView) findViewById(R.id.hint_finish);
        mAffirm= (ImageView) findViewById(R.id.affirm);
        mReadytoship= (ImageView) findViewById(R.id.readytoship);
        mAwait= (ImageView) findViewById(R.id.await);
        mFinish= (ImageView) findViewById(R.id.finish);
        mMyShopping = (RelativeLayout) findViewById(R.id.my_shopping);
        mUsercenterQuote = (RelativeLayout) findViewById(R.id.usercenter_quote);
        mCacheSize = (TextView) findViewById(R.id.cache_size);

        /**消息是否已读提示红点**/
        showMessageView();
         // Versions are compared numerically, component by component. For example, "2.1.0"
         // against "2.0.5" is positive, so the update mark becomes visible.
         if(AppUpdateUtils.compareVersion(PreferencesUtils.getValue(mContext,"appversion"), PackageUtil.getVersionName(mContext))>0) {
             updataSetting.setVisibility(VISIBLE);
        }else {
             // INVISIBLE rather than GONE keeps the mark's space in the layout, as
             // hideUpdataSetting also does.
             updataSetting.setVisibility(INVISIBLE);
         }
    }

    /**消息是否已读提示红点**/
    public void showMessageView() {
        // Four lookups for the current user id: one over types "11" and "7", one for "12", one for
        // "20" and one over "81" to "92"; each yields a SysMessage or null when none is stored.
        SysMessage sysMessageByType1 = DbService.getInstance(mContext).loadSysMessageByType1(PreferenceManager.getCurrentUID(), "11", "7");
        SysMessage sysMessageByType = DbService.getInstance(mContext).loadSysMessageByType(PreferenceManager.getCurrentUID(), "12");
        SysMessage sysMessage = DbService.getInstance(mContext).loadSysMessageByType(PreferenceManager.getCurrentUID(), "20");
        SysMessage tywebmsgdefault = DbService.getInstance(mContext).loadSysMessageByType(PreferenceManager.getCurrentUID(), "81", "82", "83", "84", "85", "86", "87", "88","89", "90", "91", "92");
        // Only when all four lookups are null is the badge hidden; the branches below can only
        // show it, so a badge left visible by an earlier call stays visible with every message
        // read, until hitMessageIocn runs or all four come back null.
        if (sysMessage==null&&sysMessageByType1==null&&sysMessageByType==null&&tywebmsgdefault==null){
            message.setVisibility(GONE);
        }else {
            // Type "20" and type "12" messages count only when the matching receive setting is on
            // and the message is unread; showAnimation can run once per matching branch,
            // restarting the animation each time.
            if (PreferenceManager.getInstance().isReceiveSystemMessages()&&sysMessage!=null&&!sysMessage.getIsread()){
                message.setVisibility(VISIBLE);
                showAnimation();
            }
            if (PreferenceManager.getInstance().isReceiveInquiryMessages()&&sysMessageByType!=null&&!sysMessageByType.getIsread()){
                message.setVisibility(VISIBLE);
                showAnimation();
            }
            // Messages of types "81" to "92" are not gated by any receive setting.
            if (tywebmsgdefault!=null&&!tywebmsgdefault.getIsread()){
                message.setVisibility(VISIBLE);
                showAnimation();
            }
            if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {
                // This return only skips the rest of this block, which is the last step, so it
                // acts as a plain null check.
                if (sysMessageByType1==null){
                    return;
                }
                if (!sysMessageByType1.getIsread()) {
                    message.setVisibility(VISIBLE);
                    showAnimation();
                }
            }
        }
    }
    /**
     * Guards against stacking a second update listener on the same Lottie view when showAnimation
     * runs again.
     */
    private boolean mUpdateListenerAdded;
    /**消息小红点支持动画提示**/
    public void showAnimation(){
        try {
            // Scale and animation source are set again on every call, so each call loads and plays
            // the animation anew.
            dynamic.setScale(0.042f);
            dynamic.setAnimation(R.raw.lingdang);
            dynamic.playAnimation();
            // The listener is added only once. When the animation reaches its final frame, the
            // Lottie view is switched to the static new-message icon.
            if (!mUpdateListenerAdded) {
            dynamic.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction reaches exactly 1f on the final frame, and the listener stays
                    // attached for every later run, so each finished run ends on the static icon.
                    if (animation.getAnimatedFraction() == 1f) {
                        // Set image back to replace the animation once it has finished
                        dynamic.setImageResource(R.drawable.icon_new_msg);
                    }
                }
            });
            mUpdateListenerAdded = true;
            }
        }catch (Exception e){
            // Any failure while loading or playing is only printed, leaving the badge view as it
            // was.
            e.printStackTrace();
        }

    }
    /**
     * Uses INVISIBLE like initModule, so hiding the mark does not shift neighbouring views.
     */
    public void hideUpdataSetting(){
        updataSetting.setVisibility(INVISIBLE);
    }

    /**
     * Every view wired here shares the one listener, so it must tell clicks apart by view id; call
     * this after initModule, since the fields are null before it.
     */
    public void setListeners(OnClickListener onClickListener) {
        tv_user_renzheng2_onclick.setOnClickListener(onClickListener);
        applyShop.setOnClickListener(onClickListener);
        user_caixiaoxuequi_onclick.setOnClickListener(onClickListener);
        user_richscan_onclick.setOnClickListener(onClickListener);
        user_setting_onclick.setOnClickListener(onClickListener);
        user_name_in.setOnClickListener(onClickListener);
        mLogin.setOnClickListener(onClickListener);
        goto_qrcode.setOnClickListener(onClickListener);
        settingQuestionBack.setOnClickListener(onClickListener);
        settingMycollect.setOnClickListener(onClickListener);
        dynamic.setOnClickListener(onClickListener);
        userDynamicOnclick.setOnClickListener(onClickListener);
        myErcode.setOnClickListener(onClickListener);
        userOrderOnclick.setOnClickListener(onClickListener);
        myShopInfo.setOnClickListener(onClickListener);
        mAffirm.setOnClickListener(onClickListener);
        mReadytoship.setOnClickListener(onClickListener);
        mAwait.setOnClickListener(onClickListener);
        mFinish.setOnClickListener(onClickListener);
        mMyShopping.setOnClickListener(onClickListener);
        mUsercenterQuote.setOnClickListener(onClickListener);
        settingWipeCache.setOnClickListener(onClickListener);
        settingServiceHotline.setOnClickListener(onClickListener);
        settingBookMarker.setOnClickListener(onClickListener);
        user_xiaomishu_onclick.setOnClickListener(onClickListener);
    }

    public void initView(UserMyIndexInfo userMyIndexInfo) {
        // getAvatar must not be null, because equals is called on it; an empty string keeps the
        // current image, and Picasso loads any other value asynchronously into the avatar view.
        if (!userMyIndexInfo.getAvatar().equals("")) {
            Picasso.with(mContext).load(userMyIndexInfo.getAvatar()).into(user_head_avatar);
        }
        // Inside this class LayoutParams resolves to RelativeLayout.LayoutParams, so ll_top's
        // parent must supply that type or the cast throws; the new height takes effect only at
        // setLayoutParams below.
        LayoutParams layoutParams = (LayoutParams) ll_top.getLayoutParams();
        if("3".equals(userMyIndexInfo.getCard_verify())){
            user_vip_mark.setVisibility(VISIBLE);
            user_renzheng2_onclick.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(user_renzheng2_onclick, GONE);
            // applyDimension converts dp to pixels with the screen density and the cast truncates:
            // at density 2.0 the top block becomes 340 px here and 420 px in the other branch.
            layoutParams.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics());
        }else {
            user_vip_mark.setVisibility(GONE);
            user_renzheng2_onclick.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(user_renzheng2_onclick, VISIBLE);
            layoutParams.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            // Values other than "1" and "2" leave the label with whatever text it already has.
            if("2".equals(userMyIndexInfo.getCard_verify())){
                tv_user_renzheng2_onclick.setText("审核失败");
            }else  if("1".equals(userMyIndexInfo.getCard_verify())){
                tv_user_renzheng2_onclick.setText("审核中");
            }
        }
        ll_top.setLayoutParams(layoutParams);
        userName.setText(userMyIndexInfo.getRealname());
        userJob.setText(userMyIndexInfo.getPosition());
        user_company.setText(userMyIndexInfo.getCompany());
        // Views hidden here are never made visible again by this method, so a later call with a
        // different store_verify value does not bring them back.
        if ("2".equals(userMyIndexInfo.getStore_verify())) {
            applyShop.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(applyShop, GONE);
        } else {
            shopRsRegdd.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(shopRsRegdd, GONE);
            myShopInfo.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(myShopInfo, GONE);
        }
    }

    public void initOrderCountView(AppIndexOrderCountInfo apporderCountInfo) {
        // Each of the four counts follows the same rule: "0" or "" hides its badge with INVISIBLE,
        // keeping its space; a value up to 99 is shown as is and anything larger as "99+", so "42"
        // shows 42 and "150" shows 99+.
        if ("0".equals(apporderCountInfo.getChecking())||"".equals(apporderCountInfo.getChecking())){
            hintAffirm.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(hintAffirm, INVISIBLE);
        }else {
            hintAffirm.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(hintAffirm, VISIBLE);
        // A null or non-numeric count passes both string checks and makes Integer.parseInt throw
        // NumberFormatException, which is not caught here; a negative value such as "-3" is shown
        // as is.
        if (Integer.parseInt(apporderCountInfo.getChecking())<=99){
            hintAffirm.setText(apporderCountInfo.getChecking());
        }else {
            hintAffirm.setText("99+");
        }

        }

        if ("0".equals(apporderCountInfo.getPrepare())||"".equals(apporderCountInfo.getPrepare())){
            hintReadytoship.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(hintReadytoship, INVISIBLE);
        }else {
            hintReadytoship.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(hintReadytoship, VISIBLE);
            if (Integer.parseInt(apporderCountInfo.getPrepare())<=99){
                hintReadytoship.setText(apporderCountInfo.getPrepare());
            }else {
                hintReadytoship.setText("99+");
            }
        }
        if ("0".equals(apporderCountInfo.getSend())||"".equals(apporderCountInfo.getSend())){
            hintAwait.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(hintAwait, INVISIBLE);
        }else {
            hintAwait.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(hintAwait, VISIBLE);
            if (Integer.parseInt(apporderCountInfo.getSend())<=99){
                hintAwait.setText(apporderCountInfo.getSend());
            }else {
                hintAwait.setText("99+");
            }
        }

        if ("0".equals(apporderCountInfo.getFinish())||"".equals(apporderCountInfo.getFinish())){
            hintAinish.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(hintAinish, INVISIBLE);
        }else {
            hintAinish.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(hintAinish, VISIBLE);
            hintAinish.setText(apporderCountInfo.getFinish());
            if (Integer.parseInt(apporderCountInfo.getFinish())<=99){
                hintAinish.setText(apporderCountInfo.getFinish());
            }else {
                hintAinish.setText("99+");
            }
        }

    }

    public void showPhoto(Bitmap bmp) {

    }

    public void showPhoto(String avatar) {
    }

    /**
     * Hides only the badge image; the Lottie view keeps its current frame or icon.
     */
    public void hitMessageIocn(){
        message.setVisibility(GONE);
    }

    public void showNickName(String name) {
    }

    public void setCacheText(String cache) {
        mCacheSize.setText(cache);
    }
    public void callPhone() {
        // The builder uses the view's context, which must be an Activity context for the dialog
        // window to be shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：4001234567");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                // Passes the click to the GrowingIO agent before the button's own work.
                VdsAgent.onClick(this, dialog, which);
                // ACTION_CALL dials without a further prompt and needs CALL_PHONE; the check runs
                // at click time, and when it is not granted only a toast is shown and no activity
                // is started.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(mContext,"请您赋予本应用拨打电话的权限!",Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);

                    return ;
                }
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }
}
