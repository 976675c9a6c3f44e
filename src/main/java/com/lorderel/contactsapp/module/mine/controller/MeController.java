/*
 * Drives the personal-centre screen: it loads the user's index info and order counts through
 * MBRetrofitClient and passes them to MeView, and it turns clicks on the screen's views into
 * activities started from MeFragment. The constructor reads the SN_API token once into snapi and
 * immediately starts initdata. indexInfo therefore stays null until that asynchronous call
 * succeeds, and the click cases that need its order URLs return early until then. The class also
 * holds a cache-clearing confirmation dialog, a QR-card dialog that can fetch the card image
 * itself, and two ways to apply for a QR card.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.BuildConfig;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.mine.activity.CompanyAttestationActivity;
import com.lorderel.contactsapp.module.mine.activity.MeFragment;
import com.lorderel.contactsapp.module.mine.activity.MyErCodeActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.SystemMessageActivityNew;
import com.lorderel.contactsapp.module.mine.view.MeView;
import com.lorderel.contactsapp.protocol.CommonInterceptor;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.AppIndexOrderCountInfo;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;
import com.lorderel.contactsapp.protocol.model.UserMyIndexInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetAppIndexOrderCountResponse;
import com.lorderel.contactsapp.protocol.response.GetMyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyUserInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.DataCleanManager;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the single click listener for the screen's views. onClick picks one action per view id,
 * and ids it does not list reach the empty default branch.
 */
public class MeController implements View.OnClickListener {


    /**
     * Read only once, in the constructor, so every Retrofit call here sends the token stored at
     * construction time; QRCodeApplyByUrl instead reads the current token again for each request.
     */
    private final String snapi;
    private MeView mMeView;
    /**
     * A Fragment rather than a Context: wherever a Context is needed the code calls
     * mContext.getActivity(), while startActivity and getString go through the fragment itself.
     */
    private MeFragment mContext;
    private int mWidth;

    /*二维码布局*/
    private LinearLayout mMyQrcodeCiew;

    /*头像*/
    private ImageView mUserHeadAvatar;

    /*名字*/
    private TextView mTvUsername;
    /*职位*/
    private TextView mUserJob;

    /*公司*/
    private TextView mTvUserCompany;

    /*二维码*/
    private ImageView mIv2dBarcode;
    /**
     * Null until initdata gets a 20000 response with a non-null retval. onClick (intent extras,
     * buy/sell info, order URLs) and creadErweiamDialog both read it.
     */
    private UserMyIndexInfo indexInfo;

    /**
     * Stores its collaborators and loads the token before starting the first request, because
     * initdata builds its call from snapi.
     */
    public MeController(MeView mMeView, MeFragment mContext, int mWidth) {
        this.mMeView = mMeView;
        this.mContext = mContext;
        this.mWidth = mWidth;
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();

        // Each new controller fires one index request. Order counts are not fetched here;
        // initOrderCountData has to be called separately.
        initdata();
    }


