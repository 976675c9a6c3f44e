/*
 * Turns JPush broadcasts into stored app messages, in-app events and system notifications.
 * onReceive dispatches on the intent action. For received messages and notifications it hands the
 * bundle to processCustomMessage, which reads the JSON extra and branches on its numeric type.
 * Depending on the type, that branch saves a SysMessage through DbService, posts an EventBus event
 * and, when the matching user preference allows, shows a notification. Notifications come from two
 * builders. noticeMessage posts under id 1, while sendNotification picks sendNotification_O (id 2,
 * one shared channel) or sendNotification_N (id 3) by SDK level. All three builders map a type
 * string to the Activity a tap opens, and each one first cancels id 1.
 */
package com.lorderel.contactsapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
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
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.Event.common.PushInquiryEvent;
import com.lorderel.contactsapp.module.Event.common.PushMessageEvent;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.Event.common.PushSKUMessageEvent;
import com.lorderel.contactsapp.module.account.bean.JpushMessageResponse;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.SystemUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state. Everything comes from the intent, the Context and app-wide singletons
 * such as PreferenceManager, DbService, ContactsApplication and EventBus, so each broadcast is
 * handled on its own.
 */
public class LordeRelReceiver extends BroadcastReceiver {
    /**
     * Tag for the JPush log lines; the NOTIFICATION_OPENED branch logs its alive/dead checks under
     * a separate tag.
     */
    private static final String TAG = "JPush";


