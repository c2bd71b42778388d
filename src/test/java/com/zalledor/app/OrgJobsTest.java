/*
 * Runs the organisation and activity screens under Robolectric against the stub server's Store,
 * which each test seeds through store() and then checks. The child helper signs in a parent with
 * one child and can make it a member of an org. open builds a screen and drains the looper, and
 * next builds whatever screen another one last started. list reaches a pager page through the
 * fragment manager, in the order the manager holds the fragments. rows lays a list out at 480x800
 * and collects the texts it shows, so waits can poll a list's contents.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.zalledor.app.activity.ActionActivity;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.activity.AddOrgActivity;
import com.zalledor.app.activity.JoinActionActivity;
import com.zalledor.app.activity.OrgDetailActivity;
import com.zalledor.app.activity.OrgFeedbackActivity;
import com.zalledor.app.activity.OrgListActivity;
import com.zalledor.app.view.FixedTopScrollView;
import com.zalledor.app.view.RecoDialog;
import com.zalledor.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** A child's organisations, joining, trials, an organisation's page, feedback and activities. */
@RunWith(RobolectricTestRunner.class)
public class OrgJobsTest {

    /**
     * This link is used both as a scanned code and as an invitation code, and it names org 2. It
     * is also the URL expected when org 2 is shared.
     */
    private static final String LINK = "http://127.0.0.1/org?orgId=2&x=1";

