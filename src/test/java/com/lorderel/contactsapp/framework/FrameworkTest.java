/*
 * Robolectric tests that drive whole app screens against the stub backend that Host starts once
 * for the JVM. setUp signs a store user in by saving a fresh token and that user's uid in
 * PreferenceManager, so every screen a test starts acts for that user. Each test seeds the store
 * where needed, starts an activity through Host, and lets the main looper run until the expected
 * text, dialog or started intent appears. It then checks views, private fields read by reflection,
 * or the next intent the app asked to start.
 */
package com.lorderel.contactsapp.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.BuildConfig;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.circle.CircleTest;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.mine.activity.AboutActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.module.search.fragment.GoodsResultFragment;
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
        // The same backend object returns on every call, so store changes made by one test are
        // still there for later tests.
        backend = Host.backend();
        me = backend.store.userOf("13700000001");
        // Token and uid must be saved before any screen starts, since screens read the session
        // when they first ask the backend.
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
    }

    @Test
    public void mvpScreenGetsItsPresenterFromTheAppGraphAndShowsItsData() {
        Activity sort = Host.start(new Intent(Host.app(), CircleSortActivity.class));
        // Waits up to 15 s for the heading text, because the presenter's data arrives from the
        // backend after the first frame.
        Host.idleUntil(() -> Host.texts(sort).contains("热门推荐"), 15000);
        // Private fields are read by reflection; the screen's presenter and that presenter's model
        // must both have been injected.
        Object presenter = ReflectionHelpers.getField(sort, "mPresenter");
        assertNotNull(presenter);
        assertNotNull(ReflectionHelpers.getField(presenter, "mModel"));
        assertTrue(Host.texts(sort).contains("热门推荐"));
    }

    private void clickUpdate(Activity screen) {
        // The last dialog is recorded so that the wait below needs a new dialog, not one left from
        // an earlier click.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.setting_updata).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 15000); // the answer's offer
    }

    @Test
    public void aboutAndSettingsOfferANewerVersion() {
        // the same version answers "已经是最新版本！" (ProtocolTest)
        Activity about = Host.start(new Intent(Host.app(), AboutActivity.class));
        // The store entries are what the stub answers with, so the offer dialog's message must
        // equal the info text.
        backend.store.put("version.version", "4.2.0");
        backend.store.put("version.info", "faster sync");
        clickUpdate(about);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("faster sync", ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        // Dismissing the first offer lets the settings check below tell a fresh dialog apart from
        // it.
        offer.dismiss();

        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        clickUpdate(settings);
        assertTrue(ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionsCompareNumberByNumberAndOnlyANewerOneOpensTheUpdateScreen() {
        // Parts compare as numbers: 10 beats 9 in the second part, although "1" sorts before "9"
        // as text.
        assertTrue(AppUpdateUtils.compareVersion("4.10.0", "4.9.2") > 0);
        // A missing trailing part counts as zero here, so "4.1" equals "4.1.0".
        assertEquals(0, AppUpdateUtils.compareVersion("4.1", "4.1.0"));
        assertTrue(AppUpdateUtils.compareVersion(null, "0.1") < 0);
        String update = "{\"versionName\":\"%s\",\"downurl\":\"http://127.0.0.1/app.apk\",\"size\":\"10\"}";
        // A version equal to the build's own is not an update, and nextStarted(0) checks once
        // without waiting that nothing was started.
        assertEquals(false, AppUpdateUtils.getInstance().checkUpdate(String.format(update, BuildConfig.VERSION_NAME)));
        assertNull(Host.nextStarted(0));
        assertTrue(AppUpdateUtils.getInstance().checkUpdate(String.format(update, "4.1.1")));
        Intent screen = Host.nextStarted(0);
        assertEquals("com.lorderel.contactsapp.AppUpdateActivity", screen.getComponent().getClassName());
    }

    @Test
    public void theStoredSessionOutlivesARestartUntilLogout() {
        // Re-reading the stored preferences stands for a new process that loads what the previous
        // one saved.
        PreferenceManager.init(Host.app()); // a new process reads what the last one stored
        assertEquals(me.uid, PreferenceManager.getInstance().getCurrentUID());
        Activity settings = Host.start(new Intent(Host.app(), SettingActivity.class));
        settings.findViewById(R.id.log_out).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(300);
        // A wait of 1000 ms becomes at least 15 s inside nextStarted.
        assertEquals(LoginActivityNew.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
        PreferenceManager.init(Host.app());
        // After logout, reloading the preferences yields empty strings for both the token and the
        // uid.
        assertEquals("", PreferenceManager.getInstance().getCurrentSNAPI());
        assertEquals("", PreferenceManager.getInstance().getCurrentUID());
    }

    @Test
    public void friendListSortsByPinyinWithOtherSignsLast() {
        for (String name : new String[]{"张伟", "123", "Bob", "阿明"}) {
            // Each friend gets an 11-digit number from the store's next id, e.g. an id of 5 gives
            // 1000 + 5 = 1005 and "13700001005".
            Store.User f = backend.store.userOf("1370000" + (1000 + backend.store.nextId() % 9000));
            f.realname = name;
            backend.store.list(me.uid, "friends").add(Envelopes.obj("friend_uid", f.uid));
        }
        Activity list = Host.start(new Intent(Host.app(), MyFriendListActivity.class));
        // The list also holds rows that are not FriendInfo, so the wait counts only friend rows
        // until all four are shown.
        Host.idleUntil(() -> { android.widget.ListAdapter shown = ((android.widget.ListView) list.findViewById(R.id.sticky_list_view)).getAdapter();
            return java.util.stream.IntStream.range(0, shown.getCount()).filter(i -> shown.getItem(i) instanceof FriendInfo).count() == 4; }, 15000);
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.sticky_list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof FriendInfo) names.add(((FriendInfo) rows.getItem(i)).getRealname());
        }
        // Expected order follows pinyin initials (A, B, Z), and the name made only of digits comes
        // last.
        assertEquals(Arrays.asList("阿明", "Bob", "张伟", "123"), names);
    }

    /** A finger's tap on the middle of the text, given to the window as the screen gives it. */
    private static void tap(Activity a, String text) {
        // The view is found by its text; the assertion names that text when the view is missing.
        View v = CircleTest.withText(a.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown", v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre comes from the view's place in the window plus half its size, e.g. at (100,
        // 200) with size 80×40 the tap lands at (140, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up go through the decor view 80 ms apart, so the tab row's own touch handling
        // runs instead of a direct performClick.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        // The pause lets the page change settle before the test reads the pager.
        Host.idle(800);
    }

    @Test
    public void aTabRowSwitchesPagesWhenItsTitlesAreTapped() {
        Activity results = Host.start(new Intent(Host.app(), MainSearchResultActivity.class).putExtra("search", "乙醇").putExtra("type", 0));
        Host.idle(1000);
        ViewPager pages = results.findViewById(R.id.info_viewpager);
        tap(results, "供应");
        // Tapping the second tab title moves the pager to index 2, and the next tap moves it back
        // to index 1.
        assertEquals(2, pages.getCurrentItem());
        tap(results, "采购");
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theAreaFilterOpensWithProvincesAndTheirCities() {
        Activity results = Host.start(new Intent(Host.app(), MainSearchResultActivity.class).putExtra("search", "乙醇").putExtra("type", 1));
        Host.idle(1500);
        GoodsResultFragment goods = null;
        // The fragments are scanned and the last GoodsResultFragment found is kept; the test needs
        // one to be present.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) results).getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsResultFragment) goods = (GoodsResultFragment) f;
        }
        goods.getView().findViewById(R.id.default_area_sort).performClick();
        Host.idle(500);
        // The popup is a private field of the fragment and exists only after the area control was
        // clicked.
        PopupWindow popup = ReflectionHelpers.getField(goods, "popupWindow");
        assertTrue(popup != null && popup.isShowing());
        RecyclerView provinces = popup.getContentView().findViewById(R.id.rv_parent);
        List<CacheBean.Data> left = ((ScrollLeftAdapter) provinces.getAdapter()).getData();
        // The first province entry is a no-limit choice, so real provinces start at index 1.
        assertEquals("不限", left.get(0).region_name);
        assertEquals("北京市", left.get(1).region_name);
        assertEquals("河北省", left.get(3).region_name);
        // Position 3 must already be laid out, or findViewHolderForAdapterPosition returns null.
        provinces.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item).performClick();
        Host.idle(300);
        // Clicking a province fills the right-hand list with that province's cities.
        List<CacheBean.Data.SubList> cities = ((ScrollRightAdapter) ((RecyclerView) popup.getContentView().findViewById(R.id.rv_child)).getAdapter()).getData();
        assertEquals("石家庄市", cities.get(0).region_name);
    }
}
