/*
 * Lists one child's course cards, filtered by a status, in a pull-to-refresh list with loading,
 * empty and error states. initData reads status and childId from the arguments and posts the first
 * load, delayed by one second when status is 2. Every load goes through getCourseCardList, which
 * shows progress, replaces or appends the items in both listData and the adapter, and switches the
 * loading view to content, empty or error. Tapping a card opens the organisation detail screen for
 * that card's orgId.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.OrgDetailActivity;
import com.zalledor.app.adapter.CourseCardItemAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CourseCardFragment extends BaseFragment implements ViewOnItemClick {
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;
    /**
     * Read from the arguments in initData and sent with every request; the value 2 also delays the
     * first load.
     */
    private int status = 0;
    CourseCardItemAdapter mAdapter;
    /**
     * Mirrors the adapter's items so that a click can look up orgId by position.
     */
    ArrayList<OrgEntity> listData;
    private int refreshTime;
    private String childId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_card;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initXRecyclerView(xRecyclerView);
        // The card list comes whole (doCourseCardList has no pages): loading more would repeat it.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshTime = 1;
                getCourseCardList(true);
            }

            @Override
            public void onLoadMore() {
                refreshTime++;
                getCourseCardList(false);
            }
        });
        listData = new ArrayList<>();
        mAdapter = new CourseCardItemAdapter(listData, getContext(), this, null);
        xRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        status = getArguments().getInt("status");
        childId = getArguments().getString("childId");
        // Posted rather than called directly, and it uses loadView and mAdapter, so initView must
        // have run first.
        new Handler().postDelayed(() -> getCourseCardList(true), status == 2 ? 1000 : 0);
    }

    /**
     * 获取课程卡list
     */
    final void getCourseCardList(Boolean isClear) {
        loadView.setProgressShown(true);
        HttpManager.getInstance().doCourseCardList("CourseCardFragment",
                childId,
                status,
                new HttpCallBack<OrgModel>() {
                    @Override
                    public void onSuccess(OrgModel dataEntity) {
                        // An empty result shows the empty state and leaves listData and the
                        // adapter untouched, even on a refresh.
                        if (dataEntity.getData().size() > 0) {
                            // isClear is true for the first load, a refresh and a retry, replacing
                            // the list; false appends.
                            if (isClear) {
                                listData.clear();
                            }
                            listData.addAll(dataEntity.getData());
                            mAdapter.setData(dataEntity.getData(), isClear);
                            loadView.delayShowContainer(true);
                        } else {
                            loadView.setNoShown(true);
                        }
                        // Both indicators are stopped after any successful response, whichever of
                        // refresh or load more started it.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        switch (statusCode) {
                            case 1002://您的账户在异地登录
                            case 1011://您的账号已在 异地登陆
                                U.showToast("该账户在异地登录!");
                                HttpManager.getInstance().dologout(mActivity);
                                break;
                            default:
                                // Any other code shows the error view, whose retry reloads from
                                // scratch.
                                loadView.setErrorShown(true, v -> getCourseCardList(true));
                                //数据请求失败
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.setErrorShown(true, v -> getCourseCardList(true));
                    }
                });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The position is one higher than the listData index: position 1 opens listData.get(0).
        LogUtils.d("CourseCardFragment", position + ":" + listData.get(position - 1).getOrgId());
        startActivity(new Intent(getActivity(), OrgDetailActivity.class).putExtra("orgId", listData.get(position - 1).getOrgId()));
    }
}
