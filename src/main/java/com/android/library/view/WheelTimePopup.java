/*
 * A date picker popup made of four NumberPickers, seeded by splitting the initial string on "-",
 * with years limited to the 100 before the current one and the current one. A listener shared by
 * the year and month wheels clamps the day wheel to that month's length. The confirm label formats
 * the wheel values, derives the weekday through a Calendar and passes both to the listener.
 */
package com.android.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom popup with year / month / day (and hour) wheels, starting at a "yyyy-MM-dd-HH" value;
 * "确定" hands the date and its weekday to the listener. setLess(true) drops the hour wheel, and
 * the date is then "yyyy-MM-dd".
 */
public class WheelTimePopup extends PopupWindow {

    public interface IOnSelectLister {
        String getSelect(String date, String week);
    }

    private final Context context;
    private final NumberPicker year, month, day, hour;
    /**
     * Read when confirming; set only through setLess, which also hides or shows the hour wheel.
     */
    private boolean less;
    private IOnSelectLister selectListener;

    public WheelTimePopup(Context context, String initial) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        // The initial value needs at least three numeric parts. When the fourth part is missing,
        // the hour starts at 0.
        String[] parts = initial.split("-");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year = wheel(context, thisYear - 100, thisYear, parts[0]);
        month = wheel(context, 1, 12, parts[1]);
        day = wheel(context, 1, 31, parts[2]);
        hour = wheel(context, 0, 23, parts.length > 3 ? parts[3] : "0");
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Uses day 1 so the month is valid whatever the day wheel shows; a leap-year
                // February gives a maximum of 29, any other February gives 28.
                day.setMaxValue(calendar(1).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        // Runs the clamp once for the initial date, before any wheel moves, so a starting month
        // with 30 days doesn't offer day 31.
        monthLength.onValueChange(month, 0, 0);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        wheels.addView(hour);
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(WheelPopup.confirmButton(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // Locale.US keeps ASCII digits, and %04d and %02d zero-pad, so month 3 and
                    // hour 9 become 03 and 09.
                    String date = String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
                    // The weekday is the long day-of-week name, in the Chinese locale, for the
                    // chosen year, month and day.
                    selectListener.getSelect(less ? date : date + String.format(Locale.US, "-%02d", hour.getValue()),
                            calendar(day.getValue()).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.CHINA));
                }
                dismiss();
            }
        }));
        content.addView(wheels);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static NumberPicker wheel(Context context, int min, int max, String value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Integer.parseInt(value));
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private Calendar calendar(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so only year, month and day are set; Calendar months
        // are 0-based, hence month − 1.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, dayOfMonth);
        return calendar;
    }

    public void setLess(boolean less) {
        this.less = less;
        hour.setVisibility(less ? View.GONE : View.VISIBLE);
    }

    public void setSelectListener(IOnSelectLister selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Callers pass a freshly inflated view that is in no window, so the popup is anchored on the
     * hosting activity's window.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
    }
}
