/*
 * Task-completion screen for one lesson, using the lessonId and childId taken from the launching
 * intent. Cancel closes it, and task details opens AddCircleActivity with the ids and type 1.
 * Complete sends both ids to HttpManager.doWorkover; on success it posts ToUIEvent(3) on the
 * default EventBus and closes. A failed submit either forces a logout (codes 1002 and 1011) or,
 * for other codes, leaves the screen open without a message. A network error shows a "submit
 * failed" toast.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildHeartScoreModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：上课任务完成
 */
public class SubmiSsionActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_task_details)
    TextView tvTaskDetails;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    private String lessonId;
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submi_ssion;
    }

    @Override
    public void initView() {
        // Without extras, both ids stay null and are passed on as null by the task-details and
        // submit actions.
        if(getIntent().getExtras()!=null) {
            lessonId = getIntent().getExtras().getString("lessonId");
            childId = getIntent().getExtras().getString("childId");
        }
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tv_cancel, R.id.tv_task_details, R.id.tv_complete_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_task_details:
                Bundle bundle = new Bundle();
                bundle.putString("lessonId",lessonId);
                // The receiving screen gets the child id under the key "mChildId", not the
                // "childId" key this screen reads.
                bundle.putString("mChildId",childId);
                bundle.putInt("type",1);
                startActivity(new Intent(this, AddCircleActivity.class).putExtras(bundle));
                break;
            case R.id.tv_complete_task:
                subWorkover();
                break;
        }
    }

    private void subWorkover() {
        HttpManager.getInstance().doWorkover("SubmiSsionActivity", lessonId,childId, new HttpCallBack<ChildHeartScoreModel>(this) {
            @Override
            public void onSuccess(ChildHeartScoreModel data) {
                EventBus.getDefault().post(new ToUIEvent(3));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // Only codes 1002 and 1011 get a response: a toast about a login elsewhere, then
                // dologout. Every other failure code leaves the screen open with no message.
                if (code == 1002 || code == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(SubmiSsionActivity.this);
                }
            }

            @Override
            public void onError(Throwable error) {
                U.showToast("提交失败!");
            }
        });
    }
}
