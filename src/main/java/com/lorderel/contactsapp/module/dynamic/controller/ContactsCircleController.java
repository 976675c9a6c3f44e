/*
 * Loads one group's details from the server as soon as the controller is built, and fills the
 * screen's ViewPager with a single info fragment for that group. The constructor reads the current
 * SN API key and calls loadDatas. Its callback shows and dismisses a progress dialog, posts an
 * ApplyForAddGroupCountEvent with the group's pending application count and type, then hands the
 * group info to setViewPager. A status of "1" closes the activity instead of building the pager.
 * Page changes are forwarded to the view to recolour its buttons, and cropRawPhoto opens the
 * system crop screen for a chosen image.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupCountEvent;
import com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleInfoFragment;
import com.lorderel.contactsapp.module.dynamic.view.ContactsCircleView;
import com.lorderel.contactsapp.module.main.adapter.ViewPagerAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupInfoNewResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ContactsCircleController implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * Group id: used in the info request, posted in the count event and handed to the info
     * fragment.
     */
    public String mGid;
    public String mGname;
    public String mGintroduce;
    public String mType;
    private ProgressDialog mDialog;

    private ContactsCircleView mContactsCircleView;
    /**
     * Used for toasts, dialogs, the fragment manager, finish() and startActivityForResult;
     * mActivity is only passed on to the info fragment.
     */
    private ContactsCircleActivity mContext;
    private static final String TAG = "MainController";
    private static int OUTPUT_X = 720;  //图片宽高
    private static int OUTPUT_Y = 720;
    private ContactsCircleInfoFragment mConvListFragment;
    private ContactsCircleActivity mActivity;
    /**
     * Latest group info from the server; stays null until a response carries a non-null retval.
     */
    private GroupGetInfo retval;

    public ContactsCircleController(ContactsCircleView view,
                             ContactsCircleActivity context,
                             String gid,
                             String gname,
                             String gintroduce,
                             String type, ContactsCircleActivity activity) {
        this.mContactsCircleView = view;
        this.mContext = context;
        this.mGid = gid;
        this.mGname = gname;
        this.mGintroduce = gintroduce;
        this.mType = type;
        this.mActivity=activity;
        PreferenceManager.getInstance();
        String snapi = PreferenceManager.getCurrentSNAPI();
        // The request starts inside the constructor, so the view must already be able to take an
        // adapter when the reply arrives.
        loadDatas(snapi, mGid);
    }

    public void loadDatas(String apikey, String gid) {
         MBRetrofitClient.getInstance().getGroupInfoNew(gid) .enqueue(new MBJsonCallback<GetGroupInfoNewResponse>() {
            @Override
            public void onStart() {
                // Each outcome below (success, error, failure) dismisses this dialog.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetGroupInfoNewResponse info) {
                ProgressDialogUtils.dismiss();
                // A response without forum is dropped silently: the dialog is closed but no toast
                // is shown and no pager is built.
                if(info != null && info.forum != null){
                    retval = info.getRetval();
                    if (null != retval) {
                        String apply_count = retval.getApply_count();
                        String type = retval.getType();
                        // Posted before setViewPager, so subscribers get the count and type even
                        // when the group turns out to be dissolved and the activity finishes.
                        EventBus.getDefault().post(new ApplyForAddGroupCountEvent(apply_count, type,mGid));
                        setViewPager(retval);
                    }else{
                        Toast toast=Toast.makeText(mContext, R.string.group_info_null, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ProgressDialogUtils.dismiss();
                ToastUtils.showShort(mContext, errorResponse.error.message);
            }

            @Override
            public void onFailure(Call<GetGroupInfoNewResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // Network or parsing failures go here rather than onError and are turned into a
                // message by ToastUtils.
                ToastUtils.handleError(mContext, t);
            }
        });

    }
    private void setViewPager(GroupGetInfo groupInfo) {

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        String mStatus = groupInfo.getStatus();
        // Only the exact status "1" counts as dissolved; null, "" and the text "null" fall through
        // as active. Example: status "0" builds the pager, status "1" shows the toast and finishes
        // without setting an adapter.
        if(mStatus!=null){
            if(!"".equals(mStatus)&&!"null".equals(mStatus)){
                if("1".equals(mStatus)){
                    //群组已经解散
                    Toast toast=Toast.makeText(mContext, R.string.this_group_is_dissolved, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    mContext.finish();
                    return;
                }
            }
        }
        // The list holds just this one fragment, so the pager has a single page.
        mConvListFragment = new ContactsCircleInfoFragment(mGid, groupInfo,mActivity);
        fragmentList.add(mConvListFragment);
        //得到viewpager的适配器
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext.getSupportFragmentManager(), fragmentList);

        //给viewpager设置适配器
        mContactsCircleView.setViewPagerAdapter(viewPagerAdapter);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }


    public void sortConvList() {

    }



    /**
     * 页面改变时回调此方法,同时设置按钮颜色
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the view's button highlight in step with the page the user swiped to.
        mContactsCircleView.setButtonColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }



    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void cropRawPhoto(Uri uri){
        // The crop asks for a square (1:1) PNG scaled to OUTPUT_X by OUTPUT_Y.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");  //原始图片
        intent.putExtra("crop", "true");  //crop=true 才会出现剪辑的小方框
        intent.putExtra("aspectX", 1); // 输出图片的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX",   OUTPUT_X); // 输出图片的宽高
        intent.putExtra("outputY", OUTPUT_Y);
        intent.putExtra("return-data", false);  //不通过return-data返回图片数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // Output goes to the same uri as the input, so the cropped image replaces the source file
        // rather than coming back in the result intent.
        intent.putExtra("output", uri);  //指定输出路径
        // The activity's onActivityResult must match request code 18 to pick up the cropped image.
        mContext.startActivityForResult(intent,18);
    }

    public void uploadUserAvatar(final String path) {
        // Not cancelable, so back cannot close it; it stays open until mDialog.dismiss() is
        // called.
        mDialog = new ProgressDialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setMessage(mContext.getString(R.string.updating_avatar_hint));
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }
}
