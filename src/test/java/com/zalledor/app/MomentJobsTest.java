/*
 * Runs the moment screens under Robolectric against the stub server, whose Store the tests both
 * seed and inspect. Each screen is built from the Intent the previous one started: start builds
 * and sets up the activity, click taps and then drains the main looper, and next takes the next
 * started Intent. The publishing tests write real PNG files and hash their bytes. linked then
 * hashes the bytes the Store holds under each key the post links, so the two sets can be compared
 * directly. row forces a fixed 480x800 layout so that list positions can be read without a real
 * screen.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zalledor.app.activity.AddCircleActivity;
import com.zalledor.app.activity.ChildGrowthHistoryActivity;
import com.zalledor.app.activity.CourseClassifyNameActivity;
import com.zalledor.app.activity.FeedbackActivity;
import com.zalledor.app.activity.MomentDetailActivity;
import com.zalledor.app.activity.MySentHistoryActivity;
import com.zalledor.app.activity.ReleaseSucActivity;
import com.zalledor.app.activity.ReportActivity;
import com.zalledor.app.activity.SpaceImageDetailActivity;
import com.zalledor.app.activity.VideoActivity;
import com.zalledor.app.model.ChildHeartScoreEntity;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.alicloud.oss.token.Initialicloud;
import com.zalledor.app.view.HeartItemView;
import com.zalledor.stubserver.Store;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Moments: publishing and the summary after it, growth history, detail, comments, report, star, collect, share, my posts, preview. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

    @Test
    public void publishFromGrowthHistoryUploadsThePictureAndPosts() throws Exception {
        // A freshly signed-in parent and child mean every record the history shows comes from this
        // test.
        String childId = family();
        ChildGrowthHistoryActivity history = start(ChildGrowthHistoryActivity.class, new Intent().putExtra("childId", childId));
        click(history.findViewById(R.id.rl_next_button));
        CourseClassifyNameActivity classify = start(CourseClassifyNameActivity.class, next(history));
        RecyclerView names = classify.findViewById(R.id.x_recycler_view);
        // Position 7 counts the list's header rows, as row() does. The wait is needed because the
        // classify names arrive from the server after the screen is set up.
        TestServer.await(() -> "阅读习惯".equals(text(row(names, 7), R.id.tv_name)));
        click(row(names, 7));
        Intent compose = next(classify);
        AddCircleActivity add = start(AddCircleActivity.class, compose);
        // Checked at once, because any later toast would replace this one as the latest.
        assertEquals(add.getString(R.string.picture_jurisdiction), ShadowToast.getTextOfLatestToast());
        // init is called again on every poll until putObject is set, so that picture uploads are
        // possible before complete is tapped.
        TestServer.await(() -> {
            Initialicloud.getInstance().init();
            return Initialicloud.getInstance().putObject != null;
        });
        // With no text, the prompt is toasted and the button stays enabled, so the empty-text
        // check comes before the button is disabled.
        click(add.findViewById(R.id.btn_complete));
        assertEquals("添加一段文字", ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.btn_complete).isEnabled());

        // Sizes 8 and 9 give PNGs with different bytes and so two distinct hashes. Equal sizes
        // would collapse into one entry of the set.
        Set<Integer> photos = publish(add, 8, 9);     // two pictures, uploaded at the same time
        Store store = TestServer.start().store;
        // A started activity marks the end of publishing, so the Store is read only after it
        // appears.
        TestServer.await(() -> Shadows.shadowOf(add).peekNextStartedActivity() != null);
        Store.Moment posted = latest(store, childId);
        // The four fields are joined with "|" so that one assertion reports all of them. The 30
        // comes from the btn_30min tap in send, and the type and classify come from the classify
        // screen's Intent.
        assertEquals("今天读完了三本书|4|阅读习惯|30", posted.content + "|" + posted.type + "|" + posted.classifyName + "|" + posted.reviewDura);
        assertEquals(photos, linked(store, posted));
        Intent done = next(add);
        assertEquals(ReleaseSucActivity.class.getName(), done.getComponent().getClassName());
        // The summary screen receives the same type as the post.
        assertEquals(4, done.getIntExtra("type", 0));

        // A new composer built from the same Intent. Its link set must equal exactly these five
        // hashes, so none of the first post's pictures may carry over.
        AddCircleActivity again = start(AddCircleActivity.class, compose);     // a further post in the same run
        photos = publish(again, 10, 11, 12, 13, 14);
        TestServer.await(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(photos, linked(store, latest(store, childId)));
    }

    @Test
    public void publishingWaitsForSlowUploadsAndAFailedUploadOrPostGivesTheButtonBack() throws Exception {
        String childId = family();
        Store store = TestServer.start().store;
        // Carries the extras the classify screen would pass, which skips the history and classify
        // screens.
        Intent compose = new Intent().putExtra("mChildId", childId).putExtra("ClassifyName", "阅读习惯").putExtra("type", 4);
        AddCircleActivity slow = start(AddCircleActivity.class, compose);
        TestServer.await(() -> {
            Initialicloud.getInstance().init();
            return Initialicloud.getInstance().putObject != null;
        });
        Set<Integer> photos;
        // publish, the disabled-button check and the three-second sleep all run while this thread
        // holds the Store's lock. The post is awaited only after the lock is released.
        synchronized (store) {      // the object store takes the picture only after three seconds
            photos = publish(slow, 8);
            assertFalse(slow.findViewById(R.id.btn_complete).isEnabled());     // a second tap starts nothing
            Thread.sleep(3000);
        }
        TestServer.await(() -> latest(store, childId) != null);
        Store.Moment first = latest(store, childId);
        assertEquals(photos, linked(store, first));

        AddCircleActivity gone = start(AddCircleActivity.class, compose);
        // Deleting the picked file before send makes its upload fail. The latest moment staying
        // the same object as first shows that no post was made.
        pick(gone, 8).get(0).delete();      // the picture is gone before it uploads
        send(gone);
        TestServer.await(() -> "上传失败!".equals(ShadowToast.getTextOfLatestToast()) && gone.findViewById(R.id.btn_complete).isEnabled());
        assertEquals(first, latest(store, childId));

        AddCircleActivity offline = start(AddCircleActivity.class, compose);
        TestServer.down();
        // With the server down, the post itself fails. The button comes back and no moment is
        // added.
        photos = publish(offline, 9);
        TestServer.await(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()) && offline.findViewById(R.id.btn_complete).isEnabled());
        TestServer.start();
        assertEquals(first, latest(store, childId));
        // The same screen retries once the server is back. The link set equals only the picture
        // picked in this round, so the earlier deleted one is not linked.
        click(offline.findViewById(R.id.btn_complete));       // sent again, with this round's links only
        // Compared by reference, because latest returns the Store's own objects.
        TestServer.await(() -> latest(store, childId) != first);
        assertEquals(photos, linked(store, latest(store, childId)));
    }

    /** Picks pictures of these sizes, writes a text with a study time and publishes; gives a hash of each picture's bytes. */
    private static Set<Integer> publish(AddCircleActivity add, int... sizes) throws Exception {
        // Hashes are taken from the files as written, before send, so they reflect exactly what
        // the picker hands over.
        Set<Integer> photos = new HashSet<>();
        for (File photo : pick(add, sizes)) {
            photos.add(Arrays.hashCode(Files.readAllBytes(photo.toPath())));
        }
        send(add);
        return photos;
    }

    /** Picks pictures of these sizes in the gallery. */
    private static List<File> pick(AddCircleActivity add, int... sizes) throws Exception {
        List<File> photos = new ArrayList<>();
        for (int size : sizes) {
            // A blank size×size ARGB picture saved as PNG. The quality of 100 has no effect on
            // PNG.
            File photo = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // pickableFiles is a static list that PictureSelectorActivity reads when it is built.
            // It is cleared right after the picker is built, so the next pick starts empty.
            PictureSelectorActivity.pickableFiles.add(photo.getPath());
            photos.add(photo);
        }
        // The first cell of the picture grid opens the picker.
        click(row(add.findViewById(R.id.recycler), 0));
        Intent pick = next(add);
        // The picker is built from the Intent the composer started. Its result code and Intent are
        // then fed back to the composer as if the picker had returned.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        PictureSelectorActivity.pickableFiles.clear();
        Shadows.shadowOf(add).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The files are returned so that a caller can delete one before sending.
        return photos;
    }

    /** Writes a text with a study time and publishes. */
    private static void send(AddCircleActivity add) {
        ((EditText) add.findViewById(R.id.et_content)).setText("今天读完了三本书");
        // Sets the study time, which the server stores as reviewDura 30.
        click(add.findViewById(R.id.btn_30min));
        click(add.findViewById(R.id.btn_complete));
    }

    /** A hash of the bytes under each picture key that the post links; a key linked twice counts once. */
    private static Set<Integer> linked(Store store, Store.Moment posted) {
        // Keys in the Store are the URL without Constant.OSS_ENDPOINT, so the prefix is checked
        // against the full URL and then cut off.
        String prefix = Constant.OSS_ENDPOINT + "/zalledor/user/circle/picture/";
        Set<Integer> linked = new HashSet<>();
        // For "E/…/a.jpg#E/…/b.jpg" this gives two URLs, and a trailing "#" adds no empty entry.
        // An empty pngOravis gives one empty string, which fails the prefix assertion.
        for (String url : posted.pngOravis.split("#")) {
            assertTrue(url, url.startsWith(prefix) && url.endsWith(".jpg"));
            linked.add(Arrays.hashCode(store.objects.get(url.substring(Constant.OSS_ENDPOINT.length()))));
        }
        return linked;
    }

    @Test
    public void summaryAfterPublishingShowsTheHeartsAndLeadsBackToTheLesson() {
        String childId = family();
        // One record posted now, so the summary's heart total is 1.
        post(childId, "画了一只猫", "", 0);
        ReleaseSucActivity summary = start(ReleaseSucActivity.class,
                new Intent().putExtra("childId", childId).putExtra("lessonId", "77").putExtra("type", 1));
        TestServer.await(() -> "1".equals(text(summary.getWindow().getDecorView(), R.id.tv_total_love)));
        assertEquals("林小禾累计获得的爱心", text(summary.getWindow().getDecorView(), R.id.tv_child_name));
        // Confirming starts the feedback screen with the lesson and child ids from the summary's
        // Intent, and also finishes the summary.
        click(summary.findViewById(R.id.btn_confirm));
        Intent feedback = next(summary);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("77|" + childId, feedback.getStringExtra("lessonId") + "|" + feedback.getStringExtra("childId"));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void growthHistoryShowsHeartsAndPagesOfTwenty() {
        // Child id "0" is refused with a toast, and the screen finishes.
        ChildGrowthHistoryActivity wrong = start(ChildGrowthHistoryActivity.class, new Intent().putExtra("childId", "0"));
        assertEquals("孩子Id不正确，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());

        String childId = family();
        List<String> directions = TestServer.start().store.directions;
        // directions is the Store's own list, so removing a classify here and adding it back later
        // checks that the header picks it up on reload.
        directions.remove("品德习惯");      // a classify that the server adds later
        ChildGrowthHistoryActivity history = start(ChildGrowthHistoryActivity.class, new Intent().putExtra("childId", childId));
        RecyclerView list = history.findViewById(R.id.rv_growth_history);
        // With no records, the header row (position 1) is hidden.
        TestServer.await(() -> row(list, 1).getVisibility() == View.GONE // no records, no header
                && ((ViewGroup) ((ViewGroup) row(list, 1)).getChildAt(0)).getChildAt(9).getVisibility() == View.GONE);
        directions.add("品德习惯");
        // minutesAgo is i, so 记录0 is newest. Row 0 is the refresh header and row 1 the heart
        // header, which puts record k at row k+2. The first page of 20 therefore ends with 记录19 at
        // row 21.
        for (int i = 0; i < 21; i++) post(childId, "记录" + i, "", i);
        // A ToUIEvent(2) on the default EventBus makes the history reload.
        EventBus.getDefault().post(new ToUIEvent(2)); // as after a publish
        TestServer.await(() -> "记录19".equals(text(row(list, 21), R.id.tv_content)));
        ViewGroup header = (ViewGroup) ((ViewGroup) row(list, 1)).getChildAt(0);
        assertEquals("全部 21", text(header, R.id.tv_all_history));
        HeartItemView reading = null;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < header.getChildCount(); i++) {
            View tile = header.getChildAt(i);
            if (tile instanceof HeartItemView && tile.isShown()) shown.add(text(tile, R.id.tv_title));
            if (tile instanceof HeartItemView && tile.isShown() && "阅读习惯".equals(text(tile, R.id.tv_title))) reading = (HeartItemView) tile;
        }
        // All 21 records carry the classify 阅读习惯, so its tile counts 21.
        assertEquals("21", text(reading, R.id.tv_num));
        assertTrue(shown.contains("品德习惯"));
        // Scrolls to and lays out row 22. The idle scroll state then asks for the next page, which
        // puts 记录20 at row 22.
        row(list, 22); // the list comes to rest on its last row
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.await(() -> "记录20".equals(text(row(list, 22), R.id.tv_content)));

        // Row 2 is the newest record. Its count is asserted without waiting, so the tap updates
        // the row at once.
        click(row(list, 2).findViewById(R.id.rl_star));
        assertEquals("1", text(row(list, 2), R.id.tv_read_num));
        // The tile's add button starts the composer with type 4 and that tile's score entity.
        click(reading.findViewById(R.id.btn_add));
        Intent add = next(history);
        assertEquals(AddCircleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(4, add.getIntExtra("type", 0));
        assertEquals("阅读习惯", ((ChildHeartScoreEntity) add.getSerializableExtra("ChildHeartScoreEntity")).getClassify());
    }

    @Test
    public void myPostsPageByTwentyAndATapOpensThePostTapped() {
        String childId = family();
        // There is only one header row here, so post k sits at row k+1. The first page ends with
        // 动态19 at row 20, and the second brings 动态20 to 动态24, which puts 动态22 at row 23.
        for (int i = 0; i < 25; i++) post(childId, "动态" + i, "", i);
        MySentHistoryActivity mine = start(MySentHistoryActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.rv_growth_history);
        TestServer.await(() -> "动态19".equals(text(row(list, 20), R.id.tv_content)));
        row(list, 21); // the list comes to rest on its last row
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.await(() -> "动态22".equals(text(row(list, 23), R.id.tv_content)));
        // Position 26 lies past the 25 posts and the refresh header. Reaching it asks for a third
        // page, which is empty.
        row(list, 26);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestServer.await(() -> {
            // The looper is advanced 300 ms on each poll, so a delayed hide of load_view can run.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return mine.findViewById(R.id.load_view).getVisibility() == View.GONE;
        });
        click(row(list, 23));
        Intent detail = next(mine);
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped post inside the momentData bundle.
        assertEquals("动态22", ((MomentMessageEntity) detail.getBundleExtra("momentData").getSerializable("MomentEntity")).getContent());

        TestServer.down();
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) list).refresh();     // a pull with no network: its spinner stops
        // The refresh header's height returning to 0 shows the failed pull ended.
        TestServer.await(() -> row(list, 0).getHeight() == 0);
    }

    @Test
    public void commentThenReplyToTheComment() {
        Store.Moment m = post(family(), "第一次游泳", "", 0);
        // openDetail(null) opens a new "my posts" list and taps its newest row.
        MomentDetailActivity detail = openDetail(null);
        RecyclerView list = detail.findViewById(R.id.rv_moment);
        // Row 1 of the detail list is the moment header, which carries the comment count.
        TestServer.await(() -> "收到鼓励和建议0条".equals(text(row(list, 1), R.id.tv_advise_num)));
        EditText input = detail.findViewById(R.id.ev_comment);
        input.setText("真棒");
        click(detail.findViewById(R.id.tv_submit));
        TestServer.await(() -> "收到鼓励和建议1条".equals(text(row(list, 1), R.id.tv_advise_num)));
        click(row(list, 2).findViewById(R.id.tv_reply));
        // Row 2 is the comment just sent by the signed-in user. Replying to it puts that user's
        // nickname in the hint.
        assertEquals("回复" + UserManager.getInstance().userData.getNickname() + ": ", input.getHint().toString());
        input.setText("谢谢");
        // The Enter key sends the reply just as tv_submit does.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.await(() -> text(row(list, 3), R.id.tv_content).startsWith("谢谢 || "));
        Store store = TestServer.start().store;
        // The last two Store comments are the comment and then the reply. The reply's
        // replyCommentId must equal the comment's commentId.
        Store.Comment reply = store.comments.get(store.comments.size() - 1);
        assertEquals(m.circleId + "|谢谢|" + store.comments.get(store.comments.size() - 2).commentId,
                reply.circleId + "|" + reply.content + "|" + reply.replyCommentId);
        // After a reply is sent, the hint returns to its default and the input is emptied.
        assertEquals("给孩子一个真诚的夸赞", input.getHint().toString());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() {
        Store.Moment m = post(family(), "周末去公园", "", 0);
        MomentDetailActivity detail = openDetail(null);
        click(detail.findViewById(R.id.rl_next_button));
        ReportActivity report = start(ReportActivity.class, next(detail));
        // Submitting before any reason is chosen only toasts a prompt.
        click(report.findViewById(R.id.btn_submit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = report.findViewById(R.id.recycler_view);
        // Row 4 is the reason that takes free text. The server records it as 其他, with the et_other
        // text as content.
        click(row(reasons, 4));
        ((EditText) row(reasons, 4).findViewById(R.id.et_other)).setText("内容不实");
        click(report.findViewById(R.id.btn_submit));
        TestServer.await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Store.Report r = TestServer.start().store.reports.get(TestServer.start().store.reports.size() - 1);
        assertEquals(m.circleId + "|其他|内容不实", r.circleId + "|" + r.reason + "|" + r.content);
    }

    @Test
    public void starAndCollectFromTheDetailThenUncollectFromTheListFloorsAtZero() {
        String childId = family();
        // The older post is one minute old, so m (zero minutes) is the newest and sits at row 1 of
        // the list.
        post(childId, "学会了游泳", "", 1);
        Store.Moment m = post(childId, "学会了骑车", "", 0);
        MySentHistoryActivity mine = start(MySentHistoryActivity.class, new Intent());
        // The list is passed in so that its rows can be checked after the detail screen changes
        // the counts.
        MomentDetailActivity detail = openDetail(mine);
        View header = row(detail.findViewById(R.id.rv_moment), 1);
        click(header.findViewById(R.id.rl_like));
        click(header.findViewById(R.id.rl_star));
        // Both counters show 1 straight after the taps, before the server has answered.
        assertEquals("1|1", text(header, R.id.tv_like_num) + "|" + text(header, R.id.tv_read_num));
        TestServer.await(() -> m.collectNums == 1 && m.starCount == 1);

        // The list row still shows 0 likes, as it is not reloaded. Tapping like again undoes the
        // collect made in the detail screen, and the count stays at 0 rather than going below it.
        View row = row(mine.findViewById(R.id.rv_growth_history), 1);
        assertEquals("0", text(row, R.id.tv_like_num));
        click(row.findViewById(R.id.rl_like));
        assertEquals("0", text(row, R.id.tv_like_num));
        click(row.findViewById(R.id.rl_star));
        // A star tap on row 1 must leave row 2's count alone.
        assertEquals("0", text(row(mine.findViewById(R.id.rv_growth_history), 2), R.id.tv_read_num)); // not the tapped row
        // The server count and its collects set, plus the local check in UserManager, must all
        // show the post as no longer collected.
        TestServer.await(() -> m.collectNums == 0 && !TestServer.start().store.collects.contains(m.uid + "/" + m.circleId));
        assertFalse(UserManager.getInstance().CheckIsCollect(m.circleId));
    }

    @Test
    public void shareSendsTheChildsGrowthLink() {
        String childId = family();
        // The media is a single video URL with a trailing "#".
        post(childId, "搭了一座城堡", Constant.BASE_URL + "/zalledor/v.mp4#", 0);
        MomentDetailActivity detail = openDetail(null);
        click(row(detail.findViewById(R.id.rv_moment), 1).findViewById(R.id.rl_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        // ShareAction.lastPlatform and lastMedia hold what the most recent share sent.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        UMWeb web = (UMWeb) ShareAction.lastMedia;
        assertEquals("林小禾宝宝的成长记录很棒哦，快来围观一下 ", web.getTitle());
        assertTrue(web.toUrl().endsWith("?id=" + childId));
    }

    @Test
    public void previewPagesThroughTheMediaAndPlaysTheVideo() {
        String video = Constant.BASE_URL + "/zalledor/run.mp4";
        // Five media entries, with the video second. Only the first two carry the full base URL.
        post(family(), "跑步", Constant.BASE_URL + "/zalledor/a.jpg#" + video + "#b.jpg#c.jpg#d.jpg#", 0);
        MomentDetailActivity detail = openDetail(null);
        // grid_2 is the second cell, so the preview opens at position 1.
        click(row(detail.findViewById(R.id.rv_moment), 1).findViewById(R.id.grid_2));
        Intent images = next(detail);
        assertEquals(1, images.getIntExtra("position", 0));
        SpaceImageDetailActivity preview = start(SpaceImageDetailActivity.class, images);
        RecyclerView pages = preview.findViewById(R.id.rv_big_image);
        // Tapping the image pages starts nothing. Only the video page at position 1 starts the
        // player.
        for (int i : new int[] {4, 3, 2, 0}) click(row(pages, i).findViewById(R.id.img));
        assertEquals(null, Shadows.shadowOf(preview).getNextStartedActivity());
        click(row(pages, 1).findViewById(R.id.img));
        VideoActivity player = start(VideoActivity.class, next(preview));
        ShadowVideoView shadow = Shadows.shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(video, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Opening the player also finishes the preview.
        assertTrue(preview.isFinishing());
    }

    /** A newly signed-in parent with one child; returns the child's id. */
    private static String family() {
        TestServer.signIn("禾禾爸爸");
        return StartApp.addChild("林小禾");
    }

    /** A growth record of the signed-in parent about the child, minutesAgo old. */
    private static Store.Moment post(String childId, String content, String media, int minutesAgo) {
        // Builds a moment as a type 4 record in the 阅读习惯 classify, without going through the app.
        Store store = TestServer.start().store;
        Store.Moment m = new Store.Moment();
        m.type = "4";
        m.content = content;
        m.pngOravis = media;
        m.classifyName = "阅读习惯";
        synchronized (store) {
            // The timestamp is now minus minutesAgo×60, so minutesAgo 3 gives now−180. The 60L
            // keeps the product a long. The add runs under the Store's lock.
            return store.addMoment(m, UserManager.getInstance().userData.getUid(), null, childId, store.now() - minutesAgo * 60L);
        }
    }

    /**
     * Returns the last of the child's moments that the map's iteration yields, or null when the
     * child has none. Callers compare the result by reference.
     */
    private static Store.Moment latest(Store store, String childId) {
        Store.Moment last = null;
        for (Store.Moment m : store.moments.values()) if (childId.equals(m.childId)) last = m;
        return last;
    }

    /** The newest post, opened from "my posts" as the user taps it. */
    private static MomentDetailActivity openDetail(MySentHistoryActivity mine) {
        // A null list means a new "my posts" screen is opened. Passing an existing one lets its
        // rows be checked later.
        MySentHistoryActivity list = mine != null ? mine : start(MySentHistoryActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_growth_history);
        // Waits until row 1 is a record row that has tv_content.
        TestServer.await(() -> row(rows, 1) != null && row(rows, 1).findViewById(R.id.tv_content) != null);
        click(row(rows, 1));
        return start(MomentDetailActivity.class, next(list));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class name gives the Intent a component, so next() results can be checked by
        // class name.
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.zalledor.app", type.getName())).setup().get();
        // A condition that already holds, so this is a single round of TestServer.await.
        TestServer.await(() -> true);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        // Drains the main looper so that work the tap posted runs before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the Intent from the queue, so each Intent is consumed
        // once. The waits use peekNextStartedActivity so they do not consume it.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The row at this position of the list (headers counted), laid out. */
    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // Scrolling first makes the position bound. The explicit measure and layout at 480x800
        // stand in for a real layout pass.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no bound holder. text() turns a null row into "", so waits
        // can poll before rows exist.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        TextView view = parent == null ? null : parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
