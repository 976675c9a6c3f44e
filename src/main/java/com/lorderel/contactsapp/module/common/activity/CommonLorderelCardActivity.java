/*
 * Shows a card for the user named by the "uid" extra. onCreate binds the views, hides the root
 * layout and calls getMyCardDatas, which sends the stored current SNAPI value and the uid through
 * MBRetrofitClient. On success, intoDatas fills the views and only then shows the root layout, so
 * a half-filled card is never seen. The loaded UserCardInfo is kept in retval, with its avatar URL
 * in url and its phone in servicePhone. onClick later reads these to open the avatar in
 * ImagePagerActivity, open UserDynamicActivity, or confirm and place a phone call. A failed
 * request shows the error and closes the screen.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 摩贝名片
 * 主要显示的是关注过的摩贝用户
 *
 */
public class CommonLorderelCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in onCreate to this activity, and used as the Context for intents, dialogs, Picasso
     * and the progress dialog.
     */
    private CommonLorderelCardActivity mContext;
    private RelativeLayout activity_common_lorderel_card;
    private ImageView mBack;
    private ImageView userHeadAvatar, iv_vertical_divide_line;

    private TextView tvUserPosition;
    private TextView tvUserName, tvUserCompany, tvUserIntroduce_more;
    private TextView tvUserRegion,tvArea;

    private TextView  tvDynamicCount;
    private RelativeLayout userErweimaOnclick;
    /**
     * Avatar URL from the last loaded card. It stays null or empty until data arrives, and while
     * it does, avatar taps do nothing.
     */
    private String url;

    private TextView messageTitle,tv_user_name;
    /**
     * Card loaded by intoDatas. It stays null until a response with a non-null retval arrives.
     */
    private UserCardInfo retval;

    private Button bt_update_myinfo;

    /**
     * Phone number from the card. intoDatas shows the call button only when this is non-empty.
     */
    private String servicePhone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_lorderel_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = CommonLorderelCardActivity.this;

        activity_common_lorderel_card = (RelativeLayout) findViewById(R.id.activity_common_lorderel_card);

        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");

        initView();

        // The root stays hidden until intoDatas has filled the fields, so only the loading dialog
        // is seen at first.
        activity_common_lorderel_card.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity_common_lorderel_card, View.GONE);

        // uid is passed as is, so it is null if the extra was not supplied.
        getMyCardDatas(uid);//请求网络数据
    }
    /**
     * Must run before any response is handled, because intoDatas writes into the views bound here.
     * The register title and attention label are hidden because this card does not use them.
     */
    private void initView() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        TextView register_title = (TextView) findViewById(R.id.register_title);
        userErweimaOnclick = (RelativeLayout) findViewById(R.id.user_erweima_onclick);
        TextView tv_user_attention = (TextView) findViewById(R.id.tv_user_attention);
        tv_user_attention.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tv_user_attention, View.GONE);
        mBack = (ImageView) findViewById(R.id.black);
        register_title.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(register_title, View.GONE);
        //显示内容
        userHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);

        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserPosition = (TextView) findViewById(R.id.tv_user_position);
        tvUserCompany = (TextView) findViewById(R.id.tv_user_company);

        tvArea = (TextView) findViewById(R.id.tv_area);
        tvUserIntroduce_more = (TextView) findViewById(R.id.tv_user_introduce_more);
        iv_vertical_divide_line = (ImageView) findViewById(R.id.vertical_divide_line);

        tvUserRegion = (TextView) findViewById(R.id.tv_user_region);
        tvDynamicCount = (TextView)findViewById(R.id.tv_dynamic_count);

        bt_update_myinfo = (Button) findViewById(R.id.bt_update_myinfo);

        setListeners(this);
    }

    /**
     * One listener serves back, the QR-code row, the avatar and the call button, so onClick tells
     * them apart by view id. The region text is also hidden here and is not shown again in this
     * file.
     */
    public void setListeners(View.OnClickListener onClickListener) {
        //关闭按钮
        mBack.setOnClickListener(onClickListener);
        userErweimaOnclick.setOnClickListener(onClickListener);//点击用户二维码
        userHeadAvatar.setOnClickListener(onClickListener);//点击用户头像

        tvUserRegion.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvUserRegion, View.GONE);
        bt_update_myinfo.setOnClickListener(onClickListener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.user_head_avatar://对当前用户头像进行点击
                // Skipped when no avatar URL has been loaded.
                if(url != null && url.length() > 0){
                    setOnClickUserHeadAvatar(url);
                }
                break;
            case R.id.user_erweima_onclick:
                // Uses the uid from the loaded card rather than the intent extra, and passes a
                // fixed display name with it.
                String uid = retval.getUid();
                Intent intent = new Intent(mContext, UserDynamicActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("realname","摩贝");
                mContext.startActivity(intent);
                break;
            case R.id.bt_update_myinfo:
                // The button is visible only when intoDatas found a non-empty phone, so
                // servicePhone is normally set when this runs.
                callPhone(servicePhone);
                break;
        }
    }
    /**
     * Shows a confirmation dialog with the number. The call itself is placed only from the
     * positive button.
     */
    public void callPhone(final String contact_tel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + contact_tel));
                // ACTION_CALL needs the CALL_PHONE permission at run time. Without it the click
                // only shows a toast and returns; no permission request is made.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(mContext,"请您赋予本应用拨打电话的权限!",Toast.LENGTH_SHORT);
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
        AlertDialog alert = builder.create();
        alert.show();
        VdsAgent.showDialog(alert);
        // Recolors the title by reflection: it reads AlertDialog's private mAlert controller, then
        // that controller's mTitleView. If a field is missing or inaccessible, the title keeps its
        // default color and only a stack trace is printed.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alert);//获得AlertController对象进而获得其成员变量
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.color_111111));//设置字体颜色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    //点击用户头像
    private void setOnClickUserHeadAvatar(String avatarUrl) {
        // Wraps the single avatar URL in a one-item list, so the pager opens at index 0.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(avatarUrl);
        imageBrower(0, imgList, retval.getUid());
    }
    //显示大图片
    private void imageBrower(int position, ArrayList<String> urls, String id) {
        // Extras: "image_urls" is the list, "image_index" the start position, and "id" the card
        // owner's uid.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
    //获取名片信息
    public void getMyCardDatas(String uid) {
        // The first argument is the stored current value from PreferenceManager; the second is the
        // uid being viewed.
        String userId = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMyCardInfo(userId, uid).enqueue(new MBJsonCallback<GetMyCardInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog shown here is dismissed in both onSuccess and onFailure.
                ProgressDialogUtils.create(mContext);//显示加载动画
            }

            @Override
            public void onSuccess(GetMyCardInfo result) {
                // Views are filled before the dialog closes, so the card appears as the spinner
                // goes away.
                intoDatas(result);
                ProgressDialogUtils.dismiss();
            }
            @Override
            public void onFailure(Call<GetMyCardInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // Closes the screen after showing the error, because the card root is still hidden
                // and there is nothing to display.
                ToastUtils.handleError(mContext, t);
                mContext.finish();
                super.onFailure(call, t);
            }
        });
    }

    //获取数据以后填充数据
    private void intoDatas(GetMyCardInfo result) {
        // A null retval returns early. The root layout then stays hidden, although the caller
        // still dismisses the dialog.
        retval = result.getRetval();
        if (retval == null) {
            return;
        }

        //头像
        url = retval.getAvatar();
        if (url != null && url.length() > 0) {
            // Loads a 180 by 180 version of the avatar through ImageUtils. The default avatar is
            // shown while loading and on error.
            String imagePath = ImageUtils.getImagePath(url, 180, 180, 2);
            Picasso.with(mContext)
                    .load(imagePath)
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .into(userHeadAvatar);
        }

        String remark = retval.getRemark();
        // A remark counts as missing when it is null, empty, or the literal text "null". For
        // example, a remark of "null" with realname "X" sets the name to "X" and the title to
        // "X的名片".
        if (remark == null || "".equals(remark) || "null".equals(remark)) {
            tvUserName.setText(retval.getRealname());
            messageTitle.setText(retval.getRealname() + "的名片");//设置标题
        } else {
            tvUserName.setText(remark);
            messageTitle.setText(remark + "的名片");//设置标题
        }
        // The position view and divider are hidden whatever the data. The position text below is
        // still written into the hidden view.
        tvUserPosition.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvUserPosition, View.GONE);
        iv_vertical_divide_line.setVisibility(View.GONE);
        //职务
        if (retval.getPosition() != null) {
            tvUserPosition.setText(retval.getPosition());
        }
        //公司
        if (retval.getCompany() != null) {
            tvUserCompany.setText(retval.getCompany());
        }

        String dynamic_count = retval.getDynamic_count();
        if(dynamic_count != null) {
            // A count of "0" shows blank instead of the digit. A null count leaves the view's
            // current text unchanged.
            if("0".equals(dynamic_count)){
                tvDynamicCount.setText("");
            }else {
                tvDynamicCount.setText(dynamic_count);
            }
        }
        //公司地址
        retval.getRegion();
        //公司简介
        tvUserIntroduce_more.setText(retval.getInfo());

        servicePhone = retval.getPhone();
        if(servicePhone != null  && servicePhone.length()>0){
            bt_update_myinfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bt_update_myinfo, View.VISIBLE);
        }else {
            bt_update_myinfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bt_update_myinfo, View.GONE);
        }

        // Shown last so that the card only appears once every field above has been set.
        activity_common_lorderel_card.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity_common_lorderel_card, View.VISIBLE);
    }
}
