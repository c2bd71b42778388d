/*
 * Shows one block per teacher name in data. Each block holds an ExpandListView of that teacher's
 * courses from courseEntities, ordered by start time. Block positions are treated as weekdays
 * starting at Monday. The block whose position matches today's weekday gets the blue backgrounds
 * instead of the plain ones. update swaps in new courses and names, and setNewData rebinds the
 * blocks.
 */
package com.zalledor.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalledor.app.R;
import com.zalledor.app.activity.JoinLessonActivity;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.view.ExpandListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JoinCourseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ArrayList<CourseEntity> courseEntities = new ArrayList<>();
    private JoinLessonActivity mContext;
    private List<String> data;
    private String selectDay;
    private String today;
    private String childId;

    public JoinCourseAdapter(int layoutResId, @Nullable List<String> data, List datas,
                             JoinLessonActivity context, String today, String childId) {
        super(layoutResId, data);
        this.data = data;
        mContext = context;
        this.selectDay = today;
        this.today = today;
        this.childId = childId;
        this.courseEntities.addAll(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Sorts the shared list in place on every bind, ascending by start_at. Each start_at must
        // be a numeric string, or Long.parseLong throws.
        bubbleSort(courseEntities);
        if (data.size() > 0) {
            helper.setText(R.id.tv_teacher_name, data.get(helper.getPosition()));
            ExpandListView xCourseView = helper.getView(R.id.x_course_view);
            // A new inner adapter is built on each bind. It gets only the courses whose teacher
            // name equals this row's name; TextUtils.equals also matches two nulls.
            xCourseView.setAdapter(new JoinCourseItemAdapter(getTeacherCourses(data.get(helper.getPosition())), mContext, childId));
            helper.setBackgroundColor(R.id.ll_container, isToday(helper.getPosition()) ?
                    mContext.getResources().getColor(R.color.blueMask) : mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.ll_header, isToday(helper.getPosition()) ?
                    mContext.getResources().getColor(R.color.blueMaskDark) : mContext.getResources().getColor(R.color.color_f4));

        }
    }


    private void bubbleSort(ArrayList<CourseEntity> listData) {
        for (int i = 0; i < listData.size(); i++) {
            // Each pass moves the largest remaining start time to the end, so the inner bound
            // shrinks by i. For [30, 10, 20], pass 0 gives [10, 30, 20] and then [10, 20, 30].
            for (int j = 1; j < listData.size() - i; j++) {
                if (Long.parseLong(listData.get(j - 1).getStart_at()) > Long.parseLong(listData.get(j).getStart_at())) {
                    CourseEntity temp = listData.get(j - 1);
                    listData.set(j - 1, listData.get(j));
                    listData.set(j, temp);
                }
            }
        }
    }

    /**
     * 根据老师姓名获取数据
     */
    private ArrayList<CourseEntity> getTeacherCourses(String teacherName) {
        ArrayList<CourseEntity> list = new ArrayList<>();
        for (CourseEntity entity : courseEntities) {
            if (TextUtils.equals(entity.getTeacherName(), teacherName)) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Maps today, parsed as yyyy-MM-dd, to a Monday-based index from 0 to 6. Monday gives 2 - 2 =
     * 0, Wednesday gives 4 - 2 = 2, and Sunday is special-cased to 6. If parsing fails, cal keeps
     * the current time, so the real current date decides.
     */
    private boolean isToday(int position) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(this.today));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int week;
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week = 6;
        } else {
            week = cal.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        }
        Logger.d(this.today + "  " + week + "  " + position);

        return week == position;
    }

    /**
     * 更新数据
     *
     * @param theDay   选中的一天
     */
    public void update(String theDay, ArrayList<CourseEntity> listData, List<String> data) {
        // The caller's list is kept rather than copied, so the in-place sort in convert reorders
        // the caller's list as well.
        courseEntities = listData;
        this.data = data;
        selectDay = theDay;
        setNewData(data);
    }

}
