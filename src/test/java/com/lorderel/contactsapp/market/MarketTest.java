/*
 * Robolectric tests drive the market screens (purchase requests, quotes, supplies and the supplier
 * finder) against a StubBackend and its Store. Tests seed data either straight into the store or
 * through api(), which sends the same HTTP form requests the app sends, then sign a user into the
 * app's preferences with signIn. Screens are started through Host, driven by clicks, typed text or
 * direct picker callbacks, and observed by waiting with Host.idleUntil on screen texts or store
 * records. The backend and me fields are shared by the helpers, and the gate latch on the backend
 * holds answers back when a test needs a screen to act before its data arrives.
 */
package com.lorderel.contactsapp.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dynamic.fragment.MarketFragmentNew;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessShareActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.widget.purchase.PurchaseFiveLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseThreeLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseTwoLayout;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.lorderel.stubserver.Envelopes;
import com.google.gson.JsonParser;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseQuoteActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.GoodsSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ProductSearchListActivity;
import com.lorderel.contactsapp.module.dynamic.fragment.GoodsListFragmentNew;
import com.lorderel.contactsapp.module.dynamic.fragment.ProductListFragmentNew;
import com.lorderel.contactsapp.module.dynamic.dialog.ProductFilterDialog;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.MyProductActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.widget.purchase.PurchaseSixLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseFiveNewLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.lorderel.contactsapp.module.inquiry.activity.SupplierCardActivity;
import com.lorderel.contactsapp.module.inquiry.activity.SupplierListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * Set per test in setUp; seeding helpers, api() and assertions all read its store, and some
     * tests set its gate latch or read its lastCalls.
     */
    private StubBackend backend;
    /**
     * The user last passed to signIn; tests compare its uid with store records, and it stays null
     * in tests that never call signIn.
     */
    private Store.User me;

    @Before
    public void setUp() {
        // Taken from Host before every test, so helpers that use backend must only run after
        // setUp.
        backend = Host.backend();
    }

    /**
     * Takes the store's user for this phone through userOf, gives it a display name, then writes
     * the session into the app's preferences: a fresh store token, uid, chat password, name and
     * mobile. Tests call it before starting the screens meant to see that user; calling it again
     * switches the app to another user, as the tests that sign in first a quoter and then the
     * buyer do.
     */
    private void signIn(String phone, String name) {
        me = backend.store.userOf(phone);
        me.realname = name;
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        // The token is minted by the store for me, the same way api() callers get theirs with
        // newToken, so requests the app signs with it are tied to this user.
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
        PreferenceManager.getInstance().setCurrentNAME(name);
        PreferenceManager.getInstance().setCurrentMOBILE(phone);
    }

    private MainActivity main() {
        // Idles 1500 after starting so the main screen's first loads can run before the test
        // reaches into mMainController and its market fragment.
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idle(1500);
        return main;
    }

    /**
     * Looks the view up under root, so the id must exist below that view or findViewById returns
     * null and performClick throws; the 500 of idling lets the click's effects, such as started
     * screens or toasts, happen before the next step.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(500);
    }

    /**
     * Walks the started intents, skipping any whose component class is not the expected one, for
     * example a share or chat screen started on the way.
     */
    private static Activity follow(Class<?> expected) {
        // The first wait is given 3000 and each later one 1000; an intent without a component
        // counts as a mismatch, and once a wait yields null the loop ends and the assertion below
        // fails naming the expected class.
        Intent next = Host.nextStarted(3000);
        while (next != null && !expected.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = Host.nextStarted(1000);
        }
        assertNotNull("not started: " + expected.getSimpleName(), next);
        // The matching intent is started through Host, so the returned activity is the one the app
        // asked for, with the app's own extras.
        return Host.start(next);
    }

    /**
     * The form fields are composite layouts, so layout must be the container's id and the text
     * lands in its inner edit_text; setText fires the field's text listeners as typing would.
     */
    private static void type(View root, int layout, String text) {
        ((android.widget.TextView) root.findViewById(layout).findViewById(R.id.edit_text)).setText(text);
    }

    /** Fills the purchase form as a user would: typed fields, then each picker's answer. */
    private static void fillPurchase(Activity form, String name) {
        // Each picker is opened by clicking its arrow and then answered by calling onSelectedData
        // directly, the callback the picker's choice would invoke; the quantity is 20 and the unit
        // t.
        View root = form.getWindow().getDecorView();
        type(root, R.id.purchase_eight_layout_one, name);
        ((EditText) root.findViewById(R.id.imput_num_edit)).setText("20");
        PurchaseTwoLayout unit = root.findViewById(R.id.purchase_two_layout_one);
        click(unit, R.id.down_num_image);
        unit.onSelectedData("t");
        PurchaseThreeLayout area = root.findViewById(R.id.purchase_three_layout_one);
        click(area, R.id.selected_image_province_down);
        area.onSelectedData("江苏省");
        // Lets the province choice settle before the city picker is opened, since the city list
        // follows the chosen province.
        Host.idle(800);
        click(area, R.id.selected_image_city_down);
        area.onSelectedData("苏州市");
        PurchaseFiveLayout time = root.findViewById(R.id.purchase_five_layout_one);
        click(time, R.id.image_time_down);
        time.onSelectedData("7天");
        type(root, R.id.purchase_one_layout_four, "Acme Chem");
        type(root, R.id.purchase_one_layout_five, "Qian");
    }

    @Test
    public void publishedPurchaseRequestShowsOnThePurchasesPage() {
        signIn("13600000001", "Qian");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        // default_area_sort switches the market fragment to its purchases page, reported as
        // mCurClassIndex 1; the supplies page, reached through default_specifications_sort, is
        // index 2.
        click(market.getView(), R.id.default_area_sort);
        assertEquals(1, market.mCurClassIndex);
        click(market.getView(), R.id.create_group_btn);
        Activity form = follow(ReleasePurchaseActivity.class);
        // Submitting the empty form first checks that the name check comes before anything is
        // sent.
        click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
        assertEquals("请输入商品名称或CAS号", ShadowToast.getTextOfLatestToast());
        fillPurchase(form, "Toluene");
        click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
        // Gives the publish request time to be answered before looking for the success screen.
        Host.idle(1000);
        PublishSuccessShareActivity shared = (PublishSuccessShareActivity) follow(PublishSuccessShareActivity.class);
        // The share URL must begin with the backend's base URL plus a slash; the URL itself is the
        // failure message.
        assertTrue(shared.mShareUrl, shared.mShareUrl.startsWith(backend.url() + "/"));
        // Publishing must finish the form, so the main screen is the one left to check.
        assertTrue(form.isFinishing());
        // The new request must appear in the main screen's purchases list as a row reading 求购 :
        // followed by the product name; the wait allows up to 15000 for the list to reload.
        Host.idleUntil(() -> Host.texts(main).contains("求购 : Toluene"), 15000);
        assertTrue(Host.texts(main).contains("求购 : Toluene"));
    }

    /** A call to the stand-in backend as the app makes it, signed in with the token. */
    private JsonObject api(String method, String path, String token, String... form) {
        // Builds a form-urlencoded body that starts with SN_API=token and appends each key/value
        // pair of form, encoding only the values in UTF-8. Example: token abc and form name,
        // Maleic acid give SN_API=abc&name=Maleic+acid. form needs an even length; an odd one
        // throws ArrayIndexOutOfBoundsException at form[i + 1].
        try {
            StringBuilder body = new StringBuilder("SN_API=" + token);
            for (int i = 0; i < form.length; i += 2) {
                body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // GET and PUT send the body as the query string with no request body; any other
            // method, POST in these tests, writes it as the request body instead.
            boolean query = method.equals("GET") || method.equals("PUT");
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path + (query ? "?" + body : "")).openConnection();
            c.setRequestMethod(method);
            if (!query) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Statuses of 400 and above are read from the error stream, so refusals still come
            // back as parsed JSON; either answer must be a JSON object or getAsJsonObject throws.
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // IOExceptions, a refused connection among them, surface unchecked, so helpers and
            // tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A purchase request of another user (the buyer), as the publish form sends it; returns its product row. */
    private JsonObject buyerPublishes(String phone, String product) {
        // Defaults the unit code to 3; searchPurchasesByName shows a product with number 5 and
        // this unit displayed as 5t.
        return buyerPublishes(phone, product, "3");
    }

    private JsonObject buyerPublishes(String phone, String product, String unit) {
        // The buyer gets a fixed display name and its own token, separate from whoever is signed
        // into the app; owner tests later sign the same phone in.
        Store.User buyer = backend.store.userOf(phone);
        buyer.realname = "Buyer";
        String token = backend.store.newToken(buyer);
        // Posts one inquiry with a single product located in Jiangsu/Suzhou by name and code; the
        // answer's inquiry object holds inquiryProductList.
        JsonObject inquiry = api("POST", "/1.0/inquiries", token, "product_name", product, "cas", "71-43-2", "number", "5",
                "number_unit", unit, "purity", "99", "province_code", "320000", "province_name", "江苏省", "city_code", "320500",
                "city_name", "苏州市", "effective_time_type", "3", "pc_customer_name", "Buyer Co", "pc_link_name", "Buyer",
                "pc_mobile", phone, "is_recommend", "0").getAsJsonObject("inquiry");
        // Only the first product is returned; its code, inquiry_code and product_name are what
        // inquiryDetail and the quotation paths need.
        return inquiry.getAsJsonArray("inquiryProductList").get(0).getAsJsonObject();
    }

    /** The purchase request's page, opened as its row in the purchases list opens it. */
    private Activity inquiryDetail(JsonObject product) {
        // Starts the detail screen straight from the product code and inquiry code extras, then
        // waits until the product name appears, the sign that the page's data has arrived.
        Activity detail = Host.start(new Intent(Host.app(), ExternalInquiryDetailsActivity.class)
                .putExtra("code", product.get("code").getAsString()).putExtra("inquiryCode", product.get("inquiry_code").getAsString()));
        Host.idleUntil(() -> Host.texts(detail).contains(product.get("product_name").getAsString()), 15000);
        return detail;
    }

    @Test
    public void supplierFollowsAPurchaseRequestFromItsPage() {
        // The request belongs to one phone and a different phone is signed in, so the page is seen
        // as a supplier would see it.
        JsonObject product = buyerPublishes("13600000011", "Benzene");
        signIn("13600000012", "Sun");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Benzene"));
        // follow_ll toggles: the first tap adds one entry to the signed-in user's
        // favorite_inquiries list in the store and the second tap removes it; both effects are
        // waited for in the store, not on screen.
        click(detail.getWindow().getDecorView(), R.id.follow_ll);
        Host.idleUntil(() -> backend.store.list(me.uid, "favorite_inquiries").size() == 1, 15000);
        assertEquals(1, backend.store.list(me.uid, "favorite_inquiries").size());
        click(detail.getWindow().getDecorView(), R.id.follow_ll);
        Host.idleUntil(() -> backend.store.list(me.uid, "favorite_inquiries").isEmpty(), 15000);
        assertEquals(0, backend.store.list(me.uid, "favorite_inquiries").size());
    }

    @Test
    public void supplierQuotesOnAPurchaseRequest() {
        JsonObject product = buyerPublishes("13600000021", "Xylene");
        signIn("13600000022", "Zhou");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        // baojia_tv opens the quote form from the page of someone else's request.
        click(detail.getWindow().getDecorView(), R.id.baojia_tv);
        Activity quote = follow(ReleaseQuoteActivity.class);
        View root = quote.getWindow().getDecorView();
        // With nothing filled, the first check is the supply quantity.
        click(root, R.id.querenfabu_tv);
        assertEquals("请输入供货数量", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.imput_num_edit)).setText("5");
        type(root, R.id.purchase_one_layout_one, "99");
        ((EditText) root.findViewById(R.id.et_days)).setText("3");
        PurchaseFiveNewLayout validity = root.findViewById(R.id.purchase_five_layout_two);
        // The validity date goes through onSelectedTime, the date picker's callback; a far future
        // date passes the after-today check that pastQuoteValidityAndSecondCancelAreRefused
        // exercises.
        validity.onSelectedTime("2099-01-01");
        type(root, R.id.purchase_one_layout_two, "8800");
        click(root, R.id.querenfabu_tv);
        Host.idle(1000);
        // Only the success screen is waited for; the quote itself is checked in the store.
        follow(PublishSuccessActivity.class);
        List<JsonObject> quotes = backend.store.list("quotations");
        // Picks the quotation whose uid is the signed-in user's, so quotations by others would not
        // match; null means none of mine was stored.
        JsonObject mine = quotes.stream().filter(q -> me.uid.equals(q.get("uid").getAsString())).findFirst().orElse(null);
        assertNotNull(mine);
        assertEquals("8800", mine.get("quote_price").getAsString());
    }

    /** The buyer's own request: a supplier's quote arrives, the buyer opens the received quotes and accepts it. */
    @Test
    public void buyerAcceptsAReceivedQuote() {
        JsonObject product = buyerPublishes("13600000031", "Phenol");
        Store.User supplier = backend.store.userOf("13600000032");
        // The supplier quotes through the API with its own token at
        // /1.0/inquiries/{inquiry_code}/products/{code}/quotations, before any app user is signed
        // in.
        api("POST", "/1.0/inquiries/" + product.get("inquiry_code").getAsString() + "/products/" + product.get("code").getAsString()
                + "/quotations", backend.store.newToken(supplier), "quote_price", "1200", "number", "5", "number_unit", "3",
                "purity", "99", "stock_days", "3", "effective_time", "2099-01-01");
        // The buyer signs in with the phone the request was published with, so the page offers the
        // owner's buttons, the ones ending in _me.
        signIn("13600000031", "Buyer");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        // For the owner, lianxi_tv_me leads to the received quotes screen.
        click(detail.getWindow().getDecorView(), R.id.lianxi_tv_me);
        Activity received = follow(ReceiveQuotationActivity.class);
        // The 1200 price shows with a ¥ prefix in the received quotes list.
        Host.idleUntil(() -> Host.texts(received).contains("¥1200"), 15000);
        List<String> texts = Host.texts(received);
        assertTrue(texts.toString(), texts.contains("¥1200"));
        click(received.getWindow().getDecorView(), R.id.ll_accept);
        // After accepting, the store's quotation must have state "3"; get(0) relies on this test's
        // quote being the store's first quotation.
        Host.idleUntil(() -> "3".equals(backend.store.list("quotations").get(0).get("state").getAsString()), 15000);
        assertEquals("3", backend.store.list("quotations").get(0).get("state").getAsString());
    }

    /** The buyer cancels an open request from its page after confirming; it leaves the purchases list. */
    @Test
    public void buyerCancelsHisOpenPurchaseRequest() {
        JsonObject product = buyerPublishes("13600000041", "Styrene");
        signIn("13600000041", "Buyer");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        // baojia_tv_me on the owner's page asks for confirmation first; the latest dialog is taken
        // as a support AlertDialog and its positive button confirms.
        click(detail.getWindow().getDecorView(), R.id.baojia_tv_me);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel is waited for through the request's cancelled flag in the store; get(0)
        // relies on it being the store's only inquiry.
        Host.idleUntil(() -> backend.store.list("inquiries").get(0).get("cancelled").getAsBoolean(), 15000);
        assertTrue(backend.store.list("inquiries").get(0).get("cancelled").getAsBoolean());
        // The public product list, fetched with an arbitrary token, must then be empty, so a
        // cancelled request leaves it.
        assertEquals(0, api("GET", "/1.0/inquiries/products", "x").getAsJsonArray("products").size());
    }

    /** Fills the supply form as a user would: typed fields, then each picker's answer. */
    private static void fillSupply(View root, String name) {
        // The spec layout takes a count of 25 and two picker answers, one per arrow; the purity
        // and price layouts get a typed number and one picker answer each without opening their
        // pickers; period and area are then picked as in the purchase form.
        type(root, R.id.purchase_one_layout_one, name);
        PurchaseSixLayout spec = root.findViewById(R.id.purchase_six_layout_one);
        ((EditText) spec.findViewById(R.id.imput_num_edit)).setText("25");
        click(spec, R.id.down_num_image);
        spec.onSelectedData("kg");
        click(spec, R.id.down_num_image_two);
        spec.onSelectedData("桶");
        PurchaseTwoLayout purity = root.findViewById(R.id.purchase_two_layout_one);
        ((EditText) purity.findViewById(R.id.imput_num_edit)).setText("99.5");
        purity.onSelectedData("工业级");
        PurchaseTwoLayout price = root.findViewById(R.id.purchase_two_layout_two);
        ((EditText) price.findViewById(R.id.imput_num_edit)).setText("6800");
        price.onSelectedData("t");
        PurchaseFiveLayout period = root.findViewById(R.id.purchase_five_layout_one);
        click(period, R.id.image_time_down);
        period.onSelectedData("现货");
        PurchaseThreeLayout area = root.findViewById(R.id.purchase_three_layout_one);
        click(area, R.id.selected_image_province_down);
        area.onSelectedData("浙江省");
        // Same settling pause as in fillPurchase before the city picker, whose choices follow the
        // province.
        Host.idle(800);
        click(area, R.id.selected_image_city_down);
        area.onSelectedData("宁波市");
    }

    @Test
    public void publishedSupplyShowsOnTheSuppliesPageAndOthersFollowIt() {
        signIn("13600000051", "Zheng");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        // Switches the market fragment to its supplies page, reported as index 2.
        click(market.getView(), R.id.default_specifications_sort);
        assertEquals(2, market.mCurClassIndex);
        click(market.getView(), R.id.create_group_btn);
        Activity form = follow(ReleaseProductActivity.class);
        View root = form.getWindow().getDecorView();
        click(root, R.id.querenfabu_tv);
        // Like the purchase form, the supply form checks the name before anything else.
        assertEquals("请输入商品名称或CAS号", ShadowToast.getTextOfLatestToast());
        fillSupply(root, "Acetone");
        click(root, R.id.querenfabu_tv);
        Host.idle(1000);
        follow(PublishSuccessShareActivity.class);
        // The published supply's name must appear in the main screen's supplies list.
        Host.idleUntil(() -> Host.texts(main).contains("Acetone"), 15000);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("Acetone"));

        // get(0) takes the one supply just published; a second user then signs in to follow it.
        String id = backend.store.list("goods").get(0).get("id").getAsString();
        signIn("13600000052", "Feng");
        Activity detail = supplyPage(id);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Acetone"));
        // navigation_icon1 is an item of the page's options menu; the assertion requires the menu
        // click to be taken, which is why supplyPage makes sure the menu exists before the data
        // arrives.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.navigation_icon1));
        Host.idleUntil(() -> backend.store.list(me.uid, "favorite_goods").size() == 1, 15000);
        assertEquals(1, backend.store.list(me.uid, "favorite_goods").size());
    }

    /** A supply's page, opened as its row opens it. */
    private Activity supplyPage(String id) {
        // on a device the page's options menu is drawn before its detail arrives; the local stand-in is faster
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        // The gate latch is set before the screen starts and released after 300 of idling, so the
        // backend's answers wait behind it while the options menu is built; it is then set back to
        // null so later requests pass at once.
        Activity detail = Host.start(new Intent(Host.app(), ProductDetailActivity.class).putExtra("productId", id));
        Host.idle(300);
        backend.gate.countDown();
        backend.gate = null;
        // The name to wait for is read from the store record with this id; findFirst().get()
        // throws if no supply has that id.
        JsonObject goods = backend.store.list("goods").stream().filter(g -> id.equals(g.get("id").getAsString())).findFirst().get();
        Host.idleUntil(() -> Host.texts(detail).contains(goods.get("name").getAsString()), 15000);
        return detail;
    }

    private JsonObject supplierPublishes(String phone, String name) {
        // Defaults the CAS number to 67-64-1.
        return supplierPublishes(phone, name, "67-64-1");
    }

    private JsonObject supplierPublishes(String phone, String name, String cas) {
        Store.User seller = backend.store.userOf(phone);
        seller.realname = "Seller";
        // The company name is built from the phone's last two digits: 13600000081 gives Seller 81
        // Co, which the finder tests look for. A phone shorter than nine characters makes
        // substring throw.
        seller.company = "Seller " + phone.substring(9) + " Co";
        // Publishes one supply at /v2/goods/publish with spec count 25, price 6800, period code 1
        // and place Zhejiang/Ningbo, and returns the retval object, whose id later tests pass to
        // supplyPage.
        return api("POST", "/v2/goods/publish", backend.store.newToken(seller), "name", name, "cas", cas, "spec_count", "25",
                "spec_unit", "1", "spec_package", "2", "price_unit", "3", "purity", "99", "price", "6800", "product_level", "1",
                "period", "1", "province", "浙江省", "city", "宁波市", "is_add", "1").getAsJsonObject("retval");
    }

    @Test
    public void purchasesPageFiltersByUnit() {
        // Two requests that differ only in unit code, 3 and 1; filtering by t must keep the first
        // and drop the second.
        buyerPublishes("13600000061", "Toluene", "3");
        buyerPublishes("13600000062", "Glycerol", "1");
        signIn("13600000063", "Viewer");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        click(market.getView(), R.id.default_area_sort);
        // The purchases list is the GoodsListFragmentNew among the market fragment's child
        // fragments; get() throws if none is attached yet.
        GoodsListFragmentNew purchases = (GoodsListFragmentNew) market.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsListFragmentNew).findFirst().get();
        Host.idleUntil(() -> Host.texts(main).containsAll(java.util.Arrays.asList("求购 : Toluene", "求购 : Glycerol")), 15000);
        assertTrue(Host.texts(main).containsAll(java.util.Arrays.asList("求购 : Toluene", "求购 : Glycerol")));
        // The list's own default_specifications_sort opens the unit choice list, which is then
        // found from the activity by lv_dialog_list.
        click(purchases.getView(), R.id.default_specifications_sort);
        android.widget.ListView units = main.findViewById(R.id.lv_dialog_list);
        // The entry is located by its text through the adapter's getPosition, so the test does not
        // depend on the order of the units; performItemClick gets that position as both position
        // and id.
        @SuppressWarnings("unchecked") int t = ((android.widget.ArrayAdapter<String>) units.getAdapter()).getPosition("t");
        units.performItemClick(null, t, t);
        Host.idleUntil(() -> Host.texts(main).contains("求购 : Toluene") && !Host.texts(main).contains("求购 : Glycerol"), 15000);
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("求购 : Toluene"));
        assertFalse(texts.contains("求购 : Glycerol"));
    }

    @Test
    public void searchPurchasesByName() throws Exception {
        // Three requests, two of whose names contain Maleic; only the first gets a quote, so the
        // rows' quote counts differ, 1 and 0.
        JsonObject quoted = buyerPublishes("13600000071", "Maleic anhydride");
        buyerPublishes("13600000072", "Caustic soda");
        buyerPublishes("13600000074", "Maleic acid");
        api("POST", "/1.0/inquiries/" + quoted.get("inquiry_code").getAsString() + "/products/" + quoted.get("code").getAsString()
                + "/quotations", backend.store.newToken(backend.store.userOf("13600000075")), "quote_price", "900", "number", "5",
                "number_unit", "3", "purity", "99", "stock_days", "3", "effective_time", "2099-01-01");
        signIn("13600000073", "Viewer");
        Activity search = Host.start(new Intent(Host.app(), GoodsSearchListActivity.class));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Maleic");
        Host.idle(900); // typing takes a moment (the search button drops taps within 800 ms of the last)
        click(search.getWindow().getDecorView(), R.id.tv_search);
        Host.idleUntil(() -> Host.texts(search).stream().anyMatch(x -> x.contains("Maleic anhydride"))
                && Host.texts(search).stream().noneMatch(x -> x.contains("Caustic soda")), 15000);
        List<String> texts = Host.texts(search);
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("Maleic anhydride")));
        assertFalse(texts.stream().anyMatch(x -> x.contains("Caustic soda")));
        // A width above zero shows the result list was laid out on screen, not only filled.
        assertTrue(search.findViewById(R.id.goods_list_view).getWidth() > 0);
        // Number 5 with the default unit code 3 must show in a row starting with 采购量：5t.
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.startsWith("采购量：5t")));
        // each row counts its quotes in words (the search's answer has no follow count)
        Host.screenshot(search, "purchase_search");
        assertTrue(texts.toString(), texts.contains("Maleic acid") && texts.contains("1人报价") && texts.contains("0人报价"));
        // Java string concatenation writes null for a missing value, so no row may contain that
        // word.
        assertFalse(texts.toString(), texts.stream().anyMatch(x -> x.contains("null")));
    }

    @Test
    public void searchSuppliesByName() {
        // Two supplies, one whose name contains the search word Acrylic and one that does not.
        supplierPublishes("13600000081", "Acrylic acid");
        supplierPublishes("13600000082", "Sulfuric acid");
        signIn("13600000083", "Viewer");
        Activity search = Host.start(new Intent(Host.app(), ProductSearchListActivity.class));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Acrylic");
        Host.idle(900);
        click(search.getWindow().getDecorView(), R.id.tv_search);
        Host.idleUntil(() -> Host.texts(search).stream().anyMatch(x -> x.contains("Acrylic acid"))
                && Host.texts(search).stream().noneMatch(x -> x.contains("Sulfuric acid")), 15000);
        List<String> texts = Host.texts(search);
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("Acrylic acid")));
        assertFalse(texts.stream().anyMatch(x -> x.contains("Sulfuric acid")));
        // One row must show the published spec as 25kg/桶 together with the grade label 级别：工业级.
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("25kg/桶") && x.contains("级别：工业级")));
    }

    /** My quotation's page (from my quotes list) shows the price I offered. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void myQuotationShowsMyPrice() {
        // The Config qualifiers give this test a 2000dp screen height, so more of the page is laid
        // out at once.
        JsonObject product = buyerPublishes("13600000091", "Butanol");
        signIn("13600000092", "Quoter");
        // The quote is posted with the app's current token, so it belongs to the signed-in quoter;
        // the page is then opened with the code and code_xp extras.
        JsonObject quote = api("POST", "/1.0/inquiries/" + product.get("inquiry_code").getAsString() + "/products/"
                + product.get("code").getAsString() + "/quotations", PreferenceManager.getInstance().getCurrentSNAPI(),
                "quote_price", "4321", "number", "5", "number_unit", "3", "purity", "99", "stock_days", "3",
                "effective_time", "2099-01-01").getAsJsonObject("quotation");
        Activity page = Host.start(new Intent(Host.app(), ExternalQuoteDetailsActivity.class)
                .putExtra("code", product.get("code").getAsString()).putExtra("code_xp", product.get("inquiry_code").getAsString()));
        Host.idleUntil(() -> Host.texts(page).stream().anyMatch(x -> x.contains("4321")), 15000);
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("4321")));
    }

    /** The supplier finder of a compound lists the sellers of its supplies; a seller's card names what it sells. */
    @Test
    public void supplierFinderListsTheSellersOfACompoundAndTheirCard() {
        // Two sellers of different CAS numbers; for mol_id 1001 only the seller of 64-17-5, Seller
        // 01 Co, is expected in the finder.
        supplierPublishes("13600000101", "Ethanol", "64-17-5");
        supplierPublishes("13600000102", "Acetone", "67-64-1");
        signIn("13600000103", "Buyer");
        Activity finder = Host.start(new Intent(Host.app(), SupplierListActivity.class).putExtra("mol_id", "1001"));
        Host.idleUntil(() -> Host.texts(finder).contains("Seller 01 Co"), 15000);
        List<String> texts = Host.texts(finder);
        assertTrue(texts.toString(), texts.contains("Seller 01 Co"));
        assertFalse(texts.contains("Seller 02 Co"));
        // The row is found by its exact company text and clicked through its nearest clickable
        // ancestor.
        tapTarget(finder.getWindow().getDecorView(), "Seller 01 Co").performClick();
        Activity card = follow(SupplierCardActivity.class);
        Host.idleUntil(() -> Host.texts(card).containsAll(java.util.Arrays.asList("Seller 01 Co", "Ethanol")), 15000);
        assertTrue(Host.texts(card).toString(), Host.texts(card).containsAll(java.util.Arrays.asList("Seller 01 Co", "Ethanol")));
    }

    /** Each further tap on the finder's price tab turns the sellers' order around. */
    @Test
    public void supplierFinderPriceTabTurnsTheOrderAroundOnEachTap() {
        supplierPublishes("13600000104", "Ethanol", "64-17-5");
        signIn("13600000105", "Buyer");
        Activity finder = Host.start(new Intent(Host.app(), SupplierListActivity.class).putExtra("mol_id", "1001"));
        Host.idleUntil(() -> Host.texts(finder).contains("Seller 04 Co"), 15000);
        for (String order : new String[]{"1", "2", "1"}) {
            click(finder.getWindow().getDecorView(), R.id.rl_select1);
            Host.idleUntil(() -> order.equals(backend.lastCalls.get("/appapi.php").param("order")), 15000);
            assertEquals(order, backend.lastCalls.get("/appapi.php").param("order"));
        }
    }

    /** A list that fits the screen asks for its next page once; an empty answer doesn't start it asking again. */
    @Test
    public void supplierFinderAsksForMoreOnceWhenItsListFits() {
        supplierPublishes("13600000106", "Ethanol", "64-17-5");
        signIn("13600000107", "Buyer");
        Activity finder = Host.start(new Intent(Host.app(), SupplierListActivity.class).putExtra("mol_id", "1001"));
        Host.idleUntil(() -> Host.texts(finder).contains("Seller 06 Co"), 15000);
        // The extra second lets the single follow-up page request happen before the last call is
        // recorded.
        Host.idle(1000);
        Object last = backend.lastCalls.get("/appapi.php");
        Host.idle(1000);
        // The recorded call is compared by identity, so any newer /appapi.php request in the
        // second wait replaces it and fails the check.
        assertTrue(last == backend.lastCalls.get("/appapi.php"));
    }

    /** The market tab's banner shows only on the dynamics page, the ad entry only on the purchases page. */
    @Test
    public void marketBannerAndAdEntryFollowThePage() {
        // Two banners are seeded straight into the store with positions 1 and 5; the test expects
        // the banner frame on the first page and the position 5 banner's url behind the ad entry.
        backend.store.list("banners").add(Envelopes.obj("id", "1", "pic", backend.url() + "/media/image/1", "url",
                "http://127.0.0.1/expo", "title", "Expo", "status", "0", "position", "1"));
        backend.store.list("banners").add(Envelopes.obj("id", "2", "pic", backend.url() + "/media/image/2", "url",
                "http://127.0.0.1/ad", "title", "Ad", "status", "0", "position", "5"));
        signIn("13600000111", "Viewer");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        View banner = market.getView().findViewById(R.id.market_banner).findViewById(R.id.frame_layout);
        Host.idleUntil(() -> banner.getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // On the first page the banner shows and the ad entry ll_xiaomishu is hidden.
        assertEquals(View.GONE, market.ll_xiaomishu.getVisibility());
        // On the purchases page the relation flips: the ad entry is waited for, then the banner
        // must be gone.
        click(market.getView(), R.id.default_area_sort);
        Host.idleUntil(() -> market.ll_xiaomishu.getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, market.ll_xiaomishu.getVisibility());
        click(market.getView(), R.id.iv_xiaomishu);
        // The ad entry starts a screen carrying the position 5 banner's url in its h5_url extra.
        assertEquals("http://127.0.0.1/ad", Host.nextStarted(1000).getStringExtra("h5_url"));
        // On the supplies page neither the banner nor the ad entry may show.
        click(market.getView(), R.id.default_specifications_sort);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, market.ll_xiaomishu.getVisibility());
        // From the supplies page, iv_search starts the supply search screen.
        click(market.getView(), R.id.iv_search);
        assertEquals(ProductSearchListActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    /** A quote's validity must lie after today; the buyer cannot cancel a request twice. */
    @Test
    public void pastQuoteValidityAndSecondCancelAreRefused() {
        JsonObject product = buyerPublishes("13600000121", "Furfural");
        signIn("13600000122", "Quoter");
        Activity quote = Host.start(new Intent(Host.app(), ReleaseQuoteActivity.class)
                .putExtra("code", product.get("code").getAsString()).putExtra("inquiryCode", product.get("inquiry_code").getAsString()));
        PurchaseFiveNewLayout validity = quote.findViewById(R.id.purchase_five_layout_two);
        // Today's date, formatted in the default time zone, is refused: the toast appears and
        // getSysteem stays null, so no date is kept.
        validity.onSelectedTime(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        assertEquals("报价有效期不能早于当前日期 ", ShadowToast.getTextOfLatestToast());
        assertEquals(null, validity.getSysteem());

        // The buyer then signs in to cancel the same request twice.
        signIn("13600000121", "Buyer");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        click(detail.getWindow().getDecorView(), R.id.baojia_tv_me);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> backend.store.list("inquiries").get(0).get("cancelled").getAsBoolean(), 15000);
        // A fresh detail screen is opened so it loads the request after it was cancelled.
        Activity again = inquiryDetail(product);
        Host.idle(1000);
        click(again.getWindow().getDecorView(), R.id.baojia_tv_me);
        // The second cancel tap must end in the refusal toast.
        Host.idleUntil(() -> "当前采购需求已取消，无法再取消咯".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("当前采购需求已取消，无法再取消咯", ShadowToast.getTextOfLatestToast());
    }

    /** The purchase form checks its fields in order and marks a quantity that is no number. */
    @Test
    public void aPurchaseNeedsQuantityUnitAreaAndValidity() {
        signIn("13600000131", "Buyer");
        Activity form = Host.start(new Intent(Host.app(), ReleasePurchaseActivity.class));
        View root = form.getWindow().getDecorView();
        // Only the name is filled, so submitting stops at the quantity check.
        type(root, R.id.purchase_eight_layout_one, "Toluene");
        click(root, R.id.querenfabu_tv);
        assertEquals("请输入采购数量", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.imput_num_edit)).setText("abc");
        // A quantity that is not a number shows the error row as soon as the text changes, and
        // 12.5 hides it again, so decimals are accepted.
        assertEquals(View.VISIBLE, root.findViewById(R.id.purchase_num_error_ll).getVisibility());
        ((EditText) root.findViewById(R.id.imput_num_edit)).setText("12.5");
        assertEquals(View.GONE, root.findViewById(R.id.purchase_num_error_ll).getVisibility());
        // With a valid quantity, the next check is the address; neither attempt may store an
        // inquiry.
        click(root, R.id.querenfabu_tv);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.list("inquiries").isEmpty());
    }

    /** The legacy "my products" list shows the user's own supplies. */
    @Test
    public void myProductsListsMySupplies() {
        // Two sellers publish, and only the first phone signs in, so only its supply may appear.
        supplierPublishes("13600000141", "Phthalic anhydride");
        supplierPublishes("13600000142", "Someone else's");
        signIn("13600000141", "Seller");
        Activity mine = Host.start(new Intent(Host.app(), MyProductActivity.class));
        Host.idleUntil(() -> Host.texts(mine).stream().anyMatch(x -> x.contains("Phthalic anhydride")), 15000);
        List<String> texts = Host.texts(mine);
        assertTrue(texts.toString(), texts.stream().anyMatch(x -> x.contains("Phthalic anhydride")));
        assertFalse(texts.stream().anyMatch(x -> x.contains("Someone else's")));
    }

    /** The view showing exactly this text, or the nearest clickable one holding it. */
    private static View tapTarget(View root, String text) {
        // Depth-first search in child order; the first TextView whose whole text equals text wins.
        // From it the loop climbs parents until one has click listeners, and if none has, it stops
        // at the topmost View and returns that. Null means no TextView matched, which callers
        // treat as the screen not having loaded yet.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View hit = tapTarget(((android.view.ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The supplies page's filter sheet narrows the list to the chosen delivery period. */
    @Test
    public void suppliesPageFiltersByPeriod() {
        // Methanol is published with period code 1 through supplierPublishes, Propanol by hand
        // with period code 3; choosing 现货 in the filter sheet must keep only Methanol.
        supplierPublishes("13600000151", "Methanol");
        Store.User other = backend.store.userOf("13600000152");
        api("POST", "/v2/goods/publish", backend.store.newToken(other), "name", "Propanol", "spec_count", "25", "spec_unit", "1",
                "spec_package", "2", "price_unit", "3", "purity", "99", "price", "7000", "product_level", "1", "period", "3",
                "province", "浙江省", "city", "宁波市", "is_add", "1");
        signIn("13600000153", "Viewer");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        click(market.getView(), R.id.default_specifications_sort);
        ProductListFragmentNew supplies = (ProductListFragmentNew) market.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductListFragmentNew).findFirst().get();
        Host.idleUntil(() -> Host.texts(main).containsAll(java.util.Arrays.asList("Methanol", "Propanol")), 15000);
        assertTrue(Host.texts(main).containsAll(java.util.Arrays.asList("Methanol", "Propanol")));
        // The supplies fragment's own default_specifications_sort opens the filter sheet as a
        // ProductFilterDialog activity.
        click(supplies.getView(), R.id.default_specifications_sort);
        Activity sheet = follow(ProductFilterDialog.class);
        // The sheet's options may arrive after it opens, so the test waits until tapTarget finds
        // the label.
        Host.idleUntil(() -> tapTarget(sheet.getWindow().getDecorView(), "现货") != null, 15000);
        tapTarget(sheet.getWindow().getDecorView(), "现货").performClick();
        // market_sure applies the chosen period to the list behind the sheet.
        click(sheet.getWindow().getDecorView(), R.id.market_sure);
        Host.idleUntil(() -> Host.texts(main).contains("Methanol") && !Host.texts(main).contains("Propanol"), 15000);
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("Methanol"));
        assertFalse(texts.contains("Propanol"));
    }

    /** A supply's remark shows on its row of the supplies page. */
    @Test
    public void suppliesPageShowsASupplysRemark() {
        Store.User seller = backend.store.userOf("13600000291");
        // Published with an info field, which the supplies row must show after a 备注： prefix.
        api("POST", "/v2/goods/publish", backend.store.newToken(seller), "name", "Styrene", "spec_count", "25", "spec_unit", "1",
                "spec_package", "2", "price_unit", "3", "purity", "99", "price", "7600", "product_level", "1", "period", "1",
                "province", "浙江省", "city", "宁波市", "is_add", "1", "info", "Tank truck only");
        signIn("13600000292", "Viewer");
        MainActivity main = main();
        click(main.mMainController.mMarketFragment.getView(), R.id.default_specifications_sort);
        Host.idleUntil(() -> Host.texts(main).contains("Styrene"), 15000);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("备注：Tank truck only"));
    }

    /** The same supply published a second time is refused with the server's answer. */
    @Test
    public void aSupplyPublishedTwiceIsRefused() {
        signIn("13600000161", "Seller");
        // The main screen is started before the supply form is opened.
        main();

        // Two identical submissions. In the second round the wait on the goods count is already
        // met, so the wait for the refusal toast below does the real waiting; the count staying at
        // 1 shows the duplicate was not stored.
        for (int round = 0; round < 2; round++) {
            Activity form = Host.start(new Intent(Host.app(), ReleaseProductActivity.class));
            Host.idle(500);
            fillSupply(form.getWindow().getDecorView(), "Cumene");
            click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
            Host.idleUntil(() -> backend.store.list("goods").size() == 1, 15000);
        }
        Host.idleUntil(() -> "该供应已发布".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("该供应已发布", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.list("goods").size());
    }

    /** The start's shield refresh rewrites the cached shield marks and leaves the region map the area pickers read. */
    @Test
    public void shieldRefreshKeepsTheCachedRegions() {
        // Works on the app's ACache directly, with no signed-in user and no screen.
        com.lorderel.contactsapp.tools.ACache cache = com.lorderel.contactsapp.tools.ACache.get(Host.app());
        String regions = "{\"江苏省\":{\"country\":\"336\",\"province\":\"320000\",\"name\":\"江苏省\",\"level\":\"2\"}}";
        cache.put("province_data_f", regions);
        cache.put("shield7", "{\"uid\":\"7\",\"shield\":1}");
        // updateShield for uid 8 must leave province_data_f unchanged, turn uid 7's cached mark to
        // 0 and write a mark of 1 under shield8.
        new com.lorderel.contactsapp.tools.LoginAppUtils().updateShield(Host.app(), "8");
        assertEquals(regions, cache.getAsString("province_data_f"));
        assertTrue(cache.getAsString("shield7").contains("\"shield\":0"));
        assertTrue(cache.getAsString("shield8").contains("\"shield\":1"));
    }

    /** The legacy purchase page (old API) shows the same request. */
    @Test
    public void legacyPurchasePageShowsTheRequest() {
        JsonObject product = buyerPublishes("13600000171", "Nitrobenzene");
        signIn("13600000172", "Viewer");
        // The legacy page gets only the product code, without the inquiry code.
        Activity old = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivityOld.class)
                .putExtra("code", product.get("code").getAsString()));
        Host.idleUntil(() -> Host.texts(old).stream().anyMatch(x -> x.contains("Nitrobenzene")), 15000);
        assertTrue(Host.texts(old).toString(), Host.texts(old).stream().anyMatch(x -> x.contains("Nitrobenzene")));
    }

    /** From a purchase request's page a supplier chats with the buyer, shares it, or reports it. */
    @Test
    public void purchasePageContactsSharesAndReports() {
        JsonObject product = buyerPublishes("13600000181", "Adipic acid");
        signIn("13600000182", "Supplier");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        View root = detail.getWindow().getDecorView();
        // lianxi_tv must start a chat whose userId is renmai followed by the buyer's uid.
        click(root, R.id.lianxi_tv);
        // Each tap is checked against the next started intent, so the order of the taps matters.
        Intent chat = Host.nextStarted(500);
        assertEquals("renmai" + backend.store.userOf("13600000181").uid, chat.getStringExtra("userId"));
        click(root, R.id.iv_rigth_1);
        assertEquals(ShareDialogActivity.class.getName(), Host.nextStarted(500).getComponent().getClassName());
        // iv_rigth_2 opens the report screen with the type extra 4.
        click(root, R.id.iv_rigth_2);
        Intent report = Host.nextStarted(500);
        assertEquals(WhistleBlowingActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("4", report.getStringExtra("type"));
    }

    /** The seller deletes his own supply from its page after confirming; it leaves the supplies. */
    @Test
    public void sellerDeletesHisSupply() {
        // Publishes as this phone and signs in with the same one, so the page offers its owner the
        // delete_tv button.
        String id = supplierPublishes("13600000191", "Benzoic acid").get("id").getAsString();
        signIn("13600000191", "Seller");
        Activity detail = supplyPage(id);
        click(detail.getWindow().getDecorView(), R.id.delete_tv);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting sets the store record's status to 1 instead of removing it, so get(0) still
        // finds it.
        Host.idleUntil(() -> "1".equals(backend.store.list("goods").get(0).get("status").getAsString()), 15000);
        assertEquals("1", backend.store.list("goods").get(0).get("status").getAsString());
    }

    /** Opened from a wiki compound (route /main/purchase with its CAS and name), the form fills both and locks them. */
    @Test
    public void purchaseFromAWikiCompoundLocksItsNameAndCas() {
        signIn("13600000201", "Buyer");
        main();
        // The cas and name extras must fill the name and CAS fields and disable both.
        Activity form = Host.start(new Intent(Host.app(), ReleasePurchaseActivity.class).putExtra("cas", "64-17-5").putExtra("name", "乙醇"));
        View root = form.getWindow().getDecorView();
        android.widget.TextView name = root.findViewById(R.id.purchase_eight_layout_one).findViewById(R.id.edit_text);
        android.widget.TextView cas = root.findViewById(R.id.purchase_one_layout_two).findViewById(R.id.edit_text);
        assertEquals("乙醇", name.getText().toString());
        assertEquals("64-17-5", cas.getText().toString());
        assertFalse(name.isEnabled());
        assertFalse(cas.isEnabled());
    }

    /** A request that already has a quote cannot be cancelled. */
    @Test
    public void aQuotedRequestCannotBeCancelled() {
        // Another user's quote is stored before the buyer signs in.
        JsonObject product = buyerPublishes("13600000211", "Aniline");
        api("POST", "/1.0/inquiries/" + product.get("inquiry_code").getAsString() + "/products/" + product.get("code").getAsString()
                + "/quotations", backend.store.newToken(backend.store.userOf("13600000212")), "quote_price", "900", "number", "5",
                "number_unit", "3", "purity", "99", "stock_days", "3", "effective_time", "2099-01-01");
        signIn("13600000211", "Buyer");
        Activity detail = inquiryDetail(product);
        Host.idle(1000);
        // With a quote present, the owner's cancel tap must end in the refusal toast and leave the
        // cancelled flag false.
        click(detail.getWindow().getDecorView(), R.id.baojia_tv_me);
        Host.idleUntil(() -> "已有报价的采购就不能取消咯~".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已有报价的采购就不能取消咯~", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.store.list("inquiries").get(0).get("cancelled").getAsBoolean());
    }

    /** From his supply's page the seller opens the edit form filled with it (units by name); an empty name is refused, a new price saved. */
    @Test
    public void sellerEditsHisSupplyFromItsPage() {
        String id = supplierPublishes("13600000221", "Oxalic acid").get("id").getAsString();
        signIn("13600000221", "Seller");
        Activity detail = supplyPage(id);
        // The page must show the price per t, the spec 25kg/桶 and the grade, built from the
        // published codes.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(java.util.Arrays.asList("￥6800/t", "25kg/桶", "工业级")));
        // For the owner, lianxi_tv opens the edit form rather than a chat as in
        // purchasePageContactsSharesAndReports.
        click(detail.getWindow().getDecorView(), R.id.lianxi_tv);
        Activity form = follow(ReleaseProductActivity.class);
        // The edit form is filled from the supply with unit names rather than codes before
        // anything is changed.
        Host.idleUntil(() -> Host.texts(form).containsAll(java.util.Arrays.asList("Oxalic acid", "kg", "桶", "t", "工业级")), 15000);
        View root = form.getWindow().getDecorView();
        assertTrue(Host.texts(form).toString(), Host.texts(form).containsAll(java.util.Arrays.asList("Oxalic acid", "kg", "桶", "t", "工业级")));
        // Clearing the name must be refused before anything is sent.
        type(root, R.id.purchase_one_layout_one, "");
        click(root, R.id.querenfabu_tv);
        Host.idleUntil(() -> "请填写产品名称".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("请填写产品名称", ShadowToast.getTextOfLatestToast());
        type(root, R.id.purchase_one_layout_one, "Oxalic acid");
        ((EditText) root.findViewById(R.id.purchase_two_layout_two).findViewById(R.id.imput_num_edit)).setText("7200");
        // A valid edit updates the same record in place: goods still holds one entry, now priced
        // 7200.
        click(root, R.id.querenfabu_tv);
        Host.idleUntil(() -> "7200".equals(backend.store.list("goods").get(0).get("price").getAsString()), 15000);
        assertEquals(1, backend.store.list("goods").size());
        assertEquals("7200", backend.store.list("goods").get(0).get("price").getAsString());
    }

    /** The supplies page sorts by price, both ways (the newest first without a sort). */
    @Test
    public void suppliesPageSortsByPrice() {
        Store.User other = backend.store.userOf("13600000232");
        // Dear acid is published first, so the newest-first default lists Cheap acid above it; the
        // first sort, by falling price, has to change that order.
        api("POST", "/v2/goods/publish", backend.store.newToken(other), "name", "Dear acid", "spec_count", "25", "spec_unit", "1",
                "spec_package", "2", "price_unit", "3", "purity", "99", "price", "90000", "product_level", "1", "period", "1",
                "province", "浙江省", "city", "宁波市", "is_add", "1");
        supplierPublishes("13600000231", "Cheap acid");
        signIn("13600000234", "Viewer");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        click(market.getView(), R.id.default_specifications_sort);
        ProductListFragmentNew supplies = (ProductListFragmentNew) market.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductListFragmentNew).findFirst().get();
        Host.idleUntil(() -> Host.texts(main).containsAll(java.util.Arrays.asList("Dear acid", "Cheap acid")), 15000);
        for (String order : new String[]{"价格降序", "价格升序"}) {
            // Each pass opens the sort choices through default_time_sort and clicks the entry with
            // this text, found by its adapter position.
            click(supplies.getView(), R.id.default_time_sort);
            android.widget.ListView sorts = main.findViewById(R.id.lv_dialog_list);
            @SuppressWarnings("unchecked") int at = ((android.widget.ArrayAdapter<String>) sorts.getAdapter()).getPosition(order);
            sorts.performItemClick(null, at, at);
            // indexOf gives each name's place in the screen's text list; -1 is ruled out first.
            // For 价格降序, Dear acid (90000) must come before Cheap acid (6800); for 价格升序, after it.
            Host.idleUntil(() -> Host.texts(main).indexOf("Dear acid") >= 0 && Host.texts(main).indexOf("Cheap acid") >= 0
                    && (Host.texts(main).indexOf("Dear acid") < Host.texts(main).indexOf("Cheap acid")) == order.equals("价格降序"), 15000);
            List<String> texts = Host.texts(main);
            int dear = texts.indexOf("Dear acid"), cheap = texts.indexOf("Cheap acid");
            assertTrue(texts.toString(), dear >= 0 && cheap >= 0 && (dear < cheap) == order.equals("价格降序"));
        }
    }

    /** The suppliers' filter drawer narrows the finder to the chosen supplier type, then to a spec and place its goods offer. */
    @Test
    public void supplierFinderFiltersBySupplierTypeSpecAndPlace() throws Exception {
        Store.User maker = backend.store.userOf("13600000241");
        maker.company = "Seller 41 Co";
        // This seller is built by hand with spec count 200 in Jiangsu/Suzhou and its company set
        // to match the supplierPublishes naming.
        api("POST", "/v2/goods/publish", backend.store.newToken(maker), "name", "Ethanol", "cas", "64-17-5", "spec_count", "200",
                "spec_unit", "1", "spec_package", "2", "price_unit", "3", "purity", "99", "price", "6500", "product_level", "1",
                "period", "1", "province", "江苏省", "city", "苏州市", "is_add", "1");
        supplierPublishes("13600000242", "Ethanol", "64-17-5");
        // The supply_type 1 mark is set only on the first seller, after publishing.
        backend.store.userOf("13600000241").props.put("supply_type", "1");
        signIn("13600000243", "Buyer");
        Activity finder = Host.start(new Intent(Host.app(), SupplierListActivity.class).putExtra("mol_id", "1001"));
        Host.idleUntil(() -> Host.texts(finder).containsAll(java.util.Arrays.asList("Seller 41 Co", "Seller 42 Co")), 15000);
        assertTrue(Host.texts(finder).containsAll(java.util.Arrays.asList("Seller 41 Co", "Seller 42 Co")));
        View root = finder.getWindow().getDecorView();
        // btn_select opens the filter drawer; rl_choice_supplier shows the supplier types, the
        // label 生产商 is tapped through tapTarget, and tv_ok applies the choice.
        click(root, R.id.btn_select);
        click(root, R.id.rl_choice_supplier);
        tapTarget(root, "生产商").performClick();
        Host.idle(300);
        click(root, R.id.tv_ok);
        Host.idleUntil(() -> Host.texts(finder).contains("Seller 41 Co") && !Host.texts(finder).contains("Seller 42 Co"), 15000);
        List<String> texts = Host.texts(finder);
        assertTrue(texts.toString(), texts.contains("Seller 41 Co"));
        assertFalse(texts.contains("Seller 42 Co"));

        click(root, R.id.btn_select);
        // btn_clear is tapped before the second pass, which then picks spec and place.
        click(root, R.id.btn_clear);
        click(root, R.id.rl_choice_standard);
        Host.screenshot(finder, "market_supplier_specs");
        // The spec choices must offer both sellers' specs, 25kg and 200kg.
        assertTrue(Host.texts(finder).toString(), Host.texts(finder).containsAll(java.util.Arrays.asList("25kg", "200kg")));
        tapTarget(root, "25kg").performClick();
        Host.idle(300);
        click(root, R.id.rl_choice_location);
        assertTrue(Host.texts(finder).toString(), Host.texts(finder).containsAll(java.util.Arrays.asList("浙江省", "江苏省")));
        tapTarget(root, "浙江省").performClick();
        Host.idle(300);
        Host.screenshot(finder, "market_supplier_places");
        // Picking 浙江省 first makes its cities available, then 宁波市 is tapped; only Seller 42 Co,
        // published there with spec 25, must remain.
        tapTarget(root, "宁波市").performClick();
        Host.idle(300);
        click(root, R.id.tv_ok);
        Host.idleUntil(() -> Host.texts(finder).contains("Seller 42 Co"), 15000);
        Host.screenshot(finder, "market_supplier_filtered");
        texts = Host.texts(finder);
        assertTrue(texts.toString(), texts.contains("Seller 42 Co"));
        assertFalse(texts.contains("Seller 41 Co"));
    }

    /** My purchases' state tabs: 已报价 lists the quoted request, 已取消 the cancelled one. */
    @Test
    public void myPurchasesFilterByState() {
        // Three requests by one buyer: one gets another user's quote, one is cancelled through PUT
        // .../cancel with the buyer's token, one stays open.
        JsonObject quoted = buyerPublishes("13600000251", "Quoted acid");
        JsonObject cancelled = buyerPublishes("13600000251", "Cancelled acid");
        buyerPublishes("13600000251", "Open acid");
        api("POST", "/1.0/inquiries/" + quoted.get("inquiry_code").getAsString() + "/products/" + quoted.get("code").getAsString()
                + "/quotations", backend.store.newToken(backend.store.userOf("13600000252")), "quote_price", "900", "number", "5",
                "number_unit", "3", "purity", "99", "stock_days", "3", "effective_time", "2099-01-01");
        signIn("13600000251", "Buyer");
        api("PUT", "/1.0/inquiries/" + cancelled.get("inquiry_code").getAsString() + "/cancel",
                PreferenceManager.getInstance().getCurrentSNAPI(), "code", cancelled.get("inquiry_code").getAsString());
        Activity list = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity.class));
        Host.idle(1000);
        com.lorderel.contactsapp.module.mine.view.MyInquiryListView view = list.findViewById(R.id.myinquirylist_view);
        // onBClick and onDClick are MyInquiryListView's tab handlers, called directly instead of
        // tapping the tabs.
        view.onBClick();
        // shows() yields one flag per name, here quoted, cancelled and open in that order.
        Host.idleUntil(() -> shows(list, "Quoted acid", "Cancelled acid", "Open acid").equals(java.util.Arrays.asList(true, false, false)), 15000);
        assertEquals(java.util.Arrays.asList(true, false, false), shows(list, "Quoted acid", "Cancelled acid", "Open acid"));
        view.onDClick();
        Host.idleUntil(() -> shows(list, "Quoted acid", "Cancelled acid", "Open acid").equals(java.util.Arrays.asList(false, true, false)), 15000);
        assertEquals(java.util.Arrays.asList(false, true, false), shows(list, "Quoted acid", "Cancelled acid", "Open acid"));
    }

    /** My quotes list names the request's delivery place. */
    @Test
    public void myQuotesShowTheDeliveryPlace() {
        JsonObject product = buyerPublishes("13600000261", "Pyridine");
        signIn("13600000262", "Quoter");
        api("POST", "/1.0/inquiries/" + product.get("inquiry_code").getAsString() + "/products/" + product.get("code").getAsString()
                + "/quotations", PreferenceManager.getInstance().getCurrentSNAPI(), "quote_price", "700", "number", "5",
                "number_unit", "3", "purity", "99", "stock_days", "3", "effective_time", "2099-01-01");
        Activity list = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity.class));
        // The delivery place shows as the province and city names joined by a space, from the
        // request's Jiangsu/Suzhou.
        Host.idleUntil(() -> Host.texts(list).contains("江苏省 苏州市"), 15000);
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), texts.contains("江苏省 苏州市"));
    }

    /** A supplier who quotes while the request's page is open comes back to that page, now showing his quote. */
    @Test
    public void quotingKeepsTheRequestsPageOpen() {
        JsonObject product = buyerPublishes("13600000271", "Toluene");
        signIn("13600000272", "Quoter");
        Activity detail = inquiryDetail(product);
        // The detail screen is started first and stays under the quote form.
        Activity quote = Host.start(new Intent(Host.app(), ReleaseQuoteActivity.class)
                .putExtra("code", product.get("code").getAsString()).putExtra("inquiryCode", product.get("inquiry_code").getAsString()));
        View root = quote.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.imput_num_edit)).setText("5");
        type(root, R.id.purchase_one_layout_one, "99");
        ((EditText) root.findViewById(R.id.et_days)).setText("3");
        ((PurchaseFiveNewLayout) root.findViewById(R.id.purchase_five_layout_two)).onSelectedTime("2099-01-01");
        type(root, R.id.purchase_one_layout_two, "5600");
        click(root, R.id.querenfabu_tv);
        // After submitting, the same detail activity must show 已报价 and must not be finishing.
        Host.idleUntil(() -> Host.texts(detail).contains("已报价"), 15000);
        assertFalse(detail.isFinishing());
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("已报价"));
    }

    /** A quote's page answers share and report taps made before its data has arrived without crashing. */
    @Test
    public void quotePageMenuBeforeItsDataArrives() {
        JsonObject product = buyerPublishes("13600000281", "Acetic acid");
        signIn("13600000282", "Quoter");
        // The latch holds the backend's answers, so the menu taps below happen before the page has
        // its data.
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        Activity page = Host.start(new Intent(Host.app(), ExternalQuoteDetailsActivity.class)
                .putExtra("code", product.get("code").getAsString()).putExtra("code_xp", product.get("inquiry_code").getAsString()));
        try {
            assertTrue(shadowOf(page).clickMenuItem(R.id.navigation_icon2));
            assertTrue(shadowOf(page).clickMenuItem(R.id.navigation_icon3));
        } finally {
            backend.gate.countDown();
            backend.gate = null;
        }
        assertFalse(page.isFinishing());
    }

    /**
     * Returns one flag per name, in the order given: true when any of the screen's texts contains
     * that name as a substring, so a name that is part of another row's text matches that row too.
     */
    private static List<Boolean> shows(Activity screen, String... names) {
        List<String> texts = Host.texts(screen);
        return java.util.Arrays.stream(names).map(n -> texts.stream().anyMatch(t -> t.contains(n))).collect(java.util.stream.Collectors.toList());
    }

    /** Reopened with a supplier picked before, the finder keeps that pick though it is not on the first row. */
    @Test
    public void supplierFinderKeepsAnEarlierPickBelowTheFirstRow() {
        // Two sellers; the later one's uid is passed in the ignore list with operateModel 1, and
        // the finder must count it as already chosen while listing Seller 72 Co.
        supplierPublishes("13600000371", "Ethanol", "64-17-5");
        supplierPublishes("13600000372", "Ethanol", "64-17-5");
        signIn("13600000373", "Buyer");
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(backend.store.userOf("13600000372").uid);
        Activity finder = Host.start(new Intent(Host.app(), SupplierListActivity.class).putExtra("mol_id", "1001")
                .putExtra("operateModel", 1).putStringArrayListExtra("ignore", picked));
        Host.idleUntil(() -> Host.texts(finder).stream().anyMatch(x -> x.startsWith("您已选择1家")), 15000);
        List<String> texts = Host.texts(finder);
        assertTrue(texts.toString(), texts.contains("Seller 72 Co") && texts.stream().anyMatch(x -> x.startsWith("您已选择1家")));
        // The short list asks for its next page on its own; its answer lands here, not in the next test.
        Host.idleUntil(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Another province picked after the city asks for a city of that province before the request goes out. */
    @Test
    public void changingTheProvinceAsksForItsCityAgain() {
        // fillPurchase picks 江苏省 and 苏州市 first; picking 浙江省 afterwards must drop the city, so the
        // first submit stops at the address check until 宁波市 is picked.
        signIn("13600000381", "Qian");
        MainActivity main = main();
        click(main.mMainController.mMarketFragment.getView(), R.id.default_area_sort);
        click(main.mMainController.mMarketFragment.getView(), R.id.create_group_btn);
        Activity form = follow(ReleasePurchaseActivity.class);
        fillPurchase(form, "Anisole");
        PurchaseThreeLayout area = form.findViewById(R.id.purchase_three_layout_one);
        click(area, R.id.selected_image_province_down);
        area.onSelectedData("浙江省");
        Host.idle(800);
        click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        click(area, R.id.selected_image_city_down);
        area.onSelectedData("宁波市");
        click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
        Host.idleUntil(() -> backend.store.list("inquiries").size() == 1, 15000);
        JsonObject sent = backend.store.list("inquiries").get(0);
        // The stored request must carry the new province and city names.
        assertEquals("浙江省 宁波市", sent.get("province_name").getAsString() + " " + sent.get("city_name").getAsString());
    }

    /** The old supply form that looked up its address follows the location no longer once it is closed. */
    @Test
    public void closedSupplyFormStopsFollowingTheLocation() {
        // The location component reads its position from this system property; the old form must
        // show the city and district from it.
        System.setProperty(com.baidu.location.LocationSetting.PROPERTY, "31.23,121.47,上海市黄浦区南京东路100号,上海市,上海市,黄浦区");
        try {
            signIn("13600000391", "Chu");
            org.robolectric.android.controller.ActivityController<com.lorderel.contactsapp.module.market.activity.ReleaseProductActivityOld> screen =
                    org.robolectric.Robolectric.buildActivity(com.lorderel.contactsapp.module.market.activity.ReleaseProductActivityOld.class).setup();
            android.widget.TextView address = screen.get().findViewById(R.id.tv_products_address);
            Host.idleUntil(() -> "上海市 黄浦区".equals(address.getText().toString()), 15000);
            assertEquals("上海市 黄浦区", address.getText().toString());
            // The screen is paused, stopped and destroyed before the position changes; the main
            // looper is then advanced 61 minutes and the address must still hold the first
            // position's text.
            screen.pause().stop().destroy();
            System.setProperty(com.baidu.location.LocationSetting.PROPERTY, "39.9,116.4,北京市东城区长安街1号,北京市,北京市,东城区");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(61));
            assertEquals("上海市 黄浦区", address.getText().toString());
        } finally {
            // Cleared in finally so no later test sees this position.
            System.clearProperty(com.baidu.location.LocationSetting.PROPERTY);
        }
    }
}
