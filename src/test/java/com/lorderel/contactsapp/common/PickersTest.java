package com.lorderel.contactsapp.common;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.common.activity.ReginActivity;
import com.lorderel.contactsapp.module.common.activity.SelectOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /** One-of-a-list: the wheel starts on the preselected id and returns the id of the item tapped. */
    @Test
    public void pickOneReturnsTheTappedItemsId() {
        Intent intent = new Intent(Host.app(), SelectOneActivity.class)
                .putExtra("ids", new ArrayList<>(Arrays.asList("1", "2", "3")))
                .putExtra("names", new ArrayList<>(Arrays.asList("吨", "千克", "克")))
                .putExtra("selected", "1");
        Activity picker = Host.start(intent);
        assertTrue(Host.texts(picker).containsAll(Arrays.asList("吨", "千克", "克")));

        // Five rows with the current item in the middle: two empty rows, then 吨, 千克, 克.
        ViewGroup wheel = (ViewGroup) picker.findViewById(R.id.oneWheel);
        wheel.getChildAt(3).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("selected"));
    }

    /** Region wheels: the city given by the caller is preselected and comes back with its province. */
    @Test
    public void regionPickerReturnsThePreselectedCityWithItsProvince() {
        Activity picker = Host.start(new Intent(Host.app(), ReginActivity.class).putExtra("reginCode", "440300"));
        assertTrue(Host.texts(picker).contains("深圳市"));

        picker.findViewById(R.id.btn_confirm).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广东省 深圳市", result.getStringExtra("name"));
        assertEquals("440000", result.getStringExtra("currentprovicecode"));
        assertEquals("440300", result.getStringExtra("currentcitycode"));
    }
}
