/*
 * Robolectric tests for the search tab, the search result screen in each of its types, the company
 * detail and address screens, and the address picker on the map. Data that another user would have
 * created is sent as form POSTs to the backend's HTTP API with that user's token. The tested user
 * is then signed in through PreferenceManager. Screens start through Host, and their outgoing
 * intents are read with Host.nextStarted. The tests use result type 0 for companies, 1 for
 * inquiries, 2 for goods, 3 for the encyclopedia and 4 for people. Search history is kept in
 * PreferencesUtils under "searchHistory".
 */
package com.lorderel.contactsapp.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.search.activity.CompanyAddressActivity;
import com.lorderel.contactsapp.module.search.activity.CompanyDetailActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Backend handle, refreshed in setUp before every test.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    /** A session as a past login left it; returns its token. */
    private String signIn(String phone) {
        com.lorderel.stubserver.Store.User user = backend.store.userOf(phone);
        // Each call issues a new token. Tests that act as two users call this for each of them in
        // turn.
        String token = backend.store.newToken(user);
        PreferenceManager.getInstance().setCurrentSNAPI(token);
        PreferenceManager.getInstance().setCurrentUID(user.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(user.hxPwd);
        return token;
    }

    /** What another user's earlier job left on the backend (a form POST as the app sends it). */
    private void post(String token, String path, String... form) throws Exception {
        // Sends a form POST with the token in the Auth-Basic-Token header and fails the test on
        // any status but 200.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Auth-Basic-Token", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // Values are URL-encoded as UTF-8 and keys are sent as given. For example, ("cas",
            // "108-88-3", "price", "6") gives cas=108-88-3&price=6.
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // The stream is closed before the response code is read, so the whole body is sent first.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    /**
     * Same as in the find tests: waits up to 5000 ms for the next intent, checks its class name,
     * then starts it and returns the new activity.
     */
    private static Activity follow(Class<?> expected) {
        Intent next = Host.nextStarted(5000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /**
     * Opens the result screen with a term and a type. The 1500 ms idle lets its first load start,
     * and callers still wait for their texts.
     */
    private static Activity results(String search, int type) {
        Activity a = Host.start(new Intent(Host.app(), MainSearchResultActivity.class).putExtra("search", search).putExtra("type", type));
        Host.idle(1500);
        return a;
    }

    /** Gets the place the map screen hands back to its caller. */
    public static class Caller {
        /**
         * Every event received is appended in arrival order, so index 0 holds the first place
         * handed back.
         */
        final List<com.baidu.mapapi.search.core.PoiInfo> picked = new java.util.ArrayList<>();

        /**
         * EventBus calls this public annotated method for each AddressLocationEvent posted while
         * the Caller is registered.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.lorderel.contactsapp.module.Event.common.AddressLocationEvent e) {
            picked.add(e.poiInfo);
        }
    }

    /** The idle tab shows the hot products and the recommended circles, also after a search is cancelled. */
    @Test
    public void searchTabSuggestsCompoundsAndOpensTheResults() throws Exception {
        // Signs in as a seller only to get a token for publishing two goods.
        String seller = signIn("13910000013");
        post(seller, "/goods/publish", "name", "甲苯", "cas", "108-88-3", "price", "6");
        post(seller, "/goods/publish", "name", "丙烯酸", "cas", "79-10-7", "price", "7");
        String mine = null;
        for (String name : new String[]{"Toluene traders", "Acrylic club", "My own circle"}) {
            com.google.gson.JsonObject f = new com.google.gson.JsonObject();
            // Each forum takes a fresh id from nextId. After the loop, mine holds the id of the
            // last one, "My own circle".
            f.addProperty("id", mine = String.valueOf(backend.store.nextId()));
            f.addProperty("name", name);
            f.addProperty("info", name + " info");
            backend.store.list("forums").add(f);
        }
        com.google.gson.JsonObject owner = new com.google.gson.JsonObject();
        owner.addProperty("uid", backend.store.userOf("13910000001").uid);
        owner.addProperty("type", 3);
        // Makes the user who signs in next a member of that last forum, with type 3. The test then
        // expects that circle not to be recommended to them.
        backend.store.list("forum_members/" + mine).add(owner);
        // Switches the session to the user under test.
        signIn("13910000001");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.tab_wiki).performClick();
        // Reaches the search fragment's root view through MainActivity's fields.
        View tab = main.mMainController.mSearchFragment.mRootView;
        EditText box = tab.findViewById(R.id.et_outkeybord);
        box.performClick();
        tab.findViewById(R.id.bt_search).performClick(); // 取消: back to the idle tab
        // idleUntil returns whether the condition came true within 15000 ms, and that result is
        // asserted here.
        assertTrue(Host.idleUntil(() -> Host.texts(main).containsAll(java.util.Arrays.asList("甲苯", "CAS：79-10-7", "Toluene traders", "Acrylic club")), 15000));
        Host.screenshot(main, "search_tab_idle");
        assertEquals("my own circle is not recommended to me", null,
                com.lorderel.contactsapp.circle.CircleTest.withText(tab.findViewById(R.id.rv_recommand), "My own circle"));
        for (int list : new int[]{R.id.rv_hot_list, R.id.rv_recommand}) {
            // Checks the second row of both the hot list and the recommended list.
            assertTrue("the second row lies on screen", Host.wholeOnScreen(((RecyclerView) tab.findViewById(list)).getChildAt(1)));
        }
        box.performClick();
        // The typed term differs from the suggestion expected to appear for it.
        box.setText("酒精");
        Host.idleUntil(() -> Host.texts(main).contains("乙醇"), 15000);
        List<String> shown = Host.texts(main);
        Host.screenshot(main, "search_tab");
        assertTrue(shown.contains("乙醇"));
        // With text in the box, the same button starts the results for that term with type 0.
        tab.findViewById(R.id.bt_search).performClick();
        Intent next = Host.nextStarted(2000);
        assertEquals(MainSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("酒精", next.getStringExtra("search"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void companySearchOpensTheCompanyAndItsAddress() throws Exception {
        // The seller's province, city and address props are what the detail and map screens are
        // expected to show.
        com.lorderel.stubserver.Store.User seller = backend.store.userOf("13910000002");
        seller.realname = "Li";
        seller.company = "Zetachem Trading";
        seller.props.put("province_name", "江苏省");
        seller.props.put("city_name", "南京市");
        seller.props.put("region", "南京市江北新区1号");
        post(backend.store.newToken(seller), "/goods/publish", "name", "乙醇", "cas", "64-17-5", "price", "5");
        signIn("13910000003");
        // Sets the device location that the location library reads. It is cleared in finally, so
        // it cannot leak into later tests even when this one fails.
        System.setProperty(com.baidu.location.LocationSetting.PROPERTY, "32.06,118.78,南京市鼓楼区中山路1号,江苏省,南京市,鼓楼区");
        try {
            companyAndItsMap();
        } finally {
            System.clearProperty(com.baidu.location.LocationSetting.PROPERTY);
        }
    }

    private void companyAndItsMap() throws Exception {
        Activity found = results("Zetachem", 0);
        Host.idleUntil(() -> Host.texts(found).contains("Zetachem Trading"), 15000);
        Host.screenshot(found, "search_company");
        assertTrue(Host.texts(found).contains("Zetachem Trading"));
        RecyclerView list = found.findViewById(R.id.company_recycler_view);
        // The click listener sits on contactitem_layout inside the row, not on the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contactitem_layout).performClick();
        Activity detail = follow(CompanyDetailActivity.class);
        Host.idleUntil(() -> Host.texts(detail).contains("Zetachem Trading"), 15000);
        detail.findViewById(R.id.iv_guide).performClick();
        Host.screenshot(detail, "company_detail");
        assertTrue(Host.texts(detail).contains("Zetachem Trading"));
        // The address line opens the map screen for that company.
        detail.findViewById(R.id.tv_company_address).performClick();
        Activity map = follow(CompanyAddressActivity.class);
        Host.idleUntil(() -> Host.texts(map).containsAll(java.util.Arrays.asList("Zetachem Trading", "南京市江北新区1号")), 15000);
        assertTrue(Host.texts(map).containsAll(java.util.Arrays.asList("Zetachem Trading", "南京市江北新区1号")));
        // navigation is handed to a map app; with none installed the user is told so
        map.findViewById(R.id.tv_open_app).performClick();
        // No map app is installed here, so the "no map app" toast is expected.
        assertEquals("手机上没有其他地图", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Host.screenshot(map, "company_address");
        // the route view opens over the map, from my place to the company; the stand-in knows no road
        map.findViewById(R.id.tv_see_driving).performClick();
        Host.idleUntil(() -> Host.texts(map).containsAll(java.util.Arrays.asList("我的位置", "南京市江北新区1号", "没有找到合适的路线")), 15000);
        Host.screenshot(map, "company_address_lines");
        List<String> lines = Host.texts(map);
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList("我的位置", "南京市江北新区1号", "没有找到合适的路线")));
        // While the route view is open, the map container is hidden. Back closes the route view
        // and shows the container again.
        assertEquals(View.GONE, map.findViewById(R.id.container).getVisibility());
        map.findViewById(R.id.back).performClick();
        Host.idle(300);
        assertEquals(View.VISIBLE, map.findViewById(R.id.container).getVisibility());
    }

    /** The map stand-in: a tap on the map at the device's place (the location setting) names it, a tap on the pin picks it. */
    @Test
    public void myAddressIsPickedOnTheMap() {
        // The same location string is used for the device setting, and its address part is what
        // the pick must return.
        String place = "32.06,118.78,南京市鼓楼区中山路1号,江苏省,南京市,鼓楼区";
        System.setProperty(com.baidu.location.LocationSetting.PROPERTY, place);
        try {
            signIn("13910000011");
            Caller caller = new Caller();
            // Registered before the screen starts, so no posted event is missed.
            org.greenrobot.eventbus.EventBus.getDefault().register(caller);
            Activity pick = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.search.activity.SetMyAddressActivity.class)
                    .putExtra("latitude", 32.06).putExtra("longitude", 118.78));
            Host.idle(500);
            View map = pick.findViewById(R.id.mapview_location);
            // Two ACTION_UP events at the map's centre, each followed by an idle so the screen can
            // react before the next tap.
            for (int tap = 0; tap < 2; tap++) {
                long t = android.os.SystemClock.uptimeMillis();
                map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
                Host.idle(300);
            }
            // The first place handed back carries the address from the location setting.
            assertEquals("南京市鼓楼区中山路1号", caller.picked.get(0).address);
            assertTrue(pick.isFinishing());
            org.greenrobot.eventbus.EventBus.getDefault().unregister(caller);
        } finally {
            System.clearProperty(com.baidu.location.LocationSetting.PROPERTY);
        }
    }

    @Test
    public void purchaseSearchShowsAnInquiryPublishedBefore() throws Exception {
        com.lorderel.stubserver.Store.User buyer = backend.store.userOf("13910000004");
        // The buyer publishes the inquiry through the API with their own token. Another user then
        // finds it with type 1.
        post(backend.store.newToken(buyer), "/1.0/inquiries", "product_name", "对甲苯磺酸", "cas", "104-15-4", "number", "5");
        signIn("13910000005");
        Activity found = results("对甲苯磺酸", 1);
        Host.idleUntil(() -> Host.texts(found).contains("对甲苯磺酸"), 15000);
        Host.screenshot(found, "search_goods");
        assertTrue(Host.texts(found).contains("对甲苯磺酸"));
    }

    @Test
    public void supplySearchShowsAGoodPublishedBefore() throws Exception {
        com.lorderel.stubserver.Store.User seller = backend.store.userOf("13910000006");
        // Published by the seller, then found by another user with type 2.
        post(backend.store.newToken(seller), "/goods/publish", "name", "邻苯二甲酸二丁酯", "cas", "84-74-2", "price", "9");
        signIn("13910000007");
        Activity found = results("邻苯二甲酸二丁酯", 2);
        Host.idleUntil(() -> Host.texts(found).contains("邻苯二甲酸二丁酯"), 15000);
        Host.screenshot(found, "search_product");
        assertTrue(Host.texts(found).contains("邻苯二甲酸二丁酯"));
    }

    @Test
    public void encyclopediaSearchShowsTheCompound() throws Exception {
        signIn("13910000008");
        Activity found = results("Ethanol", 3);
        // Checked on the joined text list, because the CAS number may sit inside a longer text.
        Host.idleUntil(() -> Host.texts(found).toString().contains("64-17-5"), 15000);
        Host.screenshot(found, "search_wiki");
        assertTrue(Host.texts(found).toString().contains("64-17-5"));
    }

    @Test
    public void encyclopediaResultFilterOpensTheFilterDialog() throws Exception {
        signIn("13910000019");
        Activity found = results("Ethanol", 3);
        // The sort control inside the encyclopedia filter bar must start the filter dialog
        // activity.
        found.findViewById(R.id.screen_wiki_layout).findViewById(R.id.default_time_sort).performClick();
        Intent next = Host.nextStarted(1000);
        assertEquals(com.lorderel.contactsapp.module.dynamic.dialog.MarketActivityDialog.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void peopleSearchShowsTheUserByName() throws Exception {
        com.lorderel.stubserver.Store.User other = backend.store.userOf("13910000009");
        other.realname = "Quintus Harte";
        other.company = "Harte Resins";
        signIn("13910000010");
        // The other user is found by the first word of their name, with type 4.
        Activity found = results("Quintus", 4);
        Host.idleUntil(() -> Host.texts(found).contains("Quintus Harte"), 15000);
        Host.screenshot(found, "search_people");
        assertTrue(Host.texts(found).contains("Quintus Harte"));
    }

    /** Search history: the latest term first, no repeats, kept joined by "~"; an empty search is refused. */
    @Test
    public void searchHistoryKeepsTheLatestTermFirstAndAnEmptySearchIsRefused() throws Exception {
        signIn("13910000012");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.tab_wiki).performClick();
        Host.idle(500);
        View tab = main.mMainController.mSearchFragment.mRootView;
        EditText box = tab.findViewById(R.id.et_outkeybord);
        box.performClick();
        // History after each search: 乙醇, then 丙酮~乙醇, then the repeated 乙醇 moves to the front
        // without a duplicate, giving 乙醇~丙酮.
        for (String term : new String[]{"乙醇", "丙酮", "乙醇"}) {
            box.setText(term);
            // Lets the text change settle before the search is tapped.
            Host.idle(300);
            tab.findViewById(R.id.bt_search).performClick();
        }
        assertEquals("乙醇~丙酮", com.jess.arms.utils.PreferencesUtils.getValue(main, "searchHistory"));
        Host.screenshot(main, "search_tab_history");
        box.setText("");
        // The keyboard's search action on an empty box must be refused, as the button is.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A tapped history term is searched and goes to the front of the history, whatever the field holds. */
    @Test
    public void aTappedHistoryTermMovesToTheFront() {
        signIn("13910000014");
        // Seeds the history with 乙醇 in second place, so tapping it must move it to the front.
        com.jess.arms.utils.PreferencesUtils.setValue(Host.app(), "searchHistory", "丙酮~乙醇");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.tab_wiki).performClick();
        Host.idle(500);
        View tab = main.mMainController.mSearchFragment.mRootView;
        tab.findViewById(R.id.et_outkeybord).performClick();
        // Waits until the history list shows the term before tapping it.
        Host.idleUntil(() -> com.lorderel.contactsapp.circle.CircleTest.withText(tab.findViewById(R.id.rv_his_list), "乙醇") != null, 15000);
        com.lorderel.contactsapp.circle.CircleTest.withText(tab.findViewById(R.id.rv_his_list), "乙醇").performClick();
        assertEquals("乙醇", Host.nextStarted(2000).getStringExtra("search"));
        assertEquals("乙醇~丙酮", com.jess.arms.utils.PreferencesUtils.getValue(main, "searchHistory"));
    }

    /** The address screen's error report names the company by its id. */
    @Test
    public void companyAddressReportsTheCompanyById() {
        com.lorderel.stubserver.Store.User seller = backend.store.userOf("13910000015");
        seller.company = "Omegachem Trading";
        seller.props.put("city_name", "南京市");
        signIn("13910000016");
        Activity found = results("Omegachem", 0);
        Host.idleUntil(() -> Host.texts(found).contains("Omegachem Trading"), 15000);
        RecyclerView list = found.findViewById(R.id.company_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contactitem_layout).performClick();
        Activity detail = follow(CompanyDetailActivity.class);
        Host.idleUntil(() -> Host.texts(detail).contains("Omegachem Trading"), 15000);
        detail.findViewById(R.id.tv_company_address).performClick();
        Activity map = follow(CompanyAddressActivity.class);
        // The error report button starts an intent that is read without being started.
        map.findViewById(R.id.cv_error).performClick();
        Intent report = Host.nextStarted(2000);
        // The report is expected to carry type "7" and, as id, the productId extra of the detail
        // screen.
        assertEquals("7", report.getStringExtra("type"));
        assertEquals(detail.getIntent().getStringExtra("productId"), report.getStringExtra("id"));
    }

    /** With a map app installed, navigation offers that app instead of saying there is none. */
    @Test
    public void companyAddressOffersTheInstalledMapApp() {
        // Registers a package under MapUtils.PN_BAIDU_MAP in Robolectric's package manager, so the
        // screen sees that map app as installed.
        android.content.pm.PackageInfo baiduMap = new android.content.pm.PackageInfo();
        baiduMap.packageName = com.lorderel.contactsapp.tools.MapUtils.PN_BAIDU_MAP;
        org.robolectric.Shadows.shadowOf(Host.app().getPackageManager()).installPackage(baiduMap);
        signIn("13910000017");
        // Started directly with its extras, skipping the search and the detail screens.
        Activity map = Host.start(new Intent(Host.app(), CompanyAddressActivity.class).putExtra("company", "Sigmachem Trading")
                .putExtra("city", "南京市").putExtra("address", "南京市江北新区1号").putExtra("id", "1"));
        map.findViewById(R.id.tv_open_app).performClick();
        Host.idle(300);
        assertTrue(Host.texts(map).toString(), Host.texts(map).contains("用百度地图导航"));
    }
}
