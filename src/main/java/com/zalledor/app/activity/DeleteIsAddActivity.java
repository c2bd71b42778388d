/*
 * Bottom sheet for deleting an added lesson. initView stretches the window along the bottom edge
 * and reads lessonId and childId from the extras. Each delete option calls getDelSelfLesson with a
 * scope flag, which is sent to the server together with lessonId. On success the sheet posts
 * ToUIEvent(5) on the default EventBus and closes; failures show a toast.
 */
package com.zalledor.app.activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 * 删除已添加课程
 */
public class DeleteIsAddActivity extends BaseActivity {


    @BindView(R.id.tv_delete_course)
    TextView tvDeleteCourse;
    @BindView(R.id.tv_delete_allcourse)
    TextView tvDeleteAllCourse;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String lessonId;
    private String childId;

    public int getLayoutId() {
        return R.layout.activity_delete;
    }

    public void initView() {

        // Width fills the screen, height wraps the content and gravity pins the window to the
        // bottom edge.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Without extras both ids stay null, and the request is sent with a null lessonId.
        if (getIntent().getExtras() != null) {
            lessonId = getIntent().getExtras().getString("lessonId");

            childId = getIntent().getExtras().getString("childId");

        }
    }

    public void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete_course, R.id.tv_delete_allcourse})
    public void onViewClicked(View view) {
        // There is no default branch; only the three ids bound by @OnClick reach this method.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_delete_course:
                getDelSelfLesson("2");
                //当前宝宝
                break;
            case R.id.tv_delete_allcourse:
                //全部宝宝
                getDelSelfLesson("1");
                break;
        }
    }

    /**
     * 删除课程
     *
     * @param isAll "1"全部宝宝，“2”不删除全部宝宝
     */
    private void getDelSelfLesson(String isAll) {
        // Only lessonId and the scope flag describe what to delete; the returned model's contents
        // are not read.
        HttpManager.getInstance().doDelSelfLesson("DeleteIsAddActivity", lessonId, isAll,
                new HttpCallBack<ChildHeartScoreModel>(DeleteIsAddActivity.this) {
                    @Override
                    public void onSuccess(ChildHeartScoreModel model) {
                        U.showToast("删除成功!");
                        // The event carries what = 5 and is posted before finish, so subscribers
                        // on the default bus receive it even though this screen is closing.
                        EventBus.getDefault().post(new ToUIEvent(5));
                        finish();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // Codes 1002 and 1011 show the toast and call dologout, then return before
                        // finish(), so this sheet is not closed here.
                        if (statusCode == 1002 || statusCode == 1011) {
                            U.showToast("该账户在异地登录!");
                            HttpManager.getInstance().dologout(DeleteIsAddActivity.this);
                            return;
                        }
                        // Any other server failure shows the server's message and closes the
                        // sheet.
                        U.showToast(errorMsg);
                        finish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Transport errors show a generic failure toast and close the sheet; the
                        // exception itself is not logged.
                        U.showToast("删除失败!");
                        finish();
                    }
                });
    }
}
