/*
 * Shows the user's card: avatar, name, position, company, a verification mark and a QR code image
 * decoded from Base64. onCreate reads the current SNAPI value from PreferenceManager and a
 * UserMyIndexInfo from the "indexInfo" extra. If that extra holds a QR string the views are filled
 * from it directly; if it is present but has no QR string, initData fetches the card from the
 * server using snapi; if it is absent nothing is filled. The share button is hidden but still
 * wired to open ShareDialogActivity with a card summary. getSizeInDp and isBaseOnWidth size this
 * screen against a 667 dp height.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;
import com.lorderel.contactsapp.protocol.model.UserMyIndexInfo;
import com.lorderel.contactsapp.protocol.response.GetMyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 二维码
 */
public class MyErCodeActivity extends BaseActivity implements CustomAdapt {
    private ImageView mUserHeadAvatar;
    private TextView mTvUsername;
    private TextView mUserJob;
    private TextView mTvUserCompany;
    private ImageView mIv2dBarcode;
    /**
     * Sent as the only argument of the card request in initData.
     */
    private String snapi;
    private ImageView user_vip_mark;
    private ImageView back;
    private ImageView share;
    /**
     * Null when the launching intent carries no "indexInfo" extra.
     */
    private UserMyIndexInfo indexInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        indexInfo = (UserMyIndexInfo) getIntent().getSerializableExtra("indexInfo");
        mUserHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mUserJob = (TextView) findViewById(R.id.user_job);
        mTvUserCompany = (TextView) findViewById(R.id.tv_user_company);
        mIv2dBarcode = (ImageView) findViewById(R.id.iv_2d_barcode);
        user_vip_mark = (ImageView) findViewById(R.id.user_vip_mark);
        back = (ImageView) findViewById(R.id.black);
        share = (ImageView) findViewById(R.id.iv_share);
        // The share icon is hidden, so its listener below only runs if the icon is made visible
        // again.
        share.setVisibility(View.GONE);    //隐藏分享图标
        if (null != indexInfo) {
            //是否认证
            user_vip_mark.setVisibility(indexInfo.getCard_verify().equals("1") ? View.VISIBLE : View.GONE);
            //判断indexinfo修改之后请求需要的二维码是否为空或者null
            if (null == indexInfo || TextUtils.isEmpty(indexInfo.getQr_code())) {
                initData(snapi);
            } else {
                // The avatar is loaded only when it is non-empty; otherwise the ImageView is left
                // unchanged.
                if (!"".equals(indexInfo.getAvatar()) && !TextUtils.isEmpty(indexInfo.getAvatar())) {
                    Glide.with(this).load(indexInfo.getAvatar()).into(mUserHeadAvatar);
                }
                mTvUsername.setText(indexInfo.getRealname());
                mUserJob.setText(indexInfo.getPosition());
                mTvUserCompany.setText(indexInfo.getCompany());
                //二维码图片
                mIv2dBarcode.setImageBitmap(createImage(indexInfo.getQr_code()));
            }
        }
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
                mKnowledgeDetailInfo.setSummary(indexInfo.getPosition() + " " + indexInfo.getCompany());
                mKnowledgeDetailInfo.setTitle(indexInfo.getRealname() + "的名片");
                mKnowledgeDetailInfo.setFirst_img(indexInfo.getAvatar());
                mKnowledgeDetailInfo.setShare_url(UrlConfig.SHARE_URL_QRCODE + indexInfo.getUid());
                Intent mIntent = new Intent(MyErCodeActivity.this, ShareDialogActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
                mIntent.putExtras(mBundle);
                MyErCodeActivity.this.startActivity(mIntent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_mybarcode;
    }

    /**
     * Together with isBaseOnWidth returning false, this scales the screen so that 667 dp spans its
     * height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Fetches the card asynchronously. Only code "20000" counts as success; any other code shows
     * the server's msg. Only onSuccess is overridden, so errors and network failures get
     * MBJsonCallback's own handling.
     */
    public void initData(String snapi) {
        MBRetrofitClient.getInstance().myQrCard(snapi).enqueue(new MBJsonCallback<GetMyQrCardInfo>() {
            @Override
            public void onSuccess(GetMyQrCardInfo result) {
                String code = result.getCode();
                String msg = result.getMsg();
                if ("20000".equals(code)) {
                    MyQrCardInfo retval = result.getRetval();
                    // Unlike the intent path, this check calls equals on the avatar itself, so the
                    // avatar must be non-null.
                    if (!retval.getAvatar().equals("")) {
                        Glide.with(MyErCodeActivity.this).load(retval.getAvatar()).into(mUserHeadAvatar);
                    }
                    mTvUsername.setText(retval.getRealname());
                    mUserJob.setText(retval.getPosition());
                    mTvUserCompany.setText(retval.getCompany());
                    // The decoded Bitmap is loaded through Glide here, while the intent path sets
                    // it directly with setImageBitmap.
                    Glide.with(MyErCodeActivity.this).load(createImage(retval.getQr_code())).into(mIv2dBarcode);
                    /*更新修改个人信息 空间名片信息*/
                    EventBus.getDefault().post(new UpdataMyinfoEvent());
                } else {
                    ToastUtils.showError(MyErCodeActivity.this, msg);
                }
            }
        });
    }
    // 二维码转换

    private Bitmap createImage(String qr_code) {
        // Base64-decodes with DEFAULT flags, then decodes the bytes into a Bitmap. Invalid Base64
        // or a null string throws and is caught below, while bytes that are not an image make
        // decodeByteArray return null; in every failing case the caller gets null.
        try {
            //Base64解码
            byte[] imageByte = Base64.decode(qr_code, Base64.DEFAULT);
            //转回图片
            return BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
