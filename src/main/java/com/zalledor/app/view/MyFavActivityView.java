/*
 * Shows a pull-to-refresh, load-more list of activities, fetched 20 at a time through
 * HttpManager.doMyActivity. Pages replace or append rows in both OrgActionAdapter and the local
 * mArrDatas list. Item clicks look up the entry in mArrDatas and open ActionInfoActivity with its
 * activity id. LoadingFrameView switches between progress, content, no-data and error states
 * depending on each response.
 */
package com.zalledor.app.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.adapter.OrgActionAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class MyFavActivityView extends RelativeLayout implements ViewOnItemClick {
    XRecyclerView mGrowthHistoryRecyclerView;

    int mType=1;
    public int getType() {
        return mType;
    }

    /**
     * Storing a new type always reloads from page 1.
     */
    public void setType(int mType) {
        this.mType = mType;
        RequestMomentList(1);
    }

    public MyFavActivityView(BaseActivity context) {
        super(context);
        mActivity=context;
        RelativeLayout pRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_my_fav_growth_history,null);
        addView(pRelativeLayout);
        mGrowthHistoryRecyclerView = (XRecyclerView) pRelativeLayout.findViewById(R.id.rv_growth_history);
        loadView=(LoadingFrameView) pRelativeLayout.findViewById(R.id.load_view);
        mArrDatas = new ArrayList<OrgEntity>();
        // The activity sets up the recycler view before the adapter is attached.
        mActivity.initXRecyclerView(mGrowthHistoryRecyclerView);
        mAdapter = new OrgActionAdapter(mArrDatas, getContext(), this, null);
        mGrowthHistoryRecyclerView.setAdapter(mAdapter);
        // The first request goes out in the constructor, before the refresh and load-more listener
        // is registered.
        RequestMomentList(1);
        mGrowthHistoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                RequestMomentList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the next page, but RequestMomentList may reset it to 1.
                pageIndex++;
                RequestMomentList(pageIndex);
            }
        });
        mGrowthHistoryRecyclerView.setLoadingMoreEnabled(true); //自动加载
    }

    OrgActionAdapter mAdapter;
    ArrayList<OrgEntity> mArrDatas;
    BaseActivity mActivity;
    int pageIndex;
    LoadingFrameView loadView;

    final void RequestMomentList(final int argPage) {
        loadView.setProgressShown(true);
        pageIndex = argPage;
        // While the adapter reports fewer than 20 items, every request is forced to page 1. For
        // example, after a first page of 12 rows, load more asks for page 2, pageIndex becomes 1,
        // and the response replaces the rows instead of adding to them.
        if (mAdapter.getItemCount() < 20) {
            pageIndex = 1;
        }
        // The arguments are the tag "MyFavActivityView", an empty string, the type "3", the page
        // and a page size of "20". The type stored by setType is not among them.
        HttpManager.getInstance().doMyActivity("MyFavActivityView", "", "3", pageIndex, "20", new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                // An empty first page shows the "no data" state; an empty later page leaves the rows.
                if (data.getData().size() > 0) {
                    // Page 1 replaces the adapter's rows (flag true) and the mirror list, and
                    // later pages append to both. The two must stay in the same order for the
                    // click lookup to work.
                    if (pageIndex == 1) {
                        mAdapter.setData(data.getData(), true);
                        mArrDatas.clear();
                        mArrDatas.addAll(data.getData());
                    } else {
                        mAdapter.setData(data.getData(), false);
                        mArrDatas.addAll(data.getData());
                    }
                    loadView.delayShowContainer(true);
                } else if (pageIndex == 1) {
                    loadView.setNoShown(true);
                } else {
                    loadView.delayShowContainer(false);
                }

                if (mGrowthHistoryRecyclerView != null) {
                    // Both indicators are ended, because either a refresh or a load more may have
                    // started the request.
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Status 1002 or 1011 shows a notice and logs out through HttpManager. Any other
                // failure shows the error state with a retry that reloads page 1.
                if(statusCode==1002||statusCode==1011){
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(mActivity);
                }else{
                    loadView.setErrorShown(true, v -> RequestMomentList(1));
                }
                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A thrown error shows the same retry, but the refresh indicators are not ended on
                // this path.
                loadView.setErrorShown(true, v -> RequestMomentList(1));
            }
        });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // Positions arrive offset by one, so position 1 maps to the first entry of mArrDatas.
        String actId = mArrDatas.get(position - 1).getActivityId();
        mActivity.startActivity(new Intent(mActivity, ActionInfoActivity.class).putExtra("actId", actId));
    }
}
