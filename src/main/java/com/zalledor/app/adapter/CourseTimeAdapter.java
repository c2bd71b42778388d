/*
 * Lists the chosen weekdays and lets the user pick a start and an end time for each one,
 * collecting accepted slots in timeList. A row tap opens an hour-and-minute picker for the start.
 * Choosing a start opens a second picker for the end, whose range begins at that start. The row
 * label is updated and the slot stored only when the end is later than the start, and the new slot
 * replaces any earlier slot for the same weekday. getItem and getItemId return null and 0.
 */
package com.zalledor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.activity.AddCourseActivity;
import com.zalledor.app.model.TimeEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * @描述： 课程时间的列表.
 */
public class CourseTimeAdapter extends BaseAdapter {

    /**
     * Holds at most one slot per week value, because an accepted new pick for a day removes the old one.
     */
    public ArrayList<TimeEntity> timeList = new ArrayList<>();

    private AddCourseActivity mActivity;

    /**
     * Weekday numbers starting at 1, each used as a 1-based index into Constant.weekArray; a value
     * of 1 shows weekArray[0].
     */
    private ArrayList<Integer> listData;

    public CourseTimeAdapter(AddCourseActivity activity, ArrayList<Integer> weekList) {
        mActivity = activity;
        listData = weekList;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_course_time, null);
            // The holder is stored as the tag so a recycled row can reuse it, but both TextViews
            // are looked up again on every call.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

        holder.tvWeek.setText(Constant.weekArray[listData.get(position) - 1]);
        // The listener is replaced on every bind so that a recycled row opens the picker for its
        // current position and weekday.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStartEndTime(position, listData.get(position), holder);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvWeek;
        TextView tvTime;
    }

    /**
     * 选择开始时间和结束时间
     *
     * @param position
     * @param week
     * @param holder
     */
    private void selectStartEndTime(final int position, final int week, final ViewHolder holder) {
        TimePickerView.Builder builder = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two strings come from the same picked date: HH:mm for display and storage, and a
                // dash-separated date-time used to rebuild a Calendar.
                final String selectStartTime = DateUtil.getDate(date.getTime() / 1000, "HH:mm");
                String startDate = DateUtil.getDate(date.getTime() / 1000, "yyyy-MM-dd-HH-mm");
                String[] split = startDate.split("-");
                Calendar startCalendar = Calendar.getInstance();
                // Calendar months count from 0, hence the -1: a month part of 03 becomes 2. This
                // Calendar is the lower bound of the end picker.
                startCalendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
                TimePickerView.Builder endbuilder = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        final String selectEndTime = DateUtil.getDate(date.getTime() / 1000, "HH:mm");
                        Logger.d(selectStartTime + " " + selectEndTime);
                        TimeEntity timeEntity = new TimeEntity();
                        timeEntity.setWeek(week + "");
                        timeEntity.setStartTime(selectStartTime);
                        timeEntity.setEndTime(selectEndTime);

                        String[] startArr= selectStartTime.split(":");
                        String[] endArr= selectEndTime.split(":");
                        int startHour = Integer.parseInt(startArr[0]);
                        int startMin= Integer.parseInt(startArr[1]);
                        int endHour = Integer.parseInt(endArr[0]);
                        int endMin= Integer.parseInt(endArr[1]);
                        // Compares hours, then minutes. 09:30 to 10:00 passes, but 09:30 to 09:30
                        // or 10:00 to 09:45 is rejected with a toast, and then the row and
                        // timeList stay unchanged.
                        if(startHour>endHour||startHour==endHour&&startMin>=endMin){
                            U.showToast("开始时间不能小于结束时间");
                        }else{
                            holder.tvTime.setText(selectStartTime + "-" + selectEndTime);
                            holder.tvTime.setTextColor(mActivity.getResources().getColor(R.color.color_3));

                            //防止同一天重复添加
                            Iterator<TimeEntity> iterator = timeList.iterator();
                            // Removing through the iterator lets matching entries be dropped
                            // during the loop. Comparing week as a string matches the value stored
                            // by setWeek.
                            while (iterator.hasNext()) {
                                if (iterator.next().getWeek().equals(week + "")) {
                                    iterator.remove();
                                }
                            }
                            timeList.add(timeEntity);
                        }
                    }
                });
                // The type flags show only the hour and minute wheels. The range starts at the
                // chosen start time and has no upper bound.
                TimePickerView pvCustomTime = endbuilder.setType(new boolean[]{false, false, false, true, true, false})
                        .setRangDate(startCalendar, null)
                        .setTitleText("选择结束时间").setLabel("", "", "", "时", "分", "").build();
                pvCustomTime.show();
            }
        });
        TimePickerView pvCustomTime = builder.setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("选择开始时间").setLabel("", "", "", "时", "分", "").build();
        pvCustomTime.show();

    }
}
