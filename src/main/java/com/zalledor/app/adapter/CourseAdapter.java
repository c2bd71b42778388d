/*
 * Builds one column per entry in data. Each column is labelled with a weekday name from
 * Constant.weekArray and its date, and filled with the courses whose start time falls on that
 * date. update swaps in a new reference day and course list and redraws every column. Each bind
 * filters the whole course list again for its one day. Only the date string today decides the
 * highlight, so a week without today shows no highlighted column.
 */
package com.zalledor.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.utils.DateUtil;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.view.ExpandListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The week's timetable: one column per weekday of selectDay's week (position 0 = Monday), each
 * listing that day's courses through CourseItemAdapter; today's column is highlighted.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.DayHolder> {

    private BaseActivity mActivity;
    private int layoutId;
    /**
     * Only its size is used: it sets the column count, and each position also indexes
     * Constant.weekArray, so the size must not exceed that array's length.
     */
    private List<String> data;
    private String today;
    /**
     * Starts as today. Any date inside a week selects that whole week, because getDay counts back
     * to that week's Monday.
     */
    private String selectDay;
    private String childId;
    private ArrayList<CourseEntity> courseEntities = new ArrayList<>();

    public CourseAdapter(BaseActivity activity, int layoutId, List<String> data, String today, String childId) {
        this.mActivity = activity;
        this.layoutId = layoutId;
        this.data = data;
        this.today = today;
        this.selectDay = today;
        this.childId = childId;
    }

    /**
     * 更新数据
     *
     * @param theDay a day ("yyyy-MM-dd") of the week the courses belong to
     */
    public void update(String theDay, ArrayList<CourseEntity> listData) {
        selectDay = theDay;
        courseEntities = listData;
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(mActivity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        String day = getDay(position);
        // substring(5) drops the "yyyy-" part, so "yyyy-MM-dd" is shown as "MM.dd" once the dash
        // is replaced.
        holder.tvWeek.setText(Constant.weekArray[position] + " " + day.substring(5).replace('-', '.'));
        ArrayList<CourseEntity> dayList = new ArrayList<>();
        for (CourseEntity entity : courseEntities) {
            // Start times are numeric strings; a non-numeric or null one makes Long.parseLong
            // throw during the bind.
            if (DateUtil.getDate(Long.parseLong(entity.getStart_at()), "yyyy-MM-dd").equals(day)) {
                dayList.add(entity);
            }
        }
        // A fresh CourseItemAdapter on every bind, so a reused column never keeps another day's
        // courses.
        holder.xCourseView.setAdapter(new CourseItemAdapter(mActivity, dayList, childId));
        boolean isToday = day.equals(today);
        holder.llContainer.setBackgroundColor(mActivity.getResources().getColor(isToday ? R.color.blueMask : R.color.white));
        holder.tvWeek.setBackgroundColor(mActivity.getResources().getColor(isToday ? R.color.blueMaskDark : R.color.color_f4));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The day ("yyyy-MM-dd") in selectDay's week that the column stands for, Monday first.
     */
    private String getDay(int position) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If selectDay fails to parse, the stack trace is printed and cal keeps the current
            // time, so the columns show the current week.
            cal.setTime(format.parse(selectDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; Sunday closes the week.
        int fromMonday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 6 : cal.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        // Worked: a Saturday has DAY_OF_WEEK 7, so fromMonday is 7 - 2 = 5. Position 0 then adds
        // -5 days to reach Monday, and position 6 adds +1 to reach Sunday.
        cal.add(Calendar.DAY_OF_MONTH, position - fromMonday);
        return format.format(cal.getTime());
    }

    /**
     * One day column: the container whose background marks today, the header label, and the course
     * list.
     */
    static class DayHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        TextView tvWeek;
        ExpandListView xCourseView;

        DayHolder(View itemView) {
            super(itemView);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            xCourseView = (ExpandListView) itemView.findViewById(R.id.x_course_view);
        }
    }
}
