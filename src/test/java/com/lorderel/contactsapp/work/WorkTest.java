/*
 * Robolectric tests of the work module's screens: departments, team member profiles, client
 * creation and search, several pickers and the client application. Each test first fills the
 * backend store with users, departments, orders, posts and clients as JSON records. signIn puts a
 * fresh token, uid and hx password into PreferenceManager so requests go out as that user. record
 * builds flat JSON from name/value pairs, next asserts which activity was started, and pick waits
 * for a list's rows and taps one. Screens answer either with activity results, read through
 * Robolectric shadows, or with EventBus events caught by a registered Caller. The tests therefore
 * check the data a screen hands back, not only what it displays.
 */
package com.lorderel.contactsapp.work;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.find.activity.WorkActivity;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.CustomCityActivity;
import com.lorderel.contactsapp.module.work.activity.CustomCountryActivity;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.activity.EditUserInfoActivity;
import com.lorderel.contactsapp.module.work.activity.GroupMembersPersonActivity;
import com.lorderel.contactsapp.module.work.activity.InputClientsNameActivity;
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;
import com.lorderel.contactsapp.module.work.activity.OrderFormDetailActivity;
import com.lorderel.contactsapp.module.work.activity.PhotoCardCrteClientActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * Assigned in setUp before every test, so the helpers and test bodies all use the same backend
     * and store.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    /**
     * Signs in by writing PreferenceManager directly: a new token from the store, the user's uid
     * and hx password. No login screen runs. The returned user lets the test seed data under its
     * uid.
     */
    private Store.User signIn(String phone) {
        Store.User user = backend.store.userOf(phone);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(user));
        PreferenceManager.getInstance().setCurrentUID(user.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(user.hxPwd);
        return user;
    }

    /**
     * pairs alternates name and value, so ("a","1","b","2") gives {"a":"1","b":"2"}. An odd count
     * makes pairs[i + 1] throw ArrayIndexOutOfBoundsException. Every value is added as a JSON
     * string, which is why numeric fields such as grade are written as "2".
     */
    private static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /**
     * The message names the expected screen when nothing started, instead of failing with a
     * NullPointerException on getComponent.
     */
    private static Intent next(Class<?> expected) {
        Intent next = Host.nextStarted(3000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void pick(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // Waits until the list holds more children than position, so getChildAt returns a real
        // row. For example, position 1 needs at least two rows.
        Host.idleUntil(() -> list.getChildCount() > position, 15000); // its rows answered
        list.performItemClick(list.getChildAt(position), position, position);
        // Gives the click's follow-up work, such as a finish or an event post, 300 ms before the
        // caller asserts.
        Host.idle(300);
    }

    /** Collects the EventBus events a screen hands back to its caller. */
    public static class Caller {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }

        <T> T first(Class<T> type) {
            // Returns the earliest recorded event of the given type, or null if none arrived. A
            // test that then calls a method on the result fails there.
            return events.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
        }
    }

    @Test
    public void workScreenSwitchesToTheDepartmentPicked() {
        Store.User me = signIn("13940000001");
        // Two departments for this user, each with its grade and menuIdStr. The first stored, id
        // 11, is expected to become the current department when the screen loads.
        backend.store.list(me.uid, "depts").add(record("dept_id", "11", "dept_name", "华东销售部", "grade", "2", "menuIdStr", "1$"));
        backend.store.list(me.uid, "depts").add(record("dept_id", "12", "dept_name", "华南销售部", "grade", "3", "menuIdStr", "2$"));
        Activity work = Host.start(new Intent(Host.app(), WorkActivity.class));
        // The current department is kept under the dept_id and dept_name keys read through
        // PreferencesUtils, so the test waits on those values rather than on the screen's views.
        Host.idleUntil(() -> "11".equals(PreferencesUtils.getValue(work, "dept_id")), 15000);
        assertEquals("11", PreferencesUtils.getValue(work, "dept_id"));
        work.findViewById(R.id.iv_more).performClick();
        Host.idle(300);
        // iv_more opens a popup whose list holds the departments. Row 1 is the second department
        // stored above, id 12.
        android.widget.PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        ListView depts = popup.getContentView().findViewById(R.id.list);
        depts.performItemClick(depts.getChildAt(1), 1, 1);
        // Both the id and the name must switch to the second department before the wait ends.
        Host.idleUntil(() -> "12".equals(PreferencesUtils.getValue(work, "dept_id")) && "华南销售部".equals(PreferencesUtils.getValue(work, "dept_name")), 15000);
        assertEquals("12", PreferencesUtils.getValue(work, "dept_id"));
        assertEquals("华南销售部", PreferencesUtils.getValue(work, "dept_name"));
    }

    @Test
    public void teamMemberProfileCountsOrdersAndOpensAnOrdersClient() throws Exception {
        Store.User member = backend.store.userOf("13940000002");
        member.realname = "Tao Member";
        // One order for the member. price, profit and count are strings like every record() value,
        // and customer_id is left empty.
        backend.store.list(member.uid, "orders").add(record("order_sn", "SO1001", "customer_name", "Acme Buyer", "customer_id", "",
                "price", "1200", "profit", "200", "creat_time", "2026-12-01", "month", "2026-12", "count", "1"));
        // The viewer is a different user from the member whose profile is opened, so the profile
        // is looked up by the uid extra, not by the session.
        signIn("13940000003");
        Activity profile = Host.start(new Intent(Host.app(), GroupMembersPersonActivity.class)
                .putExtra("uid", member.uid).putExtra("name", "Tao Member"));
        // tv_single_success_order_count must read 1 for the single stored order.
        Host.idleUntil(() -> "1".equals(((TextView) profile.findViewById(R.id.tv_single_success_order_count)).getText().toString()), 15000);
        System.out.println("MEMBER " + Host.texts(profile));
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_single_success_order_count)).getText().toString());
        ((android.support.v4.view.ViewPager) profile.findViewById(R.id.info_viewpager)).setCurrentItem(1);
        Host.idleUntil(() -> withText(profile.getWindow().getDecorView(), "Acme Buyer") != null, 15000);
        System.out.println("ORDERS " + Host.texts(profile));
        android.view.View row = withText(profile.getWindow().getDecorView(), "Acme Buyer");
        while (row.getId() != R.id.rl_item) row = (android.view.View) row.getParent();
        row.performClick();
        // The click must start OrderFormDetailActivity, and the detail screen must show the same
        // customer name.
        Activity order = Host.start(next(OrderFormDetailActivity.class));
        Host.idleUntil(() -> Host.texts(order).contains("Acme Buyer"), 15000);
        System.out.println("ORDER " + Host.texts(order));
        Host.screenshot(order, "work_order_detail");
        assertTrue(Host.texts(order).contains("Acme Buyer"));
    }

    /** A member's posts show on his profile, newest first. */
    @Test
    public void teamMemberProfileShowsHisPosts() throws Exception {
        Store.User member = backend.store.userOf("13940000020");
        member.realname = "Wu Member";
        for (int i = 1; i <= 2; i++) {
            // Ids, published_at and published_time all grow with i, so post 2 is the newer of the
            // two.
            JsonObject post = record("id", "8800" + i, "uid", member.uid, "gid", "0", "content", "Member post " + i,
                    "published_at", "2026-12-0" + i + " 10:00:00", "published_time", String.valueOf(1797000000000L + i));
            // sub_type is numeric and images, praise and reply are empty JSON arrays rather than
            // strings, which record() cannot produce, so they are added separately.
            post.addProperty("sub_type", 1);
            post.add("images", new com.google.gson.JsonArray());
            post.add("praise", new com.google.gson.JsonArray());
            post.add("reply", new com.google.gson.JsonArray());
            // Posts go into the store's global posts list and are tied to the member only by their
            // uid field, unlike orders, which are kept per user.
            backend.store.list("posts").add(post);
        }
        signIn("13940000021");
        Activity profile = Host.start(new Intent(Host.app(), GroupMembersPersonActivity.class)
                .putExtra("uid", member.uid).putExtra("name", "Wu Member"));
        Host.idle(1000);
        ((android.support.v4.view.ViewPager) profile.findViewById(R.id.info_viewpager)).setCurrentItem(1);
        Host.idleUntil(() -> Host.texts(profile).containsAll(java.util.Arrays.asList("Member post 1", "Member post 2")), 15000);
        Host.screenshot(profile, "work_member_posts");
        System.out.println("POSTS " + Host.texts(profile));
        assertTrue(Host.texts(profile).containsAll(java.util.Arrays.asList("Member post 1", "Member post 2")));
    }

    /**
     * Depth-first search from v for the first TextView whose text equals text, testing each view
     * before its children. Returns null when nothing matches. contentEquals compares against the
     * CharSequence directly, so styled text still matches.
     */
    private static android.view.View withText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void productNameInputSuggestsCompoundsAndHandsThePickBack() {
        signIn("13940000004");
        Caller caller = new Caller();
        // Registered before the screen starts, so the event posted when a suggestion is picked is
        // not missed.
        EventBus.getDefault().register(caller);
        // addTag set to true starts the screen in the mode this test expects to post its pick on
        // the bus.
        Activity input = Host.start(new Intent(Host.app(), InputProductsNameActivity.class).putExtra("addTag", true));
        ((EditText) input.findViewById(R.id.et_input_products_name)).setText("Ethanol");
        // Typing the English name must bring suggestions whose text includes the Chinese name 乙醇.
        Host.idleUntil(() -> Host.texts(input).toString().contains("乙醇"), 15000);
        System.out.println("PRODUCT " + Host.texts(input));
        assertTrue(Host.texts(input).toString().contains("乙醇"));
        pick(input, R.id.products_case_list_view, 0);
        // The pick arrives as an EventCenter whose type is "purchase_data", and the input screen
        // then finishes.
        com.lorderel.contactsapp.base.center.EventCenter<?> picked = caller.first(com.lorderel.contactsapp.base.center.EventCenter.class);
        assertEquals("purchase_data", picked.getType());
        assertTrue(input.isFinishing());
        EventBus.getDefault().unregister(caller);
    }

    @Test
    public void buyerNameInputRefusesIllegalCharactersAndReturnsTheName() {
        signIn("13940000005");
        // The preset name contains angle brackets, and saving it is refused with the
        // illegal-character toast.
        Activity input = Host.start(new Intent(Host.app(), InputClientsNameActivity.class).putExtra("clientsName", "Acme<script>"));
        input.findViewById(R.id.iv_save).performClick();
        assertEquals("客户名称中有非法字符", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_products_name)).setText(new String(new char[51]).replace('\0', 'A'));
        input.findViewById(R.id.iv_save).performClick();
        assertEquals("客户名称不能超过50个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_products_name)).setText("Acme Chemicals");
        input.findViewById(R.id.iv_save).performClick();
        // 1001 is this screen's result code for a saved name. The SearchClientInfo travels inside
        // a Bundle extra named "bundle" under "searchClientInfo".
        assertEquals(1001, shadowOf(input).getResultCode());
        Object info = shadowOf(input).getResultIntent().getBundleExtra("bundle").getSerializable("searchClientInfo");
        assertEquals("Acme Chemicals", ((com.lorderel.contactsapp.protocol.model.SearchClientInfo) info).getName());
    }

    @Test
    public void oldClientFormTakesTheRegionFromThePickersAndCreatesTheClient() throws Exception {
        Store.User me = signIn("13940000006");
        PhotoCardCrteClientActivity form = (PhotoCardCrteClientActivity) Host.start(new Intent(Host.app(), PhotoCardCrteClientActivity.class));
        Host.idle(800);
        // register_title works as the submit button, and with no company name yet it is refused.
        form.findViewById(R.id.register_title).performClick();
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.rl_search_et).performClick();
        // The name row's result also carries telephone and address, the form of result this test
        // feeds back for the company name.
        shadowOf(form).receiveResult(next(EditUserInfoActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("content", "Orion Dyes").putExtra("type", "公司名称").putExtra("telephone", "025-8888").putExtra("address", "江北新区1号"));
        // select_city starts the chain of country, province and city pickers. Each first row leads
        // to the next level, and the city pick writes the region into user_city.
        form.findViewById(R.id.select_city).performClick();
        Activity country = Host.start(next(CustomCountryActivity.class));
        Host.idle(800);
        pick(country, R.id.lv_custom_country_list, 0);
        Activity province = Host.start(next(CustomProvinceActivity.class));
        Host.idle(800);
        System.out.println("PROVINCES " + Host.texts(province));
        Host.screenshot(province, "work_region_province");
        pick(province, R.id.lv_custom_country_list, 0);
        Activity city = Host.start(next(CustomCityActivity.class));
        Host.idle(800);
        System.out.println("CITIES " + Host.texts(city));
        pick(city, R.id.lv_custom_country_list, 0);
        // The region text must begin with "中国 " (with a space), the country reached through the
        // first row of the country list.
        Host.idleUntil(() -> ((TextView) form.findViewById(R.id.user_city)).getText().toString().startsWith("中国 "), 15000);
        String region = ((TextView) form.findViewById(R.id.user_city)).getText().toString();
        System.out.println("REGION " + region);
        assertTrue(region.startsWith("中国 "));

        String[][] contact = {{"姓名", "Wang Li"}, {"手机", "13900009999"}};
        for (String[] c : contact) {
            // editUserInfo starts the edit screen directly for a contact field. Its result is fed
            // back with the same type label, for example 手机 with the number.
            form.editUserInfo("", c[0]);
            shadowOf(form).receiveResult(next(EditUserInfoActivity.class), Activity.RESULT_OK, new Intent().putExtra("content", c[1]).putExtra("type", c[0]));
        }
        String[][] picks = {{"部门", "采购部"}, {"职位", "经理"}};
        for (String[] p : picks) {
            form.findViewById(p[0].equals("部门") ? R.id.rl_department : R.id.rl_position).performClick();
            // The department and position pickers are not checked by class; only their results,
            // holding name, index and type, are handed to the form.
            shadowOf(form).receiveResult(Host.nextStarted(2000), Activity.RESULT_OK, new Intent().putExtra("name", p[1]).putExtra("index", "0").putExtra("type", p[0]));
        }
        Host.screenshot(form, "work_old_client_form");
        form.findViewById(R.id.register_title).performClick();
        // Waits for both the stored client and the form finishing, so the assertions below see the
        // client the submit created.
        Host.idleUntil(() -> backend.store.list("clients").stream().anyMatch(c -> c.get("name").getAsString().equals("Orion Dyes")) && form.isFinishing(), 15000);
        JsonObject client = backend.store.list("clients").stream().filter(c -> c.get("name").getAsString().equals("Orion Dyes")).findFirst().orElse(null);
        assertNotNull(client);
        // The created client must belong to the signed-in user.
        assertEquals(me.uid, client.get("uid").getAsString());
        assertTrue(form.isFinishing());
    }

    /** A client's page shows what its application gave, its company state in words. */
    @Test
    public void clientDetailShowsAClientCreatedBefore() throws Exception {
        Store.User me = signIn("13940000007");
        // Each row holds an id, a name, an operatingStatus code and the words tv_client_status
        // must show for that code. Codes 1 and 2 are covered.
        String[][] clients = {{"77001", "Vega Pigments", "1", "正常开工"}, {"77003", "Rigel Dyes", "2", "临时关闭"}};
        for (String[] c : clients) {
            // The application's fields sit under params.khxx. ywmc is the name plus " Ltd", so the
            // page's texts can show that value apart from the client's own name.
            JsonObject khxx = record("khmc", c[1], "xxdz", "上海市浦东新区2号", "gsdh", "021-5555", "ywmc", c[1] + " Ltd", "operatingStatus", c[2]);
            JsonObject params = new JsonObject();
            params.add("khxx", khxx);
            JsonObject client = record("id", c[0], "uid", me.uid, "name", c[1], "created_at", "2026-12-01 10:00:00");
            client.add("params", params);
            backend.store.list("clients").add(client);
        }
        for (String[] c : clients) {
            Activity detail = Host.start(new Intent(Host.app(), ClientDetailInfoActivity.class).putExtra("clientId", c[0]));
            // Waits on the ywmc value, which only appears once that client's detail has loaded.
            Host.idleUntil(() -> Host.texts(detail).contains(c[1] + " Ltd"), 15000);
            Host.screenshot(detail, "work_client_detail_" + c[0]);
            assertTrue(Host.texts(detail).containsAll(java.util.Arrays.asList(c[1] + " Ltd", "上海市浦东新区2号", "021-5555")));
            // The status row must show words, not the numeric operatingStatus, so code 2 must read
            // 临时关闭.
            assertEquals(c[3], ((TextView) detail.findViewById(R.id.tv_client_status)).getText().toString());
        }
    }

    @Test
    public void surveyPickersReturnTheDateAndTheItemChosen() {
        Activity date = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.survey.DateSelectActivity.class)
                .putExtra("day", "2026-03-05"));
        // Confirming without touching the picker must return the day passed in, under the vistdata
        // extra.
        date.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2026-03-05", shadowOf(date).getResultIntent().getStringExtra("vistdata"));

        ArrayList<String> names = new ArrayList<>(java.util.Arrays.asList("生产商", "贸易商", "终端用户"));
        // The id extra q7 must come back unchanged with the pick, so the caller can tell which
        // question was answered.
        Activity one = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.survey.SelectOneSurveyActivity.class)
                .putExtra("names", names).putExtra("selected", "生产商").putExtra("title", "客户类型").putExtra("id", "q7"));
        assertTrue(Host.texts(one).containsAll(names));
        // Row 1 is the second name, 贸易商, which must come back as "selected" with RESULT_OK.
        pick(one, R.id.list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals("贸易商", shadowOf(one).getResultIntent().getStringExtra("selected"));
        assertEquals("q7", shadowOf(one).getResultIntent().getStringExtra("id"));

        Intent labels = new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.WorkClientPopupWindowActivity.class)
                .putExtra("one", "拍照").putExtra("two", "从相册选择").putExtra("three", "删除").putExtra("four", "取消");
        Activity menu = Host.start(labels);
        // The four labels fill the menu's four buttons in order and are its only texts.
        assertEquals(java.util.Arrays.asList("拍照", "从相册选择", "删除", "取消"), Host.texts(menu));
        menu.findViewById(R.id.btn_select_two).performClick();
        // 2000 is this menu's result code for a choice, and the "switch" extra names the button
        // pressed.
        assertEquals(2000, shadowOf(menu).getResultCode());
        assertEquals("two", shadowOf(menu).getResultIntent().getStringExtra("switch"));
        // a touch beside the buttons closes the menu with no choice
        menu = Host.start(labels);
        // The event is built with MotionEvent.obtain at (10,10) and handed straight to the
        // activity's onTouchEvent, so no view gets to consume it first.
        menu.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
    }

    @Test
    public void continuedApplicationSendsTheTicketInfoAndRemarkWithTheClient() throws Exception {
        signIn("13940000008");
        // The form's khxx holds only the company name. SerializableMap wraps the map so it can
        // travel as an intent extra.
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        java.util.Map<String, String> khxx = new java.util.HashMap<>();
        khxx.put("khmc", "Nova Resins");
        form.put("khxx", khxx);
        com.lorderel.contactsapp.module.work.view.SerializableMap applyTypeMap = new com.lorderel.contactsapp.module.work.view.SerializableMap();
        applyTypeMap.setMap(form);
        Activity apply = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity.class)
                .putExtra("applyTypeMap", applyTypeMap).putExtra("mCompanyName", "Nova Resins"));
        apply.findViewById(R.id.rl_add_ticket_info).performClick();
        // The ticket screen's result extras all end in Temp, and the submitted client must carry
        // them as the first entry of params.zpxx.
        shadowOf(apply).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("unitNameTemp", "Nova Resins Co")
                .putExtra("taxpayerIdentificationCodeTemp", "91320000MA1X").putExtra("openingBankTemp", "ICBC Nanjing")
                .putExtra("bankAccountTemp", "6222000011112222").putExtra("registerPhoneTemp", "025-1234")
                .putExtra("registerAddressTemp", "南京市江北新区2号"));
        apply.findViewById(R.id.rl_others).performClick();
        // The remark screen returns "remark", which must appear as a top-level field of the stored
        // client.
        shadowOf(apply).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("remark", "VIP buyer"));
        Host.idle(300);
        Host.screenshot(apply, "work_continue_application");
        apply.findViewById(R.id.bt_commit).performClick();
        Host.idleUntil(() -> backend.store.list("clients").stream().anyMatch(c -> c.get("name").getAsString().equals("Nova Resins")), 15000);
        JsonObject client = backend.store.list("clients").stream().filter(c -> c.get("name").getAsString().equals("Nova Resins"))
                .findFirst().orElse(null);
        assertNotNull(client);
        // dwmc of the first zpxx entry must equal the unit name handed back by the ticket screen.
        assertEquals("Nova Resins Co", client.getAsJsonObject("params").getAsJsonArray("zpxx").get(0).getAsJsonObject().get("dwmc").getAsString());
        assertEquals("VIP buyer", client.get("remark").getAsString());
        Host.idleUntil(apply::isFinishing, 15000);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void clientLocationSearchesAnAddressAndHandsItBack() {
        // The comma-separated coordinates, address and area names are put under
        // LocationSetting.PROPERTY for the location screens to use. The finally block clears it,
        // so it cannot leak into later tests.
        System.setProperty(com.baidu.location.LocationSetting.PROPERTY, "31.23,121.47,上海市黄浦区南京东路100号,上海市,上海市,黄浦区");
        try {
            signIn("13940000009");
            Caller caller = new Caller();
            EventBus.getDefault().register(caller);
            Activity location = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.ClientAddressActivity.class)
                    .putExtra("mCurrentLantitude", "31.23").putExtra("mCurrentLongitude", "121.47").putExtra("address", "上海市黄浦区"));
            location.findViewById(R.id.et_outkeybord).performClick();
            Activity search = Host.start(next(com.lorderel.contactsapp.module.work.activity.SearchAddressActivity.class));
            ((EditText) search.findViewById(R.id.et_outkeybord)).setText("南京东路");
            Host.idle(500);
            System.out.println("ADDRESS " + Host.texts(search));
            pick(search, R.id.search_address_list, 0);
            // The SearchAddressEvent's suggestion key must be the full address. Both the search
            // screen and the location screen must then finish.
            assertEquals("上海市黄浦区南京东路100号", caller.first(com.lorderel.contactsapp.module.Event.common.SearchAddressEvent.class).getSuggestionInfo().key);
            assertTrue(search.isFinishing());
            assertTrue(location.isFinishing());
            EventBus.getDefault().unregister(caller);
        } finally {
            System.clearProperty(com.baidu.location.LocationSetting.PROPERTY);
        }
    }

    /** Country, province and city pickers, each answering its first row. */
    private static void pickRegion() {
        Activity country = Host.start(next(CustomCountryActivity.class));
        Host.idle(800);
        pick(country, R.id.lv_custom_country_list, 0);
        Activity province = Host.start(next(CustomProvinceActivity.class));
        Host.idle(800);
        pick(province, R.id.lv_custom_country_list, 0);
        Activity city = Host.start(next(CustomCityActivity.class));
        Host.idle(800);
        pick(city, R.id.lv_custom_country_list, 0);
        Host.idle(500);
    }

    /** The new-client form opened on a card's photo, as the camera hands it over. */
    private static Activity newClientForm() throws Exception {
        java.io.File card = new java.io.File(Host.app().getCacheDir(), "card.jpg");
        // A blank white 320 by 200 JPEG written to the cache dir, so the form receives a real file
        // path whose picture holds no card text.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.WHITE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(card)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity form = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.PhotoCardCrteClientsActivity.class)
                .putExtra("path1", card.getAbsolutePath()));
        // Gives the form time to handle the photo before callers act. The first test asserts that
        // it is still open afterwards.
        Host.idle(1500);
        return form;
    }

    /** Fills the form's required rows: name (with phone and address), base and org type with its credit code, region, principal. */
    private static void fillClientForm(Activity form, String name) {
        form.findViewById(R.id.rl_company_name).performClick();
        shadowOf(form).receiveResult(next(com.lorderel.contactsapp.module.work.activity.EditClientsInfoActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("content", name).putExtra("type", "公司名称")
                        .putExtra("telephone", "021-7777").putExtra("address", "上海市金山区1号"));
        form.findViewById(R.id.rl_base_type).performClick();
        // The base and org type pickers are not checked by class; only their "selected" results
        // are fed back.
        shadowOf(form).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("selected", "国内(内地)"));
        form.findViewById(R.id.rl_org_type).performClick();
        shadowOf(form).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("selected", "企业法人"));
        form.findViewById(R.id.rl_company_creditcode).performClick();
        // The credit code is returned with the type 统一社会信用代码 and must reach khxx.tyshxydm of the
        // application.
        shadowOf(form).receiveResult(next(com.lorderel.contactsapp.module.work.activity.EditClientsInfoActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("content", "91310000MA1Z").putExtra("type", "统一社会信用代码"));
        form.findViewById(R.id.select_city).performClick();
        pickRegion();
        form.findViewById(R.id.rl_info_principal).performClick();
        // The principal picker returns id 501 and a name, and the application must carry that name
        // as khxx.xxfzr.
        shadowOf(form).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("id", "501").putExtra("name", "Zhou Sales"));
    }

    @Test
    public void newClientFromABusinessCardGoesOnToTheApplicationWithTheFormFilled() throws Exception {
        signIn("13940000010");
        Activity form = newClientForm();
        assertTrue("the card's recognition leaves the form open", !form.isFinishing());
        form.findViewById(R.id.ll_continue_edit_info).performClick();
        // Continuing with nothing filled is refused with the empty-company-name toast.
        assertEquals("公司名称为空", ShadowToast.getTextOfLatestToast());
        fillClientForm(form, "Helio Coatings");
        Host.screenshot(form, "work_new_client_form");

        form.findViewById(R.id.ll_continue_edit_info).performClick();
        Intent apply = next(com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity.class);
        assertEquals("Helio Coatings", apply.getStringExtra("mCompanyName"));
        // The application receives the filled form as the khxx map inside applyTypeMap. Phone,
        // credit code and principal are checked there.
        java.util.Map<?, ?> khxx = (java.util.Map<?, ?>) ((com.lorderel.contactsapp.module.work.view.SerializableMap)
                apply.getExtras().get("applyTypeMap")).getMap().get("khxx");
        System.out.println("KHXX " + khxx);
        assertEquals("Zhou Sales", khxx.get("xxfzr"));
        assertEquals("021-7777", khxx.get("gsdh"));
        assertEquals("91310000MA1Z", khxx.get("tyshxydm"));
    }

    /** Editing a stored client shows its client follower (jrfzr), not its opportunity follower (sjfzr), in that row. */
    @Test
    public void editedClientShowsEachFollowerInItsOwnRow() {
        Store.User me = signIn("13940000036");
        JsonObject params = new JsonObject();
        // The sjfzr and jrfzr pairs name different people with different ids, so if the two rows
        // were swapped the assertions would show it.
        params.add("khxx", record("khmc", "Lyra Solvents", "sjfzrid", "601", "sjfzr", "Sun Opp", "jrfzrid", "602", "jrfzr", "Jin Client"));
        JsonObject client = record("id", "77061", "uid", me.uid, "name", "Lyra Solvents", "created_at", "2026-12-01 10:00:00");
        client.add("params", params);
        backend.store.list("clients").add(client);
        Activity form = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.PhotoCardCrteClientsActivity.class)
                .putExtra("path1", "nouserimages").putExtra("clientId", "77061"));
        Host.idleUntil(() -> "Sun Opp".equals(((TextView) form.findViewById(R.id.tv_sjfzr_business_principal)).getText().toString()), 15000);
        assertEquals("Sun Opp", ((TextView) form.findViewById(R.id.tv_sjfzr_business_principal)).getText().toString());
        assertEquals("Jin Client", ((TextView) form.findViewById(R.id.tv_jrfzr_business_principal)).getText().toString());
    }

    /** A client who is also a self-run supplier goes on (下一页) to the ticket and bank page, which checks its rows. */
    @Test
    public void selfSupplyingClientGoesOnToTheTicketAndBankPage() throws Exception {
        signIn("13940000015");
        Activity form = newClientForm();
        fillClientForm(form, "Pavo Plastics");
        form.findViewById(R.id.rl_company_identity).performClick();
        Activity identity = Host.start(next(com.lorderel.contactsapp.module.work.activity.CustomTypeSelectActivity.class));
        // rl_self_support_supplier adds the self-run supplier identity, and iv_edit_product
        // confirms the choice and returns to the form.
        identity.findViewById(R.id.rl_self_support_supplier).performClick();
        identity.findViewById(R.id.iv_edit_product).performClick();
        Host.idle(300);
        // With that identity the form's button reads 下一页 and the identity row shows both roles
        // joined by 、.
        assertEquals("下一页", ((TextView) form.findViewById(R.id.bt_next_page)).getText().toString());
        assertEquals("采购商、自营供应商", ((TextView) form.findViewById(R.id.tv_company_identity)).getText().toString());

        form.findViewById(R.id.bt_next_page).performClick();
        Activity bank = Host.start(next(com.lorderel.contactsapp.module.work.activity.CrtClientsTicketBankAcivity.class));
        assertEquals("新建客户", ((TextView) bank.findViewById(R.id.message_title)).getText().toString());
        // Each press stops at the first empty row in order: 单位名称 first, then, once the unit name
        // and taxpayer code are filled, 开户行.
        bank.findViewById(R.id.bt_next_page).performClick();
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        String[][] rows = {{"单位名称", "Pavo Plastics Co"}, {"纳税人识别码", "91310000MA1Y"}};
        for (String[] r : rows) {
            bank.findViewById(r[0].equals("单位名称") ? R.id.rl_unit_name : R.id.rl_taxpayer_identification_code).performClick();
            shadowOf(bank).receiveResult(next(com.lorderel.contactsapp.module.work.activity.EditClientsInfoActivity.class),
                    Activity.RESULT_OK, new Intent().putExtra("content", r[1]).putExtra("type", r[0]));
        }
        bank.findViewById(R.id.bt_next_page).performClick();
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());
        Host.screenshot(bank, "work_ticket_bank");
        assertTrue(Host.texts(bank).containsAll(java.util.Arrays.asList("单位名称", "Pavo Plastics Co", "91310000MA1Y", "银行信息")));
    }

    /** A client another user applied for, with its business principal. */
    private void storeClient(String id, String name, String principal) {
        JsonObject params = new JsonObject();
        params.add("khxx", record("khmc", name, "ywfzr", principal));
        JsonObject client = record("id", id, "uid", backend.store.userOf("13940000099").uid, "name", name, "created_at", "2026-12-01 10:00:00");
        client.add("params", params);
        backend.store.list("clients").add(client);
    }

    /** Stores the clients (id, name pairs) and opens the search screen with the keyword typed. */
    private Activity searchClients(Class<?> screen, int box, String keyword, String... clients) {
        // clients alternates id and name, for example ("77021", name, "77022", name). The
        // principal is always left empty.
        for (int i = 0; i < clients.length; i += 2) storeClient(clients[i], clients[i + 1], "");
        Activity search = Host.start(new Intent(Host.app(), screen));
        type(search, box, keyword);
        return search;
    }

    /** Types into a search box and waits for the answer. */
    private static void type(Activity a, int box, String text) {
        ((EditText) a.findViewById(box)).setText(text);
        // Waits 800 ms after setting the text, giving the screen's search time to answer.
        Host.idle(800);
    }

    /** The supply page's client picker (select_icon) searches the clients and posts the one tapped. */
    @Test
    public void clientPickerSearchesTheClientsAndHandsThePickBack() throws Exception {
        signIn("13940000016");
        storeClient("77011", "Aster Paints", "Liu Sales");
        storeClient("77012", "Aster Glass", "");
        storeClient("77013", "Birch Oils", "");
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);
        Activity picker = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.SelectClientActivity.class));
        // A keyword that matches no stored client must make tv_no_results visible.
        type(picker, R.id.et_outkeybord, "Zinc");
        Host.idleUntil(() -> picker.findViewById(R.id.tv_no_results).getVisibility() == android.view.View.VISIBLE, 15000);
        assertEquals(android.view.View.VISIBLE, picker.findViewById(R.id.tv_no_results).getVisibility());
        type(picker, R.id.et_outkeybord, "Aster");
        // The second keyword matches two of the three clients, and the first one's principal must
        // appear too. The third client's name must not be listed.
        Host.idleUntil(() -> picker.findViewById(R.id.tv_no_results).getVisibility() == android.view.View.GONE
                && Host.texts(picker).containsAll(java.util.Arrays.asList("Aster Paints", "Aster Glass", "Liu Sales")), 15000);
        Host.screenshot(picker, "work_select_client");
        System.out.println("PICKER " + Host.texts(picker));
        assertEquals(android.view.View.GONE, picker.findViewById(R.id.tv_no_results).getVisibility());
        assertTrue(Host.texts(picker).containsAll(java.util.Arrays.asList("Aster Paints", "Aster Glass", "Liu Sales")));
        assertTrue(!Host.texts(picker).contains("Birch Oils"));
        // Row 1 is the second match, so the SelectCustomEvent posted on the bus must carry id
        // 77012, and the picker finishes.
        pick(picker, R.id.lv_client, 1);
        assertEquals("77012", caller.first(com.lorderel.contactsapp.module.Event.common.SelectCustomEvent.class).getId());
        assertTrue(picker.isFinishing());
        EventBus.getDefault().unregister(caller);
    }

    /** The organisation picker: a search that finds nothing no longer lists the clients shown before it. */
    @Test
    public void orgPickerSearchWithNoMatchDropsTheEarlierRows() throws Exception {
        signIn("13940000031");
        storeClient("77041", "Elm Coatings", "");
        Activity picker = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.SelectCustomOrgActivity.class));
        // The organisation picker lists clients as soon as it opens, before any keyword is typed.
        Host.idleUntil(() -> Host.texts(picker).contains("Elm Coatings"), 15000);
        assertTrue(Host.texts(picker).contains("Elm Coatings"));
        type(picker, R.id.et_outkeybord, "Zinc");
        // bt_search sends the typed keyword. An answer with no match must show tv_no_results and
        // also remove the rows listed before.
        picker.findViewById(R.id.bt_search).performClick();
        Host.idleUntil(() -> picker.findViewById(R.id.tv_no_results).getVisibility() == android.view.View.VISIBLE, 15000);
        assertEquals(android.view.View.VISIBLE, picker.findViewById(R.id.tv_no_results).getVisibility());
        assertTrue(!Host.texts(picker).contains("Elm Coatings"));
    }

    @Test
    public void customerSearchListsTheClientsOfTheKeyword() throws Exception {
        signIn("13940000017");
        Activity search = searchClients(com.lorderel.contactsapp.module.work.activity.SearchCustomer2Activity.class, R.id.et_outkeybord,
                "Cedar", "77021", "Cedar Resins", "77022", "Cedar Amines");
        Host.idleUntil(() -> Host.texts(search).containsAll(java.util.Arrays.asList("Cedar Resins", "Cedar Amines")), 15000);
        Host.screenshot(search, "work_search_customer");
        assertTrue(Host.texts(search).containsAll(java.util.Arrays.asList("Cedar Resins", "Cedar Amines")));
        // Retyping a keyword that matches nothing must switch the same screen to tv_no_results.
        type(search, R.id.et_outkeybord, "Zinc");
        Host.idleUntil(() -> search.findViewById(R.id.tv_no_results).getVisibility() == android.view.View.VISIBLE, 15000);
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.tv_no_results).getVisibility());
    }

    /** The client search counts what it found; a client tapped goes into the search history. */
    @Test
    public void clientSearchCountsTheClientsAndKeepsThePickInItsHistory() throws Exception {
        signIn("13940000018");
        Activity search = searchClients(com.lorderel.contactsapp.module.work.activity.SearchClientInfoActivity.class, R.id.et_outkeybord,
                "Zinc", "77031", "Delta Dyes", "77032", "Delta Inks");
        // The screen is opened with a keyword that matches nothing, so rl_no_datas shows first.
        Host.idleUntil(() -> search.findViewById(R.id.rl_no_datas).getVisibility() == android.view.View.VISIBLE, 15000);
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.rl_no_datas).getVisibility());
        type(search, R.id.et_outkeybord, "Delta");
        // tv_result_count must read 2 for the two clients matching the new keyword.
        Host.idleUntil(() -> "2".equals(((TextView) search.findViewById(R.id.tv_result_count)).getText().toString())
                && Host.texts(search).containsAll(java.util.Arrays.asList("Delta Dyes", "Delta Inks")), 15000);
        Host.screenshot(search, "work_search_client_info");
        assertEquals("2", ((TextView) search.findViewById(R.id.tv_result_count)).getText().toString());
        assertTrue(Host.texts(search).containsAll(java.util.Arrays.asList("Delta Dyes", "Delta Inks")));
        // Tapping row 1 records that client in the history. Clearing the box then shows the
        // history block holding its name.
        pick(search, R.id.search_client_list, 1);
        type(search, R.id.et_outkeybord, "");
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.ll_search_client_history_record).getVisibility());
        assertTrue(Host.texts(search).contains("Delta Inks"));
    }

    /** The reply for text typed before comes after the reply for the text now typed: the list and count stay the current text's. */
    @Test
    public void clientSearchKeepsTheCurrentTextsClientsWhenAnEarlierReplyComesLate() throws Exception {
        signIn("13940000038");
        storeClient("77081", "Hydra Dyes", "");
        storeClient("77082", "Hydra Inks", "");
        Activity search = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.SearchClientInfoActivity.class));
        // The test relies on requests made while backend.gate is set waiting on this latch, so the
        // first search's reply is held back until countDown.
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        backend.gate = slow;
        type(search, R.id.et_outkeybord, "Zinc");
        // Cleared before the second keyword is typed, so that search's reply arrives at once,
        // ahead of the first one's.
        backend.gate = null;
        type(search, R.id.et_outkeybord, "Hydra");
        Host.idleUntil(() -> "2".equals(((TextView) search.findViewById(R.id.tv_result_count)).getText().toString()), 15000);
        // Releasing the latch lets the held reply arrive after the newer search has already filled
        // the list.
        slow.countDown();
        // Waits until the backend's last companySearch call carries the first keyword as its name,
        // meaning the delayed request has now been served.
        Host.idleUntil(() -> "Zinc".equals(backend.lastCalls.get("/custom/companySearch").param("name", "")), 15000);
        Host.idle(800);
        // After the late reply, the count, the rows and the hidden no-data view must still belong
        // to the current keyword.
        assertEquals("2", ((TextView) search.findViewById(R.id.tv_result_count)).getText().toString());
        assertTrue(Host.texts(search).containsAll(java.util.Arrays.asList("Hydra Dyes", "Hydra Inks")));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.rl_no_datas).getVisibility());
    }

    /** A client tapped in the search history lists its clients, and their end asks for the next page of that name. */
    @Test
    public void clientHistoryEntryLoadsMoreOfItsName() throws Exception {
        Store.User me = signIn("13940000037");
        storeClient("77071", "Gemini Waxes", "");
        // Seeds the history in ACache under "historyClientInfo" plus the uid, as a JSON array with
        // one clientId and name.
        com.lorderel.contactsapp.tools.ACache.get(Host.app()).put("historyClientInfo" + me.uid, "[{\"clientId\":\"77071\",\"name\":\"Gemini Waxes\"}]");
        Activity search = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.SearchClientInfoActivity.class));
        pick(search, R.id.lv_history_record, 0);
        // Tapping the history entry lists that name's clients. The test then waits for a
        // companySearch call with page 2, the request for the next page of the same name.
        Host.idleUntil(() -> "2".equals(backend.lastCalls.get("/custom/companySearch").param("page", "")), 15000);
        assertEquals("2", backend.lastCalls.get("/custom/companySearch").param("page", ""));
        assertEquals("Gemini Waxes", backend.lastCalls.get("/custom/companySearch").param("name", ""));
    }

    /** The buyer's client name: a client found for the name typed is handed back with its id. */
    @Test
    public void buyerNameInputFindsTheClientAndReturnsIt() {
        signIn("13940000019");
        Activity input = searchClients(InputClientsNameActivity.class, R.id.et_input_products_name,
                "Ember", "77041", "Ember Oxides", "77042", "Ember Salts");
        Host.idleUntil(() -> Host.texts(input).containsAll(java.util.Arrays.asList("Ember Oxides", "Ember Salts")), 15000);
        assertTrue(Host.texts(input).containsAll(java.util.Arrays.asList("Ember Oxides", "Ember Salts")));
        pick(input, R.id.products_case_list_view, 1);
        // Result code 1001 with the SearchClientInfo in the "bundle" extra. Its clientId
        // identifies the row tapped, so row 1 gives 77042.
        assertEquals(1001, shadowOf(input).getResultCode());
        Object info = shadowOf(input).getResultIntent().getBundleExtra("bundle").getSerializable("searchClientInfo");
        assertEquals("77042", ((com.lorderel.contactsapp.protocol.model.SearchClientInfo) info).getClientId());
    }

    /** The product filter opened with no earlier choice: the purity screen confirmed as it opens ("all") shows all. */
    @Test
    public void productFilterTakesAllPuritiesOnAFirstFilter() {
        Activity filter = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.FilterProductActivity.class));
        filter.findViewById(R.id.rl_purity).performClick();
        Intent started = next(com.lorderel.contactsapp.module.work.activity.FilterPurityActivity.class);
        Activity purity = Host.start(started);
        // register_title confirms the purity screen exactly as it opened, without any tap on a
        // purity.
        purity.findViewById(R.id.register_title).performClick();
        // The purity screen's own result code and intent are handed back to the filter, which must
        // then show 全部.
        shadowOf(filter).receiveResult(started, shadowOf(purity).getResultCode(), shadowOf(purity).getResultIntent());
        assertEquals("全部", ((TextView) filter.findViewById(R.id.purity_filter)).getText().toString());
    }

    /** A partner's role menu holds "5$"; the others' does not. */
    @Test
    public void workScreenMarksAPartnerByItsRoleMenu() {
        Store.User me = signIn("13940000011");
        // Only one department, with menuIdStr 5$.
        backend.store.list(me.uid, "depts").add(record("dept_id", "21", "dept_name", "渠道部", "grade", "1", "menuIdStr", "5$"));
        backend.store.list(me.uid, "roleMenuIds").add(record("id", "3"));
        // The role menu ids 3 and 5, each followed by $, must be stored together as 3$5$, and
        // isPartner must read 1.
        backend.store.list(me.uid, "roleMenuIds").add(record("id", "5"));
        Activity work = Host.start(new Intent(Host.app(), WorkActivity.class));
        Host.idleUntil(() -> "1".equals(PreferencesUtils.getValue(work, "isPartner")) && "3$5$".equals(PreferencesUtils.getValue(work, "roleMenuIds")), 15000);
        assertEquals("1", PreferencesUtils.getValue(work, "isPartner"));
        assertEquals("3$5$", PreferencesUtils.getValue(work, "roleMenuIds"));
        // one department: nothing to switch to
        assertEquals(android.view.View.GONE, work.findViewById(R.id.iv_more).getVisibility());
    }

    /** A client name that is already taken opens that client instead of a second one. */
    @Test
    public void takenClientNameOpensTheExistingClient() {
        // The existing client belongs to a different user from the one who signs in below.
        Store.User owner = backend.store.userOf("13940000012");
        JsonObject client = record("id", "77002", "uid", owner.uid, "name", "Lyra Solvents", "created_at", "2026-12-01 10:00:00");
        client.add("params", new JsonObject());
        backend.store.list("clients").add(client);
        signIn("13940000013");
        PhotoCardCrteClientActivity form = (PhotoCardCrteClientActivity) Host.start(new Intent(Host.app(), PhotoCardCrteClientActivity.class));
        form.editUserInfo("", "公司名称");
        shadowOf(form).receiveResult(next(EditUserInfoActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("content", "Lyra Solvents").putExtra("type", "公司名称"));
        // search checks the typed name against stored clients. For a taken name an alert dialog
        // appears, and its positive button must open ClientDetailInfoActivity for id 77002 and
        // finish the form.
        form.findViewById(R.id.search).performClick();
        Host.idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent detail = next(ClientDetailInfoActivity.class);
        assertEquals("77002", detail.getStringExtra("clientId"));
        assertTrue(form.isFinishing());
    }

    /** Inquiry buyer info: the goods addresses are the receivers the client's application gave. */
    @Test
    public void goodsAddressIsChosenFromTheClientsReceivers() {
        Store.User me = signIn("13940000014");
        // The receiver is stored in params.shrxx as a one-item array, and its sfmr is "1".
        JsonObject receiver = record("xm", "Chen", "yddh", "13900001111", "xxdz", "苏州工业园区星湖街9号", "szdq", "江苏省",
                "szdqid", "320000", "szdqcs", "苏州市", "sfmr", "1");
        com.google.gson.JsonArray shrxx = new com.google.gson.JsonArray();
        shrxx.add(receiver);
        JsonObject params = new JsonObject();
        params.add("shrxx", shrxx);
        JsonObject client = record("id", "77003", "uid", me.uid, "name", "Orca Amines", "created_at", "2026-12-01 10:00:00");
        client.add("params", params);
        backend.store.list("clients").add(client);
        Activity choose = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.ChooseGoodsAddressActivity.class)
                .putExtra("clientId", "77003").putExtra("address", ""));
        Host.idleUntil(() -> Host.texts(choose).toString().contains("苏州工业园区星湖街9号"), 15000);
        System.out.println("GOODS ADDRESS " + Host.texts(choose));
        assertTrue(Host.texts(choose).toString().contains("苏州工业园区星湖街9号"));
        pick(choose, R.id.lv_goods_address, 0);
        // 1001 is this screen's result code for a chosen address, carried as a GoodsAddressInfo in
        // the "bundle" extra.
        assertEquals(1001, shadowOf(choose).getResultCode());
        com.lorderel.contactsapp.protocol.model.GoodsAddressInfo chosen = (com.lorderel.contactsapp.protocol.model.GoodsAddressInfo)
                shadowOf(choose).getResultIntent().getBundleExtra("bundle").getSerializable("goodsAddressInfo");
        assertEquals("苏州工业园区星湖街9号", chosen.getAddress());
    }

    /** Small-apply multi-choice: nothing chosen is refused; the chosen keys and names come back joined. */
    @Test
    public void smallApplyMultiChoiceReturnsTheItemsChosen() {
        ArrayList<com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity> items = new ArrayList<>();
        String[][] options = {{"1", "采购"}, {"2", "代理"}, {"3", "仓储"}};
        for (String[] o : options) {
            com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity e = new com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity();
            e.setKey(o[0]);
            e.setValue(o[1]);
            items.add(e);
        }
        // selectEntity is an empty list, so nothing starts out chosen and the first save is
        // refused.
        Activity choice = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.smallapply.activity.MultiSelectActivity.class)
                .putExtra("title", "合作意向").putExtra("multiEntity", items).putExtra("selectEntity", new ArrayList<String>()));
        android.view.View save = choice.findViewById(R.id.register_title);
        save.performClick();
        assertEquals("请选择至少一项！", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 are tapped. Keys come back joined by commas as 1,3 and values joined by 、,
        // in row order.
        pick(choice, R.id.lv_select_job, 0);
        pick(choice, R.id.lv_select_job, 2);
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals("1,3", shadowOf(choice).getResultIntent().getStringExtra("key"));
        assertEquals("采购、仓储", shadowOf(choice).getResultIntent().getStringExtra("value"));
    }

    /** The list picker of the release screens hands back the name and value of the row tapped. */
    @Test
    public void listItemPickerReturnsTheRowTapped() {
        ArrayList<com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo> levels = new ArrayList<>();
        String[][] rows = {{"工业级", "1"}, {"试剂级", "2"}, {"医药级", "3"}};
        for (String[] r : rows) {
            // as the release screen's options request parsed them
            levels.add(new com.google.gson.Gson().fromJson(record("name", r[0], "value", r[1]),
                    com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo.class));
        }
        android.os.Bundle extras = new android.os.Bundle();
        // The list is put into a Bundle as a Serializable under "type"; typeStr is the title the
        // picker shows.
        extras.putSerializable("type", levels);
        Activity picker = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.SelectListItemActivity.class)
                .putExtras(extras).putExtra("typeStr", "级别"));
        assertTrue(Host.texts(picker).containsAll(java.util.Arrays.asList("级别", "工业级", "试剂级", "医药级")));
        // Row 1 is 试剂级, so the result intent must carry that name and the value 2.
        pick(picker, R.id.lv_select_item, 1);
        assertEquals("试剂级", shadowOf(picker).getResultIntent().getStringExtra("name"));
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("value"));
        assertTrue(picker.isFinishing());
    }

    /** A member's orders of the same month in two years stand under two headers, each with its year. */
    @Test
    public void memberOrdersOfOneMonthInTwoYearsKeepTheirOwnHeaders() {
        Store.User member = backend.store.userOf("13940000032");
        // The two orders fall in the same month of two different years.
        backend.store.list(member.uid, "orders").add(record("order_sn", "SO2001", "customer_name", "Fir Buyer", "customer_id", "",
                "price", "300", "creat_time", "2024-11-05 10:00:00", "count", "1"));
        backend.store.list(member.uid, "orders").add(record("order_sn", "SO2002", "customer_name", "Oak Buyer", "customer_id", "",
                "price", "500", "creat_time", "2023-11-20 10:00:00", "count", "1"));
        signIn("13940000033");
        Activity profile = Host.start(new Intent(Host.app(), GroupMembersPersonActivity.class)
                .putExtra("uid", member.uid).putExtra("name", "Oak Member"));
        Host.idleUntil(() -> Host.texts(profile).contains("Oak Buyer"), 15000);
        System.out.println("ORDERS " + Host.texts(profile));
        // Each year must appear as a text, and exactly two texts must contain 笔订单, one per header;
        // a single merged header would give one.
        assertTrue(Host.texts(profile).containsAll(java.util.Arrays.asList("2024", "2023")));
        assertEquals(2, Host.texts(profile).stream().filter(t -> t.contains("笔订单")).count());
    }

    /** The client type picker: save keeps the type chosen before, a tap on another type takes that one. */
    @Test
    public void clientTypePickerKeepsTheChosenTypeOrTakesAnother() throws Exception {
        signIn("13940000033");
        Activity form = newClientForm();
        // Expected key for each round. Round 0 taps row 0 and gets key 1. Round 1 saves without a
        // tap and must keep key 1. Round 2 taps row 1 and gets key 4.
        String[] keys = {"1", "1", "4"};
        for (int i = 0; i < keys.length; i++) {
            form.findViewById(R.id.rl_company_type).performClick();
            Intent started = next(com.lorderel.contactsapp.module.work.activity.ClientsCompanySelectActivity.class);
            Activity picker = Host.start(started);
            if (i == 1) picker.findViewById(R.id.register_title).performClick();
            else pick(picker, R.id.lv_select_job, i == 0 ? 0 : 1);
            // 2001 is the picker's result code in every round, whether it closed by a tap or by
            // save.
            assertEquals(2001, shadowOf(picker).getResultCode());
            assertEquals(keys[i], shadowOf(picker).getResultIntent().getStringExtra("key"));
            // Each result is fed back to the form, so the next round opens the picker on the type
            // just chosen.
            shadowOf(form).receiveResult(started, 2001, shadowOf(picker).getResultIntent());
        }
        // The last round's key 4 must show on the form as 贸易.
        assertEquals("贸易", ((TextView) form.findViewById(R.id.tv_company_type)).getText().toString());
    }

    /** Leaving the ticket receivers after an edit asks first, and "是" closes the screen. */
    @Test
    public void ticketReceiversAskBeforeDroppingAnEdit() {
        signIn("13940000034");
        com.lorderel.contactsapp.module.work.view.SerializableMap applyTypeMap = new com.lorderel.contactsapp.module.work.view.SerializableMap();
        applyTypeMap.setMap(new java.util.HashMap<String, Object>());
        Activity apply = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity.class)
                .putExtra("applyTypeMap", applyTypeMap).putExtra("mCompanyName", "Nova Resins"));
        apply.findViewById(R.id.rl_recive_ticket_info).performClick();
        Activity receivers = Host.start(next(com.lorderel.contactsapp.module.work.activity.ReciveTicketsPronInfoActivity.class));
        Host.idle(300);
        receivers.findViewById(R.id.rl_name).performClick();
        // Editing the name row makes the receivers screen hold an unsaved change.
        shadowOf(receivers).receiveResult(next(com.lorderel.contactsapp.module.work.activity.EditClientsInfoActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("content", "Qin").putExtra("type", "姓名"));
        // The back control black, pressed after that edit, must show a dialog before leaving, and
        // its positive button must finish the screen.
        receivers.findViewById(R.id.black).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(300);
        assertTrue(receivers.isFinishing());
    }

    /** Continuing a stored client's application refers to its ticket record and keeps a bank row's default flag. */
    @Test
    public void continuedApplicationKeepsTheStoredTicketRecordAndBankDefault() throws Exception {
        signIn("13940000035");
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        form.put("khxx", new java.util.HashMap<>(java.util.Collections.singletonMap("khmc", "Nova Amines")));
        com.lorderel.contactsapp.module.work.view.SerializableMap applyTypeMap = new com.lorderel.contactsapp.module.work.view.SerializableMap();
        applyTypeMap.setMap(form);
        // The stored Param, parsed from JSON, holds one ticket record with id 5 and one bank row
        // whose sfmr is 0.
        com.lorderel.contactsapp.protocol.model.Param param = new com.google.gson.Gson().fromJson("{\"zpxx\":[{\"id\":\"5\",\"dwmc\":\"Nova Amines Co\"}],"
                + "\"gsyxxx\":[{\"id\":\"7\",\"khx\":\"ICBC\",\"yxzh\":\"6222\",\"gsmc\":\"Nova Amines Co\",\"sfmr\":\"0\"}]}",
                com.lorderel.contactsapp.protocol.model.Param.class);
        Activity apply = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity.class)
                .putExtra("applyTypeMap", applyTypeMap).putExtra("mCompanyName", "Nova Amines").putExtra("param", param));
        Host.idle(500);
        // Committing without further edits must send the ticket record's id 5 and the bank row's
        // sfmr 0 unchanged in the stored client's params.
        apply.findViewById(R.id.bt_commit).performClick();
        Host.idleUntil(() -> backend.store.list("clients").stream().anyMatch(c -> c.get("name").getAsString().equals("Nova Amines")), 15000);
        JsonObject params = backend.store.list("clients").stream().filter(c -> c.get("name").getAsString().equals("Nova Amines"))
                .findFirst().orElse(null).getAsJsonObject("params");
        assertEquals("5", params.getAsJsonArray("zpxx").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("0", params.getAsJsonArray("gsyxxx").get(0).getAsJsonObject().get("sfmr").getAsString());
    }
}
