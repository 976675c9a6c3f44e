/*
 * Sends broadcasts shaped like JPush's to the app's receivers, then checks three results: the
 * notifications in the NotificationManager shadow, the intent each notification opens, and the
 * system messages DbService saved for the signed-in uid. push builds a custom-message JSON and
 * sends it either through the JPushMessageReceiver action or the old-style action. notification
 * sends notification-received events instead, which JPush shows by itself. Each test signs in its
 * own phone number, so saved-message counts start empty for that uid.
 */
package com.lorderel.contactsapp.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.activity.SystemMessageActivityNew;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes as JPush delivers them: the broadcasts to the receivers of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * What JPush's service broadcasts for a custom message: to the app's JPushMessageReceiver, or the old-style receiver.
     * The tray is cleared before, so that it holds what this push shows.
     */
    private static void push(boolean oldStyle, String type, String rest) {
        // Clearing first lets opened() require exactly one notification, the one this push
        // produced.
        manager().cancelAll();
        String extra = "{\"id\":\"m" + type + "\",\"type\":" + type + ",\"title\":\"T" + type + "\",\"message\":\"M" + type
                + "\",\"time\":\"1764547200\"" + rest + "}";
        // The new-style broadcast carries the old action name in EXTRA_ACTION, so one receiver
        // action covers several events.
        Intent intent = oldStyle ? new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                : new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(JPushMessageReceiver.EXTRA_ACTION, JPushInterface.ACTION_MESSAGE_RECEIVED);
        // setPackage limits delivery to this app's receivers.
        Host.app().sendBroadcast(intent.addCategory(Host.app().getPackageName()).setPackage(Host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Gives the receiver and anything it posts 300 ms to run before the test reads the tray.
        Host.idle(300);
    }

    private static void push(String type, String rest) {
        push(false, type, rest);
    }

    /**
     * typeExtra fills both type_extra and url, so the expected extras in the table (such as "c91")
     * come from this one value.
     */
    private static String notice(String typeExtra) {
        return ",\"data\":{\"category_name\":\"notice\",\"type_extra\":\"" + typeExtra + "\",\"icon\":\"i\",\"url\":\"" + typeExtra + "\"}";
    }

    private static NotificationManager manager() {
        return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> notifications() {
        return shadowOf(manager()).getAllNotifications();
    }

    /** The screen the notification opens. */
    private static Intent opened() {
        // Fails if the push showed no notification or more than one.
        assertEquals(1, notifications().size());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, without
        // starting it.
        return shadowOf(notifications().get(0).contentIntent).getSavedIntent();
    }

    private static int saved(String type) {
        // Number of messages of this type saved for the current uid.
        return DbService.getInstance(Host.app()).loadSysMessage(type, PreferenceManager.getCurrentUID()).size();
    }

    @Test
    public void systemNoticeIsNotifiedAndOpensTheSystemMessagesThatListIt() {
        Steps.signIn("13600000001");
        push("81", notice("http://x/visit"));
        assertEquals(1, notifications().size());
        assertEquals("T81", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent open = opened();
        assertEquals(SystemMessageActivityNew.class.getName(), open.getComponent().getClassName());
        List<String> texts = Host.texts(Host.start(open));
        assertTrue(texts.toString(), texts.contains("T81"));
    }

    /** A notification push (JPush shows it itself) with the given data, and the tap on it. */
    private static void notification(int id, String extra) {
        // Unlike push, no category is added, and the action inside is notification-received, not
        // message-received.
        Host.app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(Host.app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_ACTION, JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "JPush " + id)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        Host.idle(300);
    }

    @Test
    public void aNotificationCarryingDataIsReplacedByTheAppsOwnAndATapOpensTheMainScreen() {
        Steps.signIn("13600000008");
        notification(7, "{\"id\":\"m86\",\"type\":86,\"title\":\"T86\",\"message\":\"M86\"" + notice("x") + "}");
        assertEquals("T86", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // A count of 1 means JPush's own notification 7 was not kept next to the app's "T86".
        assertEquals(1, notifications().size());
        notification(8, "{}");
        // A push with empty data leaves JPush's own notification, titled "JPush 8", under its id.
        assertEquals("JPush 8", shadowOf(manager()).getNotification(8).extras.getString(Notification.EXTRA_TITLE));

        // An opened event with no notification id still starts MainActivity, with index 0.
        Host.app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(Host.app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_ACTION, JPushInterface.ACTION_NOTIFICATION_OPENED));
        Host.idle(200);
        Intent main = Host.nextStarted(0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
    }

    @Test
    public void oldStyleReceiverShowsANoticeThatOpensItsPageAndIsTakenAwayWhenSwiped() throws Exception {
        Steps.signIn("13600000002");
        push(true, "20", notice("http://x/news/7"));
        // The old-style receiver's first notification has id 1. A second push in a later test is
        // found under id 2.
        Notification shown = shadowOf(manager()).getNotification(1);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LorderelNewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://x/news/7", open.getStringExtra("url"));
        assertEquals(1, saved("20"));
        // Sending deleteIntent acts like a swipe. Afterwards id 1 is no longer in the tray.
        shown.deleteIntent.send();
        Host.idle(200);
        assertEquals(null, shadowOf(manager()).getNotification(1));

        Host.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(Host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1));
        Host.idle(200);
        assertEquals(MainActivity.class.getName(), Host.nextStarted(0).getComponent().getClassName());
    }

    @Test
    public void loginTagsThePushChannelWithTheUserId() {
        Store.User user = Host.backend().store.userOf("13600000003");
        // Password and name are set on the store's user so the login with these values succeeds.
        user.password = "secret3";
        user.realname = "Qian";
        com.lorderel.contactsapp.module.account.activity.LoginActivityNew login =
                (com.lorderel.contactsapp.module.account.activity.LoginActivityNew) Host.start(new Intent(Host.app(),
                        com.lorderel.contactsapp.module.account.activity.LoginActivityNew.class));
        Steps.click(login, R.id.psd_login);
        Steps.type(login, R.id.et_phone_number, "13600000003");
        Steps.type(login, R.id.et_password, "secret3");
        Steps.click(login, R.id.login_btn);
        // The login is asynchronous. The wait ends once the alias saved in that preferences file
        // equals the user's id.
        Host.idleUntil(() -> user.userId.equals(Host.app().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null)), 15000);
        // what the JPush stand-in keeps for this device
        android.content.SharedPreferences jpush = Host.app().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        assertEquals(user.userId, jpush.getString("alias", null));
        // The tags hold exactly one value, the user id.
        assertEquals(Collections.singleton(user.userId), jpush.getStringSet("tags", null));
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        Steps.signIn("13600000004");
        // Each row holds a push type, the expected activity class, an extra key and that extra's
        // expected value.
        String[][] table = {
                {"82", MainActivity.class.getName(), "index", "2"}, {"83", MainActivity.class.getName(), "main_index", "0"},
                {"84", MainActivity.class.getName(), "main_index", "1"}, {"85", MainActivity.class.getName(), "main_index", "2"},
                {"86", MainActivity.class.getName(), "find_index", "1"}, {"87", MainActivity.class.getName(), "bkIndex", "2"},
                {"88", MainActivity.class.getName(), "main_cricle_index", "1"}, {"89", MainActivity.class.getName(), "main_cricle_index", "2"},
                {"90", MainActivity.class.getName(), "main_mine_index", "4"}, {"91", CircleDetailActivity.class.getName(), "fid", "c91"},
                {"92", MainActivity.class.getName(), "toH5", "c92"}, {"53", MainActivity.class.getName(), "index", "0"},
                {"57", CircleDetailActivity.class.getName(), "fid", "s57"}, {"67", InGroupApplyListActivity.class.getName(), "gid", "s67"}};
        for (String[] row : table) {
            int type = Integer.parseInt(row[0]);
            // Types above 80 get notice("c" + type), so row 91 expects fid "c91". The others get
            // source_id "s" + type, so row 57 expects fid "s57".
            push(row[0], type > 80 ? notice("c" + row[0]) : ",\"data\":{\"source_id\":\"s" + row[0] + "\"}");
            Intent open = opened();
            assertEquals(row[0], row[1], open.getComponent().getClassName());
            Bundle extras = open.getExtras();
            // String.valueOf lets int extras such as index 2 be compared with the table's strings.
            // row[0] in the message names the failing type.
            assertEquals(row[0], row[3], String.valueOf(extras.get(row[2])));
        }
        // what MainActivity reads from them: the encyclopedia tab, the mine tab
        push("87", notice(""));
        // bkIndex 2 selects tab 2, and main_mine_index 4 on the next push selects tab 4.
        assertEquals(2, ((MainActivity) Host.start(opened())).mMainController.getCurrentTab());
        push("90", notice(""));
        assertEquals(4, ((MainActivity) Host.start(opened())).mMainController.getCurrentTab());
    }

    @Test
    public void receiveSettingsDecideWhichNoticesAreShown() {
        Steps.signIn("13600000005");
        MainActivity main = Steps.mineTab();
        // The dot on the mine tab that shows unread system messages.
        View dot = main.findViewById(R.id.message);
        // With system messages off, the type 20 notice is saved but not shown, and the dot stays
        // hidden.
        PreferenceManager.setReceiveSystemMessages(false);
        push("20", notice("http://x/1"));
        assertEquals(0, notifications().size());
        assertEquals(1, saved("20"));
        assertEquals(View.GONE, dot.getVisibility());
        PreferenceManager.setReceiveSystemMessages(true);
        push("20", notice("http://x/2"));
        assertEquals(1, notifications().size());
        assertEquals(View.VISIBLE, dot.getVisibility());

        // With approval messages off, type 13 is neither shown nor saved, unlike type 20 above.
        PreferenceManager.setReceiveApproveMessages(false);
        push("13", ",\"data1\":\"a1\"");
        assertEquals(0, notifications().size());
        assertEquals(0, saved("13"));
    }

    @Test
    public void quotePushFetchesTheProductAndOpensTheQuotationOnlyWhenItExists() {
        Store.User me = Steps.signIn("13600000006");
        // The product fetch finds this inquiry only because it is in the store's "inquiries" list
        // under these codes.
        Host.backend().store.list("inquiries").add(Envelopes.obj("code", "IQ6", "product_code", "IQ601", "created_by", me.uid,
                "product_name", "Acetone", "creation_time", "2026-12-01 10:00:00", "expire_time", "2026-12-30 10:00:00", "cancelled", false));
        push("11", ",\"data\":{\"inquiry_code\":\"IQ6\",\"inquiry_product_code\":\"IQ601\",\"price_user_id\":5}");
        // A quote push fetches the product before showing anything, so the test waits for both the
        // notification and the saved message.
        Host.idleUntil(() -> notifications().size() == 1 && saved("11") == 1, 15000);
        Intent open = opened();
        assertEquals(ReceiveQuotationActivity.class.getName(), open.getComponent().getClassName());
        // xp_code joins the inquiry code and product code with a comma.
        assertEquals("IQ6,IQ601", open.getStringExtra("xp_code"));
        assertEquals(1, saved("11"));

        // No product has code "none", so the fetch finds nothing and no notification is shown.
        push("11", ",\"data\":{\"inquiry_code\":\"IQ6\",\"inquiry_product_code\":\"none\",\"price_user_id\":5}");
        Host.idleUntil(() -> notifications().isEmpty(), 15000);
        assertEquals(0, notifications().size());
    }

    @Test
    public void friendRepliesAreKeptWithoutANoticeAndAPushWithoutItsDataIsDropped() {
        Steps.signIn("13600000007");
        push("1", ",\"data\":{\"source_id\":\"u9\",\"realname\":\"Sun\"}");
        assertEquals(1, saved("1"));
        // The saved message keeps the realname from the push's data.
        assertEquals("Sun", DbService.getInstance(Host.app()).loadSysMessage("1", PreferenceManager.getCurrentUID()).get(0).getRealname());
        // Type 2 with no data is not saved.
        push("2", "");
        assertEquals(0, saved("2"));
        // a supplier's offer is for company accounts only
        PreferenceManager.getInstance().setCurrentType("0");
        push("3", ",\"data\":{\"name\":\"Toluene\",\"source_id\":\"g1\"}");
        assertEquals(0, saved("3"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void circleNoticeOfType89RaisesTheMineTabDot() {
        Steps.signIn("13600000009");
        // The type 89 notice is saved before the main screen exists. Opening the mine tab
        // afterwards shows the dot.
        push("89", notice("c89"));
        assertEquals(1, saved("89"));
        MainActivity main = Steps.mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void aSecondCircleNoticeOfTheOldStyleReceiverOpensItsOwnCircle() {
        Steps.signIn("13600000010");
        // Two old-style pushes get ids 1 and 2. The second notification opens circle c2, not c1,
        // so each notice keeps its own intent.
        push(true, "57", ",\"data\":{\"source_id\":\"c1\"}");
        push(true, "57", ",\"data\":{\"source_id\":\"c2\"}");
        Intent open = shadowOf(shadowOf(manager()).getNotification(2).contentIntent).getSavedIntent();
        assertEquals(CircleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c2", open.getStringExtra("fid"));
    }
}
