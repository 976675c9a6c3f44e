/*
 * Backs the shop-audit screen, which collects a real name, an ID number and a photo. The owning
 * activity calls initModule once the layout's children exist, then setListeners, and afterwards
 * updates the form: initView shows a locally picked photo, showUpImag clears it, and initViews
 * applies the application status from the server. Depending on that status the form becomes
 * read-only, becomes editable for resubmission, or closes the activity. Each visibility change,
 * dialog, toast and click is also reported to the GrowingIO VdsAgent.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditActivity;
import com.lorderel.contactsapp.module.work.view.ClearEditText;
import com.lorderel.contactsapp.protocol.model.ShopApplyInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShopAuditView extends LinearLayout {
    private Context mContext;
    private ImageView black;
    private TextView messageTitle;
    private TextView registerTitle;
    private LinearLayout mHintMessage;
    private LinearLayout ll_img_up;
    private TextView mMessage;
    private TextView mServiceContract;
    private ClearEditText mEtName;
    private ClearEditText mEtId;
    private ImageView mImgUp;
    private ImageView mImgSrc;
    private ImageView xCancel;
    private Button mBtnOk;
    /**
     * Set only in initModule; the approved branch of initViews finishes this activity, so
     * initModule must have run before initViews.
     */
    private ShopAuditActivity mActivity;

    public ShopAuditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Looks up child views by id, so the layout must already be inflated. Every other method here
     * dereferences these fields and throws NullPointerException if this has not run first.
     */
    public void initModule(ShopAuditActivity activity) {
        this.mActivity = activity;
        black = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        // Reuses a shared header layout: its title is set to the audit text and the register title
        // is hidden with GONE, so it takes no space.
        messageTitle.setText(R.string.shop_audit);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        mHintMessage = (LinearLayout) findViewById(R.id.hint_message);
        ll_img_up = (LinearLayout) findViewById(R.id.ll_img_up);
        mMessage = (TextView) findViewById(R.id.message);
        mServiceContract = (TextView) findViewById(R.id.service_contract);
        mEtName = (ClearEditText) findViewById(R.id.et_name);
        mEtId = (ClearEditText) findViewById(R.id.et_id);
        mImgUp = (ImageView) findViewById(R.id.img_up);
        mImgSrc = (ImageView) findViewById(R.id.img_src);
        xCancel = (ImageView) findViewById(R.id.x_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
    }

    public Button getBtnOk() {
        return mBtnOk;
    }

    /**
     * A single listener receives clicks from all five views, so it has to tell them apart by view
     * id.
     */
    public void setListeners(OnClickListener listener) {
        black.setOnClickListener(listener);
        mImgUp.setOnClickListener(listener);
        mBtnOk.setOnClickListener(listener);
        mServiceContract.setOnClickListener(listener);
        xCancel.setOnClickListener(listener);
    }

    /**
     * Shows a confirmation dialog before calling. Cancel only dismisses the dialog. Confirm places
     * the call only if CALL_PHONE is already granted; this code never requests the permission.
     */
    public void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：4000000000");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                // ACTION_CALL dials without user confirmation and throws SecurityException if
                // CALL_PHONE is missing. Checking first turns that failure into a toast.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(mContext, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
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
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Loads a local file path into the preview. The upload prompt is hidden with INVISIBLE rather
     * than GONE, so the layout keeps its space, and the cancel cross is shown.
     */
    public void initView(String picPath) {
        Picasso.with(mContext).load(new File(picPath)).into(mImgSrc);
        ll_img_up.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(ll_img_up, View.INVISIBLE);
        xCancel.setVisibility(View.VISIBLE);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token identifies the window, not the field, so the keyboard is hidden
        // whichever field has focus.
        imm.hideSoftInputFromWindow(mEtName.getWindowToken(), 0);
    }

    public EditText getEtName() {
        return mEtName;
    }

    public EditText getEtId() {
        return mEtId;
    }

    /**
     * Always shows the hint panel, then branches on the status string; a null or unknown status
     * changes nothing else. Status "0" fills the fields from the server and locks them. Status "1"
     * unlocks the fields and clears the photo. Status "2" notifies subscribers and closes the
     * screen. Status "3" refills the fields and shows the server's reason.
     */
    public void initViews(ShopApplyInfo shopApplyInfo) {
        mHintMessage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mHintMessage, View.VISIBLE);
        String status = shopApplyInfo.getStatus();
        if ("0".equals(status)) {//待审核
            mMessage.setText("您的资料已提交，正在审核中");
            mBtnOk.setText("撤销申请");
            ll_img_up.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(ll_img_up, View.INVISIBLE);
            xCancel.setVisibility(View.INVISIBLE);
            // A remote picture is loaded only when the server sent a non-empty URL. Otherwise the
            // current image stays.
            if (!"".equals(shopApplyInfo.getPic())) {
                Picasso.with(mContext).load(shopApplyInfo.getPic()).into(mImgSrc);
            }
            mEtName.setText(shopApplyInfo.getRealname());
            mEtId.setText(shopApplyInfo.getId_card());
            mEtName.setEnabled(false);
            mEtId.setEnabled(false);
        } else if ("1".equals(status)) {//撤销
            mEtName.setEnabled(true);
            mEtId.setEnabled(true);
            mImgSrc.setImageBitmap(null);
            ll_img_up.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_img_up, View.VISIBLE);
            mMessage.setText("申请撤销,需要重新认证！");
            mBtnOk.setText("立即认证");
        } else if ("2".equals(status)) {//通过认证
            ll_img_up.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(ll_img_up, View.INVISIBLE);
            ToastUtils.showSuccess(mContext, "已通过认证！");
            // Posted on the default EventBus before finish, so any UpdataMyinfoEvent subscriber
            // learns of the approval.
            EventBus.getDefault().post(new UpdataMyinfoEvent());
            mActivity.finish();
        } else if ("3".equals(status)) {//审核失败，请重新申请
            ll_img_up.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_img_up, View.VISIBLE);
            mEtName.setText(shopApplyInfo.getRealname());
            mEtId.setText(shopApplyInfo.getId_card());
            mBtnOk.setText("立即认证");
            // An empty reason falls back to a generic failure text. A null reason also passes this
            // test and is passed to setText.
            if (!"".equals(shopApplyInfo.getReason())) {
                mMessage.setText(shopApplyInfo.getReason());
            } else {
                mMessage.setText("认证失败");
            }
        }
    }

    /**
     * Reverses initView: clears the preview, shows the upload prompt again and hides the cancel
     * cross.
     */
    public void showUpImag() {
        mImgSrc.setImageBitmap(null);
        ll_img_up.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_img_up, View.VISIBLE);
        xCancel.setVisibility(View.INVISIBLE);
    }
}
