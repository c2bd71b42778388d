/*
 * Stand-in for TimePickerView (com.bigkoo Android-PickerView 3.2.x), written from the app's calls. show() opens
 * the platform date picker when the year/month/day columns are on (no earlier than the range start), else the
 * platform time picker, and hands the picked Date to OnTimeSelectListener. A run or test may queue dates in
 * nextPicks instead: show() then hands back the first one at once (range start applied the same way).
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class TimePickerView {
    /** Dates a run or test picks ahead of time, handed back in order by show(). */
    public static final LinkedList<Date> nextPicks = new LinkedList<>();

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private String title;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Shown columns: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Column labels; the platform pickers label their own columns. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** The earliest date that can be picked; the latest is not bounded. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public void show() {
        final boolean pickDate = builder.type[0] || builder.type[1] || builder.type[2];
        if (!nextPicks.isEmpty()) {
            Calendar picked = Calendar.getInstance();
            picked.setTime(nextPicks.removeFirst());
            select(pickDate && builder.startDate != null && picked.before(builder.startDate) ? builder.startDate : picked);
            return;
        }
        final Calendar now = Calendar.getInstance();
        if (pickDate) {
            DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    now.set(year, month, dayOfMonth);
                    select(now);
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            if (builder.startDate != null) {
                dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
            }
            dialog.setTitle(builder.title);
            dialog.show();
        } else {
            TimePickerDialog dialog = new TimePickerDialog(builder.context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    now.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    now.set(Calendar.MINUTE, minute);
                    select(now);
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
            dialog.setTitle(builder.title);
            dialog.show();
        }
    }

    private void select(Calendar calendar) {
        builder.listener.onTimeSelect(calendar.getTime(), null);
    }
}
