/*
 * Shows two tabs of a child's activities. initView reads the "childId" extra, hands it with the
 * tab titles to one pager adapter, and attaches the tab indicator to that pager, starting on the
 * first tab.
 */
package com.zalledor.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.adapter.ActionListAdapter;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 活动: a child's activities, in the tabs 进行中 and 已结束.
 */
public class ActionActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabPageIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private static final String[] mTitleList = new String[] {"进行中", "已结束"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动");
        // May be null when the extra is missing; it is passed on as it is.
        String childId = getIntent().getStringExtra("childId");
        viewPager.setAdapter(new ActionListAdapter(getSupportFragmentManager(), mTitleList, childId));
        // The pager needs its adapter before the indicator is attached, since the indicator reads
        // its pages from it.
        tabLayout.setViewPager(viewPager, 0);
    }

    /**
     * All setup happens in initView; nothing is fetched here.
     */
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
