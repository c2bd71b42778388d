/*
 * Runs the lesson, course and course-card screens under Robolectric against a stub server. Each
 * test seeds a child through StartApp and the store, taps through the screens, and asserts on
 * toasts and store records. Each test instance starts the server when it is constructed. Tests
 * that move the server clock through StubServer.clockOffsetSeconds rely on resetClock to set it
 * back. Screens are opened with start or taken from the application's started intents with next.
 * RecyclerViews are measured and laid out by hand before their rows are read. TestServer.await
 * waits for the server's replies.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.activity.AddCourseActivity;
import com.zalledor.app.activity.CardHistoryActivity;
import com.zalledor.app.activity.ChoiceDateActivity;
import com.zalledor.app.activity.CourseAppointActivity;
import com.zalledor.app.activity.CourseCardActivity;
import com.zalledor.app.activity.CourseInfoActivity;
import com.zalledor.app.activity.DeleteIsAddActivity;
import com.zalledor.app.activity.FeedbackActivity;
import com.zalledor.app.activity.JoinLessonActivity;
import com.zalledor.app.activity.LeaveActivity;
import com.zalledor.app.activity.MainActivity;
import com.zalledor.app.activity.OrgDetailActivity;
import com.zalledor.app.activity.OverTaskActivity;
import com.zalledor.app.activity.SignInOnActivity;
import com.zalledor.app.activity.SubmiSsionActivity;
import com.zalledor.app.fragment.ChildFragment;
import com.zalledor.stubserver.SignIn;
import com.zalledor.stubserver.Store;
import com.zalledor.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Lessons' sign-in, leave, feedback, homework and tasks, own courses, booking, course cards and the course screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test starts the server and gets its store
     * here.
     */
    private final Store store = TestServer.start().store;

    @After
    public void resetClock() {
        // The offset is static, so without this reset a shifted clock would carry into later
        // tests.
        StubServer.clockOffsetSeconds = 0;
    }

    @Test
    public void signInFromTheLessonCardAndOnlyFromHalfAnHourBefore() {
        String childId = child("1", "1");
        ChildFragment page = StartApp.page(StartApp.launch(), childId);
        TestServer.await(() -> card(page, R.id.btn_sign) != null);      // the seed's lesson starting within the half hour
        View card = card(page, R.id.btn_sign);
        // Tapping the unsigned card's body must start no screen, because next() below takes the
        // next started intent and asserts that it is the sign-in sheet.
        click(card, R.id.rl_container);
        click(card, R.id.btn_sign);
        SignInOnActivity sheet = next(SignInOnActivity.class);
        assertEquals("签到成功!", signIn(sheet));
        // The booking status goes from "1" to "2" on sign-in, as the second half of the test
        // shows.
        assertEquals("2", store.booking(childId, sheet.getIntent().getStringExtra("lessonId")).status);
        TestServer.await(() -> card(page, R.id.tv_text) != null);
        assertEquals("已签到", text(card(page, R.id.tv_text), R.id.tv_text));
        click(card(page, R.id.tv_text), R.id.rl_container);     // a signed-in card opens its feedback
        assertEquals(FeedbackActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A lesson more than two hours away, so with the real clock it lies outside the half hour.
        Store.Lesson lesson = lesson(l -> "1".equals(l.orgId) && l.start_at > store.now() + 7200);
        long now = System.currentTimeMillis() / 1000;
        // Server time becomes 1830 seconds, half an hour and half a minute, before the start,
        // which is refused.
        StubServer.clockOffsetSeconds = lesson.start_at - 1830 - now;
        assertEquals("开课前半小时才可以签到", signIn(childId, lesson.lessonId));
        assertEquals("1", store.booking(childId, lesson.lessonId).status);
        // 1770 seconds before the start, half a minute inside the half hour, which is accepted.
        StubServer.clockOffsetSeconds = lesson.start_at - 1770 - now;
        assertEquals("签到成功!", signIn(childId, lesson.lessonId));
        assertEquals("2", store.booking(childId, lesson.lessonId).status);
    }

    @Test
    public void leaveNeedsAReasonAndIsGivenOnce() {
        String childId = child("1", "1");
        String lessonId = lesson(l -> "1".equals(l.orgId) && l.start_at > store.now() + 3600).lessonId;
        LeaveActivity leave = start(LeaveActivity.class, ids(childId, lessonId));
        // An empty reason is refused locally with a toast.
        assertEquals("请输入请假原因", submit(leave));
        type(leave, R.id.et_reason, "发烧了");
        click(leave, R.id.btn_submit);
        TestServer.await(leave::isFinishing);
        assertEquals("请假成功!", toast());
        // Leave sets the booking status to "3" and stores the reason.
        assertEquals("3", store.booking(childId, lessonId).status);
        assertEquals("发烧了", store.booking(childId, lessonId).leaveReason);

        LeaveActivity again = start(LeaveActivity.class, ids(childId, lessonId));
        type(again, R.id.et_reason, "还在发烧");
        click(again, R.id.btn_submit);
        // A second leave of the same booking is refused by the server, and the screen stays open.
        TestServer.await(() -> "请假失败".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void deletingAnOwnCourseTakesThisChildsOrAllChildrens() {
        TestServer.signIn("删课家长");
        String first = StartApp.addChild("大宝");
        String second = StartApp.addChild("二宝");
        // Each call adds two 书法 lessons for its child, today at 23:00.
        addCourse(first);
        addCourse(second);
        // The single delete on the first child's lesson takes only that child's lessons: 0 are
        // left for the first child and 2 for the second.
        delete(first, R.id.tv_delete_course);
        assertEquals(0, lessonsOf(first));
        assertEquals(2, lessonsOf(second));
        addCourse(first);
        // The delete-all button on the second child's lesson also removes the first child's newly
        // added lessons.
        delete(second, R.id.tv_delete_allcourse);
        assertEquals(0, lessonsOf(first) + lessonsOf(second));
    }

    @Test
    public void feedbackShowsTheLessonAndHomeworkCanBeMarkedDone() {
        String childId = child("1", "1");
        String lessonId = lesson(l -> "201".equals(l.courseId)).lessonId;
        FeedbackActivity feedback = start(FeedbackActivity.class, ids(childId, lessonId));
        RecyclerView rows = view(feedback, R.id.rv_content);
        // A 3000-pixel-tall layout lets every row lay out, so row 4 exists; the condition also
        // waits for the course name from the server.
        TestServer.await(() -> layout(rows, 3000) && "少儿钢琴".equals(text(rows.getChildAt(0), R.id.tv_course_name)));
        assertEquals("李老师", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("要点介绍 认识五线谱，练习音阶。", texts(rows.getChildAt(1), R.id.tv_title, R.id.tv_intro));
        assertEquals("课程内容 《小星星》左右手合奏。", texts(rows.getChildAt(2), R.id.tv_title, R.id.tv_intro));
        assertEquals("课后作业 每天练习《小星星》10 遍", texts(rows.getChildAt(4), R.id.tv_title, R.id.tv_intro));
        assertTrue(view(rows.getChildAt(4), R.id.tv_is_done).isShown());   // 未完成 while open
        // While the homework is open, its not-done marker and the submit button both show.
        assertTrue(view(feedback, R.id.btn_submit).isShown());

        click(feedback, R.id.btn_submit);
        SubmiSsionActivity homework = next(SubmiSsionActivity.class);
        click(homework, R.id.tv_complete_task);
        TestServer.await(homework::isFinishing);
        // Marking it done sets homeworkDone on the booking. The feedback screen then reloads and
        // hides both the button and the marker.
        assertTrue(store.booking(childId, lessonId).homeworkDone);
        TestServer.await(() -> !view(feedback, R.id.btn_submit).isShown() && layout(rows, 3000)
                && !view(rows.getChildAt(4), R.id.tv_is_done).isShown());
    }

    @Test
    public void todaysTaskIsClockedInAndTomorrowsNotYet() {
        String childId = child("1", "1");
        // Lessons with end_at 0 are this child's tasks. A second line is added to their names to
        // check the button's layout.
        store.lessons.values().stream().filter(l -> childId.equals(l.childId) && l.end_at == 0).forEach(l -> l.lessonName += "\n每天练习");
        ChildFragment page = StartApp.page(StartApp.launch(), childId);
        TestServer.await(() -> card(page, R.id.btn_clock) != null);
        assertEquals("打卡任务", text(card(page, R.id.btn_clock), R.id.btn_clock));
        View task = card(page, R.id.btn_clock), button = view(task, R.id.btn_clock);
        assertTrue(button.getHeight() >= button.getMinimumHeight()      // a two-line name leaves the button whole
                && button.getBottom() + ((View) button.getParent()).getTop() <= task.getHeight());
        click(card(page, R.id.btn_clock), R.id.btn_clock);
        OverTaskActivity sheet = next(OverTaskActivity.class);
        click(sheet, R.id.tv_confirm_over);
        TestServer.await(sheet::isFinishing);
        assertEquals("打卡成功", toast());
        // Clocking in leaves the booking with status "1".
        assertEquals("1", store.booking(childId, sheet.getIntent().getStringExtra("lessonId")).status);
        TestServer.await(() -> text(card(page, R.id.btn_clock), R.id.btn_clock).equals("已完成"));
        // A finished task's button reads done and can't be tapped again.
        assertFalse(view(card(page, R.id.btn_clock), R.id.btn_clock).isClickable());

        // A task that has not started yet; clocking it in is refused with the half-hour message.
        String tomorrow = lesson(l -> childId.equals(l.childId) && l.end_at == 0 && l.start_at > store.now()).lessonId;
        OverTaskActivity early = start(OverTaskActivity.class, ids(childId, tomorrow));
        click(early, R.id.tv_confirm_over);
        TestServer.await(early::isFinishing);
        assertEquals("开课前半小时才可以签到", toast());
    }

    @Test
    public void addingACourseChecksEachFieldAndTheTimesThenFillsTheTimetable() {
        String childId = child(null, null);
        MainActivity main = StartApp.launch();
        ChildFragment page = StartApp.page(main, childId);
        click(page.getView(), R.id.iv_add);
        // The main screen starts the add screen for a result; the add screen is opened from that
        // intent so its result can be handed back.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        AddCourseActivity add = start(AddCourseActivity.class, started.intent);
        // Fields are checked in order: course name, org, count, arrangement, then times.
        assertEquals("请输入课程名称", submit(add));
        type(add, R.id.et_course_name, "书法");
        assertEquals("请输入机构名称", submit(add));
        type(add, R.id.et_org, "墨香书院");
        assertEquals("请输入课程次数", submit(add));
        type(add, R.id.et_count, "3");
        assertEquals("请选择课程安排", submit(add));     // no weekday: nothing is sent
        int today = LocalDate.now().getDayOfWeek().getValue();
        // Today and the next weekday. today % 7 + 1 wraps Sunday 7 to Monday 1, and Wednesday 3
        // gives Thursday 4.
        arrange(add, today, today % 7 + 1);
        assertEquals("请选择起止时间", submit(add));
        // Equal start and end times are refused, and the row stays unset.
        assertEquals("开始时间不能小于结束时间", pickTimes(add, 0, "09:00", "09:00"));
        assertEquals("请选择时间", text(row(add, 0), R.id.tv_time));
        pickTimes(add, 0, "08:00", "09:00");
        assertEquals("08:00-09:00", text(row(add, 0), R.id.tv_time));
        assertEquals("开始时间不能小于结束时间", pickTimes(add, 0, "10:00", "10:00"));   // keeps 08:00-09:00
        // Row 1 still has no times.
        assertEquals("请选择起止时间", submit(add));
        pickTimes(add, 1, "18:00", "19:30");
        click(add, R.id.btn_submit);
        TestServer.await(add::isFinishing);

        // The count of 3 gives 3 lessons. Result code 5555 is handed to the main screen below.
        assertEquals(5555, Shadows.shadowOf(add).getResultCode());
        assertEquals(3, lessonsOf(childId));
        Shadows.shadowOf(main).receiveResult(started.intent, 5555, null);
        // The week's lists start at Monday as index 0, so today's column is today - 1.
        TestServer.await(() -> StartApp.week(page).get(today - 1).contains("书法"));
    }

    @Test
    public void bookingShowsTheChosenWeekThroughSundayAndBooksOnce() {
        String childId = child("3", "0");
        click(StartApp.page(StartApp.launch(), childId).getView(), R.id.btn_appoint);
        RecyclerView orgs = view(next(CourseAppointActivity.class), R.id.x_recycler_view);
        assertEquals("跃动体能馆", text(firstRow(orgs, R.id.tv_org_name), R.id.tv_org_name));
        // With the server down, the next page fails.
        TestServer.down();
        orgs.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);     // a further page that can't be had
        // Waits until the last laid-out child, the footer, has zero height, so no loading row is
        // left.
        TestServer.await(() -> layout(orgs, 1600) && orgs.getChildAt(orgs.getChildCount() - 1).getHeight() == 0);
        TestServer.start();
        orgs.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);     // at rest on the last org: an empty further page
        TestServer.await(() -> layout(orgs, 1600) && orgs.getChildAt(orgs.getChildCount() - 1).getHeight() == 0);
        click(firstRow(orgs, R.id.tv_org_name));
        ChoiceDateActivity choice = next(ChoiceDateActivity.class);
        // Monday of this week plus 13 days is the Sunday of next week, which the picker queue
        // returns on the date tap.
        LocalDate sunday = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(13);
        TimePickerView.nextPicks.add(Date.from(sunday.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        click(choice, R.id.rl_date);
        click(choice, R.id.btn_submit);
        JoinLessonActivity join = next(JoinLessonActivity.class);
        RecyclerView teachers = view(join, R.id.recycler_view);
        // Exactly one teacher row for that week.
        TestServer.await(() -> layout(teachers, 800) && teachers.getChildCount() == 1);
        assertEquals("赵教练", text(teachers.getChildAt(0), R.id.tv_teacher_name));
        ListView cards = view(teachers.getChildAt(0), R.id.x_course_view);
        assertEquals(2, cards.getChildCount());     // Friday's lesson and Sunday's, the last day of the week
        assertEquals("16:30-17:30", text(cards.getChildAt(0), R.id.tv_course_time));
        assertEquals("15:00-16:00", text(cards.getChildAt(1), R.id.tv_course_time));

        // The prompt names the month and day, the time range and the course.
        String when = sunday.format(DateTimeFormatter.ofPattern("MM-dd")) + "15:00-16:00的少儿体能";
        assertEquals("您选择了" + when + ",是否确定预约?", book(cards.getChildAt(1)));
        // The success title appears only after the server's reply.
        TestServer.await(() -> "预约成功".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_title)));
        assertEquals("您已成功预约了" + when + "。", text(ShadowDialog.getLatestDialog(), R.id.tv_desc));
        click(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        // After the dialog closes, the booked card's check view is selected.
        assertTrue(view(cards.getChildAt(1), R.id.check_course).isSelected());
        // The booking exists for course 204's lesson at 15:00 on that Sunday.
        assertNotNull(store.booking(childId, lesson(l -> "204".equals(l.courseId) && l.start_at == Store.at(sunday, "15:00")).lessonId));
        ListAdapter booked = cards.getAdapter();
        TimePickerView.nextPicks.add(Date.from(sunday.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        click(join, R.id.rl_next_button);       // the same week again: the rows are built anew, the booked card keeps its mark
        // A new adapter on the lesson list shows that the rows were rebuilt.
        TestServer.await(() -> layout(teachers, 800) && ((ListView) view(teachers.getChildAt(0), R.id.x_course_view)).getAdapter() != booked);
        cards = view(teachers.getChildAt(0), R.id.x_course_view);
        // After the rebuild only the booked second card is selected.
        assertEquals("false true", view(cards.getChildAt(0), R.id.check_course).isSelected() + " " + view(cards.getChildAt(1), R.id.check_course).isSelected());

        book(cards.getChildAt(1));
        // Booking the same lesson again is refused by the server.
        TestServer.await(() -> "你已经约过了!".equals(toast()));
    }

    @Test
    public void courseCardsAreSplitIntoUsableAndHistory() {
        String childId = child("1", "1");
        // Adds the child to org 3 as well, so a second card exists.
        store.join(childId, store.orgs.get("3"), "1");
        StubServer.clockOffsetSeconds = 31 * 86400;     // the 30-day card has run out
        click(StartApp.page(StartApp.launch(), childId).getView(), R.id.tv_course_card);
        CourseCardActivity cards = next(CourseCardActivity.class);
        // Looper time lets the pager's fragments and their first loads start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View usable = cardRow(cards, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) usable.getParent()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);     // the cards come whole: nothing more to load
        // The load-more view stays hidden.
        assertFalse(view(usable.getParent().getParent(), R.id.load_view).isShown());
        View history = cardRow(cards, 1);
        // The usable card's fields joined by spaces; its term is a year from the real date.
        assertEquals("钢琴 20 次卡 ¥3600 晨星音乐学堂 20/20 有效期:" + LocalDate.now().plusDays(365),
                texts(usable, R.id.tv_card_name, R.id.tv_card_price, R.id.tv_org_name, R.id.tv_remainder, R.id.tv_card_term));
        assertEquals("体能体验卡 ¥99", texts(history, R.id.tv_card_name, R.id.tv_card_price));

        // Tapping a usable card opens its org's detail with orgId "1".
        click(usable);
        Intent org = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrgDetailActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("1", org.getStringExtra("orgId"));

        // Clears the end time of the org 1 card, so the refreshed row must show no term.
        store.cards.values().stream().filter(c -> childId.equals(c.childId) && "1".equals(c.orgId)).findFirst().get().endTime = 0;
        RecyclerView list = (RecyclerView) usable.getParent();
        int[] pull = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at y 20, moves to 120, 220 and 320, up at 320: a 300-pixel pull from the top, with
        // event times 0 to 4.
        for (int i = 0; i < pull.length; i++) list.dispatchTouchEvent(MotionEvent.obtain(0, i, pull[i], 100, 20 + 100 * Math.min(i, 3), 0));
        // pulled down, the card now without an end shows no term in the row that showed one
        TestServer.await(() -> layout(list, 1600) && text(list.getChildAt(1), R.id.tv_card_term).isEmpty());
    }

    @Test
    public void aCardsHistoryListsItsClassesNewestFirst() {
        SignIn.signIn("小雨妈妈", "13800000000");     // the seed's family: its card was used 7 and 4 days ago
        // The store's first card, which belongs to the seed family.
        String cardId = store.cards.values().iterator().next().cardId;
        RecyclerView rows = view(start(CardHistoryActivity.class, new Intent().putExtra("cardId", cardId)), R.id.recycler_view);
        // At least two rows, one for each use of the card.
        TestServer.await(() -> layout(rows, 1600) && rows.getChildCount() >= 2);
        // Rows are newest first, so the last child is the oldest use, seven days ago.
        View oldest = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("少儿钢琴 李老师 签到 练习了音阶 -1",
                texts(oldest, R.id.tv_course_name, R.id.tv_teacher, R.id.tv_sign, R.id.tv_mark, R.id.tv_count));
        assertTrue(text(oldest, R.id.tv_date).startsWith(LocalDate.now().minusDays(7).toString()));
        // The newer use shows no mark.
        assertFalse(view(rows.getChildAt(rows.getChildCount() - 2), R.id.tv_mark).isShown());
    }

    @Test
    public void courseInfoShowsTheCourseAndItsNextLesson() {
        TestServer.signIn("看课程");
        CourseInfoActivity info = start(CourseInfoActivity.class, new Intent().putExtra("courseId", "204"));
        TestServer.await(() -> text(info, R.id.tv_course_name).equals("少儿体能"));
        // The next lesson is the earliest start of course 204 after the server's now.
        long next = store.lessons.values().stream().filter(l -> "204".equals(l.courseId) && l.start_at > store.now())
                .mapToLong(l -> l.start_at).min().getAsLong();
        LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochSecond(next), ZoneId.systemDefault());
        // The time text is the date and start time, a dash, then the end one hour later.
        assertEquals("跃动体能馆 赵教练 " + at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm-")) + at.plusHours(1).toLocalTime(),
                texts(info, R.id.tv_org_name, R.id.tv_teacher_name, R.id.tv_time));
    }

    /** A new family's child, at the org in the given state ("0" trial, "1" member) unless orgId is null. */
    private String child(String orgId, String state) {
        TestServer.signIn("家长");
        String childId = StartApp.addChild("小明");
        if (orgId != null) store.join(childId, store.orgs.get(orgId), state);
        return childId;
    }

    private Store.Lesson lesson(Predicate<Store.Lesson> which) {
        // First match in the map's iteration order; get() throws NoSuchElementException when
        // nothing matches.
        return store.lessons.values().stream().filter(which).findFirst().get();
    }

    private long lessonsOf(String childId) {
        // Counts only this child's lessons named 书法, the course that addCourse and the add test
        // create.
        return store.lessons.values().stream().filter(l -> childId.equals(l.childId) && "书法".equals(l.lessonName)).count();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Object parent, int id) {
        // Activity, Dialog and View each have their own findViewById, so the parent's type picks
        // the call.
        return (T) (parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id));
    }

    private static String text(Object parent, int id) {
        // Trimmed, so padding spaces in the shown text don't affect comparisons.
        return ((TextView) view(parent, id)).getText().toString().trim();
    }

    private static String texts(Object parent, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(parent, id)).collect(Collectors.joining(" "));
    }

    private static void click(Object parent, int id) {
        click(view(parent, id));
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();      // ButterKnife takes the next click only after this
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    private static String submit(Activity activity) {
        click(activity, R.id.btn_submit);
        // Returns the latest toast, which may come from an earlier step if this tap shows none.
        return toast();
    }

    private static Intent ids(String childId, String lessonId) {
        return new Intent().putExtra("childId", childId).putExtra("lessonId", lessonId);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the component to the app's package and the requested class lets plain intents
        // and started intents open that class.
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.zalledor.app", type.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Pops the application's oldest unread started intent, and fails if it names another
        // screen.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static boolean layout(RecyclerView view, int height) {
        // Measures and lays out at exactly 480 pixels wide and the given height; returns true so
        // it can chain inside await conditions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
        return true;
    }

    /** An XRecyclerView's first row (after the refresh header) once loaded. */
    private static View firstRow(RecyclerView list, int id) {
        // Child 0 is the refresh header, so row 1 is the first data row; waits until it exists and
        // holds the view.
        TestServer.await(() -> layout(list, 1600) && list.getChildCount() > 1 && list.getChildAt(1).findViewById(id) != null);
        return list.getChildAt(1);
    }

    /** The first lesson card of the week whose view with this id shows, or null. */
    private static View card(ChildFragment page, int id) {
        RecyclerView days = view(page.getView(), R.id.rv_course);
        for (int i = 0; i < 7; i++) {
            // Scrolling each day into place makes its holder exist before it is looked up.
            days.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            ListView lessons = view(days.findViewHolderForAdapterPosition(i).itemView, R.id.x_course_view);
            for (int j = 0; j < lessons.getChildCount(); j++) {
                View view = lessons.getChildAt(j).findViewById(id);
                // Only a visible view counts, so views hidden on other cards are skipped.
                if (view != null && view.getVisibility() == View.VISIBLE) return lessons.getChildAt(j);
            }
        }
        return null;
    }

    private static String signIn(String childId, String lessonId) {
        return signIn(start(SignInOnActivity.class, ids(childId, lessonId)));
    }

    private static String signIn(SignInOnActivity sheet) {
        click(sheet, R.id.tv_confirm_sign);
        // Waits for the sheet to finish after the server's reply, then reads the latest toast.
        TestServer.await(sheet::isFinishing);
        return toast();
    }

    /** Adds the course 书法 on today's weekday, twice. */
    private static void addCourse(String childId) {
        AddCourseActivity add = start(AddCourseActivity.class, new Intent().putExtra("childId", childId));
        type(add, R.id.et_course_name, "书法");
        type(add, R.id.et_org, "墨香书院");
        type(add, R.id.et_count, "2");
        arrange(add, LocalDate.now().getDayOfWeek().getValue());
        // A late-evening slot on today's weekday; the count of 2 gives two lessons.
        pickTimes(add, 0, "23:00", "23:30");
        click(add, R.id.btn_submit);
        TestServer.await(add::isFinishing);
    }

    private void delete(String childId, int button) {
        String lessonId = lesson(l -> childId.equals(l.childId) && "书法".equals(l.lessonName)).lessonId;
        DeleteIsAddActivity sheet = start(DeleteIsAddActivity.class, ids(childId, lessonId));
        // The button chooses between deleting this child's lessons and deleting all children's.
        click(sheet, button);
        TestServer.await(sheet::isFinishing);
        assertEquals("删除成功!", toast());
    }

    private static void arrange(AddCourseActivity add, Integer... weekdays) {
        click(add, R.id.rl_arrange);
        Intent picker = Shadows.shadowOf(add).getNextStartedActivityForResult().intent;
        // Hands back result code 7749 with the weekdays under "week", numbered 1 for Monday to 7
        // for Sunday, as getDayOfWeek().getValue() gives them.
        Shadows.shadowOf(add).receiveResult(picker, 7749, new Intent().putIntegerArrayListExtra("week", new ArrayList<>(Arrays.asList(weekdays))));
        ShadowLooper.idleMainLooper();
    }

    private static View row(AddCourseActivity add, int position) {
        // Rows are read as laid-out children, so the position is the visible order.
        return ((ListView) view(add, R.id.lv_course)).getChildAt(position);
    }

    /** Taps the weekday's row, picks the start and end times ("HH:mm"); returns the latest toast. */
    private static String pickTimes(AddCourseActivity add, int position, String start, String end) {
        for (String time : new String[]{start, end}) {
            // Queued for the time picker, which takes the start and then the end.
            TimePickerView.nextPicks.add(Date.from(LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant()));
        }
        click(row(add, position));
        return toast();
    }

    /** Taps the lesson card and confirms the prompt; returns the prompt's text. */
    private static String book(View card) {
        click(card, R.id.rl_card_front);
        // The prompt text is read before confirming, because the latest dialog changes afterwards.
        String text = text(ShadowDialog.getLatestDialog(), R.id.tv_desc);
        click(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        return text;
    }

    /** The first card of the tab (0 usable, 1 history), once loaded. */
    private static View cardRow(CourseCardActivity cards, int tab) {
        // Fragments are taken from the manager by index, one per tab.
        return firstRow(view(cards.getSupportFragmentManager().getFragments().get(tab).getView(), R.id.x_recycler_view), R.id.tv_card_name);
    }
}
