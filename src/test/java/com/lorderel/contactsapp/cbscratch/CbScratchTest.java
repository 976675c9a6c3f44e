package com.lorderel.contactsapp.cbscratch;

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

@RunWith(RobolectricTestRunner.class)
public class CbScratchTest {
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

    @Test
    public void circle() throws Exception {
        String owner = login("13900000001", "张三");
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        String fid = String.valueOf(backend.store.nextId());
        f.addProperty("id", fid); f.addProperty("uid", backend.store.userOf("13900000001").uid); f.addProperty("name", "溶剂圈"); f.addProperty("info", "溶剂交流"); f.addProperty("verify_type", "0");
        backend.store.list("forums").add(f);
        com.google.gson.JsonObject m = new com.google.gson.JsonObject(); m.addProperty("uid", backend.store.userOf("13900000001").uid); m.addProperty("type", 3);
        backend.store.list("forum_members/" + fid).add(m);
        login("13900000002", "李四");
        Intent i = new Intent(Host.app(), com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity.class).putExtra("fid", fid);
        Activity a = Host.start(i);
        Host.idle(1500);
        System.out.println("CIRCLE DETAIL: " + Host.texts(a));
        a.findViewById(com.lorderel.contactsapp.R.id.tv_circle_status_big).performClick();
        Host.idle(2000);
        System.out.println("AFTER JOIN: " + Host.texts(a) + " members=" + backend.store.list("forum_members/" + fid));
        Host.screenshot(a, "cb-circle-detail");
    }

    @Test
    public void baike() throws Exception {
        String t = login("13900000003", "王五");
        Intent i = new Intent(Host.app(), com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeActivity.class).putExtra("id", "1003").putExtra("token", t);
        Activity a = Host.start(i);
        Host.idle(2000);
        System.out.println("BAIKE: " + Host.texts(a));
        Host.screenshot(a, "cb-baike");
    }

