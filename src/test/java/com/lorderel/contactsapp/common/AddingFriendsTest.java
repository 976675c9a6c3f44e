/*
 * Drives the friend-request verification screen under Robolectric against an in-process stub
 * backend. The test signs in one stored user by writing its token to preferences, then opens the
 * screen for a second user. It judges each send by reading that second user's friend_requests list
 * straight from the backend store. A send with an empty note must leave the list empty and the
 * screen open. A send after typing a note must produce exactly one request whose msg is the typed
 * text, and must then finish the screen.
 */
package com.lorderel.contactsapp.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddingFriendsTest {

    /** The note typed on the verification page reaches the other user as a pending friend request; an empty note is refused. */
    @Test
    public void friendRequestCarriesTheTypedNote() throws Exception {
        StubBackend backend = Host.backend();
        Store s = backend.store;
        Store.User me = s.userOf("13800000011");
        Store.User other = s.userOf("13800000012");
        Host.app();
        // The token is stored before the screen starts, so every request the screen makes goes out
        // as this user.
        PreferenceManager.setCurrentSNAPI(s.newToken(me));
        // The realname extra is what the note field's hint is built from, as the hint assertion
        // below shows.
        Activity screen = Host.start(new Intent(Host.app(), AddingFriendsActivity.class)
                .putExtra("friend_uid", other.uid).putExtra("realname", "王五"));
        EditText note = (EditText) screen.findViewById(R.id.et_self_name);
        assertEquals("你想对王五说", note.getHint().toString());

        // register_title is the send control on this screen; the half-second idle gives any
        // request time to reach the store before the list is checked for being empty.
        screen.findViewById(R.id.register_title).performClick();
        Host.idle(500);
        assertTrue(s.list(other.uid, "friend_requests").isEmpty());
        assertFalse(screen.isFinishing());

        note.setText("我是张三");
        screen.findViewById(R.id.register_title).performClick();
        // The request and the finish both complete after the click returns, so the test waits up
        // to 15 seconds for both conditions together before asserting them.
        Host.idleUntil(() -> s.list(other.uid, "friend_requests").size() == 1 && screen.isFinishing(), 15000);
        List<JsonObject> requests = s.list(other.uid, "friend_requests");
        assertEquals(1, requests.size());
        assertEquals("我是张三", requests.get(0).get("msg").getAsString());
        assertTrue(screen.isFinishing());
    }
}
