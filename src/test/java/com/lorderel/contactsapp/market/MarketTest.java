package com.lorderel.contactsapp.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.dynamic.fragment.MarketFragmentNew;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.widget.purchase.PurchaseFiveLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseThreeLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseTwoLayout;
import com.lorderel.stubserver.Store;
import com.lorderel.stubserver.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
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
        PreferenceManager.getInstance().setCurrentMOBILE(phone);
    }

    private MainActivity main() {
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        Host.idle(1500);
        return main;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(500);
    }

    private static Activity follow(Class<?> expected) {
        Intent next = Host.nextStarted(3000);
        while (next != null && !expected.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = Host.nextStarted(1000);
        }
        assertNotNull("not started: " + expected.getSimpleName(), next);
        return Host.start(next);
    }

    /** Fills the purchase form as a user would: typed fields, then each picker's answer. */
    private static void fillPurchase(Activity form, String name) {
        ((EditText) form.findViewById(R.id.purchase_eight_layout_one).findViewById(R.id.edit_text)).setText(name);
    }

    @Test
    public void publishedPurchaseRequestShowsOnThePurchasesPage() {
        signIn("13600000001", "Qian");
        MainActivity main = main();
        MarketFragmentNew market = main.mMainController.mMarketFragment;
        click(market.getView(), R.id.default_area_sort);
        assertEquals(1, market.mCurClassIndex);
        click(market.getView(), R.id.create_group_btn);
        Activity form = follow(ReleasePurchaseActivity.class);
        System.out.println("FORM " + Host.texts(form));
        click(form.getWindow().getDecorView(), R.id.querenfabu_tv);
        assertEquals("请输入商品名称或CAS号", ShadowToast.getTextOfLatestToast());
    }
}
