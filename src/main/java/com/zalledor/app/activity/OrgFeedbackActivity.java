/*
 * Lets the user send a text feedback message to one organization, whose id and name come from the
 * "OrgId" and "OrgName" extras. Submitting posts the trimmed text with that id and closes the
 * screen on success, while the title bar's right button opens the feedback history screen.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.FeedbackHistoryModel;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

public class OrgFeedbackActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set in initData; a missing id blocks submission with the same prompt used for empty text.
     */
    private String OrgId;
    private String OrgName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_feedback;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加反馈");
        tvTitleRight.setText("反馈历史");
        // Makes the right title button visible as the entry to the feedback history.
        rlNextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        OrgId = getIntent().getStringExtra("OrgId");
        OrgName = getIntent().getStringExtra("OrgName");
        // A missing name shows as "To:null", because string concatenation prints null.
        tvOrgName.setText("To:" + OrgName);
    }

    @OnClick({R.id.rl_back_button, R.id.rl_next_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_next_button:
                startActivity(new Intent(this, FeedbackHistoryActivity.class));
                break;
            case R.id.btn_submit:
                feedback();
                break;
        }
    }

    /*----------------------------------------网络请求----------------------------------------*/
    /**
     * 快速反馈
     */
    private void feedback() {
        // Trimming makes whitespace-only input count as empty.
        String content = etFeedback.getText().toString().trim();
        // Both the id and the text must be non-empty; otherwise only the prompt toast appears and
        // nothing is sent.
        if (!StrUtil.isEmpty(OrgId) && !StrUtil.isEmpty(content)) {
            HttpManager.getInstance().doFeedback("OrgFeedbackActivity", OrgId, content, new HttpCallBack<FeedbackHistoryModel>() {

                @Override
                public void onSuccess(FeedbackHistoryModel data) {
                    // Closing after success discards the text that was typed.
                    ToastUtils.showToast("您的反馈已收到。");
                    finish();
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    // These two codes are treated as the account being signed in elsewhere. The
                    // user is then logged out. Other failures show the server's message.
                    if (statusCode == 1002 || statusCode == 1011) {
                        U.showToast("该账户在异地登录!");
                        HttpManager.getInstance().dologout(OrgFeedbackActivity.this);
                    } else {
                        U.showToast(errorMsg);
                    }
                }

                // Transport errors show no message and keep the screen open with the typed text.
                @Override
                public void onError(Throwable throwable) {
                }
            });
        } else {
            ToastUtils.showToast("请输入您要反馈的内容。");
        }
    }
}
