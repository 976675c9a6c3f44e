/*
 * Robolectric tests that drive the find, news, nearby, recommendation and work screens against the
 * backend that Host.backend() returns. Each test seeds records into backend.store, signs a user in
 * through PreferenceManager, then starts a screen with Host.start. Host.idleUntil polls until the
 * expected texts or store changes appear, and assertions then check both what the screen shows and
 * what the backend recorded. Intents the screens start are taken with Host.nextStarted. follow
 * also starts the intent, so later steps can act on the next screen.
 */
package com.lorderel.contactsapp.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.find.activity.ChemicalInformationActivity;
import com.lorderel.contactsapp.module.find.activity.LorderelNewsDetailsActivity;
import com.lorderel.contactsapp.module.find.activity.NearbyActivity;
import com.lorderel.contactsapp.module.find.activity.RecommCircleListActivity;
import com.lorderel.contactsapp.module.find.activity.RecommListActivity;
import com.lorderel.contactsapp.module.find.activity.SearchInformationActivity;
import com.lorderel.contactsapp.module.find.activity.WorkActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    /**
     * Handle to the backend the app talks to. Its store holds the users and lists the screens
     * read, and url() builds the links a screen is expected to hand on.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // Fetched before every test, so each test seeds the backend that Host serves at that
        // moment.
        backend = Host.backend();
    }

    /**
     * Leaves a session as a login would, by storing a fresh token, the uid and the hx password in
     * PreferenceManager. Tests call it before starting a screen. The returned user lets a test
     * compare its uid with what the server stored.
     */
    private Store.User signIn(String phone) {
        Store.User user = backend.store.userOf(phone);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(user));
        PreferenceManager.getInstance().setCurrentUID(user.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(user.hxPwd);
        return user;
    }

    /**
     * Builds a flat JsonObject from alternating key and value arguments, so every value is stored
     * as a JSON string. For example, record("id", "501", "cid", "0") gives {"id":"501","cid":"0"}.
     * An odd count throws, because pairs[i + 1] is read past the end.
     */
    private static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, visiting children in
     * index order. Returns null when nothing in the tree matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits up to 5000 ms for the next intent a screen started and asserts that it targets the
     * expected class by full name. It then starts that intent and returns the new activity. If
     * nothing was started, it fails with a message naming the expected class.
     */
    private static Activity follow(Class<?> expected) {
        Intent next = Host.nextStarted(5000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /**
     * The find tab lists a seeded article. Its first recommended tile shows the seller's logo and
     * searches by the seller's company. Tapping the article opens the web view with its link.
     */
    @Test
    public void findTabShowsTheArticlesAndOpensOneInTheWebView() throws Exception {
        // The link is built from backend.url(), so the url extra can later be compared as an exact
        // string.
        backend.store.list("articles").add(record("id", "501", "title", "Acetone prices climb", "cover", "",
                "link", backend.url() + "/web/article/501", "cid", "0"));
        Store.User seller = backend.store.userOf("13920000009");
        seller.company = "Ketone Supply Co";
        seller.avatar = backend.url() + "/files/ketone.png";
        // The goods record points at the seller by uid. The later search extra is expected to be
        // seller.company, so the first recommended tile must come from this seller.
        backend.store.list("goods").add(record("id", "61", "uid", seller.uid, "name", "丙酮", "cas", "67-64-1", "status", "0"));
        signIn("13920000001");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        main.findViewById(R.id.tab_find).performClick();
        // Also waits for a bound holder at position 0, because findViewHolderForAdapterPosition
        // returns null until that row is laid out, and the tile is read right after this.
        Host.idleUntil(() -> Host.texts(main).contains("Acetone prices climb")
                && ((RecyclerView) main.findViewById(R.id.rv_recommend)).findViewHolderForAdapterPosition(0) != null, 15000);
        Host.screenshot(main, "find_tab");
        assertTrue(Host.texts(main).contains("Acetone prices climb"));
        // the supplier tile carries the store's logo and searches the store by name
        RecyclerView suppliers = main.findViewById(R.id.rv_recommend);
        View tile = suppliers.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(((android.widget.ImageView) tile.findViewById(R.id.iv_image)).getDrawable());
        tile.performClick();
        // The search intent is taken but not started, so main stays in front for the article tap
        // below.
        Intent search = Host.nextStarted(2000);
        assertEquals("Ketone Supply Co", search.getStringExtra("search"));
        // Walks up from the matched TextView to the row that is a direct child of the
        // RecyclerView, because the row, not the text, carries the click.
        View row = withText(main.getWindow().getDecorView(), "Acetone prices climb");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue("the article row lies on screen", row.getGlobalVisibleRect(new android.graphics.Rect()));
        row.performClick();
        Intent web = Host.nextStarted(2000);
        assertEquals("com.lorderel.contactsapp.module.h5.WebViewActivity", web.getComponent().getClassName());
        assertEquals(backend.url() + "/web/article/501", web.getStringExtra("url"));
        // The expected title is a fixed section title, not the article's own title.
        assertEquals("最新文章", web.getStringExtra("title"));
    }

    /**
     * A news item opens from the chemical news list, and in the details an empty comment is
     * refused. A comment and a like are then stored on the news record and shown. A second like
     * and an over-long comment are both refused.
     */
    @Test
    public void chemicalNewsIsLikedAndCommented() throws Exception {
        // The news record refers to this category by its id, 71.
        backend.store.list("news_categories").add(record("id", "71", "name", "行业动态"));
        backend.store.list("news").add(record("id", "801", "category", "71", "title", "Chlor-alkali output rises",
                "src", "Chem Weekly", "url", backend.url() + "/web/news/801", "publish_at", "1764547200"));
        Store.User me = signIn("13920000002");
        Activity news = Host.start(new Intent(Host.app(), ChemicalInformationActivity.class));
        Host.idleUntil(() -> Host.texts(news).contains("Chlor-alkali output rises"), 15000);
        Host.screenshot(news, "chemical_news");
        assertTrue(Host.texts(news).contains("Chlor-alkali output rises"));
        ListView list = news.findViewById(R.id.collectList);
        // Clicks the first visible row, the only seeded item, which must open the news details.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = follow(LorderelNewsDetailsActivity.class);
        // Gives the details a second to load before the comment box is used.
        Host.idle(1000);
        detail.findViewById(R.id.bt_submit_comment).performClick();
        // Checked without idling, so the refusal must happen on the click itself, before any
        // request.
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_edit_comment)).setText("Good news");
        detail.findViewById(R.id.bt_submit_comment).performClick();
        detail.findViewById(R.id.tv_like).performClick();
        // n is the record object held in the store list. The wait below reads it again and again,
        // relying on the server adding the praise and replies arrays to this same object.
        JsonObject n = backend.store.list("news").stream().filter(o -> o.get("id").getAsString().equals("801")).findFirst().get();
        // Waits for both server records and the screen texts, where "1" is the like count.
        Host.idleUntil(() -> n.getAsJsonArray("praise").size() > 0 && n.getAsJsonArray("replies").size() > 0
                && Host.texts(detail).containsAll(Arrays.asList("Good news", "1", "相关资讯", "评论")), 15000);
        assertEquals(me.uid, n.getAsJsonArray("praise").get(0).getAsJsonObject().get("uid").getAsString());
        assertEquals("Good news", n.getAsJsonArray("replies").get(0).getAsJsonObject().get("content").getAsString());
        // the comment row shows its author, time and text below the article, with the like count
        List<String> shown = Host.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Good news", "1", "相关资讯", "评论")));
        assertTrue("the comment box lies on screen", detail.findViewById(R.id.et_outkeybord).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue("the like button lies on screen", detail.findViewById(R.id.tv_like).getGlobalVisibleRect(new android.graphics.Rect()));
        Host.screenshot(detail, "news_details");

        // a comment longer than 72 characters is refused; a second like is refused by the server
        ((EditText) detail.findViewById(R.id.et_edit_comment)).setText(new String(new char[73]).replace('\0', 'x'));
        // The field was set to 73 'x' characters by replacing the nul characters of a new char
        // array, one more than the limit of 72.
        detail.findViewById(R.id.bt_submit_comment).performClick();
        assertEquals("最多输入72个字符！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_like).performClick();
        // The second like reaches the server and comes back refused, so the toast only shows after
        // idling. The praise list keeps its single entry.
        Host.idleUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, n.getAsJsonArray("praise").size());
    }

    /** News search from the chemical news screen: the hits and their count show, an empty term is refused, the term is kept in the history. */
    @Test
    public void newsSearchShowsTheHitsAndKeepsTheTerm() throws Exception {
        // Three items in one category, two with "Chlorine" in their titles. The count "2" and the
        // absence of the third title can therefore be checked.
        backend.store.list("news_categories").add(record("id", "72", "name", "市场行情"));
        backend.store.list("news").add(record("id", "811", "category", "72", "title", "Chlorine demand grows", "src", "",
                "url", backend.url() + "/web/news/811", "publish_at", "1764547200"));
        backend.store.list("news").add(record("id", "812", "category", "72", "title", "Chlorine plant opens", "src", "",
                "url", backend.url() + "/web/news/812", "publish_at", "1764547300"));
        backend.store.list("news").add(record("id", "813", "category", "72", "title", "Benzene stocks fall", "src", "",
                "url", backend.url() + "/web/news/813", "publish_at", "1764547400"));
        signIn("13920000010");
        Activity news = Host.start(new Intent(Host.app(), ChemicalInformationActivity.class));
        Host.idle(1000);
        news.findViewById(R.id.iv_search).performClick();
        // The search icon must open the news search screen.
        Activity search = follow(com.lorderel.contactsapp.module.find.activity.SearchInformationActivity.class);
        // Searching with the box still empty must show the input_keyword toast.
        search.findViewById(R.id.bt_search).performClick();
        assertEquals(search.getString(R.string.input_keyword), ShadowToast.getTextOfLatestToast());
        EditText box = search.findViewById(R.id.et_outkeybord);
        box.setText("Chlorine");
        search.findViewById(R.id.bt_search).performClick();
        Host.idleUntil(() -> Host.texts(search).containsAll(Arrays.asList("Chlorine demand grows", "Chlorine plant opens", "2")), 15000);
        Host.screenshot(search, "news_search");
        List<String> shown = Host.texts(search);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Chlorine demand grows", "Chlorine plant opens", "2")));
        assertTrue(!shown.contains("Benzene stocks fall"));
        // Clearing the box brings the history back into view. The "Chlorine" text seen afterwards
        // therefore comes from the history, not from the field.
        box.setText("");
        Host.idle(300);
        assertTrue(Host.texts(search).contains("Chlorine"));
    }

    /** The followed-items screen opens on its compounds tab and lists the bookmarked compounds. */
    @Test
    public void followedItemsScreenListsTheBookmarkedCompounds() throws Exception {
        // Favorites are stored under the user's own uid and hold only mol_id values. The compound
        // names the test waits for must be looked up by the screen from those ids.
        Store.User me = signIn("13920000011");
        backend.store.list(me.uid, "baike_favorites").add(record("mol_id", "1001", "add_time", "2025-12-01 10:00:00"));
        backend.store.list(me.uid, "baike_favorites").add(record("mol_id", "1002", "add_time", "2025-12-01 10:00:00"));
        Activity follows = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.mine.activity.MyFollowUserCenterActivity.class));
        Host.idleUntil(() -> Host.texts(follows).containsAll(Arrays.asList("我的关注", "化合物", "乙醇", "乙酸")), 15000);
        Host.screenshot(follows, "my_follow_user_center");
        List<String> shown = Host.texts(follows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的关注", "化合物", "乙醇", "乙酸")));
    }

    /** The work screen names each entry; with two departments its title offers the department picker. */
    @Test
    public void workScreenNamesItsEntries() throws Exception {
        // Two departments are listed under the user's uid. With two, the test expects iv_more, the
        // department picker, to become visible.
        Store.User me = signIn("13920000012");
        backend.store.list(me.uid, "depts").add(record("dept_id", "21", "dept_name", "华东销售部", "grade", "2", "menuIdStr", "1$"));
        backend.store.list(me.uid, "depts").add(record("dept_id", "22", "dept_name", "华南销售部", "grade", "2", "menuIdStr", "1$"));
        Activity work = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.find.activity.WorkActivity.class));
        // Waits for the picker icon as well as the texts, because the assertion below reads its
        // visibility.
        Host.idleUntil(() -> Host.texts(work).containsAll(Arrays.asList("工作台", "询盘", "新建客户", "拜访记录", "最近拜访"))
                && work.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE, 15000);
        Host.screenshot(work, "work");
        List<String> shown = Host.texts(work);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("工作台", "询盘", "新建客户", "拜访记录", "最近拜访")));
        assertEquals(View.VISIBLE, work.findViewById(R.id.iv_more).getVisibility());
    }

    /**
     * Nearby lists another user from the stored location, with the distance shown in km.
     */
    @Test
    public void nearbyListsPeopleByDistanceFromTheStoredLocation() throws Exception {
        // Gives the other user a position 0.02° north and 0.02° east of the stored one. That is
        // about 2.2 km north and 1.9 km east at 32° latitude, roughly 2.9 km in a straight line.
        Store.User near = backend.store.userOf("13920000003");
        near.realname = "Nearby Neighbour";
        near.props.put("lng", 118.80);
        near.props.put("lat", 32.06);
        signIn("13920000004");
        // The stored location is kept as strings.
        PreferencesUtils.setLocLng(Host.app(), "118.78");
        PreferencesUtils.setLocLat(Host.app(), "32.04");
        Activity nearby = Host.start(new Intent(Host.app(), NearbyActivity.class));
        Host.idleUntil(() -> Host.texts(nearby).contains("Nearby Neighbour") && Host.texts(nearby).contains("2.9km"), 15000);
        Host.screenshot(nearby, "nearby");
        assertTrue(Host.texts(nearby).contains("Nearby Neighbour"));
        // the stand-in answers the distance in metres, the row shows it in km
        assertTrue(Host.texts(nearby).toString(), Host.texts(nearby).contains("2.9km"));
    }

    /** Without a stored location the nearby search asks from the app's default place. */
    @Test
    public void nearbyWithoutAStoredLocationAsksFromTheDefaultPlace() {
        // With no location stored, the server writes the longitude and latitude the request
        // carried into the user's props. The test reads them back there.
        Store.User me = signIn("13920000008");
        Host.start(new Intent(Host.app(), NearbyActivity.class));
        Host.idleUntil(() -> me.props.get("lng") != null && me.props.get("lat") != null, 15000);
        // Compared with a 1e-6 tolerance, since the values are doubles.
        assertEquals(121.416026, (Double) me.props.get("lng"), 1e-6);
        assertEquals(31.184403, (Double) me.props.get("lat"), 1e-6);
    }

    /**
     * Recommended contacts start all ticked. With none ticked, adding is refused and nothing is
     * sent. With all ticked again, a friend request reaches the other user.
     */
    @Test
    public void recommendedContactsAreAddedAtOnce() throws Exception {
        Store.User other = backend.store.userOf("13920000005");
        other.realname = "Recommended Rui";
        Store.User me = signIn("13920000006");
        Activity recomm = Host.start(new Intent(Host.app(), RecommListActivity.class));
        Host.idleUntil(() -> Host.texts(recomm).contains("Recommended Rui"), 15000);
        Host.screenshot(recomm, "recomm_contacts");
        assertTrue(Host.texts(recomm).contains("Recommended Rui"));
        // all are ticked at first; with none ticked, adding asks for a pick and sends nothing
        ListView rows = recomm.findViewById(R.id.list);
        // Clicks the checkbox of every row currently laid out, turning them all from ticked to
        // unticked.
        for (int i = 0; i < rows.getChildCount(); i++) rows.getChildAt(i).findViewById(R.id.item_cb).performClick();
        recomm.findViewById(R.id.addContacts).performClick();
        assertEquals("请选择要添加的对象", ShadowToast.getTextOfLatestToast());
        // The refused add must leave no friend request under the other user's uid.
        assertTrue(backend.store.list(other.uid, "friend_requests").isEmpty());
        // A second pass ticks every row again.
        for (int i = 0; i < rows.getChildCount(); i++) rows.getChildAt(i).findViewById(R.id.item_cb).performClick();
        recomm.findViewById(R.id.addContacts).performClick();
        // The request is stored under the recipient's uid, with friend_uid naming the sender.
        Host.idleUntil(() -> backend.store.list(other.uid, "friend_requests").stream().anyMatch(r -> r.get("friend_uid").getAsString().equals(me.uid)), 15000);
        assertTrue(backend.store.list(other.uid, "friend_requests").stream()
                .anyMatch(r -> r.get("friend_uid").getAsString().equals(me.uid)));
    }

    /**
     * A recommended circle is joined with one tap. The server records the membership and the
     * screen closes.
     */
    @Test
    public void recommendedCirclesAreJoinedAtOnce() throws Exception {
        // Seeded with verify_type "0". The test expects joining to finish at once.
        backend.store.list("forums").add(record("id", "9901", "name", "Dye makers", "info", "", "pic", "", "uid", "1",
                "verify_type", "0"));
        Store.User me = signIn("13920000007");
        Activity recomm = Host.start(new Intent(Host.app(), RecommCircleListActivity.class));
        Host.idleUntil(() -> Host.texts(recomm).contains("Dye makers"), 15000);
        Host.screenshot(recomm, "recomm_circles");
        assertTrue(Host.texts(recomm).contains("Dye makers"));
        recomm.findViewById(R.id.addContacts).performClick();
        // Waits until both the membership under forum_members/9901 and the finishing screen are
        // seen.
        Host.idleUntil(() -> backend.store.list("forum_members/9901").stream().anyMatch(m -> m.get("uid").getAsString().equals(me.uid)) && recomm.isFinishing(), 15000);
        assertTrue(backend.store.list("forum_members/9901").stream().anyMatch(m -> m.get("uid").getAsString().equals(me.uid)));
        assertTrue(recomm.isFinishing());
    }

    /** With no saved history, a term typed after the field was cleared is still searched. */
    @Test
    public void newsSearchWithNoHistoryAfterTheFieldWasCleared() throws Exception {
        // Only one item is seeded, so the wait below needs this title from the search result.
        backend.store.list("news").add(record("id", "821", "category", "72", "title", "Toluene exports rise", "src", "",
                "url", backend.url() + "/web/news/821", "publish_at", "1764547200"));
        signIn("13920000013");
        Activity search = Host.start(new Intent(Host.app(), SearchInformationActivity.class));
        EditText box = search.findViewById(R.id.et_outkeybord);
        // Typing, clearing and typing again passes the field through the empty state while no
        // history is saved yet, before the term that is searched.
        box.setText("Tol");
        box.setText("");
        box.setText("Toluene");
        search.findViewById(R.id.bt_search).performClick();
        Host.idleUntil(() -> Host.texts(search).contains("Toluene exports rise"), 15000);
        assertTrue(Host.texts(search).contains("Toluene exports rise"));
    }

    /** A tap on the history's footer row, beside its delete button, searches nothing and keeps the history. */
    @Test
    public void tappingTheNewsHistoryFooterKeepsTheHistory() throws Exception {
        // One search saves a single history term, and clearing the box then shows the history
        // list.
        signIn("13920000014");
        Activity search = Host.start(new Intent(Host.app(), SearchInformationActivity.class));
        EditText box = search.findViewById(R.id.et_outkeybord);
        box.setText("Xylene");
        search.findViewById(R.id.bt_search).performClick();
        box.setText("");
        ListView history = search.findViewById(R.id.lv_history);
        // Two children: the saved term and the footer row with the delete button.
        Host.idleUntil(() -> history.getChildCount() == 2, 15000);
        // Position 1 is the footer row.
        history.performItemClick(history.getChildAt(1), 1, 1);
        Host.idle(300);
        // The field stays empty, so nothing was searched, and the term is still shown in the
        // history.
        assertEquals("", box.getText().toString());
        assertTrue(Host.texts(search).contains("Xylene"));
    }

    /** Share on a news item whose details could not be loaded keeps the screen and opens nothing. */
    @Test
    public void sharingNewsWhoseDetailsFailedOpensNothing() throws Exception {
        // No news record with id 899 is seeded, so the details load fails with a toast.
        signIn("13920000015");
        Activity detail = Host.start(new Intent(Host.app(), LorderelNewsDetailsActivity.class).putExtra("id", "899"));
        Host.idleUntil(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()), 15000);
        detail.findViewById(R.id.iv_share).performClick();
        // A zero timeout checks only for an intent already started, without waiting.
        assertNull(Host.nextStarted(0));
        assertTrue(!detail.isFinishing());
    }

    /** On a later start the work screen takes its two departments from the cache and still offers the picker. */
    @Test
    public void workScreenOffersTheDepartmentPickerFromItsCache() throws Exception {
        // The same two departments are seeded for a user who opens the work screen twice.
        Store.User me = signIn("13920000016");
        backend.store.list(me.uid, "depts").add(record("dept_id", "31", "dept_name", "华东销售部", "grade", "2", "menuIdStr", "1$"));
        backend.store.list(me.uid, "depts").add(record("dept_id", "32", "dept_name", "华南销售部", "grade", "2", "menuIdStr", "1$"));
        Activity first = Host.start(new Intent(Host.app(), WorkActivity.class));
        Host.idleUntil(() -> first.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE, 15000);
        // The first screen is finished before the second start, so only the second instance is
        // checked.
        first.finish();
        Activity work = Host.start(new Intent(Host.app(), WorkActivity.class));
        Host.idleUntil(() -> work.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, work.findViewById(R.id.iv_more).getVisibility());
    }
}
