/*
 * Robolectric tests of the in-app web pages. Each page is opened either by ARouter route or by a
 * direct intent, and the test checks the URL its WebView loaded. The session token issued by the
 * backend store is set as an Authorization cookie for the backend's URL, and a page on another
 * host must not receive it. The JsDo JavaScript bridge's copy and share methods are called by
 * reflection. Further cases cover saving a long-pressed QR code as a picture, the animated page
 * tapping through to the full page, a news article's share, and an advertisement page that closes
 * to login.
 */
package com.lorderel.contactsapp.search;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.h5.AnimationWebViewActivity;
import com.lorderel.contactsapp.module.h5.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void h5PageOpensByRouteWithTheSessionCookieAndItsBridgeCopiesAndShares() throws Exception {
        // The token comes from the backend's own store, so the Authorization cookie read back
        // later can be matched against this exact value.
        com.lorderel.stubserver.Store.User user = Host.backend().store.userOf("13930000001");
        String token = Host.backend().store.newToken(user);
        // Set before the route is followed, because the cookie assertion below expects this token
        // on the page's URL.
        PreferenceManager.getInstance().setCurrentSNAPI(token);
        String url = Host.backend().url() + "/web/order?status=all";
        // The route carries the title and URL as "title" and "url" extras. The next started intent
        // must resolve to WebViewActivity before it is launched with Host.start.
        ARouter.getInstance().build("/main/web").withString("title", "My orders").withString("url", url).navigation();
        Intent next = Host.nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Host.start(next);

        assertEquals("My orders", ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
        Host.screenshot(page, "web_view");
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The check uses contains rather than equals because CookieManager.getCookie returns every
        // cookie for the URL joined into one "name=value; name=value" string.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("Authorization=" + token));

        // The bridge is typed Object and its methods are reached through ReflectionHelpers, so
        // only the method names copyText and shareUrl and their single String parameter tie this
        // test to it.
        Object bridge = shadowOf(web).getJavascriptInterface("JsDo");
        ReflectionHelpers.callInstanceMethod(bridge, "copyText", ReflectionHelpers.ClassParameter.from(String.class, "CAS 64-17-5"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the first item of the primary clip, and the toast below must be
        // the app's "复制成功" text; changing either string breaks the test.
        assertEquals("CAS 64-17-5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // shareUrl takes one JSON string with title, desc, link and imgUrl. Here imgUrl is empty,
        // and the share sheet must still open.
        ReflectionHelpers.callInstanceMethod(bridge, "shareUrl", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"title\":\"Orders\",\"desc\":\"d\",\"link\":\"" + url + "\",\"imgUrl\":\"\"}"));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity", share.getComponent().getClassName());
        // The sheet must be started with isActivity set to true; the default of false passed here
        // makes a missing extra fail the check.
        assertTrue(share.getBooleanExtra("isActivity", false));
    }

    @Test
    public void h5PageOnAnotherHostGetsNoSessionCookie() throws Exception {
        // A token with a distinctive value, so a substring search of the foreign host's cookie can
        // show whether it leaked.
        PreferenceManager.getInstance().setCurrentSNAPI("t-other");
        String url = "https://pages.other.example/web/offer";
        // Started directly with the h5_title and h5_url extras, without passing through the route.
        Host.start(new Intent(Host.app(), WebViewActivity.class).putExtra("h5_title", "Offer").putExtra("h5_url", url));
        String cookie = CookieManager.getInstance().getCookie(url);
        // Two outcomes pass: no cookie at all for that host, or a cookie that lacks the token.
        assertTrue(cookie == null || !cookie.contains("t-other"));
    }

    /** A QR code the page shows is long-pressed, and "保存图片" saves a picture of that code. */
    @Test
    public void aLongPressedQrCodeIsSavedAsAPictureOfIt() throws Exception {
        Activity page = Host.start(new Intent(Host.app(), WebViewActivity.class).putExtra("h5_title", "Offer")
                .putExtra("h5_url", Host.backend().url() + "/web/offer"));
        WebView web = page.findViewById(R.id.web_view);
        // A 400 by 400 QR matrix of a known URL, so the decode at the end proves the saved file is
        // this code and not some other picture.
        BitMatrix code = new QRCodeWriter().encode("https://pages.other.example/offer/7", BarcodeFormat.QR_CODE, 400, 400);
        Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Cells set in the BitMatrix become black pixels and unset cells white, which gives the
        // binariser at the end a clean two-tone image to read back.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) shown.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        // The code is drawn as the WebView's background; this test expects that drawing to end up
        // in the saved picture.
        web.setBackground(new BitmapDrawable(page.getResources(), shown));
        // The device sizes the page; Robolectric's WebView passes its frame to a provider that keeps none.
        ReflectionHelpers.setField(web, "mRight", 400);
        // With right and bottom at 400 and left and top still 0, the view measures exactly 400 by
        // 400, matching the code. A zero-sized view would leave nothing to draw.
        ReflectionHelpers.setField(web, "mBottom", 400);
        shadowOf(web).getOnLongClickListener().onLongClick(web); // the WebView hands its long press to a provider here
        // Index 0 of the latest alert dialog's list is the entry the test takes to be the save
        // action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The saved file must be named after the page title "Offer" and end in .jpg. Exactly one
        // match means the long press saved a single picture.
        File[] saved = page.getFilesDir().listFiles((dir, name) -> name.startsWith("Offer") && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        // The whole decoded picture is copied into an ARGB int array with stride equal to its
        // width, which is the layout RGBLuminanceSource expects.
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // HybridBinarizer thresholds the possibly JPEG-softened pixels back to black and white,
        // and the reader must recover the same URL that was encoded.
        assertEquals("https://pages.other.example/offer/7", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());
    }

    @Test
    public void animatedWebViewLoadsItsUrlAndATapOpensTheFullPage() throws Exception {
        // h5_url is what the animated page itself loads; web_url, here the same URL plus "/full",
        // is what a tap passes on to the full page as its h5_url.
        String url = Host.backend().url() + "/web/activity";
        Activity page = Host.start(new Intent(Host.app(), AnimationWebViewActivity.class).putExtra("h5_url", url)
                .putExtra("web_url", url + "/full"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Host.screenshot(page, "animation_web_view");
        // The click goes to the layout container rather than the WebView. It must start
        // WebViewActivity and also finish the animated page.
        page.findViewById(R.id.layout).performClick();
        Intent full = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(url + "/full", full.getStringExtra("h5_url"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void newsArticleOpensByRouteAndSharesItsTitleAndLink() {
        String url = Host.backend().url() + "/web/news/801";
        // The /main/dynamic/link route is given all eight string extras. imgUrl, content and type
        // are passed as empty strings rather than left out.
        ARouter.getInstance().build("/main/dynamic/link").withString("category", "行业动态").withString("url", url)
                .withString("shareUrl", url + "?share=1").withString("imgUrl", "").withString("content", "")
                .withString("type", "").withString("title", "Chlor-alkali output rises").navigation();
        Intent next = Host.nextStarted(2000);
        assertEquals("com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity", next.getComponent().getClassName());
        Activity article = Host.start(next);
        // The category passed on the route must appear among the article screen's texts.
        assertTrue(Host.texts(article).contains("行业动态"));
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        article.findViewById(R.id.iv_share).performClick();
        // The share button starts SharePopupActivity with a serialized KnowledgeDetailInfo. Its
        // share URL must be the route's shareUrl, not the page URL the WebView loaded.
        Intent share = shadowOf(article).getNextStartedActivity();
        assertEquals("com.lorderel.contactsapp.module.work.activity.SharePopupActivity", share.getComponent().getClassName());
        com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo info =
                (com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo) share.getSerializableExtra("mKnowledgeDetailInfo");
        assertEquals("Chlor-alkali output rises", info.getTitle());
        assertEquals(url + "?share=1", info.getShare_url());
    }

    /** An advertisement page closes to login when no IM session is alive. */
    @Test
    public void closingAnAdvertisementPageWithoutASessionGoesToLogin() {
        Activity ad = Host.start(new Intent(Host.app(), WebViewActivity.class).putExtra("h5_title", "Sale")
                .putExtra("h5_url", Host.backend().url() + "/web/ad").putExtra("advertisement", true));
        assertEquals("Sale", ((TextView) ad.findViewById(R.id.web_view_title)).getText().toString());
        // No user is signed in anywhere in this test. right_close must therefore start
        // LoginActivityNew and finish the ad page.
        ad.findViewById(R.id.right_close).performClick();
        assertEquals("com.lorderel.contactsapp.module.account.activity.LoginActivityNew",
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
