/*
 * Drives the personal-info screen: it routes taps on the activity's rows to editors, pickers or
 * dialogs, and sends profile changes to the server with asynchronous Retrofit calls. The user info
 * that updata fetches, or that sendmyinfo hands in, is cached in a field. That cache gates the
 * name, company and job rows, and its verification state decides whether a warning dialog comes
 * before the editor. getTags caches the followed industry and product lists, which the tag rows
 * later pass to the tag editor. Each successful write posts an UpdataMyinfoEvent on EventBus so
 * listeners can reload; failures show toasts.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessAddTagActivity;
import com.lorderel.contactsapp.module.mine.activity.MeOtherInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInfoActivity;
import com.lorderel.contactsapp.module.mine.view.MyInfoView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetUserInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyInfoController implements View.OnClickListener {
    /**
     * The activity serves as the Context for dialogs, toasts and intents and also supplies the
     * navigation helpers that onClick calls.
     */
    private MyInfoActivity mContext;
    private MyInfoView mMyInfoView;
    private static final int UPNAME = 0;
    private static final int UPCOMPANY = 1;
    private static final int UPJOB = 2;
    private static final int BUSINESS = 2;
    /**
     * This request code must match the one checked wherever the activity receives the permission
     * result, or a grant there will not lead to the picker.
     */
    private int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 140;     //相册

    /**
     * Null until updata gets a success code or sendmyinfo is called; while null, taps on the name,
     * company and job rows do nothing.
     */
    private UserIndexInfo myindexinfo;

    /**
     * Both lists stay null until getTags succeeds, and the tag rows pass them along as they are,
     * null included.
     */
    List<BusinessCard.ValueData> follow_industries;
    List<BusinessCard.ProductsData> follow_products;
    public MyInfoController(MyInfoView myInfoView, MyInfoActivity context) {
        mContext = context;
        mMyInfoView = myInfoView;
    }

    /**
     * The buy and sell texts are passed through unchanged; onClick supplies empty strings when no
     * user info is cached yet.
     */
    public void startBusinessActivity(String buy,String sell){
        Intent intent=new Intent();
        intent.putExtra("other", BUSINESS);
        intent.putExtra("buy", buy);
        intent.putExtra("sell", sell);
        intent.setClass(mContext,MeOtherInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.black:   //返回
                mContext.finish();
                break;
            case R.id.user_select_sex:       //性别
                mContext.startPopupWindowActivity();
                break;
            case R.id.rl_industry:           //行业
                mContext.startIndustrySelectActivity(myindexinfo);
                break;
            case R.id.user_select_city:     //地区
                mContext.startWindowActivity();
                break;
            case R.id.user_select_erweima:            //二维码
                mContext.starterweimaActivity(myindexinfo);
                break;
            case R.id.rl_identity:         //身份
                mContext.startUpdatesupplytypeldActivity();
                break;
            case R.id.user_select_mycard:       //我的名片
                mContext.startMycardcaActivity(PreferenceManager.getInstance().getCurrentUID());
                break;
            case R.id.rl_username:                  //名称
                // The edit flow below is shared by name, company and job and differs only in the
                // field tag, request code and label. A card_verify of "3" warns that the user is
                // already verified, "1" warns that a review is pending, and any other value, null
                // included, opens the editor directly. For example, with "3", tapping this row
                // shows a dialog labelled 姓名, and confirming opens the editor with the current
                // name, UPNAME and 2003.
                String username=mMyInfoView.userName.getText().toString();
                if (myindexinfo!=null){
                    if ("3".equals(myindexinfo.getCard_verify())){
                        isChange(username,UPNAME,2003,"姓名");
                    }else if ("1".equals(myindexinfo.getCard_verify())){
                        isChangeinfo(username,UPNAME,2003,"姓名");
                    }else {
                        mContext.startUpdatefileldActivity(username,UPNAME,2003);
                    }
                   }
                break;
            case R.id.rl_company:                  //公司
                String company=mMyInfoView.userCompany.getText().toString();
                if (myindexinfo!=null){
                    if ("3".equals(myindexinfo.getCard_verify())){
                        isChange(company,UPCOMPANY,2005,"公司");
                    }else if ("1".equals(myindexinfo.getCard_verify())){
                        isChangeinfo(company,UPCOMPANY,2005,"公司");
                    }else {
                        mContext.startUpdatefileldActivity(company,UPCOMPANY,2005);
                    }
                    }

                break;
            case R.id.rl_now_job:                  //当前职位
                String job=mMyInfoView.userNowJob.getText().toString();
                if (myindexinfo!=null){
                    if ("3".equals(myindexinfo.getCard_verify())){
                        isChange(job,UPJOB,2006,"职位");
                    }else if ("1".equals(myindexinfo.getCard_verify())){
                        isChangeinfo(job,UPJOB,2006,"职位");
                    }else {
                        mContext.startUpdatefileldActivity(job,UPJOB,2006);
                    }
                    }
                break;
            case R.id.user_caixiaoxuequi_onclick:  //采销意向
                if (myindexinfo!=null){
                    // Falls back to empty strings below so the screen still opens before the info
                    // has loaded.
                    startBusinessActivity(myindexinfo.getBuy_info(),myindexinfo.getSell_info());
                }else {
                    startBusinessActivity("","");
                }
                // The analytics event is logged whether or not the info was cached.
                MobclickAgentEvents.actionEvent(mContext.getBaseContext(), "pcent", "buysale");
                break;
            case R.id.user_work_experience:       //工作经历
                mContext.startEducationActivity();
                break;
            case R.id.user_education_experience:       //教育信息
                mContext.startWorkeExperienceActivity();
                break;
            case R.id.user_my_resume:     //我的简历
                String resume=mMyInfoView.userResume.getText().toString().trim();
                mContext.startOtherInfoActivity(resume);
                break;
            case R.id.user_my_industry://我的行业标签
                intent = new Intent(mContext, BusinessAddTagActivity.class);
                intent.putExtra("uid", PreferenceManager.getCurrentUID());
                intent.putExtra("type",2);
                // The industry list from getTags goes in as the "tags" extra, and "type" 2 is used
                // here while the product row uses 1.
                intent.putExtra("tags",(Serializable) follow_industries);
                mContext.startActivity(intent);
                break;
            case R.id.user_my_product://我的产品标签
                intent = new Intent(mContext, BusinessAddTagActivity.class);
                intent.putExtra("uid", PreferenceManager.getCurrentUID());
                intent.putExtra("type",1);
                intent.putExtra("tags",(Serializable) follow_products);
                mContext.startActivity(intent);
                break;
            case R.id.user_touxian:   //头像
                // Before Android M, the storage permission is granted at install, so the picker
                // opens with no runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Neither denied branch opens the picker here; a grant opens it from the
                        // activity's permission result.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // Denied once before: the toast tells why, and the permission is asked
                            // for again.
                            ToastUtils.showError(mContext,"权限被禁止，暂时无法使用其工能！");
                            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        } else {
                            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            ToastUtils.showError(mContext,"权限被禁止，暂时无法使用其工能！");
                        }
                    } else {
                        pickPhoto();
                    }
                }else {
                    pickPhoto();
                }
                break;
            default:
                break;
        }


    }

    //加v修改信息提醒
    public void isChange(final String currentValue, final int fieldTag, final int requestCode, String fieldLabel){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("您已通过加v认证，修改" + fieldLabel + "需要重新认证！");
        builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startUpdatefileldActivity(currentValue,fieldTag,requestCode);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
        // The title recolouring runs after show(), when the dialog's internal title view exists.
        // It reaches that view by reflection through private platform fields. If one of the three
        // caught exceptions occurs, the stack trace is printed and the dialog stays on screen with
        // its default title colour.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111)); //修改标题字体颜色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //加v修改信息提醒
    public void isChangeinfo(final String currentValue, final int fieldTag, final int requestCode, String fieldLabel){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("您申请的加v认证正在审核中，修改" + fieldLabel + "需要重新认证！");
        builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startUpdatefileldActivity(currentValue,fieldTag,requestCode);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111)); //修改标题字体颜色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the image library's selector; the chosen image is handled outside this class, and the
     * method returns true in every case.
     */
    public boolean pickPhoto() {
        ImageSelectorActivity.start(mContext,1, 2, true, false, true,2001, 0);
        return true;
    }

    /**
     * Uploads the file at path as a multipart/form-data body with snapi passed through. A success
     * code of "20000" shows a toast and posts the update event, and any other code reports an
     * upload failure.
     */
    public void setAvatar(String path, String snapi) {
        String avatarTypeHeader = "multipart/form-data";
        RequestBody avatarBody = RequestBody.create(MediaType.parse(avatarTypeHeader), new File(path));
        // Every callback below only shows a toast or posts an event, and nothing is returned to
        // the caller, so the result is known only through the event and the toasts.
        MBRetrofitClient.getInstance().setAvatar(snapi, avatarBody).enqueue(new MBJsonCallback<GetImagesInfo>(){
            @Override
            public void onSuccess(GetImagesInfo data) {
                String code = data.getCode();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext,"更换成功");
                    //发送数据更新通知
                    EventBus.getDefault().post(new UpdataMyinfoEvent());
                }else {
                    ToastUtils.showError(mContext,"上传图片失败");
                }
            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                // The base callback's failure handling runs first, then the network error toast is
                // shown.
                super.onFailure(call,t);
                ToastUtils.showError(mContext,"网络错误");
            }
        });
    }

    public void getTags(){
        // The profile URL is built from the base URL and the current user's UID, so a UID must be
        // stored before this is called.
        String url = MBRetrofitClient.BASE_URL + "/1.0/user/" + PreferenceManager.getInstance().getCurrentUID() + "/profile";
        MBRetrofitClient.getInstance().getBusinessCardData(url).enqueue(new MBJsonCallback<BusinessCard>(){
            @Override
            public void onSuccess(BusinessCard data) {
                // The cached lists change only when both the response and its user are non-null;
                // otherwise the earlier values are kept.
                if (data!=null&&data.user!=null){
                    follow_industries = data.follow_industries;
                    follow_products = data.follow_products;
                    // Each row's view is shown when its list is null and hidden when a list
                    // exists, even an empty one.
                    if (follow_industries==null){
                        mMyInfoView.user_industry.setVisibility(View.VISIBLE);
                    }else {
                        mMyInfoView.user_industry.setVisibility(View.GONE);
                    }
                    if (follow_products==null){
                        mMyInfoView.user_product.setVisibility(View.VISIBLE);
                    }else {
                        mMyInfoView.user_product.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessCard> call, Throwable t) {
                // On failure the cached lists keep their previous values.
                ToastUtils.showError(mContext,"网络错误");
            }
        });
    }

    /**
     * 更改个人信息
     * @param value
     * @param field
     * @param snapi
     */
    public void updataField(final String value, final String field, String snapi) {
        MBRetrofitClient.getInstance().updateField(snapi,field,value)
                .enqueue(new MBJsonCallback<GetLoginInfoResponse>(){

                    @Override
                    public void onSuccess(GetLoginInfoResponse data) {
                        String code=data.getCode();
                        String msg=data.getMsg();

                        // Only the "20000" code counts as success, and the server's message is
                        // shown in both branches.
                        if ("20000".equals(code)){
                            //当是修改居然姓名时候 需要保存到本地
                            if (field.equals("realname")) {
                                // The locally cached display name is updated only for "realname"
                                // and only after the server accepts it, so a rejected edit leaves
                                // it unchanged.
                                PreferenceManager.getInstance().setCurrentNAME(value);
                            }
                            //发送数据更新通知
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                            ToastUtils.showSuccess(mContext,msg);
                        }else {
                            ToastUtils.showError(mContext,msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                        ToastUtils.showError(mContext,"网络错误");
                    }
                });
    }

    /**
     * 获取更新个人信息
     */
    public void updata(String snapi) {
        // Refreshes the cache behind onClick and fills the view through initDate.
        MBRetrofitClient.getInstance().index(snapi).enqueue(new MBJsonCallback<GetUserInfoResponse>(){

            @Override
            public void onSuccess(GetUserInfoResponse data) {
                String code=data.getCode();
                String msg=data.getMsg();

                if ("20000".equals(code)){
                    // The cache is replaced before the null check, so a success reply with no
                    // retval clears it and disables the name, company and job rows until the next
                    // refresh.
                    myindexinfo = data.getRetval();

                    if (myindexinfo!=null){
                        mMyInfoView.initDate(myindexinfo);
                    }
                }else {
                    // On an error code the previous cache is kept, and only the server's message
                    // is shown.
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoResponse> call, Throwable t) {
                ToastUtils.showError(mContext,"网络错误");
            }
        });
    }
    /**
     * 更改个人地区信息
     * @param province
     * @param city
     * @param snapi
     */
    public void updataRegion(String province,String city,String snapi) {
        // Sends province and city in one call; unlike updataField, nothing is cached locally and
        // success only posts the event.
        MBRetrofitClient.getInstance().setRegion(snapi,province,city).
                enqueue(new MBJsonCallback<GetLoginInfoResponse>(){
                    @Override
                    public void onSuccess(GetLoginInfoResponse data) {
                        String code=data.getCode();
                        String msg=data.getMsg();

                        if ("20000".equals(code)){
                            //发送数据更新通知
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                            ToastUtils.showSuccess(mContext,msg);
                        }else {
                            ToastUtils.showError(mContext,msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                        ToastUtils.showError(mContext,"网络错误");
                    }
                });
    }

    /**
     * Replaces the cache that onClick reads, so the edit rows work without waiting for updata. A
     * later successful updata overwrites it.
     */
    public void sendmyinfo(UserIndexInfo myindexinfo) {
        this.myindexinfo = myindexinfo;
    }
}
