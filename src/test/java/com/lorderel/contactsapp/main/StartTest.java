/*
 * Checks the app's cold start under Robolectric: the running application is a ContactsApplication,
 * launching opens a SplashActivity whose version label reads 4.1.0, and the splash then starts
 * ParallaxSplashActivity.
 */
package com.lorderel.contactsapp.main;

import android.app.Activity;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.main.activity.ParallaxSplashActivity;
import com.lorderel.contactsapp.module.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCreatesTheApplicationAndShowsTheSplashWithTheVersion() {
        assertTrue(Host.app() instanceof ContactsApplication);
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertEquals("4.1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // Host.nextStarted is called with 8000 here, the longest wait in this class; a null result
        // fails with a NullPointerException on getComponent rather than an assertion message.
        assertEquals(ParallaxSplashActivity.class.getName(), Host.nextStarted(8000).getComponent().getClassName());
    }
}
