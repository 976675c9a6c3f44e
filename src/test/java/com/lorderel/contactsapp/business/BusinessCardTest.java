/*
 * Robolectric UI tests for the business card screen and the screens it leads to, run against the
 * in-process stub backend. Each test seeds users or friend rows in Host.backend().store, signs in,
 * and opens a card by uid. It then clicks views and checks either the next started Intent, taken
 * from Host.nextStarted, or the store objects the app wrote back. The person and card helpers are
 * shared across tests. Tests that open cards through card() only act once the card has shown the
 * person's real name.
 */
package com.lorderel.contactsapp.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessAddTagActivity;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessSettingActivity;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.CommonLorderelCardActivity;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lorderel.contactsapp.mine.Steps.click;
import static com.lorderel.contactsapp.mine.Steps.open;
import static com.lorderel.contactsapp.mine.Steps.signIn;
import static com.lorderel.contactsapp.mine.Steps.tapOpen;
import static com.lorderel.contactsapp.mine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A person's business card: opened from a link, acted on, and my own tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BusinessCardTest {

    /**
     * Sets the real name and company on the user object the store returned for this phone, so
     * later backend answers for that uid carry them. The same object is returned so the test can
     * read its uid.
     */
    private static Store.User person(String phone, String name, String company) {
        Store.User u = Host.backend().store.userOf(phone);
        u.realname = name;
        u.company = company;
        return u;
    }

    /**
     * Starts the card with the user's uid as the "uid" extra and waits, with a 15000 limit, until
     * the shown texts include the user's real name. When realname is null there is nothing to look
     * for, so the condition is already true and the method returns at once. For example, with
     * realname 王二 set before the call, it returns once 王二 is on screen.
     */
    private static BusinessCardActivity card(Store.User of) {
        BusinessCardActivity card = (BusinessCardActivity) Host.start(new Intent(Host.app(), BusinessCardActivity.class)
                .putExtra("uid", of.uid));
        Host.idleUntil(() -> of.realname == null || Host.texts(card).contains(of.realname), 15000); // the card answered
        return card;
    }

    @Test
    public void cardLinkShowsThePersonAndOffersFriendship() throws Exception {
        signIn("13700000301");
        Store.User other = person("13700000302", "吴十", "Acme Chem");
        // The deep link carries the other user's uid as the id query parameter. setClassName sends
        // it to the splash activity rather than letting the system choose a handler.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lorderel://app/renmai/pcard?id=" + other.uid));
        link.setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity");
        Host.start(link);
        // open picks up the card activity that the splash screen started from the link; the test
        // never starts the card itself.
        BusinessCardActivity card = (BusinessCardActivity) open(BusinessCardActivity.class);
        Host.idleUntil(() -> Host.texts(card).contains("吴十") && Host.texts(card).contains("Acme Chem"), 15000);
        List<String> texts = Host.texts(card);
        // The full texts list is the assertion message, so a failure prints everything the card
        // showed.
        assertTrue(texts.toString(), texts.contains("吴十"));
        assertTrue(texts.contains("Acme Chem"));
        Host.screenshot(card, "business_card_other");
        // The add button starts AddingFriendsActivity with the card owner's uid as friend_uid.
        // nextStarted(1000) returns that intent.
        click(card, R.id.tv_add_person);
        Intent add = Host.nextStarted(1000);
        assertEquals(AddingFriendsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(other.uid, add.getStringExtra("friend_uid"));
    }

    @Test
    public void friendIsRemarkedBlockedAndDeletedFromTheCard() {
        Store.User me = signIn("13700000303");
        Store.User other = person("13700000304", "郑一", "Beta Chem");
        // Friend rows are written in both directions with an empty remark, so the remark set below
        // replaces a blank value.
        Host.backend().store.list(me.uid, "friends").add(Envelopes.obj("friend_uid", other.uid, "remark", ""));
        Host.backend().store.list(other.uid, "friends").add(Envelopes.obj("friend_uid", me.uid, "remark", ""));
        BusinessCardActivity card = card(other);
        BusinessSettingActivity more = (BusinessSettingActivity) tapOpen(card, R.id.ll_more, BusinessSettingActivity.class);
        SettingReMarkActivity remark = (SettingReMarkActivity) tapOpen(more, R.id.rl_set_mark, SettingReMarkActivity.class);
        type(remark, R.id.et_remark, "老郑");
        click(remark, R.id.register_title);
        // relation is the object held in my friends list, and the app's writes change it in place.
        // The waits below therefore poll its fields directly instead of reading the list again.
        JsonObject relation = Host.backend().store.list(me.uid, "friends").get(0);
        Host.idleUntil(() -> "老郑".equals(relation.get("remark").getAsString()), 15000);
        assertEquals("老郑", relation.get("remark").getAsString());
        click(more, R.id.sv_block);
        // The block switch writes shield true on the same relation object.
        Host.idleUntil(() -> relation.get("shield").getAsBoolean(), 15000);
        assertTrue(relation.get("shield").getAsBoolean());
        click(more, R.id.rl_delete_friend);
        // Deleting the friend both empties my friends list and finishes the settings screen; the
        // wait needs both to hold.
        Host.idleUntil(() -> Host.backend().store.list(me.uid, "friends").isEmpty() && more.isFinishing(), 15000);
        assertTrue(Host.backend().store.list(me.uid, "friends").isEmpty());
        assertTrue(more.isFinishing());
    }

    @Test
    public void myIndustryTagsAreChosenAndSaved() throws Exception {
        Store.User me = signIn("13700000305");
        // The name is set before the card opens, so card() has a name to wait for.
        me.realname = "王二";
        BusinessCardActivity card = card(me);
        Host.screenshot(card, "business_card_mine");
        BusinessAddTagActivity tags = (BusinessAddTagActivity) tapOpen(card, R.id.ll_industry_null, BusinessAddTagActivity.class);
        // Child 1 is tapped next, so the wait needs at least two tags in the all-tags layout.
        Host.idleUntil(() -> ((ViewGroup) tags.findViewById(R.id.tag_layout_all)).getChildCount() > 1, 15000);
        ViewGroup all = (ViewGroup) tags.findViewById(R.id.tag_layout_all);
        all.getChildAt(1).performClick();
        Host.idle(300);
        Host.screenshot(tags, "business_add_tag");
        click(tags, R.id.register_title);
        Host.idleUntil(() -> me.props.get("follow_industries") != null, 15000);
        JsonArray saved = (JsonArray) me.props.get("follow_industries");
        assertEquals(1, saved.size());
        // Only one tag is picked, so one entry is saved. The tag at child index 1 is saved with
        // key "2".
        assertEquals("2", saved.get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void legacyCardShowsTheUsersDetails() {
        signIn("13700000306");
        Store.User other = person("13700000307", "冯三", "Gamma Chem");
        other.position = "销售经理";
        // The legacy card is started directly with the uid extra. The position is set, but only
        // the name and company are checked.
        Activity card = Host.start(new Intent(Host.app(), CommonLorderelCardActivity.class).putExtra("uid", other.uid));
        Host.idleUntil(() -> Host.texts(card).contains("冯三") && Host.texts(card).contains("Gamma Chem"), 15000);
        List<String> texts = Host.texts(card);
        assertTrue(texts.toString(), texts.contains("冯三"));
        assertTrue(texts.contains("Gamma Chem"));
    }

    /** Someone else's card: their hidden supplies stay closed, their shown purchases open, their tags can't be edited. */
    @Test
    public void othersCardFollowsTheirPrivacyAndKeepsTheirTags() {
        signIn("13700000308");
        Store.User other = person("13700000309", "陈四", "Eta Chem");
        // show_card_goods "0" keeps the person's supplies hidden. Tapping the supplies entry then
        // only shows the toast and starts no screen.
        other.props.put("show_card_goods", "0");
        BusinessCardActivity card = card(other);
        click(card, R.id.ll_business_pro);
        assertEquals("对方未公开供应信息", ShadowToast.getTextOfLatestToast());
        // nextStarted(0) gives null here, which proves no activity was started.
        assertEquals(null, Host.nextStarted(0));
        // On someone else's card the industry-tag entry starts nothing. On one's own card the same
        // id opens BusinessAddTagActivity.
        click(card, R.id.ll_industry_null);
        assertEquals(null, Host.nextStarted(0));
        // Purchases open MyInquiryListActivity for the card owner's uid, with no privacy flag set
        // for them.
        click(card, R.id.ll_business_inquiry);
        Intent purchases = Host.nextStarted(1000);
        assertEquals(com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals(other.uid, purchases.getStringExtra("uid"));
    }

    @Test
    public void friendsCardOpensTheChatAndReportAndRefusesAnEmptyRemark() {
        Store.User me = signIn("13700000312");
        Store.User other = person("13700000313", "卫六", "Iota Chem");
        // Only my side of the friendship is written, and that is enough for the card to offer chat
        // and settings.
        Host.backend().store.list(me.uid, "friends").add(Envelopes.obj("friend_uid", other.uid, "remark", ""));
        BusinessCardActivity card = card(other);
        // The message button starts the chat with "renmai" followed by the owner's uid as userId.
        click(card, R.id.tv_msg);
        Intent chat = Host.nextStarted(1000);
        assertEquals("renmai" + other.uid, chat.getStringExtra("userId"));
        BusinessSettingActivity more = (BusinessSettingActivity) tapOpen(card, R.id.ll_more, BusinessSettingActivity.class);
        // The report entry passes the owner's uid as id and "2" as type.
        click(more, R.id.rl_jubao);
        Intent report = Host.nextStarted(1000);
        assertEquals(other.uid, report.getStringExtra("id"));
        assertEquals("2", report.getStringExtra("type"));
        SettingReMarkActivity remark = (SettingReMarkActivity) tapOpen(more, R.id.rl_set_mark, SettingReMarkActivity.class);
        // A remark of two spaces is refused with the toast, and the remark screen stays open. A
        // whitespace-only remark therefore counts as empty.
        type(remark, R.id.et_remark, "  ");
        click(remark, R.id.register_title);
        assertEquals("请填写备注!", ShadowToast.getTextOfLatestToast());
        assertTrue(!remark.isFinishing());
    }

    @Test
    public void followedProductIsChosenFromTheRecommendedOnes() throws Exception {
        Store.User me = signIn("13700000314");
        Store.User seller = Host.backend().store.userOf("13700000315");
        // The seller publishes a product with cas 67-64-1, so the recommended tags list has at
        // least one entry to pick.
        Steps.send("POST", "/goods/publish", seller, "name", "丙酮", "cas", "67-64-1", "price", "10");
        BusinessCardActivity card = card(me);
        BusinessAddTagActivity tags = (BusinessAddTagActivity) tapOpen(card, R.id.ll_products_null, BusinessAddTagActivity.class);
        // Child 0 is tapped next, so one shown tag is enough.
        Host.idleUntil(() -> ((ViewGroup) tags.findViewById(R.id.tag_layout_all)).getChildCount() > 0, 15000);
        ViewGroup all = (ViewGroup) tags.findViewById(R.id.tag_layout_all);
        all.getChildAt(0).performClick();
        Host.idle(300);
        // a compound is picked through the encyclopedia's search too
        ViewGroup chosen = (ViewGroup) tags.findViewById(R.id.tag_layout_select);
        // The last child of the selected-tags layout is tapped, and InputProductsNameActivity
        // opens from it.
        chosen.getChildAt(chosen.getChildCount() - 1).performClick();
        Activity search = open(InputProductsNameActivity.class);
        type(search, R.id.et_input_products_name, "乙醇");
        ListView found = search.findViewById(R.id.products_case_list_view);
        // The adapter's count includes header and footer views. Exceeding their sum means at least
        // one real search result is listed. The wait's result is asserted, so a timeout fails
        // here.
        assertTrue(Host.idleUntil(() -> found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount(), 15000));
        // Position 0 is the first search result.
        found.performItemClick(found.getChildAt(0), 0, 0);
        Host.idle(300);
        click(tags, R.id.register_title);
        Host.idleUntil(() -> me.props.get("follow_products") != null, 15000);
        JsonArray saved = (JsonArray) me.props.get("follow_products");
        // Two products are saved in pick order: the recommended one (cas 67-64-1) first, then the
        // searched one.
        assertEquals(2, saved.size());
        assertEquals("67-64-1", saved.get(0).getAsJsonObject().get("cas_no").getAsString());
        // the card names both products
        BusinessCardActivity mine = card(me);
        assertTrue(Host.idleUntil(() -> Host.texts(mine).contains("乙醇"), 15000));
        // The card lists product names and must not show the CAS number 64-17-5 among its texts.
        assertTrue(Host.texts(mine).toString(), Host.texts(mine).containsAll(java.util.Arrays.asList("丙酮", "乙醇")) && !Host.texts(mine).contains("64-17-5"));
        Host.screenshot(mine, "business_card_followed_products");
    }
}
