/*
 * Lists one organisation's lessons for a span of days starting today. getOrgCourse asks the server
 * for them, refills the static listDatas in place and tells the static adapter to redraw. That
 * adapter was built in initView over the same list object, so the refilled list is exactly what it
 * shows. initView empties the list, so a load only shows if it completes after the view is made.
 * The nested CourseListAdapter draws each lesson in the activities list's row layout.
 */
package com.zalledor.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.XrecyclerAdapter;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构课程: the organisation's lessons of the coming week. OrgDetailActivity loads them through
 * the static getOrgCourse, so the list and its adapter are static too.
 */
public class OrgCourseFragment extends BaseFragment {
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    /**
     * Shared by every instance. courseAdapter holds listDatas itself, not a copy, and is null
     * until the first initView.
     */
    static CourseListAdapter courseAdapter;
    static ArrayList<CourseEntity> listDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_org_course;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initXRecyclerView(xRecyclerView);
        // The organisation's page refreshes all its tabs itself.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        // Drops another organisation's lessons until this one's arrive.
        listDatas.clear();
        // mActivity is the context set in onAttach, which Android calls before onCreateView
        // reaches initView.
        courseAdapter = new CourseListAdapter(listDatas, mActivity);
        xRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void initData() {
    }

    /**
     * Loads the lessons from today to six days on of the organisation the activity shows (its
     * "orgId" extra).
     */
    public static void getOrgCourse(final Activity activity) {
        String orgId = activity.getIntent().getStringExtra("orgId");
        // Formatting DateUtil.getNetTime as yyyy-MM-dd and parsing it back with the same pattern
        // drops the time of day, so start is the beginning of the current day.
        long start = DateUtil.getStringToDate(DateUtil.getNetTime("yyyy-MM-dd"), "yyyy-MM-dd");
        // The span ends at start + 6 × 24 × 3600 = start + 518,400, which is six days only if
        // start counts seconds. The int product fits easily and widens to long in the sum.
        HttpManager.getInstance().doOrgLesson("OrgCourseFragment", orgId, start, start + 6 * 24 * 3600, new HttpCallBack<CourseModel>() {
            @Override
            public void onSuccess(CourseModel data) {
                // Changing the shared list in place is enough, because the adapter's getItemCount
                // and convert read this same object. notifyDataSetChanged then redraws every row.
                listDatas.clear();
                listDatas.addAll(data.getData());
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("OrgCourseFragment onFail", statusCode + ":" + errorMsg);
                // Status 1002 or 1011 shows the toast and logs out through dologout(activity).
                // Other codes and onError only log, and the shown lessons stay unchanged.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(activity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("OrgCourseFragment onError", throwable.getMessage());
            }
        });
    }

    /**
     * One lesson a row: name, time and teacher, in the shared activity row.
     */
    static class CourseListAdapter extends XrecyclerAdapter {
        /**
         * The same list the base class counts rows from, so any position below getItemCount() is a
         * valid index here.
         */
        private List<CourseEntity> courses;

        CourseListAdapter(List<CourseEntity> datas, Context context) {
            super(datas, context, null, null);
            courses = datas;
        }

        @Override
        public void convert(XrecyclerViewHolder holder, int position, Context context) {
            CourseEntity item = courses.get(position);
            // The shared row's logo is hidden for lessons, and its tv_enrolment_num field shows
            // the teacher's name instead.
            holder.getView(R.id.iv_logo).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_actName)).setText(item.getLessonName());
            ((TextView) holder.getView(R.id.tv_actTime)).setText(
                    TimeUtils.getDateToString(Long.parseLong(item.getStart_at()), "MM-dd HH:mm")
                            + "-" + TimeUtils.getDateToString(Long.parseLong(item.getEnd_at()), "HH:mm"));
            ((TextView) holder.getView(R.id.tv_enrolment_num)).setText(item.getTeacherName());
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_org_action;
        }
    }
}
