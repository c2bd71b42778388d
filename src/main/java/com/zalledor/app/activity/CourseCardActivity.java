/*
 * Shows a child's course cards in two swipeable tabs, labelled by mTitleList, with a
 * TabPageIndicator tied to the ViewPager. All setup is in initView, and childId is read from the
 * intent there because CourseCardAdapter needs it when it is created.
 */
package com.zalledor.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.adapter.CourseCardAdapter;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 课程卡
 */
public class CourseCardActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabPageIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String childId;

    /**
     * Static, so the same two labels are shared by every instance of this screen.
     */
    private static final String[] mTitleList = new String[] {"可用", "历史"};
    private CourseCardAdapter courseCardAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_card;
    }

    @Override
    public void initView() {
        childId = getIntent().getStringExtra("childId");
        tvTitle.setText("课程卡");

         courseCardAdapter = new CourseCardAdapter(getSupportFragmentManager(), mTitleList, childId);
        viewPager.setAdapter(courseCardAdapter);
        tabLayout.setViewPager(viewPager);
        // The second call passes index 0, so the indicator and pager start on the first tab, 可用.
        tabLayout.setViewPager(viewPager, 0);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }
    }
}
