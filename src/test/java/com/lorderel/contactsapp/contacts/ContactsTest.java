/*
 * Walks the contacts screens end to end under Robolectric against the stub backend. Each test
 * seeds users, friendships, circles, tags or requests straight into backend.store and launches as
 * one user through helpers shared with the chat tests. It then drives the screens with clicks and
 * typed text, and waits with Host.idleUntil for the store or the visible rows to change before
 * asserting. Screens opened for a result are answered by hand: the test starts the recorded
 * intent, fills it in and passes its result back to the caller through receiveResult. The local
 * helpers read list rows as joined visible text, find a row by its text, drive a row's context
 * menu, and build circles in the shape the creation screen leaves.
 */
package com.lorderel.contactsapp.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.activity.CommonMyCardActivity;
import com.lorderel.contactsapp.module.common.activity.CommonOthersCardActivity;
import com.lorderel.contactsapp.module.common.activity.CommonUnRegCardActivity;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.contacts.activity.AccessListActivity;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.contacts.activity.CreateOrEditTagActivity;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.contacts.activity.LableActivity;
import com.lorderel.contactsapp.module.contacts.activity.SettingLableActivity;
import com.lorderel.contactsapp.module.contacts.activity.SettingMemberTagActivity;
import com.lorderel.contactsapp.module.contacts.activity.SettingTagTextActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleNoticeEditActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleNoticeListActivity;
import com.lorderel.contactsapp.module.contacts.activity.CreateGroupActivity;
import com.lorderel.contactsapp.module.contacts.activity.GroupListActivity;
import com.lorderel.contactsapp.module.contacts.activity.IdcontactFragment;
import com.lorderel.contactsapp.module.contacts.activity.NearbyFragment;
import com.lorderel.contactsapp.module.contacts.activity.SettingGroupAdminActivity;
import com.lorderel.contactsapp.module.contacts.activity.SettingGroupNewMasterActivity;
import com.lorderel.contactsapp.module.contacts.activity.SetttingGroupActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleAddressListActivity;
import com.lorderel.contactsapp.module.contacts.activity.ColleagueListActivity;
import com.lorderel.contactsapp.module.contacts.activity.DailyRecommListActivity;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;
import com.lorderel.contactsapp.module.contacts.activity.NewFriendsMsgActivity;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lorderel.contactsapp.chat.ChatTest.befriend;
import static com.lorderel.contactsapp.chat.ChatTest.click;
import static com.lorderel.contactsapp.chat.ChatTest.confirmDialog;
import static com.lorderel.contactsapp.chat.ChatTest.conversations;
import static com.lorderel.contactsapp.chat.ChatTest.launchAs;
import static com.lorderel.contactsapp.chat.ChatTest.rowOf;
import static com.lorderel.contactsapp.chat.ChatTest.user;
import static com.lorderel.contactsapp.circle.CircleTest.withText;
import static com.lorderel.contactsapp.mine.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * JUnit creates a new instance for each test, so this field is read from Host.backend() once
     * per test.
     */
    private final StubBackend backend = Host.backend();

    /** The friend list, from the conversation page of the people tab. */
    private static MyFriendListActivity friends(MainActivity main) {
        // The friend list opens from a row on the people tab's conversation page. open fetches the
        // screen that click started, and the one-second idle lets its first load run.
        click(conversations(main).findViewById(R.id.rl_my_friends));
        MyFriendListActivity friends = (MyFriendListActivity) open(MyFriendListActivity.class);
        Host.idle(1000);
        return friends;
    }

    /** The texts of every row of a list, scrolled through as the user does. */
    private static java.util.List<String> rows(ListView list) {
        // Each row is built with getView(i, null, list) instead of reading child views. Rows
        // scrolled out of view therefore count too, and every call makes fresh views from the
        // adapter's current data.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), row);
            // Each text starts with a space and the joined string is trimmed. A row showing the
            // section letter A and the name Ann thus reads "A Ann".
            out.add(row.toString().trim());
        }
        return out;
    }

    /**
     * Depth-first walk that appends a space and the text of each visible TextView with non-empty
     * text. A view that is not VISIBLE is skipped together with its whole subtree, so hidden
     * headers and labels never reach the row text.
     */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(' ').append(((TextView) v).getText());
        } else if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static int positionOf(ListView list, String text) {
        // Waits up to 15 seconds for some row to contain the text, then scans for the first such
        // row. If no row ever matches, the scan runs past the end and get throws, which fails the
        // test.
        Host.idleUntil(() -> rows(list).stream().anyMatch(row -> row.contains(text)), 15000);
        int position = 0;
        while (!rows(list).get(position).contains(text)) {
            position++;
        }
        return position;
    }

    /** Long-presses the row that shows the text and picks an item of the menu that opens. */
    private static void longPressMenu(Activity a, ListView list, String text, int item) {
        int position = positionOf(list, text);
        // The long-click listener is called directly, with a fresh row view and with the position
        // also passed as the id, instead of simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        // The menu the list would show is built into a ContextMenuBuilder, and the chosen item id
        // is passed to the activity's onContextItemSelected. The tests pass 1 for the delete
        // entry.
        com.android.internal.view.menu.ContextMenuBuilder menu = new com.android.internal.view.menu.ContextMenuBuilder(a);
        list.createContextMenu(menu);
        a.onContextItemSelected(menu.findItem(item));
        Host.idle(300);
    }

    @Test
    public void friendsAreListedUnderTheirPinyinInitialAndOneIsDeleted() {
        Store.User me = user("13630000001", "Zhou Min");
        Store.User wang = user("13630000002", "王五");
        Store.User li = user("13630000003", "李雷");
        Store.User ann = user("13630000004", "Ann");
        befriend(me, wang);
        befriend(me, li);
        befriend(me, ann);
        MyFriendListActivity friends = friends(launchAs(me));
        ListView list = friends.findViewById(R.id.sticky_list_view);
        // Row 0 is skipped and rows 1 to 3 are read. Latin and Chinese names are sorted together
        // by initial letter, giving A, L, W, each row prefixed by its letter.
        Host.idleUntil(() -> rows(list).subList(1, 4).equals(Arrays.asList("A Ann", "L 李雷", "W 王五")), 15000);
        assertEquals(Arrays.asList("A Ann", "L 李雷", "W 王五"), rows(list).subList(1, 4));

        // Item 1 of the row's menu deletes the friend; confirmDialog accepts the prompt that
        // follows.
        longPressMenu(friends, list, "李雷", 1);
        confirmDialog();
        // After the delete, the row counting the friends (2位好友) moves up into the third slot. The
        // expected rows therefore change shape as well as losing one name, and the server list
        // must drop to two entries.
        Host.idleUntil(() -> backend.store.list(me.uid, "friends").size() == 2 && rows(list).subList(1, 4).equals(Arrays.asList("A Ann", "W 王五", "2位好友")), 15000);
        assertEquals(2, backend.store.list(me.uid, "friends").size());
        assertEquals(Arrays.asList("A Ann", "W 王五", "2位好友"), rows(list).subList(1, 4));
    }

    @Test
    public void theFriendFoundBySearchIsTheOneDeleted() {
        Store.User me = user("13630000201", "Zhou Min");
        Store.User wang = user("13630000202", "王五");
        Store.User ann = user("13630000203", "Ann");
        befriend(me, wang);
        befriend(me, ann);
        MyFriendListActivity friends = friends(launchAs(me));
        ListView list = friends.findViewById(R.id.sticky_list_view);
        Host.idleUntil(() -> rows(list).subList(1, 3).equals(Arrays.asList("A Ann", "W 王五")), 15000);
        ((EditText) friends.findViewById(R.id.search_et)).setText("王");
        // Typing into search_et filters the list to one friend. The row found in the filtered list
        // must be the one deleted, so the single friend left on the server is the other one.
        longPressMenu(friends, list, "王五", 1);
        confirmDialog();
        Host.idleUntil(() -> backend.store.list(me.uid, "friends").size() == 1, 15000);
        assertEquals(ann.uid, backend.store.list(me.uid, "friends").get(0).get("friend_uid").getAsString());
    }

    /**
     * Local current time formatted as yyyy-MM-dd HH:mm:ss, the form the seeded created_at and
     * updated_at fields use.
     */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    @Test
    public void friendRequestIsApprovedAndAnotherDeleted() throws Exception {
        Store.User me = user("13630000011", "Zhou Min");
        Store.User wang = user("13630000012", "Wang Wu");
        Store.User li = user("13630000013", "Li Lei");
        // Two pending requests with status 0 are seeded straight into the signed-in user's
        // friend_requests list. Each one names its sender in friend_uid.
        backend.store.list(me.uid, "friend_requests").add(Envelopes.obj("id", "501", "friend_uid", wang.uid, "msg", "I am Wang", "status", 0, "updated_at", now()));
        backend.store.list(me.uid, "friend_requests").add(Envelopes.obj("id", "502", "friend_uid", li.uid, "msg", "I am Li", "status", 0, "updated_at", now()));
        click(conversations(launchAs(me)).findViewById(R.id.rl_new_friends));
        Activity requests = open(NewFriendsMsgActivity.class);
        Host.idle(1000);
        ListView list = requests.findViewById(R.id.list);
        // user_state is the accept button on a request row; clicking it for one request must make
        // exactly that sender the first friend.
        click(rowOf(list, "Wang Wu").findViewById(R.id.user_state));
        Host.idleUntil(() -> !backend.store.list(me.uid, "friends").isEmpty(), 15000);
        assertEquals(wang.uid, backend.store.list(me.uid, "friends").get(0).get("friend_uid").getAsString());
        // the list reloads from the server: the approved request shows 已接受 with no button, the other still offers 接受
        assertTrue(Host.idleUntil(() -> withText(rowOf(list, "Wang Wu"), "已接受") != null, 15000));
        assertEquals(View.GONE, rowOf(list, "Wang Wu").findViewById(R.id.user_state).getVisibility());
        assertNotNull(withText(rowOf(list, "Li Lei"), "接受"));
        Host.screenshot(requests, "new_friends_approved");
        // tv_edit switches the list to edit mode, where the same user_state button deletes the
        // request instead of accepting it. Afterwards one request remains and that sender's row is
        // gone.
        click(requests.findViewById(R.id.tv_edit));
        click(rowOf(list, "Li Lei").findViewById(R.id.user_state));
        Host.idleUntil(() -> backend.store.list(me.uid, "friend_requests").size() == 1 && withText(list, "Li Lei") == null, 15000);
        assertEquals(1, backend.store.list(me.uid, "friend_requests").size());
        assertEquals(null, withText(list, "Li Lei"));
    }

    @Test
    public void recentVisitorsOfMyCardAreListed() {
        Store.User me = user("13630000021", "Zhou Min");
        Store.User wang = user("13630000022", "Wang Wu");
        // vuid names the visitor; the visitor list must resolve it to the visitor's display name.
        backend.store.list(me.uid, "visits").add(Envelopes.obj("vuid", wang.uid, "updated_at", "2026-12-01 10:00:00"));
        launchAs(me);
        Activity visitors = Host.start(new Intent(Host.app(), AccessListActivity.class));
        Host.idleUntil(() -> withText(visitors.getWindow().getDecorView(), "Wang Wu") != null, 15000);
        assertNotNull(withText(visitors.getWindow().getDecorView(), "Wang Wu"));
    }

    @Test
    public void colleaguesOfMyCompanyAreListed() {
        Store.User me = user("13630000031", "Zhou Min");
        Store.User wang = user("13630000032", "Wang Wu");
        Store.User other = user("13630000033", "Li Lei");
        // Users sharing a cid share a company. The user with cid 88 must be listed and the one
        // with 89 must not.
        me.cid = "88";
        wang.cid = "88";
        other.cid = "89";
        // a login of a company member leaves type 1
        com.jess.arms.utils.PreferenceManager.getInstance().setCurrentType("1");
        launchAs(me);
        Activity colleagues = Host.start(new Intent(Host.app(), ColleagueListActivity.class));
        Host.idleUntil(() -> withText(colleagues.getWindow().getDecorView(), "Wang Wu") != null, 15000);
        assertNotNull(withText(colleagues.getWindow().getDecorView(), "Wang Wu"));
        assertEquals(null, withText(colleagues.getWindow().getDecorView(), "Li Lei"));
    }

    @Test
    public void paperCardIsAddedAndDeleted() {
        Store.User me = user("13630000041", "Zhou Min");
        launchAs(me);
        Activity cards = Host.start(new Intent(Host.app(), CircleAddressListActivity.class));
        Host.idle(1000);
        click(cards.findViewById(R.id.circle_create));
        Activity add = open(AddContactsActivity.class);
        // Saving with an empty name is refused with a toast, and the contact is not stored.
        click(add.findViewById(R.id.bt_save));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Dave");
        ((EditText) add.findViewById(R.id.et_company)).setText("Acme");
        ((EditText) add.findViewById(R.id.et_telephone)).setText("13500000000");
        click(add.findViewById(R.id.bt_save));
        Host.idleUntil(() -> backend.store.list(me.uid, "contacts").size() == 1, 15000);
        assertEquals(1, backend.store.list(me.uid, "contacts").size());
        // The address list is started again, so that the contact saved through the other screen is
        // loaded into it.
        cards = Host.start(new Intent(Host.app(), CircleAddressListActivity.class));
        Host.idle(1000);
        ListView list = cards.findViewById(R.id.sticky_list_view);
        // the card opens from its row and keeps the label set on it
        int row = positionOf(list, "Dave");
        // The item-click listener is called directly with a fresh row view, just as longPressMenu
        // does for long presses.
        list.getOnItemClickListener().onItemClick(list, list.getAdapter().getView(row, null, list), row, row);
        Activity card = open(CommonUnRegCardActivity.class);
        Host.idleUntil(() -> "Dave".equals(((TextView) card.findViewById(R.id.tv_user_name)).getText().toString()), 15000);
        assertEquals("Dave", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        click(card.findViewById(R.id.rl_set_mark));
        Activity labels = open(SettingLableActivity.class);
        Host.idle(1000);
        ((EditText) labels.findViewById(R.id.add_edit)).setText("Buyers");
        // ll_add_text adds the typed label to the card, and register_title saves it. The contact's
        // tabs field in the store must then read the label.
        click(labels.findViewById(R.id.ll_add_text));
        click(labels.findViewById(R.id.register_title));
        Host.idleUntil(() -> "Buyers".equals(backend.store.list(me.uid, "contacts").get(0).get("tabs").getAsString()), 15000);
        assertEquals("Buyers", backend.store.list(me.uid, "contacts").get(0).get("tabs").getAsString());
        // Deleting from the row's menu starts a confirmation screen for a result. The test answers
        // it with RESULT_OK through receiveResult instead of running it, after which the contact
        // must leave the store.
        longPressMenu(cards, list, "Dave", 1);
        shadowOf(cards).receiveResult(Host.nextStarted(1000), Activity.RESULT_OK, null);
        Host.idleUntil(() -> backend.store.list(me.uid, "contacts").isEmpty(), 15000);
        assertEquals(0, backend.store.list(me.uid, "contacts").size());
    }

    @Test
    public void dailyRecommendationsAreAppliedToTogether() {
        Store.User me = user("13630000051", "Zhou Min");
        Store.User wang = user("13630000052", "Wang Wu");
        Store.User li = user("13630000053", "Li Lei");
        // follow_industries is stored as a JSON tree of key/value objects, and the recommendation
        // row must show the value text.
        wang.props.put("follow_industries", Envelopes.tree(Arrays.asList(Envelopes.obj("key", "3", "value", "精细化工"))));
        launchAs(me);
        Activity daily = Host.start(new Intent(Host.app(), DailyRecommListActivity.class));
        Host.idleUntil(() -> Host.texts(daily).contains("精细化工"), 15000);
        // a recommendation shows the industries its user follows
        assertTrue(Host.texts(daily).toString(), Host.texts(daily).contains("精细化工"));
        // addContacts sends a request to the listed recommendations at once, so each of the two
        // other users must end up with exactly one request.
        click(daily.findViewById(R.id.addContacts));
        Host.idleUntil(() -> backend.store.list(wang.uid, "friend_requests").size() == 1 && backend.store.list(li.uid, "friend_requests").size() == 1, 15000);
        assertEquals(1, backend.store.list(wang.uid, "friend_requests").size());
        assertEquals(1, backend.store.list(li.uid, "friend_requests").size());
    }

    /** A circle as the creation screen leaves it on the server, owned by the first user, the others members. */
    private String circle(String name, Store.User owner, Store.User... members) {
        String id = String.valueOf(backend.store.nextId());
        // verify_type "0" lets users join without approval. The verified-circle test switches it
        // to "1" so that a join becomes an application.
        backend.store.list("forums").add(Envelopes.obj("id", id, "uid", owner.uid, "name", name, "info", name + " info",
                "category_id", "1", "verify_type", "0", "created_at", now()));
        backend.store.list("forum_members/" + id).add(Envelopes.obj("uid", owner.uid, "type", 3, "created_at", now()));
        for (Store.User m : members) {
            backend.store.list("forum_members/" + id).add(Envelopes.obj("uid", m.uid, "type", 1, "created_at", now()));
        }
        return id;
    }

    /** Types into a one-line text screen opened for a result and hands its answer back. */
    private static void answerText(Activity caller, String text) {
        Intent asked = Host.nextStarted(1000);
        Activity screen = Host.start(asked);
        ((EditText) screen.findViewById(R.id.et_self_name)).setText(text);
        click(screen.findViewById(R.id.register_title));
        // Without this call the caller never sees the answer, because Robolectric only records
        // started activities and neither runs them nor returns their results.
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle(1000);
    }

    @Test
    public void circleCreatedFromThePeopleTabHeadsMyLegacyGroupList() {
        Store.User me = user("13630000061", "Zhou Min");
        MainActivity main = launchAs(me);
        click(main.findViewById(R.id.tab_people));
        click(main.findViewById(R.id.tv_create));
        CreateGroupActivity create = (CreateGroupActivity) open(CreateGroupActivity.class);
        Host.idle(1000);
        click(create.findViewById(R.id.create_group_btn));
        // Creating a circle with no title is refused with a toast before anything is stored.
        assertEquals("请填写群标题！", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.rl_groupname));
        answerText(create, "Solvent traders");
        click(create.findViewById(R.id.rl_group_about));
        // The introduction screen uses et_selfinfo, not et_self_name, so answerText does not fit
        // it and its round trip is written out here.
        Intent asked = Host.nextStarted(1000);
        Activity about = Host.start(asked);
        ((EditText) about.findViewById(R.id.et_selfinfo)).setText("Ketones and esters");
        click(about.findViewById(R.id.register_title));
        shadowOf(create).receiveResult(asked, shadowOf(about).getResultCode(), shadowOf(about).getResultIntent());
        Host.idle(1000);
        click(create.findViewById(R.id.create_group_btn));
        Host.idleUntil(() -> !backend.store.list("forums").isEmpty(), 15000);
        com.google.gson.JsonObject made = backend.store.list("forums").get(0);
        assertEquals("Solvent traders", made.get("name").getAsString());
        assertEquals("Ketones and esters", made.get("info").getAsString());
        // After creation the screen starts a follow-up screen that carries the new circle's id as
        // fid.
        assertEquals(made.get("id").getAsString(), Host.nextStarted(1000).getStringExtra("fid"));

        Activity groups = Host.start(new Intent(Host.app(), GroupListActivity.class));
        Host.idle(1000);
        ListView list = groups.findViewById(R.id.createlist);
        // performItemClick with the row's view and its position runs the list's click handling. It
        // must start the circle detail screen with the circle's id as gid.
        list.performItemClick(rowOf(list, "Solvent traders"), list.getPositionForView(rowOf(list, "Solvent traders")), 0);
        Intent detail = Host.nextStarted(1000);
        assertEquals(ContactsCircleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(made.get("id").getAsString(), detail.getStringExtra("gid"));
    }

    @Test
    public void circleOwnerRenamesTheCircleHandsItOnAndTheNewOwnerDisbandsIt() {
        Store.User me = user("13630000071", "Zhou Min");
        Store.User wang = user("13630000072", "Wang Wu");
        String gid = circle("Dye makers", me, wang);
        launchAs(me);
        // The type extra carries "3", the owner's member type, so the settings open as the owner
        // sees them.
        Activity settings = Host.start(new Intent(Host.app(), SetttingGroupActivity.class).putExtra("gid", gid).putExtra("type", "3"));
        Host.idle(1000);
        click(settings.findViewById(R.id.rl_groupname));
        answerText(settings, "Dye buyers");
        Host.idleUntil(() -> "Dye buyers".equals(backend.store.list("forums").get(0).get("name").getAsString()), 15000);
        assertEquals("Dye buyers", backend.store.list("forums").get(0).get("name").getAsString());
        click(settings.findViewById(R.id.rl_group_change));
        Activity master = open(SettingGroupNewMasterActivity.class);
        Host.idle(1000);
        ListView members = master.findViewById(R.id.lv_croup_manage);
        // Handing over: tick the member's checkbox, confirm, and accept the dialog. The member's
        // type must then become 3.
        click(rowOf(members, "Wang Wu").findViewById(R.id.selected_cb));
        click(master.findViewById(R.id.register_title));
        confirmDialog();
        Host.idleUntil(() -> typeIn(gid, wang) == 3, 15000);
        assertEquals(3, typeIn(gid, wang));

        // Signing in as the new owner and pressing the exit button on the same settings must
        // remove the circle from forums entirely.
        launchAs(wang);
        settings = Host.start(new Intent(Host.app(), SetttingGroupActivity.class).putExtra("gid", gid).putExtra("type", "3"));
        Host.idle(1000);
        click(settings.findViewById(R.id.btn_exit));
        confirmDialog();
        Host.idleUntil(() -> backend.store.list("forums").isEmpty(), 15000);
        assertTrue(backend.store.list("forums").isEmpty());
    }

    @Test
    public void circleOwnerWritesAnAnnouncement() {
        Store.User me = user("13630000081", "Zhou Min");
        String gid = circle("Dye makers", me);
        launchAs(me);
        Activity settings = Host.start(new Intent(Host.app(), SetttingGroupActivity.class).putExtra("gid", gid).putExtra("type", "3"));
        Host.idle(1000);
        click(settings.findViewById(R.id.rl_group_top));
        Activity notices = open(CircleNoticeListActivity.class);
        // tv1 on the announcement list opens the editor for a new announcement.
        click(notices.findViewById(R.id.tv1));
        Activity edit = open(CircleNoticeEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_notice)).setText("Meeting on Monday");
        click(edit.findViewById(R.id.register_title));
        // The forum row keeps the announcement in annoucement_1, an object whose content field
        // must hold the typed text. The wait also requires the editor to have finished.
        Host.idleUntil(() -> edit.isFinishing() && !backend.store.list("forums").get(0).getAsJsonObject("annoucement_1").isJsonNull(), 15000);
        assertTrue(edit.isFinishing());
        assertEquals("Meeting on Monday", backend.store.list("forums").get(0).getAsJsonObject("annoucement_1").get("content").getAsString());
    }

    @Test
    public void circleOwnerSeesTheAdminsAndMakesAFriendAnAdmin() throws Exception {
        Store.User me = user("13630000191", "Zhou Min");
        Store.User wang = user("13630000192", "Wang Wu");
        Store.User li = user("13630000193", "Li Lei");
        Store.User zhao = user("13630000194", "Zhao Liu");
        befriend(me, wang);
        me.cid = "87";
        li.cid = "87";
        String gid = circle("Dye makers", me, wang, li, zhao);
        // circle adds members after the owner in argument order, so index 3 is the third member
        // passed. Setting that row's type to 2 makes that member an admin.
        backend.store.list("forum_members/" + gid).get(3).addProperty("type", 2);
        launchAs(me);
        Activity settings = Host.start(new Intent(Host.app(), SetttingGroupActivity.class).putExtra("gid", gid).putExtra("type", "3"));
        RecyclerView admins = settings.findViewById(R.id.recyclerView);
        // the 管理员 row holds the owner and the admins, then the add and remove tiles
        assertTrue(Host.idleUntil(() -> withText(admins, "Zhao Liu") != null, 15000));
        // One owner plus one admin plus the add and remove tiles gives 4 items, so adapter
        // position 2 is the add tile clicked below.
        assertEquals(4, admins.getAdapter().getItemCount());
        assertNotNull(withText(admins, "Zhou Min"));
        Host.screenshot(settings, "circle_settings_admins");
        admins.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity picker = open(SettingGroupAdminActivity.class);
        ListView members = picker.findViewById(R.id.lv_croup_manage);
        // The picker must list exactly two rows: the friend, and the colleague who shares cid 87.
        // The member with neither link and the existing admin do not appear.
        assertTrue(Host.idleUntil(() -> members.getChildCount() == 2, 15000));
        assertNotNull(withText(rowOf(members, "Wang Wu"), "好友"));
        assertNotNull(withText(rowOf(members, "Li Lei"), "同事"));
        Host.screenshot(picker, "circle_admin_picker");
        click(rowOf(members, "Wang Wu").findViewById(R.id.selected_cb));
        click(picker.findViewById(R.id.register_title));
        // Asserted straight after the confirm with no wait, so the friend must already hold type 2
        // when the click returns.
        assertEquals(2, typeIn(gid, wang));
        assertTrue(Host.idleUntil(() -> withText(admins, "Wang Wu") != null, 15000));
    }

    /** The type of a user in a circle: 0 applying, 1 member, 3 owner; -1 none. */
    private int typeIn(String gid, Store.User u) {
        return backend.store.list("forum_members/" + gid).stream().filter(m -> m.get("uid").getAsString().equals(u.uid))
                .map(m -> m.get("type").getAsInt()).findFirst().orElse(-1);
    }

    @Test
    public void strangerAppliesToAVerifiedCircleAndTheOwnerLetsThemIn() {
        Store.User me = user("13630000091", "Zhou Min");
        Store.User wang = user("13630000092", "Wang Wu");
        String gid = circle("Dye makers", me);
        // With verify_type "1", joining needs approval, so the applicant is stored with type 0.
        backend.store.list("forums").get(0).addProperty("verify_type", "1");
        launchAs(wang);
        Activity circle = Host.start(new Intent(Host.app(), ContactsCircleActivity.class).putExtra("gid", gid).putExtra("gname", "Dye makers"));
        Host.idle(1000);
        click(circle.findViewById(R.id.tv_add_group));
        Host.idleUntil(() -> typeIn(gid, wang) == 0, 15000);
        assertEquals(0, typeIn(gid, wang));

        launchAs(me);
        Activity applies = Host.start(new Intent(Host.app(), InGroupApplyListActivity.class).putExtra("gid", gid));
        Host.idle(1000);
        ListView list = applies.findViewById(R.id.list);
        // every applicant starts out picked
        assertTrue(((android.widget.CheckBox) rowOf(list, "Wang Wu").findViewById(R.id.item_cb)).isChecked());
        // addContacts approves the ticked applicants, turning type 0 into 1.
        click(applies.findViewById(R.id.addContacts));
        Host.idleUntil(() -> typeIn(gid, wang) == 1, 15000);
        assertEquals(1, typeIn(gid, wang));
    }

    /** An applicant still waiting for a verified circle sees the waiting label on it. */
    @Test
    public void pendingApplicantSeesTheWaitingLabelOnTheCircle() {
        Store.User me = user("13630000093", "Zhou Min");
        Store.User wang = user("13630000094", "Wang Wu");
        String gid = circle("Dye makers", me);
        // The waiting applicant is seeded directly as type 0. The join label must then show the
        // wait-for-approval string instead of offering to join.
        backend.store.list("forum_members/" + gid).add(Envelopes.obj("uid", wang.uid, "type", 0, "created_at", now()));
        launchAs(wang);
        Activity circle = Host.start(new Intent(Host.app(), ContactsCircleActivity.class).putExtra("gid", gid).putExtra("gname", "Dye makers"));
        Host.idle(1000);
        TextView join = circle.findViewById(R.id.tv_add_group);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals(circle.getString(R.string.wait_admin_agree), join.getText().toString());
    }

    @Test
    public void tagIsCreatedWithAFriendInIt() {
        Store.User me = user("13630000101", "Zhou Min");
        Store.User wang = user("13630000102", "Wang Wu");
        befriend(me, wang);
        click(friends(launchAs(me)).findViewById(R.id.ll_contacts_label));
        Activity tags = open(LableActivity.class);
        Host.idle(1000);
        // tv_confirm on the tag list opens the screen that creates a tag.
        click(tags.findViewById(R.id.tv_confirm));
        Activity create = open(CreateOrEditTagActivity.class);
        Host.idle(500);
        click(create.findViewById(R.id.register_title));
        // Saving a tag without a name is refused with a toast.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.tv_tag_name));
        Activity name = open(SettingTagTextActivity.class);
        ((EditText) name.findViewById(R.id.et_self_name)).setText("Suppliers");
        click(name.findViewById(R.id.register_title));
        click(create.findViewById(R.id.tv_tag_add_member));
        Activity pick = open(SelectFriendActivity.class);
        Host.idle(1000);
        ListView friends = pick.findViewById(R.id.lv_friends);
        // The member picker is SelectFriendActivity, and its selected_num control confirms the
        // pick.
        click(rowOf(friends, "Wang Wu"));
        click(pick.findViewById(R.id.selected_num));
        Host.idle(500);
        click(create.findViewById(R.id.register_title));
        Host.idleUntil(() -> !backend.store.list(me.uid, "tags").isEmpty(), 15000);
        // members is stored as a JSON array of uids and is compared by its toString, so a single
        // member reads as ["<uid>"].
        assertEquals(Arrays.asList("Suppliers", "[\"" + wang.uid + "\"]"), Arrays.asList(backend.store.list(me.uid, "tags").get(0).get("name").getAsString(),
                backend.store.list(me.uid, "tags").get(0).get("members").toString()));
        Activity listed = Host.start(new Intent(Host.app(), LableActivity.class));
        // The listed row reads the tag name, the member count 1 and the delete text.
        Host.idleUntil(() -> rows((ListView) listed.findViewById(R.id.lv_lable)).equals(Arrays.asList("Suppliers 1 删除")), 15000);
        assertEquals(Arrays.asList("Suppliers 1 删除"), rows((ListView) listed.findViewById(R.id.lv_lable)));
    }

    @Test
    public void friendIsTaggedWithAChosenTag() {
        Store.User me = user("13630000131", "Zhou Min");
        Store.User wang = user("13630000132", "Wang Wu");
        befriend(me, wang);
        // An empty tag exists first. It is shown among all tags with a full-width ＋ before its
        // name. Clicking it and saving must write the friend's uid into its members.
        backend.store.list(me.uid, "tags").add(Envelopes.obj("tag_id", "901", "name", "Suppliers", "members", new com.google.gson.JsonArray()));
        launchAs(me);
        Activity tagging = Host.start(new Intent(Host.app(), SettingMemberTagActivity.class).putExtra("uid", wang.uid));
        Host.idleUntil(() -> withText(tagging.findViewById(R.id.fl_tag_all), "＋Suppliers") != null, 15000);
        click(withText(tagging.findViewById(R.id.fl_tag_all), "＋Suppliers"));
        click(tagging.findViewById(R.id.register_title));
        Host.idleUntil(() -> backend.store.list(me.uid, "tags").get(0).get("members").toString().equals("[\"" + wang.uid + "\"]"), 15000);
        assertEquals("[\"" + wang.uid + "\"]", backend.store.list(me.uid, "tags").get(0).get("members").toString());
    }

    @Test
    public void savingBeforeAFriendsTagsHaveLoadedKeepsThem() {
        Store.User me = user("13630000221", "Zhou Min");
        Store.User wang = user("13630000222", "Wang Wu");
        befriend(me, wang);
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        members.add(wang.uid);
        backend.store.list(me.uid, "tags").add(Envelopes.obj("tag_id", "901", "name", "Suppliers", "members", members));
        launchAs(me);
        // a slow network: the answers wait until the user has tapped save
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        backend.gate = slow;
        Activity tagging = Host.start(new Intent(Host.app(), SettingMemberTagActivity.class).putExtra("uid", wang.uid));
        click(tagging.findViewById(R.id.register_title));
        // gate is cleared before countDown, so requests made after the release are not held. The
        // friend's existing membership must survive the save made before any tag data arrived.
        backend.gate = null;
        slow.countDown();
        Host.idleUntil(() -> withText(tagging.findViewById(R.id.fl_tag_mine), "Suppliers") != null, 15000);
        assertEquals("[\"" + wang.uid + "\"]", backend.store.list(me.uid, "tags").get(0).get("members").toString());
    }

    @Test
    public void legacyCardsShowAFriendAnApplicantAndMyself() throws Exception {
        Store.User me = user("13630000141", "Zhou Min");
        Store.User wang = user("13630000142", "Wang Wu");
        Store.User li = user("13630000143", "Li Lei");
        befriend(me, wang);
        backend.store.list(me.uid, "friend_requests").add(Envelopes.obj("id", "503", "friend_uid", li.uid, "msg", "I am Li", "status", 0, "updated_at", now()));
        launchAs(me);
        Activity other = Host.start(new Intent(Host.app(), CommonOthersCardActivity.class).putExtra("uid", wang.uid));
        Host.idleUntil(() -> "Wang Wu".contentEquals(((TextView) other.findViewById(R.id.tv_user_name)).getText()), 15000);
        assertEquals("Wang Wu", ((TextView) other.findViewById(R.id.tv_user_name)).getText().toString());
        // a friend's card shows the whole number and offers a call
        assertEquals(wang.mobile, ((TextView) other.findViewById(R.id.tv_user_telephone)).getText().toString());
        assertEquals("拨打电话", ((TextView) other.findViewById(R.id.bt_others_card_button)).getText().toString());
        Host.screenshot(other, "legacy_card_friend");
        // the card of one who asked to be my friend offers to approve, which makes them a friend
        Activity asking = Host.start(new Intent(Host.app(), CommonOthersCardActivity.class).putExtra("uid", li.uid));
        TextView button = asking.findViewById(R.id.bt_others_card_button);
        assertTrue(Host.idleUntil(() -> "通过验证".contentEquals(button.getText()), 15000));
        // A non-friend's number is masked, keeping its first three and last four digits with four
        // asterisks between.
        assertEquals("136****0143", ((TextView) asking.findViewById(R.id.tv_user_telephone)).getText().toString());
        Host.screenshot(asking, "legacy_card_applicant");
        click(button);
        assertTrue(Host.idleUntil(() -> "拨打电话".contentEquals(button.getText()), 15000));
        // Approving from the card adds the applicant as the second friend, after the friend seeded
        // at index 0.
        assertEquals(li.uid, backend.store.list(me.uid, "friends").get(1).get("friend_uid").getAsString());
        Activity mine = Host.start(new Intent(Host.app(), CommonMyCardActivity.class).putExtra("uid", me.uid));
        Host.idleUntil(() -> "Zhou Min".equals(((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString()), 15000);
        assertEquals("Zhou Min", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aClosedCardTakesNoRemarkSetLater() {
        Store.User me = user("13630000144", "Zhou Min");
        Store.User wang = user("13630000145", "Wang Wu");
        befriend(me, wang);
        launchAs(me);
        Activity card = Host.start(new Intent(Host.app(), CommonOthersCardActivity.class).putExtra("uid", wang.uid));
        TextView name = card.findViewById(R.id.tv_user_name);
        assertTrue(Host.idleUntil(() -> "Wang Wu".contentEquals(name.getText()), 15000));
        // black closes the card.
        click(card.findViewById(R.id.black));
        // the system destroys the finished screen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(card);
        Activity remark = Host.start(new Intent(Host.app(), SettingReMarkActivity.class).putExtra("friend_uid", wang.uid).putExtra("name", "Wang Wu"));
        ((EditText) remark.findViewById(R.id.et_remark)).setText("Old Wang");
        click(remark.findViewById(R.id.register_title));
        assertTrue(Host.idleUntil(remark::isFinishing, 15000));
        // The name view of the destroyed card is still held. Saving a remark afterwards must leave
        // its text as it was.
        assertEquals("Wang Wu", name.getText().toString());
    }

    @Test
    public void contactFinderFiltersByTheIndustryPicked() {
        Store.User me = user("13630000151", "Zhou Min");
        Store.User wang = user("13630000152", "Wang Wu");
        Store.User li = user("13630000153", "Li Lei");
        wang.industry = "3";
        li.industry = "5";
        befriend(me, wang);
        me.cid = "86";
        li.cid = "86";
        launchAs(me);
        // The fragment is hosted in a bare FragmentActivity and committed with commitNow, so its
        // views exist before findViewById runs.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IdcontactFragment()).commitNow();
        ListView list = host.findViewById(R.id.idcontact_list_view);
        Host.idleUntil(() -> rows(list).stream().anyMatch(r -> r.startsWith("Li Lei")) && rows(list).stream().anyMatch(r -> r.startsWith("Wang Wu")), 15000);
        // a friend is marked 好友, a colleague 同事
        java.util.List<String> all = rows(list);
        assertTrue(all.toString(), all.stream().anyMatch(r -> r.startsWith("Li Lei") && r.contains("同事") && !r.contains("好友"))
                && all.stream().anyMatch(r -> r.startsWith("Wang Wu") && r.contains("好友") && !r.contains("同事")));
        click(host.findViewById(R.id.ll_idustry));
        // The industry choices open in a popup window, whose content is taken from the latest
        // popup recorded by the application's shadow.
        ListView industries = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        View fine = rowOf(industries, "精细化工");
        industries.performItemClick(fine, industries.getPositionForView(fine), 0);
        // Picking the friend's industry keeps that friend and drops the colleague, whose industry
        // differs.
        Host.idleUntil(() -> rows(list).stream().anyMatch(r -> r.startsWith("Wang Wu")) && rows(list).stream().noneMatch(r -> r.contains("Li Lei")), 15000);
        java.util.List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.stream().anyMatch(r -> r.startsWith("Wang Wu")) && shown.stream().noneMatch(r -> r.contains("Li Lei")));
    }

    @Test
    public void contactFinderShowsNoOneForAnIndustryNobodyIsIn() {
        Store.User me = user("13630000211", "Zhou Min");
        Store.User wang = user("13630000212", "Wang Wu");
        wang.industry = "3";
        launchAs(me);
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IdcontactFragment()).commitNow();
        ListView list = host.findViewById(R.id.idcontact_list_view);
        Host.idleUntil(() -> rows(list).stream().anyMatch(r -> r.startsWith("Wang Wu")), 15000);
        click(host.findViewById(R.id.ll_idustry));
        ListView industries = shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        View medicine = rowOf(industries, "医药化工");
        industries.performItemClick(medicine, industries.getPositionForView(medicine), 0);
        // The picked industry matches no seeded user, so the wait is for the one listed user's row
        // to disappear.
        Host.idleUntil(() -> rows(list).stream().noneMatch(r -> r.contains("Wang Wu")), 15000);
        assertTrue(rows(list).toString(), rows(list).stream().noneMatch(r -> r.contains("Wang Wu")));
    }

    @Test
    public void nearbyPageListsUsersNearMe() {
        Store.User wang = user("13630000172", "Wang Wu");
        // Coordinates are stored as props on the user, and the nearby list must include that user.
        wang.props.put("lng", 121.42);
        wang.props.put("lat", 31.22);
        launchAs(user("13630000171", "Zhou Min"));
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NearbyFragment()).commitNow();
        Host.idleUntil(() -> rows((ListView) host.findViewById(R.id.nearby_list_view)).stream().anyMatch(r -> r.contains("Wang Wu")), 15000);
        assertTrue(rows((ListView) host.findViewById(R.id.nearby_list_view)).stream().anyMatch(r -> r.contains("Wang Wu")));
    }

    @Test
    public void thePeopleTabsPlusMenuOpensTheContactSearch() {
        MainActivity main = launchAs(user("13630000161", "Zhou Min"));
        conversations(main);
        click(main.findViewById(R.id.iv_new_contact));
        View menu = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        assertNotNull(withText(menu.findViewById(R.id.rl_msg_new), "发起群聊"));
        assertNotNull(withText(menu.findViewById(R.id.rl_msg_code), "扫一扫"));
        View add = menu.findViewById(R.id.rl_msg_add);
        // A height above zero shows the add row has been laid out, not merely added to the menu.
        assertTrue(withText(add, "添加联系人") != null && add.getHeight() > 0);
        click(add);
        assertEquals(AddContactsSearchActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void loginReplacesTheLocalFriendTableWithTheNewAccountsFriends() {
        Store.User me = user("13630000111", "Zhou Min");
        Store.User wang = user("13630000112", "Wang Wu");
        Store.User li = user("13630000113", "Li Lei");
        befriend(me, wang);
        befriend(li, me);
        launchAs(li);
        // friendTable reads the app's local database, not the server, so this checks what
        // launching as this user wrote locally.
        Host.idleUntil(() -> friendTable().equals(Arrays.asList(me.uid)), 15000);
        assertEquals(Arrays.asList(me.uid), friendTable());
        me.password = "secret1";
        com.lorderel.contactsapp.module.account.activity.LoginActivityNew login = (com.lorderel.contactsapp.module.account.activity.LoginActivityNew)
                Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.account.activity.LoginActivityNew.class));
        Host.nextStarted(0);
        // psd_login switches the login screen to phone-and-password entry.
        click(login.findViewById(R.id.psd_login));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(me.mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.login_btn));
        // The login must replace the table, not merge into it: the previous account's single
        // friend gives way to exactly the new account's two friends, in this order.
        Host.idleUntil(() -> friendTable().equals(Arrays.asList(wang.uid, li.uid)), 15000);
        assertEquals(Arrays.asList(wang.uid, li.uid), friendTable());
    }

    /**
     * Lists friend_uid of every row of the local friend table, in the order loadAllFriendInfo
     * returns them.
     */
    private static java.util.List<String> friendTable() {
        java.util.List<String> uids = new java.util.ArrayList<>();
        for (com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo f : com.lorderel.contactsapp.database.DbService.getInstance(Host.app()).loadAllFriendInfo()) {
            uids.add(f.getFriend_uid());
        }
        return uids;
    }

    @Test
    public void friendIsLabelledAndAMalformedLabelRefused() {
        Store.User me = user("13630000121", "Zhou Min");
        Store.User wang = user("13630000122", "Wang Wu");
        befriend(me, wang);
        launchAs(me);
        // as the friend's card opens it
        Activity labels = Host.start(new Intent(Host.app(), SettingLableActivity.class).putExtra("tabs", "").putExtra("user", "user").putExtra("friend_uid", wang.uid));
        Host.idle(1000);
        EditText label = labels.findViewById(R.id.add_edit);
        // 12# holds digits and a symbol, so adding it is refused with a toast; labels take Chinese
        // or English only.
        label.setText("12#");
        click(labels.findViewById(R.id.ll_add_text));
        assertEquals("标签名支持中文或英文！", ShadowToast.getTextOfLatestToast());
        label.setText("Suppliers");
        click(labels.findViewById(R.id.ll_add_text));
        click(labels.findViewById(R.id.register_title));
        // Saving must write the label both onto the friendship row's tabs and into the user's own
        // tabs list.
        Host.idleUntil(() -> "Suppliers".equals(backend.store.list(me.uid, "friends").get(0).get("tabs").getAsString())
                && !backend.store.list(me.uid, "tabs").isEmpty(), 15000);
        assertEquals("Suppliers", backend.store.list(me.uid, "friends").get(0).get("tabs").getAsString());
        assertEquals("Suppliers", backend.store.list(me.uid, "tabs").get(0).get("name").getAsString());
    }

    /** Blocking a friend from the chat's menu while the chat server refuses it leaves the friend unblocked on the server too. */
    @Test
    public void blockTheChatServerRefusesLeavesTheFriendUnblocked() {
        Store.User me = user("13630000231", "Zhou Min");
        Store.User wang = user("13630000232", "Wang Wu");
        befriend(me, wang);
        MainActivity main = launchAs(me);
        com.lorderel.contactsapp.tools.GetUserInfoUtils.GetNewUserInfo(main, wang.uid); // the friend's profile, as the chat keeps it
        Host.idleUntil(() -> com.lorderel.contactsapp.tools.GetUserInfoUtils.GetUserInfo(main, wang.uid) != null, 15000);
        com.hyphenate.chat.EMClient.getInstance().logout(true, null); // the chat server's session is gone
        com.lorderel.contactsapp.module.contacts.activity.ChatPopWindow menu = new com.lorderel.contactsapp.module.contacts.activity.ChatPopWindow(main, wang.uid, 0);
        menu.showPopupWindow(main.findViewById(R.id.tab_people));
        click(menu.getContentView().findViewById(R.id.shield_layout));
        Host.idle(1000);
        // The friendship row on the server has no shield field, so the block was never recorded
        // there.
        assertTrue(!backend.store.list(me.uid, "friends").get(0).has("shield"));
    }
}
