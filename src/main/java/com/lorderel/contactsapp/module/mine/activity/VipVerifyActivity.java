/*
 * Shows the verification screen that matches the status reported by the server. onCreate loads the
 * status, rejection reason and picture through an info request. initView then either inflates one
 * of three layouts into the vip_rootview frame or, for the verified status, posts an
 * UpdataMyinfoEvent and closes. In the application layout the button first calls the controller's
 * pickPhoto; the chosen file path comes back through onActivityResult and is then uploaded as
 * multipart form data by uploadImages. A vip extra of 0 forces the application layout regardless
 * of status, and the failure layout's retry button uses this to restart the flow.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.VipVerifyController;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.VerifyInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetVerifyInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class VipVerifyActivity extends BaseActivity {


    private TextView messageTitle, registerTitle;
    private ImageView mBack;

    /**
     * Container that each status layout is added into; every branch calls assignViews only after
     * adding its layout, so the title bar views are looked up in it.
     */
    private FrameLayout viewById;
    private String status;
    private String snapi;
    private ImageView imgUp, imgSrc;
    private Button btnOk;
    /**
     * From the "vip" extra, default 100; only the value 0 changes behaviour, forcing the
     * application layout in initView.
     */
    private int vip;
    private VipVerifyController mVipVerifyController;
    /**
     * Local path of the chosen image, the first entry of urlList; uploadImages sends this file.
     */
    private String vip_;
    private ArrayList<String> urlList;
    private String reason;
    private String pic;

    @Override
    protected int getLayoutId() {
        return R.layout.me_vip_rootview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewById = (FrameLayout) findViewById(R.id.vip_rootview);
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        vip = getIntent().getIntExtra("vip", 100);
        initDate();
    }

    private void initDate() {
        // The progress dialog is dismissed first in both callbacks, before the response is
        // examined.
        ProgressDialogUtils.create(this);
        MBRetrofitClient.getInstance().info("2", snapi)
                .enqueue(new MBJsonCallback<GetVerifyInfoResponse>() {
                    @Override
                    public void onSuccess(GetVerifyInfoResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only the "20000" code with a non-null retval leads to a layout; a null
                        // retval leaves the frame empty with no message.
                        if ("20000".equals(code)) {
                            VerifyInfo retval = response.getRetval();
                            if (retval != null) {
                                status = retval.getStatus();
                                reason = retval.getReason();
                                pic = retval.getPic();
                                initView(status);
                            }
                        } else {
                            ToastUtils.showError(VipVerifyActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerifyInfoResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        super.onFailure(call, t);
                        ToastUtils.showError(VipVerifyActivity.this, "网络不可用，请链接网络!");
                        // On failure the activity closes one second later, leaving the toast time
                        // to show.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    private void initView(String status) {
        // vip == 0 is tested first, so a retry launched with vip 0 shows the application form even
        // if the server still reports status "2"; a status outside "0" to "3" adds no layout.
        if (status.equals("0") || vip == 0) {//未认证状态
            disposeAuthent();//申请
            finishView();
        } else if (status.equals("1")) {//待审核
            View view = View.inflate(this, R.layout.me_vip_audit, null);
            viewById.addView(view);
            assignViews();
            finishView();
            // This local button shadows the container field and is found in the audit layout just
            // added.
            Button viewById = (Button) findViewById(R.id.btn_ok);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        } else if (status.equals("2")) {//未通过
            disposeFailure();
            finishView();
        } else if (status.equals("3")) {//已认证
            ToastUtils.showSuccess(this, "已认证成功！");
            // Posts UpdataMyinfoEvent for any subscriber before closing; uploadImages posts the
            // same event after a successful upload.
            EventBus.getDefault().post(new UpdataMyinfoEvent());
            finish();
        }
    }

    private void disposeAuthent() {
        View view = View.inflate(this, R.layout.me_vip_authentication, null);
        viewById.addView(view);
        assignViews();
        imgUp = (ImageView) findViewById(R.id.img_up);
        imgSrc = (ImageView) findViewById(R.id.img_src);
        btnOk = (Button) findViewById(R.id.btn_ok);
        // imgUp goes to the controller, while imgSrc is filled by onActivityResult; the button's
        // behaviour below depends on whether imgSrc has a drawable yet.
        mVipVerifyController = new VipVerifyController(VipVerifyActivity.this, imgUp);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // With no image shown, the press calls pickPhoto; once an image is shown, the same
                // press uploads it, provided a non-empty first path came back.
                if (imgSrc.getDrawable() == null) {
                    mVipVerifyController.pickPhoto();
                } else {
                    if (urlList != null && !urlList.get(0).equals("")) {
                        uploadImages(vip_);
                    } else {
                        ToastUtils.showError(VipVerifyActivity.this, "图片选择错误！");
                    }
                }

            }
        });

    }

    private void disposeFailure() {
        View view = View.inflate(this, R.layout.me_vip_failure, null);
        viewById.addView(view);
        assignViews();
        TextView tv_reason = (TextView) findViewById(R.id.tv_reason);
        Button agin = (Button) findViewById(R.id.agin);
        // Shows the rejection reason that the info request stored.
        tv_reason.setText(reason);
        agin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                // Restarts this activity with vip 0 so initView goes straight to the application
                // layout, then closes the failure screen.
                intent.putExtra("vip", 0);
                intent.setClass(getBaseContext(), VipVerifyActivity.class);
                startActivity(intent);
                mVipVerifyController = null;
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2001 is handled; the paths arrive as a serialized list
        // under "outputList" and only the first one is used.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (data == null) {
                        return;
                    }
                    urlList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    vip_ = urlList.get(0);
                    // Glide loads asynchronously, so the drawable is checked again 500 ms later
                    // before the button label switches to the submit text.
                    Glide.with(VipVerifyActivity.this).load(new File(vip_)).into(imgSrc);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (imgSrc.getDrawable() != null) {
                                btnOk.setText("提交认证");
                            }
                        }
                    }, 500);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Looks up the title bar in the layout just added, sets the screen title, and hides the
     * right-hand title, reporting the visibility change to VdsAgent as well.
     */
    private void assignViews() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        messageTitle.setText("免费加V认证");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * 提交图片
     */
    private void uploadImages(String url) {
        File file = new File(url);
        // Sends the whole file as the request body with a multipart/form-data media type, along
        // with snapi and the type "2" that the info request also uses.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MBRetrofitClient.getInstance().submit(snapi, "2", photo)
                .enqueue(new MBJsonCallback<GetImagesInfo>() {
                    @Override
                    public void onSuccess(GetImagesInfo imagesInfo) {
                        String code = imagesInfo.getCode();
                        String msg = imagesInfo.getMsg();

                        // A "20000" code shows the server message, posts UpdataMyinfoEvent and
                        // closes; any other code keeps the screen open with an upload error toast.
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(VipVerifyActivity.this, msg);
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                            finish();
                        } else {
                            ToastUtils.showError(VipVerifyActivity.this, "上传图片失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                        // Only the base callback's handling runs, and the screen stays open so the
                        // user can press the button again.
                        super.onFailure(call, t);

                    }
                });
    }

}
