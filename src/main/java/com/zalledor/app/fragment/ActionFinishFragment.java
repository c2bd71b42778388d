/*
 * Shows a paged, pull-to-refresh list of activities for one child and status, fetched through
 * HttpManager.doMyActivity. initData reads the childId and status arguments and loads page one.
 * After that, the XRecyclerView listener resets pageIndex to 1 on refresh, or increments it on
 * load-more, before calling getOrgAction. Each successful page goes into listDatas and to the
 * adapter. A row tap looks up its entity in listDatas and opens ActionInfoActivity with the
 * activity id.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.adapter.OrgActionAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
* @ClassName: 活动消息"进行中","已结束"
*
*/
public class ActionFinishFragment extends BaseFragment implements ViewOnItemClick {
	@BindView(R.id.x_recycler_view)
	XRecyclerView xRecyclerView;
	@BindView(R.id.load_view)
	LoadingFrameView loadView;
	OrgActionAdapter orgActionAdapter;

	// 列表数据
	ArrayList<OrgEntity> listDatas = new ArrayList<>();

	/**
	 * Read from the arguments in initData and sent with every request.
	 */
	private String childId;
	/**
	 * Holds the int argument as a string; a missing key gives "0", because Bundle.getInt defaults
	 * to 0.
	 */
	private String status;
	private static String type="3";
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_org_activity;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// 创建一个线性布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		// 设置排列方式
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// 设置layoutManager
		xRecyclerView.setLayoutManager(layoutManager);

		// The adapter receives this fragment as its ViewOnItemClick, so row taps arrive in
		// setOnItemClickListener.
		orgActionAdapter = new OrgActionAdapter(listDatas,getContext(),this,null);
		xRecyclerView.setAdapter(orgActionAdapter);
		xRecyclerView.setLoadingMoreEnabled(true);
		xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 1 and asks getOrgAction to drop the old rows.
				pageIndex = 1;
				getOrgAction(true);
			}

			@Override
			public void onLoadMore() {
				// Load-more advances pageIndex before the request (for example from 2 to 3), and
				// the result is appended.
				pageIndex++;
				getOrgAction(false);
			}
		});
	}

	@Override
	public void initData() {
		// The fragment must be created with an arguments Bundle; otherwise getArguments() returns
		// null and this line throws.
		childId = getArguments().getString("childId");
		status = String.valueOf(getArguments().getInt("status"));
		getOrgAction(true);
	}

	/**
	 * isClear decides whether the fetched page replaces listDatas (first load or refresh) or is
	 * appended to it (load-more).
	 */
	public void getOrgAction(final Boolean isClear) {
		loadView.setProgressShown(true);
		HttpManager.getInstance().doMyActivity("OrgActFragment", childId, status, pageIndex, pageSize, new HttpCallBack<OrgModel>() {
			@Override
			public void onSuccess(OrgModel data) {
				LogUtils.d("OrgActFragment onSuccess", data.getData().size() + "");
				// An empty page shows the no-data state with isClear, so the flag is true after a
				// refresh and false after a load-more that returned nothing.
				if (data.getData().size() > 0) {
					if (isClear) {
                        listDatas.clear();
					}
                    listDatas.addAll(data.getData());
					// listDatas is the list that setOnItemClickListener indexes, so it must grow
					// in step with the rows given to the adapter.
					orgActionAdapter.setData(data.getData(),isClear);
					loadView.delayShowContainer(true);
				} else {
					loadView.setNoShown(isClear);
				}
				// Both indicators are stopped because this one callback serves refresh and
				// load-more alike.
				xRecyclerView.loadMoreComplete();
				xRecyclerView.refreshComplete();
			}

			@Override
			public void onFail(int statusCode, String errorMsg) {
				LogUtils.d("OrgActFragment onFail", statusCode + ":" + errorMsg);
				// Codes 1002 and 1011 show a toast that the account logged in elsewhere, and log
				// the user out instead of showing the error view.
				if (statusCode ==1002||statusCode==1011 ){
					U.showToast("该账户在异地登录!");
					HttpManager.getInstance().dologout(getActivity());
				}else {
					// Retry reruns the current pageIndex and clears only when that is page 1; for
					// example, a failed page 3 retries page 3 and appends.
					loadView.setErrorShown(true, view -> {
						getOrgAction(pageIndex == 1);
					});
				}
			}

			@Override
			public void onError(Throwable throwable) {
				LogUtils.d("OrgActFragment onError", throwable.getMessage());
				loadView.setErrorShown(true, view -> {
					getOrgAction(pageIndex == 1);
				});
			}
		});
	}

	@Override
	public void setOnItemClickListener(View view, int position) {
		// The position is reduced by one before indexing listDatas, so position 1 maps to the
		// first entity.
		String actId = listDatas.get(position - 1).getActivityId();
		startActivity(new Intent(getActivity(), ActionInfoActivity.class)
				.putExtra("actId", actId));
	}

}
