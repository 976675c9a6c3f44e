package com.lorderel.contactsapp.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.BuildConfig;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.mine.activity.AboutActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.StubBackend;
import com.lorderel.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private StubBackend backend;
    private Store.User me;

    @Before
    public void setUp() {
        backend = Host.backend();
        me = backend.store.userOf("13700000001");
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
    }

    @Test
    public void mvpScreenGetsItsPresenterFromTheAppGraphAndShowsItsData() {
        Activity sort = Host.start(new Intent(Host.app(), CircleSortActivity.class));
        Host.idle(1500);
        Object presenter = ReflectionHelpers.getField(sort, "mPresenter");
        assertNotNull(presenter);
        assertNotNull(ReflectionHelpers.getField(presenter, "mModel"));
        assertTrue(Host.texts(sort).contains("热门推荐"));
    }

    private void clickUpdate(Activity screen) {
        screen.findViewById(R.id.setting_updata).performClick();
        Host.idle(1500);
    }

    @Test
    public void aboutAndSettingsOfferANewerVersion() {
        // the same version answers "已经是最新版本！" (ProtocolTest)
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        backend.store.put("version.version", "4.2.0");
        backend.store.put("version.info", "faster sync");
        clickUpdate(about);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("faster sync", ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        offer.dismiss();

        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        clickUpdate(settings);
        assertTrue(ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionsCompareNumberByNumberAndOnlyANewerOneOpensTheUpdateScreen() {
        assertTrue(AppUpdateUtils.compareVersion("4.10.0", "4.9.2") > 0);
        assertEquals(0, AppUpdateUtils.compareVersion("4.1", "4.1.0"));
        assertTrue(AppUpdateUtils.compareVersion(null, "0.1") < 0);
        String update = "{\"versionName\":\"%s\",\"downurl\":\"http://127.0.0.1/app.apk\",\"size\":\"10\"}";
        assertEquals(false, AppUpdateUtils.getInstance().checkUpdate(String.format(update, BuildConfig.VERSION_NAME)));
        assertNull(Host.nextStarted(0));
        assertTrue(AppUpdateUtils.getInstance().checkUpdate(String.format(update, "4.1.1")));
        Intent screen = Host.nextStarted(0);
        assertEquals("com.lorderel.contactsapp.AppUpdateActivity", screen.getComponent().getClassName());
    }

    @Test
    public void theStoredSessionOutlivesARestartUntilLogout() {
        PreferenceManager.init(Host.app()); // a new process reads what the last one stored
        assertEquals(me.uid, PreferenceManager.getInstance().getCurrentUID());
        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        settings.findViewById(R.id.log_out).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(300);
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
        PreferenceManager.init(Host.app());
        assertEquals("", PreferenceManager.getInstance().getCurrentSNAPI());
        assertEquals("", PreferenceManager.getInstance().getCurrentUID());
    }

    @Test
    public void friendListSortsByPinyinWithOtherSignsLast() {
        for (String name : new String[]{"张伟", "123", "Bob", "阿明"}) {
            Store.User f = backend.store.userOf("1370000" + (1000 + backend.store.nextId() % 9000));
            f.realname = name;
            backend.store.list(me.uid, "friends").add(Envelopes.obj("friend_uid", f.uid));
        }
        Activity list = Host.start(new Intent(Host.app(), MyFriendListActivity.class));
        Host.idle(1500);
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.sticky_list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof FriendInfo) names.add(((FriendInfo) rows.getItem(i)).getRealname());
        }
        assertEquals(Arrays.asList("阿明", "Bob", "张伟", "123"), names);
    }
}
