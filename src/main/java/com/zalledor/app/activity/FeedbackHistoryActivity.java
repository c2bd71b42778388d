/*
 * Paged list of the user's feedback history. initView wires an XRecyclerView: pull-to-refresh
 * resets pageIndex to 1 and load-more increments it, and both call GetFeedbackHistoryList.
 * initData starts the first load through refresh. Each request sends pageIndex and pageSize, which
 * are fields inherited from BaseActivity. setData then replaces or appends the adapter data and
 * switches loadView, and failures show a retry view that repeats the request.
 */
package com.zalledor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.FeedbackHistoryAdapter;
import com.zalledor.app.model.FeedbackHistoryEntity;
import com.zalledor.app.model.FeedbackHistoryModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 历史反馈
 */
public class FeedbackHistoryActivity extends BaseActivity {

    private FeedbackHistoryAdapter mAdapter;
    ArrayList<FeedbackHistoryEntity> arrDatas;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;


    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    public void initView() {
        tvTitle.setText("反馈历史");
        initRecyclerView(recyclerView, true);
        arrDatas = new ArrayList<FeedbackHistoryEntity>();
        mAdapter = new FeedbackHistoryAdapter(arrDatas, R.layout.item_feedback_history, FeedbackHistoryActivity.this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and clears; load-more advances the page and
                // appends. For example, after a refresh and two load-mores, pageIndex is 3.
                pageIndex = 1;
                GetFeedbackHistoryList(true);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;

                GetFeedbackHistoryList(false);
            }
        });
    }

    public void initData() {
        // Starts the first load through the refresh listener set up in initView.
        recyclerView.refresh();
    }

    /**
     * argNeedClear true replaces the adapter data, false appends; an empty first page switches
     * loadView to its no-data state, an empty further page leaves the list shown.
     */
    final void setData(FeedbackHistoryModel model, boolean argNeedClear) {
        ArrayList<FeedbackHistoryEntity> arrFeedback = model.getData();
        if (arrFeedback.size() > 0) {
            if (argNeedClear) {
                mAdapter.setNewData(model.getData());
            } else {
                mAdapter.addData(model.getData());
            }
            // Content is shown after each non-empty page. Both completion calls below run
            // whichever load triggered the request, so neither indicator keeps spinning.
            loadView.delayShowContainer(true);
        } else {
            loadView.setNoShown(argNeedClear);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void GetFeedbackHistoryList(final Boolean argNeedClear) {
        // Progress is shown at the start of every request, whether it loads the first page or a
        // later one.
        loadView.setProgressShown(true);
        // Page numbers are sent as strings. argNeedClear is captured by the callback, so the
        // response is applied the way this request intended.
        HttpManager.getInstance().doGetMyFeedback("MY_FEEDBACK", pageIndex + "", pageSize + "", new HttpCallBack<FeedbackHistoryModel>() {
            @Override
            public void onSuccess(FeedbackHistoryModel model) {
                setData(model, argNeedClear);

            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Codes 1002 and 1011 show the toast and call dologout, returning before the error
                // view and the list indicators are touched.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(FeedbackHistoryActivity.this);
                    return;
                }
                // Retry asks again for the page that failed, clearing only if that request did.
                loadView.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetFeedbackHistoryList(argNeedClear);
                    }
                });
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors get the same retry view as server failures, but without the
                // session-code check.
                loadView.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetFeedbackHistoryList(argNeedClear);
                    }
                });
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked() {
        finish();
    }
}
