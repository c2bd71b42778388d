/*
 * Checks ArrangeActivity's weekday grid. It starts with a list of days already chosen, taps other
 * days on and off, and then reads the sorted result the activity returns on submit.
 */
package com.zalledor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.zalledor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** Picking weekdays for a self-managed course, as AddCourseActivity starts the picker. */
@RunWith(RobolectricTestRunner.class)
public class ArrangeActivityTest {

    @Test
    public void chosenDaysComeBackSortedAndEarlierDaysStayLocked() {
        // Weekday 2 is passed as already chosen. Grid positions start at zero, so this is the
        // Tuesday cell at position 1, which tapping must not change.
        ArrayList<Integer> earlier = new ArrayList<>(Arrays.asList(2));
        Intent start = new Intent().putIntegerArrayListExtra("weekList", earlier);
        ArrangeActivity activity = Robolectric.buildActivity(ArrangeActivity.class,
                start.setClassName("com.zalledor.app", ArrangeActivity.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();

        GridView grid = activity.findViewById(R.id.gv_week);
        assertEquals(7, grid.getChildCount());
        // Position 4 showing Friday confirms that position i is weekday i+1.
        assertEquals("周五", ((android.widget.TextView) grid.getChildAt(4).findViewById(R.id.btn_week)).getText().toString());
        tap(grid, 4); // Friday
        tap(grid, 0); // Monday
        tap(grid, 1); // Tuesday: chosen earlier, locked
        tap(grid, 6); // Sunday, then again: unchosen
        tap(grid, 6);
        activity.findViewById(R.id.btn_submit).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(7749, shadow.getResultCode());
        // Friday (5) and Monday (1), tapped in that order, come back as [1, 5]. Sunday was tapped
        // twice and is dropped, and the locked earlier day is not returned.
        assertEquals(Arrays.asList(1, 5), shadow.getResultIntent().getIntegerArrayListExtra("week"));
    }

    private static void tap(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.btn_week).performClick();
    }
}
