/*
 * Verification screen that only inflates activity_validate; its view and data setup hooks are
 * empty.
 */
package com.zalledor.app.activity;

import com.zalledor.app.R;

/**
 * 描述：验证
 */

public class ValidateActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_validate;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
