/*
 * Drives the shop verification screen. On construction it fetches the current application from the
 * server through MBRetrofitClient and hands it to ShopAuditView to render. Clicks are then routed
 * to submit, withdraw, pick an image or leave. Submitting and withdrawing both call initDate on
 * success, so the screen is refreshed from the server after either call. The chosen image path
 * lives in the activity's getUrlList(): the image-clear button empties it and the submit step
 * reads it. A separate non-cancelable three-page guide dialog uses the viewContainer and
 * guideViewList fields to keep pages and indicator dots in step.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.adapter.VPPurchaseGuidanceAdapter;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditActivity;
import com.lorderel.contactsapp.module.mine.view.ShopAuditView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ShopApplyInfo;
import com.lorderel.contactsapp.protocol.model.VersionInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetShopApplyInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 店铺认证类
 */

public class ShopAuditController implements View.OnClickListener {
    private ShopAuditView mShopAuditView;
    private ShopAuditActivity mContext;
    private VersionInfo retval;
    private static final int INSTALL_REQUESTCODE = 100;
    /**
     * Last application info returned with the success code "20000"; it keeps its earlier value
     * when the server returns none.
     */
    private ShopApplyInfo mRetval;
    /**
     * Guide pages shown by the ViewPager in creadErweiamDialog; its size decides which page shows
     * the start button.
     */
    private ArrayList<View> viewContainer = new ArrayList<>();
    /**
     * Indicator dots, one per guide page, kept in page order so pager position i matches dot i.
     */
    private List<View> guideViewList = new ArrayList<View>(); // 存放引导点
    public ShopAuditController(ShopAuditView shopAuditView, ShopAuditActivity context) {
        this.mShopAuditView = shopAuditView;
        this.mContext=context;
        // The query starts here, so creating the controller immediately shows a progress dialog
        // and loads the application into the view.
        initDate();
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.black://返回键
                mContext.finish();
                break;
            case R.id.btn_ok://提交申请
               // The same button both submits and withdraws, and the choice is made by its current
               // label, so withdrawal is reachable only when the view has set exactly that text.
               if("撤销申请".equals(mShopAuditView.getBtnOk().getText().toString())){
                   isLogout();
               }else{
                   uploadImages();
               }

                break;
            case R.id.img_up://上传图片
                pickPhoto();
                break;
            case R.id.service_contract://服务协议
                mContext.startServiceActivity("", 2);
                break;
            case R.id.x_cancel:
                // Emptying the activity's path list makes the next submit fail the image check
                // until a new picture is chosen.
                mContext.getUrlList().clear();
                mShopAuditView.showUpImag();
                break;
            default:
                break;

        }
    }
    //上传图片
    public boolean pickPhoto() {
       // Launches the library's image selector from the activity; uploadImages later reads the
       // chosen path from the activity's getUrlList(). Always returns true.
       ImageSelectorActivity.start(mContext, 1, 2, true, false, true, 2001,1);
        return true;
    }
    //申请店铺查询
    private void initDate() {
        // Requests the application for the current account key from PreferenceManager; onStart
        // shows the progress dialog, and both the success and failure callbacks dismiss it.
        MBRetrofitClient.getInstance().getApplyInfo(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetShopApplyInfoResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }
            @Override
            public void onSuccess(GetShopApplyInfoResponse response) {
                String code = response.getCode();
                String msg=response.getMsg();
                ProgressDialogUtils.dismiss();
                // Only the code string "20000" counts as success; any other code shows the server
                // message as an error toast.
                if ("20000".equals(code)) {
                    mRetval = response.getRetval();
                    // With a null payload the view is left untouched, so fields from an earlier
                    // load stay on screen.
                    if (mRetval == null) return;
                        mShopAuditView.initViews(mRetval);
                } else {
                        ToastUtils.showError(mContext,msg);
                }

            }


            @Override
            public void onFailure(Call<GetShopApplyInfoResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
                super.onFailure(call, t);
            }
        });
    }
    //撤销申请
    private void cancelApply(){
        // Withdraws the application for the current account; on success the server message is
        // shown and initDate reloads the state, which lets the view update the button label.
        MBRetrofitClient.getInstance().storeCancelApply(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg=response.getMsg();
                if ("20000".equals(code)){
                    ToastUtils.showError(mContext,msg);
                    initDate();
                }else{
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
                super.onFailure(call, t);
            }
        });
    }
    //申请
    private  void   uploadImages(){
       String name= mShopAuditView.getEtName().getText().toString();
       String id= mShopAuditView.getEtId().getText().toString();
       // Checks run in order and stop at the first failure: an empty name, then an ID rejected by
       // RegexUtils.is18ByteIdCardComplex, then a missing or empty first image path. A name made
       // only of spaces passes, because the length is checked without trimming.
       if(name.length()<=0){
           ToastUtils.showError(mContext,"请填写真实姓名！");
           return;
       }else if(!RegexUtils.is18ByteIdCardComplex(id)){
           ToastUtils.showError(mContext,"身份证号码有误！");
           return;
       }
       String fileName;
       if(mContext.getUrlList()==null|| mContext.getUrlList().size()<=0){
           ToastUtils.showError(mContext,"请选择图片！");
           return;
       }else{
           // Only the first selected path is sent; any further entries in the list are ignored.
           fileName=mContext.getUrlList().get(0);
           // The comparison is called on the constant, so a null path does not throw and reaches
           // the same error toast.
           if("".equals(fileName)||fileName==null){
               ToastUtils.showError(mContext,"选择图片发生错误！");
               return;
           }
       }

        // The whole file is sent as the image part, and storeApply receives the current account
        // key, name, ID and this body.
        RequestBody img_url = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileName));
        MBRetrofitClient.getInstance().storeApply(PreferenceManager.getCurrentSNAPI(),name,id,img_url).enqueue(new MBJsonCallback<GetImagesInfo>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetImagesInfo response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg=response.getMsg();
                // On success the server message is shown and initDate reloads, so the view
                // reflects the new application.
                if ("20000".equals(code)){
                    ToastUtils.showError(mContext,msg);
                    initDate();
                }else{
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                // Failure only dismisses the progress dialog and leaves the rest to
                // MBJsonCallback's own onFailure.
                ProgressDialogUtils.dismiss();

                super.onFailure(call, t);
            }
        });
    }
    /**
     * 动态创建dilog  (create custom Dilog at runtime)
     */
    public void creadErweiamDialog() {
        // The dialog is shown first and the custom layout is then set on its window, replacing the
        // standard AlertDialog content with my_shop_guide.
        android.app.AlertDialog normalDialog = new android.app.AlertDialog.Builder(mContext).create();
        normalDialog.show();
        VdsAgent.showDialog((Dialog) normalDialog);
        Window window = normalDialog.getWindow();
        window.setContentView(R.layout.my_shop_guide);
        //点击dialog后dilog不消失
        normalDialog.setCancelable(false);
        ViewPager purchasePager = (ViewPager) window.findViewById(R.id.viewpage_purchase_guidance);
        TextView tvClose = (TextView) window.findViewById(R.id.tv_close);
        // Hidden until the last page is selected; it is final because the page listener toggles
        // it.
        final Button mBtBeginPurchase = (Button) window.findViewById(R.id.bt_begin_purchase);
        LinearLayout guideGroup = (LinearLayout) window.findViewById(R.id.guideGroup);
        mBtBeginPurchase.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mBtBeginPurchase, View.GONE);
        mBtBeginPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                  normalDialog.dismiss();
                //关闭首页引导页面
                PreferencesUtils.saveBoolean(mContext, "isShowshopauditPage", false);

            }
        });
        // The close text does the same as the start button: it dismisses the dialog and writes
        // false under "isShowshopauditPage", so either exit records the same flag.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                normalDialog.dismiss();
                PreferencesUtils.saveBoolean(mContext, "isShowshopauditPage", false);
            }
        });
        // Every page inflates the same shop_audit_guid_adapter layout; only its image and two
        // texts differ.
        RelativeLayout oneMyShopGuide = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shop_audit_guid_adapter, null);
        RelativeLayout twiMyShopGuide = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shop_audit_guid_adapter, null);
        RelativeLayout thiMyShopGuide = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shop_audit_guid_adapter, null);
        ImageView imgGuid_src = (ImageView) oneMyShopGuide.findViewById(R.id.iv_guid_src);
        TextView tvGuid = (TextView) oneMyShopGuide.findViewById(R.id.tv_gid);
        TextView tvDetailGuid = (TextView) oneMyShopGuide.findViewById(R.id.tv_detail_gid);
        Button btBeginPurchase=(Button) oneMyShopGuide.findViewById(R.id.bt_begin_purchase);

        tvGuid.setText("更多发布机会");
        tvDetailGuid.setText("认证店铺后，获得发布更多产品机会哦~");
        imgGuid_src.setImageResource(R.drawable.shop_audit_guid0);

        ImageView imgGuid_twi = (ImageView) twiMyShopGuide.findViewById(R.id.iv_guid_src);
        TextView tvGuid_twi = (TextView) twiMyShopGuide.findViewById(R.id.tv_gid);
        TextView tvDetailGuid_twi = (TextView) twiMyShopGuide.findViewById(R.id.tv_detail_gid);
        Button btBeginPurchase2=(Button) twiMyShopGuide.findViewById(R.id.bt_begin_purchase);

        tvGuid_twi.setText("身份认证");
        tvDetailGuid_twi.setText("输入身份证号码，进行实名认证");
        imgGuid_twi.setImageResource(R.drawable.shop_audit_guid1);

        ImageView imgGuid_thi = (ImageView) thiMyShopGuide.findViewById(R.id.iv_guid_src);
        TextView tvGuid_thi = (TextView) thiMyShopGuide.findViewById(R.id.tv_gid);
        TextView tvDetailGuid_thi = (TextView) thiMyShopGuide.findViewById(R.id.tv_detail_gid);
        Button btBeginPurchase3=(Button) thiMyShopGuide.findViewById(R.id.bt_begin_purchase);

        tvGuid_thi.setText("上传个人名片");
        tvDetailGuid_thi.setText("请上传个人名片，保持名片图像清晰");
        imgGuid_thi.setImageResource(R.drawable.shop_audit_guid2);

        viewContainer.add(oneMyShopGuide);
        viewContainer.add(twiMyShopGuide);
        viewContainer.add(thiMyShopGuide);
        if (viewContainer.size() > 1) {
            // The second argument is the index of the initially selected dot; 0 highlights the
            // first of the three.
            addGuideView(guideGroup, 0, viewContainer);
        }
        //加载适配器
        purchasePager.setAdapter(new VPPurchaseGuidanceAdapter(mContext, viewContainer));
        // Indicator and button state change only in onPageSelected; the scroll callbacks are left
        // empty.
        purchasePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 此方法是在状态改变的时候调用，其中arg0这个参数有三种状态（0，1，2）。arg0 ==1的时辰默示正在滑动，arg0==2的时辰默示滑动完毕了，arg0==0的时辰默示什么都没做。
             * @param arg0
             */
            public void onPageScrollStateChanged(int arg0) {
            }

            /**
             * arg0 :当前页面，及你点击滑动的页面
             * arg1:当前页面偏移的百分比
             * arg2:当前页面偏移的像素位置
             * @param arg0
             * @param arg1
             * @param arg2
             */
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageSelected(int pages_position) {
                // With three pages the button becomes visible only at position 2 and is hidden
                // again when the user swipes back.
                if (pages_position == viewContainer.size() - 1) {
                    mBtBeginPurchase.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mBtBeginPurchase, View.VISIBLE);
                } else {
                    mBtBeginPurchase.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mBtBeginPurchase, View.GONE);
                }
                // Exactly one dot is selected, the one whose index equals the new page position;
                // the selector background draws the difference.
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == pages_position);
                }
            }
        });
    }
    //撤销申请
    public void isLogout() {
        // Confirmation before withdrawing: only the positive button calls cancelApply, and the
        // negative one just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否撤销申请？");
        builder.setPositiveButton("确认撤销", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The request is started before dismissing, and its callbacks use mContext rather
                // than this dialog.
                cancelApply();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不撤销", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        // Reflection runs after show() because AlertDialog builds its title view only when first
        // shown; it reads the private mAlert controller and its mTitleView to recolor the title to
        // color_111111.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * 动态添加导航小圆点
     *
     * @param layout
     * @param size
     */
    private void addGuideView(LinearLayout layout, int size, ArrayList<View> arrayList) {
        // A null or empty page list adds no dots and leaves guideViewList unchanged.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        // The field list is reset before refilling so its indexes match the new pages.
        guideViewList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.index_selector_guide_bg);
            // The size parameter is the selected index, not a count; for example, size 0 with
            // three pages selects only the first dot.
            view.setSelected(i == size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mContext.getResources().
                    getDimensionPixelSize(R.dimen.gudieview_width),
                    mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
            // Margins are raw pixels (10 left, 30 bottom), while width and height come from
            // dimension resources.
            params.setMargins(10, 0, 0, 30);
            layout.addView(view, params);
            guideViewList.add(view);
        }
    }
}
