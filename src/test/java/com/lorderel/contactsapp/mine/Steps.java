package com.lorderel.contactsapp.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.stubserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps through the profile screens: sign-in as a past login left it, taps, typing and answers of pickers. */
public final class Steps {
    private Steps() {
    }

    public static Store.User signIn(String phone) {
        Store store = Host.backend().store;
        Store.User user = store.userOf(phone);
        PreferenceManager.getInstance().setCurrentSNAPI(store.newToken(user));
        PreferenceManager.getInstance().setCurrentUID(user.uid);
        PreferenceManager.getInstance().setCurrentHxPwd(user.hxPwd);
        PreferenceManager.getInstance().setCurrentMOBILE(user.mobile);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
        return user;
    }

    /** The launcher, then the mine tab of the main screen. */
    public static MainActivity mineTab() {
        PreferencesUtils.saveBoolean(Host.app(), "is_first_open1", true);
        Host.launch();
        MainActivity main = (MainActivity) open(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        Host.idle(1500);
        return main;
    }

    /** The activity the app asked for last, created: it must be of the expected class. */
    public static Activity open(Class<?> expected) {
        Intent next = Host.nextStarted(8000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = Host.start(next);
        asked.put(a, next);
        return a;
    }

    private static final java.util.Map<Activity, Intent> asked = new java.util.WeakHashMap<>();

    /** Taps a view and opens what it starts. */
    public static Activity tapOpen(Activity a, int id, Class<?> expected) {
        click(a, id);
        return open(expected);
    }

    /** Taps a view of the mine tab (the main screen's other tabs reuse some ids) and opens what it starts. */
    public static Activity tapMine(MainActivity main, int id, Class<?> expected) {
        main.mMainController.mMeFragment.getView().findViewById(id).performClick();
        Host.idle(500);
        return open(expected);
    }

    /** The result the child screen finished with, handed back to the screen that asked for it. */
    public static void answer(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(asked.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle(1000);
    }

    /** A picker's own answer (a screen of another part, or the system's), handed to the screen that asked. */
    public static void answer(Activity parent, Intent picker, int resultCode, Intent data) {
        shadowOf(parent).receiveResult(picker, resultCode, data);
        Host.idle(1000);
    }

    /** The image selector's answer: one photo picked. */
    public static Intent picked() throws Exception {
        File file = new File(Host.app().getCacheDir(), "photo-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(file.getAbsolutePath());
        return new Intent().putExtra("outputList", list);
    }

    /** What another job sent the stand-in backend as that user (form fields), and its answer. */
    public static com.google.gson.JsonObject send(String method, String path, Store.User as, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.backend().url() + path
                + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Auth-Basic-Token", Host.backend().store.newToken(as));
        if (!get) {
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new com.google.gson.JsonParser().parse(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(500);
    }
}
