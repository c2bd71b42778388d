/*
 * Runs the app end to end against an in-process server and prints what the main screen's two tabs
 * show. The test starts the server, signs a family in, adds a second child through HttpManager,
 * launches MainActivity from the launcher intent, and then reads each child's page and the Mine
 * tab. The static helpers launch, addChild, page, week and text are also used by MainActivityTest
 * in the same order: sign in, add children, launch, then read pages. Every wait for a network
 * answer goes through TestServer.await, which keeps idling the main looper until a condition
 * holds. The screen is checked against the comma-separated child ids held in UserManager.
 */
package com.zalledor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalledor.app.activity.MainActivity;
import com.zalledor.app.fragment.ChildFragment;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.stubserver.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README "Starting the app", {@code mvn -q test -Dtest=StartApp}): the replacement server in-process,
 * the sign-in stand-in signing in the seed's family, who has a second child added as the add-child screen does,
 * then MainActivity launched from the manifest's launcher intent; prints what its two tabs show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void mainScreenShowsEachChildsPageAndWeek() {
        // This has to come before signing in, because it points Constant at the server's port; the
        // server is created only once, so later tests share its store.
        TestServer.start();
        SignIn.signIn("小雨妈妈", "13800000000");
        // The child is added before launch so that MainActivity builds a page from the id list
        // that already includes it.
        addChild("林小川");
        MainActivity activity = launch();

        StringBuilder screen = new StringBuilder("Tab: ");
        // A selected tab gets a marker after its label, so this first line records which tab the
        // activity opens on.
        screen.append(selected(activity, R.id.tv_tab_home)).append(selected(activity, R.id.tv_tab_mine)).append('\n');
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertTrue(pager.isShown());
        // addChild appends each id followed by a comma, and String.split drops the trailing empty
        // piece, so "a,b," gives two ids.
        String[] childIds = UserManager.getInstance().userData.getChildIds().split(",");
        // The home pager must hold exactly one page per child id.
        assertEquals(childIds.length, pager.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < childIds.length; i++) {
            // The page is switched without smooth scrolling, and selecting it is expected to make
            // that page's id the current child in UserManager.
            pager.setCurrentItem(i, false);
            assertEquals(childIds[i], UserManager.getInstance().userData.getChildId());
            // page() returns only after the child's card has filled in its name.
            ChildFragment page = page(activity, childIds[i]);
            if (i == 0) {
                // The seed's child is a member of an organisation with lessons on several weekdays.
                TestServer.await(() -> week(page).toString().contains("晨星音乐学堂"));
            }
            String name = text(page.getView(), R.id.tv_name);
            names.add(name);
            screen.append("Child ").append(i + 1).append(": ").append(name)
                    .append("  week ").append(text(page.getView(), R.id.tv_tswk)).append('\n');
            for (String day : week(page)) {
                screen.append("    ").append(day).append('\n');
            }
        }
        // Only membership is checked here, not the order in which the pages list the children.
        assertTrue(names.contains("林小雨"));
        assertTrue(names.contains("林小川"));

        // The Mine tab fills its children banner asynchronously, so the wait below polls until it
        // has one entry per child id.
        activity.findViewById(R.id.tv_tab_mine).performClick();
        ViewGroup banner = activity.findViewById(R.id.ll_childs);
        TestServer.await(() -> banner.getChildCount() == childIds.length);
        screen.append("Tab: ").append(selected(activity, R.id.tv_tab_home)).append(selected(activity, R.id.tv_tab_mine))
                .append("\n    ").append(text(activity.getWindow().getDecorView(), R.id.tv_user_nickname)).append(", children:");
        List<String> bannerNames = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            bannerNames.add(text(banner.getChildAt(i), R.id.tv_child_name));
            screen.append(' ').append(bannerNames.get(i));
        }
        // This is the Mine tab's notice pager, which is a different view from the home tab's
        // view_pager.
        ViewPager notices = activity.findViewById(R.id.pager);
        screen.append("\n    notices:");
        for (int i = 0; i < notices.getAdapter().getCount(); i++) {
            screen.append(' ').append(notices.getAdapter().getPageTitle(i));
        }
        System.out.println(screen);

        assertTrue(notices.isShown());
        // After the tab switch the notice pager is visible and the home pager is hidden.
        assertFalse(pager.isShown());
        // The banner must list the children in the same order as the home pages.
        assertEquals(names, bannerNames);
        // The notice pager has three pages beyond the per-child ones, so two children give five
        // pages.
        assertEquals(childIds.length + 3, notices.getAdapter().getCount());
    }

    /** MainActivity started from the manifest's launcher intent. */
    public static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent checks that MainActivity is the manifest's launcher entry,
        // not just that it can be built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() drives the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // This runs whatever the lifecycle callbacks posted to the main looper before the activity
        // is handed back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Adds a child for the signed-in user through HttpManager and keeps its id, as the add-child screen does. */
    public static String addChild(String name) {
        final List<ChildModel> added = new ArrayList<>();
        // Only the name varies; the other arguments are fixed values. The answer arrives
        // asynchronously, so it is collected into a list that the await below polls, and a failure
        // or error fails the test.
        HttpManager.getInstance().doAddChild("StartApp", "", name, "", "", "", "1", "2019-06-01", 2, "1", new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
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
        // The new child's id is read from the first entry of the response's data list.
        String childId = added.get(0).getData().get(0).getChildId();
        UserEntity user = UserManager.getInstance().userData;
        // The id is appended followed by a comma to the signed-in user's local list, which the
        // activity and the split in the test read.
        user.setChildIds(user.getChildIds() + childId + ",");
        return childId;
    }

    /** The pager's page of this child, once its card has come from the server. */
    public static ChildFragment page(Activity activity, String childId) {
        // The fragment manager's fragments are searched for the ChildFragment whose child id
        // matches; if none matches, the test fails with that id.
        for (Fragment fragment : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChildFragment && childId.equals(((ChildFragment) fragment).getChildId())) {
                ChildFragment page = (ChildFragment) fragment;
                // A non-empty tv_name is taken as the sign that the card's server answer has been
                // bound.
                TestServer.await(() -> text(page.getView(), R.id.tv_name).length() > 0);
                return page;
            }
        }
        throw new AssertionError("no page for child " + childId);
    }

    /** What the page's timetable shows: each weekday's label with its lessons (name, time, organisation). */
    public static List<String> week(ChildFragment page) {
        RecyclerView days = page.getView().findViewById(R.id.rv_course);
        List<String> week = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            // RecyclerView binds holders only for laid-out positions, so each day is scrolled into
            // view and the looper idled before findViewHolderForAdapterPosition is called; without
            // this it could return null.
            days.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View column = days.findViewHolderForAdapterPosition(i).itemView;
            // Each entry reads as the day label, a colon, then two spaces before each lesson.
            StringBuilder day = new StringBuilder(text(column, R.id.tv_week)).append(':');
            ListView lessons = column.findViewById(R.id.x_course_view);
            for (int j = 0; j < lessons.getChildCount(); j++) {
                View card = lessons.getChildAt(j);
                day.append("  ").append(text(card, R.id.tv_course_name));
                // Rows without a tv_course_time view contribute only their name; the others also
                // add the time and organisation.
                if (card.findViewById(R.id.tv_course_time) != null) {
                    day.append(' ').append(text(card, R.id.tv_course_time)).append(' ').append(text(card, R.id.tv_org_name));
                }
            }
            week.add(day.toString());
        }
        return week;
    }

    static String text(View parent, int id) {
        // The view with this id must be a TextView inside parent; if it is absent, the cast value
        // is null and getText throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String selected(Activity activity, int id) {
        TextView tab = activity.findViewById(id);
        return tab.getText() + (tab.isSelected() ? " [selected]  " : "  ");
    }
}
