/*
 * Lists course classifications fetched from doGetDirection and opens AddCircleActivity to post a
 * growth record for the one tapped. Pull-to-refresh and load-more are switched off. The list is
 * therefore loaded only in initData, and again whenever the posting screen returns result code
 * 9527. The clicked row is looked up in courseList, which onSuccess replaces with the latest
 * response.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.CourseClassifytAdapter;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 发布成长记录
 */
public class CourseClassifyNameActivity extends BaseActivity implements ViewOnItemClick {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    private ArrayList<CourseEntity> courseList;
    private CourseClassifytAdapter mAdapter;
    private String mChildId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_classify_name;
    }

    @Override
    public void initView() {
        initXRecyclerView(xRecyclerView);
        // Both gestures are disabled, so pageIndex is never used here and every load is a full
        // replace.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        tvTitle.setText("发布成长记录");
        courseList = new ArrayList<>();
        mAdapter = new CourseClassifytAdapter(courseList, this, this, null);
        xRecyclerView.setAdapter(mAdapter);
        // The child id is read under the key "mChildId", matching the key it is forwarded under on
        // each click.
        mChildId = getIntent().getStringExtra("mChildId");

    }

    @Override
    public void initData() {
        getDirection();
    }

    private void getDirection() {
        HttpManager.getInstance().doGetDirection("CourseClassifyNameActivity", new HttpCallBack<CourseModel>() {


            @Override
            public void onSuccess(CourseModel data) {
                // courseList is reassigned, not filled, so click lookups use exactly the list from
                // the last successful response.
                courseList = data.getData();
                setData(data, true);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Only statuses 1002 and 1011 trigger the toast and logout; on any other failure
                // the list keeps its previous content.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(CourseClassifyNameActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    private void setData(CourseModel model, boolean isClear) {
        if (isClear)
            mAdapter.setData(model.getData(), true);
        else
            mAdapter.setData(model.getData(), false);
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }


    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The click position is one ahead of the list index, hence position - 1.
        mAdapter.getSelect(position - 1);
        mAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        // The entity is put as null. AddCircleActivity receives type 4, the tapped item's
        // ClassifyName and the child id.
        bundle.putSerializable("ChildHeartScoreEntity", null);
        bundle.putSerializable("ClassifyName", courseList.get(position - 1).getClassifyName());
        bundle.putString("mChildId", mChildId);
        bundle.putInt("type", 4);
        // Request code 6980 is checked in onActivityResult, so only this launch can trigger a
        // reload.
        startActivityForResult(new Intent(this, AddCircleActivity.class).putExtras(bundle), 6980);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: result 9527 from request 6980 reloads the list, and any other
        // result leaves it as it was.
        if (resultCode == 9527 && requestCode == 6980) {
            initData();
        }
    }
}
