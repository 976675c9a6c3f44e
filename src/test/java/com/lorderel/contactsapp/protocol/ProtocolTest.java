/*
 * Checks how the app's requests and answers look to the backend that Host serves: success codes
 * read as a string or a number, error messages shown as toasts, the signature and headers that two
 * different HTTP clients add, and an unknown token sending the user to login. setUp runs before
 * each test and writes a newly issued token and uid into PreferenceManager, so every request goes
 * out as that user. Each test starts a screen or request, waits with Host.idleUntil for up to
 * 15000 ms for the visible outcome, and then asserts on that outcome.
 */
package com.lorderel.contactsapp.protocol;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.BuildConfig;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.request.MarketRequest;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.mine.activity.AboutActivity;
import com.lorderel.stubserver.Call;
import com.lorderel.stubserver.StubBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private StubBackend backend;
    /**
     * Kept so tests can compare it with the token each recorded request carries, in a header or in
     * the SN_API parameter.
     */
    private String token;

    @Before
    public void setUp() {
        backend = Host.backend();
        com.lorderel.stubserver.Store.User me = backend.store.userOf("13700000002");
        token = backend.store.newToken(me);
        PreferenceManager.getInstance().setCurrentSNAPI(token);
        PreferenceManager.getInstance().setCurrentUID(me.uid);
    }

    /** Receives the events the app posts on the default bus. */
    public static class Events {
        /**
         * Filled in posting order; the banner test reads element 0 as the first event that arrived
         * after registering.
         */
        public final List<EventCenter<?>> received = new ArrayList<>();

        @Subscribe
        public void on(EventCenter<?> event) {
            received.add(event);
        }
    }

    @Test
    public void theSuccessCodeIsReadByStringAndByNumberCallers() {
        // "20000".equals(code): the installed version is the newest
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        about.findViewById(R.id.setting_updata).performClick();
        Host.idleUntil(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        // code == 20000: the banner reaches the market page's subscribers
        Events events = new Events();
        // Registration has to come before the request, or the banner event is posted with no
        // subscriber. Unregistering afterwards keeps this object off the default bus, which is
        // shared across the whole process.
        EventBus.getDefault().register(events);
        new MarketRequest().requestBannerData();
        Host.idleUntil(() -> !events.received.isEmpty(), 15000);
        EventBus.getDefault().unregister(events);
        assertEquals("MAIN_BANNER", events.received.get(0).getType());
    }

    @Test
    public void anErrorAnswerShowsItsMessage() {
        Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", "404404"));
        Host.idleUntil(() -> ShadowToast.showedToast("圈子不存在"), 15000);
        assertTrue(ShadowToast.showedToast("圈子不存在"));
    }

    /**
     * The TOKEN parameter is 32 uppercase hex digits followed by a seconds timestamp S. The digits
     * must equal MD5 of the fixed prefix plus S, and S must be within 30 s of now plus 3600, the
     * clock offset the calling test sets. For example, if S is T, the first 32 characters are
     * MD5("YOUR_API_TOKEN" + T) in hex.
     */
    private static void assertSigned(Call call, String versionParam) throws Exception {
        String signature = call.param("TOKEN");
        String stamp = signature.substring(32);
        long expected = System.currentTimeMillis() / 1000 + 3600;
        assertTrue(Math.abs(Long.parseLong(stamp) - expected) < 30);
        byte[] digest = MessageDigest.getInstance("MD5").digest(("YOUR_API_TOKEN" + stamp).getBytes());
        // BigInteger(1, digest) reads the digest as a positive number. %032X pads it with zeros to
        // 32 digits, so a digest whose first byte is below 0x10 still matches the signature's
        // fixed width.
        assertEquals(String.format("%032X", new BigInteger(1, digest)), signature.substring(0, 32));
        assertEquals("1", call.param("clientType"));
        assertEquals(versionParam, call.param("v"));
        assertEquals("hgq-app", call.header("app-name"));
        assertEquals("android-token", call.header("access-token"));
        assertTrue(call.header("User-Agent").startsWith("com.lorderel.sns/" + BuildConfig.VERSION_NAME + " (Linux; Android "));
    }

    @Test
    public void requestsCarryTheSignatureWithTheServerClockAndTheAppHeaders() throws Exception {
        // assertSigned expects the timestamp to be the device time plus these 3600 s. Without this
        // line the stamp would be about an hour below that.
        PreferencesUtils.setTime(Host.app(), 3600); // the server's clock is an hour ahead
        // the app's own clients (CommonInterceptor)
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        about.findViewById(R.id.setting_updata).performClick();
        // lastCalls keeps only the latest call per path. The wait checks that the header equals
        // this test's token, not just that a call exists.
        Host.idleUntil(() -> token.equals(backend.lastCalls.get("/other/version").header("Auth-Basic-Token")), 15000);
        Call version = backend.lastCalls.get("/other/version");
        assertSigned(version, BuildConfig.VERSION_NAME);
        assertEquals(token, version.header("Auth-Basic-Token"));
        // the MVP screens' client (GlobalHttpHandlerImpl)
        Host.start(new Intent(Host.app(), CircleSortActivity.class));
        Host.idleUntil(() -> token.equals(backend.lastCalls.get("/group/myGroup").param("SN_API")), 15000);
        Call groups = backend.lastCalls.get("/group/myGroup");
        // The two clients differ: the first sends the version name in "v" and the token as a
        // header, while this one sends the version code and the token in the SN_API parameter.
        assertSigned(groups, String.valueOf(BuildConfig.VERSION_CODE));
        assertEquals(token, groups.param("SN_API"));
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() {
        // The store never issued this token, so the backend answers as it does for an expired
        // session.
        PreferenceManager.getInstance().setCurrentSNAPI("a-token-the-server-forgot");
        Host.start(new Intent(Host.app(), MyFriendListActivity.class));
        // The message is in a custom toast layout, so the text is read from toast_content_tv.
        // Toasts with no view are skipped before findViewById is called on them.
        Host.idleUntil(() -> shadowOf(Host.app()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && t.getView().findViewById(R.id.toast_content_tv) != null
                && "登录已过期，请重新登录".equals(((TextView) t.getView().findViewById(R.id.toast_content_tv)).getText().toString())), 15000);
        boolean told = false;
        for (Toast t : shadowOf(Host.app()).getShownToasts()) {
            TextView text = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_content_tv);
            told |= text != null && "登录已过期，请重新登录".equals(text.getText().toString());
        }
        assertTrue(told);
        // After the toast, the next activity the app starts has to be the login screen.
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }
}
