/*
 * Lets a parent pick one of their children and sign that child up for an activity. The activity
 * id, name and organization arrive as intent extras. The child list is fetched from the server
 * into mArrDatas and shown through MyChildAdapter, and tapping a row stores or clears childId.
 * Submitting sends activityId and childId, and on success opens JoinReceiptActivity with the name
 * and organization so it can display them.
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
import com.zalledor.app.R;
import com.zalledor.app.adapter.MyChildAdapter;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.model.UserModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * @Description : 活动报名
 */

public class JoinActionActivity extends BaseActivity implements ViewOnItemClick {

    /**
     * Not used on this screen except to be forwarded to the receipt screen after a successful
     * sign-up.
     */
    private String actName;
    private String actOrg;

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private MyChildAdapter mAdapter;
    /**
     * Backs the adapter's rows: the adapter is built on this list, and item clicks index into it,
     * so it is refilled in place rather than reassigned.
     */
    private ArrayList<UserEntity> mArrDatas = new ArrayList<>();
    private String activityId;
    /**
     * Null or empty means no child is picked; joinActivity refuses to submit in that case.
     */
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_action;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动报名");
        initXRecyclerView(xRecyclerView);
        mAdapter = new MyChildAdapter(mArrDatas, this, this, null);
        xRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the whole child list from the server.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMyChild();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("actId");
        actName = getIntent().getStringExtra("actName");
        actOrg = getIntent().getStringExtra("actOrg");
        getMyChild();
    }

    @OnClick({R.id.rl_back_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_submit:
                joinActivity();
                break;
        }
    }

    /**
     * 活动提交报名
     */
    private void joinActivity() {
        // Guards the request: with no selected child, only a toast is shown and nothing is sent.
        if (StrUtil.isEmpty(childId)) {
            ToastUtils.showToast("请选择一个您要参加活动的孩子");
        } else {
            HttpManager.getInstance().doJoinAction("JoinActionActivity", activityId, childId, new HttpCallBack<OrgModel>() {
                @Override
                public void onSuccess(OrgModel data) {
                    // Logs the order id of the first returned entry before moving on to the
                    // receipt screen.
                    LogUtils.d("JoinActionActivity onSuccess", data.getData().get(0).getOrderId());
                    startActivity(new Intent(JoinActionActivity.this, JoinReceiptActivity.class)
                            .putExtra("actName", actName)
                            .putExtra("actOrg", actOrg));
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    LogUtils.d("JoinActionActivity onFail", statusCode + ":" + errorMsg);
                    // Each recognized code gets its own toast: 1036 expired, 1037 full, 1031
                    // already signed up. 1002 and 1011 mean the account is logged in elsewhere and
                    // force a logout. Any other code is only logged.
                    if (statusCode == 1036) {
                        ToastUtils.showToast("活动已过期!");
                    } else if (statusCode == 1037) {
                        ToastUtils.showToast("活动报名人数已满!");
                    } else if (statusCode == 1002 || statusCode == 1011) {
                        U.showToast("该账户在异地登录!");
                        HttpManager.getInstance().dologout(JoinActionActivity.this);
                    } else if (statusCode == 1031) {
                        ToastUtils.showToast("您已经报名这个活动,请勿重复提交");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    LogUtils.d("JoinActionActivity onError", throwable.getMessage());

                }
            });
        }
    }

    /**
     * 获取自己孩子列表
     */
    private void getMyChild() {
        HttpManager.getInstance().doMyChild("AuditionActivity", new HttpCallBack<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                // Replaces the contents in place, because click handling reads mArrDatas, and also
                // passes the new list to the adapter through setData.
                mArrDatas.clear();
                mArrDatas.addAll(data.getData());
                mAdapter.setData(data.getData(), true);
                // Both completion calls are made so that whichever indicator is running, refresh
                // or load-more, stops. The failure branches below do the same.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(JoinActionActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        if (mAdapter.getSelect()) {
            // The click position is one ahead of the list index, so position 1 selects
            // mArrDatas[0]. Tapping again clears childId when the adapter no longer reports a
            // selection.
            childId = mArrDatas.get(position - 1).getChildId();
        } else {
            childId = "";
        }

    }
}
