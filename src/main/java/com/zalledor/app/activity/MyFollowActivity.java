/*
 * Shows a paged, pull-to-refresh list of the organisations the user follows and opens
 * OrgDetailActivity for a tapped row. initView sets up the list, its adapter and its loading
 * listener, and initData then requests the first page. A refresh resets pageIndex to 1 and
 * replaces the rows, while a load-more increments pageIndex and appends. Both go through
 * getMyFollow, whose callback keeps orgList and the adapter in step. Row clicks read orgList, so
 * it must hold the same rows in the same order as the adapter shows.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.OrgAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 我的关注: the organisations I follow; a tap opens the organisation's home page.
 */
public class MyFollowActivity extends BaseActivity implements ViewOnItemClick {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    private OrgAdapter mAdapter;
    /**
     * Every row loaded so far, in the adapter's order; clicks look the organisation up here.
     */
    private ArrayList<OrgEntity> orgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的关注");
        initXRecyclerView(xRecyclerView);
        mAdapter = new OrgAdapter(orgList, this, this, null);
        xRecyclerView.setAdapter(mAdapter);
        // Example: after two load-mores pageIndex is 3; a pull to refresh sets it back to 1 and
        // asks getMyFollow to clear, so the list restarts from the first page.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getMyFollow(true);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                getMyFollow(false);
            }
        });
    }

    @Override
    public void initData() {
        getMyFollow(true);
    }

    /**
     * isClear chooses between replacing the rows (first load or refresh) and appending a further
     * page after the ones already held.
     */
    private void getMyFollow(final boolean isClear) {
        HttpManager.getInstance().doMyFollow("MyFollowActivity", pageIndex, pageSize, new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                // Clearing happens only once the new page has arrived, so the old rows stay on
                // screen and clickable until then.
                if (isClear) {
                    orgList.clear();
                }
                orgList.addAll(data.getData());
                // The adapter gets the same page with the same clear flag, which keeps its rows
                // aligned with orgList for the position lookup on click.
                mAdapter.setData(data.getData(), isClear);
                // Both completion calls are made because one callback serves both refresh and
                // load-more requests.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("MyFollowActivity onFail", statusCode + ":" + errorMsg);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Status 1002 or 1011 means the account was logged in elsewhere: a toast tells the
                // user so and HttpManager logs them out. Any other failure is only logged.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(MyFollowActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On an error the spinners are stopped and the error is logged, but the rows
                // already shown stay as they are.
                LogUtils.d("MyFollowActivity onError", throwable.getMessage());
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        // Only rl_back_button is bound to this handler, so the switch has a single case, which
        // finishes the screen.
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // position counts the list's header row.
        OrgEntity org = orgList.get(position - 1);
        // Example: tapping the first organisation gives position 1, which reads orgList index 0;
        // that row's orgId and status are passed to OrgDetailActivity as extras.
        startActivity(new Intent(this, OrgDetailActivity.class).putExtra("orgId", org.getOrgId()).putExtra("status", org.getStatus()));
    }
}
