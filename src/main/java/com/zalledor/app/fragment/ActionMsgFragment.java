/*
 * Shows one page of activity notices fetched through HttpManager.doGetActivityNotice, with
 * pull-to-refresh turned off. initData sends a single request. On success, the page replaces the
 * shared listDatas and a fresh adapter is set on the recycler. Tapping a row opens
 * ActionInfoActivity with that entity's activity id.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.ActionInfoActivity;
import com.zalledor.app.adapter.OrgActionAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
* @ClassName: 活动消息界面。不同于"进行中","已结束",没有上下拉等逻辑
*
*/
public class ActionMsgFragment extends BaseFragment implements ViewOnItemClick {
	@BindView(R.id.x_recycler_view)
	XRecyclerView xRecyclerView;

	@BindView(R.id.load_view)
	LoadingFrameView loadView;

	/**
	 * Static, so every instance of this fragment shares this adapter reference and the listDatas
	 * list below.
	 */
	private static OrgActionAdapter orgActionAdapter;

	// 列表数据
	private static ArrayList<OrgEntity> listDatas = new ArrayList<>();


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_org_activity;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		initXRecyclerView(xRecyclerView);
		xRecyclerView.setLoadingMoreEnabled(false);
		xRecyclerView.setPullRefreshEnabled(false);

		orgActionAdapter = new OrgActionAdapter(listDatas,getContext(),this,null);
		xRecyclerView.setAdapter(orgActionAdapter);
		xRecyclerView.setLoadingMoreEnabled(true);

        // The loading view is hidden from the start; nothing else in this class shows progress,
        // empty or error states.
        loadView.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		activityNotice();
	}

	private void activityNotice(){
		// pageIndex is sent as a string, and nothing in this class changes it, so each request
		// uses the value the fragment holds.
		HttpManager.getInstance().doGetActivityNotice("MineFragment",""+pageIndex, pageSize, new HttpCallBack<OrgModel>() {
			@Override
			public void onSuccess(OrgModel data) {
				// Clearing first means a repeated load replaces the rows instead of duplicating
				// them.
				listDatas.clear();
			    listDatas.addAll(data.getData());
				// A new adapter is built over the refilled list and swapped in, rather than
				// updating the old one.
				orgActionAdapter = new OrgActionAdapter(listDatas,getActivity(),ActionMsgFragment.this,null);
				xRecyclerView.setAdapter(orgActionAdapter);
			}

			@Override
			public void onFail(int statusCode, String errorMsg) {
				// Only the two login-conflict codes act, with a toast and a logout; other failures
				// leave the list unchanged.
				if (statusCode == 1002||statusCode==1011 ){
					U.showToast("该账户在异地登录!");
					HttpManager.getInstance().dologout(getActivity());
				}
			}

			@Override
			public void onError(Throwable throwable) {

			}
		});
	}

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The position is reduced by one before indexing listDatas, so position 1 opens the first
        // notice.
        String actId = listDatas.get(position-1).getActivityId();
        startActivity(new Intent(getActivity(),ActionInfoActivity.class)
                .putExtra("actId",actId));
    }
}
