/*
 * Shows the organization-selection layout; it binds no views and loads no data of its own.
 */
package com.zalledor.app.activity;

import com.zalledor.app.R;

public class SelectOrgActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_organization;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