    /**
     * Compares the action string against JPush constants one after another. Only the
     * received-message and received-notification actions lead to storage and notifications;
     * connection, registration and rich-push actions are just logged, and unknown actions fall to
     * the last branch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // VdsAgent is given the same receiver, context and intent before any handling, so its
        // record matches this broadcast.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // Every branch below reads from this bundle, and printBundle walks all of its keys for the
        // log line.
        Bundle bundle = intent.getExtras();
        LogUtil.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // The registration id is only logged here; this receiver does not store it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Clearing the notifications JPush has shown before processCustomMessage leaves the
            // app's own notification, built from the JSON extra, as the one the user sees.
            JPushInterface.clearAllNotifications(context);
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is read as an int and only logged.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // Same steps as the custom-message branch, so a push arriving either way is stored and
            // re-notified identically by processCustomMessage.
            JPushInterface.clearAllNotifications(context);
            //处理通知的信息
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知");
            //如果app存活状态判断
            if (SystemUtils.isAppAlive(context, "com.lorderel.contactsapp")) {
                LogUtil.e("NotificationReceiver", "the app process is alive");
                // With the process alive, MainActivity is started directly. FLAG_ACTIVITY_NEW_TASK
                // is required because a receiver's Context is not an Activity.
                Intent launch = new Intent(context, MainActivity.class);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } else {
                LogUtil.e("NotificationReceiver", "the app process is dead");
                // With the process dead, the package's launch intent is used so the app starts
                // through its normal entry point. FLAG_ACTIVITY_RESET_TASK_IF_NEEDED lets an
                // existing task be brought forward in reset form.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.lorderel.contactsapp");
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle extras = new Bundle();
                context.startActivity(launch);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection extra defaults to false when the bundle does not carry it.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * processCustomMessage calls this for types 56 to 70, with the type as a string. Android O and
     * later require a notification channel, so the SDK level picks the builder and every argument
     * is passed through unchanged.
     */
    public void sendNotification(Context context, String title, String content, String type, String url, String msgid, String source_id, String content1) {
        // 请注意适配 Android O 上通知的新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendNotification_O(context, title, content, type, url, msgid, source_id, content1);
        } else {
            sendNotification_N(context, title, content, type, url, msgid, source_id, content1);
        }
    }


    /**
     * Builds the target intent from type, url and msgid, then posts it through one shared push
     * channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendNotification_O(Context context, String title, String content, String type, String url, String msgid, String source_id, String content1) {
        // Removes the id-1 notification posted by noticeMessage, so it does not remain next to the
        // id-2 one posted below.
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(1);
        long when = System.currentTimeMillis();
        // Starts as a blank Intent with no component. It stays blank when no branch matches, when
        // type "4" has no logged-in user, or when type "52" has a url other than "2" or "3", and
        // the PendingIntent below is still built from it.
        Intent intent = new Intent();
        // Types "1", "3", "4" and "5" are tested in this chain and "52" to "70" in the next. The
        // two sets never overlap, so at most one branch replaces the intent.
        if ("1".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            // The category label comes from a string resource and the page address from the saved
            // order web url, not from the url argument.
            intent.putExtra("category", context.getString(R.string.title_find_order));
            intent.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            intent.putExtra("category", context.getString(R.string.system_message));
            intent.putExtra("url", url);
            intent.putExtra("msgid", msgid);
        } else if ("4".equals(type)) {
            // Type "4" needs a current user id. Without one, a toast asks the user to log in and
            // the intent stays blank.
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId())) {
                intent = new Intent(context, ExternalQuoteDetailsActivity.class);
                // The url argument is carried as "code_xp" and msgid as "user_id" for
                // ExternalQuoteDetailsActivity.
                intent.putExtra("code_xp", url);
                intent.putExtra("user_id", msgid);
            } else {
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(type)) {
            intent = new Intent(context, ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", url);
            intent.putExtra("msgid", msgid);
        }

        if ("52".equals(type)) {
            // For type "52" the url argument picks the target. For example, type "52" with url "2"
            // opens VipVerifyActivity with index 0, and url "3" opens MainActivity with index 0.
            if ("2".equals(url)) {
                intent = new Intent(context, VipVerifyActivity.class);
                intent.putExtra("index", 0);
            } else if ("3".equals(url)) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", 0);
            }
        } else if ("56".equals(type)) {
            // Types 53, 56, 58, 59, 61, 62, 64, 65, 69 and 70 all open MainActivity with index 0
            // and ignore msgid.
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("53".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("57".equals(type)) {
            // Types 57, 60, 63, 66 and 68 pass msgid as "fid". For these, processCustomMessage
            // fills msgid from the CircleNotice data source_id rather than from the message id.
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("58".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("59".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("60".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("61".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("62".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("63".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("64".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("65".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("66".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("67".equals(type)) {
            // Type 67 passes msgid as "gid" to InGroupApplyListActivity; its msgid also comes from
            // the CircleNotice data source_id.
            intent = new Intent(context, InGroupApplyListActivity.class);
            intent.putExtra("gid", msgid);
        } else if ("68".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("69".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("70".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        }

        // The manager, the PendingIntent and the builder use the application Context from
        // ContactsApplication, not the receiver's Context.
        NotificationManager mNotificationManager = (NotificationManager) ContactsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        ContactsApplication application = ContactsApplication.getInstance();
        // The before and after hooks take the exact arguments of the getActivity call between
        // them; keep all three in step when changing the request code, intent or flags.
        VdsAgent.onPendingIntentGetActivityShortBefore(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT. If a PendingIntent matching this intent already
        // exists (extras are not compared), its extras are replaced by this intent's.
        PendingIntent mPendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, mPendingIntent);
        String id = "com.lorderel.contactsapp.push";
        // One fixed channel id is used for every message; registering it again reuses that channel.
        NotificationChannel mChannel = new NotificationChannel(id, context.getString(R.string.system_message), NotificationManager.IMPORTANCE_HIGH);
        // The channel description is set from the current message's content each time the channel
        // is registered.
        mChannel.setDescription(content);
        mNotificationManager.createNotificationChannel(mChannel);
        // The builder must use the same id as the channel registered above, or the notification is
        // bound to a channel that was never created.
        Notification.Builder builder = new Notification.Builder(ContactsApplication.getInstance(), id);
        Notification notification = builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentText(content)
                .setAutoCancel(false)
                .addExtras(new Bundle())
                .setContentIntent(mPendingIntent) //设置通知的点击行为，这里启动一个 Activity
                .build();
        // Fixed id 2: each new notification from this method replaces the previous one. Because
        // setAutoCancel(false) is set above, a tap does not remove it; it stays until replaced or
        // cleared.
        mNotificationManager.notify(2, notification);
        VdsAgent.onNotify(mNotificationManager, 2, notification);
    }


    /**
     * Uses the same type-to-Activity mapping as sendNotification_O, written out again. Any routing
     * change must be made in both methods, and in noticeMessage for types "1" to "5".
     */
    private void sendNotification_N(Context context, String title, String content, String type, String url, String msgid, String source_id, String content1) {

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the noticeMessage notification (id 1) before posting this one under id 3.
        mNotifyMgr.cancel(1);
        long when = System.currentTimeMillis();
        Intent intent = new Intent();
        if ("1".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            intent.putExtra("category", context.getString(R.string.title_find_order));
            intent.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            intent.putExtra("category", context.getString(R.string.system_message));
            intent.putExtra("url", url);
            intent.putExtra("msgid", msgid);
        } else if ("4".equals(type)) {
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId())) {
                intent = new Intent(context, ExternalQuoteDetailsActivity.class);
                intent.putExtra("code_xp", url);
                intent.putExtra("user_id", msgid);
            } else {
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(type)) {
            intent = new Intent(context, ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", url);
            intent.putExtra("msgid", msgid);
        }

        if ("52".equals(type)) {
            if ("2".equals(url)) {
                intent = new Intent(context, VipVerifyActivity.class);
                intent.putExtra("index", 0);
            } else if ("3".equals(url)) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", 0);
            }
        } else if ("56".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("53".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("57".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("58".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("59".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("60".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("61".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("62".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("63".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("64".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("65".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("66".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("67".equals(type)) {
            intent = new Intent(context, InGroupApplyListActivity.class);
            intent.putExtra("gid", msgid);
        } else if ("68".equals(type)) {
            intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("fid", msgid);
        } else if ("69".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        } else if ("70".equals(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", 0);
        }


        NotificationManager mNotificationManager = (NotificationManager) ContactsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        ContactsApplication application = ContactsApplication.getInstance();
        // As in sendNotification_O, the VdsAgent hooks wrap the getActivity call with its exact
        // arguments, so edit them together with it.
        VdsAgent.onPendingIntentGetActivityShortBefore(application, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(application, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        VdsAgent.onPendingIntentGetActivityShortAfter(application, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK, mPendingIntent);

        //屏幕顶部通知
        Notification notification = new NotificationCompat.Builder(ContactsApplication.getInstance())
                .setSmallIcon(R.drawable.icon) //设置状态栏内的小图标
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.RED, 1000, 1000)
                .setFullScreenIntent(mPendingIntent, true)
                .build();
        // Id 3 keeps this notification apart from ids 1 and 2. The builder above makes it a
        // heads-up alert: auto-cancel on tap, maximum priority and a full-screen intent. Its
        // vibration array starts with the delay before vibrating, then alternates on and off times
        // in milliseconds, and the red light blinks one second on, one second off.
        mNotificationManager.notify(3, notification);
        VdsAgent.onNotify(mNotificationManager, 3, notification);
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Produces one "\nkey:..., value:..." line per key, so an empty bundle yields an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int and the connection flag as a boolean. They
            // are read with their typed getters because Bundle.getString returns null for values
            // that are not Strings.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the JSON in EXTRA_EXTRA twice. First it goes into SystemMsg for the common id, title,
     * message, time and type, then into the class that matches the type for its data fields. All
     * branches share one try block, so a parse error or null data object stops this push with only
     * a printed line. Steps already done are not undone, for example a notification posted just
     * before a failing save.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // A missing or empty extra skips all the processing below.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.e("收到的通知", message);
        if (message != null && message.length() > 0) {
            try {
                Gson mGson = new Gson();
                // The null check covers JSON that Gson parses to null, such as the literal null.
                SystemMsg msg = mGson.fromJson(message, SystemMsg.class);
                if (msg != null) {
                    // Only the listed types act. Any other value, for example 5, 6, 8 or 10, falls
                    // through the switch with nothing stored, posted or shown.
                    switch (msg.getType()) {
                        case 1:
                        case 2:
                            // Types 1 and 2 share this branch, and the stored type keeps the
                            // original number as text, for example "2" for type 2.
                            SysMessage msgA = new SysMessage();
                            msgA.setMsgId(msg.getId());
                            msgA.setTitle(msg.getTitle());
                            msgA.setMessage(msg.getMessage());
                            msgA.setType(msg.getType() + "");
                            msgA.setTime(msg.getTime());
                            // Reply re-reads the same JSON to reach the reply data fields that
                            // SystemMsg does not carry.
                            Reply reply = mGson.fromJson(message, Reply.class);
                            Reply.ReplyInfo info = reply.getData();
                            msgA.setSource_id(info.getSource_id());
                            msgA.setRealname(info.getRealname());
                            msgA.setAvatar(info.getAvatar());
                            msgA.setContent(info.getDynamic_content());
                            msgA.setImage(info.getDynamic_image());
                            msgA.setIsread(false);
                            // Each stored record is tagged with the current UID, which is also the
                            // key loadSysMessageByName uses for its per-user lookup.
                            msgA.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            DbService.getInstance(context).saveSysMessage(msgA);
                            System.out.println("推送到达.........." + msgA.getMessage());
                            // The event carries the same SysMessage object that was just passed to
                            // saveSysMessage.
                            EventBus.getDefault().post(new PushMessageEvent(msgA));
                            break;

                        case 3:
                        case 4:
                            // Types 3 and 4 are handled only when the current type is "1";
                            // otherwise the push is neither stored nor announced.
                            if ("1".equals(PreferenceManager.getCurrentType())) {
                                OfferSku offerSku = mGson.fromJson(message, OfferSku.class);
                                OfferSku.Offer offer = offerSku.getData();
                                // Looks for a record already stored for this user under the offer
                                // name. If one is found, that object is refilled and saved again
                                // instead of a new one being created, so repeated offers with the
                                // same name keep reusing one record object.
                                SysMessage msg3 = DbService.getInstance(context).loadSysMessageByName(PreferenceManager.getInstance().getCurrentUID(), offer.getName());
                                // A found record is kept as loaded; only a miss creates a new
                                // SysMessage.
                                if (msg3 != null) {
                                } else {
                                    msg3 = new SysMessage();
                                }
                                msg3.setMsgId(msg.getId());
                                msg3.setTitle(msg.getTitle());
                                msg3.setMessage(msg.getMessage());
                                msg3.setType(msg.getType() + "");
                                msg3.setTime(msg.getTime());
                                msg3.setSource_id(offer.getSource_id());
                                msg3.setRealname(offer.getName());
                                msg3.setContent(offer.getName());
                                msg3.setIsread(false);
                                msg3.setUserId(PreferenceManager.getInstance().getCurrentUID());
                                DbService.getInstance(context).saveSysMessage(msg3);
                                EventBus.getDefault().post(new PushSKUMessageEvent(msg3));
                            }
                            break;
                        case 7:
                            // Type 7 also requires current type "1". The quote preference decides
                            // only whether a notification appears; the record and PushNoticeEvent
                            // are produced either way.
                            if ("1".equals(PreferenceManager.getCurrentType())) {
                                InquiryMsg inquiryMsg = mGson.fromJson(message, InquiryMsg.class);
                                InquiryMsg.Inquiry inquiry = inquiryMsg.getData();
                                SysMessage msg7 = new SysMessage();
                                msg7.setMsgId(msg.getId());
                                msg7.setTitle(msg.getTitle());
                                msg7.setMessage(msg.getMessage());
                                msg7.setType(msg.getType() + "");
                                msg7.setTime(msg.getTime());
                                msg7.setSource_id(inquiry.getInquiry_code());
                                msg7.setRealname(inquiry.getPrice_code());
                                msg7.setContent(inquiry.getPrice_code());
                                msg7.setIsread(false);
                                msg7.setUserId(PreferenceManager.getInstance().getCurrentUID());
                                if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {
                                    // Passes type "2", which has no branch in noticeMessage, so
                                    // this notification's tap target is the blank Intent.
                                    noticeMessage(context, msg.getTitle(), msg.getMessage(), "2", inquiry.getPrice_code(), msg.getId(), "", "");
                                }
                                DbService.getInstance(context).saveSysMessage(msg7);
                                EventBus.getDefault().post(new PushNoticeEvent());
                            }
                            break;
                        // Type 9 only posts CreateGroupEvent; nothing is stored or shown.
                        case 9:
                            EventBus.getDefault().post(new CreateGroupEvent());
                            break;
                        case 11:
                            // Type 11 reads the public fields of JpushMessageResponse directly:
                            // its id becomes source_id and its title becomes realname.
                            JpushMessageResponse jpushDataResponse = mGson.fromJson(message, JpushMessageResponse.class);
                            if (jpushDataResponse != null) {
                                SysMessage msg11 = new SysMessage();
                                msg11.setTitle(msg.getTitle());
                                msg11.setMessage(msg.getMessage());
                                msg11.setType(msg.getType() + "");
                                msg11.setTime(msg.getTime());
                                msg11.setSource_id(jpushDataResponse.id);
                                msg11.setRealname(jpushDataResponse.title);
                                // Without a data block, the record gets no msgId or content and no
                                // notification is shown, but it is still saved.
                                if (jpushDataResponse.data != null) {
                                    // The price_user_id becomes text, for example 42 becomes "42".
                                    // The same text is passed as msgid with type "4", which
                                    // noticeMessage puts under "user_id", with inquiry_code as
                                    // "code_xp".
                                    msg11.setMsgId(jpushDataResponse.data.price_user_id + "");
                                    if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {
                                        noticeMessage(context, msg.getTitle(), msg.getMessage(), "4", jpushDataResponse.data.inquiry_code, jpushDataResponse.data.price_user_id + "", "", "");
                                    }
                                    msg11.setContent(jpushDataResponse.data.inquiry_code);
                                }
                                msg11.setIsread(false);
                                msg11.setUserId(PreferenceManager.getInstance().getCurrentUID());
                                DbService.getInstance(context).saveSysMessage(msg11);
                            }
                            // Posted even when the response parsed to null and nothing was saved.
                            EventBus.getDefault().post(new PushNoticeEvent());
                            break;
                        case 12:
                            // Type 12 notifies with type "5", so buy_id becomes "code" and the
                            // message id becomes "msgid" for ExternalInquiryDetailsActivity.
                            InquiryPersonMsg inquiryPersonMsg = mGson.fromJson(message, InquiryPersonMsg.class);
                            InquiryPersonMsg.InquiryPerson inquiryPerson = inquiryPersonMsg.getData();
                            SysMessage msg12 = new SysMessage();
                            msg12.setMsgId(msg.getId());
                            msg12.setTitle(msg.getTitle());
                            msg12.setMessage(msg.getMessage());
                            msg12.setType(msg.getType() + "");
                            msg12.setTime(msg.getTime());
                            msg12.setSource_id(inquiryPerson.getSource_id());
                            msg12.setRealname(inquiryPerson.getName());
                            msg12.setContent(inquiryPerson.getBuy_id());
                            msg12.setIsread(false);
                            msg12.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            if (PreferenceManager.getInstance().isReceiveInquiryMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "5", inquiryPerson.getBuy_id(), msg.getId(), "", "");
                            }
                            DbService.getInstance(context).saveSysMessage(msg12);
                            EventBus.getDefault().post(new PushNoticeEvent());
                            // Type 12 posts both events, PushNoticeEvent first and then
                            // PushInquiryEvent.
                            EventBus.getDefault().post(new PushInquiryEvent());
                            break;
                        case 13:
                            // Types 13 and 15 parse ApproveMsg and copy data1 into source_id,
                            // realname and content alike.
                            ApproveMsg approveMsg = mGson.fromJson(message, ApproveMsg.class);
                            SysMessage msg13 = new SysMessage();
                            msg13.setMsgId(msg.getId());
                            msg13.setTitle(msg.getTitle());
                            msg13.setMessage(msg.getMessage());
                            msg13.setType(msg.getType() + "");
                            msg13.setTime(msg.getTime());
                            msg13.setSource_id(approveMsg.getData1());
                            msg13.setRealname(approveMsg.getData1());
                            msg13.setContent(approveMsg.getData1());
                            msg13.setIsread(false);
                            msg13.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            // Unlike types 7, 12 and 16, saving here also depends on the approve
                            // preference. The event tagged "13" is posted whether or not anything
                            // was saved.
                            if (PreferenceManager.getInstance().isReceiveApproveMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "6", approveMsg.getData1(), msg.getId(), "", "");
                                DbService.getInstance(context).saveSysMessage(msg13);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("13"));
                            break;
                        case 14:
                            ApproveCustomMsg approveCustomMsg = mGson.fromJson(message, ApproveCustomMsg.class);
                            SysMessage msg14 = new SysMessage();
                            msg14.setMsgId(msg.getId());
                            msg14.setTitle(msg.getTitle());
                            msg14.setMessage(msg.getMessage());
                            msg14.setType(msg.getType() + "");
                            msg14.setTime(msg.getTime());
                            msg14.setSource_id(approveCustomMsg.getData1());
                            // Type 14 keeps the audit type as realname and data1 as both source_id
                            // and content.
                            msg14.setRealname(approveCustomMsg.getAuditType());
                            msg14.setContent(approveCustomMsg.getData1());
                            msg14.setIsread(false);
                            msg14.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            if (PreferenceManager.getInstance().isReceiveApproveMessages()) {
                                // the audit type decides which notification target is used
                                if ("1".equals(approveCustomMsg.getAuditType())) {
                                    noticeMessage(context, msg.getTitle(), msg.getMessage(), "7", approveCustomMsg.getData1(), msg.getId(), "", "");
                                } else if ("2".equals(approveCustomMsg.getAuditType())) {
                                    noticeMessage(context, msg.getTitle(), msg.getMessage(), "8", approveCustomMsg.getData1(), msg.getId(), "", "");
                                }
                                // Saving depends only on the preference. An audit type other than
                                // "1" or "2" is still saved while the preference is on, but it
                                // shows no notification.
                                DbService.getInstance(context).saveSysMessage(msg14);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("14"));
                            break;

                        case 15:
                            ApproveMsg approveMsg1 = mGson.fromJson(message, ApproveMsg.class);
                            SysMessage msg15 = new SysMessage();
                            msg15.setMsgId(msg.getId());
                            msg15.setTitle(msg.getTitle());
                            msg15.setMessage(msg.getMessage());
                            msg15.setType(msg.getType() + "");
                            msg15.setTime(msg.getTime());
                            msg15.setSource_id(approveMsg1.getData1());
                            msg15.setRealname(approveMsg1.getData1());
                            msg15.setContent(approveMsg1.getData1());
                            msg15.setIsread(false);
                            msg15.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            // Type 15 is gated by the examine preference instead of the approve
                            // one, and both the notification and the save depend on it.
                            if (PreferenceManager.getInstance().isReceiveExamineMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "9", approveMsg1.getData1(), msg.getId(), "", "");
                                DbService.getInstance(context).saveSysMessage(msg15);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("15"));
                            break;
                        // Type 16 has the same shape as type 7 but without the current-type check,
                        // and it notifies with type "10".
                        case 16:
                            InquiryMsg inquiryMsg1 = mGson.fromJson(message, InquiryMsg.class);
                            InquiryMsg.Inquiry inquiry1 = inquiryMsg1.getData();
                            SysMessage msg16 = new SysMessage();
                            msg16.setMsgId(msg.getId());
                            msg16.setTitle(msg.getTitle());
                            msg16.setMessage(msg.getMessage());
                            msg16.setType(msg.getType() + "");
                            msg16.setTime(msg.getTime());
                            msg16.setSource_id(inquiry1.getInquiry_code());
                            msg16.setRealname(inquiry1.getPrice_code());
                            msg16.setContent(inquiry1.getPrice_code());
                            msg16.setIsread(false);
                            msg16.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            if (PreferenceManager.getInstance().isReceiveQuoteMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "10", inquiry1.getPrice_code(), msg.getId(), "", "");
                            }
                            DbService.getInstance(context).saveSysMessage(msg16);
                            EventBus.getDefault().post(new PushNoticeEvent());
                            break;
                        case 17:
                            ApproveClaimMsg approveClaimMsg = mGson.fromJson(message, ApproveClaimMsg.class);
                            SysMessage msg17 = new SysMessage();
                            msg17.setMsgId(msg.getId());
                            msg17.setTitle(msg.getTitle());
                            msg17.setMessage(msg.getMessage());
                            msg17.setType(msg.getType() + "");
                            msg17.setTime(msg.getTime());
                            msg17.setSource_id(approveClaimMsg.getData1());
                            // The stored record puts data1 in source_id, cAccId in realname and
                            // the client name in content. noticeMessage receives cAccId as
                            // source_id, the message id as msgid, data1 as content1 and the client
                            // name as source_id1.
                            msg17.setRealname(approveClaimMsg.getcAccId());
                            msg17.setContent(approveClaimMsg.getClientName());
                            msg17.setIsread(false);
                            msg17.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            // Type 17 is gated by the receipt preference, and saving happens only
                            // inside this check.
                            if (PreferenceManager.getInstance().isReceiveReceiptMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "11", approveClaimMsg.getcAccId(), msg.getId(), approveClaimMsg.getData1(), approveClaimMsg.getClientName());
                                DbService.getInstance(context).saveSysMessage(msg17);
                            }
                            EventBus.getDefault().post(new PushNoticeEvent("17"));
                            break;
                        case 21:
                            String type = PreferenceManager.getCurrentType();
                            // Type 21 reads url from the top level of NoticeJavaMsg, while type 20
                            // reads it from the nested data object.
                            NoticeJavaMsg noticeJavaMsg = mGson.fromJson(message, NoticeJavaMsg.class);
                            SysMessage msg21 = new SysMessage();
                            msg21.setMsgId(msg.getId());
                            msg21.setTitle(msg.getTitle());
                            msg21.setMessage(msg.getMessage());
                            // Stored with type "20" instead of "21", so these records sit with the
                            // type-20 ones.
                            msg21.setType("20");
                            msg21.setTime(msg.getTime());
                            msg21.setSource_id(noticeJavaMsg.getUrl());
                            msg21.setRealname(noticeJavaMsg.getUrl());
                            msg21.setContent(noticeJavaMsg.getUrl());
                            msg21.setIsread(false);
                            msg21.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            if (PreferenceManager.getInstance().isReceiveSystemMessages()) {
                                // Types 20 and 21 both notify with type "3", which opens
                                // LorderelNewsActivity with the url and message id.
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "3", noticeJavaMsg.getUrl(), msg.getId(), "", "");
                            }
                            DbService.getInstance(context).saveSysMessage(msg21);
                            EventBus.getDefault().post(new PushNoticeEvent("sys"));
                            break;
                        case 20:
                            String type1 = PreferenceManager.getCurrentType();
                            NoticeMsg noticemsg = mGson.fromJson(message, NoticeMsg.class);
                            NoticeMsg.Notice notice = noticemsg.getData();
                            SysMessage msg20 = new SysMessage();
                            msg20.setMsgId(msg.getId());
                            msg20.setTitle(msg.getTitle());
                            msg20.setMessage(msg.getMessage());
                            msg20.setType(msg.getType() + "");
                            msg20.setTime(msg.getTime());
                            msg20.setSource_id(notice.getUrl());
                            msg20.setRealname(notice.getUrl());
                            msg20.setContent(notice.getUrl());
                            msg20.setIsread(false);
                            msg20.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            if (PreferenceManager.getInstance().isReceiveSystemMessages()) {
                                noticeMessage(context, msg.getTitle(), msg.getMessage(), "3", notice.getUrl(), msg.getId(), "", "");
                            }
                            DbService.getInstance(context).saveSysMessage(msg20);
                            EventBus.getDefault().post(new PushNoticeEvent("sys"));
                            break;
                        case 53:
                            // Type 53 goes through noticeMessage, which starts MainActivity
                            // immediately as well as posting an id-1 notification; nothing is
                            // stored.
                            noticeMessage(context, msg.getTitle(), msg.getMessage(), "53", "", msg.getId(), "", "");
                            break;
                        case 56:
                            // Types 56 to 70 only show a notification through sendNotification;
                            // none of them is stored or posted as an event. The numeric type is
                            // passed as text, for example 58 as "58".
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 57:
                            // Types 57, 60, 63, 66, 67 and 68 re-read the JSON as CircleNotice and
                            // pass its data source_id as msgid, which sendNotification turns into
                            // "fid", or "gid" for 67.
                            CircleNotice notic57 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic57.getData().getSource_id(), "", "");
                            break;
                        case 58:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 59:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 60:
                            CircleNotice notic60 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic60.getData().getSource_id(), "", "");
                            break;
                        case 61:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 62:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 63:
                            CircleNotice notic63 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic63.getData().getSource_id(), "", "");
                            break;
                        case 64:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 65:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 66:
                            CircleNotice notic66 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic66.getData().getSource_id(), "", "");
                            break;
                        case 67:
                            CircleNotice notic67 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic67.getData().getSource_id(), "", "");
                            break;
                        case 68:
                            CircleNotice notic68 = mGson.fromJson(message, CircleNotice.class);
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", notic68.getData().getSource_id(), "", "");
                            break;
                        case 69:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                        case 70:
                            sendNotification(context, msg.getTitle(), msg.getMessage(), msg.getType() + "", "", msg.getId(), "", "");
                            break;
                    }
                }
            } catch (Exception e) {
                // Every exception from parsing, the database or notification building ends here
                // and is only printed to standard output.
                System.out.println("Exception      ...." + e.toString());
            }
        }
    }

    /**
     * Handles only types 5 and 6. For those it shows a type "1" notification, which opens the
     * order page, and posts UpdataMyinfoEvent, storing nothing.
     */
    private void processCustomMessageNotice(Context context, Bundle bundle) {

        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (message != null && message.length() > 0) {
            try {
                Gson mGson = new Gson();
                SystemMsg msg = mGson.fromJson(message, SystemMsg.class);
                if (msg != null) {
                    switch (msg.getType()) {
                        case 5:
                        case 6:
                            noticeMessage(context, msg.getTitle(), msg.getMessage(), "1", "", "", "", "");
                            EventBus.getDefault().post(new UpdataMyinfoEvent());
                            break;

                    }
                }
            } catch (Exception e) {
                System.out.println("Exception      ...." + e.toString());
            }
        }
    }

    /**
     * Builds the tap target from type, using source_id as the url or code and msgid as the id. It
     * then posts an ongoing notification under id 1, with a delete intent that broadcasts to
     * NotificationBroadcastReceiver.
     */
    private void noticeMessage(Context context, String title, String message, String type, String source_id, String msgid, String content1, String source_id1) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the previous id-1 notification, including its ongoing state, before the new one
        // is posted under the same id.
        mNotifyMgr.cancel(1);
        Notification.Builder builder = null;
        long when = System.currentTimeMillis();
        Intent intent = new Intent();
        // Only "1", "3", "4", "5" and "53" have branches here. Any other type passed in, for
        // example "2" or "6" to "11" from processCustomMessage, keeps the blank Intent as its tap
        // target.
        if ("1".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            intent.putExtra("category", context.getString(R.string.title_find_order));
            intent.putExtra("url", PreferencesUtils.getWeburlOrder(context));
        } else if ("3".equals(type)) {
            intent = new Intent(context, LorderelNewsActivity.class);
            intent.putExtra("category", context.getString(R.string.system_message));
            // Here the page address comes from source_id, whereas sendNotification takes it from
            // its url argument.
            intent.putExtra("url", source_id);
            intent.putExtra("msgid", msgid);
        } else if ("4".equals(type)) {
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentUserId())) {
                intent = new Intent(context, ExternalQuoteDetailsActivity.class);
                intent.putExtra("code_xp", source_id);
                intent.putExtra("user_id", msgid);
            } else {
                ToastUtils.showShort(ContactsApplication.getInstance(), "请先登录哦");
            }
        } else if ("5".equals(type)) {
            intent = new Intent(context, ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", source_id);
            intent.putExtra("msgid", msgid);
        } else if ("53".equals(type)) {
            // opens the main screen right away; the notification itself keeps an empty intent
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an Activity from the receiver's Context. The "jpush"
            // extra set to true marks this launch as coming from a push.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("jpush", true);
            context.startActivity(mainIntent);
        }
        // The VdsAgent hooks repeat the exact getActivity arguments on both sides of the call.
        VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT means a still-existing PendingIntent for a
        // matching intent gets its extras replaced. For example, two type "3" pushes leave a
        // single PendingIntent carrying the latest url.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pIntent);
        // This is an explicit broadcast to NotificationBroadcastReceiver with the action
        // "notification_cancelled", used below as the delete intent.
        Intent intent1 = new Intent();
        intent1.setClass(context, NotificationBroadcastReceiver.class);
        intent1.setAction("notification_cancelled");
        // No channel id is given to this builder. It plays the default sound, and auto-cancel
        // removes the notification when it is tapped.
        builder = new Notification.Builder(context).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(title).setContentText(message).setContentIntent(pIntent);
        VdsAgent.onPendingIntentGetBroadcastBefore(context, 0, intent1, 0);
        // The broadcast PendingIntent also uses request code 0, with no flags.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, intent1, 0);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, 0, intent1, 0, deleteIntent);
        // setOngoing(true) keeps the user from swiping it away. It disappears on a tap, through
        // the cancel(1) at the start of the next notification from this receiver, or when other
        // code cancels it.
        Notification notification = builder.setDeleteIntent(deleteIntent).setSmallIcon(R.drawable.icon).setWhen(when).setOngoing(true).build();
        // Fixed id 1 is the id that all three builders cancel before posting.
        mNotifyMgr.notify(1, notification);
        VdsAgent.onNotify(mNotifyMgr, 1, notification);
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String content1 = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

}
