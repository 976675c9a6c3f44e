/*
 * Checks the ways into and out of MainActivity: a push broadcast and the bookmarks button that
 * choose its tab, the market feed's post menu, the people tab's QR scanner, and a supply page's
 * options menu. Each test first makes a session with Steps.signIn, then reaches screens with
 * Steps.open and returns results with Steps.answer. Host.idleUntil waits on the backend store or
 * on view text. main() comes after the sign-in, so the launcher routes a returning user straight
 * to the tabs.
 */
package com.lorderel.contactsapp.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.contactsapp.module.dictionary.activity.MolBookMarkerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquirySelectPopupWindow;
import com.lorderel.stubserver.Store;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen joins: the pages its callers open, the feed's menu, the people tab's scanner. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The launcher, then the main screen of a returning user. */
    private static MainActivity main() {
        // Marks the first-open guide as already seen, so Host.launch skips the welcome pages and
        // goes straight on to the main screen.
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        Host.launch();
        return (MainActivity) Steps.open(MainActivity.class);
    }

    @Test
    public void aTappedNotificationOpensTheContactsPageAndTheBookmarksOpenTheEncyclopedia() {
        Steps.signIn("13500000001");
        // A broadcast limited to the app's own package, carrying the notification-opened action,
        // stands in for a tapped push. Only the app's receivers get it, and the receiver then
        // opens MainActivity.
        Host.app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(Host.app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_ACTION, JPushInterface.ACTION_NOTIFICATION_OPENED));
        MainActivity messages = (MainActivity) Steps.open(MainActivity.class);
        // The opened notification must land on tab 1, and inside it on page 1 of the people
        // fragment's ViewPager.
        assertEquals(1, messages.mMainController.getCurrentTab());
        ViewPager people = (ViewPager) messages.mMainController.mPeopleFragment.getView().findViewById(R.id.viewPager);
        assertEquals(1, people.getCurrentItem());

        Activity bookmarks = Host.start(new Intent(Host.app(), MolBookMarkerActivity.class));
        Steps.click(bookmarks, R.id.tv_go);
        MainActivity wiki = (MainActivity) Steps.open(MainActivity.class);
        // The bookmarks button reopens MainActivity on tab 2 instead of adding a new screen.
        assertEquals(2, wiki.mMainController.getCurrentTab());
    }

    /** The "more" menu of another's post in the market feed: report it, or add its author. */
    @Test
    public void aFeedPostsMenuReportsThePostOrAddsItsAuthor() throws Exception {
        Store.User author = Host.backend().store.userOf("13500000011");
        author.realname = "Author";
        // The post is published through the backend's own API before the feed loads. Because the
        // store starts empty, the post is element 0 of "posts", and its id is read back from
        // there.
        Steps.send("POST", "/dynamic/publish", author, "content", "PX plant restart", "sub_type", "1");
        String id = Host.backend().store.list("posts").get(0).get("id").getAsString();
        Steps.signIn("13500000012");
        MainActivity main = main();
        RecyclerView feed = main.mMainController.mMarketFragment.mIndustryDyFragmentNew.mRecyclerView;
        Host.idleUntil(() -> Host.texts(main).contains("PX plant restart"), 15000);
        // The two arrays are paired by index. At i=0, btn_select_three must open
        // WhistleBlowingActivity with the post id under "id". At i=1, btn_select_two must open
        // AddingFriendsActivity with the author's uid under "friend_uid".
        int[] choices = {R.id.btn_select_three, R.id.btn_select_two};
        Class<?>[] opened = {WhistleBlowingActivity.class, AddingFriendsActivity.class};
        for (int i = 0; i < 2; i++) {
            // Child 0 is the only post in the feed. Its more button opens the menu as an activity,
            // whose choice Steps.answer hands back to main.
            feed.getChildAt(0).findViewById(R.id.fl_dynamicmore).performClick();
            Host.idle(300);
            Activity menu = Steps.open(MyInquirySelectPopupWindow.class);
            Steps.click(menu, choices[i]);
            Steps.answer(main, menu);
            Intent next = Steps.open(opened[i]).getIntent();
            assertEquals(i == 0 ? id : author.uid, next.getStringExtra(i == 0 ? "id" : "friend_uid"));
        }
    }

    /** The people tab's scanner: this app's card asks its owner to be a friend; another code opens as a page. */
    @Test
    public void thePeopleTabsScannerAddsACardsOwnerOrOpensALink() {
        Store.User owner = Host.backend().store.userOf("13500000021");
        Steps.signIn("13500000022");
        MainActivity main = main();
        // Two scan results: this app's user card link carrying the owner's uid, and an unrelated
        // web page.
        String[] scanned = {"https://contact-api.network-b.example/web/share/user_card?uid=" + owner.uid, "https://example.org/page"};
        for (String result : scanned) {
            main.mMainController.mPeopleFragment.getView().findViewById(R.id.iv_new_contact).performClick();
            shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_msg_code).performClick();
            Intent scanner = Host.nextStarted(1000);
            assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
            // The scanner is never run. Its result is delivered to main as RESULT_OK with the
            // decoded text under "result", which is what main reads.
            Steps.answer(main, scanner, Activity.RESULT_OK, new Intent().putExtra("result", result));
        }
        // The card scan leads to a /download/app call whose uid parameter is the card owner's. The
        // last recorded call to that path is checked.
        assertEquals(owner.uid, Host.backend().lastCalls.get("/download/app").param("uid"));
        // The other link is handed on as an intent whose data is the page address. A wait of 0
        // takes whatever was already started.
        assertEquals("https://example.org/page", Host.nextStarted(0).getDataString());
    }

    /** A supply's page builds its menu before its detail arrives: the follow item is hidden on the seller's own. */
    @Test
    public void aSupplysPageShowsTheFollowItemToOthersOnly() throws Exception {
        Store.User seller = Steps.signIn("13500000031");
        // The publish reply wraps the new goods record in "retval", and its id is the productId
        // the detail page needs.
        String id = Steps.send("POST", "/v2/goods/publish", seller, "name", "Acetone", "cas", "67-64-1", "spec_count", "25",
                "spec_unit", "1", "spec_package", "2", "price_unit", "3", "purity", "99", "price", "6800", "product_level", "1",
                "period", "1", "province", "浙江省", "city", "宁波市", "is_add", "1").getAsJsonObject("retval").get("id").getAsString();
        // The same page is opened first by the seller and then by another user, so the follow
        // item's visibility flips between them.
        for (String phone : new String[]{"13500000031", "13500000032"}) {
            Steps.signIn(phone);
            Activity detail = Host.start(new Intent(Host.app(), ProductDetailActivity.class).putExtra("productId", id));
            // The menu is built before the detail arrives, so the test waits until the product
            // name is shown before reading the menu.
            Host.idleUntil(() -> Host.texts(detail).contains("Acetone"), 15000);
            assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Acetone"));
            // For phone 13500000031, the seller, the check expects false (hidden). For 13500000032
            // it expects true (visible).
            assertEquals(!phone.equals("13500000031"), shadowOf(detail).getOptionsMenu().findItem(R.id.navigation_icon1).isVisible());
        }
    }
}
