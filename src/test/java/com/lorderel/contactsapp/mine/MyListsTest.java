/*
 * Robolectric tests for the mine tab's list screens: each test signs in, seeds the stub backend
 * (through `send` calls on the app's own endpoints, by adding to `Host.backend().store` directly,
 * or through the local `DbService` message table), then opens a screen and checks what it renders,
 * which request it made or what it changed in the store. `publishPurchase` and `publishSupply`
 * create the seed data, and `assertShows` waits for and checks one text. `row`,
 * `pickEveryRowFromTheBottom` and `cancelFromTheRow` drive list rows. Seeding must come before a
 * screen is started, since the checks wait on data the screen loads after it opens. Later checks
 * read the same store objects, and `lastCalls`, that the screens act on.
 */
package com.lorderel.contactsapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dictionary.activity.MolBookMarkerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivityOld;
import com.lorderel.contactsapp.module.market.activity.ReceiveQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.MyFollowActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.SystemMessageActivityNew;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.lorderel.contactsapp.mine.Steps.send;
import static com.lorderel.contactsapp.mine.Steps.signIn;
import static com.lorderel.contactsapp.mine.Steps.tapOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists of the mine tab: what earlier jobs created, as the list screens show it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MyListsTest {

    /**
     * Posts a purchase of 5 in unit "1" for the given user and returns the response's "inquiry"
     * object; most tests ignore it and look the inquiry up in the store by product name to get its
     * `code` and `product_code`.
     */
    private static JsonObject publishPurchase(Store.User by, String product) throws Exception {
        return send("POST", "/1.0/inquiries", by, "product_name", product, "number", "5", "number_unit", "1",
                "effective_time_type", "1").getAsJsonObject("inquiry");
    }

    /**
     * Posts a supply at price 100 and returns its id from `retval.id` as a string, which tests
     * pass on as `goods_id`, `good_id` or the `id` for `/goods/upDown`.
     */
    private static String publishSupply(Store.User by, String name) throws Exception {
        return send("POST", "/goods/publish", by, "name", name, "price", "100", "spec_count", "25", "spec_unit", "kg")
                .getAsJsonObject("retval").get("id").getAsString();
    }

    /**
     * Matches by substring, so "丙酮" also passes on a longer text that contains it, unlike
     * `Host.texts(..).contains(..)`, which needs a whole text to be equal; the second check
     * repeats the wait's test so a timeout fails with every shown text in the message.
     */
    private static void assertShows(Activity screen, String text) {
        Host.idleUntil(() -> Host.texts(screen).stream().anyMatch(t -> t.contains(text)), 15000); // its answer shown
        List<String> texts = Host.texts(screen);
        assertTrue(text + " not in " + texts, texts.stream().anyMatch(t -> t.contains(text)));
    }

    /** My purchases, under their first-visit guide; a purchase's received quotes, each with its status as a chip. */
    @Test
    public void myPurchaseRequestsAreListed() throws Exception {
        // Every test signs in with a number used by no other test, and the later `send` calls are
        // made as this user or as other numbers taken from the store.
        Store.User me = signIn("13700000101");
        publishPurchase(me, "无水乙醇");
        publishPurchase(me, "异丙醇");
        // The quote URL below needs both the inquiry's `code` and its `product_code`, so the
        // stored inquiry is fetched rather than the response object.
        JsonObject inq = Host.backend().store.list("inquiries").stream().filter(i -> i.get("product_name").getAsString().equals("无水乙醇"))
                .findFirst().get();
        // Each seller quotes its number's tail as the price, `substring(8)`, so "13700000119"
        // quotes 119 in unit "1" and "13700000120" quotes 120 in unit "3"; the checks below expect
        // these as "￥119" with "5kg" and "￥120" with "5t".
        for (String seller : new String[] {"13700000119", "13700000120"}) {
            send("POST", "/1.0/inquiries/" + inq.get("code").getAsString() + "/products/" + inq.get("product_code").getAsString()
                    + "/quotations", Host.backend().store.userOf(seller), "quote_price", seller.substring(8), "number", "5",
                    "number_unit", seller.endsWith("19") ? "1" : "3", "purity", "99", "stock_days", "3");
        }
        MainActivity main = Steps.mineTab();
        Activity list = tapOpen(main, R.id.my_shopping, MyInquiryListActivity.class);
        // Waits for the second purchase before checking the first, so both rows have loaded before
        // the screenshot.
        Host.idleUntil(() -> Host.texts(list).stream().anyMatch(t -> t.contains("异丙醇")), 15000);
        assertShows(list, "无水乙醇");
        Host.screenshot(list, "my_purchases_guide");
        // The first-visit guide is photographed, then tapped, before the row's received-quotes
        // button is tapped.
        list.findViewById(R.id.iv_guide).performClick();
        row(list, "无水乙醇").findViewById(R.id.recive_quote).performClick();
        Activity quotes = Steps.open(ReceiveQuoteListActivity.class);
        // Waits for an exact "￥120" text, so the screenshot is taken after the quotes have
        // arrived.
        Host.idleUntil(() -> Host.texts(quotes).contains("￥120"), 15000);
        Host.screenshot(quotes, "received_quotes");
        assertShows(quotes, "￥119");
        assertShows(quotes, "供货数量：5kg"); // each amount in its unit
        assertShows(quotes, "供货数量：5t");
        // `findViewById` gives the first row's status; being narrower than a quarter of its parent
        // shows it is drawn as a chip rather than stretched across the row.
        android.view.View status = quotes.findViewById(R.id.quotation_status);
        assertEquals("待确认", ((android.widget.TextView) status).getText().toString());
        assertTrue(status.getWidth() < ((android.view.View) status.getParent()).getWidth() / 4);
    }

    /**
     * Checks that choosing the second status in the popup sends `state_type=2` on the next
     * `/1.0/inquiries/my` call, closes the popup and labels the filter "待报价".
     */
    @Test
    public void statusPopupFiltersMyPurchases() throws Exception {
        Store.User me = signIn("13700000116");
        publishPurchase(me, "甲醇");
        Activity list = Host.start(new Intent(Host.app(), MyInquiryListActivity.class));
        Host.idle(1500);
        Steps.click(list, R.id.rl_status);
        // The popup is read from Robolectric's application shadow, as the latest `PopupWindow`
        // shown.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Before any choice the "all" entry carries the visible tick.
        assertTrue(popup.getContentView().findViewById(R.id.status_all_icon).getVisibility() == android.view.View.VISIBLE);
        popup.getContentView().findViewById(R.id.rr_status_bequotoed).performClick();
        // `lastCalls` holds the most recent call per path, so this waits until the reload with the
        // new filter has gone out.
        Host.idleUntil(() -> "2".equals(Host.backend().lastCalls.get("/1.0/inquiries/my").param("state_type")), 15000);
        assertTrue(!popup.isShowing());
        assertEquals("2", Host.backend().lastCalls.get("/1.0/inquiries/my").param("state_type"));
        assertEquals("待报价", ((android.widget.TextView) list.findViewById(R.id.status_name)).getText().toString());
    }

    /**
     * Checks my quotes on the first page of the quote screen and my supplies on its second page,
     * one of each kind of data seeded before the screen opens.
     */
    @Test
    public void myQuotesAndMySuppliesAreListed() throws Exception {
        Store.User me = signIn("13700000102");
        Store.User buyer = Host.backend().store.userOf("13700000103");
        JsonObject inquiry = publishPurchase(buyer, "丙酮");
        String code = Host.backend().store.list("inquiries").stream().filter(i -> i.get("product_name").getAsString().equals("丙酮"))
                .findFirst().get().get("code").getAsString();
        // Takes the first product's code to be the inquiry code followed by "01", the same form
        // used for the second inquiry below.
        String product = code + "01";
        send("POST", "/1.0/inquiries/" + code + "/products/" + product + "/quotations", me, "quote_price", "88",
                "number", "5", "number_unit", "1");
        publishPurchase(buyer, "丁酮");
        String secondCode = Host.backend().store.list("inquiries").stream().filter(i -> i.get("product_name").getAsString().equals("丁酮"))
                .findFirst().get().get("code").getAsString();
        send("POST", "/1.0/inquiries/" + secondCode + "/products/" + secondCode + "01/quotations", me, "quote_price", "66",
                "number", "2", "number_unit", "1");
        // The supply appears only on the second pager page, checked at the end.
        publishSupply(me, "甲苯");
        MainActivity main = Steps.mineTab();
        MyQuoteListActivity list = (MyQuoteListActivity) tapOpen(main, R.id.usercenter_quote, MyQuoteListActivity.class);
        // Waits for the exact "丁酮" text, then checks the other quote and the delivery-place label
        // by substring.
        Host.idleUntil(() -> Host.texts(list).contains("丁酮"), 15000);
        Host.screenshot(list, "my_quotes");
        assertShows(list, "丙酮");
        assertShows(list, "交货地：");
        // The same chip width check as for received quotes: under a quarter of the parent's width.
        android.view.View status = list.findViewById(R.id.quotation_status);
        assertTrue(status.getWidth() < ((android.view.View) status.getParent()).getWidth() / 4);
        ViewPager pages = list.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        // Page 1 is fully in view when the pager's `scrollX` equals one page width (1 × width), so
        // the screenshot is not taken mid-scroll.
        Host.idleUntil(() -> Host.texts(list).contains("甲苯") && pages.getScrollX() == pages.getWidth(), 15000);
        Host.screenshot(list, "my_supplies_guide");
    }

    /** A card's "supplies" entry opens the same screen for another user: their supplies alone, under their name. */
    @Test
    public void anotherUsersSuppliesAreListedUnderTheirName() throws Exception {
        // The viewer is a different user from the seller whose supplies are listed.
        signIn("13700000117");
        Store.User seller = Host.backend().store.userOf("13700000118");
        publishSupply(seller, "氢氧化钠");
        // Passing `uid` and `realname` makes the screen show that user's supplies, titled "吴十的供应"
        // from the realname followed by "的供应".
        Activity list = Host.start(new Intent(Host.app(), MyQuoteListActivity.class)
                .putExtra("uid", seller.uid).putExtra("realname", "吴十"));
        Host.idle(1500);
        assertShows(list, "吴十的供应");
        assertShows(list, "氢氧化钠");
    }

    /**
     * Checks that buy requests on my supply are listed with the buyer's name and the amount joined
     * to its unit.
     */
    @Test
    public void inquiriesReceivedOnMySupplyAreListed() throws Exception {
        Store.User me = signIn("13700000104");
        Store.User buyer = Host.backend().store.userOf("13700000105");
        // The realnames are set on the store's users before they send, so the list can show them
        // by name.
        buyer.realname = "孙八";
        Store.User other = Host.backend().store.userOf("13700000121");
        other.realname = "周九";
        String goods = publishSupply(me, "苯酚");
        send("POST", "/buyGoods/add", buyer, "goods_id", goods, "name", "苯酚", "buy_count", "3", "buy_unit", "吨");
        // The second request adds a purity field and another unit; "7桶" below checks that the
        // count and unit are joined.
        send("POST", "/buyGoods/add", other, "goods_id", goods, "name", "苯酚", "buy_count", "7", "buy_unit", "桶", "purity", "99");
        // The screen gets the supply's id and name as extras and is not opened from the mine tab.
        Activity list = Host.start(new Intent(Host.app(), ReceiveInquiryListActivity.class)
                .putExtra("productId", goods).putExtra("productName", "苯酚"));
        Host.idleUntil(() -> Host.texts(list).contains("周九"), 15000);
        Host.screenshot(list, "received_inquiries");
        assertShows(list, "孙八");
        assertShows(list, "采购量：");
        assertShows(list, "7桶");
    }

    /**
     * Checks that a followed purchase shows on the follow screen's first page and a followed
     * supply on its second.
     */
    @Test
    public void followedPurchasesAndSuppliesAreListed() throws Exception {
        Store.User me = signIn("13700000106");
        Store.User buyer = Host.backend().store.userOf("13700000107");
        publishPurchase(buyer, "苯乙烯");
        JsonObject inq = Host.backend().store.list("inquiries").stream().filter(i -> i.get("product_name").getAsString().equals("苯乙烯"))
                .findFirst().get();
        // Following a purchase needs both the inquiry code and its product code; following a
        // supply needs only the goods id.
        send("POST", "/1.0/favorites/inquiries", me, "code", inq.get("code").getAsString(),
                "product_code", inq.get("product_code").getAsString());
        Store.User seller = Host.backend().store.userOf("13700000113");
        send("POST", "/1.0/favorites/goods", me, "good_id", publishSupply(seller, "丙烯酸"));
        MainActivity main = Steps.mineTab();
        Activity list = tapOpen(main, R.id.setting_mycollect, MyFollowActivity.class);
        Host.idle(1500);
        assertShows(list, "苯乙烯");
        ((ViewPager) list.findViewById(R.id.info_viewpager)).setCurrentItem(1);
        Host.idle(1500);
        assertShows(list, "丙烯酸");
    }

    /** 待收货 opens the page of my orders of that state: mine alone, none of another state. */
    @Test
    public void ordersOpenTheOrderPageOfTheirState() throws Exception {
        Store.User me = signIn("13700000108");
        // Orders are written straight into my store list: two with status "send" and one with
        // "finish".
        String[][] orders = {{"SO801", "send"}, {"SO802", "send"}, {"SO803", "finish"}};
        for (String[] o : orders) Host.backend().store.list(me.uid, "orders").add(com.lorderel.stubserver.Envelopes.obj("order_sn", o[0],
                "customer_name", "Acme Buyer", "price", "1200", "status", o[1]));
        // An order with status "send" belonging to another user, which must not reach my page.
        Host.backend().store.list(Host.backend().store.userOf("13700000119").uid, "orders")
                .add(com.lorderel.stubserver.Envelopes.obj("order_sn", "SO809", "status", "send"));
        MainActivity main = Steps.mineTab();
        // The "await" entry opens a web page screen; its URL must carry `status=send`.
        Activity page = Steps.tapMine(main, R.id.await, LorderelNewsActivity.class);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_detail)).getLastLoadedUrl();
        assertTrue(url, url.contains("/web/order?status=send"));
        Host.screenshot(page, "mine_orders_send");
        // The test fetches the page's HTML itself and expects only my two orders of that status,
        // each as a line with number, customer, price and the status label "待收货".
        String html = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); // as the web view loads it
        assertTrue(html, html.contains("订单号 SO801 · Acme Buyer · ￥1200 · 待收货") && html.contains("订单号 SO802"));
        assertTrue(html, !html.contains("SO803") && !html.contains("SO809"));
    }

    /** A received quote's page shows the supplier's amount in its unit. */
    @Test
    public void quotePageShowsTheAmountInItsUnit() throws Exception {
        Store.User me = signIn("13700000120");
        // The returned inquiry object's `code` and `inquiry_product_code` fields are used directly
        // here, unlike the other tests.
        JsonObject inquiry = publishPurchase(me, "丙三醇");
        // Each offer is {seller number, amount, unit}: "1" is shown as kg and "3" as t.
        String[][] offers = {{"13700000122", "5", "1"}, {"13700000123", "2", "3"}};
        for (String[] o : offers) {
            send("POST", "/1.0/inquiries/" + inquiry.get("code").getAsString() + "/products/" + inquiry.get("inquiry_product_code").getAsString()
                    + "/quotations", Host.backend().store.userOf(o[0]), "quote_price", "900", "number", o[1], "number_unit", o[2]);
        }
        // Pairs each stored quotation with `offers[i]` by position, so the loop relies on the
        // store's quotations list holding just these two, in the order they were posted.
        List<JsonObject> quotes = Host.backend().store.list("quotations");
        for (int i = 0; i < quotes.size(); i++) {
            Activity page = Host.start(new Intent(Host.app(), ExternalQuoteDetailsActivityOld.class).putExtra("code", quotes.get(i).get("id").getAsString()));
            // Builds the expected text: i = 0 gives "5kg" and i = 1 gives "2t".
            String amount = offers[i][1] + (i == 0 ? "kg" : "t");
            Host.idleUntil(() -> Host.texts(page).contains(amount), 15000);
            Host.screenshot(page, "market_quote_detail_" + i);
            assertTrue(Host.texts(page).toString(), Host.texts(page).contains(amount));
        }
    }

    @Test
    public void systemMessagesAreListedAndOpenTheirPage() {
        Store.User me = signIn("13700000109");
        // A type "20" message whose content is a web address; its time is in seconds, and it is
        // saved for the signed-in user in the local database, not on the backend.
        SysMessage message = new SysMessage();
        message.setMsgId("m1");
        message.setTitle("平台公告");
        message.setMessage("新版本上线");
        message.setType("20");
        message.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        message.setContent("http://127.0.0.1/notice/1");
        message.setIsread(false);
        message.setUserId(me.uid);
        DbService.getInstance(Host.app()).saveSysMessage(message);
        MainActivity main = Steps.mineTab();
        SystemMessageActivityNew list = (SystemMessageActivityNew) Steps.tapMine(main, R.id.iv_add_dynamic, SystemMessageActivityNew.class);
        assertShows(list, "新版本上线");
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView);
        // Tapping the first row must start the web page screen with the message content as its
        // `url` extra; `nextStarted` waits up to 1000 ms for that intent.
        rows.getChildAt(0).performClick();
        Intent page = Host.nextStarted(1000);
        assertEquals(LorderelNewsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice/1", page.getStringExtra("url"));
    }

    @Test
    public void bookmarkedEncyclopediaEntriesAreListed() throws Exception {
        Store.User me = signIn("13700000110");
        // The stub backend resolves bookmark 1001 to a named entry, which the list shows as "乙醇".
        send("POST", "/1.0/favorites/baike", me, "mol_id", "1001");
        MainActivity main = Steps.mineTab();
        Activity list = tapOpen(main, R.id.setting_mybookmarker, MolBookMarkerActivity.class);
        Host.idle(1500);
        assertShows(list, "乙醇");
    }

    @Test
    public void bookmarksPickedFromTheBottomUpAreAllDeleted() throws Exception {
        Store.User me = signIn("13700000124");
        send("POST", "/1.0/favorites/baike", me, "mol_id", "1001");
        send("POST", "/1.0/favorites/baike", me, "mol_id", "1002");
        Activity list = Host.start(new Intent(Host.app(), MolBookMarkerActivity.class));
        assertShows(list, "乙醇");
        // Tapping the title bar puts the list into the edit mode whose rows carry tick boxes.
        Steps.click(list, R.id.register_title);
        pickEveryRowFromTheBottom(list);
        Steps.click(list, R.id.deleteCollect);
        // Waits until my bookmark list in the store is empty, then idles a further 500 ms so the
        // screen can redraw before its texts are read.
        Host.idleUntil(() -> Host.backend().store.list(me.uid, "baike_favorites").isEmpty(), 15000);
        Host.idle(500);
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), !texts.contains("乙醇") && !texts.contains("乙酸"));
    }

    /** Ticks every shown row of the edit list, from the last row up, and returns the list. */
    private static android.widget.ListView pickEveryRowFromTheBottom(Activity list) {
        // Walks only the row views now on screen (`getChildCount`), not every adapter item, from
        // the last one up.
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.collectList);
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            android.view.View pick = rows.getChildAt(i).findViewById(R.id.item_cb);
            // Views without a tick box, such as a header or footer, are skipped.
            if (pick != null) {
                pick.performClick();
            }
        }
        // Returned so a caller can climb from the list to the pane that holds it.
        return rows;
    }

    /** The row of the list that shows this product. */
    private static android.view.View row(Activity list, String product) {
        // Waits up to 15000 ms for a row whose product name contains the text, then returns the
        // first such row or fails with an `AssertionError` naming the product.
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.list);
        Host.idleUntil(() -> java.util.stream.IntStream.range(0, rows.getChildCount()).anyMatch(i -> ((android.widget.TextView) rows.getChildAt(i)
                .findViewById(R.id.product_name)).getText().toString().contains(product)), 15000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) rows.getChildAt(i).findViewById(R.id.product_name);
            if (name != null && name.getText().toString().contains(product)) return rows.getChildAt(i);
        }
        throw new AssertionError(product + " not listed");
    }

    /**
     * Opens the row's "more" menu, picks its second entry, passes the choice back to the list
     * through `Steps.answer`, confirms the dialog that follows, and idles 1000 ms for the request
     * to settle.
     */
    private static void cancelFromTheRow(Activity list, String product) {
        row(list, product).findViewById(R.id.tv_more).performClick();
        Host.idle(300);
        Activity choice = Steps.open(com.lorderel.contactsapp.module.mine.activity.MyInquirySelectPopupWindow.class);
        Steps.click(choice, R.id.btn_select_two);
        Steps.answer(list, choice);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(1000);
    }

    /** A purchase that has a quote can't be cancelled; one without can. */
    @Test
    public void onlyPurchasesWithoutQuotesCanBeCancelled() throws Exception {
        Store.User me = signIn("13700000111");
        Store.User seller = Host.backend().store.userOf("13700000112");
        publishPurchase(me, "氯仿");
        publishPurchase(me, "乙腈");
        // `quoted` is the store's own object, so its `cancelled` flag below shows whether the
        // backend changed it.
        JsonObject quoted = Host.backend().store.list("inquiries").stream()
                .filter(i -> i.get("product_name").getAsString().equals("氯仿")).findFirst().get();
        // Only "氯仿" gets a quote; "乙腈" stays without one.
        send("POST", "/1.0/inquiries/" + quoted.get("code").getAsString() + "/products/" + quoted.get("product_code").getAsString()
                + "/quotations", seller, "quote_price", "10", "number", "1", "number_unit", "1");
        Activity list = Host.start(new Intent(Host.app(), MyInquiryListActivity.class));
        Host.idle(1500);
        cancelFromTheRow(list, "氯仿");
        // The refusal is read from Robolectric's latest toast.
        Host.idleUntil(() -> "已有报价的采购就不能取消咯~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已有报价的采购就不能取消咯~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, quoted.get("cancelled").getAsBoolean());
        cancelFromTheRow(list, "乙腈");
        JsonObject other = Host.backend().store.list("inquiries").stream()
                .filter(i -> i.get("product_name").getAsString().equals("乙腈")).findFirst().get();
        // `other` is fetched from the store and polled, so this relies on the store changing that
        // same object in place when the purchase is cancelled.
        Host.idleUntil(() -> other.get("cancelled").getAsBoolean(), 15000);
        assertEquals(true, other.get("cancelled").getAsBoolean());
    }

    /** A quote message opens the quotes of the purchase product it names. */
    @Test
    public void quoteMessageOpensTheQuotesOfItsPurchase() throws Exception {
        Store.User me = signIn("13700000114");
        publishPurchase(me, "正己烷");
        JsonObject inq = Host.backend().store.list("inquiries").stream()
                .filter(i -> i.get("product_name").getAsString().equals("正己烷")).findFirst().get();
        // A type "11" message carries the inquiry code as its content and the product code as its
        // `source_id`.
        SysMessage message = new SysMessage();
        message.setMsgId("q1");
        message.setTitle("收到报价");
        message.setMessage("您的采购收到新报价");
        message.setType("11");
        message.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        message.setContent(inq.get("code").getAsString());
        message.setSource_id(inq.get("product_code").getAsString());
        message.setIsread(false);
        message.setUserId(me.uid);
        DbService.getInstance(Host.app()).saveSysMessage(message);
        SystemMessageActivityNew list = (SystemMessageActivityNew) Host.start(new Intent(Host.app(), SystemMessageActivityNew.class));
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView);
        // Tapping the row must start the received-quotes screen, checked by class name, with the
        // message's product code as its `product_code` extra.
        rows.getChildAt(0).performClick();
        Host.idle(1000);
        Intent quotes = Host.nextStarted(1000);
        assertEquals("com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity", quotes.getComponent().getClassName());
        assertEquals(inq.get("product_code").getAsString(), quotes.getStringExtra("product_code"));
    }

    /** A supply on sale is taken off the shelf from its row's menu. */
    @Test
    public void mySupplyIsTakenOffTheShelf() throws Exception {
        Store.User me = signIn("13700000115");
        String id = publishSupply(me, "二氯甲烷");
        MyQuoteListActivity list = (MyQuoteListActivity) Host.start(new Intent(Host.app(), MyQuoteListActivity.class));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.products_list_view);
        Host.idleUntil(() -> rows.getChildCount() > 0, 15000);
        rows.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Host.idle(300);
        Activity menu = Steps.open(com.lorderel.contactsapp.module.market.activity.MyProdMorePopWinActivity.class);
        // For a supply on sale the menu's second entry reads "下架", which takes it off the shelf.
        assertEquals("下架", ((android.widget.TextView) menu.findViewById(R.id.btn_select_two)).getText().toString());
        Steps.click(menu, R.id.btn_select_two);
        Steps.answer(list, menu);
        JsonObject goods = Host.backend().store.list("goods").stream().filter(g -> g.get("id").getAsString().equals(id)).findFirst().get();
        // Status 2 in the stored goods object marks the supply as taken down.
        Host.idleUntil(() -> goods.get("status").getAsInt() == 2, 15000);
        assertEquals(2, goods.get("status").getAsInt());
    }

    /** The status filter's second choice (off the shelf) reloads my supplies with only those taken down. */
    @Test
    public void mySuppliesAreReloadedWithThePickedStatus() throws Exception {
        Store.User me = signIn("13700000128");
        publishSupply(me, "乙二醇");
        // Only "丙二醇" is taken down, via `down=1`; "乙二醇" stays on sale.
        send("POST", "/goods/upDown", me, "id", publishSupply(me, "丙二醇"), "down", "1");
        MyQuoteListActivity list = (MyQuoteListActivity) Host.start(new Intent(Host.app(), MyQuoteListActivity.class));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Waits for the on-sale supply first, so the filter change is seen to remove it.
        Host.idleUntil(() -> Host.texts(list).contains("乙二醇"), 15000);
        Steps.click(list, R.id.rl_status);
        android.widget.PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rr_status_bequotoed).performClick();
        // `idleUntil` returns whether its condition came true in time, and that result is asserted
        // here.
        assertTrue(Host.idleUntil(() -> !Host.texts(list).contains("乙二醇"), 15000));
        assertTrue(Host.texts(list).contains("丙二醇"));
    }

    /** Two followed purchases picked from the bottom up are both unfollowed and both leave the list. */
    @Test
    public void followedPurchasesPickedFromTheBottomUpAreAllUnfollowed() throws Exception {
        Store.User me = signIn("13700000125");
        Store.User buyer = Host.backend().store.userOf("13700000126");
        // Both purchases are followed with the code and product code of the inquiry found by name.
        for (String product : new String[]{"甲苯", "二甲苯"}) {
            publishPurchase(buyer, product);
            JsonObject inq = Host.backend().store.list("inquiries").stream()
                    .filter(i -> i.get("product_name").getAsString().equals(product)).findFirst().get();
            send("POST", "/1.0/favorites/inquiries", me, "code", inq.get("code").getAsString(),
                    "product_code", inq.get("product_code").getAsString());
        }
        Activity list = Host.start(new Intent(Host.app(), MyFollowActivity.class));
        // Substring match: "二甲苯" shows that the list has loaded.
        assertShows(list, "二甲苯");
        Steps.click(list, R.id.register_title);
        android.view.View pane = pickEveryRowFromTheBottom(list);
        while (pane.getId() != R.id.collect_view) pane = (android.view.View) pane.getParent();
        pane.findViewById(R.id.ll_delete).findViewById(R.id.deleteCollect).performClick();
        // These are whole-text matches, so "甲苯" does not match "二甲苯" and each name must leave on
        // its own.
        Host.idleUntil(() -> !Host.texts(list).contains("甲苯") && !Host.texts(list).contains("二甲苯"), 15000);
        assertTrue(Host.backend().store.list(me.uid, "favorite_inquiries").isEmpty());
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), !texts.contains("甲苯") && !texts.contains("二甲苯"));
    }

    /** A search made after the list has paged on shows only the purchases it finds. */
    @Test
    public void searchAfterPagingShowsOnlyItsHits() throws Exception {
        Store.User me = signIn("13700000127");
        publishPurchase(me, "丙酮");
        publishPurchase(me, "无水乙醇");
        Activity list = Host.start(new Intent(Host.app(), MyInquiryListActivity.class));
        // Waits until the list has asked for page 2, so the search is made after paging on.
        Host.idleUntil(() -> "2".equals(Host.backend().lastCalls.get("/1.0/inquiries/my").param("page")), 15000);
        android.view.ViewGroup search = (android.view.ViewGroup) list.findViewById(R.id.search_view);
        // The search box's text field is the first child of `search_view`; the search is fired as
        // the keyboard's search action.
        android.widget.EditText field = (android.widget.EditText) search.getChildAt(0);
        field.setText("乙醇");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.ListView view = (android.widget.ListView) list.findViewById(R.id.list);
        // Counts only data rows by taking header and footer views off the adapter's count.
        Host.idleUntil(() -> view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount() == 1, 15000);
        android.widget.ListAdapter rows = view.getAdapter();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Keeps only the adapter items that are purchase models; "乙醇" is a substring of "无水乙醇"
            // and not of "丙酮", so that one name must remain.
            if (rows.getItem(i) instanceof com.lorderel.contactsapp.protocol.model.MyInquiryInfo) {
                names.add(((com.lorderel.contactsapp.protocol.model.MyInquiryInfo) rows.getItem(i)).getName());
            }
        }
        assertEquals("[无水乙醇]", names.toString());
    }
}
