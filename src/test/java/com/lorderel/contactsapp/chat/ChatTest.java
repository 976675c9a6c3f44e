/*
 * Robolectric tests of one-to-one and group chat, run as several accounts one after another on the
 * same device against the stub backend. launchAs saves a session for a store user and relaunches
 * the app. A test can therefore send as one user and then check another user's conversation list,
 * group list or server records. The public static helpers are also called from other test classes.
 * createGroup, info, group and members tie UI steps to the store's chat_groups bag. Most steps
 * click and idle for 1000; steps the app answers from a worker thread are polled with
 * Host.idleUntil.
 */
package com.lorderel.contactsapp.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.contacts.activity.ConversationFragment;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Envelopes;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupListActivity;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChoiceContactsActivity;
import com.lorderel.contactsapp.module.contacts.activity.MyFriendListActivity;

import android.support.v7.widget.RecyclerView;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupInfoActivity;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupMembersAllActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lorderel.contactsapp.chat.mvp.ui.activity.LocalContactsActivity;
import com.lorderel.contactsapp.module.common.ui.PickContactNoCheckboxActivity;
import com.lorderel.contactsapp.module.contacts.activity.ImSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorderel.contactsapp.circle.CircleTest.withText;
import static com.lorderel.contactsapp.mine.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The same backend Host.backend() returns; group and members read its store.
     */
    private final StubBackend backend = Host.backend();

    /**
     * Gives the phone's store user a real name. Conversation rows, chat titles and group names are
     * all matched by these names.
     */
    public static Store.User user(String phone, String name) {
        Store.User u = Host.backend().store.userOf(phone);
        u.realname = name;
        return u;
    }

    /**
     * Adds a friends row in each direction holding only friend_uid, with no remark or shield
     * field. has("shield") is therefore false until a mute is written.
     */
    public static void befriend(Store.User a, Store.User b) {
        Host.backend().store.list(a.uid, "friends").add(Envelopes.obj("friend_uid", b.uid));
        Host.backend().store.list(b.uid, "friends").add(Envelopes.obj("friend_uid", a.uid));
    }

    /** A session as a past login left it; the launcher signs in to IM and reloads the friends, then the main tabs show. */
    public static MainActivity launchAs(Store.User me) {
        if (EMClient.getInstance().getCurrentUser() != null) {
            // the other account was signed in on this device
            EMClient.getInstance().logout(true, null);
        }
        // is_first_open1, a fresh store token, and the user's uid, IM password and name are saved
        // as the current session. Host.launch then starts from that saved session.
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        PreferenceManager.getInstance().setCurrentSNAPI(Host.backend().store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
        PreferenceManager.getInstance().setCurrentNAME(me.realname);
        Host.launch();
        MainActivity main = (MainActivity) open(MainActivity.class);
        // The fixed idle lets the launch settle before polling for the IM sign-in.
        Host.idle(1000);
        Host.idleUntil(() -> EMClient.getInstance().getCurrentUser() != null, 15000); // signed in to IM on its worker thread
        return main;
    }

    /**
     * Every click is followed by a 1000 idle, so posted work and started activities settle before
     * callers look up the next view.
     */
    public static void click(View v) {
        v.performClick();
        Host.idle(1000);
    }

    /** The conversation page of the people tab. */
    public static View conversations(MainActivity main) {
        // The people tab, then default_area_sort, brings up the conversation page. Its view is
        // found by fragment class because it can sit inside a child fragment manager.
        click(main.findViewById(R.id.tab_people));
        click(main.findViewById(R.id.default_area_sort));
        View page = find(main.getSupportFragmentManager(), ConversationFragment.class);
        assertNotNull(page);
        return page;
    }

    /**
     * Searches depth first. A fragment of the wanted type yields its view. When that view is null,
     * or the fragment is of another type, the search goes into the fragment's children and then on
     * to the next fragment. Returns null when nothing matches.
     */
    private static View find(FragmentManager fragments, Class<?> type) {
        for (Fragment f : fragments.getFragments()) {
            View found = type.isInstance(f) ? f.getView() : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the given text, once shown (a loaded machine answers later). */
    public static View rowOf(ViewGroup rows, String text) {
        // Polls until any row shows the text, then scans again and returns the first such row. If
        // the wait runs out the scan finds nothing and the AssertionError names the text.
        Host.idleUntil(() -> java.util.stream.IntStream.range(0, rows.getChildCount()).anyMatch(i -> withText(rows.getChildAt(i), text) != null), 15000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Types into the chat's input and presses send. */
    private static void say(Activity chat, String text) {
        // Of the touchable views, the last EditText becomes the input and a Button whose text is
        // 发送 becomes send. If either is missing, setText or click throws a NullPointerException.
        EditText input = null;
        Button send = null;
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) {
                input = (EditText) v;
            } else if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) {
                send = (Button) v;
            }
        }
        input.setText(text);
        click(send);
    }

    @Test
    public void singleChatMessageArrivesInTheOtherAccountsConversations() {
        Store.User li = user("13620000001", "Li Lei");
        Store.User han = user("13620000002", "Han Mei");
        befriend(li, han);
        launchAs(li);
        // chatType 1 opens a one-to-one chat, and the peer's IM id is "renmai" followed by the
        // uid.
        Activity chat = Host.start(new Intent(Host.app(), ChatActivity.class).putExtra("userId", "renmai" + han.uid).putExtra("chatType", 1));
        assertNotNull("the chat is titled by the friend's name", withText(chat.getWindow().getDecorView(), "Han Mei"));
        say(chat, "Toluene in stock?");
        assertNotNull(withText(chat.getWindow().getDecorView(), "Toluene in stock?"));

        // Relaunching as Han signs out Li and reads the message on Han's side. The list has one
        // row with the sender's name, the text and an unread count of 1.
        MainActivity main = launchAs(han);
        View page = conversations(main);
        ListView list = page.findViewById(R.id.lv_conversation);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Toluene in stock?", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        // Tapping the row starts the chat back to the sender with chatType 1.
        list.performItemClick(row, 0, 0);
        Intent open = Host.nextStarted(1000);
        assertEquals("renmai" + li.uid, open.getStringExtra("userId"));
        assertEquals(1, open.getIntExtra("chatType", 0));
    }

    /** Creates a group chat with the given friends from the "+" menu of the conversation page; the group's chat opens. */
    private Activity createGroup(MainActivity main, String... names) {
        // The "+" button shows a popup; its rl_msg_new item opens the contact chooser, where each
        // named friend's checkbox is ticked. Confirming creates the group and opens its
        // ChatActivity. Callers read the group id from that chat's userId extra.
        conversations(main);
        click(main.findViewById(R.id.iv_new_contact));
        click(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_msg_new));
        Activity choice = open(ChoiceContactsActivity.class);
        Host.idle(1000);
        ListView friends = choice.findViewById(R.id.lv_container);
        for (String name : names) {
            click(rowOf(friends, name).findViewById(R.id.item_cb));
        }
        click(choice.findViewById(R.id.tv_confirm));
        Activity chat = open(ChatActivity.class);
        Host.idle(1000);
        return chat;
    }

    @Test
    public void groupChatMadeOfPickedFriendsReachesThemAndIsListed() {
        Store.User li = user("13620000011", "Li Lei");
        Store.User han = user("13620000012", "Han Mei");
        Store.User lin = user("13620000013", "Lin Tao");
        befriend(li, han);
        befriend(li, lin);
        // Lin is a friend but is not picked, so the group holds only Li and Han.
        Activity chat = createGroup(launchAs(li), "Han Mei");
        say(chat, "Welcome");

        MainActivity main = launchAs(han);
        View page = conversations(main);
        ListView list = page.findViewById(R.id.lv_conversation);
        assertEquals(1, list.getChildCount());
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        click(page.findViewById(R.id.rl_my_friends));
        Activity friends = open(MyFriendListActivity.class);
        click(friends.findViewById(R.id.ll_contacts_groups));
        Activity groups = open(ChatGroupListActivity.class);
        // The group's name joins member names with 、 in member order, owner first.
        Host.idleUntil(() -> withText(groups.getWindow().getDecorView(), "Li Lei、Han Mei") != null, 15000);
        assertNotNull(withText(groups.getWindow().getDecorView(), "Li Lei、Han Mei"));
    }

    /** The group's record on the server. */
    private com.google.gson.JsonObject group(String id) {
        // Reads the store's chat_groups bag, a map from group id to record, passing a HashMap
        // supplier to bag. Map.get gives null for an unknown id or a disbanded group.
        return backend.store.<java.util.Map<String, com.google.gson.JsonObject>>bag("chat_groups", java.util.HashMap::new).get(id);
    }

    /** Taps the group chat's title: the group's settings open. */
    private static ChatGroupInfoActivity info(Activity chat, String title) {
        // The title shows the member count in brackets, for example "Li Lei、Han Mei(2)" for two
        // members. Tapping it opens the group settings.
        click(withText(chat.getWindow().getDecorView(), title));
        ChatGroupInfoActivity info = (ChatGroupInfoActivity) open(ChatGroupInfoActivity.class);
        Host.idle(1000);
        return info;
    }

    @Test
    public void groupOwnerRenamesTheGroupAndSetsItsNotice() {
        Store.User li = user("13620000021", "Li Lei");
        Store.User han = user("13620000022", "Han Mei");
        befriend(li, han);
        Activity chat = createGroup(launchAs(li), "Han Mei");
        ChatGroupInfoActivity info = info(chat, "Li Lei、Han Mei(2)");

        click(info.findViewById(R.id.rl_group_name));
        // The rename screen is started from the captured intent by hand. Its result is later
        // handed to info with receiveResult, and only then does info show the new name.
        Intent renameIntent = Host.nextStarted(1000);
        Activity rename = Host.start(renameIntent);
        ((EditText) rename.findViewById(R.id.et_name)).setText(" ");
        click(rename.findViewById(R.id.tv_confirm));
        assertEquals(Host.app().getString(R.string.chat_group_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Solvent buyers");
        click(rename.findViewById(R.id.tv_confirm));
        Host.idleUntil(rename::isFinishing, 15000);
        assertTrue(rename.isFinishing());
        shadowOf(info).receiveResult(renameIntent, Activity.RESULT_OK, null);
        Host.idleUntil(() -> "Solvent buyers".equals(((TextView) info.findViewById(R.id.tv_group_name)).getText().toString()), 15000);
        assertEquals("Solvent buyers", ((TextView) info.findViewById(R.id.tv_group_name)).getText().toString());

        click(info.findViewById(R.id.rl_group_notice));
        Intent editIntent = Host.nextStarted(1000);
        Activity edit = Host.start(editIntent);
        ((EditText) edit.findViewById(R.id.et_notice)).setText("Quotes due Friday");
        click(edit.findViewById(R.id.tv_confirm));
        Host.idleUntil(edit::isFinishing, 15000);
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, null);
        Host.idleUntil(() -> "Quotes due Friday".equals(((TextView) info.findViewById(R.id.tv_group_notice)).getText().toString()), 15000);
        assertEquals("Quotes due Friday", ((TextView) info.findViewById(R.id.tv_group_notice)).getText().toString());

        // Han sees the new name in his group list, which shows the rename reached the server.
        MainActivity main = launchAs(han);
        click(conversations(main).findViewById(R.id.rl_my_friends));
        click(open(MyFriendListActivity.class).findViewById(R.id.ll_contacts_groups));
        Activity groups = open(ChatGroupListActivity.class);
        Host.idleUntil(() -> withText(groups.getWindow().getDecorView(), "Solvent buyers") != null, 15000);
        assertNotNull(withText(groups.getWindow().getDecorView(), "Solvent buyers"));
    }

    @Test
    public void groupOwnerAddsAndRemovesAMemberAndHandsTheGroupOn() {
        Store.User li = user("13620000031", "Li Lei");
        Store.User han = user("13620000032", "Han Mei");
        Store.User lin = user("13620000033", "Lin Tao");
        befriend(li, han);
        befriend(li, lin);
        Activity chat = createGroup(launchAs(li), "Han Mei");
        // The group id is the chat's userId extra.
        String gid = chat.getIntent().getStringExtra("userId");
        ChatGroupInfoActivity info = info(chat, "Li Lei、Han Mei(2)");
        RecyclerView cells = info.findViewById(R.id.recyclerview);
        // the owner's cells end with "add" and "remove"
        click(cells.getLayoutManager().findViewByPosition(cells.getAdapter().getItemCount() - 2));
        Activity add = open(ChoiceContactsActivity.class);
        Host.idle(1000);
        click(rowOf((ViewGroup) add.findViewById(R.id.lv_container), "Lin Tao").findViewById(R.id.item_cb));
        click(add.findViewById(R.id.tv_confirm));
        // Members keep join order: the owner, the friend picked at creation, then the added
        // member.
        Host.idleUntil(() -> members(gid).equals(java.util.Arrays.asList(li.uid, han.uid, lin.uid)), 15000);
        assertEquals(java.util.Arrays.asList(li.uid, han.uid, lin.uid), members(gid));
        // After the add, a chat for the same group id is started.
        assertEquals(gid, Host.nextStarted(1000).getStringExtra("userId"));
        click(info.findViewById(R.id.tv_more));
        Activity all = open(ChatGroupMembersAllActivity.class);
        // The all-members screen shows a header with the count 3, then the names in member order.
        Host.idleUntil(() -> Host.texts(all).equals(java.util.Arrays.asList("全部群成员(3)", "Li Lei", "Han Mei", "Lin Tao")), 15000);
        assertEquals(java.util.Arrays.asList("全部群成员(3)", "Li Lei", "Han Mei", "Lin Tao"), Host.texts(all));

        // The last cell is "remove", one after "add".
        click(cells.getLayoutManager().findViewByPosition(cells.getAdapter().getItemCount() - 1));
        Intent removeIntent = Host.nextStarted(1000);
        Activity remove = Host.start(removeIntent);
        Host.idle(1000);
        click(remove.findViewById(R.id.tv_confirm));
        // Confirming with nobody ticked only shows the none-selected toast.
        assertEquals(Host.app().getString(R.string.chat_group_members_none), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = remove.findViewById(R.id.recyclerview);
        click(rowOf(rows, "Lin Tao").findViewById(R.id.item_cb));
        click(remove.findViewById(R.id.tv_confirm));
        Host.idleUntil(() -> members(gid).equals(java.util.Arrays.asList(li.uid, han.uid)), 15000);
        assertEquals(java.util.Arrays.asList(li.uid, han.uid), members(gid));
        shadowOf(info).receiveResult(removeIntent, Activity.RESULT_OK, null);
        Host.idle(1000);

        // The group-power entry starts the ownership transfer. Picking Han makes his uid the
        // record's owner.
        click(info.findViewById(R.id.rl_group_power));
        Activity transfer = Host.start(Host.nextStarted(1000));
        Host.idle(1000);
        RecyclerView candidates = transfer.findViewById(R.id.recyclerview);
        click(rowOf(candidates, "Han Mei").findViewById(R.id.item_cb));
        click(transfer.findViewById(R.id.tv_confirm));
        Host.idleUntil(() -> han.uid.equals(group(gid).get("owner").getAsString()), 15000);
        assertEquals(han.uid, group(gid).get("owner").getAsString());
    }

    /**
     * Copies the member uids from the group record's JSON array in order. Once the group is gone,
     * group returns null and this throws.
     */
    private java.util.List<String> members(String gid) {
        java.util.List<String> out = new java.util.ArrayList<>();
        group(gid).getAsJsonArray("members").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /**
     * button1 is the dialog's positive button.
     */
    public static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** My group chats, from the friend list of the conversation page. */
    private static Activity myGroups(MainActivity main) {
        // Goes from the conversation page to the friend list, then to its groups entry.
        click(conversations(main).findViewById(R.id.rl_my_friends));
        click(open(MyFriendListActivity.class).findViewById(R.id.ll_contacts_groups));
        Activity groups = open(ChatGroupListActivity.class);
        Host.idle(1000);
        return groups;
    }

    @Test
    public void memberLeavesTheGroupAndTheOwnerDisbandsIt() {
        Store.User li = user("13620000041", "Li Lei");
        Store.User han = user("13620000042", "Han Mei");
        Store.User lin = user("13620000043", "Lin Tao");
        befriend(li, han);
        befriend(li, lin);
        // Both friends are picked, so the group starts with three members.
        String gid = createGroup(launchAs(li), "Han Mei", "Lin Tao").getIntent().getStringExtra("userId");

        // Han is a member, not the owner. His exit removes him from the record and finishes his
        // settings screen.
        Activity groups = myGroups(launchAs(han));
        click(rowOf((ViewGroup) groups.findViewById(R.id.recyclerview), "Li Lei、Han Mei、Lin Tao"));
        Activity chat = open(ChatActivity.class);
        Host.idle(1000);
        ChatGroupInfoActivity info = info(chat, "Li Lei、Han Mei、Lin Tao(3)");
        click(info.findViewById(R.id.btn_exit));
        confirmDialog();
        ChatGroupInfoActivity leaving = info;
        Host.idleUntil(() -> members(gid).equals(java.util.Arrays.asList(li.uid, lin.uid)) && leaving.isFinishing(), 15000);
        assertEquals(java.util.Arrays.asList(li.uid, lin.uid), members(gid));
        assertTrue(info.isFinishing());

        // The group name still lists three people while the count in the title drops to 2. For Li,
        // the owner, the same exit button disbands the group and the record disappears.
        groups = myGroups(launchAs(li));
        click(rowOf((ViewGroup) groups.findViewById(R.id.recyclerview), "Li Lei、Han Mei、Lin Tao"));
        chat = open(ChatActivity.class);
        Host.idle(1000);
        info = info(chat, "Li Lei、Han Mei、Lin Tao(2)");
        click(info.findViewById(R.id.btn_exit));
        confirmDialog();
        ChatGroupInfoActivity disbanding = info;
        Host.idleUntil(() -> group(gid) == null && disbanding.isFinishing(), 15000);
        assertEquals(null, group(gid));
        assertTrue(info.isFinishing());
    }

    @Test
    public void ownerWhoCancelsDisbandingClearsTheHistoryAndKeepsTheGroup() {
        Store.User li = user("13620000081", "Li Lei");
        befriend(li, user("13620000082", "Han Mei"));
        Activity chat = createGroup(launchAs(li), "Han Mei");
        String gid = chat.getIntent().getStringExtra("userId");
        say(chat, "Welcome");
        ChatGroupInfoActivity info = info(chat, "Li Lei、Han Mei(2)");
        click(info.findViewById(R.id.btn_exit));
        // button2, the negative button, cancels the disband, so the group record stays.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));

        // Clearing the history removes the local IM conversation for the group id but keeps the
        // group on the server.
        click(info.findViewById(R.id.rl_group_clear));
        confirmDialog();

        assertNotNull(group(gid));
        assertEquals(null, EMClient.getInstance().chatManager().getConversation(gid));
    }

    /** The phone's contacts provider, holding two contacts. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // Ignores uri, selection and order, and labels the two rows with whatever columns are
            // asked for. Values are placed as id, name, number, so the projection must ask for
            // them in that order.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            // Without its spaces, "136 2000 0052" is Han's phone 13620000052, so this contact is a
            // registered user. The plumber's number belongs to nobody in the store.
            rows.addRow(new Object[]{1L, "Han at work", "136 2000 0052"});
            rows.addRow(new Object[]{2L, "Plumber", "139-1234-5678"});
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactWhoIsAUserGetsAFriendRequest() {
        Store.User li = user("13620000051", "Li Lei");
        Store.User han = user("13620000052", "Han Mei");
        // The provider is registered under the com.android.contacts authority before launch, so
        // the local-contacts screen reads these rows.
        org.robolectric.Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        MainActivity main = launchAs(li);
        click(conversations(main).findViewById(R.id.rl_my_friends));
        click(open(MyFriendListActivity.class).findViewById(R.id.rl_find_recommfriends));
        Activity phone = open(LocalContactsActivity.class);
        Host.idle(1000);
        ViewGroup rows = phone.findViewById(R.id.recyclerview);
        // Tapping the status sends a friend request. The row's status becomes 申请好友中 and Han's
        // friend_requests list gets one entry.
        click(rowOf(rows, "Han at work").findViewById(R.id.tv_status));
        Host.idleUntil(() -> "申请好友中".equals(((TextView) rowOf(rows, "Han at work").findViewById(R.id.tv_status)).getText().toString())
                && backend.store.list(han.uid, "friend_requests").size() == 1, 15000);
        assertEquals("申请好友中", ((TextView) rowOf(rows, "Han at work").findViewById(R.id.tv_status)).getText().toString());
        assertEquals(1, backend.store.list(han.uid, "friend_requests").size());
    }

    @Test
    public void pickedContactIsHandedBackFromTheSortedFriendList() {
        Store.User li = user("13620000061", "Li Lei");
        Store.User zhao = user("13620000062", "Zhao Yun");
        Store.User lab = user("13620000063", "007 Lab");
        Store.User an = user("13620000064", "An Qi");
        befriend(li, zhao);
        befriend(li, lab);
        befriend(li, an);
        launchAs(li);
        Activity pick = Host.start(new Intent(Host.app(), PickContactNoCheckboxActivity.class));
        ListView list = pick.findViewById(R.id.list);
        // Friends are grouped under letter headers, A before Z, and 007 Lab, starting with a
        // digit, falls under # at the end.
        assertEquals(java.util.Arrays.asList("A", "An Qi", "Z", "Zhao Yun", "#", "007 Lab"), Host.texts(pick));
        // Clicking position 0 returns An Qi, the first in sort order, as "renmai" plus her uid in
        // the username extra, and finishes the picker.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(pick.isFinishing());
        assertEquals("renmai" + an.uid, shadowOf(pick).getResultIntent().getStringExtra("username"));
    }

    @Test
    public void muteTheChatServerRefusesLeavesTheContactUnmuted() {
        Store.User li = user("13620000074", "Li Lei");
        Store.User han = user("13620000075", "Han Mei");
        befriend(li, han);
        launchAs(han);
        Activity chat = Host.start(new Intent(Host.app(), ChatActivity.class).putExtra("userId", "renmai" + li.uid).putExtra("chatType", 1));
        click(withText(chat.getWindow().getDecorView(), "Li Lei"));
        Activity settings = open(ImSettingActivity.class);
        com.hyphenate.chat.EMClient.getInstance().logout(true, null); // the chat server's session is gone
        click(settings.findViewById(R.id.sv_no_msg));
        Host.idle(1000);
        // Han's only friends row (Li) still lacks shield. befriend wrote none, and the mute
        // refused by the chat server stored none.
        assertFalse(backend.store.list(han.uid, "friends").get(0).has("shield"));
    }

    @Test
    public void pinnedContactLeadsTheListABlockedContactsMessagesDoNotArriveAndHistoryIsCleared() {
        Store.User li = user("13620000071", "Li Lei");
        Store.User han = user("13620000072", "Han Mei");
        Store.User lin = user("13620000073", "Lin Tao");
        befriend(li, han);
        befriend(lin, han);
        launchAs(li);
        // Li then Lin each send Han a message. Lin's is the newer one.
        say(Host.start(new Intent(Host.app(), ChatActivity.class).putExtra("userId", "renmai" + han.uid).putExtra("chatType", 1)), "from Li");
        launchAs(lin);
        say(Host.start(new Intent(Host.app(), ChatActivity.class).putExtra("userId", "renmai" + han.uid).putExtra("chatType", 1)), "from Lin");

        MainActivity main = launchAs(han);
        ListView list = conversations(main).findViewById(R.id.lv_conversation);
        // Before pinning, the newest conversation, Lin's, leads the list, so Li's is at position
        // 1.
        assertEquals("Lin Tao", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity chat = open(ChatActivity.class);
        click(withText(chat.getWindow().getDecorView(), "Li Lei"));
        Activity settings = open(ImSettingActivity.class);
        com.lorderel.contactsapp.module.mine.view.SwitchView top = settings.findViewById(R.id.sv_top);
        assertFalse(top.isOpened()); // nothing pinned yet: the switch shows off, and a tap pins
        click(top);
        assertTrue(top.isOpened());
        // Han's friends list holds Li first (from befriend(li, han)), then Lin, so get(0) is Li's
        // row.
        click(settings.findViewById(R.id.sv_no_msg));
        Host.idleUntil(() -> backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean(), 15000);
        assertTrue(backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean());
        // a second and third tap on the same screen unmute and mute again
        click(settings.findViewById(R.id.sv_no_msg));
        assertTrue(Host.idleUntil(() -> !backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean(), 15000));
        click(settings.findViewById(R.id.sv_no_msg));
        assertTrue(Host.idleUntil(() -> backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean(), 15000));

        main = launchAs(han);
        list = conversations(main).findViewById(R.id.lv_conversation);
        // Pinned, Li leads even though Lin's message is newer.
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        launchAs(li);
        Activity again = Host.start(new Intent(Host.app(), ChatActivity.class).putExtra("userId", "renmai" + han.uid).putExtra("chatType", 1));
        say(again, "are you there?");
        main = launchAs(han);
        list = conversations(main).findViewById(R.id.lv_conversation);
        // While Li is blocked, "are you there?" does not arrive, so Li's last message is still
        // "from Li".
        assertEquals("from Li", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        // the chat's settings show the contact blocked, unblock it and clear the history
        list.performItemClick(list.getChildAt(0), 0, 0);
        chat = open(ChatActivity.class);
        click(withText(chat.getWindow().getDecorView(), "Li Lei"));
        settings = open(ImSettingActivity.class);
        com.lorderel.contactsapp.module.mine.view.SwitchView blocked = settings.findViewById(R.id.sv_no_msg);
        // After the relaunch the block switch reads as on, matching the stored shield true.
        assertTrue(blocked.isOpened());
        click(blocked);
        Host.idleUntil(() -> !backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean(), 15000);
        assertFalse(backend.store.list(han.uid, "friends").get(0).get("shield").getAsBoolean());
        // Confirming the clear with OK removes "from Li" from the open chat's view.
        click(settings.findViewById(R.id.setting_clear));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        assertEquals(null, withText(chat.getWindow().getDecorView(), "from Li"));
    }
}
