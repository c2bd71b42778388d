/*
 * Shows a second collected list with the same paging, state handling and click routing as
 * MyFavGrowthHistoryView, built on the same layout. It differs in the request's fourth argument
 * ("2"), in the adapter flag (false) and in a toast shown on every item click. The constructor
 * fetches page 1. The refresh and load-more listeners and setType reload through
 * RequestMomentList. Its callback keeps mArrDatas aligned with the adapter rows, which the click
 * handler indexes to choose the screen to open.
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
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class MyFavMommentView extends RelativeLayout implements ViewOnItemClick {
    /**
     * Host activity, used for recycler setup, for starting screens and for logout.
     */
    BaseActivity mActivity;

    XRecyclerView mGrowthHistoryRecyclerView;
    LoadingFrameView loadView;
    ArrayList<MomentMessageEntity> mArrDatas;
    MomentAdapter mAdapter;
    /**
     * Current page; the callback reads the field itself when the reply arrives, not the value that
     * was sent.
     */
    int pageIndex;

    int mType = 1;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;

        // Saves the type and restarts the list at page 1.
        RequestMomentList(1);
    }

    public MyFavMommentView(BaseActivity context) {
        super(context);
        mActivity = context;

        RelativeLayout pRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_my_fav_growth_history, null);
        addView(pRelativeLayout);

        mGrowthHistoryRecyclerView = pRelativeLayout.findViewById(R.id.rv_growth_history);
        loadView=pRelativeLayout.findViewById(R.id.load_view);
        mArrDatas = new ArrayList<>();

        mActivity.initXRecyclerView(mGrowthHistoryRecyclerView);

        // The adapter has to be set before RequestMomentList runs, because that method checks its
        // item count.
        mAdapter = new MomentAdapter(mArrDatas, mActivity, this, null);
        // False here, whereas the growth-history view sets this flag to true.
        mAdapter.mIsInterest = false;

        mGrowthHistoryRecyclerView.setAdapter(mAdapter);

        // Loads immediately on construction, putting the frame into its progress state.
        RequestMomentList(1);

        mGrowthHistoryRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                pageIndex = 1;
                RequestMomentList(pageIndex);

            }

            @Override
            public void onLoadMore() {

                // Moves to the next page, though RequestMomentList may reset it to 1.
                pageIndex++;
                RequestMomentList(pageIndex);
            }
        });

        mGrowthHistoryRecyclerView.setLoadingMoreEnabled(true);

    }

    final void RequestMomentList(int argPage) {

        loadView.setProgressShown(true);

        pageIndex = argPage;
        // With under 20 adapter items any page request becomes page 1. For example, 8 items and a
        // load-more asking for page 2 fetches page 1, which then replaces the rows. At 20 or more
        // items the page passes through unchanged.
        if (mAdapter.getItemCount() < 20)
            pageIndex = 1;

        // Requests pages of 20 entries, with "2" as the fourth argument and the class name as the
        // tag.
        HttpManager.getInstance().doGetMyCollectCircleList("MyFavMommentView", String.valueOf(pageIndex), "20", "2", new HttpCallBack<MomentMessageModel>() {

            @Override
            public void onSuccess(MomentMessageModel data) {
                // An empty first page switches the frame to the no-data state; a later one leaves the rows.
                if (data.getData().size() > 0) {
                    // The first page clears the local list and hands the rows to the adapter with
                    // true; later pages hand them over with false.
                    if (pageIndex == 1) {
                        mArrDatas.clear();
                        mAdapter.setData(data.getData(), true);
                    } else {
                        mAdapter.setData(data.getData(), false);
                    }

                    // Keeps mArrDatas mirroring the rows, in order, for the click handler.
                    mArrDatas.addAll(data.getData());
                    loadView.delayShowContainer(true);
                } else if (pageIndex == 1) {
                    loadView.setNoShown(true);
                } else {
                    loadView.delayShowContainer(false);
                }

                // Ends both the refresh and the load-more animations, since either gesture could
                // have started this request.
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
                    // The retry action reloads page 1 rather than the page that failed.
                    loadView.setErrorShown(true, v -> RequestMomentList(1));
                }

                if (mGrowthHistoryRecyclerView != null) {
                    mGrowthHistoryRecyclerView.refreshComplete();
                    mGrowthHistoryRecyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Thrown errors show the same error state with a first-page retry.
                loadView.setErrorShown(true, v -> RequestMomentList(1));
            }
        });
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // Shows a toast with the raw position on every click, before any navigation.
        ToastUtils.showToast("MyFavMommentView 点击子项" + position);
        // Index is position minus one, so the first clickable row is expected at position 1.
        MomentMessageEntity pData = mArrDatas.get(position - 1);
        // "1" to "4" open the moment detail with the entity, "5" opens a course by circle id, "6"
        // opens an activity by activity id, and other types are ignored.
        switch (pData.getType()) {
            case "1":
            case "2":
            case "3":
            case "4": {

                Bundle bundle = new Bundle();
                // The entity is wrapped in a Bundle under "MomentEntity", and that Bundle is put
                // under "momentData" on the Intent.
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
