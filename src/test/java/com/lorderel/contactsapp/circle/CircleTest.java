/*
 * Robolectric tests that drive the circle screens of the contacts app against an in-process stub
 * backend, checking both what the screens show and what the backend's store holds afterwards.
 * Helpers seed the store directly: users by phone, circles in the "forums" list with their owner
 * under "forum_members/<id>", and posts in "posts", so each test starts from a state that earlier
 * screens could have left. signIn writes the session into the preference singletons, and each test
 * calls it before starting the screen under test; a second call switches the session to another
 * user. Screens are reached either through the launcher and the people tab or by starting an
 * activity directly, and because answers arrive later, lookups poll with Host.idleUntil until a
 * view appears.
 */
package com.lorderel.contactsapp.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.ui.activity.ChoiceCircleActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleApplyActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSearchActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * The stub backend whose store the seeding helpers write to and the assertions read back from.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Read before each test, so every helper in the test works on the same backend instance.
        backend = Host.backend();
    }

    /**
     * Looks the user up by phone in the store and sets the real name, the text that member and
     * applicant rows show and that rowOf searches for.
     */
    private Store.User user(String phone, String name) {
        Store.User u = backend.store.userOf(phone);
        u.realname = name;
        return u;
    }

    /** A session as a past login left it. */
    private Store.User signIn(String phone, String name) {
        // The written preferences form the whole session: a new token for this user, the uid, the
        // hxPwd, the name and the is_first_open1 flag. Calling this again overwrites them, which
        // is how ownerAgreesToAnApplication switches to the owner.
        Store.User me = user(phone, name);
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
        PreferenceManager.getInstance().setCurrentNAME(name);
        return me;
    }

    /** A circle as the circle-creation screen leaves it on the server, owned by the given user. */
    private String circle(Store.User owner, String name, String category, int verify) {
        // Circle ids and post ids share the store's nextId counter. The owner goes into the
        // circle's own member list as type 3. Tests pass verify 1 when joining should become an
        // application, as ownerAgreesToAnApplication shows with type 0 after a tap, and 0 when a
        // tap joins at once.
        Store s = backend.store;
        String id = String.valueOf(s.nextId());
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("uid", owner.uid);
        f.addProperty("name", name);
        f.addProperty("info", name + " info");
        f.addProperty("category_id", category);
        f.addProperty("verify_type", String.valueOf(verify));
        f.addProperty("created_at", "2026-12-01 10:00:00");
        s.list("forums").add(f);
        s.list("forum_members/" + id).add(member(owner, 3));
        return id;
    }

    /**
     * Builds one entry of a forum_members list; tests append it directly to seed a member (1) or a
     * pending applicant (0) without going through the join screens.
     */
    private static JsonObject member(Store.User u, int type) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", u.uid);
        m.addProperty("type", type);
        m.addProperty("created_at", "2026-12-01 10:00:00");
        return m;
    }

    /** A post in the circle as the publish screen leaves it. */
    private void post(Store.User author, String gid, String content) {
        JsonObject p = new JsonObject();
        // One id serves both as the post id and in its published_time, so posts added later sort
        // as newer: ids 5 and 6 give times five and six above the same base. The empty praise and
        // reply arrays are what the like and comment tests poll for growth.
        long id = backend.store.nextId();
        p.addProperty("id", String.valueOf(id));
        p.addProperty("uid", author.uid);
        p.addProperty("gid", gid);
        p.addProperty("content", content);
        p.add("images", new JsonArray());
        p.addProperty("sub_type", 1);
        p.addProperty("published_at", "2026-12-01 10:00:00");
        p.addProperty("published_time", String.valueOf(1797000000000L + id)); // later posts are newer
        p.add("praise", new JsonArray());
        p.add("reply", new JsonArray());
        backend.store.list("posts").add(p);
    }

    /** The user's type in the circle: 0 applying, 1 member, 3 owner; -1 none. */
    private int typeIn(String fid, Store.User u) {
        // Takes the first entry of the circle's member list with this uid; -1 means there is no
        // entry, which is how a quit member or a refused applicant shows.
        return backend.store.list("forum_members/" + fid).stream().filter(m -> m.get("uid").getAsString().equals(u.uid))
                .map(m -> m.get("type").getAsInt()).findFirst().orElse(-1);
    }

    private static Activity open(Class<?> expected) {
        // Waits for the next activity the app starts, checks its class by component name, then
        // starts it through Host so the test can drive it. If nothing starts, the failure names
        // the expected class.
        Intent next = Host.nextStarted(8000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** The launcher, then the circle page of the people tab. */
    private static MainActivity circleTab() {
        // The launcher must hand over to MainActivity; after the tab click, idle time lets the
        // circle page load.
        Host.launch();
        MainActivity main = (MainActivity) open(MainActivity.class);
        main.findViewById(R.id.tab_people).performClick();
        Host.idle(2000);
        return main;
    }

    private static void click(View v) {
        // Every click is followed by idle time, so posted work and backend answers run before the
        // next step.
        v.performClick();
        Host.idle(1000);
    }

    /** The first shown view under root whose text is the given one. */
    public static TextView withText(View root, String text) {
        // Depth-first search in child order. An invisible or gone view hides its whole subtree, so
        // text in a hidden branch never matches. contentEquals compares characters, so styled text
        // matches as well.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view under root whose text is the given one, once the screen shows it (a loaded machine answers later). */
    private static TextView shown(View root, String text) {
        // Returns null if the text never shows within the wait; callers assert on the result or
        // click it.
        Host.idleUntil(() -> withText(root, text) != null, 15000);
        return withText(root, text);
    }

    /** The row of a list that shows the given text. */
    private static View rowOf(Activity a, int list, String text) {
        return rowOf(a.getWindow().getDecorView(), list, text);
    }

    private static View rowOf(View screen, int list, String text) {
        // The one-element array lets the lambda store the row it found, since a lambda captures
        // only effectively final locals. If the wait ends with no row, the error names the text.
        View[] row = new View[1];
        Host.idleUntil(() -> (row[0] = shownRow(screen, list, text)) != null, 15000);
        if (row[0] == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row[0];
    }

    private static View shownRow(View screen, int list, String text) {
        ViewGroup rows = (ViewGroup) screen.findViewById(list);
        if (rows instanceof RecyclerView) {
            // scrolls down to the row, as the user does
            for (int i = 0; i < ((RecyclerView) rows).getAdapter().getItemCount(); i++) {
                ((RecyclerView) rows).scrollToPosition(i);
                Host.idle(50);
                // A RecyclerView keeps views only for laid-out positions, so each position is
                // scrolled to and given a short idle first; findViewByPosition gives null for a
                // position not laid out. A post at position 12 is found only after the scroll
                // reaches 12.
                View row = ((RecyclerView) rows).getLayoutManager().findViewByPosition(i);
                if (row != null && withText(row, text) != null) {
                    return row;
                }
            }
        }
        // The fallback over present children covers lists that are not RecyclerViews, and
        // RecyclerViews where the scroll loop found nothing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the circle page among the fragments of the main screen. */
    private static View circlePage(android.support.v4.app.FragmentManager fragments) {
        // The circle page fragment can sit under the main screen's fragments or under their child
        // fragments, so pageOf searches the whole tree.
        return pageOf(fragments, com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleIndexFragment.class);
    }

    private static View pageOf(android.support.v4.app.FragmentManager fragments, Class<?> type) {
        for (android.support.v4.app.Fragment f : fragments.getFragments()) {
            // A fragment of the wanted type gives its view without a look inside it; any other
            // fragment is searched through its child manager. A match whose view is still null
            // counts as not found, and the search goes on with later fragments.
            View found = type.isInstance(f) ? f.getView() : pageOf(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Confirms the dialog on screen. */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog Robolectric recorded must be a support AlertDialog, and its positive
        // button is clicked; the idle lets the confirmed action reach the backend.
        Host.idle(1000);
    }

    @Test
    public void homeFeedShowsMyCirclesAndTheirPosts() throws Exception {
        // The signed-in owner has two circles, with one post in the first, so the banner has two
        // pages and the feed has a post.
        Store.User owner = signIn("13610000001", "Qian");
        String fid = circle(owner, "Solvent traders", "1", 0);
        circle(owner, "Glycol ethers", "1", 0);
        post(owner, fid, "Acetone 99.5% wanted");
        MainActivity main = circleTab();
        View page = circlePage(main.getSupportFragmentManager());
        assertNotNull(shown(page, "Solvent traders"));
        assertNotNull(rowOf(page, R.id.recyclerView, "Acetone 99.5% wanted"));
        // my created circles, a page each in the banner: the first one's avatar and name lie within it
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // rowOf may have scrolled the list down to the post, so the list goes back to the top to
        // bring the banner into view.
        Host.idle(300);
        Host.screenshot(main, "circle_home_created");
        // "1/2" marks the first of two banner pages, one per created circle.
        assertNotNull(withText(page, "1/2"));
        View banner = page.findViewById(R.id.banner_create);
        TextView name = withText(banner, "Solvent traders");
        // Each drawing rect is in the view's own coordinates; offsetDescendantRectToMyCoords moves
        // it into the banner's. A top at least 0 and a bottom at most the banner's height mean the
        // view is not cut off vertically. The avatar is looked up under the name's grandparent,
        // the item holding both.
        for (View shown : new View[]{name, ((View) name.getParent().getParent()).findViewById(R.id.iv_avatar)}) {
            android.graphics.Rect inBanner = new android.graphics.Rect();
            shown.getDrawingRect(inBanner);
            ((ViewGroup) banner).offsetDescendantRectToMyCoords(shown, inBanner);
            assertTrue("within the banner: " + inBanner, inBanner.top >= 0 && inBanner.bottom <= banner.getHeight());
        }
    }

    /** Turning the phone recreates the main screen: the circle page still loads my circles. */
    @Test
    public void circlePageStillLoadsMyCirclesOnceTheScreenIsRecreated() {
        Store.User me = signIn("13610000027", "Dong");
        circle(me, "Phenol buyers", "1", 0);
        Host.launch();
        Intent next = Host.nextStarted(8000);
        // An ActivityController is built from the launcher's intent instead of Host.start because
        // its recreate() is what stands in for turning the phone.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup();
        Host.idle(1000);
        screen.recreate();
        click(screen.get().findViewById(R.id.tab_people));
        // The fragment manager is read from screen.get() after the recreate, since recreating
        // replaces the activity instance.
        View page = circlePage(screen.get().getSupportFragmentManager());
        // my created circle heads the page, as before the turn
        Host.idleUntil(() -> page.findViewById(R.id.banner_create) != null && withText(page.findViewById(R.id.banner_create), "Phenol buyers") != null, 15000);
        assertNotNull(page.findViewById(R.id.banner_create));
        assertNotNull(withText(page.findViewById(R.id.banner_create), "Phenol buyers"));
    }

    /** Turning the phone on a circle's group page rebuilds the page with the circle's name and its two tabs. */
    @Test
    public void groupPageStillShowsTheCircleOnceTheScreenIsRecreated() {
        Store.User me = signIn("13610000028", "Fang");
        String gid = circle(me, "Resin makers", "1", 0);
        // The group page is started directly with the circle id under "gid"; the first wait makes
        // sure the first instance has loaded before it is rebuilt.
        org.robolectric.android.controller.ActivityController<com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity> screen = org.robolectric.Robolectric.buildActivity(
                com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity.class,
                new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity.class).putExtra("gid", gid)).setup();
        assertTrue(Host.idleUntil(() -> Host.texts(screen.get()).contains("Resin makers"), 15000));
        screen.recreate();
        Host.idle(1000);
        // On failure the message lists every text on screen.
        assertTrue(Host.texts(screen.get()).toString(), Host.idleUntil(() -> Host.texts(screen.get()).contains("Resin makers"), 15000));
        assertEquals(2, ((android.support.design.widget.TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabCount());
    }

    /** The detail shows the circle's posts, then its members, each list filling its page. */
    @Test
    public void aCircleIJoinedIsListedOnTheHomeAndOpensItsDetail() throws Exception {
        // The owner is not signed in; a company is set on both users because member rows show it
        // in tv_company.
        Store.User owner = user("13610000025", "Gu");
        owner.company = "Gu Inks";
        String fid = circle(owner, "Ink makers", "3", 0);
        post(owner, fid, "Carbon black wanted");
        post(owner, fid, "Offset resin, 2 t");
        Store.User me = signIn("13610000026", "Bai");
        me.company = "Bai Printing";
        // The signed-in user is seeded as a plain member (type 1), and the circle is then looked
        // for in the rv_join list.
        backend.store.list("forum_members/" + fid).add(member(me, 1));
        View page = circlePage(circleTab().getSupportFragmentManager());
        click(rowOf(page, R.id.rv_join, "Ink makers"));
        Activity detail = open(CircleDetailActivity.class);
        assertEquals(fid, detail.getIntent().getStringExtra("fid"));
        assertTrue(Host.idleUntil(() -> Host.texts(detail).contains("Carbon black wanted"), 15000));
        Host.screenshot(detail, "circle_detail_posts");
        // "Carbon black wanted" was added first, so it is the older of the two posts.
        assertTrue("the older post lies on screen", Host.wholeOnScreen(rowOf(detail, R.id.recycle_view, "Carbon black wanted")));
        // Tab 1 holds the members; the click goes to the parent of the tab's custom view, and the
        // company text showing later signals that the member list has loaded.
        click((View) ((android.support.design.widget.TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).getCustomView().getParent());
        assertTrue(Host.idleUntil(() -> Host.texts(detail).contains("Bai Printing"), 15000));
        Host.screenshot(detail, "circle_detail_members");
        for (Store.User member : new Store.User[]{owner, me}) {
            View row = rowOf(detail, R.id.recyclerView, member.realname);
            assertTrue(member.realname + "'s row lies on screen", Host.wholeOnScreen(row));
            assertEquals(member.company, ((TextView) row.findViewById(R.id.tv_company)).getText().toString());
            // tv_name's left is offset by the left of its grandparent before it is compared with
            // the avatar's right edge.
            assertTrue("the avatar sits beside the name", row.findViewById(R.id.iv_avatar).getRight() < row.findViewById(R.id.tv_name).getLeft()
                    + ((View) row.findViewById(R.id.tv_name).getParent().getParent()).getLeft());
        }
    }

    @Test
    public void latestPostOfMyCircleIsLikedAndCommented() {
        // The signed-in user owns the circle while another member writes the post, so the like and
        // the reply come from someone other than the author.
        Store.User me = signIn("13610000018", "Tao");
        Store.User member = user("13610000019", "Qi");
        String fid = circle(me, "Coatings forum", "3", 0);
        backend.store.list("forum_members/" + fid).add(member(member, 1));
        post(member, fid, "Who sells titanium dioxide?");
        View page = circlePage(circleTab().getSupportFragmentManager());
        // Switches the page to the list labelled 最新, where the member's post is looked for.
        click(shown(page, "最新"));
        View row = rowOf(page, R.id.recyclerView, "Who sells titanium dioxide?");
        click(row.findViewById(R.id.fl_img_zan));
        // The polls below read this stored object, so they rely on the backend adding likes and
        // replies to it in place.
        JsonObject stored = backend.store.list("posts").stream().filter(p -> p.get("gid").getAsString().equals(fid)).findFirst().get();
        Host.idleUntil(() -> stored.getAsJsonArray("praise").size() > 0, 15000);
        assertEquals(me.uid, stored.getAsJsonArray("praise").get(0).getAsJsonObject().get("uid").getAsString());
        click(row.findViewById(R.id.fl_img_comment));
        ((EditText) page.findViewById(R.id.circleEt)).setText("We do, 98% rutile");
        click(page.findViewById(R.id.sendIv));
        Host.idleUntil(() -> stored.getAsJsonArray("reply").size() > 0, 15000);
        assertEquals("We do, 98% rutile", stored.getAsJsonArray("reply").get(0).getAsJsonObject().get("content").getAsString());
        // Each poll looks the row up anew, since a refresh can bind the post to a view other than
        // the one clicked.
        Host.idleUntil(() -> ((TextView) rowOf(page, R.id.recyclerView, "Who sells titanium dioxide?").findViewById(R.id.commentList)
                .findViewById(R.id.commentTv)).getText().toString().contains("We do, 98% rutile"), 15000);
        View commented = rowOf(page, R.id.recyclerView, "Who sells titanium dioxide?");
        String shown = ((TextView) commented.findViewById(R.id.commentList).findViewById(R.id.commentTv)).getText().toString();
        assertTrue(shown, shown.contains("We do, 98% rutile"));
    }

    @Test
    public void categoryListJoinsACircle() {
        Store.User owner = user("13610000002", "Sun");
        String fid = circle(owner, "Dye makers", "3", 0);
        Store.User me = signIn("13610000003", "Li");
        // without circles of my own, the recommended row ends in a tile that opens the categories
        click(rowOf(circlePage(circleTab().getSupportFragmentManager()), R.id.rv_top, "查看更多"));
        // With no circles of the user's own, the tile labelled 查看更多 leads to the category screen.
        Activity sort = open(CircleSortActivity.class);
        click(shown(sort.getWindow().getDecorView(), "精细化工"));
        View row = rowOf(sort, R.id.recyclerView_data, "Dye makers");
        // For a circle with verify 0, a tap on layout_status makes the user a member (type 1) at
        // once.
        click(row.findViewById(R.id.layout_status));
        Host.idleUntil(() -> typeIn(fid, me) == 1, 15000);
        assertEquals(1, typeIn(fid, me));
    }

    @Test
    public void searchFindsCirclesByName() {
        Store.User owner = user("13610000004", "Zhou");
        circle(owner, "Pigment exporters", "3", 0);
        signIn("13610000005", "Wu");
        // The search icon belongs to the people tab's own fragment, not the circle page, so pageOf
        // looks up PeopleBaseFragment.
        View people = pageOf(circleTab().getSupportFragmentManager(), com.lorderel.contactsapp.module.contacts.activity.PeopleBaseFragment.class);
        click(people.findViewById(R.id.iv_search));
        Activity search = open(CircleSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("Pigment");
        // Setting the text alone starts the search; no button is pressed.
        Host.idleUntil(() -> Host.texts(search).contains("Pigment exporters"), 15000);
        assertTrue(Host.texts(search).contains("Pigment exporters"));
        // an emptied box clears the list without searching
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // The fixed idle gives any search time to answer before the test checks that the list
        // stays empty.
        Host.idle(500);
        assertFalse(Host.texts(search).contains("Pigment exporters"));
    }

    @Test
    public void detailShowsTheCircleAndJoinsIt() {
        Store.User owner = user("13610000006", "Zheng");
        String fid = circle(owner, "Resin buyers", "1", 0);
        post(owner, fid, "Epoxy resin price list");
        Store.User me = signIn("13610000007", "Feng");
        // The detail is opened directly with the circle id in the "fid" extra.
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> Host.texts(detail).contains("Resin buyers") && Host.texts(detail).contains("Epoxy resin price list"), 15000);
        assertTrue(Host.texts(detail).contains("Resin buyers"));
        assertTrue(Host.texts(detail).contains("Epoxy resin price list"));
        // With verify 0, the big status button joins directly and then reads 已加入.
        click(detail.findViewById(R.id.tv_circle_status_big));
        Host.idleUntil(() -> typeIn(fid, me) == 1 && "已加入".equals(((TextView) detail.findViewById(R.id.tv_circle_status_big)).getText().toString()), 15000);
        assertEquals(1, typeIn(fid, me));
        assertEquals("已加入", ((TextView) detail.findViewById(R.id.tv_circle_status_big)).getText().toString());
        // a post's menu reports it
        click(rowOf(detail, R.id.recycle_view, "Epoxy resin price list").findViewById(R.id.iv_more));
        // The menu from iv_more is the latest popup window; its 举报 entry starts the report screen.
        click(withText(org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow().getContentView(), "举报"));
        Intent report = Host.nextStarted(1000);
        // A post's report carries type "1", where the circle's own report in
        // aMemberReportsTheCircleFromItsMenu carries "10".
        assertEquals("1", report.getStringExtra("type"));
    }

    /** A tap on the circle's icon before its info has come in does nothing; the info then shows. */
    @Test
    public void iconTappedBeforeTheCircleHasLoadedDoesNothing() {
        Store.User owner = user("13610000028", "Shi");
        String fid = circle(owner, "Nitrile club", "2", 0);
        signIn("13610000029", "Tang");
        // The latch holds a count of one and is set before the detail starts, so the icon tap
        // lands while the circle's info is still held back. It is then counted down and the field
        // cleared, after which the name must still show.
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        click(detail.findViewById(R.id.iv_circle_icon_big));
        backend.gate.countDown();
        backend.gate = null;
        assertTrue(Host.idleUntil(() -> Host.texts(detail).contains("Nitrile club"), 15000));
    }

    @Test
    public void publishingFromTheDetailAsksAVisitorToJoinFirst() {
        Store.User owner = user("13610000020", "Mao");
        String fid = circle(owner, "Silicone makers", "3", 0);
        Store.User me = signIn("13610000021", "Fan");
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> Host.texts(detail).contains("Silicone makers"), 15000);
        // For a visitor, the publish button shows a popup with btn_join instead of the editor;
        // with verify 0 that button joins directly.
        click(detail.findViewById(R.id.dragBtnPublish));
        click(org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_join));
        Host.idleUntil(() -> typeIn(fid, me) == 1 && "已加入".equals(((TextView) detail.findViewById(R.id.tv_circle_status_big)).getText().toString()), 15000);
        assertEquals(1, typeIn(fid, me));
        // Now a member, the same button opens the publish screen.
        click(detail.findViewById(R.id.dragBtnPublish));
        Activity release = open(ReleaseDyActivity.class);
        ((EditText) release.findViewById(R.id.et_content)).setText("D4 cyclics offered");
        click(release.findViewById(R.id.iv_add_dynamic));
        // Publishing finishes the publish screen, and the new post must then turn up in the
        // detail's list.
        Host.idleUntil(release::isFinishing, 15000);
        assertTrue(release.isFinishing());
        Host.idle(1000);
        assertNotNull(rowOf(detail, R.id.recycle_view, "D4 cyclics offered"));
    }

    @Test
    public void aMemberReportsTheCircleFromItsMenu() {
        Store.User owner = user("13610000022", "Ren");
        String fid = circle(owner, "Peroxide safety", "5", 0);
        Store.User me = signIn("13610000023", "Yuan");
        backend.store.list("forum_members/" + fid).add(member(me, 1));
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> Host.texts(detail).contains("Peroxide safety"), 15000);
        // The menu item is clicked through Robolectric's shadow of the activity, then the report
        // entry in the popup it shows.
        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(R.id.navigation_more);
        click(withText(org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow().getContentView(), "举报"));
        Intent report = Host.nextStarted(1000);
        assertEquals("com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity", report.getComponent().getClassName());
        // A circle's report carries type "10" and the circle's id as "id".
        assertEquals("10", report.getStringExtra("type"));
        assertEquals(fid, report.getStringExtra("id"));
    }

    @Test
    public void detailLoadsOlderPostsPageByPage() {
        // Posts "Offer 1" to "Offer 16" are added in order, so "Offer 1" is the oldest.
        Store.User owner = signIn("13610000024", "Xu");
        String fid = circle(owner, "Benzene chain", "1", 0);
        for (int i = 1; i <= 16; i++) {
            post(owner, fid, "Offer " + i);
        }
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idle(1000);
        // the first page holds the 15 newest; the oldest comes with the next page
        assertNotNull(rowOf(detail, R.id.recycle_view, "Offer 1"));
        // After rowOf has scrolled to "Offer 1", the adapter counts the 16 posts plus one further
        // item, so both pages are in.
        assertEquals(16 + 1, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void ownerAgreesToAnApplication() {
        Store.User owner = user("13610000008", "Chen");
        // verify 1 means the applicant's tap records an application (type 0) rather than a
        // membership.
        String fid = circle(owner, "Catalyst club", "2", 1);
        Store.User applicant = signIn("13610000009", "Chu");
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> Host.texts(detail).contains("Catalyst club"), 15000);
        click(detail.findViewById(R.id.tv_circle_status_big));
        Host.idleUntil(() -> typeIn(fid, applicant) == 0, 15000);
        assertEquals(0, typeIn(fid, applicant));
        // Signing in the owner's phone again replaces the applicant's session before the owner's
        // view is opened.
        signIn("13610000008", "Chen");
        Activity owned = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> Host.texts(owned).contains("Catalyst club"), 15000);
        // The rl_apply_count row opens the list of applications.
        click(owned.findViewById(R.id.rl_apply_count));
        Activity apply = open(CircleApplyActivity.class);
        Host.idle(1000);
        // every applicant starts chosen
        rowOf(apply, R.id.lv_container, "Chu");
        // Agree is pressed without touching the checkbox, relying on the applicant being chosen
        // already; the screen must then close.
        click(apply.findViewById(R.id.tv_agree));
        Host.idleUntil(() -> typeIn(fid, applicant) == 1 && apply.isFinishing(), 15000);
        assertEquals(1, typeIn(fid, applicant));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void publishingChoosesOneOfMyCircles() {
        Store.User me = signIn("13610000010", "Jiang");
        String fid = circle(me, "Pharma intermediates", "2", 0);
        // The isCircle extra opens the publish screen with the circle chooser used below.
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class).putExtra("isCircle", true));
        click(release.findViewById(R.id.rl_choice_circle));
        Activity choice = open(ChoiceCircleActivity.class);
        Host.idle(1000);
        click(rowOf(choice, R.id.recyclerView, "Pharma intermediates"));
        // Picking a row closes the chooser and hands the circle's name back to the publish screen.
        assertTrue(choice.isFinishing());
        assertEquals("Pharma intermediates", ((TextView) release.findViewById(R.id.tv_choice_circle)).getText().toString());
        ((EditText) release.findViewById(R.id.et_content)).setText("Piperazine, 5 t in stock");
        click(release.findViewById(R.id.iv_add_dynamic));
        Host.idleUntil(release::isFinishing, 15000);
        assertTrue(release.isFinishing());
        assertTrue(backend.store.list("posts").stream().anyMatch(p -> p.get("gid").getAsString().equals(fid)
                && p.get("content").getAsString().equals("Piperazine, 5 t in stock")));
    }

    @Test
    public void emptyCommentIsRefused() {
        Store.User owner = signIn("13610000011", "He");
        // The owner has a circle with a post, and sendIv is clicked with the comment box never
        // filled, so a refusal toast is expected.
        post(owner, circle(owner, "Glycol users", "1", 0), "MEG price");
        View page = circlePage(circleTab().getSupportFragmentManager());
        click(page.findViewById(R.id.sendIv));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorWithoutCirclesIsSentToTheRecommendedCircles() {
        signIn("13610000012", "Lu");
        MainActivity main = circleTab();
        // Waiting for the 查看更多 tile shows that the page has loaded the state without circles
        // before the publish button is tried.
        Host.idleUntil(() -> withText(circlePage(main.getSupportFragmentManager()), "查看更多") != null, 15000);
        click(main.findViewById(R.id.dragBtnPublish));
        confirm();
        Intent next = Host.nextStarted(1000);
        assertEquals(CircleSortActivity.class.getName(), next.getComponent().getClassName());
        // The category screen is asked for in its recommended mode through the is_recommend extra.
        assertTrue(next.getBooleanExtra("is_recommend", false));
    }

    @Test
    public void memberQuitsAfterConfirmingAndTheOwnerCannotQuit() {
        Store.User owner = user("13610000013", "Kong");
        String fid = circle(owner, "Amine group", "1", 0);
        Store.User me = signIn("13610000014", "Cao");
        backend.store.list("forum_members/" + fid).add(member(me, 1));
        // The category screen is opened directly, and the 化工原料 category is chosen to reach the
        // circle.
        Activity sort = Host.start(new Intent(Host.app(), CircleSortActivity.class));
        click(shown(sort.getWindow().getDecorView(), "化工原料"));
        click(rowOf(sort, R.id.recyclerView_data, "Amine group").findViewById(R.id.layout_status));
        // A tap on a joined circle's status only asks for confirmation; membership stays 1 until
        // confirm() runs.
        assertEquals(1, typeIn(fid, me));
        confirm();
        Host.idleUntil(() -> typeIn(fid, me) == -1, 15000);
        assertEquals(-1, typeIn(fid, me));
        // Switches to the owner, whose status button reads 设置 rather than offering to quit.
        signIn("13610000013", "Kong");
        Activity detail = Host.start(new Intent(Host.app(), CircleDetailActivity.class).putExtra("fid", fid));
        Host.idleUntil(() -> "设置".equals(((TextView) detail.findViewById(R.id.tv_circle_status_big)).getText().toString()), 15000);
        assertEquals("设置", ((TextView) detail.findViewById(R.id.tv_circle_status_big)).getText().toString());
    }

    @Test
    public void applicationsNeedAChoiceAndCanBeRefused() {
        Store.User owner = signIn("13610000015", "Yan");
        String fid = circle(owner, "Fluoro club", "2", 1);
        Store.User applicant = user("13610000016", "Hua");
        // The applicant is seeded as pending (type 0) while the owner stays signed in.
        backend.store.list("forum_members/" + fid).add(member(applicant, 0));
        Activity apply = Host.start(new Intent(Host.app(), CircleApplyActivity.class).putExtra("fid", fid));
        Host.idle(1000);
        // This first checkbox click un-chooses the applicant, who starts chosen, so agree has
        // nothing to act on.
        click(rowOf(apply, R.id.lv_container, "Hua").findViewById(R.id.item_cb));
        click(apply.findViewById(R.id.tv_agree));
        assertEquals("选择不能为空", ShadowToast.getTextOfLatestToast());
        // Choosing the applicant again lets refuse remove the entry (-1) and close the screen.
        click(rowOf(apply, R.id.lv_container, "Hua").findViewById(R.id.item_cb));
        click(apply.findViewById(R.id.tv_refuse));
        Host.idleUntil(() -> typeIn(fid, applicant) == -1 && apply.isFinishing(), 15000);
        assertEquals(-1, typeIn(fid, applicant));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void choosingACircleWithoutAnyIsRefused() {
        signIn("13610000017", "Wei");
        // The user has no circles at all, so the chooser answers with a toast instead of a list.
        Activity choice = Host.start(new Intent(Host.app(), ChoiceCircleActivity.class));
        Host.idleUntil(() -> "您还没有加入圈子".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("您还没有加入圈子", ShadowToast.getTextOfLatestToast());
    }
}
