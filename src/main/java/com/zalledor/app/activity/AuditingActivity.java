/*
 * Shows a pending parent application from a serialized MessageEntity and lets the user approve or
 * reject it. initData fills in the applicant's avatar, nickname, phone and relation, and keeps
 * relationId. confirmParent sends that id with "1" to approve or "2" to reject. A successful reply
 * shows a toast and closes the screen. Codes 1002 and 1011 log the user out, 1024 shows a
 * child-not-found toast, and other failures show the server message.
 */
package com.zalledor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

public class AuditingActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_apply_nickname)
    TextView tvApplyNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_yes_audi)
    Button btnYesAudi;
    @BindView(R.id.btn_no_audi)
    Button btnNoAudi;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    /**
     * The only value from the message that confirmParent sends.
     */
    private String relationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auditing;
    }

    @Override
    public void initView() {
        tvTitle.setText("审核");
    }

    @Override
    public void initData() {
        // The intent must carry a bundle under "messageData" that holds the entity under
        // "messageEntity".
        MessageEntity pEntity = (MessageEntity) getIntent().getBundleExtra("messageData").getSerializable("messageEntity");
        GlideUtil.setGlideImg(this, pEntity.getApplyHeadImage(), R.mipmap.ic_avatar_default, ivLogo);
        tvApplyNickname.setText(pEntity.getApplyNickname());
        tvPhone.setText(pEntity.getApplyMobile());
        relationId = pEntity.getRelationId();
        // Relation is a 1-based numeric string, so "1" selects relationArray[0] and "3" selects
        // relationArray[2]. The label is appended directly after the child's name.
        tvRelation.setText(pEntity.getChildName() + Constant.relationArray[Integer.parseInt(pEntity.getRelation()) - 1]);
    }

    @OnClick({R.id.rl_back_button, R.id.btn_yes_audi, R.id.btn_no_audi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_yes_audi:
                confirmParent("1");
                break;
            case R.id.btn_no_audi:
                confirmParent("2");
                break;
            default:
                break;
        }
    }

    /**
     * 确认家长
     */
    private void confirmParent(String pass) {
        HttpManager.getInstance().confirmParent("AuditingActivity", relationId, pass, new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                U.showToast("操作成功!");
                finish();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AuditingActivity.this);
                } else if (statusCode == 1024) {
                    U.showToast("孩子不存在!");
                } else {
                    U.showToast(errorMsg);
                }
            }

            // Network errors give no feedback and leave the screen open, so the user can press a
            // button again.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
