/*
 * Shows a child's lessons at one organization for the week that contains the chosen day. childId,
 * orgId and the starting day come from the intent. getOrgLesson derives that week's Monday and
 * Sunday through getDayOfWeek, fetches the organization's lessons for that range, rebuilds the
 * teacher-name list and hands everything to JoinCourseAdapter. Picking a date in the calendar
 * picker replaces selectDay and reruns the same fetch, so the shown week follows selectDay.
 */
package com.zalledor.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.R;
import com.zalledor.app.adapter.JoinCourseAdapter;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class JoinLessonActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private JoinCourseAdapter mAdapter;
    private String childId;
    private String orgId;
    private String tvTswk;
    private ArrayList<CourseEntity> courseEntities;

    /**
     * today is fixed when the activity is created and handed to the adapter. selectDay's default
     * here is replaced in initView by the tvTswk extra.
     */
    private String today = DateUtil.getNetTime("yyyy-MM-dd");
    private String selectDay = DateUtil.getNetTime("yyyy-MM-dd");
    /**
     * Holds one name per run of consecutive lessons taught by the same teacher.
     */
    private ArrayList<String> teacherNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_lesson;
    }

    @Override
    public void initView() {
        tvTitle.setText("约课");
        rlNextButton.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.mipmap.ic_calendar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        childId = getIntent().getStringExtra("childId");
        orgId = getIntent().getStringExtra("orgId");
        tvTswk = getIntent().getStringExtra("tvTswk");
        selectDay = tvTswk;
        courseEntities = new ArrayList<>();
        // The adapter shares the teacherNames and courseEntities lists, so they are only ever
        // refilled in place, never reassigned.
        mAdapter = new JoinCourseAdapter(R.layout.item_join_lesson_h_list, teacherNames, courseEntities, this, today, childId);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        getOrgLesson();
    }

    private void getOrgLesson() {
        // The week bounds are computed from selectDay and turned into request values with
        // DateUtil.getStringToDate before sending.
        String weekStart = getDayOfWeek("yyyy-MM-dd", 1);

        String weekEnd = getDayOfWeek("yyyy-MM-dd", 7);

        LogUtils.d("getCurTimeLong()", TimeUtils.getCurTimeLong() + "");
        HttpManager.getInstance().doOrgLesson("JoinLessonActivity", orgId, DateUtil.getStringToDate(weekStart, "yyyy-MM-dd"), DateUtil.getStringToDate(weekEnd, "yyyy-MM-dd"), new HttpCallBack<CourseModel>(this) {
            @Override
            public void onSuccess(CourseModel data) {
                courseEntities.clear();
                courseEntities.addAll(data.getData());

                teacherNames.clear();
                String teacherId = "";
                // Compares each lesson's teacherId with the previous lesson's. For example, ids A,
                // A, B, A give the names A, B, A, so a teacher is merged only with adjacent
                // entries.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (!TextUtils.equals(courseEntities.get(i).getTeacherId(), teacherId)) {
                        teacherNames.add(courseEntities.get(i).getTeacherName());
                    }
                    teacherId = courseEntities.get(i).getTeacherId();
                }
                mAdapter.notifyDataSetChanged();
                // After the refresh, gives the adapter the current selectDay together with the
                // rebuilt lists.
                mAdapter.update(selectDay, courseEntities, teacherNames);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(JoinLessonActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                U.showToast("加载失败!");
            }
        });
    }

    @OnClick({R.id.rl_back_button, R.id.rl_next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_next_button:
                selectDate();
                break;
        }
    }


    /**
     * 选择日期
     */
    private void selectDate() {
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            // The picker gives milliseconds, and dividing by 1000 passes seconds to
            // DateUtil.getDate. The formatted day then drives a new week fetch.
            selectDay = DateUtil.getDate(date.getTime() / 1000, "yyyy-MM-dd");
            getOrgLesson();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .build();
        pvTime.show();
    }

    /**
     * which is 1 for Monday through 7 for Sunday. pattern only shapes the output, because parsing
     * always uses yyyy-MM-dd.
     */
    private String getDayOfWeek(String pattern, int which) {
        // If selectDay fails to parse, the calendar keeps the current device time, and the week is
        // computed from today instead.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(selectDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int d;
        // Calendar counts Sunday as the first day, so Sunday needs a step of -6 to reach the
        // Monday before it rather than the next one.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            d = -6;
        } else {
            // For a Wednesday (4), this gives 2 - 4 = -2, which lands on Monday. Adding which - 1
            // then reaches day which, so 7 gives the following Sunday.
            d = Calendar.MONDAY - cal.get(Calendar.DAY_OF_WEEK);
        }
        cal.add(Calendar.DAY_OF_WEEK, d);
        // 定位到本周星期一
        cal.add(Calendar.DAY_OF_WEEK, which - 1);
        // 再偏移到本周第 which 天
        return new SimpleDateFormat(pattern).format(cal.getTime());
    }
}
