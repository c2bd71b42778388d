/*
 * Drives the child screens end to end under Robolectric against a stub server whose store each
 * test seeds and then inspects. Each test signs a user in, seeds children and links through store
 * helpers, and opens screens from intents. It taps views and completes started-for-result
 * activities by hand. It then waits with TestServer.await for the server's reply before asserting
 * on toasts, dialogs and store records. Every tap goes through click, which idles the main looper
 * so posted work runs and the next tap is taken.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zalledor.app.activity.AddChildActivity;
import com.zalledor.app.activity.ChildDetailActivity;
import com.zalledor.app.activity.ChildProfileActivity;
import com.zalledor.app.activity.MainActivity;
import com.zalledor.app.model.UserEntity;
import com.zalledor.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Adding, binding, editing, viewing, deleting and sharing a child. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenJobsTest {

    private Store store;

    @Before
    public void setUp() {
        // Each test starts the stub server and keeps its store, which the helpers seed and the
        // asserts read.
        store = TestServer.start().store;
        // Granted up front for the scan, camera photo and saved-card steps below.
        app().grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void scanningAChildsQrAndPickingARelationAsksToBindIt() {
        UserEntity me = TestServer.signIn("扫码妈妈");
        // The child belongs to another family's user, linked as approved main guardian; the
        // signed-in user has no link to it yet.
        Store.Child child = child("林小满", "2018-03-04", store.newUser("13711110001", "林爸爸", "").uid, "2");
        AddChildActivity add = open(screen(AddChildActivity.class));
        click(add.findViewById(R.id.rl_scan));
        // The scan tap starts the scanner for a result. The test opens that scanner itself, feeds
        // it the invite link as read text, and hands its result back to the add screen.
        IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        Activity scanner = open(scan.intent);
        ((ZXingView) scanner.findViewById(R.id.z_xing_view)).onTextRead(link(child.inviteCode));
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Row 1 of the relation list is stored as relation "2". In these tests the stored relation
        // is the picked row plus one: row 0 gives "1" and row 2 gives "3".
        app().getLatestListPopupWindow().performItemClick(1);

        // The bind request goes to the stub server, so the review dialog appears only after its
        // reply.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("请等待审核", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)));
        Store.Link link = store.linkOf(me.getUid(), child.childId);
        assertEquals("2", link.relation);
        // Status "1" here, not the "2" that child() gives an approved link: the new link waits for
        // review.
        assertEquals("1", link.status);
        // The user's child ids are a comma-terminated list, here the one id followed by a comma.
        assertEquals(child.childId + ",", me.getChildIds());
    }

    @Test
    public void aPickedQrImageBindsAndBadCodesToastTheirReason() throws Exception {
        UserEntity me = TestServer.signIn("相册爸爸");
        Store.Child child = child("林小禾", "2018-05-06", store.newUser("13711110002", "禾妈妈", "").uid, "2");
        AddChildActivity add = open(screen(AddChildActivity.class));
        // The invite link is written as a QR PNG to a temp file, which the gallery picker hands
        // back.
        String qr = png(File.createTempFile("qrcode", ".png"), link(child.inviteCode));
        pickQrAndRelation(add, qr, 0);
        TestServer.await(() -> store.linkOf(me.getUid(), child.childId) != null);
        assertEquals("1", store.linkOf(me.getUid(), child.childId).relation);

        // The same QR again: the server refuses a second bind of the same child.
        pickQrAndRelation(add, qr, 0);
        TestServer.await(() -> "不能重复绑定孩子!".equals(ShadowToast.getTextOfLatestToast()));
        // A well-formed link whose code no child has is refused by the server, hence the wait.
        pickQrAndRelation(add, png(File.createTempFile("qrcode", ".png"), link("NO0000")), 0);
        TestServer.await(() -> "邀请码不存在,请核实后再试!".equals(ShadowToast.getTextOfLatestToast()));
        // A bare code with no link around it is refused by the app itself, so the toast is checked
        // at once without waiting.
        pickQrAndRelation(add, png(File.createTempFile("qrcode", ".png"), "NO0000"), 0);
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
        // The next expected toast has the same text; without the reset the assert could pass on
        // the previous one.
        ShadowToast.reset();
        pickQrAndRelation(add, png(File.createTempFile("qrcode", ".png"), "http://127.0.0.1/child"), 0);   // a link with no code
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewProfileWithAPhotoIsAddedAndItsCardOpens() throws Exception {
        UserEntity me = TestServer.signIn("资料妈妈");
        ChildProfileActivity form = open(screen(ChildProfileActivity.class).putExtra("addoredit", "1"));
        // An empty form fails on the name first; once a name is set, it fails on the birthday.
        click(form.findViewById(R.id.btn_add_child));
        assertEquals("请输入孩子姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("林一禾");
        click(form.findViewById(R.id.btn_add_child));
        assertEquals("请选择孩子生日", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.iv_avatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // The photo is placed at head.jpg on external storage before the result comes back with
        // null data, so the screen has to find it by that path. The content only needs to be a
        // valid PNG.
        png(new File(Environment.getExternalStorageDirectory(), "head.jpg"), "photo");
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Waits until the store holds an object whose key contains the user's uid and ".jpg", the
        // uploaded avatar.
        TestServer.await(() -> store.objects.keySet().toString().contains(me.getUid() + ".jpg"));
        click(form.findViewById(R.id.rl_sex));
        // Sex wheel value 1, which the store shows below as sex "2".
        wheels(1);
        click(form.findViewById(R.id.rl_birthday));
        // Year, month and day wheels. The stored birthday asserted below uses the same month
        // value, so the month wheel is 1-based.
        wheels(2019, 5, 20);
        click(form.findViewById(R.id.rl_relation));
        // Relation wheel value 1 gives relation "2", as the list rows do.
        wheels(1);
        click(form.findViewById(R.id.btn_add_child));

        // The form finishes only after the server has accepted the child.
        TestServer.await(form::isFinishing);
        assertEquals("添加孩子成功!", ShadowToast.getTextOfLatestToast());
        Intent card = shadowOf(form).getNextStartedActivity();
        // The child card is opened with type "1" and the new child's id.
        assertEquals("1", card.getStringExtra("type"));
        Store.Child child = store.children.get(card.getStringExtra("childId"));
        assertEquals("2", child.sex);
        assertEquals(Store.epoch(LocalDate.of(2019, 5, 20)), child.birthday);
        // The avatar URL's path is a key of store.objects, so the child's avatar is the uploaded
        // file.
        assertTrue(store.objects.containsKey(new java.net.URL(child.childAvatar).getPath()));
        assertEquals("2", store.linkOf(me.getUid(), child.childId).relation);
        assertEquals(child.childId + ",", me.getChildIds());
    }

    @Test
    public void aDuplicateOffersItsChildToBindOrAddsANewOne() {
        UserEntity me = TestServer.signIn("重名爸爸");
        // Another family's child with the same name and the birthday that the wheels below
        // reproduce.
        Store.Child theirs = child("林同名", "2017-07-07", store.newUser("13711110003", "同名妈妈", "").uid, "2");
        ChildProfileActivity form = open(screen(ChildProfileActivity.class).putExtra("addoredit", "1"));
        ((EditText) form.findViewById(R.id.et_name)).setText("林同名");
        click(form.findViewById(R.id.rl_birthday));
        wheels(2017, 7, 7);
        click(form.findViewById(R.id.btn_add_child));
        // The duplicate check is a server round trip; the form then starts the chooser instead of
        // adding.
        TestServer.await(() -> shadowOf(form).peekNextStartedActivity() != null);

        Activity choose = open(shadowOf(form).getNextStartedActivity());
        // The chooser's first match shows the other family's phone number.
        View row = row(choose.findViewById(R.id.lv_child), 0);
        assertEquals("13711110003", text(row.findViewById(R.id.tv_phone)));
        click(row);
        Activity bind = open(shadowOf(choose).getNextStartedActivity());
        // Confirming in the bind screen opens a relation dialog, where list row 2 is stored as
        // relation "3".
        click(bind.findViewById(R.id.tv_confirm));
        Dialog relation = ShadowDialog.getLatestDialog();
        click(relation.findViewById(R.id.rl_relation));
        app().getLatestListPopupWindow().performItemClick(2);
        click(relation.findViewById(R.id.tv_ok));
        TestServer.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("3", store.linkOf(me.getUid(), theirs.childId).relation);

        // Back in the chooser, the no-match button adds a new child of the same name, and the
        // adder becomes its main guardian.
        click(choose.findViewById(R.id.btn_no_child));
        TestServer.await(choose::isFinishing);
        String added = shadowOf(choose).getNextStartedActivity().getStringExtra("childId");
        assertEquals("林同名", store.children.get(added).childName);
        assertTrue(store.linkOf(me.getUid(), added).first);
    }

    @Test
    public void theCardListsRelativesHandsOverTheMainRoleAndDeletes() {
        UserEntity me = TestServer.signIn("主监护人");
        Store.Child child = child("林大卫", "2016-01-02", me.getUid(), "1");
        // The mother's link is approved but not main. The grandfather's link below has status "1",
        // so he is listed as waiting while the mother is listed as a relative.
        Store.Link mum = store.link(store.newUser("13711110004", "王芳", "").uid, child.childId, "2", "2", false);
        store.link(store.newUser("13711110005", "林爷爷", "").uid, child.childId, "3", "1", false);
        me.setChildIds(child.childId + ",");
        ChildDetailActivity detail = detail(child);
        // The expected age is the current year minus the birth year, then two tabs and the
        // nickname that child() gives every child.
        assertEquals((LocalDate.now().getYear() - 2016) + "岁\t\t卫卫", text(detail.findViewById(R.id.tv_age_nickname)));
        assertEquals("林爷爷(爷爷)", text(row(detail.findViewById(R.id.lv_wait), 0).findViewById(R.id.tv_name)));
        View relative = row(detail.findViewById(R.id.lv_relative), 0);
        assertEquals("王芳(妈妈)", text(relative.findViewById(R.id.tv_name)));

        // Tapping a relative and confirming hands the main role over: the mother's link becomes
        // first and the user's stops being first.
        click(relative);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        TestServer.await(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mum.first);
        assertFalse(store.linkOf(me.getUid(), child.childId).first);

        // Deleting removes the user's link and empties the child id list.
        click(detail.findViewById(R.id.iv_delete));
        TestServer.await(detail::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertNull(store.linkOf(me.getUid(), child.childId));
        assertEquals("", me.getChildIds());
    }

    @Test
    public void editingAProfileSavesTheChangesAndKeepsTheAvatar() {
        UserEntity me = TestServer.signIn("编辑妈妈");
        Store.Child child = child("林小米", "2015-09-10", me.getUid(), "2");
        // Set on the store's own record, which the screen loads. No photo is taken during the
        // edit, so the URL must come back unchanged.
        child.childAvatar = "http://127.0.0.1/zalledor/mi.jpg";
        ChildDetailActivity detail = detail(child);
        click(detail.findViewById(R.id.iv_edit));
        ChildProfileActivity form = open(shadowOf(detail).getNextStartedActivity());
        // The fields are filled from a server load, so the test waits for the name before reading
        // the others.
        TestServer.await(() -> text(form.findViewById(R.id.et_name)).equals("林小米"));
        assertEquals("2015-09-10", text(form.findViewById(R.id.tv_birthday)));
        assertEquals("妈妈", text(form.findViewById(R.id.tv_relation)));

        ((EditText) form.findViewById(R.id.et_name)).setText("林米米");
        click(form.findViewById(R.id.btn_add_child));
        TestServer.await(form::isFinishing);
        assertEquals("编辑孩子成功!", ShadowToast.getTextOfLatestToast());
        // After an edit the form goes to the main screen rather than to the child card.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // child is the store's own record, so the saved name shows on it directly.
        assertEquals("林米米", child.childName);
        assertEquals("2", store.linkOf(me.getUid(), child.childId).relation);
        assertEquals("http://127.0.0.1/zalledor/mi.jpg", child.childAvatar);
    }

    @Test
    public void theInviteLinkAndTheQrCardAreShared() throws Exception {
        UserEntity me = TestServer.signIn("分享爸爸");
        Store.Child child = child("林分享", "2016-06-06", me.getUid(), "1");
        synchronized (store) {      // taps before the profile has come
            ChildDetailActivity early = open(screen(ChildDetailActivity.class).putExtra("childId", child.childId).putExtra("type", "2"));
            click(early.findViewById(R.id.btn_share_qr_code));
            click(early.findViewById(R.id.btn_share_invite_code));
            // Neither share tap starts a screen while the profile is missing.
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        ChildDetailActivity detail = detail(child);
        click(detail.findViewById(R.id.btn_share_invite_code));
        // The invite share opens the share sheet. Moments maps to WEIXIN_CIRCLE, and ShareAction's
        // static last-share fields record what was sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_moment));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform);
        // The trailing "&" makes the match end exactly at the code, so a longer code would not
        // pass.
        assertTrue(ShareAction.lastMedia.toUrl().contains("inviteCode=" + child.inviteCode + "&"));
        assertEquals("林分享", ((UMWeb) ShareAction.lastMedia).getTitle());

        File sdcard = new File("sdcard");  // the app saves the card under the relative "sdcard/", as on a device
        sdcard.mkdir();
        try {
            // The QR-card share starts a card screen for a result. It is opened twice below, once
            // with an avatar URL and once without.
            click(detail.findViewById(R.id.btn_share_qr_code));
            IntentForResult share = shadowOf(detail).getNextStartedActivityForResult();
            // The avatar image is a QR PNG stored under the path the next intent points to.
            store.objects.put("/zalledor/card.png", java.nio.file.Files.readAllBytes(new File(png(File.createTempFile("avatar", ".png"), "林分享")).toPath()));
            Activity withAvatar;
            synchronized (store) {      // no capture while the avatar is on its way
                withAvatar = open(new Intent(share.intent).putExtra("childAvatar", Constant.BASE_URL + "/zalledor/card.png"));
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                // Ten milliseconds of main-looper time pass and the card is still open, so it
                // waits for its avatar before capturing.
                assertFalse(withAvatar.isFinishing());
            }
            // Outside the synchronized block the avatar arrives, and the card captures and
            // finishes.
            TestServer.await(withAvatar::isFinishing);
            Activity card = open(share.intent);
            TestServer.await(card::isFinishing);    // captured once its avatar has loaded or failed
            // The result of the avatar-less card goes back to the detail screen, which then shows
            // the share sheet.
            shadowOf(detail).receiveResult(share.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
            assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
            assertEquals("林分享", text(card.findViewById(R.id.tv_child_name)));
            // For the image share toUrl is a file path, and the saved card file is not empty.
            assertTrue(new File(ShareAction.lastMedia.toUrl()).length() > 0);
        } finally {
            // Files are deleted first because File.delete fails on a directory that still has
            // entries.
            for (File f : sdcard.listFiles()) {
                f.delete();
            }
            sdcard.delete();
        }
    }

    /** A child born on the day, linked to the user with the relation: as main guardian, approved. */
    private Store.Child child(String name, String born, String uid, String relation) {
        Store.Child c = store.newChild(name, "卫卫", "", "1", "", LocalDate.parse(born));
        store.link(uid, c.childId, relation, "2", true);
        return c;
    }

    private static String link(String inviteCode) {
        // The code sits between two parameters, so whatever reads it must stop at "&". The scan
        // and gallery tests both use this form.
        return "http://127.0.0.1/child?inviteCode=" + inviteCode + "&x=1";
    }

    private ChildDetailActivity detail(Store.Child child) {
        ChildDetailActivity detail = open(screen(ChildDetailActivity.class)
                .putExtra("childId", child.childId).putExtra("type", "2"));
        // The title equals the child's name only after the profile arrives, so when this returns
        // the screen has loaded.
        TestServer.await(() -> text(detail.findViewById(R.id.tv_title)).equals(child.childName));
        return detail;
    }

    /** "识别相册中的二维码": the gallery picker hands back the image, then the relation list's row is picked. */
    private static void pickQrAndRelation(Activity add, String image, int relation) {
        // The picker hands back whatever this static list holds, so clearing it first leaves only
        // this image.
        BGAPhotoPickerActivity.pickablePhotos.clear();
        BGAPhotoPickerActivity.pickablePhotos.add(image);
        click(add.findViewById(R.id.rl_input));
        IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Activity picker = open(pick.intent);
        // The picker's result goes back to the add screen, which decodes the QR and shows the
        // relation list.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app().getLatestListPopupWindow().performItemClick(relation);
    }

    /** Turns the latest wheel popup's wheels to the values and confirms. */
    private static void wheels(int... values) {
        ViewGroup content = (ViewGroup) app().getLatestPopupWindow().getContentView();
        // Child 1 is either a single NumberPicker or a group holding one picker per value, in
        // value order; child 0 is the confirm button.
        View wheels = content.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) (wheels instanceof NumberPicker ? wheels : ((ViewGroup) wheels).getChildAt(i))).setValue(values[i]);
        }
        click(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // Resolves the screen class from the intent's component, so any started intent can be
            // opened as it is.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the create, start and resume steps. Idling then lets work posted during
            // setup run before the test looks at the screen.
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that can't be found fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Intent screen(Class<? extends Activity> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    /** A tap; idling lets ButterKnife's debounced clicks take the next tap. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so rows can be read without
        // laying the list out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String png(File file, String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix and paints set modules black and the rest
        // white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
        // Returns the path, which pickQrAndRelation hands to the picker.
        return file.getPath();
    }
}
