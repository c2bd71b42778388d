/*
 * Lists organisations page by page for the child given in the intent and opens ChoiceDateActivity
 * for the one tapped. Pull-to-refresh resets the inherited pageIndex to 1 and reloads, while
 * load-more increments it. Each request goes through getOrgList, whose callbacks fill orgList and
 * the adapter and then stop the list's loading indicators. orgList must stay in step with the
 * adapter because item clicks read the organisation id from it.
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
import com.zalledor.app.adapter.CourseAppointAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 选择机构
 */
public class CourseAppointActivity extends BaseActivity implements ViewOnItemClick {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    private String childId;

    private CourseAppointAdapter mAdapter;
    private ArrayList<OrgEntity> orgList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_appoint;
    }

    @Override
    public void initView() {
        initXRecyclerView(xRecyclerView);
        tvTitle.setText("选择机构");
        orgList = new ArrayList<>();
        mAdapter = new CourseAppointAdapter(orgList, this, this, null);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and clears orgList in the callback, so
                // rows from earlier pages are dropped.
                pageIndex = 1;
                getOrgList(true);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                getOrgList(false);
            }
        });
    }

    @Override
    public void initData() {
        childId = getIntent().getStringExtra("childId");
        getOrgList(true);
    }

    private void getOrgList(final boolean isClear) {
        // The tag, the literal 1, childId, pageIndex and pageSize go to doOrgList. isClear is
        // fixed per call, so the callback knows whether it answers a refresh or a load-more.
        HttpManager.getInstance().doOrgList("CourseAppointActivity", 1, childId, pageIndex, pageSize, new HttpCallBack<OrgModel>(this) {
            @Override
            public void onSuccess(OrgModel data) {
                // orgList keeps every page received, as the adapter does, and item clicks index into it.
                if (isClear) {
                    orgList.clear();
                }
                orgList.addAll(data.getData());
                setData(data, isClear);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(CourseAppointActivity.this);
                }
                // Routing failures into onError means a rejected load-more also rolls back
                // pageIndex and stops both indicators, whatever the status code.
                onError(null);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isClear) pageIndex--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Calls both refreshComplete and loadMoreComplete because the same method ends either kind of
     * load.
     */
    private void setData(OrgModel model, boolean isClear) {
        if (isClear)
            mAdapter.setData(model.getData(), true);
        else
            mAdapter.setData(model.getData(), false);
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // Positions are one ahead of orgList indexes: a tap reported as position 1 reads
        // orgList.get(0).
        LogUtils.d("CourseAppointActivity", position + ":" + orgList.get(position - 1).getOrgId());

        startActivity(new Intent(this, ChoiceDateActivity.class).putExtra("childId", childId).putExtra("orgId", orgList.get(position - 1).getOrgId()));
        // The chosen index goes to the adapter's getSelect, and notifyDataSetChanged redraws every
        // row so the change shows.
        mAdapter.getSelect(position - 1);
        mAdapter.notifyDataSetChanged();
    }
}
