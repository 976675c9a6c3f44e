/*
 * Runs the two location services on fixes taken from the LocationSetting system property, written
 * as "lat,lng" with an optional address. Changing the property during a test changes the next fix,
 * and clearing it makes the fix fail. The test object subscribes to the default EventBus and
 * counts each LoctionEvent. It reads the stored coordinates through PreferencesUtils and advances
 * the main looper by 31 s to reach each next fix, one 30 s interval later. @After clears the
 * property so a fix set in one test does not carry into the next.
 */
package com.lorderel.contactsapp.push;

import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.Event.common.LoctionEvent;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.receiver.CheckWorkGetLocService;
import com.lorderel.contactsapp.receiver.LocService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The location services: the fix comes from the Baidu stand-in's setting (contactsapp.location). */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * JUnit creates a new instance for each test, so the count starts at 0 in every test.
     */
    private int moves;

    @Subscribe
    public void onEvent(LoctionEvent event) {
        moves++;
    }

    @After
    public void nowhere() {
        System.clearProperty(LocationSetting.PROPERTY);
    }

    @Test
    public void mainScreenStartsTheLocationServiceWhichStoresEachNewFix() {
        // Seven decimal places here. The stored value keeps six, rounded: 31.2304567 becomes
        // "31.230457" and 121.4737021 becomes "121.473702".
        System.setProperty(LocationSetting.PROPERTY, "31.2304567,121.4737021,Huangpu Rd 1");
        Steps.signIn("13400000001");
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        Host.launch();
        Steps.open(MainActivity.class);
        // The main screen only asks for LocService. The test builds the service itself from that
        // intent and starts it.
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(LocService.class.getName(), started.getComponent().getClassName());
        EventBus.getDefault().register(this);
        ServiceController<LocService> service = Robolectric.buildService(LocService.class, started).create().startCommand(0, 1);
        Host.idle(200);
        assertEquals("31.230457", PreferencesUtils.getLocLat(Host.app()));
        assertEquals("121.473702", PreferencesUtils.getLocLng(Host.app()));
        assertEquals(1, moves);
        // the next fixes, 30 s apart: the same place again, then a new one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, moves);
        System.setProperty(LocationSetting.PROPERTY, "39.9042,116.4074,Chang'an Ave");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(2, moves);
        // "39.9042" is stored as given, with no zeros added after it, so only longer fractions are
        // cut to six places.
        assertEquals("39.9042", PreferencesUtils.getLocLat(Host.app()));
        service.destroy();
        // Destroying the service clears its last location.
        assertNull(LocService.getLastLocation());
    }

    @Test
    public void attendanceServiceQueuesTheFixEachIntervalUntilStopped() {
        // No address part: the fix has only latitude and longitude.
        System.setProperty(LocationSetting.PROPERTY, "31.5,121.25");
        Steps.signIn("13400000002");
        // as the feed starts it when attendance tracking is on, every "interval" minutes
        ServiceController<CheckWorkGetLocService> service = Robolectric.buildService(CheckWorkGetLocService.class,
                new Intent(Host.app(), CheckWorkGetLocService.class).putExtra("min", "10")).create().startCommand(0, 1);
        // Each queued fix is added after a comma, so one fix of longitude 121.25 reads ",121.25".
        // The wait needs both keys, because they may be written one after the other.
        Host.idleUntil(() -> ",121.25".equals(PreferencesUtils.getValue(Host.app(), "longitudeSend"))
                && ",31.5".equals(PreferencesUtils.getValue(Host.app(), "latitudeSend")), 15000);
        assertEquals(",121.25", PreferencesUtils.getValue(Host.app(), "longitudeSend"));
        assertEquals(",31.5", PreferencesUtils.getValue(Host.app(), "latitudeSend"));
        service.destroy();
        // Destroying the service empties the queued longitudes.
        assertEquals("", PreferencesUtils.getValue(Host.app(), "longitudeSend"));
    }

    @Test
    @Config(qualifiers = "de")
    public void aFixIsStoredWithADotInAGermanLocaleAndAFailedFixLeavesItAsItIs() {
        System.setProperty(LocationSetting.PROPERTY, "31.2304567,121.4737021,Huangpu Rd 1");
        EventBus.getDefault().register(this);
        ServiceController<LocService> service = Robolectric.buildService(LocService.class).create();
        Host.idle(200);
        assertEquals("31.230457", PreferencesUtils.getLocLat(Host.app()));
        // the next fix fails: no network, no GPS
        System.clearProperty(LocationSetting.PROPERTY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("31.230457", PreferencesUtils.getLocLat(Host.app()));
        assertEquals("121.473702", PreferencesUtils.getLocLng(Host.app()));
        assertEquals(1, moves);
        EventBus.getDefault().unregister(this);
        service.destroy();
    }
}
