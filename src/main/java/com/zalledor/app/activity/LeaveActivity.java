/*
 * Collects a leave reason for one lesson and submits it for a child. lessonId and childId arrive
 * as intent extras. Submitting checks the trimmed reason, sends it through doAskLeave and, on
 * success, posts ToUIEvent(5) on the default EventBus before closing.
 */
package com.zalledor.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 请假
 */

public class LeaveActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    private String lessonId;
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave;
    }

    @Override
    public void initView() {
        tvTitle.setText("请假");
    }

    @Override
    public void initData() {
        lessonId = getIntent().getStringExtra("lessonId");
        childId = getIntent().getStringExtra("childId");
    }

    @OnClick({R.id.rl_back_button, R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the cancel button fall through to the same finish call.
            case R.id.rl_back_button:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                ask4Leave();
                break;
        }
    }

    /**
     * 　申请请假
     */
    private void ask4Leave() {
        String leaveContent = etReason.getText().toString().trim();
        // The reason is trimmed first, so input made only of whitespace is rejected like empty
        // input.
        if (TextUtils.isEmpty(leaveContent)) {
            U.showToast("请输入请假原因");
        } else {
            HttpManager.getInstance().doAskLeave("LeaveActivity", childId, lessonId, leaveContent, new HttpCallBack<CourseModel>(this) {
                @Override
                public void onSuccess(CourseModel data) {
                    U.showToast("请假成功!");
                    // Posted before finish so that registered subscribers learn of the leave while
                    // this screen closes.
                    EventBus.getDefault().post(new ToUIEvent(5));
                    finish();
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    // 1002 and 1011 mean the account is logged in elsewhere and log the user out.
                    // Every other failure code gets the generic failure toast.
                    if (statusCode == 1002 || statusCode == 1011) {
                        U.showToast("该账户在异地登录!");
                        HttpManager.getInstance().dologout(LeaveActivity.this);
                    } else {
                        U.showToast("请假失败");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }
}