    @Test
    public void orgListShowsCurrentAndHistoryTabsAndOpensAnOrg() {
        // Org 1 is joined with state "1" and org 3 with state "2". They end up in the current tab
        // (fragment 0) and the history tab (fragment 1).
        String childId = child("1");
        store().join(childId, store().orgs.get("3"), "2");
        OrgListActivity list = open(OrgListActivity.class, new Intent().putExtra("childId", childId));
        // The looper is advanced one second so both tab fragments can finish setting up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView current = list(list, 0, R.id.recycler_view);
        TestServer.await(() -> rows(current, R.id.tv_org_name).equals(Collections.singletonList("晨星音乐学堂")));
        TestServer.await(() -> rows(list(list, 1, R.id.recycler_view), R.id.tv_org_name).equals(Collections.singletonList("跃动体能馆")));

        View cover = ((View) current.getParent()).findViewById(R.id.load_view);
        // The list is at rest on its last row, so a further page is asked for. That page is empty,
        // and the load cover then hides.
        current.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);     // at rest on the last row: an empty further page
        TestServer.await(() -> !cover.isShown());
        // Child 0 is the refresh header, so child 1 is the first org.
        current.getChildAt(1).performClick();
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orgId"));
        assertEquals("1", detail.getStringExtra("status"));
    }

    @Test
    public void aFurtherPageOfOrgsThatFailedIsAddedByTheRetry() {
        String childId = child("1");
        // Twenty orgs plus org 1 make 21, one more than a page of 20.
        for (int i = 0; i < 20; i++) {      // with org 1, one more than a page
            Store.Org org = new Store.Org();
            org.orgId = childId + "-" + i;
            org.orgName = "机构" + i;
            store().orgs.put(org.orgId, org);
            Store.Membership m = new Store.Membership();
            m.childId = childId;
            m.orgId = org.orgId;
            m.state = "1";
            store().memberships.add(m);
        }
        OrgListActivity list = open(OrgListActivity.class, new Intent().putExtra("childId", childId));
        RecyclerView current = list(list, 0, R.id.recycler_view);
        TestServer.await(() -> rows(current, R.id.tv_org_name).contains("晨星音乐学堂"));
        // The server is down before the list scrolls, so the further page fails and the cover
        // becomes clickable as a retry.
        TestServer.down();
        current.scrollToPosition(20);
        rows(current, R.id.tv_org_name);
        current.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);      // at rest on the last row
        View cover = ((View) current.getParent()).findViewById(R.id.load_view);
        TestServer.await(() -> cover.isClickable());
        TestServer.start();
        cover.performClick();
        // The count must be 23: the refresh header, 21 orgs and the footer.
        TestServer.await(() -> current.getAdapter().getItemCount() == 23);     // refresh header, 21 orgs, footer
        current.scrollToPosition(0);
        // Org 1 is still first after the retry, so the retry adds the failed page after the rows
        // already shown.
        assertEquals("晨星音乐学堂", rows(current, R.id.tv_org_name).get(0));
    }

    @Test
    public void anEmptyOrgListIsPulledDownOnceAnOrgIsAdded() {
        String childId = child(null);
        OrgListActivity list = open(OrgListActivity.class, new Intent().putExtra("childId", childId));
        RecyclerView current = list(list, 0, R.id.recycler_view);
        ViewGroup page = (ViewGroup) current.getParent();
        // Child 1 of load_view holds the empty-list text.
        TestServer.await(() -> ((TextView) ((ViewGroup) page.findViewById(R.id.load_view)).getChildAt(1)).getText().toString().equals("暂无数据"));
        // The org is joined only after the empty list is shown, so only a new pull can bring it
        // in.
        store().join(childId, store().orgs.get("1"), "1");
        int[] pull = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Events at times 0 to 3 with y at 20, 120, 220 and 220 (Math.min caps i at 2). That is a
        // drag of 200 px downward followed by a release.
        for (int i = 0; i < pull.length; i++) page.dispatchTouchEvent(MotionEvent.obtain(0, i, pull[i], 100, 20 + 100 * Math.min(i, 2), 0));
        TestServer.await(() -> rows(current, R.id.tv_org_name).equals(Collections.singletonList("晨星音乐学堂")));
    }

    @Test
    public void scanningAnOrgsCodeJoinsItAndALinkCodeNamesTheOrg() {
        String childId = child(null);
        // Granting the camera permission lets the scan screen open.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrgListActivity list = open(OrgListActivity.class, new Intent().putExtra("childId", childId));
        click(list, R.id.rl_next_button);
        Intent scan = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity noCode = start(scan);
        ((ZXingView) noCode.findViewById(R.id.z_xing_view)).onTextRead("http://127.0.0.1/org");     // a link with no id
        assertNull(Shadows.shadowOf(noCode).getResultIntent().getStringExtra("invitationCode"));
        Activity qr = start(scan);
        ((ZXingView) qr.findViewById(R.id.z_xing_view)).onTextRead(LINK);
        // The result of the second scan is handed back to the list, which then starts the add-org
        // screen.
        Shadows.shadowOf(list).receiveResult(scan, 9527, Shadows.shadowOf(qr).getResultIntent());
        Activity add = next(list);
        TestServer.await(() -> text(add, R.id.tv_org_name).equals("小树苗美术中心"));

        // Joining shows a dialog that names the org, and the Store records the membership.
        click(add, R.id.btn_my_vip);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("您已加入“小树苗美术中心”该机构。", text(ShadowDialog.getLatestDialog(), R.id.tv_desc));
        assertTrue(store().memberOf(childId, "2"));

        // The link can also come as the invitationCode extra, without scanning.
        Activity byLink = open(AddOrgActivity.class, new Intent().putExtra("invitationCode", LINK).putExtra("childId", childId));
        TestServer.await(() -> text(byLink, R.id.tv_org_name).equals("小树苗美术中心"));
        // A link without an id is toasted as an org that does not exist.
        open(AddOrgActivity.class, new Intent().putExtra("invitationCode", "http://127.0.0.1/org").putExtra("childId", childId));
        TestServer.await(() -> "机构不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The screen opens while the server is down and the server restarts afterwards, so the
        // org's info is never loaded.
        TestServer.down();      // the organisation's info can't be had, joining still can
        Activity offline = open(AddOrgActivity.class, new Intent().putExtra("invitationCode", "3").putExtra("childId", childId));
        TestServer.start();
        // Clears anything queued earlier, so the null check below sees only the audition tap.
        Shadows.shadowOf(offline).clearNextStartedActivities();
        click(offline, R.id.btn_audition);
        assertNull(Shadows.shadowOf(offline).getNextStartedActivity());
        click(offline, R.id.btn_my_vip);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "您已加入该机构。".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_desc)));
        assertTrue(store().memberOf(childId, "3"));
    }

    @Test
    public void trialRequestIsSentOnceThen1033IsToasted() {
        String childId = child(null);
        Activity org = openOrg("2");
        click(org, R.id.ll_trial);
        Activity trial = next(org);
        // The trial screen needs a child picked before it submits.
        chooseChild(trial);
        click(trial, R.id.btn_submit);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("您的试课申请已经提交成功。请等待“小树苗美术中心”跟您联系", text(ShadowDialog.getLatestDialog(), R.id.tv_desc));
        // A trial request is stored as a membership with state "0".
        assertEquals("0", store().membership(childId, "2").state);

        // A second submit for the same child and org is refused with a toast.
        click(trial, R.id.btn_submit);
        TestServer.await(() -> "您已经申请过试课了!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orgHomePageShowsBannerMemberBarTabsAndPinsTheTabBar() {
        child("1");
        OrgDetailActivity org = openOrg("1");
        ViewPager banner = (ViewPager) ((ViewGroup) org.findViewById(R.id.banner)).getChildAt(0);
        // Org 1's banner pager holds two pages.
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(org.findViewById(R.id.ll_feedback).isShown());
        // The child is a member of org 1, so feedback is shown and the trial entry is hidden.
        assertFalse(org.findViewById(R.id.ll_trial).isShown());
        assertEquals("专注 4-12 岁儿童音乐教育，小班授课。", text(org, R.id.tv_orgIntro));

        click(org, R.id.btn_activity);
        // The activities tab is pager page 2.
        TestServer.await(() -> rows(list(org, 2, R.id.x_recycler_view), R.id.tv_actName).contains("亲子音乐会"));

        FixedTopScrollView scroll = org.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 100000);
        // A far scroll followed by a release moves the tab bar into rl_fixed_top.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(org.findViewById(R.id.rl_fixed_top), org.findViewById(R.id.rl_tab_bar).getParent());
    }

    @Test
    public void anyOrgsActivitiesShowAndFollowingTogglesOnTheServer() {
        // This user has no child, so the activity and follow parts of the org page work without
        // one.
        String uid = TestServer.signIn("关注者").getUid();
        OrgDetailActivity org = openOrg("2");
        click(org, R.id.btn_activity);
        TestServer.await(() -> rows(list(org, 2, R.id.x_recycler_view), R.id.tv_actName).contains("秋季户外写生"));
        click(org, R.id.ll_follow);
        TestServer.await(() -> text(org, R.id.tv_follow).equals("已关注"));
        assertTrue(store().follows.contains(uid + "/2"));
        // A newly opened page shows the followed state, so that state comes from the server.
        assertEquals("已关注", text(openOrg("2"), R.id.tv_follow));
        click(org, R.id.ll_follow);
        TestServer.await(() -> text(org, R.id.tv_follow).equals("关注"));
        assertFalse(store().follows.contains(uid + "/2"));
    }

    @Test
    public void callingAnOrgDialsItsNumber() {
        TestServer.signIn("来电者");
        // Without the CALL_PHONE permission the dial would not start an ACTION_CALL intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity org = openOrg("2");
        click(org, R.id.btn_call);
        Intent call = Shadows.shadowOf(org).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-50000002", call.getDataString());
    }

    @Test
    public void sharingAnOrgSharesItsLinkWithItsName() {
        TestServer.signIn("分享者");
        Activity org = openOrg("2");
        click(org, R.id.ll_share);
        // The share sheet is a RecoDialog, and its wechat entry shares the org's link with the
        // org's name as title.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof RecoDialog);
        sheet.findViewById(R.id.tv_wechat).performClick();
        assertEquals(LINK, ShareAction.lastMedia.toUrl());
        assertEquals("小树苗美术中心", ((com.umeng.socialize.media.UMWeb) ShareAction.lastMedia).getTitle());
    }

    @Test
    public void feedbackNeedsTextThenReachesTheOrg() {
        child("1");
        Activity org = openOrg("1");
        click(org, R.id.ll_feedback);
        Activity feedback = next(org);
        assertEquals("To:晨星音乐学堂", text(feedback, R.id.tv_org_name));
        click(feedback, R.id.btn_submit);
        // An empty text only toasts a prompt and sends nothing.
        assertEquals("请输入您要反馈的内容。", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加周末班");
        click(feedback, R.id.btn_submit);
        TestServer.await(feedback::isFinishing);
        assertEquals("您的反馈已收到。", ShadowToast.getTextOfLatestToast());
        // The newest feedback in the Store carries org 1 and the text entered.
        Store.Feedback sent = store().feedback.get(store().feedback.size() - 1);
        assertEquals("1/希望增加周末班", sent.orgId + "/" + sent.content);
    }

    @Test
    public void feedbackHistoryShowsTheOrgsReply() {
        // A feedback item that already has a reply, seeded directly into the Store.
        Store.Feedback f = new Store.Feedback();
        f.uid = TestServer.signIn("反馈者").getUid();
        f.orgId = "1";
        f.content = "上课时间能调整吗";
        f.replyContent = "可以，下周起改为 17:00";
        f.time = f.replyTime = store().now();
        store().feedback.add(f);
        Activity feedback = open(OrgFeedbackActivity.class, new Intent().putExtra("OrgId", "1").putExtra("OrgName", "晨星音乐学堂"));
        click(feedback, R.id.rl_next_button);
        // rl_next_button opens the history screen, whose list shows the feedback text and its
        // reply.
        RecyclerView history = next(feedback).findViewById(R.id.recycler_view);
        TestServer.await(() -> rows(history, R.id.tv_content).equals(Collections.singletonList(f.content)));
        assertEquals(Collections.singletonList(f.replyContent), rows(history, R.id.tv_reply_content));
        history.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);     // an empty further page leaves the list shown
        TestServer.await(() -> !((View) history.getParent()).findViewById(R.id.load_view).isShown());
    }

    @Test
    public void childsActivitiesListTheSignedUpOneAndOpenIt() {
        String childId = child(null);
        // A signup for activity 301 is seeded directly into the Store.
        Store.Signup s = new Store.Signup();
        s.activityId = "301";
        s.childId = childId;
        store().signups.add(s);
        ActionActivity acts = open(ActionActivity.class, new Intent().putExtra("childId", childId));
        RecyclerView going = list(acts, 0, R.id.x_recycler_view);
        TestServer.await(() -> rows(going, R.id.tv_actName).equals(Collections.singletonList("亲子音乐会")));
        // The second tab lists none of the child's activities.
        assertEquals(Collections.emptyList(), rows(list(acts, 1, R.id.x_recycler_view), R.id.tv_actName));

        // Child 1 is the first activity, because child 0 is the refresh header.
        going.getChildAt(1).performClick();
        Intent info = Shadows.shadowOf(acts).getNextStartedActivity();
        assertEquals(ActionInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("301", info.getStringExtra("actId"));
    }

    @Test
    public void aChildsActivitiesPageByTwentyAndAnotherChildsListHasNoneOfThem() {
        String childId = child(null);
        Store.Act seed = store().acts.get("301");
        Store.Org org = new Store.Org();
        org.orgId = childId + "-acts";
        store().orgs.put(org.orgId, org);
        for (int i = 0; i < 21; i++) {      // one more than a page
            Store.Act a = new Store.Act();
            a.activityId = org.orgId + i;
            a.orgId = org.orgId;
            a.title = "活动" + i;
            // The seed activity's dates are copied so the 21 activities land in the same tab as
            // activity 301.
            a.begin = seed.begin;
            a.end = seed.end;
            store().acts.put(a.activityId, a);
            Store.Signup s = new Store.Signup();
            s.activityId = a.activityId;
            s.childId = childId;
            store().signups.add(s);
        }
        ActionActivity acts = open(ActionActivity.class, new Intent().putExtra("childId", childId));
        RecyclerView going = list(acts, 0, R.id.x_recycler_view);
        TestServer.await(() -> rows(going, R.id.tv_actName).contains("活动0"));
        going.scrollToPosition(20);
        rows(going, R.id.tv_actName);
        going.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);        // at rest on the last row
        // 23 items: the refresh header, 21 activities and the footer.
        TestServer.await(() -> going.getAdapter().getItemCount() == 23);      // refresh header, 21 activities, footer
        going.scrollToPosition(21);
        rows(going, R.id.tv_actName);
        going.findViewHolderForAdapterPosition(21).itemView.performClick();
        // Position 21 holds the 21st activity, index 20. Its id is orgId followed by "20".
        assertEquals(org.orgId + 20, Shadows.shadowOf(acts).getNextStartedActivity().getStringExtra("actId"));

        // A second child with no signups gets the empty-list text and no rows.
        ActionActivity other = open(ActionActivity.class, new Intent().putExtra("childId", StartApp.addChild("小红")));
        RecyclerView none = list(other, 0, R.id.x_recycler_view);
        TextView cover = (TextView) ((ViewGroup) ((View) none.getParent()).findViewById(R.id.load_view)).getChildAt(1);
        TestServer.await(() -> cover.isShown() && "暂无数据".equals(cover.getText().toString()));
        assertEquals(Collections.emptyList(), rows(none, R.id.tv_actName));
    }

    @Test
    public void activityDetailsShowFollowAndLeadToSignUp() {
        String uid = TestServer.signIn("看活动").getUid();
        Activity info = open(ActionInfoActivity.class, new Intent().putExtra("actId", "301"));
        TestServer.await(() -> text(info, R.id.tv_actName).equals("亲子音乐会"));
        assertEquals("晨星音乐学堂", text(info, R.id.tv_actOrg));
        assertEquals("学堂演奏厅", text(info, R.id.tv_actSite));
        click(info, R.id.ll_follow);
        TestServer.await(() -> text(info, R.id.tv_follow).equals("已关注"));
        // Following stores uid/301 in the Store's actFavs.
        assertTrue(store().actFavs.contains(uid + "/301"));

        click(info, R.id.ll_join);
        Intent join = Shadows.shadowOf(info).getNextStartedActivity();
        // The sign-up screen receives the id, name and org of the activity.
        assertEquals(Arrays.asList("301", "亲子音乐会", "晨星音乐学堂"),
                Arrays.asList(join.getStringExtra("actId"), join.getStringExtra("actName"), join.getStringExtra("actOrg")));
    }

    @Test
    public void signingUpNeedsAChildShowsTheReceiptAndRefusesARepeat() {
        String childId = child(null);
        Activity join = open(JoinActionActivity.class, new Intent().putExtra("actId", "301")
                .putExtra("actName", "亲子音乐会").putExtra("actOrg", "晨星音乐学堂"));
        // With no child chosen, only a prompt is toasted.
        click(join, R.id.btn_submit);
        assertEquals("请选择一个您要参加活动的孩子", ShadowToast.getTextOfLatestToast());

        chooseChild(join);
        click(join, R.id.btn_submit);
        TestServer.await(() -> Shadows.shadowOf(join).peekNextStartedActivity() != null);
        // The receipt screen joins the org and the activity name into its text.
        assertEquals("您已成功提交晨星音乐学堂,亲子音乐会报名申请。", text(next(join), R.id.tv_suc_desc));
        assertEquals(childId, store().signups.get(store().signups.size() - 1).childId);

        // A second submit for the same child and activity is refused.
        click(join, R.id.btn_submit);
        TestServer.await(() -> "您已经报名这个活动,请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signingUpForAnExpiredOrAFullActivityIsRefused() {
        child(null);
        // A signup by another child is added for activity 303. That activity is then refused as
        // full, and 302 as expired.
        Store.Signup other = new Store.Signup();
        other.activityId = "303";
        other.childId = "someone";
        store().signups.add(other);
        for (String[] act : new String[][]{{"302", "活动已过期!"}, {"303", "活动报名人数已满!"}}) {
            Activity join = open(JoinActionActivity.class, new Intent().putExtra("actId", act[0]));
            chooseChild(join);
            click(join, R.id.btn_submit);
            TestServer.await(() -> act[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Signs in a new user with a new child, a member of the org given (if any). */
    private static String child(String memberOf) {
        // Each call signs in a new parent, so each test sees only its own child.
        TestServer.signIn("家长");
        String childId = StartApp.addChild("小明");
        // A non-null memberOf joins the child to that org with state "1".
        if (memberOf != null) store().join(childId, store().orgs.get(memberOf), "1");
        return childId;
    }

    private static Store store() {
        return TestServer.start().store;
    }

    private static OrgDetailActivity openOrg(String orgId) {
        OrgDetailActivity org = open(OrgDetailActivity.class, new Intent().putExtra("orgId", orgId));
        // Waits until the org's name has loaded, so callers may read the page straight away.
        TestServer.await(() -> text(org, R.id.tv_org_name).length() > 0);
        return org;
    }

    private static void chooseChild(Activity screen) {
        RecyclerView children = screen.findViewById(R.id.x_recycler_view);
        // The list must show exactly the one child before child 1 is tapped. Child 0 is the
        // refresh header.
        TestServer.await(() -> rows(children, R.id.tv_name).equals(Collections.singletonList("小明")));
        children.getChildAt(1).performClick();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.zalledor.app", type.getName())).setup().get();
        // Drains the main looper once after setup, without waiting on the server.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The screen class is taken from the Intent's component. A missing class becomes an
            // AssertionError, so the test fails.
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the given one started last. */
    private static Activity next(Activity from) {
        // Consumes the next started Intent and builds its screen.
        return start(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /** A view of the index-th fragment in the screen's pager. */
    private static RecyclerView list(android.support.v4.app.FragmentActivity screen, int index, int id) {
        // index is the fragment's position in the manager's list, which for these screens follows
        // the pager's pages.
        return screen.getSupportFragmentManager().getFragments().get(index).getView().findViewById(id);
    }

    /** The texts of the given view in each row a laid-out list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        // The explicit measure and layout make the list create its child rows.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the view, such as the header and footer, are skipped.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Taps a view of the screen; idling lets ButterKnife take the next tap. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        // Throws if the screen has no TextView with that id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
