/*
 * Receives JPush callbacks and turns push payloads into stored rows, EventBus events and system
 * notifications. Tag, alias and mobile-number results go to TagAliasOperatorHelper. Custom
 * messages, and notifications whose extras hold JSON, go to processCustomMessage. It parses the
 * payload, switches on its numeric type, saves SysMessage rows through DbService, posts events
 * and, usually only when a user preference allows, calls sendNotification. That method takes the
 * next id from the persisted "notify_id" counter and hands off to a variant for the API level,
 * which maps a string routing code to the Intent a tap launches. Code "4" first fetches inquiry
 * product detail over HTTP and posts only if that request succeeds.
 */
package com.lorderel.contactsapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.entity.ApproveClaimMsg;
import com.lorderel.contactsapp.entity.ApproveCustomMsg;
import com.lorderel.contactsapp.entity.ApproveMsg;
import com.lorderel.contactsapp.entity.CircleNotice;
import com.lorderel.contactsapp.entity.InquiryMsg;
import com.lorderel.contactsapp.entity.InquiryPersonMsg;
import com.lorderel.contactsapp.entity.NoticeJavaMsg;
import com.lorderel.contactsapp.entity.NoticeMsg;
import com.lorderel.contactsapp.entity.OfferSku;
import com.lorderel.contactsapp.entity.Reply;
import com.lorderel.contactsapp.entity.SystemMsg;
import com.lorderel.contactsapp.entity.VerifyEntity;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.Event.common.PushInquiryEvent;
import com.lorderel.contactsapp.module.Event.common.PushMessageEvent;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.Event.common.PushSKUMessageEvent;
import com.lorderel.contactsapp.module.account.bean.JpushMessageResponse;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.mine.activity.SystemMessageActivityNew;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//接收Jpush推送的消息
public class LordeRelMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Hands the tag operation result to the shared helper singleton before the base class handles
     * it. The three callbacks below keep the same order: forward to the helper first, then call
     * super.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Result of a tag-membership check, forwarded to the helper in the same way as a tag operation
     * result.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * Alias set or delete results reach the helper before the base implementation runs.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * Mobile-number binding results follow the same forward-then-super order.
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * The body is empty, so command results are dropped and the base implementation of this
     * callback never runs.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }


    /**
     * Custom messages are not displayed by JPush itself, so anything the user sees comes from
     * processCustomMessage. Notifications JPush has already shown are cleared first. A null or
     * empty extra is ignored further down.
     */
    @Override  //接收自定义消息
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.e("onMessage接收到推送下来的自定义消息", GsonUtils.toJson(customMessage));
        JPushInterface.clearAllNotifications(context);
        // Only the extra field is handed on. Its JSON decides what is stored and shown, and the
        // message body field is not read here.
        processCustomMessage(context, customMessage.extra);
    }

    /**
     * A tap on a notification displayed by JPush always opens MainActivity with index 0, whatever
     * the message carries. FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not
     * an activity, and starting an activity from it without a new task fails.
     */
    @Override   //用户点击通知栏里面的通知
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.e("onNotifyMessageOpened", GsonUtils.toJson(message));
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", 0);//跳转到消息
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Multi-action button clicks are only logged. No activity is started and the Intent is not
     * read.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e("onMultiActionClicked");
    }

    /**
     * A notification that carries real extras is taken over. The copy JPush has just shown is
     * cleared, and the extras go through the same handling as a custom message, so the app posts
     * its own notification with its own tap target. Extras that are empty or exactly "{}" leave
     * JPush's notification in place.
     */
    @Override  //接收推送下来的通知
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtil.e("onNotifyMessageArrived 接收到推送下来的通知", GsonUtils.toJson(message));
        // Example: extras "{}" fail the second test and reach the else branch, while
        // {"type":20,...} passes both tests and is processed.
        if (!TextUtils.isEmpty(message.notificationExtras) && !"{}".equals(message.notificationExtras)) {
            JPushInterface.clearAllNotifications(context);
            LogUtil.e("系统通知自定义");
            processCustomMessage(context, message.notificationExtras);
        } else {
            LogUtil.e("系统通知");
        }
    }

