/*
 * Confirms joining an organisation from an invitation code passed in the intent. initData turns
 * the code into an organisation id and fetches that organisation's info, which setData shows and
 * keeps in orgEntity. The join button sends a request with the intent's childId and that id, and
 * on success shows a dialog that closes the screen. The audition button instead hands orgEntity to
 * AuditionActivity. Both requests handle failure the same way: codes 1002 and 1011 show a
 * logged-in-elsewhere toast and log the user out, and other codes show the server message.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalledor.app.R;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

public class AddOrgActivity extends BaseActivity {


    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.btn_audition)
    Button btnAudition;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_my_vip)
    Button btnMyVip;
    /**
     * Rebuilt on each audition click, so no extras carry over from an earlier click.
     */
    private Bundle bundle;
    /**
     * Organisation id parsed from the invitation code in initData and sent by both requests.
     */
    private String OrgId;
    /**
     * Taken from the first item of the info response, and replaced if another response arrives.
     */
    private OrgEntity orgEntity;
    /**
     * Child id from the intent, sent unchanged with the join request.
     */
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_org;
    }

    @Override
    public void initView() {
        tvTitle.setText("确认加入机构");
    }

    @Override
    public void initData() {
        childId = getIntent().getStringExtra("childId");
        String invitationCode = getIntent().getStringExtra("invitationCode");

        // Any code that contains "http" and '=' is treated as a link, and the id is the text between
        // its first '=' and the next '&'. Any other code is used as the id unchanged.
        if (invitationCode.indexOf("http") != -1 && invitationCode.indexOf("=") != -1) {
            // Splitting on '=' then '&' keeps only the first value. For a code ending "?a=42&b=7",
            // the '=' split gives "42&b" at index 1, and the '&' split leaves "42". With no '&',
            // everything up to the next '=' is kept.
            OrgId = invitationCode.split("[=]")[1].split("&")[0];
        } else {
            OrgId = invitationCode;
        }
        getOrgInfo();
    }

    @OnClick({R.id.rl_back_button, R.id.btn_audition, R.id.btn_my_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_audition:
                // Before getOrgInfo succeeds, orgEntity is still null, and the audition screen needs it.
                if (orgEntity == null) break;
                bundle = new Bundle();
                bundle.putSerializable("orgEntity", orgEntity);
                // Type "1" is passed on to AuditionActivity's request, while this screen's own
                // join request sends "2".
                bundle.putString("type", "1");
                startActivity(new Intent(this, AuditionActivity.class).putExtras(bundle));
                break;
            case R.id.btn_my_vip:
                setAddWait();
                break;
            default:
                break;
        }
    }

    /**
     * 获取机构信息
     */
    private void getOrgInfo() {
        HttpManager.getInstance().doOrgInfo("AddOrgActivity", OrgId, "2", new HttpCallBack<OrgModel>(this, true) {
            @Override
            public void onSuccess(OrgModel data) {
                LogUtils.d("AddOrgActivity onSuccess", data.getData().toString());
                setData(data);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("AddOrgActivity onFail", statusCode + ":" + errorMsg);
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AddOrgActivity.this);
                } else {
                    U.showToast(errorMsg);
                }
            }

            // Network errors are only logged, so the fields stay empty and orgEntity stays null.
            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("AddOrgActivity onError", throwable.getMessage());
            }
        });
    }

    /**
     * 加入会籍
     */
    private void setAddWait() {
        // Sends childId and OrgId with type "2". It does not wait for getOrgInfo, so it can finish
        // while orgEntity is still null, which showSuccessDialog allows for.
        HttpManager.getInstance().doAddWait("AuditionActivity", childId, OrgId, "2", new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                showSuccessDialog();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AddOrgActivity.this);
                } else {
                    U.showToast(errorMsg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike getOrgInfo, a network error here is reported to the user with a generic
                // join-failed toast.
                U.showToast("加入失败!");
            }
        });
    }


    private void setData(OrgModel data) {
        // Only the first item of the list is used, so the response must hold at least one
        // organisation.
        orgEntity = data.getData().get(0);
        Glide.with(this).load(orgEntity.getOrgImage()).into(ivLogo);
        tvOrgName.setText(orgEntity.getOrgName());
        tvTag.setText(orgEntity.getTag());
        // Builds "sname-aname", a tab, then the street address. For example, "A", "B" and "C" give
        // "A-B\tC".
        tvAddress.setText(orgEntity.getSname() + "-" + orgEntity.getAname() + "\t" + orgEntity.getOrgAddress());
    }

    /**
     * 提交成功对话框
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_submit_child, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("提交成功");
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        // The organisation's name is left out while its info has not loaded.
        tvDesc.setText("您已加入" + (orgEntity == null ? "" : "“" + orgEntity.getOrgName() + "”") + "该机构。");
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // Because the dialog can't be cancelled, only the OK button closes it, and that button
        // also finishes the activity.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }
}
