package com.lorderel.contactsapp;

import android.app.Activity;
import android.content.Intent;

import com.lorderel.contactsapp.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): with the stand-in backend running, the host starts the Application
 * and the launcher activity, then each screen the app opens; it prints what each screen shows and
 * writes target/screens/N-Name.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Host.launch();
        for (int n = 1; screen != null && n <= 5; n++) {
            String name = n + "-" + screen.getClass().getSimpleName();
            System.out.println("== " + name + ": " + Host.texts(screen));
            System.out.println("   " + Host.screenshot(screen, name));
            Intent next = Host.nextStarted(5000);
            screen = next == null ? null : Host.start(next);
        }
    }
}
