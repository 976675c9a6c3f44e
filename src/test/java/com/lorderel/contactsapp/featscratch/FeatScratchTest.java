package com.lorderel.contactsapp.featscratch;

import android.app.Activity;
import android.content.Intent;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.stubserver.StubBackend;
import com.lorderel.stubserver.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeatScratchTest {
    static StubBackend backend;

    @BeforeClass
    public static void up() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void down() {
        backend.stop();
    }

    String login(String phone, String name) {
        Store.User u = backend.store.userOf(phone);
        u.realname = name;
        String t = backend.store.newToken(u);
        PreferenceManager.setCurrentSNAPI(t);
        PreferenceManager.setCurrentUID(u.uid);
        PreferenceManager.setCurrentNAME(name);
        return t;
    }

    static String[] screens() {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/feat/screens.txt"))).trim().split("\n");
        } catch (java.io.IOException e) {
            return new String[0];
        }
    }

    @Test
    public void smoke() throws Exception {
        login("13900000011", "王五");
        List<String> report = new ArrayList<>();
        for (String name : screens()) {
            try {
                Intent i = new Intent(Host.app(), Class.forName(name));
                Activity a = Host.start(i);
                Host.idle(800);
                String t = Host.texts(a).toString();
                report.add("OK   " + name + " " + (t.length() > 200 ? t.substring(0, 200) : t));
            } catch (Throwable e) {
                StringBuilder sb = new StringBuilder("FAIL " + name + " " + e);
                Throwable c = e;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                if (c != e) sb.append(" <- ").append(c);
                int n = 0;
                for (StackTraceElement st : c.getStackTrace()) {
                    if (st.getClassName().startsWith("com.lorderel")) { sb.append(" @").append(st); break; }
                }
                for (StackTraceElement st : c.getStackTrace()) {
                    if (n++ < 14) sb.append("\n      ").append(st);
                }
                report.add(sb.toString());
            }
        }
        for (String r : report) System.out.println("FEAT " + r);
    }
}
