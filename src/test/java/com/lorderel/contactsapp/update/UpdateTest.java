/*
 * Tests of the app update check against the backend store. release() makes the store report
 * version 9.9.9 with a download URL. offer() taps the update row and waits for the dialog showing
 * the release text. installed() reads the APK bytes back through the installer intent's URI.
 * Settings hands the download straight to the installer, while About goes through
 * AppUpdateActivity, whose button shows "立即安装" when the download is done or "下载失败，点击重试~" after a
 * failure.
 */
package com.lorderel.contactsapp.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorderel.contactsapp.AppUpdateActivity;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.mine.activity.AboutActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The app update: Settings and About ask the backend's /other/version, download the APK it names and hand it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The payload opens with the ZIP local-header signature and is otherwise arbitrary, because
     * the tests only compare bytes with what the installer intent points to.
     */
    private static final byte[] APK = "PK\3\4 release 9.9.9".getBytes();

    private static Map<String, byte[]> media() {
        // A shared map kept in the store under "media" and built with ConcurrentHashMap on first
        // use. Downloads are expected to find the APK here by the id at the end of the version
        // URL.
        return Host.backend().store.bag("media", ConcurrentHashMap::new);
    }

    /** The backend offers version 9.9.9, its APK at the given media id. */
    private static void release(String id) {
        Store s = Host.backend().store;
        // The APK is always stored under apk999, whatever id is passed in, so a URL naming any
        // other id finds nothing until that id is also put into the map.
        media().put("apk999", APK);
        s.put("version.version", "9.9.9");
        s.put("version.info", "Faster search");
        // The URL ends with the given id. The retry test passes apk-late, so its first download
        // fails.
        s.put("version.url", Host.backend().url() + "/media/apk/" + id);
    }

    private static Dialog offer(Activity screen) {
        Steps.click(screen, R.id.setting_updata);
        // Waits up to 15 s for the latest dialog's dialog_message to show the stored version.info
        // text.
        Host.idleUntil(() -> "Faster search".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()), 15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Faster search", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        return dialog;
    }

    private static byte[] installed(Intent install) throws Exception {
        // The install intent must be ACTION_VIEW with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI is opened through the ContentResolver, so the bytes are read from wherever
        // the app wrote the download; try-with-resources closes the stream.
        try (InputStream in = Host.app().getContentResolver().openInputStream(install.getData())) {
            return in.readAllBytes();
        }
    }

    @Test
    public void settingsCheckOffersTheNewerVersionDownloadsItAndOpensTheInstaller() throws Exception {
        Steps.signIn("13500000001");
        release("apk999");
        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        offer(settings).findViewById(R.id.dialog_button).performClick();
        // Settings downloads from the dialog's button itself, so the test waits here and then
        // expects the installer as the next started intent.
        Host.idle(2000);
        assertArrayEquals(APK, installed(Host.nextStarted(3000)));
    }

    @Test
    public void aboutCheckOpensTheUpdateScreenWhichDownloadsAndInstalls() throws Exception {
        Steps.signIn("13500000002");
        release("apk999");
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        offer(about).findViewById(R.id.dialog_button).performClick();
        Intent screen = Host.nextStarted(5000);
        assertEquals(AppUpdateActivity.class.getName(), screen.getComponent().getClassName());
        Activity update = Host.start(screen);
        // The update screen's own button text signals its state: "立即安装" once the download has
        // finished.
        Host.idleUntil(() -> "立即安装".equals(((TextView) update.findViewById(R.id.dialog_button)).getText().toString()), 15000);
        assertEquals("立即安装", ((TextView) update.findViewById(R.id.dialog_button)).getText().toString());
        assertArrayEquals(APK, installed(Host.nextStarted(3000)));
    }

    @Test
    public void theInstalledVersionIsUpToDateAndAFailedDownloadCanBeRetried() throws Exception {
        Steps.signIn("13500000003");
        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        Steps.click(settings, R.id.setting_updata);
        // No release is stored yet, so the check must toast "已经是最新版本！". nextStarted(0) returning
        // null confirms nothing was launched.
        Host.idleUntil(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(0));

        release("apk-late");
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        offer(about).findViewById(R.id.dialog_button).performClick();
        AppUpdateActivity update = (AppUpdateActivity) Host.start(Host.nextStarted(5000));
        // The version URL names apk-late, which the media map does not yet hold, so the download
        // ends with the retry text on the button.
        Host.idleUntil(() -> "下载失败，点击重试~".equals(((TextView) update.findViewById(R.id.dialog_button)).getText().toString()), 15000);
        TextView button = update.findViewById(R.id.dialog_button);
        assertEquals("下载失败，点击重试~", button.getText().toString());
        // Storing the bytes under apk-late before the second tap lets the same URL succeed, and
        // the installer must then receive exactly APK.
        media().put("apk-late", APK);
        button.performClick();
        Host.idle(1500);
        assertArrayEquals(APK, installed(Host.nextStarted(3000)));
    }
}
