/*
 * Lists the class history of one card in a pull-to-refresh RecyclerView. initView reads cardId and
 * wires the adapter and refresh header, and initData loads the first page. getCardHistoryList
 * shows progress and asks HttpManager for a page. On success it hands the page to setData, which
 * replaces or appends rows and then shows either the content or the empty view. On failure it
 * either logs out or shows an error view with a retry. HistoryAdapter turns each entry into a row.
 */
package com.zalledor.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.CardHistoryEntity;
import com.zalledor.app.model.CardHistoryModel;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;

    private HistoryAdapter mAdapter;
    private String cardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_history;
    }

    @Override
    public void initView() {
        // cardId is null when the extra is missing, and it is passed on to the request unchanged.
        cardId = getIntent().getStringExtra("cardId");
        tvTitle.setText("上课历史");
        initRecyclerView(recyclerView, true);

        mAdapter = new HistoryAdapter(R.layout.item_card_history);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // pageIndex is reset before reloading so the list starts again from the first page,
            // and isClear=true replaces the old rows.
            pageIndex = 1;
            getCardHistoryList(true);
        });
    }

    @Override
    public void initData() {
        getCardHistoryList(true);
    }

    /**
     * 获取列表
     */
    final void getCardHistoryList(boolean isClear) {
        // Progress is shown on every call, retries included.
        loadView.setProgressShown(true);
        HttpManager.getInstance().doCardHistoryList("CardHistoryActivity", cardId, pageIndex, pageSize, new HttpCallBack<CardHistoryModel>() {
            @Override
            public void onSuccess(CardHistoryModel data) {
                setData(data, isClear);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Codes 1002 and 1011 both show a fixed toast and log out, and any other code
                // shows the error view, whose retry reloads with clearing.
                if (errorCode == 1002 || errorCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(CardHistoryActivity.this);
                } else {
                    loadView.setErrorShown(true, v -> getCardHistoryList(true));
                }
                // The refresh is finished on every failure path so the pull-to-refresh header
                // stops spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                loadView.setErrorShown(true, v -> getCardHistoryList(true));
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param model
     */
    final void setData(CardHistoryModel model, boolean isClear) {
        // A page with no entries shows the empty view even when isClear is false, while a
        // non-empty page replaces or appends rows.
        if (model.getData().size() > 0) {
            if (isClear) {
                mAdapter.setNewData(model.getData());
            } else {
                mAdapter.addData(model.getData());
            }
            loadView.delayShowContainer(true);
        } else {
            loadView.setNoShown(true);
        }
        // Both refresh and load-more are finished whatever the result was.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private class HistoryAdapter extends BaseQuickAdapter<CardHistoryEntity, BaseViewHolder> {

        public HistoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardHistoryEntity item) {
            helper.setText(R.id.tv_course_name, item.getLessonName());
            helper.setText(R.id.tv_teacher, item.getName());
            TextView tvMark = helper.getView(R.id.tv_mark);
            // The remark view is shown only for a non-empty remark, and its text is set either way
            // so a reused row never keeps an older remark.
            if (!StrUtil.isEmpty(item.getRemark())) {
                tvMark.setVisibility(View.VISIBLE);
            } else {
                tvMark.setVisibility(View.GONE);
            }
            tvMark.setText(item.getRemark());
            // create_at must be numeric text, because Long.parseLong throws NumberFormatException
            // otherwise.
            helper.setText(R.id.tv_date, DateUtil.getDate(Long.parseLong(item.getCreate_at()), "yyyy-MM-dd HH:mm") + "");
            helper.setText(R.id.tv_sign, item.getTitle());
            // The count is rounded half up and prefixed with a minus, e.g. "2.5" becomes "-3" and
            // "1.4" becomes "-1".
            helper.setText(R.id.tv_count, "-" + Math.round(Float.parseFloat(item.getCount())));
        }
    }
}
