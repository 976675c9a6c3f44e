/*
 * Shows the business card of a contact who has not registered, loaded from the server by the
 * contact id passed in the intent. onCreate hides the whole card, reads the "id" and "name"
 * extras, binds the views and starts the request. A response with code "20000" goes through
 * setDatas, which fills the fields and only then makes the card visible. The call button opens a
 * confirmation dialog before dialling. The label row opens SettingLableActivity for a result, and
 * onActivityResult writes the returned tabs back into tv_mark, which is also what the next label
 * edit starts from.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.activity.SettingLableActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendContactGetData;
import com.lorderel.contactsapp.protocol.response.GetFriendContactGetData;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 未注冊人脈的名片
 */
public class CommonUnRegCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous callbacks and dialogs below can use it as their
     * Context.
     */
    private CommonUnRegCardActivity mContext;
    /**
     * Set by setDatas to the contact's mobile when it passes StringUtils.isTelphone, otherwise "";
     * the call button passes it to callPhone.
     */
    private String telephone;
    /**
     * Contact id as text; "" when the extra is missing or 0, and sent to the label screen as
     * "friend_uid".
     */
    private String id;

    /**
     * 人脈相關控件屬性
     */
    private RelativeLayout activity_common_un_reg_card;

    private ImageView userHeadAvatar;
    private TextView tvUserName;
    private ImageView user_vip_mark;
    private TextView tvUserPosition;
    private TextView tvUserCompany;
    private TextView tvUserRegion;
    private ImageView iv_vertical_divide_line;
    private TextView tvUserIntroduce_more;
    private TextView tvArea;
    private TextView tvDynamicCount;
    private RelativeLayout rl_set_mark;
    private TextView tv_mark;
    private ImageView mBack;

    private boolean isInvite; //是否可以發送邀請
    private Button btCallButton;//人脈名片撥打電話
    private Button btOthersCardButton;//人脈名片發送邀請
    private int requestCodeMark = 5005;// 設置标签
    /**
     * Created during construction on the main thread, so handleMessage runs there; openTimeThread
     * posts what == 0 from the timer thread and this turns isInvite back to true.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isInvite = true;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_un_reg_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity_common_un_reg_card = (RelativeLayout) findViewById(R.id.activity_common_un_reg_card);
        // The card stays hidden until setDatas receives non-null data, so a failed or empty
        // request never shows blank fields.
        activity_common_un_reg_card.setVisibility(View.GONE);
        // getLongExtra returns 0 when the extra is missing, so extraId is never null here. A missing
        // or 0 id leaves id as "" and the lookup is still sent with it.
        Long extraId = getIntent().getLongExtra("id", 0);
        String id = "";
        if (extraId == null || 0 == extraId) {
        } else {
            id = extraId + "";
        }
        String name = getIntent().getStringExtra("name");
        this.id = id;
        // Starts true, so the invite button shows no warning on the first tap.
        isInvite = true;
        // initView must run before getContactsInfos because the response callback writes into the
        // view fields it assigns.
        initView(name);
        getContactsInfos(id);
    }

    /**
     * Hides the QR row, follow label, header action and VIP mark, titles the page with the passed
     * name, and wires the clickable views to this activity.
     */
    private void initView(String name) {

        TextView title = (TextView) findViewById(R.id.message_title);
        TextView register = (TextView) findViewById(R.id.register_title);
        RelativeLayout user_erweima_onclick = (RelativeLayout) findViewById(R.id.user_erweima_onclick);
        user_erweima_onclick.setVisibility(View.GONE);
        TextView tv_user_attention = (TextView) findViewById(R.id.tv_user_attention);
        tv_user_attention.setVisibility(View.GONE);
        mBack = (ImageView) findViewById(R.id.black);
        title.setText(name + "的名片");
        register.setVisibility(View.GONE);

        userHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserPosition = (TextView) findViewById(R.id.tv_user_position);
        tvUserCompany = (TextView) findViewById(R.id.tv_user_company);
        tvUserRegion = (TextView) findViewById(R.id.tv_user_region);
        iv_vertical_divide_line = (ImageView) findViewById(R.id.vertical_divide_line);
        btCallButton = (Button) findViewById(R.id.bt_call_button);
        btOthersCardButton = (Button) findViewById(R.id.bt_others_card_button);
        rl_set_mark = (RelativeLayout) findViewById(R.id.rl_set_mark);
        tv_mark = (TextView) findViewById(R.id.tv_mark);
        user_vip_mark = (ImageView) findViewById(R.id.user_vip_mark);
        user_vip_mark.setVisibility(View.GONE);
        setListeners(this);
    }

    /**
     * All four views share one listener; onClick tells them apart by view id.
     */
    public void setListeners(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        btCallButton.setOnClickListener(listener);
        btOthersCardButton.setOnClickListener(listener);
        rl_set_mark.setOnClickListener(listener);
    }

    /**
     * Uses the current SN API value from PreferenceManager with the contact id; the progress
     * dialog opened in onStart is dismissed in both onSuccess and onFailure.
     */
    private void getContactsInfos(String id) {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance()
            .getFriendContactGetData(currentSNAPI, id)
            .enqueue(new MBJsonCallback<GetFriendContactGetData>() {

                @Override
                public void onStart() {
                    ProgressDialogUtils.create(mContext);
                }

                @Override
                public void onSuccess(final GetFriendContactGetData response) {
                    ProgressDialogUtils.dismiss();
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // "20000" is the success code; any other code shows the server's msg as an
                    // error and leaves the card hidden.
                    if ("20000".equals(code)) {
                        FriendContactGetData data = response.getRetval();
                        setDatas(data);
                    } else {
                        ToastUtils.showError(mContext, msg);
                    }
                }

                @Override
                public void onFailure(Call<GetFriendContactGetData> call, Throwable t) {
                    super.onFailure(call, t);
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext,"网络异常");
                }


            });
    }

    private void setDatas(FriendContactGetData data) {
        if (null != data) {
            String realName = data.getRealname();
            tvUserName.setText(realName);
            // The divider is hidden here and after the company check, then shown below only when
            // both position and company are non-empty; position "经理" with an empty company leaves
            // it hidden.
            if (data.getPosition() != null && data.getPosition().length() > 0) {
                tvUserPosition.setVisibility(View.VISIBLE);
                tvUserPosition.setText(data.getPosition());

                iv_vertical_divide_line.setVisibility(View.GONE);
            } else {
                tvUserPosition.setVisibility(View.GONE);
                iv_vertical_divide_line.setVisibility(View.GONE);
            }
            // Only null is checked here, so an empty company string still replaces the text with
            // "".
            if (data.getCompany() != null) {

                tvUserCompany.setText(data.getCompany());

                iv_vertical_divide_line.setVisibility(View.GONE);
            }
            if (data.getPosition() != null && data.getPosition().length() > 0
                    && data.getCompany() != null && data.getCompany().length() > 0) {
                iv_vertical_divide_line.setVisibility(View.VISIBLE);
            }
            if (data.getRegion() != null) {
                tvUserRegion.setText(data.getRegion());
            }


            String mark = "";
            // Missing tabs become "", so tv_mark always holds a string for the label screen to
            // start from.
            if (data.getTabs() != null) {
                mark = data.getTabs();
            }
            tv_mark.setText(mark);

            String mobile = data.getMobile();
            // A mobile that is null, empty or rejected by isTelphone clears telephone and hides
            // the call button, so it can't be tapped with no number.
            if (null != mobile && mobile.length() > 0 && StringUtils.isTelphone(mobile)) {
                telephone = mobile;
            } else {
                telephone = "";
                btCallButton.setVisibility(View.GONE);
            }

            activity_common_un_reg_card.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showError(mContext,"未找到该联系人信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_call_button:
                callPhone(telephone);
                break;
            case R.id.bt_others_card_button:
                // A warning shows only while isInvite is false; when it is true this branch does
                // nothing.
                if (!isInvite) {
                    ToastUtils.showError(mContext,"请不要频繁的发送邀请");
                }
                break;
            case R.id.rl_set_mark:
                Intent intent = new Intent(mContext, SettingLableActivity.class);
                // The label shown in tv_mark is sent as the starting "tabs", and the request code
                // 5005 is what onActivityResult checks for.
                String tabs = tv_mark.getText().toString().trim();
                if (tabs == null) {
                    tabs = "";
                }
                intent.putExtra("tabs", tabs);
                intent.putExtra("user", "contact");
                intent.putExtra("friend_uid", id);
                mContext.startActivityForResult(intent, requestCodeMark);
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, such as leaving the label screen with back, the label stays as it
        // was; resultCode is not checked.
        if (null == data) {
            return;
        }
        if (requestCode == requestCodeMark) {
            String tabs = data.getStringExtra("tabs");
            if (tabs == null) {
                tabs = "";
            }
            tv_mark.setText(tabs);
        }
    }


    /**
     * 开启倒计时.
     */
    private void openTimeThread() {
        // One-shot timer: after 1000 * 60 = 60,000 ms it posts what == 0 to the handler, then
        // cancels itself so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);// 你可以理解为回调
                timer.cancel();
            }
        }, 1000 * 60);
    }

    /**
     * Shows a confirmation dialog with the number; the CALL_PHONE permission is checked only when
     * the user taps the dial button, and if it is missing a toast appears instead of a permission
     * request.
     */
    public void callPhone(final String contact_tel) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(mContext);
        dialog.setTitle("拨打电话");
        dialog.setMessage("是否要拨打电话：" + contact_tel);

        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds an ACTION_CALL intent with a "tel:" URI, which dials at once rather than
                // opening the dialler.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                //启动
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
                mContext.startActivity(phoneIntent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
