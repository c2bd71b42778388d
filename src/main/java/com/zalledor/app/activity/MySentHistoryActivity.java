/*
 * Lists the moments the user has posted, 20 per page, with pull-to-refresh, load-more and a tap
 * that opens the matching detail screen. RequestMomentList drives the LoadingFrameView through its
 * states: progress, content, empty, and error with retry. It also keeps mArrDatas in step with the
 * adapter, so a tapped row can be mapped back to its entity. Where a tap leads depends on the
 * entity's type string.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.MomentAdapter;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.model.MomentMessageModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class MySentHistoryActivity extends BaseActivity implements ViewOnItemClick {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_growth_history)
    XRecyclerView mGrowthHistoryRecyclerView;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;
    ArrayList<MomentMessageEntity> mArrDatas;
    MomentAdapter  mAdapter;
    private String            mChildId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sent_history;
    }

    @Override
    public void initView() {
        tvTitle.setText("我发布的");
        mArrDatas = new ArrayList<>();
        initXRecyclerView(mGrowthHistoryRecyclerView);
        // The activity passes itself as the ViewOnItemClick, so row taps arrive at
        // setOnItemClickListener.
        mAdapter = new MomentAdapter(mArrDatas, this, this,null);
        mGrowthHistoryRecyclerView.setAdapter(mAdapter);
        mGrowthHistoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                pageIndex = 1;
                RequestMomentList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                RequestMomentList(pageIndex);
            }
        });
        mGrowthHistoryRecyclerView.setLoadingMoreEnabled(true);
    }

    final void RequestMomentList(final int argPage) {
        loadView.setProgressShown(true);
        pageIndex = argPage;
        // While the adapter holds fewer than 20 items, any request is forced to page 1. For
        // example, with 15 rows a load-more for page 2 becomes page 1, so the response replaces
        // the list instead of appending to it.
        if (mAdapter.getItemCount() < 20) {
            pageIndex = 1;
        }
        //获取数据
        HttpManager.getInstance().doChildCircle("ChildGrowthHistoryActivity", mChildId, 2,pageIndex, 20, new HttpCallBack<MomentMessageModel>() {
            @Override
            public void onSuccess(MomentMessageModel data) {
                if (data.getData().size() > 0) {

                    // The click list keeps every loaded page, as the adapter does.
                    if (pageIndex == 1) {
                        // Page 1 clears the list first, so a refresh or retry replaces old rows
                        // instead of duplicating them.
                        mArrDatas.clear();
                    }
                    mArrDatas.addAll(data.getData());

                    if (pageIndex == 1) {
                        // The flag is true only for page 1, mirroring the clear-or-append done on
                        // mArrDatas above.
                        mAdapter.setData(data.getData(), true);
                    } else {
                        mAdapter.setData(data.getData(), false);
                    }
                    loadView.delayShowContainer(true);
                } else {
                    // An empty first page shows the "nothing here" state. An empty later page only
                    // means the end was reached, so the existing rows stay visible.
                    if (pageIndex == 1) {
                        loadView.setNoShown(true);
                    } else {
                        loadView.delayShowContainer(true);
                    }
                }

                if (mGrowthHistoryRecyclerView != null) {
                    // One request serves both gestures, so both indicators are stopped whichever
                    // one started it.
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Codes 1002 and 1011 show a toast and log the user out. Any other failure shows
                // the error view, whose retry reloads page 1.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(MySentHistoryActivity.this);
                } else {
                    loadView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestMomentList(1);
                        }
                    });
                }

                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error also offers a retry from page 1.
                loadView.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestMomentList(1);
                    }
                });
                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    @Override
    public void initData() {
        // Loads the first page when the screen opens.
        RequestMomentList(1);

    }
    @OnClick({R.id.rl_back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }

    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The reported position is one past the list index, so the first row (position 1) maps to
        // mArrDatas index 0.
        MomentMessageEntity pData = mArrDatas.get(position - 1);
        Log.e("---------------", position + "========" + pData.toString());
        // Types 1 to 4 open MomentDetailActivity with the entity bundled as that screen's initData
        // expects. Type 5 opens a course by circle id, type 6 opens an activity by activity id,
        // and any other type does nothing.
        switch (pData.getType()) {
            case "1":
            case "2":
            case "3":
            case "4":
                Bundle bundle = new Bundle();
                bundle.putSerializable("MomentEntity", pData);
                startActivity(new Intent(this, MomentDetailActivity.class).putExtra("momentData", bundle));
                break;
            case "5":
                startActivity(new Intent(this, CourseInfoActivity.class).putExtra("courseId", pData.getCircleId()));
                break;
            case "6":
                startActivity(new Intent(this, ActionInfoActivity.class).putExtra("actId", pData.getActivityId()));
                break;
        }
    }
}