    @Test
    public void sections() throws Exception {
        String t = login("13900000004", "赵六");
        String[][] routes = {{"/baike/synthesis", "1003"}, {"/baike/downstream", "1001"}, {"/baike/import", "1001"},
                {"/baike/analysis", "1002"}, {"/baike/toxicity", "1002"}, {"/baike/precursor", "1003"}, {"/baike/spectrum", "1001"}};
        for (String[] r : routes) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(r[0]).withString("compound_id", r[1]).withString("count", "2").navigation(Host.app());
            Intent next = Host.nextStarted(3000);
            Activity a = Host.start(next);
            Host.idle(1500);
            System.out.println("SECTION " + r[0] + ": " + Host.texts(a));
            if (r[0].equals("/baike/import")) {
                android.support.v7.widget.RecyclerView rv = a.findViewById(com.lorderel.contactsapp.R.id.recyclerView);
                rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
                rv.getChildAt(0).performClick();
                Host.idle(1500);
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                java.util.List<String> dt = new java.util.ArrayList<>(); if (d != null) collect(d.getWindow().getDecorView(), dt); System.out.println("IMPORT DETAIL: " + dt);
            }
            Host.screenshot(a, "cb-" + r[0].replace('/', '_'));
        }
    }

    @Test
    public void dictionary() throws Exception {
        login("13900000005", "孙七");
        Activity s = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dictionary.activity.SearchListActivity.class));
        Host.idle(1000);
        ((android.widget.EditText) s.findViewById(com.lorderel.contactsapp.R.id.searchCodeEText)).setText("乙酸");
        s.findViewById(com.lorderel.contactsapp.R.id.searchBtn).performClick();
        Host.idle(2000);
        System.out.println("SEARCH: " + Host.texts(s));
        Host.screenshot(s, "cb-search");
        Activity w = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.dictionary.activity.WikiDictionaryActivity.class));
        Host.idle(2000);
        System.out.println("WIKI: " + Host.texts(w));
        Host.screenshot(w, "cb-wiki");
    }

    @Test
    public void circles() throws Exception {
        String owner = login("13900000006", "周八");
        String ownerUid = backend.store.userOf("13900000006").uid;
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        String fid = String.valueOf(backend.store.nextId());
        f.addProperty("id", fid); f.addProperty("uid", ownerUid); f.addProperty("name", "医药中间体"); f.addProperty("info", "审核加入"); f.addProperty("verify_type", "1"); f.addProperty("category_id", "2");
        backend.store.list("forums").add(f);
        com.google.gson.JsonObject m = new com.google.gson.JsonObject(); m.addProperty("uid", ownerUid); m.addProperty("type", 3);
        backend.store.list("forum_members/" + fid).add(m);
        login("13900000007", "吴九");
        Activity sort = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity.class));
        Host.idle(2000);
        System.out.println("SORT: " + Host.texts(sort));
        Host.screenshot(sort, "cb-sort");
        Activity search = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSearchActivity.class));
        Host.idle(1000);
        ((android.widget.EditText) search.findViewById(com.lorderel.contactsapp.R.id.et_search)).setText("医药");
        Host.idle(2000);
        System.out.println("SEARCH CIRCLE: " + Host.texts(search));
        android.support.v7.widget.RecyclerView rv = search.findViewById(com.lorderel.contactsapp.R.id.listView);
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
        if (rv.getChildCount() > 0) rv.getChildAt(0).findViewById(com.lorderel.contactsapp.R.id.layout_status).performClick();
        Host.idle(2000);
        System.out.println("AFTER APPLY: members=" + backend.store.list("forum_members/" + fid));
        login("13900000006", "周八");
        Activity apply = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.circle.mvp.ui.activity.CircleApplyActivity.class).putExtra("fid", fid));
        Host.idle(2000);
        System.out.println("APPLY LIST: " + Host.texts(apply));
        apply.findViewById(com.lorderel.contactsapp.R.id.tv_agree).performClick();
        Host.idle(2000);
        System.out.println("AFTER AGREE: members=" + backend.store.list("forum_members/" + fid));
        Activity choice = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.circle.mvp.ui.activity.ChoiceCircleActivity.class));
        Host.idle(2000);
        System.out.println("CHOICE: " + Host.texts(choice));
    }

    @Test
    public void index() throws Exception {
        login("13900000008", "郑十");
        String uid = backend.store.userOf("13900000008").uid;
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        String fid = String.valueOf(backend.store.nextId());
        f.addProperty("id", fid); f.addProperty("uid", uid); f.addProperty("name", "涂料圈"); f.addProperty("info", "涂料交流"); f.addProperty("verify_type", "0");
        backend.store.list("forums").add(f);
        com.google.gson.JsonObject m = new com.google.gson.JsonObject(); m.addProperty("uid", uid); m.addProperty("type", 3);
        backend.store.list("forum_members/" + fid).add(m);
        com.google.gson.JsonObject p = new com.google.gson.JsonObject();
        p.addProperty("id", String.valueOf(backend.store.nextId())); p.addProperty("uid", uid); p.addProperty("gid", fid); p.addProperty("content", "今天涂料涨价了");
        p.add("images", new com.google.gson.JsonArray()); p.addProperty("sub_type", 1); p.addProperty("published_at", "2026-12-16 04:00:00"); p.addProperty("published_time", String.valueOf(System.currentTimeMillis() - 1000));
        p.add("praise", new com.google.gson.JsonArray()); p.add("reply", new com.google.gson.JsonArray());
        backend.store.list("posts").add(p);
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleIndexFragment fr = com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleIndexFragment.newInstance(PreferenceManager.getCurrentSNAPI());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fr).commitNow();
        Host.idle(3000);
        java.util.List<String> t = new java.util.ArrayList<>(); collect(fr.getView(), t);
        System.out.println("INDEX: " + t);
        Host.screenshot(host, "cb-index");
    }

    static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
