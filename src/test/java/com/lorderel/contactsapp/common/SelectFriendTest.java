/*
 * Tests the friend-picking screen against the stub backend. The @Before step creates two users
 * with display names and writes a friends entry on each side, so the friendship exists in both
 * lists. It then signs in as the first user by storing that user's token and uid in preferences.
 * One test seeds a circle owned by the signed-in user in forums and forum_members/900, picks the
 * friend and confirms, then waits for the friend to appear there with type 1. The other test signs
 * in as a user with no friends and checks that the empty view stays shown through a search.
 */
package com.lorderel.contactsapp.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.stubserver.StubBackend;
import com.lorderel.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectFriendTest {

    /**
     * Set by signIn before each test; the tests read the store through backend and identify people
     * by the uids of these two users.
     */
    private StubBackend backend;
    private Store.User me;
    private Store.User friend;

    @Before
    public void signIn() throws Exception {
        backend = Host.backend();
        Store s = backend.store;
        me = s.userOf("13800000001");
        me.realname = "张三";
        friend = s.userOf("13800000002");
        friend.realname = "李四";
        JsonObject a = new JsonObject();
        a.addProperty("friend_uid", friend.uid);
        // Seeding works by adding to the list the store returns, so the backend serves these rows
        // to the screen.
        s.list(me.uid, "friends").add(a);
        JsonObject b = new JsonObject();
        b.addProperty("friend_uid", me.uid);
        s.list(friend.uid, "friends").add(b);
        Host.app();
        PreferenceManager.setCurrentSNAPI(s.newToken(me));
        PreferenceManager.setCurrentUID(me.uid);
    }

    /** Invite to a circle: the picked friend becomes a member of the circle the caller names. */
    @Test
    public void pickedFriendIsInvitedIntoTheCircle() {
        Store s = backend.store;
        JsonObject forum = new JsonObject();
        forum.addProperty("id", "900");
        forum.addProperty("uid", me.uid);
        forum.addProperty("name", "化工圈");
        s.list("forums").add(forum);
        JsonObject owner = new JsonObject();
        owner.addProperty("uid", me.uid);
        // Type 3 marks the owner in a member row; the invited friend is expected later with type
        // 1.
        owner.addProperty("type", 3);
        s.list("forum_members/900").add(owner);

        // With type "1" and fid "900", confirming a pick must invite the friend into that circle,
        // as the wait below checks; cardInfoJson carries the invitation text.
        Intent intent = new Intent(Host.app(), SelectFriendActivity.class)
                .putExtra("cardInfoJson", "来加入化工圈")
                .putExtra("type", "1")
                .putExtra("fid", "900");
        Activity screen = Host.start(intent);
        Host.idleUntil(() -> Host.texts(screen).contains("李四"), 15000);
        ListView list = (ListView) screen.findViewById(R.id.lv_friends);
        // Exactly one row, the friend seeded in signIn.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.texts(screen).contains("李四"));

        list.getChildAt(0).performClick();
        // selected_num acts as the confirm control of the picker.
        screen.findViewById(R.id.selected_num).performClick();
        Host.idleUntil(() -> s.list("forum_members/900").stream().anyMatch(m -> friend.uid.equals(m.get("uid").getAsString()) && m.get("type").getAsInt() == 1), 15000);

        // idleUntil only waits and does not fail on timeout, so the membership condition is
        // checked again here to turn a timeout into a failed assertion.
        boolean member = false;
        for (JsonObject m : s.list("forum_members/900")) {
            member |= friend.uid.equals(m.get("uid").getAsString()) && m.get("type").getAsInt() == 1;
        }
        assertTrue(member);
    }

    /** A user with no friends types into the search box: the page keeps saying there are none. */
    @Test
    public void searchWithNoFriendsKeepsTheEmptyPage() {
        // Overrides the sign-in done by signIn, so this test runs as a third user whose friends
        // list is empty.
        Store.User lone = backend.store.userOf("13800000003");
        PreferenceManager.setCurrentSNAPI(backend.store.newToken(lone));
        PreferenceManager.setCurrentUID(lone.uid);
        Activity screen = Host.start(new Intent(Host.app(), SelectFriendActivity.class).putExtra("type", "1"));
        View none = screen.findViewById(R.id.ll_null);
        // Waits until the first load has shown the empty view, so that the search below runs after
        // loading rather than during it.
        Host.idleUntil(() -> none.getVisibility() == View.VISIBLE, 15000);

        ((EditText) screen.findViewById(R.id.et_search)).setText("李");

        // Read straight after the text change with no idle: filtering an empty list must not hide
        // the empty view.
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
