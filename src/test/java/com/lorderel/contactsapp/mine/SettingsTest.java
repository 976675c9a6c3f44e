/*
 * Robolectric tests that drive the settings hub, the screens it opens and the feedback screen
 * against an in-process stub backend reached through Host.backend().store. Each test signs in its
 * own phone number with signIn, reaches a screen by tapping through the Steps helpers or by
 * starting it directly with Host.start, then polls with Host.idleUntil until the store, the
 * PreferenceManager singleton or a toast shows the expected change. Tests seed the store (user
 * props, friend lists, page bags) before opening the screen that reads it, and read SMS codes back
 * from store.smsCodes rather than assuming a value. Dialogs are answered through confirm, which
 * acts on the most recently shown AlertDialog.
 */
package com.lorderel.contactsapp.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.feedback.activity.FeedBackActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.activity.AboutActivity;
import com.lorderel.contactsapp.module.mine.activity.AccountSafeActivity;
import com.lorderel.contactsapp.module.mine.activity.ModifyPhoneActivity;
import com.lorderel.contactsapp.module.mine.activity.PrivacySettingActivity;
import com.lorderel.contactsapp.module.mine.activity.PushSettingActivity;
import com.lorderel.contactsapp.module.mine.activity.ServiceDetailActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingLoginPasswordActivity;
import com.lorderel.contactsapp.module.mine.mvp.ui.activity.BlackListActivity;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.lorderel.contactsapp.mine.Steps.click;
import static com.lorderel.contactsapp.mine.Steps.open;
import static com.lorderel.contactsapp.mine.Steps.signIn;
import static com.lorderel.contactsapp.mine.Steps.tapOpen;
import static com.lorderel.contactsapp.mine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub and what it opens, and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SettingsTest {

    /**
     * Opens the Mine tab of the main screen and taps its settings entry, returning the started
     * SettingActivity; each test calls it after signIn.
     */
    private static SettingActivity settings() {
        MainActivity main = Steps.mineTab();
        return (SettingActivity) Steps.tapMine(main, R.id.user_setting_onclick, SettingActivity.class);
    }

    /**
     * Taps the positive button of whichever AlertDialog was shown last, so it must follow the
     * click that opens the dialog; the one-second idle lets the work that the button starts finish
     * before the caller asserts.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(1000);
    }

    @Test
    public void settingsHubClearsTheCacheAndChecksForAnUpdate() throws Exception {
        signIn("13700000201");
        SettingActivity settings = settings();
        // A 4096-byte file in the app cache directory gives the wipe something to delete; its
        // absence after confirming is the check.
        File cached = new File(Host.app().getCacheDir(), "page.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        click(settings, R.id.setting_wipe_cache);
        confirm();
        assertFalse(cached.exists());
        click(settings, R.id.setting_updata);
        // Waits up to 15000 ms for the update check to end in the expected toast; the assertion
        // below repeats the condition as the actual check.
        Host.idleUntil(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() {
        signIn("13700000202");
        // The main screen is kept in a local here because logging out must finish it as well as
        // the settings screen.
        MainActivity main = Steps.mineTab();
        SettingActivity settings = (SettingActivity) Steps.tapMine(main, R.id.user_setting_onclick, SettingActivity.class);
        click(settings, R.id.log_out);
        confirm();
        // Logout is complete when the stored session value is the empty string and both activities
        // are finishing.
        Host.idleUntil(() -> "".equals(PreferenceManager.getInstance().getCurrentSNAPI()) && settings.isFinishing() && main.isFinishing(), 15000);
        assertEquals("", PreferenceManager.getInstance().getCurrentSNAPI());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // nextStarted waits up to 1000 ms for the next started intent, which must target the login
        // screen.
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void phoneNumberIsChangedWithTheCodeSentToTheNewNumber() {
        Store.User me = signIn("13700000203");
        AccountSafeActivity safe = (AccountSafeActivity) tapOpen(settings(), R.id.setting_account_safe, AccountSafeActivity.class);
        ModifyPhoneActivity modify = (ModifyPhoneActivity) tapOpen(safe, R.id.setting_modify_phone, ModifyPhoneActivity.class);
        type(modify, R.id.et_phone_number, "13700000299");
        click(modify, R.id.btn_sendcode);
        // The code the backend issued for the new number is read from the stub's smsCodes map and
        // typed back, so the test does not depend on how codes are generated.
        Host.idleUntil(() -> Host.backend().store.smsCodes.get("13700000299") != null, 15000);
        type(modify, R.id.et_code, Host.backend().store.smsCodes.get("13700000299"));
        click(modify, R.id.btn_reset_ok);
        // A successful change rewrites the store user's mobile in place, and the app then starts
        // the login screen.
        Host.idleUntil(() -> "13700000299".equals(me.mobile), 15000);
        assertEquals("13700000299", me.mobile);
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void loginPasswordIsSetWithTheSmsCode() {
        Store.User me = signIn("13700000204");
        // The password screen sends its code to the stored mobile, which is why the wait below
        // looks the code up under me.mobile.
        PreferenceManager.getInstance().setCurrentMOBILE(me.mobile);
        AccountSafeActivity safe = (AccountSafeActivity) tapOpen(settings(), R.id.setting_account_safe, AccountSafeActivity.class);
        SettingLoginPasswordActivity password = (SettingLoginPasswordActivity) tapOpen(safe, R.id.setting_password, SettingLoginPasswordActivity.class);
        click(password, R.id.btn_sendcode);
        Host.idleUntil(() -> Host.backend().store.smsCodes.get(me.mobile) != null, 15000);
        type(password, R.id.et_code, Host.backend().store.smsCodes.get(me.mobile));
        type(password, R.id.et_password, "abc12345");
        // A repeat that differs by one character is rejected at once with the mismatch toast, with
        // no idle needed, before the matching repeat is typed.
        type(password, R.id.et_repassword, "abc12346");
        click(password, R.id.btn_reset_ok);
        assertEquals(password.getString(R.string.password_not_match_toast), ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_repassword, "abc12345");
        click(password, R.id.btn_reset_ok);
        Host.idleUntil(() -> "abc12345".equals(me.password), 15000);
        assertEquals("abc12345", me.password);
    }

    @Test
    public void pushSwitchAndQuietHoursAreKept() {
        signIn("13700000205");
        PushSettingActivity push = (PushSettingActivity) tapOpen(settings(), R.id.setting_push, PushSettingActivity.class);
        // Reading the current value first lets the test expect its inverse after the tap, whatever
        // the starting state.
        boolean before = PreferenceManager.getInstance().isReceiveSystemMessages();
        click(push, R.id.sv_system_message);
        assertEquals(!before, PreferenceManager.getInstance().isReceiveSystemMessages());
        click(push, R.id.rl_set_push_time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<TimePicker> pickers = new java.util.ArrayList<>();
        // The quiet-hours dialog holds two TimePickers; in the depth-first order that collect
        // uses, the first is taken as the start hour and the second as the end hour.
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setHour(22);
        pickers.get(1).setHour(7);
        confirm();
        // Start 22 and end 7 are read back from the keys startHour and endHour, a window that
        // spans midnight.
        assertEquals(22, PreferencesUtils.getIntValue(push, "startHour", 0));
        assertEquals(7, PreferencesUtils.getIntValue(push, "endHour", 0));
    }

    /**
     * Depth-first pre-order walk that adds each TimePicker in layout order and does not descend
     * into one, so views nested inside a picker are never collected.
     */
    private static void collect(android.view.View v, List<TimePicker> out) {
        if (v instanceof TimePicker) out.add((TimePicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void privacySwitchIsSavedOnTheServer() {
        Store.User me = signIn("13700000206");
        PrivacySettingActivity privacy = (PrivacySettingActivity) tapOpen(settings(), R.id.setting_privacy, PrivacySettingActivity.class);
        // Lets the screen finish its initial load before the tap changes the switch.
        Host.idle(1000);
        click(privacy, R.id.sv_allow_search);
        // The search switch starts on for a fresh user, so one tap must store "0" both in the
        // server props and in the local preferences.
        Host.idleUntil(() -> "0".equals(me.props.get("can_search")) && "0".equals(PreferenceManager.getInstance().getCanSearch()), 15000);
        assertEquals("0", me.props.get("can_search"));
        assertEquals("0", PreferenceManager.getInstance().getCanSearch());
    }

    @Test
    public void blacklistShowsTheBlockedPersonAndUnblocks() {
        Store.User me = signIn("13700000207");
        // A second user with a name, added to the signed-in user's friends with shield set to
        // true, becomes the one blocked entry the blacklist should show.
        Store.User other = Host.backend().store.userOf("13700000208");
        other.realname = "周九";
        Host.backend().store.list(me.uid, "friends").add(Envelopes.obj("friend_uid", other.uid, "shield", true));
        PrivacySettingActivity privacy = (PrivacySettingActivity) tapOpen(settings(), R.id.setting_privacy, PrivacySettingActivity.class);
        Activity blacklist = tapOpen(privacy, R.id.ll_black_list, BlackListActivity.class);
        Host.idleUntil(() -> Host.texts(blacklist).contains("周九"), 15000);
        // The full list of visible texts is the failure message, which makes a missing name easy
        // to diagnose.
        assertTrue(Host.texts(blacklist).toString(), Host.texts(blacklist).contains("周九"));
        click(blacklist, R.id.tv_delete);
        // Unblocking clears the shield flag on the first, and only, friend entry.
        Host.idleUntil(() -> !Host.backend().store.list(me.uid, "friends").get(0).get("shield").getAsBoolean(), 15000);
        assertFalse(Host.backend().store.list(me.uid, "friends").get(0).get("shield").getAsBoolean());
    }

    @Test
    public void termsAndStatementPagesShowTheOperatorsText() {
        signIn("13700000209");
        // Registers a supplier for the page/service content, so the terms screen receives this
        // HTML and passes it to its WebView through loadDataWithBaseURL.
        Host.backend().store.bag("page/service", () -> "<p>服务条款第一条</p>");
        AboutActivity about = (AboutActivity) tapOpen(settings(), R.id.setting_about_renmai, AboutActivity.class);
        ServiceDetailActivity terms = (ServiceDetailActivity) tapOpen(about, R.id.setting_service_terms, ServiceDetailActivity.class);
        Host.idleUntil(() -> shadowOf((WebView) terms.findViewById(R.id.service_detail_wv)).getLastLoadDataWithBaseURL().data.contains("服务条款第一条"), 15000);
        WebView page = (WebView) terms.findViewById(R.id.service_detail_wv);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("服务条款第一条"));
        // The statement entry opens SystemNotificationsActivity, whose WebView loads a backend URL
        // directly instead of inline HTML.
        Activity statement = tapOpen(about, R.id.setting_statement, com.lorderel.contactsapp.module.mine.activity.SystemNotificationsActivity.class);
        WebView log = (WebView) statement.findViewById(R.id.service_detail_wv);
        // Expected URL is the stub backend's base URL plus /other/updateList.
        assertEquals(Host.backend().url() + "/other/updateList", shadowOf(log).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentWithItsTextAndImage() throws Exception {
        Store.User me = signIn("13700000210");
        MainActivity main = Steps.mineTab();
        FeedBackActivity feedback = (FeedBackActivity) Steps.tapMine(main, R.id.setting_question_back, FeedBackActivity.class);
        // Gives the screen time to finish loading before text is typed into it.
        Host.idle(1000);
        type(feedback, R.id.et_problem, "搜索结果不准确");
        type(feedback, R.id.et_mobile, "13700000210");
        // a tap on the add tile opens the image selector
        android.view.View images = feedback.findViewById(R.id.rcv_img);
        // The first child of the image list is the add tile.
        android.view.View tile = ((android.view.ViewGroup) images).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        // The tile's left and top are relative to the list, so adding 5 px yields a point inside
        // the tile in the list's own coordinates.
        float x = tile.getLeft() + 5, y = tile.getTop() + 5;
        // A down event and an up event 50 ms later at the same point make a tap on the tile.
        images.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        images.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Intent selector = Host.nextStarted(1000);
        assertEquals(com.lorderel.imagelib.view.ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // Returns RESULT_OK with one picked image to the selector intent, as if the user had
        // chosen it; the idle after it lets the screen add the image.
        Steps.answer(feedback, selector, Activity.RESULT_OK, Steps.picked());
        Host.idle(1500);
        click(feedback, R.id.tv_add_feedback);
        // Only feedback carrying this user's uid counts, so entries from any other user in the
        // list cannot satisfy the wait.
        Host.idleUntil(() -> Host.backend().store.list("feedback").stream().anyMatch(f -> f.get("uid").getAsString().equals(me.uid)), 15000);
        JsonObject sent = Host.backend().store.list("feedback").stream().filter(f -> f.get("uid").getAsString().equals(me.uid))
                .findFirst().get();
        assertEquals("搜索结果不准确", sent.get("content").getAsString());
        // The single picked image must arrive as one element of the images array.
        assertEquals(1, sent.getAsJsonArray("images").size());
    }

    @Test
    public void feedbackOfOnlySpacesIsRefused() {
        signIn("13700000211");
        FeedBackActivity feedback = (FeedBackActivity) Host.start(new Intent(Host.app(), FeedBackActivity.class).putExtra("other", 4));
        Host.idle(1000);
        type(feedback, R.id.et_problem, "   ");
        click(feedback, R.id.tv_add_feedback);
        assertEquals(feedback.getString(R.string.please_input_word_or_image_release), ShadowToast.getTextOfLatestToast());
        // Besides the refusal toast, no stored feedback may have content that is blank after
        // trimming.
        assertTrue(Host.backend().store.list("feedback").stream().noneMatch(f -> f.get("content").getAsString().trim().isEmpty()));
    }

    /** Submit tapped before the feedback types have come in sends nothing and keeps the screen. */
    @Test
    public void feedbackSubmittedBeforeItsTypesHaveLoadedSendsNothing() {
        signIn("13700000214");
        // A fresh one-count latch is set on the backend gate and released only after the submit
        // tap, so the screen is started, filled in and submitted while the gate is still shut;
        // setting it back to null afterwards keeps it from affecting later requests.
        Host.backend().gate = new java.util.concurrent.CountDownLatch(1);
        FeedBackActivity feedback = (FeedBackActivity) Host.start(new Intent(Host.app(), FeedBackActivity.class).putExtra("other", 4));
        type(feedback, R.id.et_problem, "搜索结果不准确");
        click(feedback, R.id.tv_add_feedback);
        Host.backend().gate.countDown();
        Host.backend().gate = null;
        // The screen must stay open and the feedback list must stay empty.
        assertFalse(feedback.isFinishing());
        assertTrue(Host.backend().store.list("feedback").isEmpty());
    }

    @Test
    public void phoneChangeRefusesABadNumberAndAWrongCode() {
        Store.User me = signIn("13700000212");
        ModifyPhoneActivity modify = (ModifyPhoneActivity) Host.start(new Intent(Host.app(), ModifyPhoneActivity.class));
        // A seven-digit number is refused with the invalid-number toast before any code is sent,
        // even with a code filled in.
        type(modify, R.id.et_phone_number, "1370000");
        type(modify, R.id.et_code, "123456");
        click(modify, R.id.btn_reset_ok);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_phone_number, "13700000298");
        click(modify, R.id.btn_sendcode);
        Host.idleUntil(() -> Host.backend().store.smsCodes.get("13700000298") != null, 15000);
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        String wrong = "000000".equals(Host.backend().store.smsCodes.get("13700000298")) ? "111111" : "000000";
        type(modify, R.id.et_code, wrong);
        click(modify, R.id.btn_reset_ok);
        Host.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After both refusals the user's mobile is still the signed-in number.
        assertEquals("13700000212", me.mobile);
    }

    @Test
    public void passwordMustBeSixToTwentyCharactersWithTheCode() {
        Store.User me = signIn("13700000213");
        SettingLoginPasswordActivity password = (SettingLoginPasswordActivity) Host.start(new Intent(Host.app(), SettingLoginPasswordActivity.class));
        type(password, R.id.et_password, "abc12345");
        type(password, R.id.et_repassword, "abc12345");
        // Submitting a matching password with no code is refused first with the code hint.
        click(password, R.id.btn_reset_ok);
        assertEquals(password.getString(R.string.password_phone_code_hit), ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_code, "123456");
        // With a code present, a five-character password (abc12) is refused with the length and
        // character rule toast.
        type(password, R.id.et_password, "abc12");
        click(password, R.id.btn_reset_ok);
        assertEquals(password.getString(R.string.input_combination_of_numbers), ShadowToast.getTextOfLatestToast());
        // Neither attempt reaches the backend, so the store user still has no password.
        assertEquals(null, me.password);
    }

    @Test
    public void hubShowsTheWelcomePagesCallsTheHotlineAndLeadsToClosingTheAccount() {
        signIn("13700000214");
        SettingActivity settings = settings();
        Activity welcome = tapOpen(settings, R.id.setting_welcome, com.lorderel.contactsapp.module.main.activity.ParallaxSplashActivity.class);
        // Confirming on the welcome pages only closes them; nextStarted(0) returning null shows
        // that no other screen was started.
        click(welcome, R.id.tv_sure);
        assertTrue(welcome.isFinishing());
        assertEquals(null, Host.nextStarted(0));
        click(settings, R.id.setting_service_hotline);
        confirm();
        Intent call = Host.nextStarted(1000);
        // The hotline entry, once its dialog is confirmed, places the call directly with
        // ACTION_CALL and a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        AccountSafeActivity safe = (AccountSafeActivity) tapOpen(settings, R.id.setting_account_safe, AccountSafeActivity.class);
        Activity close = tapOpen(safe, R.id.setting_account_delete, com.lorderel.contactsapp.module.mine.activity.DismissAccountActivity.class);
        click(close, R.id.bt_call_hotline);
        // The close-account screen's hotline button opens the dialer with ACTION_DIAL instead of
        // calling.
        assertEquals(Intent.ACTION_DIAL, Host.nextStarted(1000).getAction());
    }

    @Test
    public void privacySwitchesShowWhatTheServerKeeps() {
        Store.User me = signIn("13700000215");
        // Both props are set to "0" on the server before the screen opens, so the switches must
        // load off; add-friends is not seeded and stays on.
        me.props.put("can_search", "0");
        me.props.put("show_card_goods", "0");
        PrivacySettingActivity privacy = (PrivacySettingActivity) Host.start(new Intent(Host.app(), PrivacySettingActivity.class));
        // Waits until both seeded switches read off and the card-goods value has been copied into
        // local preferences.
        Host.idleUntil(() -> !((com.lorderel.contactsapp.module.mine.view.SwitchView) privacy.findViewById(R.id.sv_allow_search)).isOpened()
                && !((com.lorderel.contactsapp.module.mine.view.SwitchView) privacy.findViewById(R.id.sv_allow_supply)).isOpened()
                && "0".equals(PreferenceManager.getInstance().getShowCardGoods()), 15000);
        assertFalse(((com.lorderel.contactsapp.module.mine.view.SwitchView) privacy.findViewById(R.id.sv_allow_search)).isOpened());
        assertFalse(((com.lorderel.contactsapp.module.mine.view.SwitchView) privacy.findViewById(R.id.sv_allow_supply)).isOpened());
        assertTrue(((com.lorderel.contactsapp.module.mine.view.SwitchView) privacy.findViewById(R.id.sv_add_friends)).isOpened());
        assertEquals("0", PreferenceManager.getInstance().getShowCardGoods());
    }

    @Test
    public void searchingAnEmptyBlacklistKeepsItsEmptyPage() {
        signIn("13700000216");
        PrivacySettingActivity privacy = (PrivacySettingActivity) tapOpen(settings(), R.id.setting_privacy, PrivacySettingActivity.class);
        Activity blacklist = tapOpen(privacy, R.id.ll_black_list, BlackListActivity.class);
        // A user with no blocked friends sees the empty view once loading ends.
        Host.idleUntil(() -> blacklist.findViewById(R.id.il_empty).getVisibility() == android.view.View.VISIBLE, 15000);
        type(blacklist, R.id.et_search, "周");
        // Searching an empty list must leave the empty view showing after the half-second idle.
        Host.idle(500);
        assertEquals(android.view.View.VISIBLE, blacklist.findViewById(R.id.il_empty).getVisibility());
    }

    @Test
    public void feedbackPastedPastTheLimitIsCutToFiveHundred() {
        signIn("13700000213");
        FeedBackActivity feedback = (FeedBackActivity) Host.start(new Intent(Host.app(), FeedBackActivity.class).putExtra("other", 4));
        Host.idle(1000);
        EditText problem = (EditText) feedback.findViewById(R.id.et_problem);
        // Worked case: a four-character text with the caret at 2, then 20000 characters inserted
        // at offset 2.
        type(feedback, R.id.et_problem, "开头结尾");
        problem.setSelection(2);
        StringBuilder pasted = new StringBuilder();
        for (int i = 0; i < 20000; i++) pasted.append('字');
        problem.getText().insert(2, pasted);
        Host.idle(500);
        // The 500 limit keeps the first 2 characters, 496 of the pasted ones and the last 2 (2 +
        // 496 + 2 = 500), so the text ends with a pasted character and the original last two
        // characters.
        assertEquals(500, problem.length());
        assertTrue(problem.getText().toString().endsWith("字结尾"));
        // The caret sits right after the kept pasted text: 2 + 496 = 498.
        assertEquals(498, problem.getSelectionStart());
    }
}