    /******************************
     *                                个人中心方法
     **********/
    public void initdata() {
        // Asynchronous request; everything below runs later, in the callback. Only code "20000"
        // stores the result; any other code shows the server's msg as an error toast.
        MBRetrofitClient.getInstance().getMyIndex(snapi, "1").enqueue(new MBJsonCallback<GetMyUserInfoResponse>() {
            @Override
            public void onSuccess(GetMyUserInfoResponse getUserMyIndexInfoResponse) {
                String code = getUserMyIndexInfoResponse.getCode();
                String msg = getUserMyIndexInfoResponse.getMsg();
                if ("20000".equals(code)) {
                    // Replaces any earlier indexInfo, so a later successful reload also changes
                    // what the click handlers see.
                    indexInfo = getUserMyIndexInfoResponse.getRetval();
                    if (indexInfo != null) {
                        // The uid is overwritten with the locally stored current UID before the
                        // object reaches the view or is sent as an extra to MyErCodeActivity.
                        indexInfo.setUid(PreferenceManager.getInstance().getCurrentUID());
                        PreferenceManager.getInstance().setCurrentUserAvatar(indexInfo.getAvatar());
                        // card_verify falls back to "0" when the server sends null. card_verify1
                        // is written as "10" on every successful load, whatever the response
                        // holds.
                        PreferencesUtils.setValue(mContext.getActivity(), "card_verify", indexInfo.getCard_verify() == null ? "0" : indexInfo.getCard_verify());
                        PreferencesUtils.setValue(mContext.getActivity(), "card_verify1", "10");
                        // The view is filled before the "all orders" URL is saved to preferences,
                        // so initView already sees the new data when it runs.
                        mMeView.initView(indexInfo);
                        PreferencesUtils.setWeburlOrder(mContext.getActivity(), indexInfo.getOrder_url().getAll());
                    }
                } else {
                    // A 20000 response with a null retval reaches neither branch, so nothing is
                    // shown and indexInfo keeps its previous value.
                    ToastUtils.showError(mContext.getActivity(), msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyUserInfoResponse> call, Throwable t) {
                // Uses the application instance as the toast Context, unlike the other failure
                // handlers here, which go through mContext.getActivity().
                ToastUtils.showError(ContactsApplication.getInstance(), "网络错误");
            }
        });
    }

    /********************************
     *                               个人中心 订单数量
     ***********/
    public void initOrderCountData() {
        // Same code check as initdata. The counts go to initOrderCountView only when retval is
        // non-null, and they are not kept in this controller.
        MBRetrofitClient.getInstance().getOrderCount(snapi).enqueue(new MBJsonCallback<GetAppIndexOrderCountResponse>() {
            @Override
            public void onSuccess(GetAppIndexOrderCountResponse getAppIndexOrderCountResponse) {
                String code = getAppIndexOrderCountResponse.getCode();
                String msg = getAppIndexOrderCountResponse.getMsg();
                if ("20000".equals(code)) {
                    AppIndexOrderCountInfo retval = getAppIndexOrderCountResponse.getRetval();
                    if (retval != null) {
                        mMeView.initOrderCountView(retval);
                    }
                } else {
                    ToastUtils.showError(mContext.getActivity(), msg);
                }
            }

            @Override
            public void onFailure(Call<GetAppIndexOrderCountResponse> call, Throwable t) {
                ToastUtils.showError(mContext.getActivity(), "网络错误");
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The VdsAgent hook is called for every click before the switch runs, including clicks on
        // ids that fall through to default.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            //----------------------------------------------------点击进入二维码界面
            case R.id.my_ercode://二维码
                Intent intent = new Intent(mContext.getActivity(), MyErCodeActivity.class);
                // If initdata has not finished yet, this extra is null and MyErCodeActivity
                // receives no index info.
                intent.putExtra("indexInfo",indexInfo);
                mContext.startActivity(intent);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "ercode");

                break;
            //------------------------------------------------点击设置
            case R.id.user_setting_onclick:
                // Screens reached through MeFragment's start* helpers are set up by the fragment;
                // the other cases build their Intents here.
                mContext.startSettingActivity();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "set");

                break;
            //-------------------------------------------------点击进入我的信息
            case R.id.user_touxian:
                mContext.startMyInfoActivity();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "pdetail");
                break;
            // Opens the same screen as the avatar case but records no analytics event.
            case R.id.user_name_in://用户名进入
                mContext.startMyInfoActivity();
                break;
            //-------------------------------------------------点击扫一扫
            case R.id.user_richscan_onclick:
                mContext.startScanActivity();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "scan");
                break;
            //------------------------------------------------点击收藏
            case R.id.setting_mycollect:
                mContext.startMyCollectActivity();
                break;
            //------------------------------------------------点击书签
            case R.id.setting_mybookmarker:
                mContext.startMyBookMarkerActivity();
                break;
            //------------------------------------------------点击采销需求
            case R.id.user_caixiaoxuequi_onclick:
                // Before the index info has loaded, the business screen is opened with empty buy
                // and sell strings instead of being skipped.
                if (indexInfo != null) {
                    mContext.startBusinessActivity(indexInfo.getBuy_info(), indexInfo.getSell_info());
                } else {
                    mContext.startBusinessActivity("", "");
                }
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "buysale");
                break;
            //------------------------------------------------商铺 定制身份
            case R.id.apply_shop:
                mContext.startShopAuditActivity();
                // Logs the same "verify" event label as the VIP case below, so the two entries
                // cannot be told apart in analytics.
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "verify");
                break;
            //------------------------------------------------商铺信息
            case R.id.my_shop_info:
                mContext.startActivity(new Intent(mContext.getActivity(), ShopAuditInfoActivity.class));
                break;