//首先判断是否是android 8.0系统，如果是，执行8.0需要处理的逻辑，如果不是，则执行以前的方法


    public void sendNotification(Context context, String title, String content, String id, String source_id, String msg_id, String contract, String contract_mobile) {
        // The counter is read with a default of 0, so the first call after install posts with id
        // 1. If 5 is stored, this call posts with 6 and writes 6 back. The id also serves as the
        // PendingIntent request code, which keeps each notification's tap extras apart.
        int notify_id = PreferencesUtils.getIntValue(context, "notify_id", 0);
        notify_id = notify_id + 1;
        // From API 26 (O) a notification must be posted through a channel, so the two variants are
        // split here. The third parameter is the routing code that both variants switch on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // 8.0 以上
            //判断是否是8.0 Android 8.0适配
            sendNotification_O(context, title, content, id, source_id, msg_id, notify_id);
        } else {  //O 以下
            sendNotification_N(context, title, content, id, source_id, msg_id, notify_id);
        }
        // The value is written back only after the variant returns. For code "4" the real post
        // happens later in a network callback, but the id that callback captured is still not
        // handed out again, because the next call reads this stored value and adds one.
        PreferencesUtils.setValue(context, "notify_id", notify_id);
    }


    /**
     * Maps the routing code to the Intent a tap should launch, then posts through the
     * "push_message" channel with msg_id as tag and notify_id as id. Some codes have no branch,
     * such as "2" and "6" to "11", which processCustomMessage sends. They keep the plain Intent
     * created first, which names no component.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendNotification_O(Context context, String title, String content, String type, String source_id, String msg_id, int notify_id) {
        // Starting value for codes without a branch, and for code "52" when the status is neither
        // "2" nor "3".
        Intent resultIntent = new Intent();
        // Code "1" puts a category label from string resources and the order web URL kept in
        // preferences into the extras.
        if ("1".equals(type)) {
            resultIntent = new Intent(context, LorderelNewsActivity.class);
            resultIntent.putExtra("category", context.getString(R.string.title_find_order));
            resultIntent.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(type)) {
            resultIntent = new Intent(context, LorderelNewsActivity.class);
            resultIntent.putExtra("category", context.getString(R.string.system_message));
            resultIntent.putExtra("url", source_id);
            resultIntent.putExtra("msgid", msg_id);
        } else if ("4".equals(type)) {//跳转到供应详情
            /*查看发出去的询价*/
            boolean isLogin = !TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId());
            // Without a logged-in user only a toast is shown and resultIntent stays bare.
            if (isLogin) {
                // Code "4" only arrives from case 11, with the inquiry code in source_id and the
                // product code in msg_id. Its notification is posted by requestPublicDownData_O,
                // which builds its own tap target.
                resultIntent = new Intent(context, ExternalQuoteDetailsActivity.class);
                resultIntent.putExtra("code_xp", source_id);
                resultIntent.putExtra("code", msg_id);
            } else {
                // This runs when the push arrives, not when it is tapped, so the login prompt
                // appears as the message comes in.
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(type)) {//跳转到询价详情
            /*查询接收到某一条询价详情*/
            resultIntent = new Intent(context, ExternalInquiryDetailsActivity.class);
            // Case 12 passes buy_id as source_id and the message id as msg_id. So "code" receives
            // the message id and "inquiry_code" the buy id.
            resultIntent.putExtra("code", msg_id);
            resultIntent.putExtra("inquiry_code", source_id);
        } else if ("52".equals(type)) {//认证
            // For code "52", source_id carries the verification status that case 52 reads from the
            // payload. "2" opens VipVerifyActivity, "3" opens MainActivity, and any other status
            // keeps the plain Intent.
            if ("2".equals(source_id)) {//审核通过
                resultIntent = new Intent(context, VipVerifyActivity.class);
                resultIntent.putExtra("index", 0);

            } else if ("3".equals(source_id)) {//审核不通过
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("index", 0);
            }

        } else if ("53".equals(type)) {
            // Codes 53, 56, 59, 61, 62, 64, 65, 69 and 70 all land on MainActivity with index 0.
            // So does every payload type that processCustomMessage does not list, because its
            // default case sends "53".
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("56".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0); //通讯录
        } else if ("57".equals(type)) {  //加群成功
            // Codes 57, 58, 60, 63, 66 and 68 open CircleDetailActivity with fid taken from
            // msg_id. processCustomMessage fills msg_id from the payload's data.source_id for
            // these types.
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("58".equals(type)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("59".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("60".equals(type)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("61".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("62".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("63".equals(type)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("64".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("65".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("66".equals(type)) {  //加群成功
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("67".equals(type)) {
            // Code 67 opens InGroupApplyListActivity, keyed by msg_id as gid.
            resultIntent = new Intent(context, InGroupApplyListActivity.class);
            resultIntent.putExtra("gid", msg_id);
        } else if ("68".equals(type)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("69".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("70".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("81".equals(type)) {
            // Codes 81 to 92 come from NoticeMsg payloads whose msg_id slot holds the icon value,
            // so none of their branches read msg_id. Code 81 opens SystemMessageActivityNew with
            // no extras.
            resultIntent = new Intent(context, SystemMessageActivityNew.class);// 系统消息
        } else if ("82".equals(type)) {
            // Code 82 uses the same "index" key as the other MainActivity routes, but with 2
            // instead of 0.
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 2);

        } else if ("83".equals(type)) {
            // Codes 83, 84 and 85 set main_index to 0, 1 and 2 in that order. Codes 86 to 90 each
            // use a different extra key.
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 0);

        } else if ("84".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 1);

        } else if ("85".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 2);

        } else if ("86".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("find_index", 1);

        } else if ("87".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("bkIndex", 2);
        } else if ("88".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_cricle_index", 1);
        } else if ("89".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_cricle_index", 2);
        } else if ("90".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_mine_index", 4);
        } else if ("91".equals(type)) {
            // Codes 91 and 92 read source_id, which cases 91 and 92 fill with the payload's
            // type_extra. Code 91 hands it to CircleDetailActivity as fid, and code 92 hands it to
            // MainActivity as toH5.
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", source_id);
        } else if ("92".equals(type)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("toH5", source_id);
        }


        // Code "4" needs product detail before it can post, so posting moves into the network
        // request. Every other code posts right away in the else branch.
        if ("4".equals(type)) {  //推送询价
            // 弹出大图询价
            requestPublicDownData_O(context, title, content, type, source_id, msg_id, notify_id);
        } else { //正常推送
            // Taken from the application context rather than the context parameter. Both reach the
            // same system service, and the application context does not depend on the receiver
            // call.
            NotificationManager notificationManager = (NotificationManager) ContactsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

            // 以通知编号作为请求码，每条通知对应各自的延迟意图
            PendingIntent pi = PendingIntent.getActivity(ContactsApplication.getInstance(), notify_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // All notifications on this path share one channel. Its name and description follow
            // the latest title and content.
            String CHANNEL_ONE_ID = "push_message";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(content);
            notificationManager.createNotificationChannel(notificationChannel);
            // Built with the platform builder because a notification on API 26 and later must name
            // its channel. Auto-cancel removes it from the tray once it is tapped.
            Notification notification = new Notification.Builder(ContactsApplication.getInstance(), CHANNEL_ONE_ID).
                    setSmallIcon(R.drawable.icon).
                    setContentTitle(title).setCategory(Notification.CATEGORY_MESSAGE).
                    setContentText(content).
                    setAutoCancel(true).
                    addExtras(new Bundle()).
                    setContentIntent(pi).
                    build();
            // The notification is identified by the tag msg_id together with the id notify_id.
            // Because notify_id changes on every call, new pushes stack up instead of replacing
            // one another, and a null msg_id behaves like notify(id).
            notificationManager.notify(msg_id, notify_id, notification);

        }
    }


    /**
     * Variant for API levels below 26. It uses the same code-to-Intent mapping as
     * sendNotification_O and posts through NotificationCompat without a channel, with maximum
     * priority, vibration, a red light and a full-screen intent. When a routing code is added or
     * changed, both mappings have to be edited together.
     */
    private void sendNotification_N(Context context, String title, String content, String id, String source_id, String msg_id, int notify_id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Intent resultIntent = new Intent();
        // Code "1": the same category resource and stored order URL as in the O variant.
        if ("1".equals(id)) {
            resultIntent = new Intent(context, LorderelNewsActivity.class);
            resultIntent.putExtra("category", context.getString(R.string.title_find_order));
            resultIntent.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(id)) {
            // Code "3": notice URL as url and message id as msgid, as in the O variant.
            resultIntent = new Intent(context, LorderelNewsActivity.class);
            resultIntent.putExtra("category", context.getString(R.string.system_message));
            resultIntent.putExtra("url", source_id);
            resultIntent.putExtra("msgid", msg_id);
        } else if ("4".equals(id)) {//跳转到供应详情
            /*查看发出去的询价*/
            boolean isLogin = !TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId());
            // An empty current user id counts as logged out. In that case only a toast is shown
            // and the plain Intent stays in place.
            if (isLogin) {
                resultIntent = new Intent(context, ExternalQuoteDetailsActivity.class);
                resultIntent.putExtra("code_xp", source_id);
                resultIntent.putExtra("code", msg_id);
            } else {
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(id)) {//跳转到询价详情
            /*查询接收到某一条询价详情*/
            resultIntent = new Intent(context, ExternalInquiryDetailsActivity.class);
            // Code "5" uses msg_id as code and source_id as inquiry_code, in the same order as the
            // O variant.
            resultIntent.putExtra("code", msg_id);
            resultIntent.putExtra("inquiry_code", source_id);
        } else if ("52".equals(id)) {//认证
            // The verification status arrives in source_id. Any value other than "2" or "3" leaves
            // the plain Intent.
            if ("2".equals(source_id)) {//审核通过
                resultIntent = new Intent(context, VipVerifyActivity.class);
                resultIntent.putExtra("index", 0);

            } else if ("3".equals(source_id)) {//审核不通过
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("index", 0);
            }

        } else if ("53".equals(id)) {
            // Codes 53, 56, 59, 61, 62, 64, 65, 69 and 70 open MainActivity with index 0 on this
            // path as well.
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("56".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0); //通讯录
        } else if ("57".equals(id)) {  //加群成功
            // Circle codes read fid from msg_id, as in the O variant.
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("58".equals(id)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("59".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("60".equals(id)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("61".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("62".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("63".equals(id)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("64".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("65".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("66".equals(id)) {  //加群成功
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("67".equals(id)) {
            resultIntent = new Intent(context, InGroupApplyListActivity.class);
            resultIntent.putExtra("gid", msg_id);
        } else if ("68".equals(id)) {
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", msg_id);
        } else if ("69".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("70".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        } else if ("81".equals(id)) {
            // Code 81 opens the system message list without extras. Codes 82 to 92 below repeat
            // the O variant's keys and values.
            resultIntent = new Intent(context, SystemMessageActivityNew.class);// 系统消息
        } else if ("82".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 2);

        } else if ("83".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 0);

        } else if ("84".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 1);

        } else if ("85".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_index", 2);

        } else if ("86".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("find_index", 1);

        } else if ("87".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("bkIndex", 2);

        } else if ("88".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_cricle_index", 1);

        } else if ("89".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_cricle_index", 2);

        } else if ("90".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("main_mine_index", 4);
        } else if ("91".equals(id)) {
            // Code 91 takes fid from source_id rather than msg_id, because msg_id carries the icon
            // for these types.
            resultIntent = new Intent(context, CircleDetailActivity.class);//圈子
            resultIntent.putExtra("fid", source_id);
        } else if ("92".equals(id)) {
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("toH5", source_id);
        }


        // The deferral matches the O variant, but here the request goes through
        // requestPublicDownData_N.
        if ("4".equals(id)) {  //推送询价
            // 弹出大图询价
            requestPublicDownData_N(context, title, content, id, source_id, msg_id, notify_id);
        } else { //正常推送
            // The PendingIntent on the next line uses FLAG_CANCEL_CURRENT. If a PendingIntent
            // already exists for the same request code and Intent, it is cancelled and a new one
            // is made. The O variant's FLAG_UPDATE_CURRENT keeps the existing one and replaces its
            // extras.
            NotificationManager notificationManager1 = (NotificationManager) ContactsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

            // 以通知编号作为请求码，每条通知对应各自的延迟意图
            PendingIntent pi = PendingIntent.getActivity(ContactsApplication.getInstance(), notify_id, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);


            // Before channels existed, PRIORITY_MAX together with a full-screen intent asked for
            // heads-up display. The vibrate array alternates waits and buzzes in milliseconds: 100
            // ms wait, 200 ms on, 300 ms off, and so on. The light blinks red, 1000 ms on and 1000
            // ms off.
            Notification notification = new NotificationCompat.Builder(ContactsApplication.getInstance()).
                    setSmallIcon(R.drawable.icon).
                    setContentTitle(title).
                    setContentText(content).
                                    setAutoCancel(true).

                                    setPriority(NotificationCompat.PRIORITY_MAX).
                                            setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}).
                                            setLights(Color.RED, 1000, 1000).

                                            setContentIntent(pi).

                                            setFullScreenIntent(pi, true).

                                            build();


            // Posted by id only, with no tag, unlike the O variant. Ids come from the shared
            // counter, so earlier notifications stay in the tray.
            notificationManager1.notify(notify_id, notification);
        }
    }

    /**
     * Builds one "\nkey:K, value:V" line per Bundle entry. The two JPush keys are read with getInt
     * and getBoolean because Bundle.getString returns null for values of another type. For
     * example, NOTIFICATION_ID 7 yields "\nkey:cn.jpush.android.NOTIFICATION_ID, value:7". An
     * empty Bundle gives an empty string, and a null Bundle throws on keySet.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Parses the JSON once as SystemMsg to get the shared id, title, message, time and type, and
     * parses it again as a class specific to the type to get its data part. Most branches fill a
     * fresh SysMessage with the current UID and isread false, save it, post an EventBus event and
     * call sendNotification with a string routing code. Any exception, such as one from a missing
     * data object, ends handling of this payload, and steps already done are not undone.
     */
    private void processCustomMessage(Context context, String content) {

        // Null or empty content is ignored without logging.
        if (content != null && content.length() > 0) {
            try {
                LogUtil.e("processCustomMessage", content);
                Gson gson = new Gson();
                // Gson skips JSON fields that the target class does not declare. That is why the
                // same string can be parsed again into a richer class in each case below.
                SystemMsg systemMsg = gson.fromJson(content, SystemMsg.class);

                // A payload that is just the JSON literal null parses to null and is skipped.
                if (systemMsg != null) {

                    // Each case handles one numeric type from the payload. Types without a case
                    // fall to default, which still shows a notification.
                    switch (systemMsg.getType()) {
                        // Type 9 only posts CreateGroupEvent. Nothing is saved and nothing is
                        // shown.
                        case 9://进群验证
                            EventBus.getDefault().post(new CreateGroupEvent());
                            break;

                        // Types 1 and 2 share this branch. The Reply data fills source id, sender
                        // name, avatar, category, and the dynamic's content and image. The row is
                        // saved and PushMessageEvent carries it to listeners, with no system
                        // notification.
                        case 1://通过
                        case 2://拒绝
                            Reply replyAdd = gson.fromJson(content, Reply.class);

                            SysMessage message = new SysMessage();
                            message.setMsgId(systemMsg.getId());
                            message.setTitle(systemMsg.getTitle());
                            message.setMessage(systemMsg.getMessage());
                            message.setType(systemMsg.getType() + "");
                            message.setTime(systemMsg.getTime());
                            // If the payload has no data, replyInfo is null and the next line
                            // throws. The exception is caught below and nothing is saved for that
                            // payload.
                            Reply.ReplyInfo replyInfo = replyAdd.getData();
                            message.setSource_id(replyInfo.getSource_id());
                            message.setRealname(replyInfo.getRealname());
                            message.setAvatar(replyInfo.getAvatar());
                            message.setCategory(replyInfo.getCategory_name());
                            message.setContent(replyInfo.getDynamic_content());
                            message.setImage(replyInfo.getDynamic_image());
                            message.setIsread(false);
                            message.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            DbService.getInstance(context).saveSysMessage(message);
                            EventBus.getDefault().post(new PushMessageEvent(message));
                            break;
                        // Types 3 and 4 are handled only when the current user type is "1". For
                        // any other type both branches break, and the payload is dropped.
                        case 3://收到供应推送 卖家
                        case 4://关注供应推送 买家
                            if ("1".equals(PreferenceManager.getCurrentType())) {//判断用户身份 // 买家不显示
                                OfferSku offerSku = gson.fromJson(content, OfferSku.class);
                                OfferSku.Offer offer = offerSku.getData();

                                // Looks up an existing row for this UID and offer name. If one is
                                // found, a repeated offer rewrites that row's fields instead of
                                // filling a new SysMessage. Null means no row matched.
                                SysMessage message5 = DbService.getInstance(context).loadSysMessageByName(
                                        PreferenceManager.getInstance().getCurrentUID(), offer.getName());
                                if (message5 == null) {
                                    message5 = new SysMessage();
                                }
                                message5.setMsgId(systemMsg.getId());
                                message5.setTitle(systemMsg.getTitle());
                                message5.setMessage(systemMsg.getMessage());
                                message5.setType(systemMsg.getType() + "");
                                message5.setTime(systemMsg.getTime());
                                message5.setSource_id(offer.getSource_id());
                                message5.setRealname(offer.getName());
                                message5.setContent(offer.getName());
                                message5.setCategory(offer.getCategory_name());
                                message5.setIsread(false);
                                message5.setUserId(PreferenceManager.getInstance().getCurrentUID());
                                DbService.getInstance(context).saveSysMessage(message5);
                                // The row travels in PushSKUMessageEvent, and no system
                                // notification is raised for types 3 and 4.
                                EventBus.getDefault().post(new PushSKUMessageEvent(message5));
                                break;
                            } else {
                                break;
                            }
                        // Type 7 uses the same user-type gate as types 3 and 4, and breaks without
                        // any action for other users.
                        case 7://收到询价推送 卖家
                            if ("1".equals(PreferenceManager.getCurrentType())) {//判断用户身份 // 买家不显示
                                InquiryMsg inquiryMessage = gson.fromJson(content, InquiryMsg.class);
                                InquiryMsg.Inquiry inquiry = inquiryMessage.getData();

                                SysMessage messageInquiry = new SysMessage();
                                messageInquiry.setMsgId(systemMsg.getId());
                                messageInquiry.setTitle(systemMsg.getTitle());
                                messageInquiry.setMessage(systemMsg.getMessage());
                                messageInquiry.setType(systemMsg.getType() + "");
                                messageInquiry.setTime(systemMsg.getTime());
                                // The inquiry code goes to source_id, and the price code to both
                                // realname and content.
                                messageInquiry.setSource_id(inquiry.getInquiry_code());
                                messageInquiry.setRealname(inquiry.getPrice_code());
                                messageInquiry.setContent(inquiry.getPrice_code());
                                messageInquiry.setCategory(inquiry.getCategory_name());
                                messageInquiry.setIsread(false);
                                messageInquiry.setUserId(PreferenceManager.getInstance().getCurrentUID());
                                // The notification uses routing code "2", which neither variant
                                // maps, so its tap Intent is the plain default. The row is saved
                                // whatever the preference says.
                                if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {
                                    sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "2", inquiry.getPrice_code(), systemMsg.getId(), "", "");
                                }
                                DbService.getInstance(context).saveSysMessage(messageInquiry);
                                EventBus.getDefault().post(new PushNoticeEvent());

                                break;
                            } else {
                                break;
                            }

                        // Type 11 reads JpushMessageResponse fields directly. source_id starts as
                        // the response id and is replaced by the product code when data is
                        // present.
                        case 11:

                            JpushMessageResponse jpushMessageResponse = gson.fromJson(content, JpushMessageResponse.class);
                            if (jpushMessageResponse != null) {

                                SysMessage m = new SysMessage();

                                m.setTitle(systemMsg.getTitle());
                                m.setMessage(systemMsg.getMessage());
                                m.setType(systemMsg.getType() + "");
                                m.setTime(systemMsg.getTime());
                                m.setSource_id(jpushMessageResponse.id);
                                m.setRealname(jpushMessageResponse.title);
                                if (null != jpushMessageResponse.data) {


                                    // msgId is set only here, so a response without data is saved
                                    // with no msgId and with the response id as source_id.
                                    m.setMsgId(jpushMessageResponse.data.price_user_id + "");
                                    if (PreferenceManager.getInstance().isReceiveQuoteMessages()) { //接受报价信息

                                        LogUtil.e(jpushMessageResponse.data.inquiry_code + "," + jpushMessageResponse.data.inquiry_product_code);
                                        // Routing code "4" sends the notification down the network
                                        // path, with the inquiry code in source_id and the product
                                        // code in msg_id. Concatenating with "" turns the product
                                        // code into text, so a null value becomes "null".
                                        sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "4", jpushMessageResponse.data.inquiry_code, jpushMessageResponse.data.inquiry_product_code + "", "", "");
                                    }

                                    m.setContent(jpushMessageResponse.data.inquiry_code);
                                    m.setSource_id(jpushMessageResponse.data.inquiry_product_code);
                                }
                                m.setIsread(false);
                                m.setUserId(PreferenceManager.getInstance().getCurrentUID());


                                DbService.getInstance(context).saveSysMessage(m);
                            }

                            // Posted even when the response parses to null, in which case nothing
                            // has been saved.
                            EventBus.getDefault().post(new PushNoticeEvent());
                            break;
                        case 12:

                            // Type 12: the notification depends on the inquiry preference and uses
                            // routing code "5", the row is always saved, and both PushNoticeEvent
                            // and PushInquiryEvent are posted.
                            InquiryPersonMsg inquiryPersonMsg = gson.fromJson(content, InquiryPersonMsg.class);
                            InquiryPersonMsg.InquiryPerson inquiry = inquiryPersonMsg.getData();

                            SysMessage message2 = new SysMessage();
                            message2.setMsgId(systemMsg.getId());
                            message2.setTitle(systemMsg.getTitle());
                            message2.setMessage(systemMsg.getMessage());
                            message2.setType(systemMsg.getType() + "");
                            message2.setTime(systemMsg.getTime());
                            message2.setSource_id(inquiry.getSource_id());
                            message2.setRealname(inquiry.getName());
                            // buy_id is stored as content and also passed to sendNotification as
                            // source_id, which becomes inquiry_code on the tap target.
                            message2.setContent(inquiry.getBuy_id());
                            message2.setIsread(false);
                            message2.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveInquiryMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "5", inquiry.getBuy_id(), systemMsg.getId(), "", "");
                            }

                            DbService.getInstance(context).saveSysMessage(message2);
                            EventBus.getDefault().post(new PushNoticeEvent());
                            EventBus.getDefault().post(new PushInquiryEvent());
                            break;
                        case 13:

                            // Type 13: unlike types 7, 11 and 12, the row is saved only inside the
                            // preference check. With approve messages turned off nothing is
                            // stored, but PushNoticeEvent("13") is still posted.
                            ApproveMsg approveMsg = gson.fromJson(content, ApproveMsg.class);
                            SysMessage message3 = new SysMessage();
                            message3.setMsgId(systemMsg.getId());
                            message3.setTitle(systemMsg.getTitle());
                            message3.setMessage(systemMsg.getMessage());
                            message3.setType(systemMsg.getType() + "");
                            message3.setTime(systemMsg.getTime());
                            // data1 fills source_id, realname and content alike.
                            message3.setSource_id(approveMsg.getData1());
                            message3.setRealname(approveMsg.getData1());
                            message3.setContent(approveMsg.getData1());
                            message3.setIsread(false);
                            message3.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveApproveMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "6", approveMsg.getData1(), systemMsg.getId(), "", "");
                                DbService.getInstance(context).saveSysMessage(message3);
                            }

                            EventBus.getDefault().post(new PushNoticeEvent("13"));
                            break;
                        case 14:


                            // Type 14: audit type "1" routes as "7" and "2" as "8". Any other
                            // audit type sends no notification, but the row is still saved when
                            // the preference is on.
                            ApproveCustomMsg approveCustomMsg = gson.fromJson(content, ApproveCustomMsg.class);
                            SysMessage message4 = new SysMessage();
                            message4.setMsgId(systemMsg.getId());
                            message4.setTitle(systemMsg.getTitle());
                            message4.setMessage(systemMsg.getMessage());
                            message4.setType(systemMsg.getType() + "");
                            message4.setTime(systemMsg.getTime());
                            message4.setSource_id(approveCustomMsg.getData1());
                            // realname holds the audit type here, not a person's name.
                            message4.setRealname(approveCustomMsg.getAuditType());
                            message4.setContent(approveCustomMsg.getData1());
                            message4.setIsread(false);
                            message4.setUserId(PreferenceManager.getInstance().getCurrentUID());


                            if (PreferenceManager.getInstance().isReceiveApproveMessages()) {


                                if ("1".equals(approveCustomMsg.getAuditType())) {
                                    sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "7", approveCustomMsg.getData1(), systemMsg.getId(), "", "");
                                } else if ("2".equals(approveCustomMsg.getAuditType())) {
                                    sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "8", approveCustomMsg.getData1(), systemMsg.getId(), "", "");
                                }


                                DbService.getInstance(context).saveSysMessage(message4);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("14"));
                            break;
                        case 15:


                            // Type 15 follows type 13's pattern but depends on the examine
                            // preference, uses routing code "9" and posts the event label "15".
                            ApproveMsg approveMsg1 = gson.fromJson(content, ApproveMsg.class);

                            SysMessage message5 = new SysMessage();
                            message5.setMsgId(systemMsg.getId());
                            message5.setTitle(systemMsg.getTitle());
                            message5.setMessage(systemMsg.getMessage());
                            message5.setType(systemMsg.getType() + "");
                            message5.setTime(systemMsg.getTime());
                            message5.setSource_id(approveMsg1.getData1());
                            message5.setRealname(approveMsg1.getData1());
                            message5.setContent(approveMsg1.getData1());
                            message5.setIsread(false);
                            message5.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveExamineMessages()) {


                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "9", approveMsg1.getData1(), systemMsg.getId(), "", "");

                                DbService.getInstance(context).saveSysMessage(message5);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("15"));

                            break;

                        case 16:

                            // Type 16 maps fields like type 7 but has no user-type check and sets
                            // no category. It uses routing code "10" and always saves the row.
                            InquiryMsg inquiryMsg = gson.fromJson(content, InquiryMsg.class);
                            InquiryMsg.Inquiry inquiry6 = inquiryMsg.getData();

                            SysMessage message6 = new SysMessage();

                            message6.setMsgId(systemMsg.getId());
                            message6.setTitle(systemMsg.getTitle());
                            message6.setMessage(systemMsg.getMessage());
                            message6.setType(systemMsg.getType() + "");
                            message6.setTime(systemMsg.getTime());
                            message6.setSource_id(inquiry6.getInquiry_code());
                            message6.setRealname(inquiry6.getPrice_code());
                            message6.setContent(inquiry6.getPrice_code());


                            message6.setIsread(false);
                            message6.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {


                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "10", inquiry6.getPrice_code(), systemMsg.getId(), "", "");

                            }

                            DbService.getInstance(context).saveSysMessage(message6);
                            EventBus.getDefault().post(new PushNoticeEvent());

                            break;

                        case 17:


                            // Type 17: the receipt preference controls both the notification and
                            // the save. data1 and the client name are also passed in the contract
                            // and contract_mobile slots of sendNotification.
                            ApproveClaimMsg claimMsg = gson.fromJson(content, ApproveClaimMsg.class);

                            SysMessage message7 = new SysMessage();
                            message7.setMsgId(systemMsg.getId());
                            message7.setTitle(systemMsg.getTitle());
                            message7.setMessage(systemMsg.getMessage());
                            message7.setType(systemMsg.getType() + "");
                            message7.setTime(systemMsg.getTime());
                            message7.setSource_id(claimMsg.getData1());
                            // realname holds the cAccId value and content the client name.
                            message7.setRealname(claimMsg.getcAccId());
                            message7.setContent(claimMsg.getClientName());
                            message7.setIsread(false);
                            message7.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {//  收单消息


                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "11", claimMsg.getcAccId(), systemMsg.getId(), claimMsg.getData1(), claimMsg.getClientName());

                                DbService.getInstance(context).saveSysMessage(message7);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("17"));

                            break;


                        case 20:
                            String type = PreferenceManager.getCurrentType();
                            // Type 20, a system notice: its URL fills source_id, realname and
                            // content. Routing code "3" passes the URL, which the tap target
                            // receives as url.
                            NoticeMsg msg1 = gson.fromJson(content, NoticeMsg.class);
                            NoticeMsg.Notice notice = msg1.getData();

                            SysMessage message8 = new SysMessage();

                            message8.setMsgId(systemMsg.getId());
                            message8.setTitle(systemMsg.getTitle());
                            message8.setMessage(systemMsg.getMessage());
                            message8.setType(systemMsg.getType() + "");
                            message8.setTime(systemMsg.getTime());

                            message8.setSource_id(notice.getUrl());
                            message8.setRealname(notice.getUrl());
                            message8.setContent(notice.getUrl());
                            message8.setCategory(notice.getCategory_name());

                            message8.setIsread(false);
                            message8.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveSystemMessages()) {


                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "3", notice.getUrl(), systemMsg.getId(), "", "");

                            }

                            // Saved and announced with the label "sys" whatever the system-message
                            // preference says. That preference controls only the notification.
                            DbService.getInstance(context).saveSysMessage(message8);
                            EventBus.getDefault().post(new PushNoticeEvent("sys"));
                            break;
                        case 21:
                            String type1 = PreferenceManager.getCurrentType();
                            // Type 21 is read as NoticeJavaMsg, which keeps the URL at the top
                            // level instead of under data.
                            NoticeJavaMsg msg2 = gson.fromJson(content, NoticeJavaMsg.class);

                            SysMessage message9 = new SysMessage();

                            message9.setMsgId(systemMsg.getId());
                            message9.setTitle(systemMsg.getTitle());
                            message9.setMessage(systemMsg.getMessage());
                            // Stored under the type string "20", the same one case 20 writes,
                            // instead of this payload's own type.
                            message9.setType("20");
                            message9.setTime(systemMsg.getTime());

                            message9.setSource_id(msg2.getUrl());
                            message9.setRealname(msg2.getUrl());
                            message9.setContent(msg2.getUrl());

                            message9.setIsread(false);
                            message9.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            if (PreferenceManager.getInstance().isReceiveSystemMessages()) {


                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "3", msg2.getUrl(), systemMsg.getId(), "", "");

                            }

                            DbService.getInstance(context).saveSysMessage(message9);
                            EventBus.getDefault().post(new PushNoticeEvent("sys"));
                            break;
                        case 52:
                            // Type 52, a verification result, is parsed entirely from
                            // VerifyEntity. There is no preference check and nothing is saved. The
                            // status becomes source_id, and that picks the tap target: "2" or "3".
                            VerifyEntity verifyEntity = gson.fromJson(content, VerifyEntity.class);


                            sendNotification(context, verifyEntity.getTitle(), verifyEntity.getMessage(), "52", verifyEntity.getData().getStatus(), verifyEntity.getId(), "", "");
                            break;
                        case 53:

                            // Types 53, 56, 59, 61, 62, 64, 65, 69 and 70 all follow this shape.
                            // They only notify, under the receipt preference, with the type as
                            // routing code, an empty source_id and the message id as msg_id.
                            // Nothing is saved.
                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;

                        case 56:

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;


                        case 57:  //加群成功
                            // Type 57, a circle notice: source_id is the notice id and msg_id the
                            // data source id, which the tap target reads as fid. It is shown with
                            // no preference check and not saved.
                            CircleNotice circleNotice = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), circleNotice.getId(), circleNotice.getData().getSource_id(), "", "");
                            break;
                        case 58:

                            // Type 58 is handled exactly like type 57.
                            CircleNotice circleNotice1 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), circleNotice1.getId(), circleNotice1.getData().getSource_id(), "", "");
                            break;


                        case 59:

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;
                        case 60:// 撤退 通知云圈  更新云圈
                            // Type 60 is like type 57 but with an empty source_id. Only msg_id
                            // matters to its tap target.
                            CircleNotice circleNotice2 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", circleNotice2.getData().getSource_id(), "", "");
                            break;
                        case 61:  //接受撤退

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;
                        case 62:
                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;

                        case 63:   // 操作人给我发的信息

                            // Type 63 follows type 60: no preference check, no save, data source
                            // id as msg_id.
                            CircleNotice circleNotice6 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", circleNotice6.getData().getSource_id(), "", "");
                            break;

                        case 64:

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;


                        case 65:

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {//  收单消息
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");

                            }
                            break;

                        case 66:  //有人加入群
                            CircleNotice circleNotice7 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", circleNotice7.getData().getSource_id(), "", "");
                            break;
                        case 67:  //加群 请求通知
                            // For type 67 the data source id becomes gid on the join-request list.
                            CircleNotice circleNotice8 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", circleNotice8.getData().getSource_id(), "", "");
                            break;
                        case 68:
                            CircleNotice circleNotice3 = gson.fromJson(content, CircleNotice.class);
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", circleNotice3.getData().getSource_id(), "", "");
                            break;


                        case 69:   //收单信息
                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;
                        case 70:  //接收撤退

                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", systemMsg.getId(), "", "");
                            }
                            break;


                        case 81:
                            // Types 81 to 92 share one mapping from NoticeMsg data. category_name
                            // fills category and realname, type_extra fills source_id and content,
                            // and icon fills avatar. A payload without data throws on the first
                            // getData() call.
                            NoticeMsg noticeMsgSelf = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message81 = new SysMessage();
                            message81.setMsgId(systemMsg.getId());
                            message81.setTitle(systemMsg.getTitle());
                            message81.setMessage(systemMsg.getMessage());
                            message81.setType(systemMsg.getType() + "");
                            message81.setTime(systemMsg.getTime());

                            message81.setCategory(noticeMsgSelf.getData().getCategory_name());
                            message81.setSource_id(noticeMsgSelf.getData().type_extra);
                            message81.setRealname(noticeMsgSelf.getData().getCategory_name());
                            message81.setContent(noticeMsgSelf.getData().type_extra);
                            message81.setAvatar(noticeMsgSelf.getData().icon);
                            message81.setIsread(false);
                            message81.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            // The icon value goes in the msg_id position, so on API 26 and above
                            // it serves as notification tag. These types are shown
                            // and saved whatever the preferences.
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message81);

                            break;

                        case 82:
                            // From type 82 on, title and message are read back from the row just
                            // filled. They hold the same values as systemMsg's.
                            NoticeMsg noticeMsgSelf1 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message82 = new SysMessage();
                            message82.setMsgId(systemMsg.getId());
                            message82.setTitle(systemMsg.getTitle());
                            message82.setMessage(systemMsg.getMessage());
                            message82.setType(systemMsg.getType() + "");
                            message82.setTime(systemMsg.getTime());

                            message82.setCategory(noticeMsgSelf1.getData().getCategory_name());
                            message82.setSource_id(noticeMsgSelf1.getData().type_extra);
                            message82.setRealname(noticeMsgSelf1.getData().getCategory_name());
                            message82.setContent(noticeMsgSelf1.getData().type_extra);
                            message82.setAvatar(noticeMsgSelf1.getData().icon);
                            message82.setIsread(false);
                            message82.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message82.getTitle(), message82.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf1.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message82);
                            break;
                        case 83:
                            NoticeMsg noticeMsgSelf2 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message83 = new SysMessage();
                            message83.setMsgId(systemMsg.getId());
                            message83.setTitle(systemMsg.getTitle());
                            message83.setMessage(systemMsg.getMessage());
                            message83.setType(systemMsg.getType() + "");
                            message83.setTime(systemMsg.getTime());

                            message83.setCategory(noticeMsgSelf2.getData().getCategory_name());
                            message83.setSource_id(noticeMsgSelf2.getData().type_extra);
                            message83.setRealname(noticeMsgSelf2.getData().getCategory_name());
                            message83.setContent(noticeMsgSelf2.getData().type_extra);
                            message83.setAvatar(noticeMsgSelf2.getData().icon);
                            message83.setIsread(false);
                            message83.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message83.getTitle(), message83.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf2.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message83);

                            break;
                        case 84:// 询价退订 通知枝杈
                            // Type 84 follows the same mapping. Its routing code opens
                            // MainActivity with main_index 1.
                            NoticeMsg noticeMsgSelf3 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message84 = new SysMessage();
                            message84.setMsgId(systemMsg.getId());
                            message84.setTitle(systemMsg.getTitle());
                            message84.setMessage(systemMsg.getMessage());
                            message84.setType(systemMsg.getType() + "");
                            message84.setTime(systemMsg.getTime());

                            message84.setCategory(noticeMsgSelf3.getData().getCategory_name());
                            message84.setSource_id(noticeMsgSelf3.getData().type_extra);
                            message84.setRealname(noticeMsgSelf3.getData().getCategory_name());
                            message84.setContent(noticeMsgSelf3.getData().type_extra);
                            message84.setAvatar(noticeMsgSelf3.getData().icon);
                            message84.setIsread(false);
                            message84.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message84.getTitle(), message84.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf3.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message84);
                            break;
                        case 85:// 关注退订 通知枝杈
                            // Type 85 routes to MainActivity with main_index 2.
                            NoticeMsg noticeMsgSelf4 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message85 = new SysMessage();
                            message85.setMsgId(systemMsg.getId());
                            message85.setTitle(systemMsg.getTitle());
                            message85.setMessage(systemMsg.getMessage());
                            message85.setType(systemMsg.getType() + "");
                            message85.setTime(systemMsg.getTime());

                            message85.setCategory(noticeMsgSelf4.getData().getCategory_name());
                            message85.setSource_id(noticeMsgSelf4.getData().type_extra);
                            message85.setRealname(noticeMsgSelf4.getData().getCategory_name());
                            message85.setContent(noticeMsgSelf4.getData().type_extra);
                            message85.setAvatar(noticeMsgSelf4.getData().icon);
                            message85.setIsread(false);
                            message85.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message85.getTitle(), message85.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf4.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message85);
                            break;

                        case 86:// 关注退 订取消关注
                            // Type 86 routes to MainActivity with find_index 1.
                            NoticeMsg noticeMsgSelf5 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message86 = new SysMessage();
                            message86.setMsgId(systemMsg.getId());
                            message86.setTitle(systemMsg.getTitle());
                            message86.setMessage(systemMsg.getMessage());
                            message86.setType(systemMsg.getType() + "");
                            message86.setTime(systemMsg.getTime());

                            message86.setCategory(noticeMsgSelf5.getData().getCategory_name());
                            message86.setSource_id(noticeMsgSelf5.getData().type_extra);
                            message86.setRealname(noticeMsgSelf5.getData().getCategory_name());
                            message86.setContent(noticeMsgSelf5.getData().type_extra);
                            message86.setAvatar(noticeMsgSelf5.getData().icon);
                            message86.setIsread(false);
                            message86.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message86.getTitle(), message86.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf5.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message86);
                            break;

                        case 87:// 询价退 订取消关注
                            // Type 87 routes to MainActivity with bkIndex 2.
                            NoticeMsg noticeMsgSelf6 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message87 = new SysMessage();
                            message87.setMsgId(systemMsg.getId());
                            message87.setTitle(systemMsg.getTitle());
                            message87.setMessage(systemMsg.getMessage());
                            message87.setType(systemMsg.getType() + "");
                            message87.setTime(systemMsg.getTime());

                            message87.setCategory(noticeMsgSelf6.getData().getCategory_name());
                            message87.setSource_id(noticeMsgSelf6.getData().type_extra);
                            message87.setRealname(noticeMsgSelf6.getData().getCategory_name());
                            message87.setContent(noticeMsgSelf6.getData().type_extra);
                            message87.setAvatar(noticeMsgSelf6.getData().icon);
                            message87.setIsread(false);
                            message87.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message87.getTitle(), message87.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf6.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message87);
                            break;
                        case 88:// 云圈推荐 状态变更
                            // Type 88 routes to MainActivity with main_cricle_index 1.
                            NoticeMsg noticeMsgSelf7 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message88 = new SysMessage();
                            message88.setMsgId(systemMsg.getId());
                            message88.setTitle(systemMsg.getTitle());
                            message88.setMessage(systemMsg.getMessage());
                            message88.setType(systemMsg.getType() + "");
                            message88.setTime(systemMsg.getTime());

                            message88.setCategory(noticeMsgSelf7.getData().getCategory_name());
                            message88.setSource_id(noticeMsgSelf7.getData().type_extra);
                            message88.setRealname(noticeMsgSelf7.getData().getCategory_name());
                            message88.setContent(noticeMsgSelf7.getData().type_extra);
                            message88.setAvatar(noticeMsgSelf7.getData().icon);
                            message88.setIsread(false);
                            message88.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            sendNotification(context, message88.getTitle(), message88.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf7.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message88);
                            break;
                        case 89:// 云圈订阅
                            // Type 89 routes to MainActivity with main_cricle_index 2, and
                            // notifies right after filling the row.
                            NoticeMsg noticeMsgSelf8 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message89 = new SysMessage();
                            message89.setMsgId(systemMsg.getId());
                            message89.setTitle(systemMsg.getTitle());
                            message89.setMessage(systemMsg.getMessage());
                            message89.setType(systemMsg.getType() + "");
                            message89.setTime(systemMsg.getTime());

                            message89.setCategory(noticeMsgSelf8.getData().getCategory_name());
                            message89.setSource_id(noticeMsgSelf8.getData().type_extra);
                            message89.setRealname(noticeMsgSelf8.getData().getCategory_name());
                            message89.setContent(noticeMsgSelf8.getData().type_extra);
                            message89.setAvatar(noticeMsgSelf8.getData().icon);
                            message89.setIsread(false);
                            message89.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            sendNotification(context, message89.getTitle(), message89.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf8.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message89);
                            break;
                        case 90:// 抽象详情退 订取消
                            // Type 90 routes to MainActivity with main_mine_index 4.
                            NoticeMsg noticeMsgSelf9 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message90 = new SysMessage();
                            message90.setMsgId(systemMsg.getId());
                            message90.setTitle(systemMsg.getTitle());
                            message90.setMessage(systemMsg.getMessage());
                            message90.setType(systemMsg.getType() + "");
                            message90.setTime(systemMsg.getTime());

                            message90.setCategory(noticeMsgSelf9.getData().getCategory_name());
                            message90.setSource_id(noticeMsgSelf9.getData().type_extra);
                            message90.setRealname(noticeMsgSelf9.getData().getCategory_name());
                            message90.setContent(noticeMsgSelf9.getData().type_extra);
                            message90.setAvatar(noticeMsgSelf9.getData().icon);
                            message90.setIsread(false);
                            message90.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            sendNotification(context, message90.getTitle(), message90.getMessage(), String.valueOf(systemMsg.getType()), "", noticeMsgSelf9.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message90);
                            break;


                        case 91:// 云圈更新

                            NoticeMsg noticeMsgSelf10 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message91 = new SysMessage();
                            message91.setMsgId(systemMsg.getId());
                            message91.setTitle(systemMsg.getTitle());
                            message91.setMessage(systemMsg.getMessage());
                            message91.setType(systemMsg.getType() + "");
                            message91.setTime(systemMsg.getTime());

                            message91.setCategory(noticeMsgSelf10.getData().getCategory_name());
                            message91.setSource_id(noticeMsgSelf10.getData().type_extra);
                            message91.setRealname(noticeMsgSelf10.getData().getCategory_name());
                            message91.setContent(noticeMsgSelf10.getData().type_extra);
                            message91.setAvatar(noticeMsgSelf10.getData().icon);
                            message91.setIsread(false);
                            message91.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            // Type 91 passes the row's source_id, which holds the type_extra
                            // value, so the tap target receives it as fid.
                            sendNotification(context, message91.getTitle(), message91.getMessage(), String.valueOf(systemMsg.getType()), message91.getSource_id(), noticeMsgSelf10.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message91);
                            break;
                        case 92:// h5跳转app 读取url数据
                            NoticeMsg noticeMsgSelf11 = gson.fromJson(content, NoticeMsg.class);
                            SysMessage message92 = new SysMessage();
                            message92.setMsgId(systemMsg.getId());
                            message92.setTitle(systemMsg.getTitle());
                            message92.setMessage(systemMsg.getMessage());
                            message92.setType(systemMsg.getType() + "");
                            message92.setTime(systemMsg.getTime());

                            message92.setCategory(noticeMsgSelf11.getData().getCategory_name());
                            message92.setSource_id(noticeMsgSelf11.getData().type_extra);//打开h5的Url
                            message92.setRealname(noticeMsgSelf11.getData().getCategory_name());
                            message92.setContent(noticeMsgSelf11.getData().type_extra);
                            message92.setAvatar(noticeMsgSelf11.getData().icon);
                            message92.setIsread(false);
                            message92.setUserId(PreferenceManager.getInstance().getCurrentUID());

                            PreferenceManager.getInstance().isReceiveReceiptMessages();
                            // type_extra is passed as source_id and reaches MainActivity as toH5.
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), String.valueOf(systemMsg.getType()), message92.getSource_id(), noticeMsgSelf11.getData().icon, "", "");
                            DbService.getInstance(context).saveSysMessage(message92);
                            break;

                        default:
                            // Types with no case still get a notification, routed as "53" to
                            // MainActivity index 0. There is no preference check and no save.
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "53", "", systemMsg.getId(), "", "");
                            break;


                    }

                }

            } catch (Exception e) {
                // Catches JSON syntax errors and null data alike. The printed stack trace is the
                // only record left of a dropped payload.
                e.printStackTrace();
            }
        }
    }


    /**
     * 处理类型5、6的通知并刷新个人信息
     */
    private void processCustomMessageNotice(Context context, String content) {

        if (content != null && content.length() > 0) {
            try {

                Gson gson = new Gson();
                SystemMsg systemMsg = gson.fromJson(content, SystemMsg.class);
                if (systemMsg != null) {

                    switch (systemMsg.getType()) {

                        case 5:

                        case 6:
                            // Types 5 and 6 route as code "1", which opens the order URL kept in
                            // preferences. UpdataMyinfoEvent then tells listeners to refresh. Any
                            // other type does nothing.
                            sendNotification(context, systemMsg.getTitle(), systemMsg.getMessage(), "1", "", "", "", "");
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                            break;

                    }

                }

            } catch (Exception e) {
                // Failures are printed to standard output, not through LogUtil.
                System.out.println("Exception      ...." + e.toString());
            }
        }
    }


    private void noticeMessage(Context context, String title, String content, String type, String source_id, String msg_id, String contract, String contract_mobile) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted with id 1 and no tag. A notification posted with a tag
        // and id 1 is not affected.
        notificationManager.cancel(1);
        long when = System.currentTimeMillis();
        Intent intent = new Intent();
        if ("1".equals(type)) {
            Intent intent1 = new Intent(context, LorderelNewsActivity.class);
            intent1.putExtra("category", context.getString(R.string.title_find_order));
            intent1.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(type)) {
            Intent intent1 = new Intent(context, LorderelNewsActivity.class);
            intent1.putExtra("category", context.getString(R.string.system_message));
            intent1.putExtra("url", source_id);
            intent1.putExtra("msgid", msg_id);
        } else if ("4".equals(type)) {//跳转到供应详情
            /*查看发出去的询价*/
            boolean isLogin = !TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId());
            if (isLogin) {
                Intent intent1 = new Intent(context, ExternalQuoteDetailsActivity.class);
                intent1.putExtra("code_xp", source_id);
                intent1.putExtra("code", msg_id);
            } else {
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(type)) {//跳转到询价详情
            /*查询接收到某一条询价详情*/
            Intent intent1 = new Intent(context, ExternalInquiryDetailsActivity.class);
            intent1.putExtra("code", msg_id);
            intent1.putExtra("inquiry_code", source_id);
        } else if ("52".equals(type)) {//认证
            if ("2".equals(source_id)) {//审核通过
                Intent resultIntent = new Intent(context, VipVerifyActivity.class);
                resultIntent.putExtra("index", 0);

            } else if ("3".equals(source_id)) {//审核不通过
                Intent resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("index", 0);
            }

        } else if ("53".equals(type)) {
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.putExtra("index", 0);
        }
        // sendNotification takes its own id from the counter, so the notification posted here does
        // not reuse id 1.
        sendNotification(context, title, type, source_id, content, msg_id, "", "");
    }


    /**
     * Fetches one inquiry product from BASE_URL + "1.0/inquiries/{inquiry_code}/products/{code}"
     * and also sends code as a parameter. For example, inquiry_code "A" and code "B" give
     * .../1.0/inquiries/A/products/B. Only a response that contains a product posts a
     * notification. If the request fails, the failure is only logged and that push shows nothing.
     */
    public void requestPublicDownData_N(final Context context, final String title, final String conText, final String type, String inquiry_code, final String code, int notify_id) {

        RequestParams params = new RequestParams();
        params.put("code", code);
        String baseurl = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiry_code + "/" + "products/" + code;
        LogUtil.e("发布采购详情的请求连接 = ", baseurl);

        RequestCenter.getRequest(baseurl, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response object is cast to String, and any other type would throw
                // ClassCastException here.
                LogUtil.e("发布采购详情的网络请求成功", (String) responseObj);

                InquiriesDetailsNewResponse detailsResponse = GsonUtils.fromJson((String) responseObj, InquiriesDetailsNewResponse.class);

                // A body that fails to parse, or has no product, posts nothing.
                if (detailsResponse != null && (detailsResponse.product != null)) {

                    InquiriesDetailsNewResponse.Retval retval = detailsResponse.product;


                    // The tap opens ReceiveQuotationActivity with the product code under both code
                    // and product_code, the inquiry code as xp_code, and the parsed product and
                    // extra objects.
                    Intent resultIntent = new Intent(context, ReceiveQuotationActivity.class);
                    resultIntent.putExtra("code", code);
                    resultIntent.putExtra("xp_code", inquiry_code);
                    resultIntent.putExtra("product_code", code);
                    LogUtil.e("code:" + code);
                    resultIntent.putExtra("data_bean", retval);
                    resultIntent.putExtra("extra", detailsResponse.extra);


                    NotificationManager notificationManager = (NotificationManager) ContactsApplication.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    // Uses the same flag and builder settings as the pre-O branch of
                    // sendNotification_N, including the full-screen intent.
                    PendingIntent pi = PendingIntent.getActivity(ContactsApplication.getInstance(), notify_id, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    Notification notification = new NotificationCompat.Builder(ContactsApplication.getInstance()).
                            setSmallIcon(R.drawable.icon).
                            setContentTitle(title).
                            setContentText(conText).
                                            setAutoCancel(true).

                                            setPriority(NotificationCompat.PRIORITY_MAX).
                                                    setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}).
                                                    setLights(Color.RED, 1000, 1000).

                                                    setContentIntent(pi).
                                                    setFullScreenIntent(pi, true).
                                                    build();

                    // Posted by id only. notify_id is the value sendNotification reserved before
                    // the request started.
                    notificationManager.notify(notify_id, notification);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * This is the same request as requestPublicDownData_N. The notification goes to the shared
     * push channel, named after the title.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void requestPublicDownData_O(final Context context, final String title, final String conText, final String type, String inquiry_code, final String code, int notify_id) {

        RequestParams params = new RequestParams();
        params.put("code", code);
        String baseurl = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiry_code + "/" + "products/" + code;
        LogUtil.e("发布采购详情的请求连接 = ", baseurl);

        RequestCenter.getRequest(baseurl, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtil.e("发布采购详情的网络请求成功", (String) responseObj);

                InquiriesDetailsNewResponse detailsResponse = GsonUtils.fromJson((String) responseObj, InquiriesDetailsNewResponse.class);

                if (detailsResponse != null && (detailsResponse.product != null)) {

                    InquiriesDetailsNewResponse.Retval retval = detailsResponse.product;


                    Intent resultIntent = new Intent(context, ReceiveQuotationActivity.class);
                    // Unlike the pre-O request, xp_code joins both codes with a comma, for example
                    // "A,B", and no separate code extra is set.
                    resultIntent.putExtra("xp_code", inquiry_code  + "," + code);
                    resultIntent.putExtra("product_code", code);
                    LogUtil.e("code:" + code);
                    resultIntent.putExtra("data_bean", retval);
                    resultIntent.putExtra("extra", detailsResponse.extra);


                    NotificationManager notificationManager = (NotificationManager) ContactsApplication.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    // FLAG_UPDATE_CURRENT, as in sendNotification_O, keeps an existing
                    // PendingIntent with the same request code and replaces its extras.
                    PendingIntent pi = PendingIntent.getActivity(ContactsApplication.getInstance(), notify_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                    //Channel
                    NotificationChannel notificationChannel = new NotificationChannel("push_message",
                            title, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(conText);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // Adds a full-screen intent, which the channel path in sendNotification_O does
                    // not set.
                    Notification notification = new Notification.Builder(ContactsApplication.getInstance(), "push_message").
                            setSmallIcon(R.drawable.icon).
                            setContentTitle(title).setCategory(Notification.CATEGORY_MESSAGE).
                            setContentText(conText).
                            setAutoCancel(true).
                            addExtras(new Bundle()).
                            setContentIntent(pi).
                            setFullScreenIntent(pi, true).
                            build();
                    // The product code is the tag here, where sendNotification_O tags with msg_id.
                    // The same tag and id would replace an earlier notification, but every call
                    // brings a fresh id.
                    notificationManager.notify(code, notify_id, notification);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * The body is empty, so connection changes are ignored and the base implementation of this
     * callback does not run.
     */
    @Override
    public void onConnected(Context context, boolean b) {

    }

    /**
     * The registration id passed in is neither stored nor logged here.
     */
    @Override
    public void onRegister(Context context, String s) {

    }

    /**
     * A notification the user swipes away triggers no action.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }
}
