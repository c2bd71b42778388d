/*
 * Lets the user pick a day and passes it on to join a lesson. initData reads childId and orgId
 * from the starting intent. Tapping the date row opens a year-month-day picker, and its choice is
 * stored in selectDay and shown in tvTswk. The submit button forwards both ids plus the shown date
 * text to JoinLessonActivity.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.R;

import java.util.Date;

public class ChoiceDateActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tswk)
    TextView tvTswk;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String childId;
    private String orgId;
    private String today = DateUtil.getNetTime("yyyy-MM-dd");
    /**
     * Starts as the formatted result of DateUtil.getNetTime, so submitting without ever opening
     * the picker forwards this value.
     */
    private String selectDay = DateUtil.getNetTime("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_date;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择时间");
        tvTswk.setText(selectDay);
    }

    @Override
    public void initData() {
        childId = getIntent().getStringExtra("childId");
        orgId = getIntent().getStringExtra("orgId");
    }

    /** 选择日期 */
    private void selectDate() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's Date is in milliseconds and is divided by 1000 before formatting,
                // so 1700000000123 ms reaches getDate as 1700000000. The text view is updated as
                // well because submit reads the date from it, not from selectDay.
                selectDay = DateUtil.getDate(date.getTime() / 1000, "yyyy-MM-dd");
                tvTswk.setText(selectDay);
            }
        })
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .build();
        pvTime.show();
    }

    @OnClick({R.id.rl_back_button, R.id.rl_date, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_date:
                selectDate();
                break;
            case R.id.btn_submit:
                startActivity(new Intent(this, JoinLessonActivity.class).putExtra("childId", childId).putExtra("orgId", orgId).putExtra("tvTswk", tvTswk.getText().toString().trim()));
                break;
        }
    }
}
