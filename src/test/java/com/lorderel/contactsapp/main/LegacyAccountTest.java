/*
 * Drives the older account screens against the stub backend: each test starts one screen through
 * Host, types into its EditText fields, clicks, and then waits on the backend's store or checks
 * the next intent Host reports as started. The SMS tests need a fixed order: ask for a code, wait
 * until the store holds one for that phone, then type that same code back. A phone counts as known
 * only if the test seeds it through store.userOf before the screen opens.
 */
package com.lorderel.contactsapp.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.account.activity.LoginSeccodeActivity;
import com.lorderel.contactsapp.module.account.activity.NextActionActivity;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.main.activity.GuideActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The legacy guide with its login and registration screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        // The backend is fetched again for each test. Its store is emptied before every
        // Application starts, so each test sees only the users and codes it seeds itself.
        backend = Host.backend();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // The 800 ms idle gives the work posted by the click, such as a request or an activity
        // start, time to run before the caller asserts.
        a.findViewById(id).performClick();
        Host.idle(800);
    }

    @Test
    public void guideOpensLoginAndRegistration() {
        Activity guide = Host.start(new Intent(Host.app(), GuideActivity.class));
        // Each click is matched to the next started intent, so the two checks also prove that
        // login comes before registration.
        click(guide, R.id.longin);
        assertEquals(LoginSeccodeActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
        click(guide, R.id.register);
        assertEquals(RegisterActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void knownUserLogsInWithAnSmsCode() {
        backend.store.userOf("13700000001").realname = "Zhao";
        Activity login = Host.start(new Intent(Host.app(), LoginSeccodeActivity.class));
        type(login, R.id.et_phone_number, "13700000001");
        click(login, R.id.btn_sendcode);
        // The code exists only once the backend has answered the send request. Waiting up to 15000
        // ms on the store avoids reading null on the next line.
        Host.idleUntil(() -> backend.store.smsCodes.get("13700000001") != null, 15000);
        type(login, R.id.et_seccode, backend.store.smsCodes.get("13700000001"));
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), Host.nextStarted(3000).getComponent().getClassName());
        // The login must also have stored the backend's uid for this phone as the current user,
        // not just opened the main screen.
        assertEquals(backend.store.userOf("13700000001").uid, PreferenceManager.getInstance().getCurrentUID());
    }

    @Test
    public void unknownPhoneIsOfferedRegistration() {
        Activity login = Host.start(new Intent(Host.app(), LoginSeccodeActivity.class));
        type(login, R.id.et_phone_number, "13700000002");
        click(login, R.id.btn_sendcode);
        // An unknown phone gets a dialog instead of a code. The wait needs the dialog to exist and
        // be showing, because getLatestDialog can return one that is already dismissed.
        Host.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing(), 15000);
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newPhoneRegistersAndCompletesTheProfile() {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        type(register, R.id.et_phone_number, "13700000003");
        click(register, R.id.btn_sendcode);
        Host.idleUntil(() -> backend.store.smsCodes.get("13700000003") != null, 15000);
        type(register, R.id.et_verification_code, backend.store.smsCodes.get("13700000003"));
        type(register, R.id.et_newpassword, "abc12345");
        click(register, R.id.btn_next_step);
        // The password reaches the store only after the registration call finishes, so the test
        // waits on the store rather than on the screen.
        Host.idleUntil(() -> "abc12345".equals(backend.store.usersByPhone.get("13700000003").password), 15000);
        assertEquals("abc12345", backend.store.usersByPhone.get("13700000003").password);
        assertEquals(NextActionActivity.class.getName(), Host.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void accountAndPasswordLoginOpensMain() {
        backend.store.userOf("13700000004").password = "pw123456";
        backend.store.userOf("13700000004").realname = "Qian";
        Activity login = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.account.activity.LoginLorderelActivity.class));
        type(login, R.id.et_phone_number, "13700000004");
        type(login, R.id.et_password, "pw123456");
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), Host.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void failedChatLoginShowsItsErrorAndFreesTheSdkThread() throws Exception {
        Store.User u = backend.store.userOf("13700000005");
        u.password = "pw123456";
        u.realname = "Sun";
        // The chat account is created first under the name the app's chat login uses for this uid,
        // with a password the app will not send. The chat sign-in therefore fails even though the
        // backend login succeeds.
        EMClient.getInstance().createAccount("renmai" + u.uid, "other-chat-password");
        Activity login = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.account.activity.LoginLorderelActivity.class));
        type(login, R.id.et_phone_number, "13700000005");
        type(login, R.id.et_password, "pw123456");
        click(login, R.id.login_btn);
        assertTrue(Host.idleUntil(() -> "invalid password".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The SDK's login thread must end after the failure. If it were still alive, it could sign
        // in during the next test that shares this JVM.
        assertTrue(Host.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("EMClient-login")), 5000));
    }
}
