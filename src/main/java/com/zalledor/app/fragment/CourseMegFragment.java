/*
 * Shows one child's course notices in a list. The child id comes from the fragment arguments.
 * initData resets to the first page and requests notices of type "2" through HttpManager, and the
 * callback either replaces or appends the adapter's rows. initView must run before initData,
 * because the callback writes into the adapter created there.
 */
package com.zalledor.app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.CourseNoticeAdapter;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.model.MessageModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 课程公告
 */
public class CourseMegFragment extends BaseFragment{
    @BindView(R.id.recycler_view)
    XRecyclerView mNoticeListView;
    /**
     * Handed to the adapter when it is created; after that, rows change through the adapter's
     * setNewData and addData calls, not through this field.
     */
    ArrayList<MessageEntity> mArrCourseNotices;
    CourseNoticeAdapter mCourseNoticeAdapter;
    String mChildId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_notice;
    }
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        mArrCourseNotices = new ArrayList<>();
        initXRecyclerView(mNoticeListView);
        // Pull-to-refresh and load-more are both off, so the list itself never starts another
        // request after the one made in initData.
        mNoticeListView.setPullRefreshEnabled(false);
        mNoticeListView.setLoadingMoreEnabled(false);
        mCourseNoticeAdapter = new CourseNoticeAdapter(mArrCourseNotices,R.layout.item_course_notice,getActivity());
        mNoticeListView.setAdapter(mCourseNoticeAdapter);
    }

    @Override
    public void initData() {
        if(getArguments()!=null) {
            mChildId = getArguments().getString("childId");
        }
        pageIndex = 1;
        RequestCourseNotice();
    }

    /**
     * 请求孩子课程公告
     */
    public void RequestCourseNotice() {
        // The page number is captured when the request starts, so the callback decides between
        // replacing and appending by the page that was asked for, even if pageIndex changes while
        // the request runs. Page 1 replaces the rows; page 2 appends to them.
        final int iCurIndex = pageIndex;
        HttpManager.getInstance().doMyMessage("CourseNoticeActivity",mChildId, "2", ""+pageIndex, pageSize, new HttpCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel data) {
                Log.e("--------------",""+data.toString());
                if(iCurIndex != 1){
                    mCourseNoticeAdapter.addData(data.getData());
                }else{
                    mCourseNoticeAdapter.setNewData(data.getData());
                }
            }
            // Only statuses 1002 and 1011 log the user out; any other failure, and any thrown
            // error, leaves the list as it was.
            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {//授权失败，重新登录
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(getActivity());
                }
            }
            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
}
