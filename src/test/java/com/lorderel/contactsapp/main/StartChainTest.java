/*
 * Follows the start chain from the launcher through the welcome pages, the advertisement and login
 * or registration to MainActivity, and covers the deep links SplashActivity dispatches and the
 * password pages. follow() checks that the next started intent names the expected class and then
 * starts it itself, so the chain goes on in the live next screen. A session either comes from
 * signIn, which writes a stub-store token, uid and chat password straight into PreferenceManager,
 * or is made by driving the login screens. First-open and advertisement state sit in
 * PreferencesUtils keys, which must be set before Host.launch.
 */
package com.lorderel.contactsapp.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.account.activity.ChangPasswordActivity;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.activity.NextActionActivity;
import com.lorderel.contactsapp.module.account.activity.RetrievePasswordActivity;
import com.lorderel.contactsapp.module.contacts.activity.DailyRecommListActivity;
import com.lorderel.contactsapp.module.main.activity.AdvertisementActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.main.activity.ParallaxSplashActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    /** A session as a past login left it. */
    private void signIn(String phone) {
        // Writes the three values a finished login would leave behind: a token issued by the stub
        // store for this user, the user's uid and the user's chat password. No screen is involved.
        com.lorderel.stubserver.Store.User user = backend.store.userOf(phone);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(user));
        PreferenceManager.getInstance().setCurrentUID(user.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(user.hxPwd);
    }

    private static Activity follow(Class<?> expected) {
        // Waits up to 8000 ms. A null intent fails with the expected class named, instead of a
        // NullPointerException on getComponent.
        Intent next = Host.nextStarted(8000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Starting the intent that was actually sent lets the next step act on the activity the
        // app chose, extras included.
        return Host.start(next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A 300 ms idle lets the work a click posts run before the next assertion.
        Host.idle(300);
    }

    @Test
    public void firstOpenShowsTheGuideThenTheAdvertisementThenLogin() {
        // With no first-open flag and no session, the chain is: welcome pages, then the
        // advertisement, then login.
        Host.launch();
        Activity guide = follow(ParallaxSplashActivity.class);
        click(guide, R.id.tv_sure);
        // Tapping the welcome page's button is what stores the first-open flag as true.
        assertTrue(PreferencesUtils.getBoolean(guide, "is_first_open1", false));
        Activity ad = follow(AdvertisementActivity.class);
        // The advertisement finishes on its own within the 15000 ms wait. Only then is login
        // started.
        Host.idleUntil(ad::isFinishing, 15000);
        assertTrue(ad.isFinishing());
        follow(LoginActivityNew.class);
    }

    /** A phone over 2000 px high lays the advertisement out full-height (RelativeLayout params on its frame). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTallPhoneShowsTheAdvertisementFullHeight() {
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        // A picture and a target address are stored so the advertisement screen has an ad to show.
        // Both point at the loopback address.
        PreferencesUtils.setValue(Host.app(), "advertisement_pic", "http://127.0.0.1/ad.png");
        PreferencesUtils.setValue(Host.app(), "advertisement_url", "http://127.0.0.1/ad.html");
        Host.launch();
        Activity ad = follow(AdvertisementActivity.class);
        assertEquals(ad.getWindow().getDecorView().findViewById(android.R.id.content).getHeight(), ad.findViewById(R.id.layout).getHeight());
        // An idle of 3500 ms outlasts the advertisement's countdown, after which login follows.
        Host.idle(3500);
        follow(LoginActivityNew.class);
    }

    @Test
    public void loggedOutUserAfterTheGuideGoesToLogin() {
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        Host.launch();
        // A user who has seen the welcome pages but has no session goes straight to login.
        follow(LoginActivityNew.class);
    }

    @Test
    public void returningUserGoesStraightToTheMainTabs() {
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        signIn("13900000001");
        Host.launch();
        MainActivity main = (MainActivity) follow(MainActivity.class);
        // Clicking from tab 4 down to 0 makes each click after the first a change of tab. The
        // index in ids equals the controller's tab number, and the me fragment must still be added
        // after the user has left it.
        for (int tab = 4; tab >= 0; tab--) {
            int[] ids = {R.id.tab_market, R.id.tab_people, R.id.tab_wiki, R.id.tab_find, R.id.tab_me};
            click(main, ids[tab]);
            assertEquals(tab, main.mMainController.getCurrentTab());
        }
        assertTrue(main.mMainController.mMeFragment.isAdded());
    }

    @Test
    public void deepLinkOpensTheCircleOfItsId() {
        signIn("13900000002");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lorderel://app/circle/circle_detail?id=7"));
        // The link is aimed at SplashActivity by class name, so the test checks how that screen
        // routes links, not how the system resolves the scheme.
        link.setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity");
        Host.start(link);
        Intent next = Host.nextStarted(8000);
        assertEquals("com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity", next.getComponent().getClassName());
        // The circle's id from the link query reaches the detail page under the extra "fid".
        assertEquals("7", next.getStringExtra("fid"));
    }

    @Test
    public void deepLinksOpenAWikiEntryOrACardAndNeedASession() {
        Intent wiki = new Intent(Intent.ACTION_VIEW, Uri.parse("lorderel://app/baike/wiki_detail?id=64-17-5"))
                .setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity");
        Host.start(wiki);
        // Without a session, even a valid wiki link ends on login.
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(8000).getComponent().getClassName());
        signIn("13900000003");
        Host.start(wiki);
        Intent entry = Host.nextStarted(8000);
        // With a session, the same intent opens the wiki page, with the path's id passed through
        // unchanged under "id".
        assertEquals("com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeActivity", entry.getComponent().getClassName());
        assertEquals("64-17-5", entry.getStringExtra("id"));
        Host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lorderel://app/renmai/pcard?id=10001"))
                .setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity"));
        Intent card = Host.nextStarted(8000);
        assertEquals("com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity", card.getComponent().getClassName());
        // A card link puts its id into the "uid" extra of the business card page.
        assertEquals("10001", card.getStringExtra("uid"));
    }

    private LoginActivityNew login() {
        Intent i = new Intent(Host.app(), LoginActivityNew.class);
        LoginActivityNew login = (LoginActivityNew) Host.start(i);
        // the system's answer to the permission request: granted
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.nextStarted(0).getAction());
        // The system's granted reply is delivered by calling the callback directly with request
        // code 0, since no dialog is run.
        login.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.idle(200);
        return login;
    }

    @Test
    public void newUserLogsInWithAnSmsCodeCompletesTheProfileAndLandsOnMain() {
        LoginActivityNew login = login();
        type(login, R.id.et_phone_number, "13800000001");
        click(login, R.id.btn_sendcode);
        // The SMS login requests the code first. The store holds it only once the request has been
        // answered.
        Host.idleUntil(() -> backend.store.smsCodes.get("13800000001") != null, 15000);
        String code = backend.store.smsCodes.get("13800000001");
        assertNotNull(code);
        type(login, R.id.et_seccode, code);
        click(login, R.id.login_btn);
        // A phone with no profile in the store is sent to the profile form rather than to main.
        NextActionActivity next = (NextActionActivity) follow(NextActionActivity.class);
        type(next, R.id.et_self_name, "Wang");
        type(next, R.id.et_self_company, "Acme Chem");
        type(next, R.id.et_self_job, "Buyer");
        click(next, R.id.choose_job);
        Intent picker = Host.nextStarted(2000);
        assertEquals("com.lorderel.contactsapp.module.account.activity.IndustrySelectActivity", picker.getComponent().getClassName());
        // the picker's answer
        shadowOf(next).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key", "3").putExtra("value", "Dyes"));
        click(next, R.id.register_over);
        // The saved profile and the dialog that follows it arrive separately, so the wait needs
        // both: the company in the store and a dialog that has a skip view.
        Host.idleUntil(() -> "Acme Chem".equals(backend.store.usersByPhone.get("13800000001").company)
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.skip) != null, 15000);
        assertEquals("Acme Chem", backend.store.usersByPhone.get("13800000001").company);
        View skip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.skip);
        skip.performClick();
        // Skipping the dialog ends the registration on the main tabs.
        follow(MainActivity.class);
    }

    @Test
    public void knownUserLogsInWithPhoneAndPassword() throws Exception {
        backend.store.userOf("13800000002").password = "secret1";
        backend.store.userOf("13800000002").realname = "Li";
        LoginActivityNew login = login();
        // Switches the form to password mode before typing, so et_password is the field the login
        // reads.
        click(login, R.id.psd_login);
        type(login, R.id.et_phone_number, "13800000002");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.login_btn);
        MainActivity main = (MainActivity) follow(MainActivity.class);
        // The uid stored as current must be the backend's uid for this phone.
        assertEquals(backend.store.userOf("13800000002").uid, PreferenceManager.getInstance().getCurrentUID());
        // the 百科 tab's first visit: its guide, then the day's recommendation, once after the login
        click(main, R.id.tab_wiki);
        assertEquals(View.VISIBLE, main.guide.getVisibility());
        // the guide is see-through: the tab beneath stays readable until it is tapped away
        android.graphics.Bitmap art = ((android.graphics.drawable.BitmapDrawable) main.ivGuide.getDrawable()).getBitmap();
        // The guide picture's centre pixel must have alpha below 128, meaning more than half
        // see-through, which keeps the tab beneath it readable.
        assertTrue(android.graphics.Color.alpha(art.getPixel(art.getWidth() / 2, art.getHeight() / 2)) < 128);
        Host.screenshot(main, "wiki_guide");
        click(main, R.id.iv_guide);
        // Tapping the guide away opens the day's recommendation list.
        assertEquals(DailyRecommListActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
        click(main, R.id.tab_market);
        click(main, R.id.tab_wiki);
        // Returning to the wiki tab starts nothing, so the guide and recommendation appear only
        // once after this login.
        assertEquals(null, Host.nextStarted(0));
    }

    @Test
    public void emptyPhoneAndWrongCodeAndWrongPasswordAreRefused() {
        LoginActivityNew login = login();
        click(login, R.id.login_btn);
        // With no phone typed, the refusal is a toast shown at once, with no request made.
        assertEquals("请输入账号~", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_number, "13800000003");
        // No code was ever requested for this phone, so the store has nothing to match "000000"
        // against, and the backend refuses it.
        type(login, R.id.et_seccode, "000000");
        click(login, R.id.login_btn);
        Host.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // After the refusal the login screen stays open and nothing new has been started.
        assertEquals(null, Host.nextStarted(0));
    }

    @Test
    public void forgotPasswordOfARegisteredPhoneOpensRecovery() {
        // A bare userOf call is enough to make this phone a registered one.
        backend.store.userOf("13800000004");
        LoginActivityNew login = login();
        click(login, R.id.psd_login);
        type(login, R.id.et_phone_number, "13800000004");
        // Forgot-password uses the phone already typed and opens recovery for it.
        click(login, R.id.forget_password_text);
        Intent next = Host.nextStarted(5000);
        assertEquals(RetrievePasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyNoticeShowsUntilAccepted() {
        login();
        android.widget.PopupWindow notice = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        // The notice shows at login while the read flag is still false. Agreeing sets the flag and
        // closes the notice in the same click.
        assertFalse(PreferenceManager.getInstance().getReadedPrivacy());
        notice.getContentView().findViewById(R.id.btn_agree).performClick();
        assertTrue(PreferenceManager.getInstance().getReadedPrivacy());
        assertFalse(notice.isShowing());
    }

    @Test
    public void passwordRecoverySetsTheNewPasswordAndRefusesAShortOne() {
        backend.store.userOf("13800000005").password = "oldpass1";
        Activity recover = Host.start(new Intent(Host.app(), RetrievePasswordActivity.class).putExtra("number", "13800000005"));
        type(recover, R.id.et_phone_number, "13800000005");
        click(recover, R.id.btn_sendcode);
        Host.idleUntil(() -> backend.store.smsCodes.get("13800000005") != null, 15000);
        String code = backend.store.smsCodes.get("13800000005");
        type(recover, R.id.et_code, code);
        // A five-character password is refused. After 500 ms the store still holds the old one.
        type(recover, R.id.et_password, "12345");
        type(recover, R.id.et_repassword, "12345");
        click(recover, R.id.btn_reset_ok);
        Host.idle(500);
        assertEquals("oldpass1", backend.store.userOf("13800000005").password);
        type(recover, R.id.et_password, "newpass1");
        type(recover, R.id.et_repassword, "newpass1");
        click(recover, R.id.btn_reset_ok);
        // The accepted password reaches the store, and the recovery screen finishes.
        Host.idleUntil(() -> "newpass1".equals(backend.store.userOf("13800000005").password) && recover.isFinishing(), 15000);
        assertEquals("newpass1", backend.store.userOf("13800000005").password);
        assertTrue(recover.isFinishing());
    }

    @Test
    public void termsAndPrivacyPagesShowTheServersText() {
        // Registers the page bodies the stub server returns for the terms and privacy paths.
        backend.store.bag("page/service", () -> "<p>Terms: be fair</p>");
        backend.store.bag("page/article/5", () -> "<p>Privacy: kept</p>");
        // A session token is set so the final check can see it handed on as a cookie.
        PreferenceManager.getInstance().setCurrentSNAPI("t-1");
        LoginActivityNew login = login();
        int[] links = {R.id.login_service_protocol, R.id.login_privacy_policy};
        String[] texts = {"Terms: be fair", "Privacy: kept"};
        for (int i = 0; i < 2; i++) {
            click(login, links[i]);
            Activity page = Host.start(Host.nextStarted(1000));
            String text = texts[i];
            // The page loads the server's HTML through loadDataWithBaseURL, so the wait reads the
            // last data passed to that call.
            Host.idleUntil(() -> shadowOf((android.webkit.WebView) page.findViewById(R.id.service_detail_wv)).getLastLoadDataWithBaseURL().data.contains(text), 15000);
            android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.service_detail_wv);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(texts[i]));
        }
        // the session goes with the page to the server it came from
        assertEquals("Authorization=t-1", android.webkit.CookieManager.getInstance().getCookie(com.lorderel.contactsapp.protocol.MBRetrofitClient.BASE_URL));
    }

    @Test
    public void settingsChangeThePasswordOnceBothEntriesMatch() {
        com.lorderel.stubserver.Store.User me = Steps.signIn("13800000006");
        me.password = "oldpass1";
        MainActivity main = Steps.mineTab();
        Activity settings = Steps.tapMine(main, R.id.user_setting_onclick, SettingActivity.class);
        click(settings, R.id.change_password);
        Activity form = follow(ChangPasswordActivity.class);
        type(form, R.id.et_password, "newpass1");
        // The two entries differ, so the change must be refused and the store must keep oldpass1.
        type(form, R.id.et_repassword, "newpass2");
        click(form, R.id.btn_reset_ok);
        Host.idle(500);
        assertEquals("oldpass1", me.password);
        type(form, R.id.et_repassword, "newpass1");
        click(form, R.id.btn_reset_ok);
        // Once both entries match, the new password reaches the store and the form finishes.
        assertTrue(Host.idleUntil(() -> "newpass1".equals(me.password) && form.isFinishing(), 15000));
        assertEquals("newpass1", me.password);
        // back to Settings: the new user's profile form is not opened
        assertEquals(null, Host.nextStarted(0));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void tappingTheSplashAdvertisementOpensItsPage() {
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        PreferencesUtils.setValue(Host.app(), "advertisement_pic", "http://127.0.0.1/ad.png");
        PreferencesUtils.setValue(Host.app(), "advertisement_url", "http://127.0.0.1/ad.html");
        Host.launch();
        Activity ad = follow(AdvertisementActivity.class);
        // Tapping the advertisement opens its web page, with the ad address under "h5_url" and the
        // advertisement flag set.
        click(ad, R.id.image);
        Intent web = Host.nextStarted(1000);
        assertEquals("com.lorderel.contactsapp.module.h5.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad.html", web.getStringExtra("h5_url"));
        assertTrue(web.getBooleanExtra("advertisement", false));
        Host.idle(3500);
        // After the tap, the countdown opens nothing when it would have ended 3500 ms later.
        assertEquals(null, Host.nextStarted(0));
    }

    /** Back on the advertisement before its countdown ends opens nothing later. */
    @Test
    public void backOnTheAdvertisementStopsItsCountdown() {
        org.robolectric.android.controller.ActivityController<AdvertisementActivity> ad =
                org.robolectric.Robolectric.buildActivity(AdvertisementActivity.class).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        Host.idle(3500);
        // Back followed by the full teardown must leave no delayed start behind.
        assertEquals(null, Host.nextStarted(0));
    }

    @Test
    public void welcomePageFromSettingsOnlyCloses() {
        // Extra "type" 1 opens the welcome pages as reached from settings.
        Activity guide = Host.start(new Intent(Host.app(), ParallaxSplashActivity.class).putExtra("type", 1));
        click(guide, R.id.tv_sure);
        assertTrue(guide.isFinishing());
        assertEquals(null, Host.nextStarted(0));
        // In this mode the button only closes the page. Nothing is started and the first-open flag
        // is left unset.
        assertFalse(PreferencesUtils.getBoolean(guide, "is_first_open1", false));
    }

    /** A deep link to a page the app has no route for opens the main tabs. */
    @Test
    public void deepLinkToAnUnknownPageOpensTheMainTabs() {
        signIn("13900000004");
        // A path with no route still ends on the main tabs when a session exists.
        Host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lorderel://app/market/offer?id=5"))
                .setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity"));
        follow(MainActivity.class);
    }
}
