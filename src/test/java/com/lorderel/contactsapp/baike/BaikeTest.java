/*
 * Robolectric tests that drive the encyclopedia screens against the backend from Host.backend().
 * Each test signs in its own user by writing session preferences and starts a screen. It then
 * waits with Host.idleUntil for text to appear and checks what is shown or what the backend store
 * holds. The helpers open an entry by token and id, and walk an entry's sections to reach the
 * screen behind a section's more link. Screens opened by a tap are followed by taking the intent
 * from Host.nextStarted and starting it with Host.start.
 */
package com.lorderel.contactsapp.baike;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeActivity;
import com.lorderel.contactsapp.circle.CircleTest;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dictionary.activity.SearchListActivity;
import com.lorderel.contactsapp.module.dictionary.activity.WikiDictionaryActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaikeTest {
    /**
     * Some tests read the backend store directly, for example to count a user's baike_favorites
     * rows.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    /** A session as a past login left it. */
    private Store.User signIn(String phone) {
        // Looks up an existing user in the backend store and writes a new token, uid and hxPwd as
        // the current session, plus the is_first_open1 flag. Each test passes its own number, so
        // favourites and search history are not shared between tests.
        Store.User me = backend.store.userOf(phone);
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
        return me;
    }

    /** The entry as the search results open it (/baike/wiki_detail with the session token and the compound id). */
    private static Activity entry(String id) {
        // The token is read from the session signIn wrote, so signIn must run first.
        Activity a = Host.start(new Intent(Host.app(), BaikeActivity.class)
                .putExtra("token", PreferenceManager.getCurrentSNAPI()).putExtra("id", id));
        // The entry counts as ready once the section list has an adapter and the CAS field has
        // text, meaning the detail reply has been bound. The wait is limited to 15000 ms.
        Host.idleUntil(() -> ((RecyclerView) a.findViewById(com.lorderel.contactsapp.baike.R.id.recycler_view)).getAdapter() != null
                && ((TextView) a.findViewById(com.lorderel.contactsapp.baike.R.id.tv_casnum)).length() > 0, 15000);
        return a;
    }

    private static void click(View v) {
        // The second of idle time after the click lets posted work and backend replies land before
        // the next check.
        v.performClick();
        Host.idle(1000);
    }

    /** Opens the entry's section of this title and taps its "more" link; the screen it asks for, started. */
    private static Activity section(Activity entry, String title) {
        RecyclerView list = (RecyclerView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Each position is scrolled to the top before it is looked up, because findViewByPosition
        // only returns views that are laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            layout.scrollToPositionWithOffset(i, 0);
            Host.idle(50);
            View header = layout.findViewByPosition(i);
            // CircleTest.withText gives the descendant showing that text, or null when none does.
            if (header != null && CircleTest.withText(header, title) != null) {
                click(header);
                // the first "more" link below this header: an earlier section left open may show its own above
                View more = null;
                // Scans the rows below the header for a tv_more view; if none turns up, more stays
                // null and the click fails the test.
                for (int j = i + 1; more == null && j < list.getAdapter().getItemCount(); j++) {
                    layout.scrollToPosition(j);
                    Host.idle(50);
                    View item = layout.findViewByPosition(j);
                    more = item == null ? null : item.findViewById(com.lorderel.contactsapp.baike.R.id.tv_more);
                }
                click(more);
                // The more link must start another activity within 3000 ms.
                Intent next = Host.nextStarted(3000);
                assertNotNull("nothing started from " + title, next);
                Activity screen = Host.start(next);
                Host.idle(1000);
                return screen;
            }
        }
        // Reached only when no row in the list shows the title.
        throw new AssertionError("no section " + title);
    }

    @Test
    public void entryShowsTheCompoundAndBookmarksIt() {
        Store.User me = signIn("13510000001");
        // the encyclopedia tab of the search results, as the search tab opens them
        Activity results = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity.class)
                .putExtra("search", "Ethanol").putExtra("type", 3));
        RecyclerView wiki = (RecyclerView) results.findViewById(R.id.wiki_recycler_view);
        Host.idleUntil(() -> wiki.getChildCount() > 0, 15000);
        // Tapping the first result row must start BaikeActivity; the entry then must show the CAS
        // number and synonyms of ethanol.
        click(wiki.getChildAt(0).findViewById(R.id.contactitem_layout));
        Intent next = Host.nextStarted(2000);
        assertEquals(BaikeActivity.class.getName(), next.getComponent().getClassName());
        Activity entry = Host.start(next);
        Host.idleUntil(() -> Host.texts(entry).contains("64-17-5") && Host.texts(entry).contains("酒精,无水乙醇"), 15000);
        assertTrue(Host.texts(entry).contains("64-17-5"));
        assertTrue(Host.texts(entry).contains("酒精,无水乙醇"));
        // Bookmarking must change the label to 移除书签 and leave exactly one row in this user's
        // baike_favorites list in the store.
        click(entry.findViewById(com.lorderel.contactsapp.baike.R.id.ll_collect));
        Host.idleUntil(() -> "移除书签".equals(((TextView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.tv_collect)).getText().toString()), 15000);
        assertEquals(1, backend.store.list(me.uid, "baike_favorites").size());
        assertEquals("移除书签", ((TextView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.tv_collect)).getText().toString());
    }

    @Test
    public void deepLinkOpensTheEntryOfItsId() {
        signIn("13510000013");
        // A view intent sent to SplashActivity, carrying the wiki_detail path and id 1002, must be
        // forwarded to the entry for that id.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lorderel://app/baike/wiki_detail?id=1002"));
        link.setClassName(Host.app(), "com.lorderel.contactsapp.module.main.activity.SplashActivity");
        Host.start(link);
        Intent next = Host.nextStarted(8000);
        assertEquals(BaikeActivity.class.getName(), next.getComponent().getClassName());
        Activity entry = Host.start(next);
        Host.idleUntil(() -> Host.texts(entry).contains("醋酸,冰醋酸"), 15000);
        assertTrue(Host.texts(entry).contains("醋酸,冰醋酸"));
    }

    @Test
    public void spectraOfTheEntry() {
        signIn("13510000002");
        Activity spectra = section(entry("1001"), "谱图");
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) spectra.findViewById(R.id.tab_layout);
        Host.idleUntil(() -> java.util.stream.IntStream.range(0, tabs.getTabCount())
                .anyMatch(i -> CircleTest.withText(tabs.getTabAt(i).getCustomView(), "13C NMR(1)") != null), 15000);
        // Selects every matching tab; only one is expected to match.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (CircleTest.withText(tabs.getTabAt(i).getCustomView(), "13C NMR(1)") != null) {
                tabs.getTabAt(i).select();
            }
        }
        // Selecting the tab must replace the shown spectrum: the 13C heading is present and the 1H
        // heading is gone.
        Host.idleUntil(() -> Host.texts(spectra).contains("13C NMR (CDCl3)") && !Host.texts(spectra).contains("1H NMR (CDCl3)"), 15000);
        List<String> texts = Host.texts(spectra);
        assertTrue(texts.toString(), texts.contains("13C NMR (CDCl3)") && !texts.contains("1H NMR (CDCl3)"));
    }

    @Test
    public void upstreamRawMaterialsOfTheEntry() {
        signIn("13510000003");
        Activity upstream = section(entry("1003"), "上游原料");
        Host.idleUntil(() -> Host.texts(upstream).contains("乙酸"), 15000);
        List<String> texts = Host.texts(upstream);
        assertTrue(texts.toString(), texts.contains("乙酸"));
    }

    @Test
    public void downstreamProductsOfTheEntry() {
        signIn("13510000004");
        Activity downstream = section(entry("1001"), "下游产品");
        Host.idleUntil(() -> Host.texts(downstream).contains("乙酸乙酯"), 15000);
        List<String> texts = Host.texts(downstream);
        assertTrue(texts.toString(), texts.contains("乙酸乙酯"));
    }

    @Test
    public void importDataOfTheEntry() {
        signIn("13510000005");
        Activity customs = section(entry("1002"), "进口管制");
        Host.idleUntil(() -> Host.texts(customs).contains("2915211900"), 15000);
        assertTrue(Host.texts(customs).contains("2915211900"));
        // Climbs from the country text to the nearest ancestor with a click listener, because the
        // text view itself may not take the click.
        View country = CircleTest.withText(customs.getWindow().getDecorView(), "中国");
        while (!country.hasOnClickListeners()) {
            country = (View) country.getParent();
        }
        click(country);
        // The country row opens a dialog, and the latest dialog's window is searched for the
        // product name.
        Host.idleUntil(() -> CircleTest.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "冰乙酸（冰醋酸）") != null, 15000);
        View details = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(CircleTest.withText(details, "冰乙酸（冰醋酸）"));
    }

    @Test
    public void analysisSynthesisAndToxicityOfTheEntry() {
        signIn("13510000006");
        // Three sections are opened from the same entry in turn. section scans from the top each
        // time and takes the first more link below the tapped header, even if earlier sections
        // stay open.
        Activity entry = entry("1003");
        Activity analysis = section(entry, "分析方法");
        Host.idleUntil(() -> Host.texts(analysis).contains("DB-1"), 15000);
        assertTrue(Host.texts(analysis).contains("DB-1"));
        Activity synthesis = section(entry, "合成路线");
        Host.idleUntil(() -> Host.texts(synthesis).contains("~95%"), 15000);
        assertTrue(Host.texts(synthesis).contains("~95%"));
        Activity toxicity = section(entry, "毒性");
        Host.idleUntil(() -> Host.texts(toxicity).contains("5620 mg/kg"), 15000);
        assertTrue(Host.texts(toxicity).contains("5620 mg/kg"));
    }

    @Test
    public void wikiHomeShowsTheHotCompounds() {
        signIn("13510000007");
        Activity home = Host.start(new Intent(Host.app(), WikiDictionaryActivity.class));
        // the banner page on screen, whichever compound is hottest now
        View pages = home.findViewById(R.id.hotPages);
        // CAS number and entry id of each compound the banner may show. The test takes whichever
        // appears first and expects its click to open that id.
        String[][] known = {{"64-17-5", "1001"}, {"64-19-7", "1002"}, {"141-78-6", "1003"}};
        Host.idleUntil(() -> java.util.Arrays.stream(known).anyMatch(k -> CircleTest.withText(pages, k[0]) != null), 15000);
        String[] shown = java.util.Arrays.stream(known).filter(k -> CircleTest.withText(pages, k[0]) != null).findFirst().get();
        View hot = CircleTest.withText(pages, shown[0]);
        // Same climb as for the country row: the click listener sits on an ancestor of the CAS
        // text.
        while (!hot.hasOnClickListeners()) {
            hot = (View) hot.getParent();
        }
        click(hot);
        Intent next = Host.nextStarted(2000);
        assertEquals(BaikeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shown[1], next.getStringExtra("id"));
    }

    @Test
    public void dictionarySearchFindsEntriesAndKeepsHistory() {
        signIn("13510000008");
        Activity search = Host.start(new Intent(Host.app(), SearchListActivity.class));
        Host.idle(1000);
        // typing searches as it goes; the search button, pressed a moment later, also keeps the word
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("acetate");
        // 900 ms lets the as-you-type search run before the button is pressed.
        Host.idle(900);
        click(search.findViewById(R.id.searchBtn));
        Host.idleUntil(() -> Host.texts(search).contains("乙酸乙酯"), 15000);
        assertTrue(Host.texts(search).contains("乙酸乙酯"));
        click(search.findViewById(R.id.backBtn));
        // After going back, the history list must hold the word that was searched.
        assertNotNull(CircleTest.withText(search.findViewById(R.id.searchHistoryList), "acetate"));
    }

    @Test
    public void theLastQuickEditIsStillSearched() {
        signIn("13510000015");
        Activity search = Host.start(new Intent(Host.app(), SearchListActivity.class));
        Host.idle(1000);
        // the second edit comes within the double-click guard of the first
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("benzene");
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("Ethanol");
        android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.searchResultList);
        // Only the second word may count. The first word has no entries, so seeing ethanol's CAS
        // shows that the later edit was searched.
        Host.idleUntil(() -> CircleTest.withText(results, "64-17-5") != null, 15000);
        assertNotNull(CircleTest.withText(results, "64-17-5"));
    }

    /** Two searches answered together: the list holds the last word's entries alone. */
    @Test
    public void anEarlierSearchAnsweredLateIsNotMixedIn() {
        signIn("13510000016");
        Activity search = Host.start(new Intent(Host.app(), SearchListActivity.class));
        Host.idle(1000);
        // While gate is set, the backend holds its answers until countDown, so both searches are
        // answered together. Clearing it afterwards lets later requests through.
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("acetate");
        Host.idle(900);
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("Ethanol");
        backend.gate.countDown();
        backend.gate = null;
        android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.searchResultList);
        Host.idleUntil(() -> CircleTest.withText(results, "64-17-5") != null, 15000);
        // An extra second gives the earlier answer time to land. The CAS of entry 1003, which the
        // acetate search finds, must still be absent.
        Host.idle(1000);
        assertNotNull(CircleTest.withText(results, "64-17-5"));
        assertEquals(null, CircleTest.withText(results, "141-78-6"));
    }

    @Test
    public void deletingTheHistoryEmptiesItAtOnce() {
        signIn("13510000014");
        Activity search = Host.start(new Intent(Host.app(), SearchListActivity.class));
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("141-78-6");
        Host.idle(900);
        click(search.findViewById(R.id.searchBtn));
        click(search.findViewById(R.id.backBtn));
        assertNotNull(CircleTest.withText(search.findViewById(R.id.searchHistoryList), "141-78-6"));
        // The history must update at once: the checks follow with no wait beyond click's own idle
        // time.
        click(search.findViewById(R.id.deleteBtn));
        assertEquals(View.VISIBLE, search.findViewById(R.id.textHisNull).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryList).getVisibility());
    }

    @Test
    public void secondTapRemovesTheBookmark() {
        Store.User me = signIn("13510000010");
        Activity entry = entry("1003");
        click(entry.findViewById(com.lorderel.contactsapp.baike.R.id.ll_collect));
        Host.idleUntil(() -> "移除书签".equals(((TextView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.tv_collect)).getText().toString()), 15000);
        click(entry.findViewById(com.lorderel.contactsapp.baike.R.id.ll_collect));
        // A second tap must switch the label back to 收藏书签 and leave no favourite rows in the
        // store.
        Host.idleUntil(() -> "收藏书签".equals(((TextView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.tv_collect)).getText().toString()), 15000);
        assertEquals(0, backend.store.list(me.uid, "baike_favorites").size());
        assertEquals("收藏书签", ((TextView) entry.findViewById(com.lorderel.contactsapp.baike.R.id.tv_collect)).getText().toString());
    }

    @Test
    public void purchaseFromTheEntryCarriesItsCas() {
        signIn("13510000011");
        // The ask button on entry 1002 must open a form filled in with that entry's CAS and name.
        click(entry("1002").findViewById(com.lorderel.contactsapp.baike.R.id.tv_ask));
        Intent next = Host.nextStarted(2000);
        Activity purchase = Host.start(next);
        Host.idleUntil(() -> Host.texts(purchase).contains("64-19-7") && Host.texts(purchase).contains("乙酸"), 15000);
        List<String> form = Host.texts(purchase);
        assertTrue(form.toString(), form.contains("64-19-7") && form.contains("乙酸"));
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyResultAndAHitOpensItsEntry() {
        signIn("13510000012");
        Activity search = Host.start(new Intent(Host.app(), SearchListActivity.class));
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("benzene");
        click(search.findViewById(R.id.searchBtn));
        // With no entry for benzene, the empty-result view must become visible.
        Host.idleUntil(() -> search.findViewById(R.id.llsearchResultNull).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.llsearchResultNull).getVisibility());
        ((EditText) search.findViewById(R.id.searchCodeEText)).setText("Ethanol");
        // A 600 ms pause comes before the second search is sent by the button.
        Host.idle(600);
        click(search.findViewById(R.id.searchBtn));
        android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.searchResultList);
        Host.idleUntil(() -> results.getChildCount() > 0, 15000);
        // Tapping the first row must start BaikeActivity with id 1001, the entry whose CAS is
        // 64-17-5.
        results.performItemClick(results.getChildAt(0), 0, 0);
        Host.idle(500);
        Intent next = Host.nextStarted(2000);
        assertEquals(BaikeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
    }
}
