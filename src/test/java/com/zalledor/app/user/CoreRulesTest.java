/*
 * Checks under Robolectric three rules the app's code rests on: DateUtil turns dates into Unix
 * seconds and back in the same time zone, UserManager's collect state changes as soon as
 * AddCollect or RemoveCollect returns, and U's preferences return a value of the default's type,
 * with logout clearing the stored uid.
 */
package com.zalledor.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: second timestamps, the collect state, preference types. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void datesAreUnixSecondsAndWeekBoundsAreSixDaysApart() {
        long monday = DateUtil.getStringToDate("2024-01-01", "yyyy-MM-dd");
        long sunday = DateUtil.getStringToDate("2024-01-07", "yyyy-MM-dd");
        // The gap is in seconds, not milliseconds: 2024-01-01 to 2024-01-07 is 6 days of 86400
        // seconds each, so 518400.
        assertEquals(6 * 86400, sunday - monday);
        // Formatting the parsed value back gives local midnight, so parsing and formatting use the
        // same time zone.
        assertEquals("2024-01-01 00:00", DateUtil.getDate(monday, "yyyy-MM-dd HH:mm"));
        assertEquals("01-07", DateUtil.getDate(sunday, "MM-dd"));
        // An empty birthday (ChildProfileActivity) parses to 0 instead of failing.
        assertEquals(0, DateUtil.getStringToDate("", "yyyy-MM-dd"));
    }

    @Test
    public void collectStateTogglesAtOnce() {
        // The activity is only built, not set up, so the collect calls get a context with no
        // screen showing.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UserManager userManager = UserManager.getInstance();
        userManager.AddCollect("7", activity);
        // No waiting happens between the add and the check, so the collect state must already be
        // updated locally when AddCollect returns.
        assertTrue(userManager.CheckIsCollect("7"));
        assertFalse(userManager.CheckIsCollect("8"));
        userManager.RemoveCollect("7", activity);
        assertFalse(userManager.CheckIsCollect("7"));
    }

    @Test
    public void preferenceGetterFollowsTheDefaultsType() {
        U.savePreferences("uid", "42");
        U.savePreferences("count", 3);
        assertEquals("42", U.getPreferences("uid", ""));
        // An int default gives back the stored int, not its string form.
        assertEquals(3, U.getPreferences("count", 0));
        // A key that was never saved gives back the default unchanged.
        assertEquals(true, U.getPreferences("missing", true));
        // logout must wipe the saved uid, which the next line checks against the empty default.
        UserManager.getInstance().logout();
        assertEquals("", U.getPreferences("uid", ""));
    }
}
