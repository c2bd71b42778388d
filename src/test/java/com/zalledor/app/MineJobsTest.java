/*
 * Robolectric tests that drive the Mine tab of the main screen against a stub server. Each test
 * first writes what it needs straight into the server's store, such as follows, collects, messages
 * and moments, or takes the store down. It then signs in, opens the main screen with mine(), taps
 * through click(), and uses TestServer.await until the loaded rows show up. The helpers share one
 * set of rules: row() forces a layout so view holders exist, text() turns a missing view into "",
 * and next() takes the next started intent from the shadow's queue and checks its target. open()
 * then builds that activity for the test to use.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.activity.AuditingActivity;
import com.zalledor.app.activity.CourseNoticeDetailActivity;
import com.zalledor.app.activity.MainActivity;
import com.zalledor.app.activity.MomentDetailActivity;
import com.zalledor.app.activity.MyFavActivity;
import com.zalledor.app.activity.MyFollowActivity;
import com.zalledor.app.activity.OrgDetailActivity;
import com.zalledor.app.activity.SetInfoActivity;
import com.zalledor.app.activity.SettingActivity;
import com.zalledor.app.adapter.VPAdapter;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.MyFavActivityView;
import com.zalledor.app.view.MyFavGrowthHistoryView;
import com.zalledor.app.view.MyFavMommentView;
import com.zalledor.stubserver.SignIn;
import com.zalledor.stubserver.Store;
import com.zalledor.stubserver.StubServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab: favourites, profile, settings, follows, the notice and message tabs, link requests. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Signing in by phone rather than through TestServer.signIn picks the account whose child tab
     * these notices belong to. The test awaits row 3 first; because row() lays out the whole list
     * at once, rows 1 and 2 can then be read without waiting.
     */
    @Test
    public void childTabShowsItsOrgsCourseNoticesAndOpensOne() {
        TestServer.start();
        SignIn.signIn("小雨妈妈", "13800000000");
        MainActivity main = mine();
        RecyclerView list = tab(main, "林小雨").getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> text(row(list, 3), R.id.tv_content).equals("期末汇报演出通知"));
        assertEquals("本周六课程调整", text(row(list, 1), R.id.tv_content));
        assertEquals("小树苗美术中心", text(row(list, 2), R.id.tv_title));

        // The tap goes to the notice layout inside the row, not to the row view itself.
        click(row(list, 1).findViewById(R.id.ll_notice));
        Activity detail = open(main, CourseNoticeDetailActivity.class);
        assertEquals("本周六课程调整", text(detail, R.id.tv_notice_title));
        // isShown also needs every ancestor to be visible, so this checks that the org name is
        // really on screen. A system notice hides it instead.
        assertTrue(detail.findViewById(R.id.tv_org_name).isShown());
        assertEquals("晨星音乐学堂", text(detail, R.id.tv_org_name));
    }

    /**
     * The follow is stored as "uid/orgId". Signing in inside that same line makes sure the follow
     * exists before mine() loads the list.
     */
    @Test
    public void activityNoticesOfFollowedOrgsOpenTheActivity() {
        StubServer server = TestServer.start();
        server.store.follows.add(TestServer.signIn("活动迷").getUid() + "/3");
        MainActivity main = mine();
        RecyclerView list = tab(main, "活动通知").getView().findViewById(R.id.x_recycler_view);
        TestServer.await(() -> text(row(list, 1), R.id.tv_actName).equals("亲子运动会"));

        click(row(list, 1));
        assertEquals("305", next(main, ActionInfoActivity.class).getStringExtra("actId"));
    }

    @Test
    public void systemNoticesTabShowsTheNoticesAndOpensOne() {
        TestServer.signIn("新来的");
        MainActivity main = mine();
        RecyclerView list = tab(main, "系统通知").getView().findViewById(R.id.x_recycler_view);
        TestServer.await(() -> text(row(list, 2), R.id.tv_actName).contains("在这里记录孩子的课程"));
        // The tab strip is found from the pager's parent: the indicator's first child holds one
        // TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) main.findViewById(R.id.pager).getParent()).findViewById(R.id.indicator)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {    // dark text on the white tabs, the chosen one in blue
            TextView tab = (TextView) tabs.getChildAt(i);
            // The tab's own text is the assertion message, so a failure names the tab whose colour
            // is wrong.
            assertEquals(tab.getText() + "", main.getColor(tab.isSelected() ? R.color.blue : R.color.color_3), tab.getCurrentTextColor());
        }
        assertTrue(text(row(list, 1), R.id.tv_actName).contains("系统维护"));

        click(row(list, 2));
        Activity detail = open(main, CourseNoticeDetailActivity.class);
        assertEquals("系统通知", text(detail, R.id.tv_title));
        assertEquals("欢迎使用", text(detail, R.id.tv_notice_title));
        assertFalse(detail.findViewById(R.id.tv_org_name).isShown());
        // The check is that the notice's inline colour style, '#' included, reaches the data last
        // passed to loadDataWithBaseURL on the shadow WebView.
        click(row(list, 1));     // a notice in colour: its '#' stays in the page
        Activity maintenance = open(main, CourseNoticeDetailActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) maintenance.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("<p style=\"color:#e64340\">本周日凌晨 2:00-4:00 系统维护，期间暂停服务。</p>"));
    }

    /**
     * Two other users ask to be linked with relation ids "1" and "3"; the audit screen shows these
     * as father and grandfather. A comment message is also added, so the tab mixes message kinds.
     */
    @Test
    public void linkRequestsAreApprovedOrRejectedFromTheMessagesTab() {
        StubServer server = TestServer.start();
        SignIn.signIn("审核妈妈", "13712340001");
        String childId = StartApp.addChild("审核宝宝");
        String code = server.store.children.get(childId).inviteCode;
        String dad = bind("申请爸爸", code, "1");
        String grandpa = bind("申请爷爷", code, "3");
        Store.Msg comment = new Store.Msg();
        comment.type = "3";
        // Signing in again both reads the mother's uid and makes her the current user again,
        // because each bind() call left one of the other users signed in.
        comment.uid = SignIn.signIn("审核妈妈", "13712340001").getUid();
        comment.content = "有人评论了你的动态";
        comment.circleId = "1";
        // Being sixty later than now makes the comment the newest message, and the test expects it
        // in row 1, above the two requests.
        comment.create_at = server.store.now() + 60;
        server.store.messages.add(comment);

        MainActivity main = mine();
        RecyclerView list = tab(main, "消息").getView().findViewById(R.id.x_recycler_view);
        TestServer.await(() -> text(row(list, 3), R.id.tv_actName).equals("申请爸爸申请绑定审核宝宝"));
        click(row(list, 1));
        // Tapping a comment message starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(row(list, 3));
        AuditingActivity audit = open(main, AuditingActivity.class);
        assertEquals("申请爸爸", text(audit, R.id.tv_apply_nickname));
        assertEquals("审核宝宝爸爸", text(audit, R.id.tv_relation));
        click(audit.findViewById(R.id.btn_yes_audi));
        TestServer.await(audit::isFinishing);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        // In the store, an approved link has status "2".
        assertEquals("2", server.store.linkOf(dad, childId).status);

        click(row(list, 2));
        // The grandfather's request intent is kept so the same request can be opened twice.
        Intent grandpaRequest = shadowOf(main).getNextStartedActivity();
        AuditingActivity reject = Robolectric.buildActivity(AuditingActivity.class, grandpaRequest).setup().get();
        assertEquals("审核宝宝爷爷", text(reject, R.id.tv_relation));
        click(reject.findViewById(R.id.btn_no_audi));
        TestServer.await(reject::isFinishing);
        // Rejecting a request removes the link from the store altogether rather than marking it.
        assertNull(server.store.linkOf(grandpa, childId));

        AuditingActivity again = Robolectric.buildActivity(AuditingActivity.class, grandpaRequest).setup().get();
        click(again.findViewById(R.id.btn_no_audi));
        // Reject is sent again after the link is already gone. The reply is a failure toast, which
        // arrives asynchronously, so the test waits on the toast text, and the screen stays open.
        TestServer.await(() -> "孩子不存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void favouritesShowGrowthRecordsInterestPostsAndActivities() {
        StubServer server = TestServer.start();
        String uid = TestServer.signIn("收藏家").getUid();
        List<String> collected = new ArrayList<>();
        // The two favourites are picked out of the seeded moments by their content, because their
        // circle ids are not known ahead of time.
        for (Store.Moment m : server.store.moments.values()) {
            if ("第一次自己读完一本绘本！".equals(m.content) || "跳绳一分钟 80 下".equals(m.content)) collected.add(m.circleId);
        }
        // Collects, like follows, are stored as "uid/circleId" strings, and the act favourite uses
        // "uid/actId".
        for (String circleId : collected) server.store.collects.add(uid + "/" + circleId);
        server.store.actFavs.add(uid + "/301");
        for (int i = 0; i < 19; i++) {      // older ones: with the seed one, a full page of growth records
            Store.Moment m = new Store.Moment();
            m.type = "1";
            m.content = "旧收藏" + i;
            // Each new moment's circleId comes from what addMoment returns. Inserting at index 0
            // puts these records before the ones collected above.
            server.store.collects.add(0, uid + "/" + server.store.addMoment(m, uid, null, "", 0).circleId);
        }
        MainActivity main = mine();
        click(main.findViewById(R.id.rl_my_fav));
        MyFavActivity fav = open(main, MyFavActivity.class);
        ViewPager pager = fav.findViewById(R.id.moretab_viewPager);
        // Three child views in the pager means all three favourite pages exist, so page() can find
        // each one.
        TestServer.await(() -> pager.getChildCount() == 3);
        RecyclerView growth = page(pager, MyFavGrowthHistoryView.class), interest = page(pager, MyFavMommentView.class);
        RecyclerView acts = page(pager, MyFavActivityView.class);
        TestServer.await(() -> text(row(growth, 1), R.id.tv_content).startsWith("第一次自己读完")
                && text(row(interest, 1), R.id.tv_content).startsWith("跳绳") && text(row(acts, 1), R.id.tv_actName).equals("亲子音乐会"));

        TestServer.await(() -> collected.stream().allMatch(UserManager.getInstance()::CheckIsCollect));    // loaded at start
        click(row(growth, 1).findViewById(R.id.rl_like));      // so a tap removes it
        // After the tap, exactly one of the two chosen moments is still collected on the server.
        TestServer.await(() -> collected.stream().filter(c -> server.store.collects.contains(uid + "/" + c)).count() == 1);
        click(row(growth, 1));
        next(fav, MomentDetailActivity.class);
        click(row(acts, 1));
        assertEquals("301", next(fav, ActionInfoActivity.class).getStringExtra("actId"));

        // Loading more past the last page keeps the records listed.
        growth.scrollToPosition(growth.getAdapter().getItemCount() - 1);
        // The returned row is unused; the call is made only for its measure and layout, so the
        // scroll to the last item takes effect.
        row(growth, 0);
        // Calling the scroll callback with IDLE directly is expected to start loading the next
        // page, which the visible cover then confirms.
        growth.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // load_view is a sibling of the list under the same parent. It is visible while a load
        // runs and gone once the load ends.
        View cover = ((View) growth.getParent()).findViewById(R.id.load_view);
        assertEquals(View.VISIBLE, cover.getVisibility());
        TestServer.await(() -> cover.getVisibility() == View.GONE);
    }

    @Test
    public void interestPostsOpenedOfflineOfferARetry() {
        StubServer server = TestServer.start();
        String uid = TestServer.signIn("出门在外").getUid();
        for (Store.Moment m : server.store.moments.values()) {
            if ("跳绳一分钟 80 下".equals(m.content)) server.store.collects.add(uid + "/" + m.circleId);
        }
        MainActivity main = mine();
        // The server goes down only after the main screen has loaded, so only the favourites
        // requests fail.
        TestServer.down();
        click(main.findViewById(R.id.rl_my_fav));
        ViewPager pager = open(main, MyFavActivity.class).findViewById(R.id.moretab_viewPager);
        TestServer.await(() -> pager.getChildCount() == 3);
        RecyclerView interest = page(pager, MyFavMommentView.class);
        View cover = ((View) interest.getParent()).findViewById(R.id.load_view);
        TestServer.await(cover::isClickable);      // the error, with its retry
        // The server comes back before the cover is tapped, so the retry succeeds and fills the
        // list.
        TestServer.start();
        click(cover);
        TestServer.await(() -> text(row(interest, 1), R.id.tv_content).startsWith("跳绳"));
    }

    @Test
    public void profileEditIsSavedAndShownInTheMineHeader() throws Exception {
        StubServer server = TestServer.start();
        String uid = TestServer.signIn("旧昵称").getUid();
        MainActivity main = mine();
        click(main.findViewById(R.id.iv_head_icon));
        Intent edit = next(main, SetInfoActivity.class);
        assertEquals("edit", edit.getStringExtra("type"));
        SetInfoActivity set = Robolectric.buildActivity(SetInfoActivity.class, edit).setup().get();
        EditText nickname = set.findViewById(R.id.et_nickname);
        // A nickname of only a space counts as missing.
        nickname.setText(" ");
        click(set.findViewById(R.id.btn_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 JPEG is written to a temp file as the picture to pick.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // pickableFiles is a static list the picker screen takes its choice from. It is cleared
        // right after the picker is built so later pickers do not return this file.
        PictureSelectorActivity.pickableFiles.add(photo.getPath());
        click(set.findViewById(R.id.iv_head_icon));
        Intent pick = shadowOf(set).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        PictureSelectorActivity.pickableFiles.clear();
        // The picker's result code and intent are handed back to the edit screen as if the picker
        // had returned.
        shadowOf(set).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        nickname.setText("新昵称");
        click(set.findViewById(R.id.btn_submit));
        TestServer.await(set::isFinishing);

        Store.User user = server.store.users.get(uid);
        assertEquals("新昵称", user.nickname);
        // headImage is OSS_ENDPOINT followed by the object key. Removing that prefix gives the key
        // the stub store holds, which shows the upload arrived. The test waits for it rather than
        // checking once.
        TestServer.await(() -> server.store.objects.containsKey(user.headImage.substring(Constant.OSS_ENDPOINT.length())));
        assertEquals(user.headImage, UserManager.getInstance().userData.getHeadImage());
        // A pause and resume of the main screen, then an idle looper, lets the header refresh from
        // the updated user data.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ShadowLooper.idleMainLooper();
        assertEquals("新昵称", text(main, R.id.tv_user_nickname));
    }

    @Test
    public void settingsLogOutForgetsTheUser() {
        TestServer.signIn("要走了");
        MainActivity main = mine();
        click(main.findViewById(R.id.btn_setting));
        SettingActivity setting = open(main, SettingActivity.class);
        click(setting.findViewById(R.id.rl_logout));
        // Logging out finishes both the settings screen and the main screen.
        assertTrue(setting.isFinishing() && main.isFinishing());    // no screen shows the family any more
        String uid = UserManager.getInstance().userData.getUid();
        // After logout the uid may be null or empty; either one counts as signed out.
        assertTrue(uid == null || uid.isEmpty());
    }

    @Test
    public void followedOrgsOpenTheirHomePage() {
        StubServer server = TestServer.start();
        server.store.follows.add(TestServer.signIn("关注者").getUid() + "/2");
        MainActivity main = mine();
        click(main.findViewById(R.id.rl_my_follow));
        MyFollowActivity follow = open(main, MyFollowActivity.class);
        RecyclerView list = follow.findViewById(R.id.x_recycler_view);
        TestServer.await(() -> text(row(list, 1), R.id.tv_org_name).equals("小树苗美术中心"));
        // text() gives "" when row 2 does not exist, so this checks that only the one followed org
        // is listed.
        assertEquals("", text(row(list, 2), R.id.tv_org_name));

        click(row(list, 1));
        assertEquals("2", next(follow, OrgDetailActivity.class).getStringExtra("orgId"));
    }

    /** The main screen with its Mine tab chosen, once the children (and so the tabs) have come. */
    private static MainActivity mine() {
        // Callers sign in before calling this, and tab() relies on the pager adapter this method
        // waits for.
        MainActivity main = StartApp.launch();
        click(main.findViewById(R.id.tv_tab_mine));
        ViewPager pager = main.findViewById(R.id.pager);
        TestServer.await(() -> pager.getAdapter() != null);
        return main;
    }

    /** Chooses the Mine tab with this title and returns its page once shown. */
    private static Fragment tab(MainActivity main, String title) {
        ViewPager pager = main.findViewById(R.id.pager);
        // The tabs are searched by title in adapter order, and the first match is used.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                // Passing false switches pages without smooth scrolling, so the page can be
                // created as soon as the looper runs.
                pager.setCurrentItem(i, false);
                // The fragment comes from VPAdapter.getItem, and the test waits until its view has
                // been created.
                Fragment page = ((VPAdapter) pager.getAdapter()).getItem(i);
                TestServer.await(() -> page.getView() != null);
                return page;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Finds the favourites page whose view is of the given class and returns its list. All three
     * pages use the rv_growth_history id. Only pages already attached to the pager are searched.
     */
    private static RecyclerView page(ViewPager pager, Class<? extends View> type) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) return pager.getChildAt(i).findViewById(R.id.rv_growth_history);
        }
        throw new AssertionError("no page " + type);
    }

    /** Row i of the list, laid out (row 0 is XRecyclerView's refresh header); null if there is none. */
    private static View row(RecyclerView list, int i) {
        // An exact 480 by 2400 measure and layout binds view holders without a window, and the
        // height is enough for several rows. Doing this on every call picks up data that arrived
        // since the last one.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** A tap; ButterKnife takes the next one only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        // A missing parent or view gives "", so await predicates can compare strings without null
        // checks while rows are still loading.
        TextView view = parent == null ? null : parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Looks up the view through the window's decor view, which holds the whole screen content.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Intent next(Activity from, Class<? extends Activity> to) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // the following start, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> to) {
        // setup() takes the activity through create, start and resume, and the looper is then
        // idled so work it posted runs before the test reads its views.
        T activity = Robolectric.buildActivity(to, next(from, to)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Signs in as a new user who asks to be linked to the child with this invite code; returns the user's uid. */
    private static String bind(String nickname, String inviteCode, String relationId) {
        // The new user becomes the signed-in user, so the bind request is sent as them.
        UserEntity user = TestServer.signIn(nickname);
        // The list is effectively final, so the await predicate can see the callback's result.
        final List<ChildModel> done = new ArrayList<>();
        HttpManager.getInstance().doBindChild("test", inviteCode, relationId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                done.add(data);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // A failure or error fails the test with the status and message, instead of
                // letting await run until it gives up.
                throw new AssertionError(statusCode + " " + errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        TestServer.await(() -> !done.isEmpty());
        return user.getUid();
    }
}
