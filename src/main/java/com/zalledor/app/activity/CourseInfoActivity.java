/*
 * Shows one course whose id arrives as the intent extra "courseId". The activity's layout id and
 * its @BindView fields define the views; initView sets the title, and initData fetches the course
 * through HttpManager and fills the labels when the request succeeds. A failure with either of two
 * status codes shows a toast and logs the user out; any other failure or error is only logged. The
 * back button finishes the activity.
 */
package com.zalledor.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

/**
 * 课程详情: one course ("courseId"): its name, organisation, teacher and time.
 */
public class CourseInfoActivity extends BaseActivity {

    /**
     * Fields are package-private because the binding class in this package assigns them directly.
     */
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        // The layout that holds every view id bound below.
        return R.layout.activity_course_info;
    }

    @Override
    public void initView() {
        // tvTitle must already be bound when this runs, or the call fails on a null field.
        tvTitle.setText("课程详情");
    }

    @Override
    public void initData() {
        // The string tag goes with the request; if the intent lacks "courseId", the extra is null
        // and is passed on as such.
        HttpManager.getInstance().doCourseInfo("CourseInfoActivity", getIntent().getStringExtra("courseId"), new HttpCallBack<CourseModel>(this) {
            @Override
            public void onSuccess(CourseModel data) {
                // Only the first entry of the returned list is shown.
                CourseEntity course = data.getData().get(0);
                tvCourseName.setText(course.getLessonName());
                tvOrgName.setText(course.getOrgName());
                tvTeacherName.setText(course.getTeacherName());
                // Only a course with a lesson to come has a time.
                if (!StrUtil.isEmpty(course.getStart_at())) {
                    // The start shows as a full date with hours and minutes and the end only as
                    // hours and minutes, e.g. "<date> 09:00-10:30"; both values go through
                    // Long.parseLong before formatting.
                    tvTime.setText(TimeUtils.getDateToString(Long.parseLong(course.getStart_at()), "yyyy-MM-dd HH:mm")
                            + "-" + TimeUtils.getDateToString(Long.parseLong(course.getEnd_at()), "HH:mm"));
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("CourseInfoActivity onFail", statusCode + ":" + errorMsg);
                // Only these two codes trigger the logout; every other failure only reaches the
                // log.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(CourseInfoActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("CourseInfoActivity onError", throwable.getMessage());
            }
        });
    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The only id handled; any other view that calls this method does nothing.
            case R.id.rl_back_button:
                finish();
                break;
        }
    }
}
