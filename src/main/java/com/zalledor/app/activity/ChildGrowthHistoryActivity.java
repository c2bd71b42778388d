/*
 * Shows a paged list of growth moments for one child, with a header view above it and a title-bar
 * button that opens a publish screen. initView builds the adapter, header and pull listeners, and
 * initData must run after it because it reads the child id, updates the header and loads page 1.
 * Pull-to-refresh and load-more both go through RequestMomentList, which sends results to the
 * adapter and drives the loading view through its content, empty and error states. A ToUIEvent
 * whose what is 2 repeats initData.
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
import com.zalledor.app.adapter.ChildGrowthHistoryAdapter;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.model.MomentMessageModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.ResourcesUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.ChildGrowthHistoryHeaderView;
import com.zalledor.app.view.LoadingFrameView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * description : 孩子成长历程
 */

public class ChildGrowthHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_growth_history)
    XRecyclerView mGrowthHistoryRecyclerView;
    ChildGrowthHistoryAdapter mAdapter;
    /**
     * Backing list handed to the adapter at creation; the adapter's SetData is what adds or
     * replaces rows after that.
     */
    ArrayList<MomentMessageEntity> mArrDatas;
    /**
     * Read from the "childId" extra in initData; a null, empty or "0" value closes the screen
     * before any request is made.
     */
    String mChildId;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;
    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    ChildGrowthHistoryHeaderView mHeaderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_growth_history;
    }

    @Override
    public void initView() {
        tvTitle.setText("成长轨迹");
        rlNextButton.setVisibility(View.VISIBLE);
        tvTitleRight.setText("发布");
        tvTitleRight.setPadding(10, 10, 10, 10);
        tvTitleRight.setTextColor(ResourcesUtils.getColor(R.color.blue));
        tvTitleRight.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_small_corner_grey_bg));

        //初始化recycler
        initXRecyclerView(mGrowthHistoryRecyclerView);

        //设置数据
        mArrDatas = new ArrayList<>();
        mAdapter = new ChildGrowthHistoryAdapter(mArrDatas, R.layout.item_interests, ChildGrowthHistoryActivity.this);
        mGrowthHistoryRecyclerView.setAdapter(mAdapter);

        mHeaderView = new ChildGrowthHistoryHeaderView(this);
        // Added as a header, which is why initData refreshes position 0 to redraw it.
        mGrowthHistoryRecyclerView.addHeaderView(mHeaderView);

        //消息刷新和加载更多
        this.mGrowthHistoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                pageIndex = 1;
                RequestMomentList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The increment can be undone in RequestMomentList when the adapter reports fewer
                // than 20 items.
                pageIndex++;
                RequestMomentList(pageIndex);
            }
        });
        mGrowthHistoryRecyclerView.setLoadingMoreEnabled(true);
    }

    /**
     * 请求孩子成长动态列表
     */
    final void RequestMomentList(int argPage) {
        loadView.setProgressShown(true);
        pageIndex = argPage;
        // While the adapter reports fewer than 20 items there is no full page yet, so the first
        // page is asked for again; for example, with 12 items a load-more that set pageIndex to 2
        // falls back to 1.
        if (mAdapter.getItemCount() < 20) pageIndex = 1;
        // Final copy for the callback, so the branch it takes matches the page this request sent,
        // even if pageIndex changes before the reply arrives.
        final int page = pageIndex;

        // Asks for 20 rows per page, the same size the check above uses.
        HttpManager.getInstance().doChildCircle("ChildGrowthHistoryActivity",
                mChildId, 1, pageIndex,
                20, new HttpCallBack<MomentMessageModel>() {
                    @Override
                    public void onSuccess(MomentMessageModel data) {
                        if (data.getData().size() > 0) {
                            // The page this request asked for decides whether the rows go to the
                            // first page or a later one.
                            if (page == 1)
                                mAdapter.SetData(data.getData(), true);
                            else
                                mAdapter.SetData(data.getData(), false);
                            mHeaderView.setVisibility(View.VISIBLE);
                            loadView.delayShowContainer(true);
                        } else {//无数据
                            // An empty first page hides the header and shows the no-data state; an
                            // empty later page only means the list has ended, so existing rows
                            // stay visible.
                            if (page == 1) {
                                mHeaderView.setVisibility(View.GONE);
                                loadView.setNoShown(true);
                            } else
                                loadView.delayShowContainer(true);
                        }
                        // Both calls run because the reply may answer either a refresh or a
                        // load-more, and each stops only its own indicator.
                        mGrowthHistoryRecyclerView.refreshComplete();
                        mGrowthHistoryRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // These two status codes show a login-elsewhere toast and log out instead
                        // of offering a retry.
                        if (statusCode == 1002 || statusCode == 1011) {//被挤下线了
                            U.showToast("该账户在异地登录!");
                            HttpManager.getInstance().dologout(ChildGrowthHistoryActivity.this);
                        } else
                            loadView.setErrorShown(true, v -> RequestMomentList(1));
                        mGrowthHistoryRecyclerView.refreshComplete();
                        mGrowthHistoryRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadView.setErrorShown(true, v -> RequestMomentList(1));
                        mGrowthHistoryRecyclerView.refreshComplete();
                        mGrowthHistoryRecyclerView.loadMoreComplete();
                    }
                });
    }

    @OnClick({R.id.rl_back_button, R.id.rl_next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button://返回
                finish();
                break;
            case R.id.rl_next_button://发布
                // The child id is passed on under the key "mChildId", not "childId".
                startActivity(new Intent(ChildGrowthHistoryActivity.this, CourseClassifyNameActivity.class)
                        .putExtra("mChildId", mChildId));
                break;
        }
    }

    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        // Rerunning initData rereads the id, refreshes the header and reloads page 1.
        if (event.getWhat() == 2)//刷新数据
            initData();
    }

    @Override
    public void initData() {
        mChildId = getIntent().getStringExtra("childId");
        if (mChildId == null || mChildId.equals("") || mChildId.equals("0")) {
            U.showToast("孩子Id不正确，请重试");
            finish();
            return;
        }
        mHeaderView.UpdateType();//更新标签
        mHeaderView.UpdateChildScore(mChildId, ChildGrowthHistoryActivity.this);//更新分数
        // Passes the header as the change payload for the first adapter position so the updated
        // type and score are redrawn.
        mGrowthHistoryRecyclerView.notifyItemChanged(0, mHeaderView);

        RequestMomentList(1);
    }
}
