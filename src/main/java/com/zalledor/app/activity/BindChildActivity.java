/*
 * Shows a bottom prompt asking whether to bind a child, then a dialog where the user picks their
 * relation to that child, and sends the bind request. initView reads childId, inviteCode and
 * relationId from the launching intent. Confirm hides the prompt and opens the relation dialog,
 * whose list popup writes the picked label into tvRela and the picked index into relationId. The
 * dialog's OK button starts bindChild and then calls finish(). On success the child id is added to
 * the user's stored ids, a ToUIEvent is posted on the EventBus and the child detail screen is
 * opened.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

public class BindChildActivity extends BaseActivity {

    @BindView(R.id.ll_bind_child)
    LinearLayout llBindChild;

    /**
     * childId and inviteCode are set only from the intent extras, so both stay null when the
     * intent carries none.
     */
    private String childId;
    private String inviteCode;

    // 与孩子的关系
    private int relationId = 0;

    /**
     * Set only in showRelationDialog, so showListPopupWindow must run after that dialog is built.
     */
    private TextView tvRela;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_child;
    }

    @Override
    public void initView() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // When extras exist but lack "relationId", getInt gives 0, the same value as "nothing
        // picked".
        if (getIntent().getExtras() != null) {
            childId = getIntent().getExtras().getString("childId");
            inviteCode = getIntent().getExtras().getString("inviteCode");
            relationId = getIntent().getExtras().getInt("relationId");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 绑定孩子
     */
    private void bindChild(String inviteCode, String relationId) {
        // Either check fails with a toast and sends no request.
        if (TextUtils.isEmpty(inviteCode)) {
            U.showToast("请输入正确的邀请码");
            return;
        }
        if (TextUtils.isEmpty(relationId)) {
            U.showToast("与孩子的关系");
            return;
        }
        // On success childId plus a comma is appended to the stored ids, e.g. "a," with childId
        // "b" becomes "a,b,".
        HttpManager.getInstance().doBindChild("ChooseChildActivity", inviteCode, relationId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                // 保存关注孩子的ID
                UserManager.getInstance().userData.setChildIds(UserManager.getInstance().userData.getChildIds() + childId + ",");
                // 更新孩子列表
                EventBus.getDefault().post(new ToUIEvent(6));
                // 跳转到孩子详情页面
                startActivity(new Intent(BindChildActivity.this, ChildDetailActivity.class).putExtra("childId", childId).putExtra("type", "1"));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Error code 1025 gets its own fixed message, and any other code shows the
                // server's msg.
                if (errorCode == 1025) {
                    U.showToast("不能重复绑定孩子!");
                } else {
                    U.showToast(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                U.showToast("绑定失败!");
            }
        });
    }

    /**
     * 点击监听
     *
     * @param view
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The prompt layout is hidden first so only the relation dialog stays visible.
            case R.id.tv_confirm:
                llBindChild.setVisibility(View.GONE);
                showRelationDialog();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 显示关系dialog
     */
    private void showRelationDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(BindChildActivity.this, R.style.CustomDialog);
        final AlertDialog dialog = builder.create();

        View view = View.inflate(this, R.layout.dialog_bind_child, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("您与孩子的关系");
        // Kept in a field so the popup's item listener can write the chosen label into it.
        tvRela = (TextView) view.findViewById(R.id.tv_relation);
        RelativeLayout rvRela = (RelativeLayout) view.findViewById(R.id.rl_relation);
        rvRela.setOnClickListener(v -> showListPopupWindow(rvRela));

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            // The relation id is sent as text. 0, when nothing was picked and the intent carried no
            // id, is sent as "" so that bindChild asks for the relation.
            bindChild(inviteCode, relationId == 0 ? "" : relationId + "");
            finish();
        });
        // Back presses and outside taps do not close the dialog, and the only close action set
        // here is the OK button.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    /**
     * 显示下拉列表
     */
    private void showListPopupWindow(RelativeLayout rvRela) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // One popup row for each entry of Constant.relationArray.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.test_list_item, Constant.relationArray);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(rvRela);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            tvRela.setText(Constant.relationArray[position]);
            // The index is shifted by one, e.g. the third row (position 2) gives 3, so 0 stays
            // free to mean "none picked".
            relationId = position + 1;
            listPopupWindow.dismiss();
        });
        listPopupWindow.show();
    }
}
