/*
 * Shows a bottom-anchored confirmation dialog for ending a lesson task for one child. initView
 * reads the lesson and child IDs from the launching intent. The three bound buttons then either
 * close the dialog, send the task-over request through HttpManager, or open AddCircleActivity with
 * the same IDs. A successful request posts ToUIEvent(7) over EventBus before closing, so screens
 * subscribed to that event can react.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

public class OverTaskActivity extends BaseActivity {

    @BindView(R.id.tv_confirm_over)
    TextView tvConfirmOver;
    @BindView(R.id.tv_add_info)
    TextView tvAddInfo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    private String lessonId;
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_over_task;
    }

    @Override
    public void initView() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 底部
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // Without extras both IDs stay null and are passed on as null to the request and to
        // AddCircleActivity.
        if(getIntent().getExtras()!=null){
            lessonId   = getIntent().getExtras().getString("lessonId");
            childId   = getIntent().getExtras().getString("childId");
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_confirm_over, R.id.tv_add_info,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm_over:
                clockTask();
                break;
            case R.id.tv_add_info:
                Bundle userBundle = new Bundle();
                userBundle.putString("lessonId",lessonId);
                // The child ID is forwarded under the key mChildId, not the childId key this
                // screen itself reads, and type 2 is sent along with it.
                userBundle.putString("mChildId",childId);
                userBundle.putInt("type",2);
                startActivity(new Intent(this,AddCircleActivity.class).putExtras(userBundle));
                break;
        }
    }

    /**
     * 任务打卡
     */
    private void clockTask() {
        HttpManager.getInstance().doTaskover("CourseItemAdapter", childId, lessonId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                U.showToast("打卡成功");
                // EventBus delivers ToUIEvent(7) to whatever subscribers are registered when it is
                // posted, and that happens before this dialog finishes.
                EventBus.getDefault().post(new ToUIEvent(7));
                finish();
            }

            @Override
            public void onFail(int status, String msg) {
                // Status 1038 and any unlisted status show a message and close the dialog.
                // Statuses 1002 and 1011 show the logged-in-elsewhere message and call dologout
                // with this activity, without finishing here.
                if (status == 1038) {
                    U.showToast("开课前半小时才可以签到");
                    finish();
                }else if(status == 1002 || status == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(OverTaskActivity.this);
                }else {
                    U.showToast(msg);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

}
