/*
 * Shows the user's own QR card: a title bar, avatar, name, position, company and a QR image
 * decoded from a Base64 string. The host calls initModule once the layout is inflated to bind the
 * child views, then setListeners and one of the two initView overloads. Both overloads fill the
 * same widgets and end in createImage. createImage keeps the decoded bitmap in a field for
 * getBitmap, and getLlMycode exposes the container holding the card.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;
import com.squareup.picasso.Picasso;

public class MyQRCodeView extends LinearLayout {

    private Context mContext;
    private TextView tvUsername, userJob, tvUserCompany;
    private ImageView userHeadAvatar, iv2dBarcode;
    public ImageView ivAddDynamic;
    private RelativeLayout userTouxian;
    //titlebar
    private TextView messageTitle, registerTitle;
    private ImageView mBack, ivSearch;

    int QR_WIDTH = 238, QR_HEIGHT = 238;
    /**
     * Holds the last decoded QR image: null until createImage runs, and null again if the bytes
     * are not a decodable image.
     */
    Bitmap bitmap;

    private LinearLayout llMycode;

    public MyQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * 初始化组件
     */
    public void initModule() {
        // The title bar is bound first; its views must exist in this layout, or the setText and
        // setVisibility calls in initTitlebar hit a null reference.
        initTitlebar();
        userTouxian = (RelativeLayout) findViewById(R.id.user_touxian);
        llMycode = (LinearLayout) findViewById(R.id.ll_mycode);
        userHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        userJob = (TextView) findViewById(R.id.user_job);
        tvUserCompany = (TextView) findViewById(R.id.tv_user_company);
        iv2dBarcode = (ImageView) findViewById(R.id.iv_2d_barcode);

    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("我的二维码");
        registerTitle.setVisibility(View.GONE);
        // Each real setVisibility call is paired with this VdsAgent call carrying the same value;
        // the pattern repeats wherever visibility changes in these views.
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        ivAddDynamic.setVisibility(View.VISIBLE);
        ivAddDynamic.setImageResource(R.drawable.morefunction);
    }

    /**
     * 监听事件
     *
     * @param onClickListener
     */
    public void setListeners(OnClickListener onClickListener) {
        // The back and more buttons share one listener, so the host tells them apart by view id;
        // initModule must have run first or both fields are still null.
        mBack.setOnClickListener(onClickListener);
        ivAddDynamic.setOnClickListener(onClickListener);
    }

    /**
     * 对组件赋值
     *
     * @param userIndexInfo
     */
    public void initView(UserIndexInfo userIndexInfo) {
        if (userIndexInfo != null) {
            // 1.用户头像
            if (!userIndexInfo.getAvatar().equals("")) {
                // Picasso loads the avatar URL asynchronously into the view; an empty avatar
                // string skips loading and keeps whatever image the view already shows.
                Picasso.with(mContext)
                        .load(userIndexInfo.getAvatar())
                        .into(userHeadAvatar);
            }
            // 2.用户姓名
            tvUsername.setText(userIndexInfo.getRealname());
            // 3.用户职位
            userJob.setText(userIndexInfo.getPosition());
            // 4.所在公司名称
            tvUserCompany.setText(userIndexInfo.getCompany());
            // 5.生成我的二维码
            createImage(userIndexInfo.getQr_code());
        }
    }

    /**
     * 对组件赋值
     *
     * @param myQrCardInfo
     */
    public void initView(MyQrCardInfo myQrCardInfo) {
        // Same steps as the UserIndexInfo overload, reading the same five fields from a
        // MyQrCardInfo; a null argument leaves every widget unchanged.
        if (myQrCardInfo != null) {
            // 1.用户头像
            if (!myQrCardInfo.getAvatar().equals("")) {
                Picasso.with(mContext)
                        .load(myQrCardInfo.getAvatar())
                        .into(userHeadAvatar);
            }
            // 2.用户姓名
            tvUsername.setText(myQrCardInfo.getRealname());
            // 3.用户职位
            userJob.setText(myQrCardInfo.getPosition());
            // 4.所在公司名称
            tvUserCompany.setText(myQrCardInfo.getCompany());
            // 5.生成我的二维码
            createImage(myQrCardInfo.getQr_code());
        }
    }

    /**
     * 返回二维码的 bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        // Returns null before initView has run or when the QR string could not be decoded.
        return bitmap;
    }


    /**
     * 获取当前View
     *
     * @return llMycode
     */
    public View getLlMycode() {
        return llMycode;
    }


    /**
     * String 转 Bitmap
     */
    private void createImage(String string) {
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below, which leaves bitmap
            // and the image view as they were.
            byte[] data = Base64.decode(string, Base64.DEFAULT);

            // decodeByteArray returns null when the bytes are not a supported image format; that
            // null is then stored and set, clearing the QR image.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            iv2dBarcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
