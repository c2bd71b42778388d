/*
 * Form for adding a self-managed course for the child whose id arrives in the "childId" extra.
 * Weekdays are picked in ArrangeActivity (request and result 7749) and added to weekList. weekList
 * is the same list object given to CourseTimeAdapter, which shows one row per day and collects the
 * chosen times in its timeList. The start date defaults to the value taken at construction, and
 * the picker allows no earlier date. On submit the fields are checked in order, the times are sent
 * as JSON, and on success the screen returns result 5555 and closes.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.R;
import com.zalledor.app.adapter.CourseTimeAdapter;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.ExpandListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class AddCourseActivity extends BaseActivity {

  private CourseTimeAdapter mAdapter;
  private String childId;
  /**
   * Shared by reference with mAdapter, so changing this list and then calling notifyDataSetChanged
   * updates the rows the adapter shows.
   */
  private ArrayList<Integer> weekList = new ArrayList<>();

  /**
   * Fetched once, when the activity is created, in yyyy-MM-dd form; it is both the default start
   * date and the earliest date the picker allows.
   */
  private String today = DateUtil.getNetTime("yyyy-MM-dd");

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_arrange)
  RelativeLayout rlArrange;
  @BindView(R.id.lv_course)
  ExpandListView lvCourse;
  @BindView(R.id.et_course_name)
  EditText etCourseName;
  @BindView(R.id.et_org)
  EditText etOrg;
  @BindView(R.id.tv_start_date)
  TextView tvStartDate;
  @BindView(R.id.et_count)
  EditText etCount;

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_course;
  }

  @Override
  public void initView() {
    tvTitle.setText("添加自主课程");

    tvStartDate.setText(today);
  }

  @Override
  public void initData() {
    // Read as it arrives and sent unchanged with the request.
    childId = getIntent().getStringExtra("childId");

    mAdapter = new CourseTimeAdapter(AddCourseActivity.this, weekList);
    lvCourse.setAdapter(mAdapter);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the result code is checked; ArrangeActivity returning 7749 carries the "week" list.
    if (resultCode == 7749) {
      ArrayList<Integer> list = data.getIntegerArrayListExtra("week");

      // The returned days are added to the ones already in the list, not put in their place, and
      // then sorted ascending. For example, [2] plus [3, 1] becomes [1, 2, 3].
      weekList.addAll(list);
      Collections.sort(weekList);
      mAdapter.notifyDataSetChanged();

    }
  }

  @OnClick({R.id.rl_back_button, R.id.rl_arrange, R.id.btn_cancel, R.id.btn_submit, R.id.rl_start_date})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_start_date:
        hideKeyboard();
        selectStartDate();
        break;
      case R.id.rl_arrange:
        // Sends the current days so ArrangeActivity can see what is already chosen.
        startActivityForResult(new Intent(AddCourseActivity.this, ArrangeActivity.class)
          .putIntegerArrayListExtra("weekList", weekList), 7749);
        break;
      case R.id.btn_cancel:
        finish();
        break;
      case R.id.btn_submit:
        addSelfCourse();
        break;
      case R.id.rl_back_button:
        finish();
        break;

    }
  }

  // 选择开始日期
  private void selectStartDate() {
    // today is split on '-' into year, month and day; the month is lowered by one because Calendar
    // months start at 0.
    String[] split = today.split("-");
    Calendar startDate = Calendar.getInstance();
    startDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));

    TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
      // The picked time is in milliseconds and is divided by 1000 before formatting, so
      // DateUtil.getDate receives seconds.
      String selectDate = DateUtil.getDate(date.getTime() / 1000, "yyyy-MM-dd");
      tvStartDate.setText(selectDate);

    })
      .setType(new boolean[]{true, true, true, false, false, false})
      .setRangDate(startDate, null)
      .setLabel("年", "月", "日", "", "", "")
      .build();

    pvTime.show();
  }

  private void addSelfCourse() {

    String courseName = etCourseName.getText().toString().trim();
    String orgName = etOrg.getText().toString().trim();
    String startDate = tvStartDate.getText().toString().trim();
    String count = etCount.getText().toString().trim();

    // Gson turns an empty timeList into "[]", which is not empty, so it is the weekList check
    // below that catches a missing schedule.
    String timeList = new Gson().toJson(mAdapter.timeList);

    if (TextUtils.isEmpty(courseName)) {
      U.showToast("请输入课程名称");
    } else if (TextUtils.isEmpty(orgName)) {
      U.showToast("请输入机构名称");
    } else if (TextUtils.isEmpty(startDate)) {
      U.showToast("请选择开始日期");
    } else if (TextUtils.isEmpty(count)) {
      U.showToast("请输入课程次数");
    } else if (TextUtils.isEmpty(timeList) || weekList.isEmpty()) {
      U.showToast("请选择课程安排");
    } else if (mAdapter.timeList.size() != weekList.size()) {
      U.showToast("请选择起止时间");
    } else {
      // The course count is sent as the raw trimmed text and is not parsed as a number here.
      HttpManager.getInstance().doAddSelfCourse("AddCourseActivity", childId, courseName, orgName, startDate, count, timeList, new HttpCallBack<CourseModel>() {
        @Override
        public void onError(Throwable ex) {
          U.showToast("添加失败!");
        }

        @Override
        public void onSuccess(CourseModel data) {

          // Result 5555 tells the calling screen that a course was added.
          setResult(5555);
          finish();
        }

        @Override
        public void onFail(int ret, String msg) {
          if (ret == 1002 || ret == 1011) {
            U.showToast("该账户在异地登录!");
            HttpManager.getInstance().dologout(AddCourseActivity.this);
          } else
            U.showToast(msg);
        }
      });


    }
  }
}
