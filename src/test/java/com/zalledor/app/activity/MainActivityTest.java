/*
 * Exercises MainActivity's home tab against the in-process server, with each test signing in a
 * newly registered user through TestServer and using StartApp's helpers. One test covers the empty
 * state, ToUIEvent codes posted on EventBus, and the Mine tab's notice pages. Another destroys the
 * screen while the server is held back. A third adds a weekly self-managed course and moves the
 * timetable a week forward and then two weeks back. Expected week labels are computed from today's
 * date, so they follow the real calendar.
 */
package com.zalledor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.StartApp;
import com.zalledor.app.TestServer;
import com.zalledor.app.fragment.ChildFragment;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.stubserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The main screen's home tab: the add-child prompt and a child's week of lessons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withNoChildTheAddChildPromptShows() {
        // A newly registered user has no children, so the home tab starts in its empty state.
        TestServer.signIn("新用户");
        MainActivity activity = StartApp.launch();

        assertTrue(activity.findViewById(R.id.btn_add_child).isShown());
        assertFalse(activity.findViewById(R.id.rl_exist_child).isShown());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // On a screen with no child, a requested refresh must not leave the layout refreshing.
        assertFalse(refresh.isRefreshing());

        // A child's detail screen going home (event 4) brings the home tab back from the Mine tab.
        activity.findViewById(R.id.tv_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.findViewById(R.id.btn_add_child).isShown());
        EventBus.getDefault().post(new ToUIEvent(4));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.btn_add_child).isShown());

        // Children added meanwhile (event 6) get pages, page dots from the second on, and tabs on Mine.
        for (String name : new String[]{"新大", "新二"}) {
            StartApp.addChild(name);
            // Event 6 is posted after each addition, so the screen sees the id list grow one child
            // at a time.
            EventBus.getDefault().post(new ToUIEvent(6));
        }
        assertTrue(activity.findViewById(R.id.indicator).isShown());
        ViewPager notices = activity.findViewById(R.id.pager);
        // The tabs are the children of the first child of the indicator that sits next to the
        // notice pager.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((View) notices.getParent()).findViewById(R.id.indicator)).getChildAt(0);
        // Two children plus the three extra notice pages make five pages, each with a tab; both
        // are built asynchronously, so this is a wait rather than an assertion.
        TestServer.await(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 5 && tabs.getChildCount() == 5);
    }

    @Test
    public void closingTheHomeScreenWhileAChildsPageLoadsDropsTheLateAnswers() {
        TestServer.signIn("急妈妈");
        Store store = TestServer.start().store;
        // The stored child is given an avatar URL under Constant.BASE_URL, so loading its page
        // also points at that address.
        store.children.get(StartApp.addChild("小急")).childAvatar = Constant.BASE_URL + "/zalledor/a.jpg";
        synchronized (store) {      // the server answers the child's page only once the screen is closed
            // The activity is built, set up and torn down while this thread holds the store's
            // monitor.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.pause().stop().destroy();
        }
        long until = System.currentTimeMillis() + 1000;
        // Idling for a full second lets the late callbacks run against the destroyed activity; the
        // test passes if none of them throws.
        TestServer.await(() -> System.currentTimeMillis() > until);     // the answers come for a destroyed screen
    }

    @Test
    public void weekShowsTheServersLessonOnItsDayAndMovesAWeekOn() {
        TestServer.signIn("周妈妈");
        String childId = StartApp.addChild("周小舟");
        LocalDate today = LocalDate.now();
        // ISO day-of-week values run from 1 for Monday to 7 for Sunday, so the column runs from 0
        // to 6. On a Wednesday, getValue is 3, the column is 2, and the course weekday is 3.
        int column = today.getDayOfWeek().getValue() - 1;
        addSelfCourse(childId, today, column + 1);   // today and a week later
        ChildFragment page = StartApp.page(StartApp.launch(), childId);
        TestServer.await(() -> StartApp.week(page).get(column).contains("游泳 08:00-09:00 海豚游泳馆"));

        // Going back column days from today gives this week's Monday, the first day the page
        // shows.
        LocalDate monday = today.minusDays(column);
        assertEquals(label(monday, monday.plusDays(6)), text(page, R.id.tv_tswk));
        List<String> week = StartApp.week(page);
        for (int i = 0; i < 7; i++) {
            // The part before the colon is the weekday label, a space, then the date as
            // zero-padded month and day joined by a dot.
            assertEquals(Constant.weekArray[i] + " " + day(monday.plusDays(i)), week.get(i).split(":")[0]);
            // Only today's column holds the lesson, and a failure prints that day's text.
            assertEquals(week.get(i), i == column, week.get(i).contains("游泳"));
        }

        page.getView().findViewById(R.id.iv_next_week).performClick();
        String nextDay = Constant.weekArray[column] + " " + day(today.plusDays(7)) + ":  游泳";
        // A week on, the same column shows the date seven days later and the course's second
        // lesson.
        TestServer.await(() -> StartApp.week(page).get(column).startsWith(nextDay));
        assertEquals(label(monday.plusDays(7), monday.plusDays(13)), text(page, R.id.tv_tswk));

        page.getView().findViewById(R.id.iv_last_week).performClick();
        // The first tap back is awaited through the week label before the second tap, so the two
        // loads do not overlap.
        TestServer.await(() -> text(page, R.id.tv_tswk).equals(label(monday, monday.plusDays(6))));
        page.getView().findViewById(R.id.iv_last_week).performClick();
        String before = Constant.weekArray[column] + " " + day(today.minusDays(7)) + ":";
        // The course starts today, so the week before shows the day label alone, with no lessons
        // after the colon.
        TestServer.await(() -> StartApp.week(page).get(column).equals(before));
        assertFalse(StartApp.week(page).toString().contains("游泳"));
    }

    /** A self-managed course, as AddCourseActivity adds it: two lessons on the given weekday from startDate on. */
    private static void addSelfCourse(String childId, LocalDate startDate, int weekday) {
        final List<CourseModel> added = new ArrayList<>();
        // The course has one time slot per week, on the given weekday from 08:00 to 09:00; the
        // count "2" below gives the two lessons the tests read.
        String timeList = "[{\"week\":\"" + weekday + "\",\"startTime\":\"08:00\",\"endTime\":\"09:00\"}]";
        HttpManager.getInstance().doAddSelfCourse("test", childId, "游泳", "海豚游泳馆", startDate.toString(), "2", timeList,
                new HttpCallBack<CourseModel>() {
                    @Override
                    public void onSuccess(CourseModel data) {
                        added.add(data);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        throw new AssertionError(statusCode + " " + errorMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }
                });
        TestServer.await(() -> !added.isEmpty());
    }

    private static String day(LocalDate date) {
        // Formats a day as zero-padded month and day joined by a dot, matching the page's week
        // labels.
        return date.format(DateTimeFormatter.ofPattern("MM.dd"));
    }

    private static String label(LocalDate from, LocalDate to) {
        return day(from) + "-" + day(to);
    }

    private static String text(ChildFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