            //------------------------------------------------点击企业认证
            case R.id.user_xiaomishu_onclick:
                mContext.startActivity(new Intent(mContext.getActivity(), CompanyAttestationActivity.class));
                break;
            //-------------------------------------------------点击全部订单
            case R.id.user_order_onclick:
                // Each order case returns before starting anything or logging an event while
                // indexInfo is null. For example, a tap on "all orders" before initdata succeeds
                // does nothing at all.
                if (indexInfo == null) {
                    return;
                }
                // All five order cases open LorderelNewsActivity with the same category title.
                // They differ only in which order_url getter supplies the URL and in the event
                // label: all, send, prepare, checking or finish.
                Intent intent1 = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent1.putExtra("category", mContext.getString(R.string.usercenter_indent));
                intent1.putExtra("url", indexInfo.getOrder_url().getAll());
                mContext.startActivity(intent1);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "order", "all");
                break;
            case R.id.await:
                if (indexInfo == null) {
                    return;
                }
                Intent intent2 = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent2.putExtra("category", mContext.getString(R.string.usercenter_indent));
                intent2.putExtra("url", indexInfo.getOrder_url().getSend());
                mContext.startActivity(intent2);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "order", "send");
                break;
            //--------------------------------------------------点击备货中
            case R.id.readytoship:
                if (indexInfo == null) {
                    return;
                }
                Intent intent3 = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent3.putExtra("category", mContext.getString(R.string.usercenter_indent));
                intent3.putExtra("url", indexInfo.getOrder_url().getPrepare());
                mContext.startActivity(intent3);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "order", "prepare");
                break;
            case R.id.affirm:
                if (indexInfo == null) {
                    return;
                }
                Intent intent4 = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent4.putExtra("category", mContext.getString(R.string.usercenter_indent));
                intent4.putExtra("url", indexInfo.getOrder_url().getChecking());
                mContext.startActivity(intent4);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "order", "checking");
                break;
            case R.id.finish:
                if (indexInfo == null) {
                    return;
                }
                Intent intent5 = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent5.putExtra("category", mContext.getString(R.string.usercenter_indent));
                intent5.putExtra("url", indexInfo.getOrder_url().getFinish());
                mContext.startActivity(intent5);
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "order", "finish");
                break;
            //--------------------------------------------------点击VIP认证
            case R.id.tv_user_renzheng2_onclick:
                mContext.startVipAduitActivity();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "verify");
                break;

            //--------------------------------------------------点击清除缓存
            case R.id.setting_wipe_cache:
                // Clearing happens only after the user confirms in the dialog; this call just
                // shows that dialog.
                isClearCache();
                break;
            //--------------------------------------------------点击客服
            case R.id.setting_service_hotline:
                mMeView.callPhone();
                break;
            //--------------------------------------------------点击问题反馈
            case R.id.setting_question_back:
                mContext.startQuestionBackActivity();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "feedback");
                break;
            //--------------------------------------------------点击进入我的询价
            case R.id.my_shopping:
                mContext.startActivity(new Intent(mContext.getActivity(), MyInquiryListActivity.class));
                break;
            //--------------------------------------------------点击进入我的报价
            case R.id.usercenter_quote:
                mContext.startActivity(new Intent(mContext.getActivity(), MyQuoteListActivity.class));
                break;
            //-------------------------------------------------点击进入我的动态
            case R.id.user_dynamic_onclick:
                Intent intent6 = new Intent(mContext.getActivity(), UserDynamicActivity.class);
                // The uid comes from preferences, not from indexInfo, so this case works before
                // the index info has loaded.
                intent6.putExtra("uid", PreferenceManager.getInstance().getCurrentUID());
                mContext.startActivity(intent6);

                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "dynamic");
                break;
            //-------------------------------------------------消息中心
            case R.id.iv_add_dynamic:
                // The message icon is updated before the message centre opens.
                mMeView.hitMessageIocn();
                mContext.startActivity(new Intent(mContext.getActivity(), SystemMessageActivityNew.class));

                break;

            //----------------------------------------点击分享应用
            case R.id.goto_qrcode:

                // The share payload is built locally from fixed summary, title and URL strings and
                // travels to ShareDialogActivity as a Serializable under "mKnowledgeDetailInfo".
                // It logs the same "ercode" event as the QR-code case.
                KnowledgeDetailInfo info = new KnowledgeDetailInfo();
                info.setSummary("化工行业实名制社交平台-化工圈");
                info.setTitle("我发现一个拓展人脉的好工具，快来下载注册吧！");
                info.setShare_url("http://www.lorderel.cn/app/hgq");
                Intent intent8 = new Intent(mContext.getActivity(), ShareDialogActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("mKnowledgeDetailInfo", info);
                intent8.putExtras(data);
                mContext.startActivity(intent8);

                MobclickAgentEvents.actionEvent(mContext.getActivity(), "pcent", "ercode");
                break;

            default:

                break;
        }
    }

    /**
     * Builds a two-button confirmation: the positive button runs clearCache, and the negative one
     * only dismisses.
     */
    private void isClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getActivity());
        builder.setTitle("是否确认清除缓存？");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                clearCache();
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
        // Reports the dialog to VdsAgent only after show() has been called on it.
        VdsAgent.showDialog((Dialog) dialog);
        // Runs after show() so that the dialog's title view has been created. It reads
        // AlertDialog's private mAlert field, then that controller's mTitleView, to recolor the
        // title. Any of the three caught exceptions is only printed, and the dialog keeps its
        // default title color.
        try {
            // 通过反射修改对话框标题颜色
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
     * data/data/com.........../cache
     */
    private void clearCache() {
        // Decides by the text already shown in the cache-size label: if it reads "无缓存", it only
        // shows a toast. Otherwise it cleans the internal cache and sets the label to that same
        // text, so a second tap hits the first branch.
        String cache = mMeView.mCacheSize.getText().toString().trim();
        if (cache.equals("无缓存")) {
            ToastUtils.showError(mContext.getActivity(), "当前无缓存，无需清理！");
        } else {
            DataCleanManager.cleanInternalCache(mContext.getActivity());
            mMeView.mCacheSize.setText("无缓存");
            // The success message also goes through ToastUtils.showError.
            ToastUtils.showError(mContext.getActivity(), "清理成功！");
        }

    }


    /**
     * Shows a support-library AlertDialog, then replaces its window content with the QR-card
     * layout and binds that layout's views to the fields, which initData later writes into. If
     * indexInfo is null, the layout stays unfilled; tapping the QR layout dismisses the dialog.
     */
    private void creadErweiamDialog() {
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext.getActivity()).create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.me_mybarcode_dialog);
        mMyQrcodeCiew = (LinearLayout) window.findViewById(R.id.my_qrcode_ciew);
        mUserHeadAvatar = (ImageView) window.findViewById(R.id.user_head_avatar);
        mTvUsername = (TextView) window.findViewById(R.id.tv_username);
        mUserJob = (TextView) window.findViewById(R.id.user_job);
        mTvUserCompany = (TextView) window.findViewById(R.id.tv_user_company);
        mIv2dBarcode = (ImageView) window.findViewById(R.id.iv_2d_barcode);

        if (indexInfo != null) {
            // An empty qr_code means the card image is not in the index info, so initData requests
            // it and fills the same views when the response arrives.
            if (indexInfo.getQr_code().equals("")) {
                initData(snapi);
            } else {
                // The avatar is loaded only for a non-empty URL; otherwise the layout's own image
                // stays.
                if (!indexInfo.getAvatar().equals("")) {
                    Glide.with(mContext.getActivity()).load(indexInfo.getAvatar()).into(mUserHeadAvatar);
                }
                mTvUsername.setText(indexInfo.getRealname());
                mUserJob.setText(indexInfo.getPosition());
                mTvUserCompany.setText(indexInfo.getCompany());
                mIv2dBarcode.setImageBitmap(createImage(indexInfo.getQr_code()));
            }
        }
        mMyQrcodeCiew.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
    }

    /*****************************
     *                               请求 二维码图片
     ******/

    public void initData(String snApi) {

        // The success callback writes into the dialog fields, so it relies on creadErweiamDialog
        // having assigned them first. After filling the views, it posts UpdataMyinfoEvent on the
        // default EventBus.
        MBRetrofitClient.getInstance().myQrCard(snApi).enqueue(new MBJsonCallback<GetMyQrCardInfo>() {
            @Override
            public void onSuccess(GetMyQrCardInfo getMyQrCardInfo) {
                String code = getMyQrCardInfo.getCode();
                String msg = getMyQrCardInfo.getMsg();
                if ("20000".equals(code)) {
                    MyQrCardInfo retval = getMyQrCardInfo.getRetval();
                    if (!retval.getAvatar().equals("")) {
                        Glide.with(mContext.getActivity()).load(retval.getAvatar()).into(mUserHeadAvatar);
                    }
                    mTvUsername.setText(retval.getRealname());
                    mUserJob.setText(retval.getPosition());
                    mTvUserCompany.setText(retval.getCompany());
                    // createImage may return null here, which clears the barcode image instead of
                    // throwing.
                    mIv2dBarcode.setImageBitmap(createImage(retval.getQr_code()));
                    EventBus.getDefault().post(new UpdataMyinfoEvent());
                } else {
                    ToastUtils.showError(mContext.getActivity(), msg);
                }
            }
        });
    }

    /*************************
     *                               创建二维码图片
     ****************/

    private Bitmap createImage(String str) {
        try {
            // Decodes the string as standard Base64, then decodes those bytes as a bitmap.
            // decodeByteArray returns null for bytes that are not an image, and a Base64 error
            // lands in the catch, which also ends in null.
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }


    /*************************
     *                              开通二维码名片
     ***************/

    public void QRCodeApply(String id) {
        // Sends the token, the given id and "1". The server's msg is shown as an error toast for
        // both the success and the failure code.
        MBRetrofitClient.getInstance().QRCodeApply(snapi, id, "1").enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showError(mContext.getActivity(), msg);
                } else {
                    ToastUtils.showError(mContext.getActivity(), msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showError(mContext.getActivity(), "网络错误");
            }
        });
    }

    public void QRCodeApplyByUrl(String url) {
        // Each call builds a new OkHttpClient. Full request and response bodies are logged only
        // when BuildConfig.DEBUG_MODE is set; otherwise logging is off.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();    //BASIC 请求/响应 行       HEADERS 请求/响应 行 + 头部
        logging.setLevel(BuildConfig.DEBUG_MODE ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);  //BODY 请求/响应 行 + 头部 + 体

        CommonInterceptor commonInterceptor = new CommonInterceptor();

        // Logging is added as a network interceptor, so it sees each request as it goes on the
        // wire. CommonInterceptor is an application interceptor and runs once per call; reads and
        // connects time out after 40 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(logging).addInterceptor(commonInterceptor)//设置公共参数
                .retryOnConnectionFailure(true)
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .build();

        // An empty URL sends no request and gives no feedback.
        if (!url.equals("")) {
            // Parameters are appended with "&", so the URL must already carry a query string. For
            // example, "a?id=5" becomes "a?id=5&is_self=1&SN_API=" followed by the current token.
            String requestUrl = url + "&is_self=1&SN_API=" + PreferenceManager.getInstance().getCurrentSNAPI();

            Request request = new Request.Builder().url(requestUrl).build();
            okhttp3.Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // OkHttp runs enqueue callbacks on its own worker thread, not on the main
                    // thread.
                    ToastUtils.showError(mContext.getActivity(), "网络错误！");
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    // Reads the whole body into a string, then maps it onto BaseResponse with
                    // Gson.
                    String result = changeInputStream(response.body().byteStream());
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                }
            });
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then builds a String in the
     * platform default charset, which is UTF-8 on Android. If reading throws, the error is printed
     * and an empty string is returned, not the bytes read so far.
     */
    private static String changeInputStream(InputStream is) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        String result = "";
        int len = 0;
        try {
            while ((len = is.read(data)) != -1) {
                outputStream.write(data, 0, len);
            }
            result = new String(outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
