/*
 * Confirmation screen shown after an activity sign-up. It reads the activity name and organization
 * from the intent extras and writes them into a success sentence. One button opens MainActivity,
 * and the other closes this screen to return to the previous one.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;

/**
 * @Description : 报名成功回执
 */

public class JoinReceiptActivity extends BaseActivity {


    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_suc_desc)
    TextView tvSucDesc;
    @BindView(R.id.btn_to_home)
    Button btnToHome;
    @BindView(R.id.btn_to_act)
    Button btnToAct;
    private String actName;
    private String actOrg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_receipt;
    }

    @Override
    public void initView() {
        tvTitle.setText("成功回执");
        Bundle bundle = getIntent().getExtras();
        actName = bundle.getString("actName");
        actOrg = bundle.getString("actOrg");
    }

    @Override
    public void initData() {
        // Uses the values read in initView. A missing extra shows up as the text null in the
        // sentence.
        tvSucDesc.setText("您已成功提交" + actOrg + "," + actName + "报名申请。");
    }

    @OnClick({R.id.btn_to_home, R.id.btn_to_act})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_home:
                // Starts MainActivity with no intent flags and does not finish this screen.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_to_act:
                finish();
                break;
        }
    }

}
