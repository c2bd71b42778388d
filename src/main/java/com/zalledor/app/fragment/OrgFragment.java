package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.OrgDetailActivity;
import com.zalledor.app.adapter.OrgAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class OrgFragment extends BaseFragment implements ViewOnItemClick {
	private int status;
	private String childId;

	@BindView(R.id.recycler_view)
	XRecyclerView recyclerView;
	@BindView(R.id.load_view)
	LoadingFrameView loadView;
	private OrgAdapter mAdapter;
	ArrayList<OrgEntity> orgList;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_organization;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		status = getArguments().getInt("status");
		childId = getArguments().getString("childId");
		mActivity.initXRecyclerView(recyclerView);
		orgList = new ArrayList<>();
		mAdapter = new OrgAdapter(orgList,mActivity, this, null);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts paging from page 1, while load-more advances one page per call.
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
		if(status == 2){
			// With status 2 the first load waits one second, and other statuses load at once.
			new Handler().postDelayed(() -> {
				getOrgList(true);
			}, 1000);
		}else {
			getOrgList(true);
		}
	}

	/**
	 * isClear is handed to the adapter: refresh passes true, load-more false, and an error retry
	 * true only for the first page. The progress view is shown before every request.
	 */
	final void getOrgList(boolean isClear) {
		loadView.setProgressShown(true);
		HttpManager.getInstance().doOrgList("OrgFragment", status, childId,pageIndex, pageSize, new HttpCallBack<OrgModel>() {
			@Override
			public void onSuccess(OrgModel data) {
				// The click list keeps every loaded page, as the adapter does.
				if (isClear) {
					orgList.clear();
				}
				orgList.addAll(data.getData());
				// An empty first page shows the no-data view; an empty further page leaves the list shown.
				if (data.getData().size() > 0) {
					setData(data,isClear);
					loadView.delayShowContainer(true);
				} else {
					loadView.setNoShown(isClear);
				}
				// Both completion calls run on every success, so neither the refresh spinner nor
				// the load-more spinner stays active.
				recyclerView.loadMoreComplete();
				recyclerView.refreshComplete();
			}

			@Override
			public void onFail(int statusCode, String errorMsg) {
				// 1002 / 1011: the session was taken over by a login elsewhere
				if (statusCode == 1002 || statusCode == 1011) {
					U.showToast("该账户在异地登录!");
					HttpManager.getInstance().dologout(mActivity);
				} else {
					// Retry asks again for the page that failed: page 1 anew, a further page added to the list.
					loadView.setErrorShown(true, v -> getOrgList(pageIndex == 1));
				}
			}

			@Override
			public void onError(Throwable throwable) {
				loadView.setErrorShown(true, v -> getOrgList(pageIndex == 1));
			}
		});
	}

	final void setData(OrgModel model,boolean isClear ){
		if(isClear){
			mAdapter.setData(model.getData(),true);
		}else{
			mAdapter.setData(model.getData(),false);
		}
		recyclerView.loadMoreComplete();
		recyclerView.refreshComplete();
	}
	@Override
	public void setOnItemClickListener(View view, int position) {
		// position also counts the list's header row, so the entry sits at position - 1.
		LogUtils.d("OrgFragment",position+":"+orgList.get(position-1).getOrgId());
		startActivity(new Intent(getActivity(),OrgDetailActivity.class).putExtra("orgId",orgList.get(position-1).getOrgId()).putExtra("status",orgList.get(position-1).getStatus()));
	}
}
