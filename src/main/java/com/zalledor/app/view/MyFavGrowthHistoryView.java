/*
 * Shows the user's collected entries as a pull-to-refresh, load-more list inside a RelativeLayout
 * that holds one inflated layout. The constructor sets up the recycler, the adapter and the
 * loading frame, then fetches page 1. The refresh and load-more listeners and setType all call
 * RequestMomentList, whose callback fills the adapter and the parallel list mArrDatas. It also
 * switches the loading frame between progress, content, no-data and error states. mArrDatas must
 * stay in step with the adapter rows, because item clicks index into it to pick the screen to
 * open.
 */
package com.zalledor.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.activity.CourseInfoActivity;
import com.zalledor.app.activity.MomentDetailActivity;
import com.zalledor.app.adapter.MomentAdapter;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.model.MomentMessageModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class MyFavGrowthHistoryView extends RelativeLayout implements ViewOnItemClick {
    /**
     * Host activity, used to set up the recycler, to start the detail screens and as the context
     * for logout.
     */
    BaseActivity mActivity;

    XRecyclerView mGrowthHistoryRecyclerView;
    LoadingFrameView loadView;
    ArrayList<MomentMessageEntity> mArrDatas;
    MomentAdapter mAdapter;
    /**
     * Page last requested; the response callback reads this field when the reply arrives to decide
     * between replacing and appending rows.
     */
    int pageIndex;

    int mType = 1;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;

        // Stores the type, then reloads the list from page 1.
        RequestMomentList(1);
    }

    public MyFavGrowthHistoryView(BaseActivity context) {
        super(context);
        mActivity = context;

        RelativeLayout pRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_my_fav_growth_history, null);
        addView(pRelativeLayout);

        mGrowthHistoryRecyclerView = pRelativeLayout.findViewById(R.id.rv_growth_history);
        loadView = pRelativeLayout.findViewById(R.id.load_view);
        mArrDatas = new ArrayList<>();

        mActivity.initXRecyclerView(mGrowthHistoryRecyclerView);

        // The adapter must exist before the first RequestMomentList call, which reads its item
        // count.
        mAdapter = new MomentAdapter(mArrDatas, mActivity, this, null);
        // Set to true here, while MyFavMommentView sets the same flag to false on an otherwise
        // matching adapter.
        mAdapter.mIsInterest = true;

        mGrowthHistoryRecyclerView.setAdapter(mAdapter);

        // The first load runs inside the constructor, so the view opens in the progress state.
        RequestMomentList(1);

        mGrowthHistoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                RequestMomentList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Next page number; RequestMomentList can still drop it back to 1.
                pageIndex++;
                RequestMomentList(pageIndex);
            }
        });

        mGrowthHistoryRecyclerView.setLoadingMoreEnabled(true);

    }

    final void RequestMomentList(int argPage) {

        loadView.setProgressShown(true);

        pageIndex = argPage;
        // Fewer than 20 adapter items means less than one full page is shown, so the request
        // restarts at page 1. For example, with 15 items a load-more that asked for page 2 fetches
        // page 1 again, and onSuccess then clears and refills the rows. With 20 or more items the
        // requested page is kept.
        if (mAdapter.getItemCount() < 20) {
            pageIndex = 1;
        }

        // Asks for pages of 20 entries; apart from the tag string, the fourth argument ("1" here,
        // "2" in MyFavMommentView) is the only argument that differs between the two views.
        HttpManager.getInstance().doGetMyCollectCircleList("MyFavGrowthHistoryView", String.valueOf(pageIndex), "20", "1", new HttpCallBack<MomentMessageModel>() {

            @Override
            public void onSuccess(MomentMessageModel data) {
                // An empty first page shows the no-data state; an empty later page leaves the rows listed.
                if (data.getData().size() > 0) {
                    // On page 1 the local list is emptied and the adapter is given the rows with
                    // true; later pages pass false.
                    if (pageIndex == 1) {
                        mArrDatas.clear();
                        mAdapter.setData(data.getData(), true);

                    } else {
                        mAdapter.setData(data.getData(), false);
                    }

                    // Appends in the same order as the adapter rows, so clicks can index this
                    // list.
                    mArrDatas.addAll(data.getData());
                    loadView.delayShowContainer(true);
                } else if (pageIndex == 1) {
                    loadView.setNoShown(true);
                } else {
                    loadView.delayShowContainer(false);
                }

                // Stops both the refresh and the load-more indicators, whichever gesture started
                // the request.
                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }
            }


            @Override
            public void onFail(int statusCode, String errorMsg) {
                // 1002 and 1011: the account has been logged in elsewhere
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(mActivity);
                } else {
                    // Retrying from the error state reloads the first page, not the page that
                    // failed.
                    loadView.setErrorShown(true, v -> RequestMomentList(1));
                }

                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // A thrown error gets the same first-page retry as a failure status.
                loadView.setErrorShown(true, v -> RequestMomentList(1));
            }
        });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // Position is reduced by one before indexing, so it is taken to start at 1; the first row
        // maps to index 0.
        MomentMessageEntity pData = mArrDatas.get(position - 1);
        // Types "1" to "4" open the moment detail with the whole entity, and "5" and "6" open the
        // course or activity screen by id; any other type does nothing.
        switch (pData.getType()) {
            case "1":
            case "2":
            case "3":
            case "4": {

                Bundle bundle = new Bundle();
                // The entity travels as a Serializable inside a Bundle stored under "momentData",
                // so MomentDetailActivity has to read both keys to get it back.
                bundle.putSerializable("MomentEntity", pData);
                mActivity.startActivity(new Intent(mActivity, MomentDetailActivity.class).putExtra("momentData", bundle));
            }
            break;
            case "5":
                mActivity.startActivity(new Intent(mActivity, CourseInfoActivity.class).putExtra("courseId", pData.getCircleId()));
                break;
            case "6":
                mActivity.startActivity(new Intent(mActivity, ActionInfoActivity.class).putExtra("actId", pData.getActivityId()));
                break;
        }


    }
}
