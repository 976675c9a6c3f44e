/*
 * Robolectric tests that drive the screens reached from the mine tab and check both what those
 * screens show and what the backend record for the signed-in user ends up holding. Each test signs
 * in a different account and seeds that account first, either through the returned Store.User
 * fields and props or through the live lists from Host.backend().store. Screens are opened with
 * the Steps helpers or Host.start. A child screen that returns a result is finished first, and
 * answer then hands its result back to the parent before the parent is checked. Most checks are
 * first awaited with Host.idleUntil and then asserted again.
 */
package com.lorderel.contactsapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.host.Host;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.activity.AddExperienceActivity;
import com.lorderel.contactsapp.module.mine.activity.CompanyAttestationActivity;
import com.lorderel.contactsapp.module.mine.activity.ExperienceInputActivity;
import com.lorderel.contactsapp.module.mine.activity.MeOtherInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.MyErCodeActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.UpdatefileldActivity;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.lorderel.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lorderel.contactsapp.mine.Steps.answer;
import static com.lorderel.contactsapp.mine.Steps.click;
import static com.lorderel.contactsapp.mine.Steps.open;
import static com.lorderel.contactsapp.mine.Steps.picked;
import static com.lorderel.contactsapp.mine.Steps.signIn;
import static com.lorderel.contactsapp.mine.Steps.tapOpen;
import static com.lorderel.contactsapp.mine.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and what it opens about me: profile, history, demand, QR card, verification, shop, company. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsMyProfileSummaryAndVerificationState() {
        // The profile fields and the verify entry are set on the user before the tab is opened, so
        // the tab's first load reads them.
        Store.User me = signIn("13700000001");
        me.realname = "赵六";
        me.company = "Acme Chem";
        me.position = "采购";
        // A verify status of "1" is the case under test here: the verification label must read
        // "审核中". Status "3" and "2" are exercised in later tests.
        me.props.put("verify", com.lorderel.stubserver.Envelopes.obj("status", "1"));
        MainActivity main = Steps.mineTab();
        // The wait needs every profile text and the label at once. Asserting right after a partial
        // load would fail on whichever part arrived last.
        Host.idleUntil(() -> Host.texts(main).containsAll(java.util.Arrays.asList("赵六", "Acme Chem", "采购"))
                && "审核中".equals(((TextView) main.findViewById(R.id.tv_user_renzheng2_onclick)).getText().toString()), 15000);
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("赵六"));
        assertTrue(texts.contains("Acme Chem"));
        assertTrue(texts.contains("采购"));
        assertEquals("审核中", ((TextView) main.findViewById(R.id.tv_user_renzheng2_onclick)).getText().toString());
    }

    @Test
    public void editedCompanyIsSavedAndShown() {
        Store.User me = signIn("13700000002");
        me.company = "Old Co";
        MainActivity main = Steps.mineTab();
        // The avatar row on the mine tab is what opens MyInfoActivity. The company shown there
        // must match the seeded value before editing starts.
        MyInfoActivity info = (MyInfoActivity) tapOpen(main, R.id.user_touxian, MyInfoActivity.class);
        Host.idleUntil(() -> "Old Co".equals(((TextView) info.findViewById(R.id.user_company)).getText().toString()), 15000);
        assertEquals("Old Co", ((TextView) info.findViewById(R.id.user_company)).getText().toString());
        UpdatefileldActivity editor = (UpdatefileldActivity) tapOpen(info, R.id.rl_company, UpdatefileldActivity.class);
        type(editor, R.id.et_self_name, "New Co");
        click(editor, R.id.register_title);
        // Saving in the field editor is expected to finish it. Only a finished editor has a result
        // for answer to pass back.
        Host.idleUntil(editor::isFinishing, 15000);
        assertTrue(editor.isFinishing());
        // The editor's result goes to the info screen. Both the backend record and the info
        // screen's text must then show the new company.
        answer(info, editor);
        Host.idleUntil(() -> "New Co".equals(me.company) && "New Co".equals(((TextView) info.findViewById(R.id.user_company)).getText().toString()), 15000);
        assertEquals("New Co", me.company);
        assertEquals("New Co", ((TextView) info.findViewById(R.id.user_company)).getText().toString());
    }

    @Test
    public void addedWorkExperienceIsListed() {
        Store.User me = signIn("13700000003");
        // This test opens MyInfoActivity directly rather than through the tab. Each tapOpen then
        // descends one level: history list, experience form, field editor.
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        AddExperienceActivity history = (AddExperienceActivity) tapOpen(info, R.id.user_work_experience, AddExperienceActivity.class);
        ExperienceInputActivity input = (ExperienceInputActivity) tapOpen(history, R.id.add_experience_onclick, ExperienceInputActivity.class);
        UpdatefileldActivity editor = (UpdatefileldActivity) tapOpen(input, R.id.rl_company, UpdatefileldActivity.class);
        type(editor, R.id.et_self_name, "Acme Chem");
        click(editor, R.id.register_title);
        // Each field editor is answered back to the experience form before the next field is
        // opened, so the form holds the company before the position is edited.
        answer(input, editor);
        editor = (UpdatefileldActivity) tapOpen(input, R.id.rl_now_job, UpdatefileldActivity.class);
        type(editor, R.id.et_self_name, "Buyer");
        click(editor, R.id.register_title);
        answer(input, editor);
        // the time picker's answers
        click(input, R.id.rl_enter_time);
        // The time picker is not driven. The test answers whatever screen was started next with a
        // "data" extra in year.month form, "2015.9" here, which is the value the saved entry's
        // enter_time must carry.
        answer(input, Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("data", "2015.9"));
        click(input, R.id.rl_leave_time);
        answer(input, Host.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("data", "2019.6"));
        click(input, R.id.register_title);
        Host.idleUntil(input::isFinishing, 15000);
        assertTrue(input.isFinishing());
        // The finished form's result is handed to the history list, which must then list the new
        // company.
        answer(history, input);
        Host.idleUntil(() -> Host.texts(history).contains("Acme Chem"), 15000);
        List<JsonObject> saved = Host.backend().store.list(me.uid, "experience");
        // Exactly one entry must be stored, so a save that ran twice would fail here even if the
        // text check passed.
        assertEquals(1, saved.size());
        assertEquals("Acme Chem", saved.get(0).get("company").getAsString());
        assertEquals("2015.9", saved.get(0).get("enter_time").getAsString());
        assertTrue(Host.texts(history).contains("Acme Chem"));
    }

    @Test
    public void myResumeIsEditedAndSaved() {
        Store.User me = signIn("13700000020");
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        // A fixed idle is used instead of a condition, giving the info screen time to load before
        // the resume row is tapped.
        Host.idle(1000);
        MeOtherInfoActivity resume = (MeOtherInfoActivity) tapOpen(info, R.id.user_my_resume, MeOtherInfoActivity.class);
        type(resume, R.id.et_selfinfo, "十年化工采购");
        click(resume, R.id.register_title);
        Host.idleUntil(resume::isFinishing, 15000);
        assertTrue(resume.isFinishing());
        answer(info, resume);
        // The resume text is stored under the "info" prop. It must also appear in the user_resume
        // view after the editor's result is handed back.
        Host.idleUntil(() -> "十年化工采购".equals(me.props.get("info"))
                && "十年化工采购".equals(((TextView) info.findViewById(R.id.user_resume)).getText().toString()), 15000);
        assertEquals("十年化工采购", me.props.get("info"));
        assertEquals("十年化工采购", ((TextView) info.findViewById(R.id.user_resume)).getText().toString());
    }

    /** The same editor writes a new circle's intro; an intro of only spaces is refused. */
    @Test
    public void circleIntroIsEditedAndAnEmptyOneRefused() {
        signIn("13700000021");
        // The same MeOtherInfoActivity is reached here from the circle-creation screen rather than
        // the profile. Its title must change to the circle-intro wording.
        Activity create = Host.start(new Intent(Host.app(), com.lorderel.contactsapp.module.contacts.activity.CreateGroupActivity.class));
        MeOtherInfoActivity intro = (MeOtherInfoActivity) tapOpen(create, R.id.rl_group_about, MeOtherInfoActivity.class);
        assertEquals("圈子简介", ((TextView) intro.findViewById(R.id.message_title)).getText().toString());
        // Two spaces count as empty. The refusal toast appears and the editor stays open, so the
        // check is blank-after-trim, not just zero length.
        type(intro, R.id.et_selfinfo, "  ");
        click(intro, R.id.register_title);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!intro.isFinishing());
        type(intro, R.id.et_selfinfo, "乙醇采购交流");
        click(intro, R.id.register_title);
        // No wait is used before this check, so the valid intro must finish the editor within the
        // click itself.
        assertTrue(intro.isFinishing());
        answer(create, intro);
        assertEquals("乙醇采购交流", ((TextView) create.findViewById(R.id.group_about)).getText().toString());
    }

    /** The identity picker names the supply-chain identities; the one picked is saved by its 1-based code and shown by name. */
    @Test
    public void identityIsPickedByName() throws Exception {
        Store.User me = signIn("13700000022");
        // Seeding code "2" makes the identity row show "工厂" once loaded, which checks the
        // code-to-name mapping before any change.
        me.props.put("supply_type", "2");
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        TextView identity = info.findViewById(R.id.user_industry_chain);
        // Host.idleUntil returns a boolean here, and asserting it makes a timeout fail at this
        // point.
        assertTrue(Host.idleUntil(() -> "工厂".equals(identity.getText().toString()), 15000));
        click(info, R.id.rl_identity);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker is walked by child position: the sheet is the content's first child, and its
        // child 1 holds the wheel items. A layout change would break these casts or click the
        // wrong view.
        android.view.ViewGroup sheet = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup wheel = (android.view.ViewGroup) sheet.getChildAt(1);
        // The wheel's child at index 4 must read "贸易". Picking it and pressing the second view of
        // the sheet's first row must save code "3" and show the same name on the row.
        assertEquals("贸易", ((TextView) wheel.getChildAt(4)).getText().toString());
        wheel.getChildAt(4).performClick();
        ((android.view.ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(Host.idleUntil(() -> "3".equals(me.props.get("supply_type")), 15000));
        assertEquals("贸易", identity.getText().toString());
        Host.screenshot(info, "my_info_identity");
    }

    @Test
    public void demandIsSavedFromTheMineTab() {
        Store.User me = signIn("13700000004");
        MainActivity main = Steps.mineTab();
        // The demand row on the mine tab opens MeOtherInfoActivity with two input fields instead
        // of the single text field used for resume and intro.
        MeOtherInfoActivity demand = (MeOtherInfoActivity) tapOpen(main, R.id.user_caixiaoxuequi_onclick, MeOtherInfoActivity.class);
        type(demand, R.id.et_procurement_requirements, "求购乙醇");
        type(demand, R.id.et_distributing_business, "供应丙酮");
        click(demand, R.id.register_title);
        // Buy and sell text land in separate props, "buy_info" and "sell_info". The wait also
        // needs the screen finished, so a save that kept the screen open fails.
        Host.idleUntil(() -> "求购乙醇".equals(me.props.get("buy_info")) && "供应丙酮".equals(me.props.get("sell_info")) && demand.isFinishing(), 15000);
        assertEquals("求购乙醇", me.props.get("buy_info"));
        assertEquals("供应丙酮", me.props.get("sell_info"));
        assertTrue(demand.isFinishing());
    }

    @Test
    public void myQrCardShowsACodeOfMyCardLink() throws Exception {
        Store.User me = signIn("13700000005");
        me.realname = "钱七";
        MainActivity main = Steps.mineTab();
        MyErCodeActivity card = (MyErCodeActivity) tapOpen(main, R.id.my_ercode, MyErCodeActivity.class);
        Host.idleUntil(() -> Host.texts(card).contains("钱七"), 15000);
        assertTrue(Host.texts(card).contains("钱七"));
        // The QR image is read back from the ImageView's BitmapDrawable. A different drawable type
        // would fail this cast.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_2d_barcode)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride of the bitmap width. The array
        // therefore needs width times height entries, for example 240 by 240 gives 57600.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing binarizes the luminance of those pixels and decodes the QR content. A blank or
        // unreadable image throws here and fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Only the suffix is checked: the share-card path followed by this user's uid, so the host
        // part of the link may vary.
        assertTrue(text, text.endsWith("/web/share/user_card?uid=" + me.uid));
    }

    @Test
    public void verificationPhotoIsSubmittedAndThenPending() throws Exception {
        Store.User me = signIn("13700000006");
        MainActivity main = Steps.mineTab();
        VipVerifyActivity verify = (VipVerifyActivity) tapOpen(main, R.id.tv_user_renzheng2_onclick, VipVerifyActivity.class);
        // The first press on btn_ok opens the image selector, since no photo has been chosen yet.
        // The second press, after the answer, submits.
        click(verify, R.id.btn_ok);
        Intent selector = Host.nextStarted(1000);
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        answer(verify, selector, Activity.RESULT_OK, picked());
        click(verify, R.id.btn_ok);
        // Submission must set the user's verify status to "1" and close the screen.
        Host.idleUntil(() -> "1".equals(((JsonObject) me.props.get("verify")).get("status").getAsString()) && verify.isFinishing(), 15000);
        assertEquals("1", ((JsonObject) me.props.get("verify")).get("status").getAsString());
        assertTrue(verify.isFinishing());
        // A new verification screen, started while the status is pending, shows btn_ok but has no
        // img_up view. That separates the pending layout from the form, which the
        // refused-verification test expects to contain img_up.
        VipVerifyActivity again = (VipVerifyActivity) Host.start(new Intent(Host.app(), VipVerifyActivity.class));
        Host.idleUntil(() -> again.findViewById(R.id.btn_ok).isShown(), 15000);
        assertTrue(again.findViewById(R.id.btn_ok).isShown());
        assertTrue(again.findViewById(R.id.img_up) == null);
    }

    @Test
    public void shopApplicationIsSentThenCancelled() throws Exception {
        Store.User me = signIn("13700000007");
        MainActivity main = Steps.mineTab();
        ShopAuditActivity shop = (ShopAuditActivity) tapOpen(main, R.id.apply_shop, ShopAuditActivity.class);
        type(shop, R.id.et_name, "赵六");
        // This ID number passes validation. The one in the later validation test differs only in
        // its final character and is refused.
        type(shop, R.id.et_id, "11010519491231002X");
        click(shop, R.id.btn_ok);
        // With name and ID filled but no photo, the refusal names the missing picture.
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.img_up);
        answer(shop, Host.nextStarted(1000), Activity.RESULT_OK, picked());
        click(shop, R.id.btn_ok);
        // After submission the stored application has status "0", and the same btn_ok becomes the
        // cancel button with the text "撤销申请".
        Host.idleUntil(() -> me.props.get("store_apply") != null && "撤销申请".equals(((TextView) shop.findViewById(R.id.btn_ok)).getText().toString()), 15000);
        JsonObject apply = (JsonObject) me.props.get("store_apply");
        assertEquals("0", apply.get("status").getAsString());
        assertEquals("11010519491231002X", apply.get("id_card").getAsString());
        assertEquals("撤销申请", ((TextView) shop.findViewById(R.id.btn_ok)).getText().toString());
        click(shop, R.id.btn_ok);
        // Cancelling asks for confirmation, and only the dialog's positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait rereads the JsonObject captured above rather than props again. It passes only
        // if the cancel updates that same object, changing status to "1" and turning the button
        // back to "立即认证".
        Host.idleUntil(() -> "1".equals(apply.get("status").getAsString()) && "立即认证".equals(((TextView) shop.findViewById(R.id.btn_ok)).getText().toString()), 15000);
        assertEquals("1", apply.get("status").getAsString());
        assertEquals("立即认证", ((TextView) shop.findViewById(R.id.btn_ok)).getText().toString());
    }

    @Test
    public void companyCertificationIsSubmittedWithItsThreePhotos() throws Exception {
        Store.User me = signIn("13700000008");
        MainActivity main = Steps.mineTab();
        CompanyAttestationActivity form = (CompanyAttestationActivity) tapOpen(main, R.id.user_xiaomishu_onclick, CompanyAttestationActivity.class);
        // A fixed idle lets the certification form load before it is filled.
        Host.idle(500);
        type(form, R.id.et_name, "赵六");
        click(form, R.id.tv_user_attention);
        // With only a name and no photos, the refusal names the front ID photo first.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_company, "Acme Chem");
        // The three photos are picked in a fixed order: ID front, ID back, company card. Each tap
        // starts a selector that is answered with picked() before the next tap.
        for (int id : new int[]{R.id.iv_id_card_positive, R.id.iv_id_card_verso, R.id.iv_add_company_card}) {
            click(form, id);
            answer(form, Host.nextStarted(1000), Activity.RESULT_OK, picked());
        }
        click(form, R.id.tv_user_attention);
        // Submission must store an "attestation" entry carrying the company name, and the form
        // must switch to showing ll_status_apply.
        Host.idleUntil(() -> me.props.get("attestation") != null && form.findViewById(R.id.ll_status_apply).isShown(), 15000);
        JsonObject saved = (JsonObject) me.props.get("attestation");
        assertEquals("Acme Chem", saved.get("company_name").getAsString());
        assertTrue(form.findViewById(R.id.ll_status_apply).isShown());
    }

    @Test
    public void approvedShopShowsItsInfoInsteadOfTheApplication() {
        Store.User me = signIn("13700000009");
        me.company = "Delta Chem";
        // A store_apply status of "2" is the approved case. The tab must hide the apply entry and
        // show my_shop_info instead.
        me.props.put("store_apply", com.lorderel.stubserver.Envelopes.obj("status", "2"));
        MainActivity main = Steps.mineTab();
        Host.idleUntil(() -> !main.findViewById(R.id.apply_shop).isShown()
                && main.mMainController.mMeFragment.getView().findViewById(R.id.my_shop_info).isShown(), 15000);
        assertTrue(!main.findViewById(R.id.apply_shop).isShown());
        // The shop info screen must show the user's company, seeded on the user record above.
        Activity info = Steps.tapMine(main, R.id.my_shop_info, ShopAuditInfoActivity.class);
        Host.idleUntil(() -> Host.texts(info).contains("Delta Chem"), 15000);
        assertTrue(Host.texts(info).contains("Delta Chem"));
    }

    /** The field editor keeps an empty value from being saved; a verified (or pending) user is warned before a change. */
    @Test
    public void fieldChangesAreGuardedByVerificationAndRefusedWhenEmpty() {
        Store.User me = signIn("13700000010");
        me.realname = "李四";
        // A verify status of "3" makes a name edit warn first.
        me.props.put("verify", com.lorderel.stubserver.Envelopes.obj("status", "3"));
        MyInfoActivity verified = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        Host.idleUntil(() -> Host.texts(verified).contains("李四"), 15000);
        MyInfoActivity info = verified;
        click(info, R.id.rl_username);
        // Tapping the name row must start no screen before the warning is confirmed.
        // nextStarted(0) returns null in that case.
        assertEquals(null, Host.nextStarted(0));
        android.app.AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已通过加v认证，修改姓名需要重新认证！", shadowOf(warning).getTitle().toString());
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The field editor only opens after the warning's positive button. An input of only spaces
        // is then refused with info_no_empty and the editor stays open.
        UpdatefileldActivity editor = (UpdatefileldActivity) open(UpdatefileldActivity.class);
        type(editor, R.id.et_self_name, "  ");
        click(editor, R.id.register_title);
        assertEquals(editor.getString(R.string.info_no_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        // The status is changed to pending before a new info screen is started, and that new
        // screen is used for the company check. The earlier screen is not reused.
        me.props.put("verify", com.lorderel.stubserver.Envelopes.obj("status", "1"));
        MyInfoActivity pending = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        Host.idleUntil(() -> Host.texts(pending).contains("李四"), 15000);
        info = pending;
        click(info, R.id.rl_company);
        assertEquals("您申请的加v认证正在审核中，修改公司需要重新认证！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void incompleteExperienceIsRefused() {
        signIn("13700000011");
        // The form is opened with an "experience" extra but no field filled. Saving must be
        // refused with input_whole_info and the form must stay open.
        ExperienceInputActivity input = (ExperienceInputActivity) Host.start(new Intent(Host.app(), ExperienceInputActivity.class)
                .putExtra("experience", "EXP"));
        click(input, R.id.register_title);
        assertEquals(input.getString(R.string.input_whole_info), ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
    }

    @Test
    public void refusedVerificationShowsTheReasonAndOffersTheFormAgain() {
        Store.User me = signIn("13700000012");
        // A refused verification (status "2") carries a reason, and its screen must show that
        // reason in tv_reason.
        me.props.put("verify", com.lorderel.stubserver.Envelopes.obj("status", "2", "reason", "照片不清晰", "pic", ""));
        VipVerifyActivity verify = (VipVerifyActivity) Host.start(new Intent(Host.app(), VipVerifyActivity.class));
        Host.idleUntil(() -> "照片不清晰".equals(((TextView) verify.findViewById(R.id.tv_reason)).getText().toString()), 15000);
        assertEquals("照片不清晰", ((TextView) verify.findViewById(R.id.tv_reason)).getText().toString());
        // Pressing agin opens a new verification screen that has the img_up upload view, unlike
        // the pending screen checked earlier.
        click(verify, R.id.agin);
        VipVerifyActivity again = (VipVerifyActivity) open(VipVerifyActivity.class);
        Host.idleUntil(() -> again.findViewById(R.id.img_up) != null, 15000);
        assertTrue(again.findViewById(R.id.img_up) != null);
    }

    @Test
    public void shopApplicationNeedsANameAndAValidIdCard() {
        signIn("13700000013");
        ShopAuditActivity shop = (ShopAuditActivity) Host.start(new Intent(Host.app(), ShopAuditActivity.class));
        Host.idle(500);
        // An empty form is refused on the name first, before the ID number is looked at.
        click(shop, R.id.btn_ok);
        assertEquals("请填写真实姓名！", ShadowToast.getTextOfLatestToast());
        type(shop, R.id.et_name, "赵六");
        type(shop, R.id.et_id, "110105194912310021");
        click(shop, R.id.btn_ok);
        assertEquals("身份证号码有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCardCodeSendsAFriendRequest() throws Exception {
        Store.User me = signIn("13700000014");
        // The other account is fetched from the backend store, not signed in. Its uid goes into
        // the code, and its friend_requests list must gain one entry.
        Store.User other = Host.backend().store.userOf("13700000015");
        // The encoded text ends with the same share-card path and uid form that the QR card test
        // decodes.
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                "https://contact-api.network-b.example/web/share/user_card?uid=" + other.uid, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Each module of the 240 by 240 matrix becomes one opaque black or white pixel, so the
        // frame holds the code with no scaling.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) frame.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        // StubCamera.setFrame is static, so the frame stays set across tests unless cleared. The
        // finally block resets it to null even when the scan fails.
        com.lorderel.stubcamera.StubCamera.setFrame(frame);
        try {
            MainActivity main = Steps.mineTab();
            Activity capture = Steps.tapMine(main, R.id.user_richscan_onclick, com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture.class);
            // The capture screen's result is handed back to the main screen, which must then
            // report the friend request as sent.
            answer(main, capture);
            Host.idleUntil(() -> "已发送好友申请".equals(ShadowToast.getTextOfLatestToast()), 15000);
        } finally {
            com.lorderel.stubcamera.StubCamera.setFrame(null);
        }
        assertEquals("已发送好友申请", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Host.backend().store.list(other.uid, "friend_requests").size());
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        Store.User me = signIn("13700000016");
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        // Tapping the avatar on MyInfoActivity must start the image selector, with storage
        // readable by default here.
        click(info, R.id.user_touxian);
        Intent selector = Host.nextStarted(1000);
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        answer(info, selector, Activity.RESULT_OK, picked());
        // The uploaded avatar must be stored with a path containing "/media/avatar/". The null
        // check keeps the wait from failing before any upload.
        Host.idleUntil(() -> me.avatar != null && me.avatar.contains("/media/avatar/"), 15000);
        assertTrue(me.avatar, me.avatar.contains("/media/avatar/"));
    }

    /** With storage denied once, a tap on the avatar asks for it again. */
    @Test
    public void avatarAsksAgainForStorageDeniedOnce() {
        signIn("13700000032");
        // Storage is denied before the screen starts, and the rationale flag is set true. A tap on
        // the avatar must then record a new permission request for READ_EXTERNAL_STORAGE.
        shadowOf(Host.app()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        shadowOf(info.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
        click(info, R.id.user_touxian);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertTrue(asked != null && asked.requestedPermissions[0].equals(android.Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /** The storage permission the avatar asks for, once allowed, opens the picker. */
    @Test
    public void allowingStorageForTheAvatarOpensThePicker() {
        signIn("13700000033");
        shadowOf(Host.app()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        click(info, R.id.user_touxian);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // Permission results are not delivered on their own here, so the test grants the
        // permission and calls onRequestPermissionsResult itself. It reuses the recorded request's
        // code and permissions so the screen can match them to its request.
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent selector = Host.nextStarted(1000);
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
    }

    /** The order counters show each state's count, capped at "99+", and hide a zero. */
    @Test
    public void orderCountersShowTheCountsOfEachState() {
        Store.User me = signIn("13700000017");
        // The list from store.list is changed in place, so the orders added below are what the
        // mine tab loads.
        List<JsonObject> orders = Host.backend().store.list(me.uid, "orders");
        // Two "send" orders make hint_await read "2". The 120 "prepare" orders exceed 99, so
        // hint_readytoship reads "99+". No finished orders means hint_finish must be hidden.
        for (int i = 0; i < 2; i++) orders.add(com.lorderel.stubserver.Envelopes.obj("status", "send"));
        for (int i = 0; i < 120; i++) orders.add(com.lorderel.stubserver.Envelopes.obj("status", "prepare"));
        MainActivity main = Steps.mineTab();
        Host.idleUntil(() -> "2".equals(((TextView) main.findViewById(R.id.hint_await)).getText().toString()), 15000);
        assertEquals("2", ((TextView) main.findViewById(R.id.hint_await)).getText().toString());
        assertEquals("99+", ((TextView) main.findViewById(R.id.hint_readytoship)).getText().toString());
        assertTrue(!main.findViewById(R.id.hint_finish).isShown());
    }

    @Test
    public void regionPickedOnTheWheelsIsSaved() {
        Store.User me = signIn("13700000018");
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        Host.idle(1000);
        click(info, R.id.user_select_city);
        android.app.Dialog wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.view.View> ok = new java.util.ArrayList<>();
        // The wheel dialog's confirm button is found by its text "确定", and the first match is
        // clicked without turning either wheel.
        wheels.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<android.view.View>) ok, "确定",
                android.view.View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming the starting wheel positions must store province "110000" and city "110100",
        // and show both names separated by a space.
        Host.idleUntil(() -> "110100".equals(me.props.get("city")) && "北京市 北京市".equals(((TextView) info.findViewById(R.id.user_city)).getText().toString()), 15000);
        assertEquals("110000", me.props.get("province"));
        assertEquals("110100", me.props.get("city"));
        assertEquals("北京市 北京市", ((TextView) info.findViewById(R.id.user_city)).getText().toString());
    }

    @Test
    public void myQrCodeIsSavedToThePhone() {
        signIn("13700000019");
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        Host.idle(1000);
        Activity qr = tapOpen(info, R.id.user_select_erweima, com.lorderel.contactsapp.module.mine.activity.MyQRCodeActivity.class);
        Host.idle(1000);
        click(qr, R.id.iv_add_dynamic);
        // The save option lives in a popup window opened by iv_add_dynamic, so it is found through
        // the application's latest popup.
        android.widget.PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_save_phone).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text is a fixed prefix followed by the saved file's path. Removing the prefix
        // yields the path, and that file must be non-empty.
        assertTrue(toast, toast.startsWith("图片保存到："));
        assertTrue(new java.io.File(toast.substring("图片保存到：".length())).length() > 0);
    }

    /** An edited work experience shows its own leave time and sends it back unchanged when only saved. */
    @Test
    public void editedWorkExperienceKeepsItsLeaveTime() {
        Store.User me = signIn("13700000031");
        // One entry is seeded with id "31" and a leave_time of "2019.6", and it is the only entry
        // in the list.
        Host.backend().store.list(me.uid, "experience").add(com.lorderel.stubserver.Envelopes.obj("id", "31",
                "company", "Acme Chem", "position", "Buyer", "enter_time", "2015.9", "leave_time", "2019.6"));
        MyInfoActivity info = (MyInfoActivity) Host.start(new Intent(Host.app(), MyInfoActivity.class));
        AddExperienceActivity history = (AddExperienceActivity) tapOpen(info, R.id.user_work_experience, AddExperienceActivity.class);
        android.widget.ListView list = history.findViewById(R.id.add_educational);
        // The list must have more than one child before child 1 is used as the seeded entry's row
        // for the context menu.
        Host.idleUntil(() -> list.getChildCount() > 1, 15000);
        list.showContextMenuForChild(list.getChildAt(1));
        // The context menu is built by hand with ContextMenuBuilder and filled by
        // createContextMenu. Item 0 is then passed to onContextItemSelected, which must open the
        // experience form.
        com.android.internal.view.menu.ContextMenuBuilder menu = new com.android.internal.view.menu.ContextMenuBuilder(history);
        list.createContextMenu(menu);
        history.onContextItemSelected(menu.findItem(0));
        ExperienceInputActivity input = (ExperienceInputActivity) open(ExperienceInputActivity.class);
        assertEquals("2019.6", ((TextView) input.findViewById(R.id.leave_time)).getText().toString());
        // Saving without any change must still send "/info/experienceEdit" with the original
        // leave_time. The stored entry must keep "2019.6" afterwards.
        click(input, R.id.register_title);
        answer(history, input);
        Host.idleUntil(() -> Host.backend().lastCalls.containsKey("/info/experienceEdit"), 15000);
        assertEquals("2019.6", Host.backend().lastCalls.get("/info/experienceEdit").param("leave_time"));
        assertEquals("2019.6", Host.backend().store.list(me.uid, "experience").get(0).get("leave_time").getAsString());
    }
}
