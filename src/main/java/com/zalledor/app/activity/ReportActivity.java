/*
 * The screen shows the fixed REASONS list through a ReportAdapter. Tapping a row marks it in the
 * adapter, and the submit button reads the adapter's chosen reason and extra text and sends them
 * with the circleId taken from the launching Intent. Success shows a toast and closes the screen;
 * status 1002 or 1011 shows a toast and calls dologout, and any other failure shows the server's
 * message.
 */
package com.zalledor.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.ReportAdapter;
import com.zalledor.app.model.BaseBeanModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;

import java.util.Arrays;

/**
 * 举报: reports a moment ("circleId") with a chosen reason and, for "其他", the user's own words.
 */
public class ReportActivity extends BaseActivity implements ViewOnItemClick {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The last one is "other", which takes the user's own words.
     */
    private static final String[] REASONS = new String[] {"垃圾广告", "色情低俗", "违法违规", "人身攻击", "其他"};
    /**
     * Created in initView and the only holder of the selection; report and the item click both
     * read or change it through this reference.
     */
    private ReportAdapter mAdapter;
    /**
     * Read from the Intent extra "circleId" in initData; stays null if the launcher did not put
     * it.
     */
    private String circleId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        tvTitle.setText("举报");
        initRecyclerView(recyclerView, true);
        // Arrays.asList wraps REASONS as a fixed-size list backed by the array, so the adapter
        // cannot add or remove reasons.
        mAdapter = new ReportAdapter(Arrays.asList(REASONS), this, this, null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        circleId = getIntent().getStringExtra("circleId");
    }

    @OnClick({R.id.rl_back_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_submit:
                report();
                break;
        }
    }

    private void report() {
        String reason = mAdapter.getReason();
        // Nothing is sent while the adapter reports no reason; the user is asked to choose one
        // instead.
        if (StrUtil.isEmpty(reason)) {
            ToastUtils.showToast("请选择举报原因");
            return;
        }
        // getOther is sent as the extra text alongside the chosen reason.
        HttpManager.getInstance().doReport("ReportActivity", circleId, reason, mAdapter.getOther(), new HttpCallBack<BaseBeanModel>() {
            @Override
            public void onSuccess(BaseBeanModel data) {
                ToastUtils.showToast("举报成功");
                finish();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("ReportActivity onFail", statusCode + ":" + errorMsg);
                // Status 1002 or 1011 leads to a toast and then dologout from this activity; every
                // other code shows errorMsg.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ReportActivity.this);
                } else {
                    ToastUtils.showToast(errorMsg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged; the screen stays open, so the user can submit again.
                LogUtils.d("ReportActivity onError", throwable.getMessage());
            }
        });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // A plain RecyclerView has no header row, so the position is the reason's index.
        mAdapter.getSelect(position);
        // Redraws all rows, not just the tapped one, so any row whose selected state changed is
        // rebound.
        mAdapter.notifyDataSetChanged();
    }
}
