/*
 * Shows a sign-in confirmation for one lesson, using the lessonId and childId read from the
 * launching intent in initView. Cancel closes the screen, and confirm sends both ids through
 * HttpManager.doSignIn. On success it shows a toast, posts ToUIEvent(5) on the default EventBus so
 * that subscribers can refresh, and closes. Server failure codes decide between closing with a
 * toast, forcing a logout, or showing the server's message.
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
 * 描述：签到
 */
public class SignInOnActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm_sign)
    TextView tvConfirmSign;
    private String childId;
    private String lessonId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_on;
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // Sets the window's layout params to full width, content height and bottom gravity, so the
        // screen is laid out as a panel along the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // Without extras, both ids stay null and are passed as null to doSignIn when the user
        // confirms.
        if(getIntent().getExtras()!=null) {
            lessonId = getIntent().getExtras().getString("lessonId");
            childId = getIntent().getExtras().getString("childId");
        }
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm_sign:
                getSignIn();
                break;
        }
    }
    private void getSignIn() {
        HttpManager.getInstance().doSignIn("SignInOnActivity", lessonId,childId, new HttpCallBack<ChildHeartScoreModel>(this) {
            @Override
            public void onSuccess(ChildHeartScoreModel data) {
                U.showToast("签到成功!");
                EventBus.getDefault().post(new ToUIEvent(5));
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // Code 1038 means sign-in is not open yet; the toast says it opens half an hour
                // before class, and the screen closes.
                if (code == 1038) {
                    U.showToast("开课前半小时才可以签到");
                    finish();
                } else if (code == 1002 || code == 1011) {

                    // Codes 1002 and 1011 are treated as the account being logged in elsewhere;
                    // dologout handles the session and this screen does not call finish itself.
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(SignInOnActivity.this);
                } else {
                    // Any other failure code shows the server's message and closes the screen.
                    U.showToast(msg);
                    finish();
                }
            }

            // Network errors leave the screen open and show nothing.
            @Override
            public void onError(Throwable error) {

            }
        });
    }
}
