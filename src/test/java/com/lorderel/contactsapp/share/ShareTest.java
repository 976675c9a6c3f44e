/*
 * Tests of the share sheet, ShareDialogActivity, opened either from the mine tab's goto_qrcode
 * button or by the /main/share route, with a grid item choosing the share target. After a share
 * the sheet shows "分享成功" and finishes. Picking the first target without the package com.tencent.mm
 * installed toasts instead, and a sheet started with no content stays open when a target is
 * picked.
 */
package com.lorderel.contactsapp.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.mine.Steps;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing through the share sheet (/main/share): the Umeng stand-in reports a share as done without sending it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Kept across calls to sheet() within one test, so the second sheet in a test comes from the
     * same main screen without signing in again.
     */
    private MainActivity main;

    /** The share sheet of the mine tab's "share the app". */
    private ShareDialogActivity sheet() {
        if (main == null) {
            Steps.signIn("13300000001");
            main = Steps.mineTab();
        }
        // Every call taps goto_qrcode again and returns a newly opened sheet, even when main is
        // reused.
        return (ShareDialogActivity) Steps.tapOpen(main, R.id.goto_qrcode, ShareDialogActivity.class);
    }

    private static void pick(ShareDialogActivity sheet, int position) {
        GridView grid = sheet.findViewById(R.id.gv_share_inco);
        // The child view at the given position is passed to performItemClick, so the grid must
        // already have laid out that many children. Position 2, for example, needs three.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Host.idle(300);
    }

    @Test
    public void theAppIsSharedToQqFromTheMineTab() {
        ShareDialogActivity sheet = sheet();
        // The grid offers seven targets, so positions 0 and 2 used in these tests are in range.
        assertEquals(7, ((GridView) sheet.findViewById(R.id.gv_share_inco)).getAdapter().getCount());
        pick(sheet, 2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void weChatSharesOnlyWhenWeChatIsInstalled() {
        ShareDialogActivity sheet = sheet();
        pick(sheet, 0);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with Robolectric's package manager is what
        // changes the first target's outcome; the second sheet then reports a completed share.
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
        pick(sheet(), 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRouteCarriesWhatIsSharedAndASheetWithoutContentSharesNothing() {
        Steps.signIn("13300000002");
        // as the encyclopedia's share button opens it
        ARouter.init(Host.app());
        ARouter.getInstance().build("/main/share").withString("summary", "64-17-5").withString("title", "Ethanol")
                .withString("url", "http://x/wiki/1").navigation();
        ShareDialogActivity sheet = (ShareDialogActivity) Steps.open(ShareDialogActivity.class);
        pick(sheet, 2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Started with no extras at all. Picking a target must then leave the sheet open, because
        // there is nothing to share.
        ShareDialogActivity empty = (ShareDialogActivity) Host.start(new Intent(Host.app(), ShareDialogActivity.class));
        pick(empty, 2);
        assertFalse(empty.isFinishing());
    }
}
