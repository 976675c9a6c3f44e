package com.lorderel.contactsapp.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private StubBackend backend;
    private Store.User me;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    private void signIn(String phone, String name) {
        me = backend.store.userOf(phone);
        me.realname = name;
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        PreferenceManager.getInstance().setCurrentSNAPI(backend.store.newToken(me));
        PreferenceManager.getInstance().setCurrentUID(me.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(me.hxPwd);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(500);
    }

    @Test
    public void publishedPostShowsInTheMarketFeed() {
        signIn("13700000001", "Zhao");
        Activity release = Host.start(new Intent(Host.app(), ReleaseDyActivity.class));
        ((EditText) release.findViewById(R.id.et_content)).setText("Toluene in stock, 20 t");
        click(release, R.id.iv_add_dynamic);
        Host.idle(1500);
        assertTrue(release.isFinishing());
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idle(2000);
        System.out.println("TEXTS " + Host.texts(main));
        com.lorderel.contactsapp.module.dynamic.fragment.IndustryDyFragmentNew f = main.mMainController.mMarketFragment.mIndustryDyFragmentNew;
        System.out.println("FRAG " + f + " added=" + (f == null ? null : f.isAdded() + " rv=" + f.mRecyclerView.getAdapter() + " n=" + (f.mRecyclerView.getAdapter() == null ? -1 : f.mRecyclerView.getAdapter().getItemCount()) + " h=" + f.mRecyclerView.getHeight()+ " vis=" + f.getView().isShown()));
        assertTrue(Host.texts(main).contains("Toluene in stock, 20 t"));
    }
}
