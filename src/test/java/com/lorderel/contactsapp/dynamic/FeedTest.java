/*
 * Drives the app's post, search, draft, contact and notification screens under Robolectric against
 * the backend from Host.backend(), then checks what the screens show and what the backend's store
 * recorded. Each test seeds the store directly or through api and postBy, and signs a user in with
 * signIn so the app's preferences carry that user's token and uid. It then starts a screen with
 * Host.start, acts on its views, and waits with Host.idleUntil for the store or the view texts to
 * match. The backend field and the signed-in user in me are shared by the helpers, so signIn must
 * run before any step that reads me. Several tests read the first or last stored entry as their
 * own, so they rely on the store holding nothing from earlier tests.
 */
package com.lorderel.contactsapp.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.DraftsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.DynamicMessageActivity;
import com.lorderel.contactsapp.module.dynamic.activity.IndustrySelectDysActivity;
import com.lorderel.contactsapp.module.dynamic.activity.InviteAddAppsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.DynamicDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.dynamic.success.PublicClickActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleDynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's runner supplies the Android framework, so activities, dialogs, toasts and popups
 * are checked through its shadows and not on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Set in setUp. Tests seed its store and read what the app sent, and some tests use its gate
     * latch and lastCalls map to order requests and observe them.
     */
    private StubBackend backend;
    /**
     * The signed-in user, assigned only by signIn and null until then, so any test that reads
     * me.uid, me.company or me.props must sign in first.
     */
    private Store.User me;

    @Before
    public void setUp() {
        // Fetched again before each test. Nothing here clears the store, so reads such as
        // list("posts").get(0) depend on the state Host.backend() hands out.
        backend = Host.backend();
    }

    /**
     * Makes the store's user for the phone the app's current user. The name is written both on the
     * stored user and into the preferences, and a new token from the store becomes the app's
     * SN_API. A phone already used with postBy gives back that same stored user, which is how a
     * test signs in as a post's author.
     */
    private void signIn(String phone, String name) {
        me = backend.store.userOf(phone);
        me.realname = name;
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        // A new token for each sign-in. api and postBy get their tokens from the same store call,
        // so the app and the direct calls sign requests the same way.
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
        PreferenceManager.getInstance().setCurrentNAME(name);
    }

    /**
     * Taps the view with the given id, then lets 500 ms pass through Host.idle so the tap's
     * handlers can run before the next step. findViewById returning null would throw here, so the
     * id must be in the activity's current layout.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Every click gets this same fixed pause; steps that need a backend answer add their own
        // idleUntil after it.
        Host.idle(500);
    }

    @Test
    public void publishedPostShowsInTheMarketFeed() {
        // The post is made through the app's publish screen and not postBy, so the backend
        // receives the text set on et_content.
        signIn("13700000001", "Zhao");
        // Host.start hands back the running activity, whose views are filled in directly before
        // the publish tap.
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
        ((EditText) release.findViewById(R.id.et_content)).setText("Toluene in stock, 20 t");
        click(release, R.id.iv_add_dynamic);
        // The publish screen finishing is taken as the sign that publishing went through. The
        // assert repeats the check, so a wait that runs out fails here.
        Host.idleUntil(release::isFinishing, 15000);
        assertTrue(release.isFinishing());
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idleUntil(() -> Host.texts(main).contains("Toluene in stock, 20 t"), 15000);
        assertTrue(Host.texts(main).contains("Toluene in stock, 20 t"));
        // Reaches through MainActivity's fields to the market feed's RecyclerView. Child 0 is
        // taken as the row of the post just published.
        View row = main.mMainController.mMarketFragment.mIndustryDyFragmentNew.mRecyclerView.getChildAt(0);
        assertEquals("a post, not a news card", View.GONE, row.findViewById(R.id.rl_lorderel_news).getVisibility());
        // The row is measured against half the decor view's height. For example, a 1920-pixel
        // window needs a row under 960 pixels.
        assertTrue("a text post's row fits in half the screen", row.getHeight() < main.getWindow().getDecorView().getHeight() / 2);
    }

    /** A call to the stand-in backend as the app makes it, signed in with the token. */
    private JsonObject api(String path, String token, String... form) {
        // Builds a urlencoded body with SN_API first and then each name/value pair from form, so
        // form must have an even length; an odd count makes form[i + 1] throw. Only values are
        // encoded, while names and the token go in as they are. For example, api(p, t, "did", "7",
        // "content", "a b") sends SN_API=t&did=7&content=a+b.
        try {
            StringBuilder body = new StringBuilder("SN_API=" + token);
            for (int i = 0; i < form.length; i += 2) {
                body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // The path is joined to backend.url() as it is, so it must start with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Getting the output stream opens the connection, and the whole body is written before
            // the response is read.
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // HttpURLConnection's getInputStream throws an IOException for an HTTP error status.
            // The catch below turns that into an unchecked failure, so a refused call stops the
            // test instead of returning a body.
            try (java.io.InputStream in = c.getInputStream()) {
                // The reply must be a JSON object; an array or a primitive makes getAsJsonObject
                // throw.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // Wrapped unchecked so test methods and postBy can call api without declaring
            // IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Another user's post, as the publish screen sends it; returns its id. */
    private String postBy(String phone, String name, String content) {
        // Creates or reuses the store user for the phone and sets the name before publishing.
        Store.User author = backend.store.userOf(phone);
        author.realname = name;
        // Publishes through the HTTP endpoint with the author's own token instead of writing to
        // the posts list, so any checks the endpoint runs also apply to seeded posts. The reply is
        // ignored.
        api("/dynamic/publish", backend.store.newToken(author), "content", content);
        // The id is read from the last entry of posts, which is taken as the one just published;
        // an empty list would make get(-1) throw.
        List<JsonObject> posts = backend.store.list("posts");
        return posts.get(posts.size() - 1).get("id").getAsString();
    }

    @Test
    public void postDetailTakesALikeAndAComment() {
        // The author and the reader are different users, so the like and the comment come from
        // someone other than the post's owner.
        String id = postBy("13700000011", "Author", "Methanol prices rise");
        signIn("13700000012", "Reader");
        Activity detail = Host.start(new Intent(Host.app(), DynamicDetailActivity.class).putExtra("dynamicId", id));
        Host.idleUntil(() -> Host.texts(detail).contains("Methanol prices rise"), 15000);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Methanol prices rise"));
        View text = detail.findViewById(R.id.txt_msg_limit);
        // getLocationInWindow fills at with x and y. at[1] is the top edge, so the top plus the
        // height at or below the decor view's height puts the text's bottom edge inside the
        // window.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        assertTrue("the post shows on the screen", text.getHeight() > 0 && at[1] + text.getHeight() <= detail.getWindow().getDecorView().getHeight());
        click(detail, R.id.ll_img_zan);
        // The store holds this one post, so index 0 is the post that was opened. The like is
        // counted by the size of its praise array.
        Host.idleUntil(() -> backend.store.list("posts").get(0).getAsJsonArray("praise").size() == 1, 15000);
        JsonObject post = backend.store.list("posts").get(0);
        assertEquals(1, post.getAsJsonArray("praise").size());
        click(detail, R.id.fl_img_comment);
        click(detail, R.id.fl_img_comment);
        // Sending before anything is typed checks the empty-comment toast first. The comment
        // control is tapped again before the real text is entered.
        click(detail, R.id.sendIv);
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.fl_img_comment);
        ((EditText) detail.findViewById(R.id.circleEt)).setText("Agreed");
        // The typed comment is sent. The wait below reads the reply array of the post object
        // fetched after the like.
        click(detail, R.id.sendIv);
        Host.idleUntil(() -> post.getAsJsonArray("reply").size() > 0, 15000);
        assertEquals("Agreed", post.getAsJsonArray("reply").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The commenter long-presses his own comment on the post's page and deletes it after confirming. */
    @Test
    public void commenterDeletesHisCommentOnThePostPage() {
        // The comment is added through the reply endpoint with the reader's token before the page
        // opens, so the page loads it as the signed-in reader's own comment.
        String id = postBy("13700000191", "Author", "Acetone shipment");
        signIn("13700000192", "Reader");
        // Passes did and content as pairs, with did being the id postBy returned.
        api("/dynamic/reply", backend.store.newToken(me), "did", id, "content", "Wrong comment");
        DynamicDetailActivity detail = (DynamicDetailActivity) Host.start(new Intent(Host.app(), DynamicDetailActivity.class).putExtra("dynamicId", id));
        // Searches the joined toString() and not the list, so the comment may sit inside a longer
        // text entry.
        Host.idleUntil(() -> Host.texts(detail).toString().contains("Wrong comment"), 15000);
        // commentList is a field of DynamicDetailActivity, read directly. Child 0 is the only
        // comment, and the long-press goes to its commentTv.
        detail.commentList.getChildAt(0).findViewById(R.id.commentTv).performLongClick();
        // The latest dialog is the one the long-press opened. Its positive button confirms the
        // delete.
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the store and the screen must lose the comment, so the page has to redraw the list
        // after the delete as well as send it.
        Host.idleUntil(() -> backend.store.list("posts").get(0).getAsJsonArray("reply").size() == 0
                && !Host.texts(detail).toString().contains("Wrong comment"), 15000);
        assertEquals(0, backend.store.list("posts").get(0).getAsJsonArray("reply").size());
        assertFalse(Host.texts(detail).toString(), Host.texts(detail).toString().contains("Wrong comment"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void userPostsPageListsTheUsersPosts() {
        // Two posts by the same user and one by another, all created before signing in.
        postBy("13700000021", "Author", "First post");
        postBy("13700000021", "Author", "Second post");
        // The third post belongs to another uid. It must stay off the page, so the page lists only
        // the uid passed in the intent.
        postBy("13700000022", "Other", "Not mine");
        signIn("13700000021", "Author");
        // The page is opened for the signed-in user's own uid.
        Activity page = Host.start(new Intent(Host.app(), UserDynamicActivity.class).putExtra("uid", me.uid));
        Host.idleUntil(() -> Host.texts(page).contains("First post") && Host.texts(page).contains("Second post"), 15000);
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.contains("First post") && texts.contains("Second post"));
        assertFalse(texts.contains("Not mine"));
    }

    @Test
    public void searchFindsPostsByKeyword() {
        postBy("13700000031", "Author", "Ethanol tender in Suzhou");
        // Same author, text that doesn't match: the keyword decides what is listed, not the
        // author.
        postBy("13700000031", "Author", "Nothing here");
        signIn("13700000032", "Reader");
        // The keyword is set on et_outkeybord, and the search runs only after the bt_search tap.
        Activity search = Host.start(new Intent(Host.app(), SingleDynamicSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Ethanol");
        // contains on the text list needs an exact entry, so each post's whole text must appear as
        // one entry.
        click(search, R.id.bt_search);
        Host.idleUntil(() -> Host.texts(search).contains("Ethanol tender in Suzhou"), 15000);
        List<String> texts = Host.texts(search);
        assertTrue(texts.toString(), texts.contains("Ethanol tender in Suzhou"));
        assertFalse(texts.contains("Nothing here"));
    }

    /** Searching dynamics and circles with a hit shows the posts' and circles' tabs with the post, and a row a circle. */
    @Test
    public void dynamicsAndCirclesSearchShowsItsTabs() throws Exception {
        postBy("13700000201", "Author", "Xylene deal closed");
        // Two circles go straight into the store's forums list, each with an id from nextId. Its
        // info is the name plus a suffix, which is what the circles page is later expected to show
        // for the second one.
        for (String name : new String[]{"Xylene traders", "Xylene users"}) {
            JsonObject circle = new JsonObject();
            circle.addProperty("id", String.valueOf(backend.store.nextId()));
            circle.addProperty("name", name);
            circle.addProperty("info", name + " of East China");
            backend.store.list("forums").add(circle);
        }
        signIn("13700000202", "Reader");
        Activity search = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity.class));
        // a blank keyword is refused with a dialog
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        click(search, R.id.bt_search);
        // A keyword of only spaces counts as blank. The dialog it opens is the latest one.
        android.app.AlertDialog empty = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        // The message is compared with the search_text_null resource. The positive button then
        // dismisses the dialog before the real search.
        assertEquals(search.getString(R.string.search_text_null), shadowOf(empty).getMessage().toString());
        empty.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("Xylene");
        click(search, R.id.bt_search);
        // Waits for both the post's text and the posts tab's label among the screen's texts.
        Host.idleUntil(() -> Host.texts(search).contains("Xylene deal closed") && Host.texts(search).contains("动态"), 15000);
        List<String> texts = Host.texts(search);
        assertTrue(texts.toString(), texts.contains("Xylene deal closed") && texts.contains("动态"));
        ((View) ((android.support.design.widget.TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).getCustomView().getParent()).performClick();
        // The click above selects tab 1 through the parent of its custom view, which is the tab's
        // own clickable view. The pause lets the switch run.
        Host.idle(1000);
        // the pager moves to the circles' page as a frame is drawn (here, the screenshot)
        Host.screenshot(search, "search_circles_rows");
        // containsAll needs exact entries: the first circle's name and the second circle's info
        // text.
        assertTrue(Host.texts(search).toString(), Host.texts(search).containsAll(java.util.Arrays.asList("Xylene traders", "Xylene users of East China")));
        android.widget.ListView rows = search.findViewById(R.id.search_dynamic_list_view);
        // Child index 1 of the list is the second circle's row.
        assertTrue("the second circle's row lies on screen", Host.wholeOnScreen(rows.getChildAt(1)));
    }

    @Test
    public void reportNeedsTextAndATypeThenIsFiled() {
        String id = postBy("13700000041", "Spammer", "Buy now!!!");
        signIn("13700000042", "Reader");
        // The id and type extras name the post and its kind. The type string "1" is later expected
        // back as report_type.
        Activity report = Host.start(new Intent(Host.app(), WhistleBlowingActivity.class).putExtra("id", id).putExtra("type", "1"));
        Host.idle(500);
        // The first tap comes with no text and the second with text but no type. Each gets its own
        // toast, checked in that order.
        click(report, R.id.tv_add_report);
        assertEquals(Host.app().getString(R.string.please_input_word_or_image_release), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_problem)).setText("Advertising");
        click(report, R.id.tv_add_report);
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        // reportTypeData is a private field read through ReflectionHelpers. Its becoming non-null
        // is taken as the type list having loaded, which the popup needs before a row can be
        // picked.
        Host.idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(report, "reportTypeData") != null, 15000); // the types answered
        click(report, R.id.tv_report_type);
        // The popup is the latest one recorded by Robolectric's shadow of the application.
        android.widget.PopupWindow types = shadowOf(Host.app()).getLatestPopupWindow();
        android.support.v7.widget.RecyclerView list = types.getContentView().findViewById(R.id.rv_choose_pop);
        // Measured and laid out by hand so the RecyclerView creates rows to click. The raw 1000
        // passed as a measure spec has zero mode bits, which means UNSPECIFIED with a size of
        // 1000.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        click(report, R.id.tv_add_report);
        Host.idleUntil(report::isFinishing, 15000);
        assertTrue(report.isFinishing());
        // The first stored report is this one; its source_id must be the post id sent as the id
        // extra.
        JsonObject filed = backend.store.list("reports").get(0);
        assertEquals(id, filed.get("source_id").getAsString());
        assertEquals("1", filed.get("report_type").getAsString());
    }

    @Test
    public void imagePagerShowsTheTappedImageOfItsList() {
        // Three image URLs served by the backend, with index 1 selected.
        Activity pager = Host.start(new Intent(Host.app(), ImagePagerActivity.class)
                .putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, new java.util.ArrayList<>(java.util.Arrays.asList(
                        backend.url() + "/media/image/1", backend.url() + "/media/image/2", backend.url() + "/media/image/3")))
                .putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, 1));
        Host.idle(300);
        // The indicator counts from one, so index 1 of three shows as 2/3.
        assertTrue(Host.texts(pager).toString(), Host.texts(pager).contains("2/3"));
    }

    /** A purchase form saved as a draft lists in the drafts, opens again filled in, and is deleted from the list. */
    @Test
    public void draftIsListedReopenedAndDeleted() {
        signIn("13700000051", "Drafter");
        Activity form = Host.start(new Intent(Host.app(), ReleasePurchaseActivity.class));
        // Saving with every field empty is refused with the toast asserted below.
        click(form, R.id.save_tv);
        assertEquals("请至少输入商品名称或CAS号任一项才能保存噢", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) form.findViewById(R.id.purchase_eight_layout_one).findViewById(R.id.edit_text)).setText("Aniline");
        // The name was set on the edit_text found inside the purchase_eight_layout_one include,
        // not from the activity root, where the same id could match another row first.
        click(form, R.id.save_tv);
        // Drafts are stored per user, under me.uid.
        Host.idleUntil(() -> backend.store.list(me.uid, "drafts").size() == 1, 15000);
        assertEquals(1, backend.store.list(me.uid, "drafts").size());

        Activity drafts = Host.start(new Intent(Host.app(), DraftsActivity.class));
        // The row's text is a fixed prefix followed by the saved name, so it must match as one
        // whole entry.
        Host.idleUntil(() -> Host.texts(drafts).contains("求购：Aniline"), 15000);
        assertTrue(Host.texts(drafts).toString(), Host.texts(drafts).contains("求购：Aniline"));
        // Tapping the row's root_layout asks for the form again.
        click(drafts, R.id.root_layout);
        // Robolectric records activities the app starts instead of launching them, so the recorded
        // intent is checked and then started by hand.
        Intent reopen = Host.nextStarted(1000);
        assertEquals(ReleasePurchaseActivity.class.getName(), reopen.getComponent().getClassName());
        Activity again = Host.start(reopen);
        Host.idleUntil(() -> "Aniline".equals(((android.widget.TextView) again.findViewById(R.id.purchase_eight_layout_one)
                .findViewById(R.id.edit_text)).getText().toString()), 15000);
        assertEquals("Aniline", ((android.widget.TextView) again.findViewById(R.id.purchase_eight_layout_one)
                .findViewById(R.id.edit_text)).getText().toString());

        // These taps go to the drafts activity from before the reopen, which is still the one
        // acted on, in the order shown.
        click(drafts, R.id.register_title);
        click(drafts, R.id.item_cb);
        click(drafts, R.id.deleteCollect);
        Host.idleUntil(() -> backend.store.list(me.uid, "drafts").isEmpty(), 15000);
        assertTrue(backend.store.list(me.uid, "drafts").isEmpty());
    }

    /** A draft tapped beside its texts, on the row's edge, opens its form filled in as well. */
    @Test
    public void draftTappedOnTheRowEdgeOpensFilledIn() {
        signIn("13700000052", "Drafter");
        Activity form = Host.start(new Intent(Host.app(), ReleasePurchaseActivity.class));
        ((android.widget.TextView) form.findViewById(R.id.purchase_eight_layout_one).findViewById(R.id.edit_text)).setText("Phenol");
        click(form, R.id.save_tv);
        Host.idleUntil(() -> backend.store.list(me.uid, "drafts").size() == 1, 15000);
        Activity drafts = Host.start(new Intent(Host.app(), DraftsActivity.class));
        Host.idleUntil(() -> Host.texts(drafts).contains("求购：Phenol"), 15000);
        android.widget.ListView rows = drafts.findViewById(R.id.collectList);
        // performItemClick goes through the ListView's item click listener with row 0's view,
        // position 0 and id 0, unlike the root_layout tap in the test above.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity again = Host.start(Host.nextStarted(1000));
        Host.idleUntil(() -> "Phenol".equals(((android.widget.TextView) again.findViewById(R.id.purchase_eight_layout_one)
                .findViewById(R.id.edit_text)).getText().toString()), 15000);
        assertEquals("Phenol", ((android.widget.TextView) again.findViewById(R.id.purchase_eight_layout_one)
                .findViewById(R.id.edit_text)).getText().toString());
    }

    /**
     * Depth-first, in child order, it returns the first TextView whose whole text equals text, or
     * null when no view matches. EditText and Button extend TextView, so they can match too.
     */
    private static android.widget.TextView withText(View root, String text) {
        // The root is tested before its children, so a matching group-level TextView wins over
        // anything below it.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        // Any view that is neither a matching TextView nor a ViewGroup ends its branch.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView hit = withText(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        // Reached when no match was found in the whole subtree.
        return null;
    }

    /** The add-contacts hub's "search by name or phone" finds a registered user. */
    @Test
    public void addContactsHubFindsAnExistingUser() {
        // The user to be found is seeded with a name and a company but never signs in.
        Store.User other = backend.store.userOf("13700000061");
        other.realname = "Hu Jun";
        other.company = "Hu Chemicals";
        signIn("13700000062", "Seeker");
        Activity hub = Host.start(new Intent(Host.app(), AddContactsSearchActivity.class));
        // Each of the four hub entries must appear as an exact text entry.
        assertTrue(Host.texts(hub).containsAll(java.util.Arrays.asList("搜索姓名/手机号", "扫一扫", "手机通讯录", "我的二维码")));
        // The QR row must have been laid out with a height above zero.
        assertTrue(hub.findViewById(R.id.rl_add_from_QRcode).getHeight() > 0);
        click(hub, R.id.rl_input_name_phone);
        // The search screen that the tap asked for is started from its recorded intent.
        Activity search = Host.start(Host.nextStarted(1000));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Hu Jun");
        // No search button is tapped: typing alone is expected to start the search, which is given
        // a second to answer.
        Host.idle(1000);
        assertTrue(Host.texts(search).toString(), Host.texts(search).contains("Hu Jun"));
    }

    /** The hub's scanner leaves a page of this app that carries no code alone. */
    @Test
    public void addContactsHubScannerLeavesAnAppPageWithoutACodeAlone() {
        signIn("13700000063", "Seeker");
        Activity hub = Host.start(new Intent(Host.app(), AddContactsSearchActivity.class));
        click(hub, R.id.rl_add_from_QRcode);
        // The scanner activity doesn't run; its result goes to the hub directly through
        // receiveResult, with an app link in the result extra.
        shadowOf(hub).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK,
                new Intent().putExtra("result", "https://contact-api.network-b.example/download/app"));
        Host.idle(500);
        // The hub staying open is the whole check.
        assertFalse(hub.isFinishing());
    }

    /** Searching people finds registered users by name, each row an avatar beside the name and the company; mine is marked. */
    @Test
    public void peopleSearchFindsAUserByName() throws Exception {
        Store.User other = backend.store.userOf("13700000071");
        other.realname = "Lin Tao";
        other.company = "Tao Solvents";
        other.position = "Buyer";
        // A second match with no company or position. The signed-in user's own name also contains
        // the keyword.
        backend.store.userOf("13700000073").realname = "Lin Hua";
        signIn("13700000072", "Lin Wei");
        // Opened with the isAll extra set to true.
        Activity search = Host.start(new Intent(Host.app(), SingleSearchContactsActivity.class).putExtra("isAll", true));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Lin");
        // idleUntil's boolean result is asserted directly. The list must hold the header entry and
        // all three names.
        assertTrue(Host.idleUntil(() -> Host.texts(search).containsAll(java.util.Arrays.asList("所有人", "Lin Tao", "Lin Hua", "Lin Wei")), 15000));
        Host.screenshot(search, "search_people_rows");
        // Position and company are shown joined with " | " as one entry.
        assertTrue(Host.texts(search).contains("Buyer | Tao Solvents"));
        for (String name : new String[]{"Lin Tao", "Lin Hua", "Lin Wei"}) {
            // withText finds the name's TextView, and the loop climbs parents until the list is
            // the parent, which leaves the row view. An absent name would leave row null and throw
            // in the loop.
            View row = withText(search.findViewById(R.id.exist_contacts_list_view), name);
            // Compares against a fresh findViewById each time, so the walk stops at the list's
            // direct child.
            while (row.getParent() != search.findViewById(R.id.exist_contacts_list_view)) {
                row = (View) row.getParent();
            }
            assertTrue(name + "'s row lies on screen", Host.wholeOnScreen(row));
            // Only the signed-in user's row shows tv_myself; the other two must have it GONE.
            assertEquals(name.equals("Lin Wei") ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_myself).getVisibility());
        }
    }

    /** A post search answered after its selector was closed is dropped, not a crash. */
    @Test
    public void selectorSearchAnsweredAfterTheSelectorClosedIsDropped() {
        postBy("13700000401", "Author", "Styrene offer");
        signIn("13700000402", "Reader");
        // A plain FragmentActivity built by Robolectric hosts the selector, so no app screen is
        // involved.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.lorderel.contactsapp.module.dynamic.activity.DynamicSelectorFragment selector = new com.lorderel.contactsapp.module.dynamic.activity.DynamicSelectorFragment();
        // commitNow attaches the fragment synchronously, so getView() is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, selector).commitNow();
        ((EditText) selector.getView().findViewById(R.id.et_outkeybord)).setText("Styrene");
        // Captured before the tap. The wait below compares by reference, so any new record of the
        // call counts, even one with the same parameters.
        Object before = backend.lastCalls.get("/search/index");
        // The latch is set before the tap and counted down only after the removal below, which
        // gives the order tap, removal, release.
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        selector.getView().findViewById(R.id.bt_search).performClick();
        host.getSupportFragmentManager().beginTransaction().remove(selector).commitNow();
        backend.gate.countDown();
        // Cleared after the release so no later request in this test finds the used latch.
        backend.gate = null;
        assertTrue(Host.idleUntil(() -> backend.lastCalls.get("/search/index") != before, 15000));
        // One more second lets the late answer run its callbacks. No assertion follows, so the
        // test passes unless something throws.
        Host.idle(1000);
    }

    /** The posts-and-circles search answered after its screen was closed is dropped, not a crash. */
    @Test
    public void postsAndCirclesSearchAnsweredAfterTheScreenClosedIsDropped() {
        postBy("13700000403", "Author", "Styrene offer");
        signIn("13700000404", "Reader");
        // Here the latch is set before the activity is even built, so it is already in place for
        // anything the screen asks for on setup.
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        org.robolectric.android.controller.ActivityController<com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_search)).setText("Styrene");
        Object before = backend.lastCalls.get("/search/index");
        screen.get().findViewById(R.id.bt_search).performClick();
        // The controller takes the activity through pause, stop and destroy while the search has
        // not yet been answered.
        screen.pause().stop().destroy();
        backend.gate.countDown();
        backend.gate = null;
        // A new /search/index record shows the held request did reach the backend after the screen
        // was gone.
        assertTrue(Host.idleUntil(() -> backend.lastCalls.get("/search/index") != before, 15000));
        Host.idle(1000);
    }

    /** A contact search answered after the field was cleared leaves the cleared list empty. */
    @Test
    public void contactSearchAnsweredAfterTheFieldWasClearedStaysEmpty() {
        backend.store.userOf("13700000405").realname = "Zhao Lei";
        signIn("13700000406", "Reader");
        Activity search = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.SearchExistContactsActivity.class));
        Object before = backend.lastCalls.get("/friend/search");
        backend.gate = new java.util.concurrent.CountDownLatch(1);
        EditText field = search.findViewById(R.id.et_outkeybord);
        // Typing makes the search go out while the latch is set.
        field.setText("Zhao");
        // Clearing straight after means the answer can only arrive once the field is already
        // empty.
        field.setText("");
        backend.gate.countDown();
        backend.gate = null;
        assertTrue(Host.idleUntil(() -> backend.lastCalls.get("/friend/search") != before, 15000));
        Host.idle(1000);
        // ll_exist_contacts must still be GONE after the late answer has arrived.
        assertEquals(View.GONE, search.findViewById(R.id.ll_exist_contacts).getVisibility());
    }

    /** The circle search's button, tapped after the last page has loaded, shows the first page again, and further pages load again. */
    @Test
    public void circleSearchButtonAfterLoadMoreShowsTheFirstPageAgain() {
        // Twelve circles with ids 9801 to 9812, which is two more than the ten rows the first page
        // is awaited with.
        for (int i = 1; i <= 12; i++) {
            backend.store.list("forums").add(com.lorderel.stubserver.Envelopes.obj("id", String.valueOf(9800 + i), "uid", "1",
                    "name", "Dye maker " + i, "info", "", "pic", ""));
        }
        signIn("13700000407", "Seeker");
        com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity search = (com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity)
                Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity.class).putExtra("keyword", "Dye"));
        android.widget.ListView list = search.findViewById(R.id.indy_list_view);
        // Counts list rows without footers, and gives 0 while no adapter is set, so it can run
        // before the first answer.
        java.util.function.IntSupplier rows = () -> list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
        assertTrue(Host.idleUntil(() -> rows.getAsInt() == 10, 15000));
        // onLoadMore is called on the activity directly instead of scrolling.
        search.onLoadMore();
        assertTrue(Host.idleUntil(() -> rows.getAsInt() == 12, 15000));
        search.onLoadMore();
        // A third load asks for page 3, past the twelve rows. The button tap after it must start
        // again from page one.
        assertTrue(Host.idleUntil(() -> "3".equals(backend.lastCalls.get("/search/index").param("page")), 15000));
        Host.idle(1000);
        // The keyword from the intent is still in the field, so the tap repeats the same search.
        search.findViewById(R.id.bt_search).performClick();
        Host.idle(1000);
        // Back to ten rows, and the next load reaches twelve again, which shows the paging started
        // over.
        assertTrue(Host.idleUntil(() -> rows.getAsInt() == 10, 15000));
        search.onLoadMore();
        assertTrue(Host.idleUntil(() -> rows.getAsInt() == 12, 15000));
    }

    /** The no-results screen's search for posts opens the search screen on the word typed, which lists only the circles it names. */
    @Test
    public void searchScreenSearchesTheWordItWasOpenedWith() {
        // Only the first of the two circles contains the keyword.
        for (String name : new String[]{"Dye maker", "Glue works"}) {
            backend.store.list("forums").add(com.lorderel.stubserver.Envelopes.obj("id", String.valueOf(backend.store.nextId()), "uid", "1",
                    "name", name, "info", "", "pic", ""));
        }
        signIn("13700000408", "Seeker");
        // Started with the nodata extra set to dynamic.
        Activity noResults = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.SearchIndustryNoDatasActivity.class).putExtra("nodata", "dynamic"));
        ((EditText) noResults.findViewById(R.id.et_outkeybord)).setText("Dye");
        click(noResults, R.id.bt_search);
        Activity search = Host.start(Host.nextStarted(1000));
        assertTrue(Host.idleUntil(() -> Host.texts(search).contains("Dye maker"), 15000));
        // The last /search/index call the backend recorded must carry the typed word as its
        // keyword.
        assertEquals("Dye", backend.lastCalls.get("/search/index").param("keyword"));
        assertFalse(Host.texts(search).contains("Glue works"));
    }

    /** A further page of the circles search that finds posts but no more circles ends the paging; the screen stays on its circles. */
    @Test
    public void circlesSearchPageWithOnlyPostsKeepsTheCirclesShown() {
        // Eleven rounds: ten circles with ids 9701 to 9710, and eleven posts holding the keyword,
        // the first ten by one author and the eleventh by another. That leaves one post more than
        // there are circles, so a second page can hold posts when the circles have run out.
        for (int i = 1; i <= 11; i++) {
            if (i <= 10) backend.store.list("forums").add(com.lorderel.stubserver.Envelopes.obj("id", String.valueOf(9700 + i), "uid", "1",
                    "name", "Dye maker " + i, "info", "", "pic", ""));
            postBy(i <= 10 ? "13700000409" : "13700000411", "Author", "Dye lot " + i);
        }
        signIn("13700000410", "Seeker");
        android.support.v4.app.FragmentActivity search = (android.support.v4.app.FragmentActivity) Host.start(
                new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity.class));
        // ib_contacts is tapped before searching; the circles list is the one counted afterwards.
        click(search, R.id.ib_contacts);
        ((EditText) search.findViewById(R.id.et_search)).setText("Dye");
        click(search, R.id.bt_search);
        java.util.function.IntSupplier rows = () -> {
            android.widget.ListView list = search.findViewById(R.id.search_dynamic_list_view);
            return list == null || list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
        };
        assertTrue(Host.idleUntil(() -> rows.getAsInt() == 10, 15000));
        // Empties the queue of recorded starts, so the null check after the next page sees only
        // what that load started.
        Host.nextStarted(0);
        // The circles fragment is the first child fragment of the fragment in ll_search_button,
        // and onLoadMore is called on it directly.
        android.support.v4.app.Fragment circles = search.getSupportFragmentManager().findFragmentById(R.id.ll_search_button).getChildFragmentManager().getFragments().get(0);
        ((com.lorderel.contactsapp.module.dynamic.activity.SearchContactsFragment) circles).onLoadMore();
        assertTrue(Host.idleUntil(() -> "2".equals(backend.lastCalls.get("/search/index").param("page")), 15000));
        Host.idle(1000);
        // No other screen was started by the page that brought only posts.
        assertEquals(null, Host.nextStarted(0));
        // The ten circles stay listed, and the no-data view stays hidden.
        assertEquals(10, rows.getAsInt());
        assertEquals(View.GONE, circles.getView().findViewById(R.id.rl_no_datas).getVisibility());
    }

    /** The circle search screen's further page with posts but no more circles opens no other screen. */
    @Test
    public void circleSearchScreenPageWithOnlyPostsStaysOnTheCircles() {
        // Same seeding as above, with ids 9601 to 9610 and different phones.
        for (int i = 1; i <= 11; i++) {
            if (i <= 10) backend.store.list("forums").add(com.lorderel.stubserver.Envelopes.obj("id", String.valueOf(9600 + i), "uid", "1",
                    "name", "Dye maker " + i, "info", "", "pic", ""));
            postBy(i <= 10 ? "13700000412" : "13700000413", "Author", "Dye lot " + i);
        }
        signIn("13700000414", "Seeker");
        com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity search = (com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity)
                Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity.class).putExtra("keyword", "Dye"));
        android.widget.ListView list = search.findViewById(R.id.indy_list_view);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == 10, 15000));
        // Clears earlier recorded starts before loading the second page.
        Host.nextStarted(0);
        search.onLoadMore();
        assertTrue(Host.idleUntil(() -> "2".equals(backend.lastCalls.get("/search/index").param("page")), 15000));
        Host.idle(1000);
        // null means the posts-only page opened nothing.
        assertEquals(null, Host.nextStarted(0));
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
    }

    /** An industry tapped among the others moves to the followed ones and is saved. */
    @Test
    public void followedIndustriesAreSaved() {
        signIn("13700000081", "Follower");
        Activity page = Host.start(new Intent(Host.app(), IndustrySelectDysActivity.class));
        // Waits for the industry's label to appear, then taps that TextView directly.
        Host.idleUntil(() -> withText(page.getWindow().getDecorView(), "精细化工") != null, 15000);
        withText(page.getWindow().getDecorView(), "精细化工").performClick();
        click(page, R.id.iv_add_dynamic);
        // The first saved industry entry under the user must carry key "3".
        Host.idleUntil(() -> backend.store.list(me.uid, "industries").get(0).get("key").getAsString().equals("3"), 15000);
        assertEquals("3", backend.store.list(me.uid, "industries").get(0).get("key").getAsString());
    }

    @Test
    public void inviteNamesTheInvitee() {
        signIn("13700000091", "Host");
        Activity invite = Host.start(new Intent(Host.app(), InviteAddAppsActivity.class));
        ((EditText) invite.findViewById(R.id.et_content)).setText("Ma Li");
        // The toast joins a fixed prefix with the typed name.
        click(invite, R.id.bt_save);
        assertEquals("邀请Ma Li", ShadowToast.getTextOfLatestToast());
    }

    /** A like pushed to the author (JPush custom message, type 1) lists among the dynamic notifications and opens its post. */
    @Test
    public void likeNotificationListsAndOpensThePost() {
        // The same phone posts and then signs in, so the signed-in user is the author the like is
        // pushed to.
        String id = postBy("13700000101", "Author", "Benzene outlook");
        signIn("13700000101", "Author");
        // The custom message is JSON with type 1; its data.source_id is the post id, which the
        // list is later expected to pass on as dynamicId.
        String extra = "{\"id\":\"m1\",\"type\":1,\"title\":\"New like\",\"message\":\"Zhou liked your post\",\"time\":\"1764547200\","
                + "\"data\":{\"source_id\":\"" + id + "\",\"realname\":\"Zhou\",\"dynamic_content\":\"Benzene outlook\"}}";
        // The intent carries JPushMessageReceiver's receive action, the app's package as both
        // category and target package, and the message JSON in EXTRA_EXTRA.
        Host.app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(Host.app().getPackageName())
                .setPackage(Host.app().getPackageName()).putExtra(JPushMessageReceiver.EXTRA_ACTION, JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        Host.idle(500);
        Activity list = Host.start(new Intent(Host.app(), DynamicMessageActivity.class));
        Host.idleUntil(() -> Host.texts(list).contains("Zhou"), 15000);
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("Zhou"));
        android.widget.ListView rows = list.findViewById(R.id.lv_message);
        // Tapping row 0 must start DynamicDetailActivity for this post.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent open = Host.nextStarted(1000);
        assertEquals(DynamicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("dynamicId"));
    }

    /** A like tapped on a post in the market feed reaches the post. */
    @Test
    public void likeFromTheMarketFeed() {
        String id = postBy("13700000111", "Author", "PX plant restart");
        signIn("13700000112", "Reader");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idleUntil(() -> Host.texts(main).contains("PX plant restart"), 15000);
        android.support.v7.widget.RecyclerView feed = main.mMainController.mMarketFragment.mIndustryDyFragmentNew.mRecyclerView;
        // Child 0 is the one seeded post. Its like button is clicked without the click helper's
        // pause.
        feed.getChildAt(0).findViewById(R.id.fl_img_zan).performClick();
        Host.idleUntil(() -> backend.store.list("posts").get(0).getAsJsonArray("praise").size() > 0, 15000);
        // The stored praise entry's uid must be the signed-in reader's.
        assertEquals(me.uid, backend.store.list("posts").get(0).getAsJsonArray("praise").get(0).getAsJsonObject().get("uid").getAsString());
    }

    /** An ad the server mixes into the market feed after a post with a link shows its advertiser, text and pictures. */
    @Test
    public void adWithPicturesShowsInTheMarketFeed() throws Exception {
        Store.User author = backend.store.userOf("13700000261");
        author.realname = "Author";
        // Two posts with sub_type 3, a link and a title, published through the endpoint with the
        // author's token.
        for (String content : new String[]{"Toluene offer", "Benzene cargo"}) {
            api("/dynamic/publish", backend.store.newToken(author), "content", content,
                    "sub_type", "3", "link", "http://news.example/aromatics", "title", "Aromatics market");
        }
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        for (String id : new String[]{"ad1", "ad2"}) {
            // Each picture is a 40 by 40 PNG filled with one color. It is stored in the media bag
            // under its id, and its URL on the backend goes into images.
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.rgb(200, 120, 40));
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            // bag is given ConcurrentHashMap::new as the factory for the media map.
            backend.store.<java.util.Map<String, byte[]>>bag("media", java.util.concurrent.ConcurrentHashMap::new).put(id, png.toByteArray());
            images.add(backend.url() + "/media/image/" + id);
        }
        // The ad entry carries position 1, images, empty praise and reply arrays, and its own text
        // fields.
        backend.store.list("ads").add(com.lorderel.stubserver.Envelopes.obj("id", "9001", "position", 1, "title", "Acme Chemicals",
                "subtitle", "Sponsor", "content", "Solvents at factory prices", "sub_type", "0", "images", images,
                "created_at", "2026-01-05 10:00:00", "url", "http://ads.example/acme", "praise", new com.google.gson.JsonArray(),
                "reply", new com.google.gson.JsonArray()));
        signIn("13700000262", "Reader");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idleUntil(() -> Host.texts(main).contains("Solvents at factory prices"), 15000);
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("Acme Chemicals") && texts.contains("Solvents at factory prices") && texts.contains("Benzene cargo"));
        // Child 1 of the feed must be the ad's row, with its photo layout visible.
        android.view.ViewGroup photos = main.mMainController.mMarketFragment.mIndustryDyFragmentNew.mRecyclerView.getChildAt(1).findViewById(R.id.layout_photo);
        assertEquals(View.VISIBLE, photos.getVisibility());
        android.view.ViewGroup firstRow = (android.view.ViewGroup) photos.getChildAt(0);
        // The first row of pictures holds both images.
        assertEquals(2, firstRow.getChildCount());
        // The second picture must have been laid out with a size.
        assertTrue(firstRow.getChildAt(1).getWidth() > 0 && firstRow.getChildAt(1).getHeight() > 0);
        Host.screenshot(main, "feed_ad_row");
    }

    /** The publish chooser opens the supply form, the purchase form and the drafts. */
    @Test
    public void publishChooserOpensEachForm() {
        signIn("13700000121", "Chooser");
        Activity chooser = Host.start(new Intent(Host.app(), PublicClickActivity.class));
        click(chooser, R.id.public_click_image_sell);
        // Each tap's started intent is read before the next tap and must name that form's class.
        assertEquals(ReleaseProductActivity.class.getName(), Host.nextStarted(500).getComponent().getClassName());
        click(chooser, R.id.public_click_image_buy);
        assertEquals(ReleasePurchaseActivity.class.getName(), Host.nextStarted(500).getComponent().getClassName());
        click(chooser, R.id.tv_drafts);
        assertEquals(DraftsActivity.class.getName(), Host.nextStarted(500).getComponent().getClassName());
    }

    /** A post needs words or images; a post from a circle needs the circle chosen. */
    @Test
    public void emptyPostAndCirclePostWithoutACircleAreRefused() {
        signIn("13700000131", "Poster");
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
        click(release, R.id.iv_add_dynamic);
        assertEquals(Host.app().getString(R.string.please_input_word_or_image_release), ShadowToast.getTextOfLatestToast());
        // isCircle true with text but no circle chosen gets its own toast.
        Activity fromCircle = Host.start(new Intent(Host.app(), ReleaseDyActivity.class).putExtra("isCircle", true));
        ((EditText) fromCircle.findViewById(R.id.et_content)).setText("Hello circle");
        click(fromCircle, R.id.iv_add_dynamic);
        assertEquals("请选择圈子进行发布", ShadowToast.getTextOfLatestToast());
        // Neither attempt put a post in the store.
        assertTrue(backend.store.list("posts").isEmpty());
    }

    /** The author deletes his post from its page after confirming; the post is gone. */
    @Test
    public void authorDeletesHisPost() {
        String id = postBy("13700000141", "Author", "Wrong price posted");
        signIn("13700000141", "Author");
        Activity detail = Host.start(new Intent(Host.app(), DynamicDetailActivity.class).putExtra("dynamicId", id));
        Host.idleUntil(() -> Host.texts(detail).contains("Wrong price posted"), 15000);
        // The delete control opens a confirmation; only the positive button goes on with the
        // delete.
        click(detail, R.id.txt_delete);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the store to be empty and the page to be finishing, both at once.
        Host.idleUntil(() -> backend.store.list("posts").isEmpty() && detail.isFinishing(), 15000);
        assertTrue(backend.store.list("posts").isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** The hub's "my QR card" shows the user's card with name and company. */
    @Test
    public void addContactsHubShowsMyQrCard() {
        signIn("13700000151", "Gao Fei");
        // company is set on me after signIn, on the stored user the card is read from.
        me.company = "Gao Trading";
        Activity hub = Host.start(new Intent(Host.app(), AddContactsSearchActivity.class));
        click(hub, R.id.rl_my_qr_code);
        // The company text on the latest dialog is polled, so the card may fill in after it opens.
        Host.idleUntil(() -> "Gao Trading".equals(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_user_company)).getText().toString()), 15000);
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Gao Fei", ((android.widget.TextView) card.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Gao Trading", ((android.widget.TextView) card.findViewById(R.id.tv_user_company)).getText().toString());
    }

    /** Scanning another user's QR card from the hub sends him a friend request. */
    @Test
    public void scanningAnotherUsersCardSendsAFriendRequest() {
        Store.User other = backend.store.userOf("13700000211");
        // Fetches the other user's card through the API with that user's token. retval.qr_code is
        // Base64 and is decoded to the bytes of an image.
        byte[] png = java.util.Base64.getDecoder().decode(api("/user/myQrCard", backend.store.newToken(other))
                .getAsJsonObject("retval").get("qr_code").getAsString());
        // The decoded card becomes the camera frame before the scanner starts.
        com.lorderel.stubcamera.StubCamera.setFrame(android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length));
        signIn("13700000212", "Scanner");
        Activity hub = Host.start(new Intent(Host.app(), AddContactsSearchActivity.class));
        click(hub, R.id.rl_add_from_QRcode);
        Intent scan = Host.nextStarted(1000);
        Activity capture = Host.start(scan);
        // The frame is reset to null once the capture activity is running.
        com.lorderel.stubcamera.StubCamera.setFrame(null);
        // The capture activity's result intent goes back to the hub as the scan's answer.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Host.idleUntil(() -> !backend.store.list(other.uid, "friend_requests").isEmpty(), 15000);
        // The request is stored under the scanned user's friend_requests, with the scanner's uid
        // as friend_uid.
        assertEquals(me.uid, backend.store.list(other.uid, "friend_requests").get(0).get("friend_uid").getAsString());
    }

    /** Past the daily limit (the stand-in's setting) an unverified user is offered verification, for a post and a supply; verified, he may post more. */
    @Test
    public void publishingPastTheDailyLimitOffersVerification() {
        // The property is cleared in finally, so it doesn't carry into later tests even when an
        // assertion fails.
        System.setProperty("stub.publish.daily", "1");
        try {
            // The first post comes from postBy with the same phone, so the app's attempt is the
            // second.
            postBy("13700000221", "Busy", "First post today");
            signIn("13700000221", "Busy");
            ReleaseDyActivity release = (ReleaseDyActivity) Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
            ((EditText) release.findViewById(R.id.et_content)).setText("Second post today");
            click(release, R.id.iv_add_dynamic);
            Host.idleUntil(() -> shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("已经达到未认证用户发布动态条数上限"), 15000);
            assertTrue(shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("已经达到未认证用户发布动态条数上限"));
            // The refused attempt must leave the single post from postBy.
            assertEquals(1, backend.store.list("posts").size());

            ReleaseProductActivity form = (ReleaseProductActivity) Host.start(new Intent(Host.app(), ReleaseProductActivity.class));
            java.util.HashMap<String, String> supply = new java.util.HashMap<>();
            // The map carries the current token under SN_API and is reused with a new name each
            // round.
            supply.put("SN_API", PreferenceManager.getCurrentSNAPI());
            for (String name : new String[]{"Toluene", "Xylene"}) {
                supply.put("name", name);
                new com.lorderel.contactsapp.module.dynamic.request.ReleaseProductActivityRequest(form).requestPublicData(supply);
                // After the first round one good is stored; in the second the wait is already met,
                // so the refusal is awaited by the dialog check that follows.
                Host.idleUntil(() -> backend.store.list("goods").size() == 1, 15000);
            }
            Host.idleUntil(() -> shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("已经达到未认证用户发布供应条数上限"), 15000);
            assertTrue(shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("已经达到未认证用户发布供应条数上限"));
            // The second supply was refused, so one good remains.
            assertEquals(1, backend.store.list("goods").size());

            // A verify entry with status 3 on the stored user is set before the same release
            // screen is tapped again.
            JsonObject passed = new JsonObject();
            passed.addProperty("status", 3);
            me.props.put("verify", passed);
            // release is still the screen from the first attempt, with its text still in place.
            click(release, R.id.iv_add_dynamic);
            Host.idleUntil(() -> backend.store.list("posts").size() == 2, 15000);
            assertEquals(2, backend.store.list("posts").size());
        } finally {
            System.clearProperty("stub.publish.daily");
        }
    }

    /** Pulling the market tab down on the dynamics page shows a post published since. */
    @Test
    public void pullToRefreshShowsANewPost() {
        postBy("13700000161", "Author", "Old news");
        signIn("13700000162", "Reader");
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idleUntil(() -> Host.texts(main).contains("Old news"), 15000);
        assertFalse(Host.texts(main).contains("Fresh news"));
        // The new post is added after the feed has shown the first one.
        postBy("13700000161", "Author", "Fresh news");
        // The refresh is started from code instead of a drag.
        main.getRefreshLayout().autoRefresh();
        Host.idleUntil(() -> Host.texts(main).contains("Fresh news"), 15000);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("Fresh news"));
    }

    /** A post with a picture from the album uploads it and carries its address. */
    @Test
    public void postWithAPictureUploadsIt() throws Exception {
        signIn("13700000171", "Photographer");
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
        // The album's reply is delivered with request code 1002 before any text is typed.
        albumAnswers(release, 1002);
        Host.idle(1500);
        ((EditText) release.findViewById(R.id.et_content)).setText("Our new tank");
        click(release, R.id.iv_add_dynamic);
        Host.idleUntil(() -> !backend.store.list("posts").isEmpty(), 15000);
        JsonObject post = backend.store.list("posts").get(0);
        assertEquals("Our new tank", post.get("content").getAsString());
        // The post must carry exactly one image entry for the single picked file.
        assertEquals(1, post.getAsJsonArray("images").size());
    }

    /** The album's answer to the screen's request: one small picture. */
    private static void albumAnswers(Activity screen, int requestCode) throws java.io.IOException {
        // Writes a 40 by 40 PNG into the app's cache directory, replacing any earlier file of that
        // name.
        java.io.File png = new java.io.File(Host.app().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is protected, so it is called through reflection with RESULT_OK and an
        // outputList holding the file's absolute path.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(screen, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class,
                        new Intent().putExtra("outputList", new java.util.ArrayList<>(java.util.Arrays.asList(png.getAbsolutePath())))));
    }

    /** On his own posts page the user picks a new cover from the album; it is uploaded as his background. */
    @Test
    public void userChangesHisPostsCover() throws Exception {
        postBy("13700000181", "Author", "Cover me");
        signIn("13700000181", "Author");
        Activity page = Host.start(new Intent(Host.app(), UserDynamicActivity.class).putExtra("uid", me.uid));
        Host.idle(800);
        // Request code 2 here.
        albumAnswers(page, 2);
        // String.valueOf turns a missing background into "null", so the wait keeps failing until
        // the upload's address is stored.
        Host.idleUntil(() -> String.valueOf(me.props.get("background")).contains("/media/background/"), 15000);
        assertTrue(String.valueOf(me.props.get("background")).contains("/media/background/"));
    }

    @Test
    public void postTextPastedPastTheLimitIsCutAtTheCursor() {
        signIn("13700000095", "Qian");
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
        EditText content = (EditText) release.findViewById(R.id.et_content);
        // Four characters, with the cursor set between the second and the third.
        content.setText("开头结尾");
        content.setSelection(2);
        StringBuilder pasted = new StringBuilder();
        for (int i = 0; i < 20000; i++) pasted.append('字');
        // Inserting 20000 characters at the cursor makes 20004, which must be cut to 500 with both
        // ends kept: 2 leading, 496 inserted and 2 trailing. The text then ends with one inserted
        // character and the last two, and the cursor sits after the kept insert at 2 + 496 = 498.
        content.getText().insert(2, pasted);
        Host.idle(500);
        assertEquals(500, content.length());
        assertTrue(content.getText().toString().endsWith("字结尾"));
        // The cursor must land where the kept part of the pasted text ends.
        assertEquals(498, content.getSelectionStart());
    }

    /** A post search's next page, loaded at the end of the list, joins the rows of the first. */
    @Test
    public void postSearchAppendsTheNextPage() {
        // Twelve authors, from phone 13700000241 for i = 1 to 13700000252 for i = 12.
        for (int i = 1; i <= 12; i++) {
            postBy("137000002" + (40 + i), "Author", "Glycol lot " + i);
        }
        signIn("13700000232", "Reader");
        Activity search = Host.start(new Intent(Host.app(), SingleDynamicSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_outkeybord)).setText("Glycol");
        click(search, R.id.bt_search);
        android.widget.ListView rows = search.findViewById(R.id.indy_list_view);
        // At least ten rows means the first page has arrived.
        Host.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() >= 10, 15000);
        // Selecting the last position scrolls to the list's end, which is where the next page is
        // loaded.
        rows.setSelection(rows.getCount() - 1);
        Host.idleUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 12, 15000);
        assertEquals(12, rows.getCount() - rows.getFooterViewsCount());
    }
}
