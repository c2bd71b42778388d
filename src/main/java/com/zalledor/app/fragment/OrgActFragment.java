/*
 * Shows one organisation's activities in a list that loads nothing by itself, since initData is
 * empty. The static getOrgAction, called with the activity, fetches the activities into the static
 * listDatas. It then passes them to the static adapter that the latest initView built on that same
 * list. Because initView clears listDatas, results only stay on screen if they arrive after the
 * fragment's view exists. Tapping a row opens ActionInfoActivity for that activity.
 */
package com.zalledor.app.fragment;

import android.app.Activity;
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
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 机构活动: the organisation's activities; a tap opens the activity. OrgDetailActivity loads them
 * through the static getOrgAction, so the list and its adapter are static too.
 */
public class OrgActFragment extends BaseFragment implements ViewOnItemClick {
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;

    /**
     * Shared by every instance: this is the adapter of the view built last, and it is null until
     * the first initView.
     */
    static OrgActionAdapter orgActionAdapter;
    static ArrayList<OrgEntity> listDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_org_activity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The activity's common list setup runs first, so the two switches below win over whatever
        // that setup sets.
        initXRecyclerView(xRecyclerView);
        // The organisation's page refreshes all its tabs itself.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        // This fragment never shows the loading view.
        loadView.setVisibility(View.GONE);
        // Drops another organisation's activities until this one's arrive.
        listDatas.clear();
        orgActionAdapter = new OrgActionAdapter(listDatas, getContext(), this, null);
        xRecyclerView.setAdapter(orgActionAdapter);
    }

    @Override
    public void initData() {
    }

    /** Loads the activities of the organisation the activity shows (its "orgId" extra). */
    public static void getOrgAction(final Activity activity) {
        // orgId is read from the intent extra. getStringExtra returns null when the extra is
        // absent, and that null is passed on unchanged.
        HttpManager.getInstance().doOrgAction("OrgActFragment", activity.getIntent().getStringExtra("orgId"), new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                // Replaces the list rather than appending to it, so a repeated load shows each
                // activity once. The adapter is only updated once a fragment view has created one.
                listDatas.clear();
                listDatas.addAll(data.getData());
                if (orgActionAdapter != null) {
                    orgActionAdapter.setData(listDatas, true);
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("OrgActFragment onFail", statusCode + ":" + errorMsg);
                // Only status 1002 or 1011 shows the toast and logs the user out through
                // dologout(activity). Any other failure, like onError below, is only logged and
                // leaves the list as it was.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(activity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("OrgActFragment onError", throwable.getMessage());
            }
        });
    }

    /**
     * Sends the tapped activity's getActivityId() as the "actId" extra. The first activity row
     * reports position 1 and reads listDatas.get(0).
     */
    @Override
    public void setOnItemClickListener(View view, int position) {
        // position counts the list's header row.
        startActivity(new Intent(getActivity(), ActionInfoActivity.class)
                .putExtra("actId", listDatas.get(position - 1).getActivityId()));
    }
}
