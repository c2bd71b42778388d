/*
 * Shows the settings title and handles two taps: back finishes the activity, and the logout row
 * hands this activity to HttpManager.dologout, which does the logging out. The screen keeps no
 * state of its own.
 */
package com.zalledor.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.util.okhttp.HttpManager;

/**
 * 设置: logging out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_back_button, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_logout:
                // Nothing here finishes the screen after logout; what follows is left to dologout.
                HttpManager.getInstance().dologout(this);
                break;
        }
    }
}
