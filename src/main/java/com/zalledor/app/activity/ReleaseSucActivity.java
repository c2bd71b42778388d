/*
 * Shows a success page after a post is released, loading the child's avatar, name and heart count
 * from the server. initData reads childId and a type from the intent and starts the request. The
 * confirm button then posts ToUIEvent 2 and 3 and, depending on type, opens the feedback or
 * growth-history screen before closing.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSucActivity extends BaseActivity {

    @BindView(R.id.img_heart_count)
    CircleImageView imgHeartCount;
    @BindView(R.id.tv_total_love)
    TextView tvTotalLove;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;

    private String childId;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_suc;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitle.setText("发布成功");
        childId = getIntent().getStringExtra("childId");
        // type defaults to 4 when the extra is missing, which sends the user to the growth history
        // on confirm.
        type = getIntent().getIntExtra("type", 4);

        getChildProfile();
    }

    private void getChildProfile() {
        HttpManager.getInstance().doGetChildSuc(this.getClass().getName(), childId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                // Only the first child in the returned list is shown.
                ChildEntity entity = data.getData().get(0);
                GlideUtil.setImage(ReleaseSucActivity.this, entity.getChildAvatar(), imgHeartCount, R.mipmap.ic_avatar_default, 0);
                // The label's text from the layout serves as the format pattern, with the child's
                // name filled into it; that text must carry a placeholder for the name to appear.
                tvChildName.setText(String.format((tvChildName.getText().toString().trim()), entity.getChildName()));
                tvTotalLove.setText(entity.getHeartCount());
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("ReleaseSucActivity", statusCode + ":" + errorMsg);
                // Any other failure status is only logged, and the page keeps its layout defaults.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ReleaseSucActivity.this);
                }
            }

            @Override
            public void onError(Throwable error) {
                LogUtils.d("ReleaseSucActivity", error.getMessage());
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                EventBus.getDefault().post(new ToUIEvent(2));
                EventBus.getDefault().post(new ToUIEvent(3));
                // Type 1 opens FeedbackActivity with the lessonId forwarded from the intent that
                // opened this page; types other than 1 and 4 just close the page.
                if (type == 1) {
                    startActivity(new Intent(this, FeedbackActivity.class)
                            .putExtra("lessonId", getIntent().getStringExtra("lessonId")).putExtra("childId", childId));
                } else if (type == 4) {
                    startActivity(new Intent(this, ChildGrowthHistoryActivity.class).putExtra("childId", childId));
                }
                finish();
                break;
        }
    }
}
