/*
 * Binds the rows of a lesson feedback list, where each row's view type picks one of seven layouts
 * and one branch of convert. Every row draws from the first FeedbackEntity in feedbackEntities, so
 * one entity fills the header, the three intro-layout rows, the performance grid, the
 * submitted-homework grid and the web row. Header buttons call back into the FeedbackActivity, and
 * a tap in the performance grid opens MomentDetailActivity. setData replaces or extends the entity
 * list and redraws every row.
 */
package com.zalledor.app.adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.utils.DateUtil;
import com.zalledor.app.R;
import com.zalledor.app.activity.FeedbackActivity;
import com.zalledor.app.activity.MomentDetailActivity;
import com.zalledor.app.model.FeedbackEntity;
import com.zalledor.app.model.MultipleItem;
import com.zalledor.app.util.ImgLabelUtils;
import com.zalledor.app.util.StrUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Host activity: it receives the header tab switches and starts the detail screen.
     */
    private FeedbackActivity mActivity;
    private FeedbackPerformsAdapter mAdapter;
    /**
     * Holds this adapter's own list; the constructor and setData copy elements in, so later
     * changes to the caller's list object are not seen here.
     */
    private ArrayList<FeedbackEntity> feedbackEntities = new ArrayList<>();

    public MultipleItemQuickAdapter(FeedbackActivity activity, ArrayList data, ArrayList<FeedbackEntity> entities) {
        super(data);
        mActivity = activity;
        feedbackEntities.addAll(entities);
        // Types 1, 2 and 4 share the intro layout, so three branches fill the same tv_title and
        // tv_intro ids.
        addItemType(0, R.layout.item_feedback_head);
        addItemType(1, R.layout.item_feedback_intro);
        addItemType(2, R.layout.item_feedback_intro);
        addItemType(3, R.layout.item_feedback_performs);
        addItemType(4, R.layout.item_feedback_intro);
        addItemType(5, R.layout.item_homeworks);
        addItemType(6, R.layout.item_feedback_web);
        // Runs once per adapter, before any convert call reaches ImgLabelUtils.htmlThree in the
        // content row.
        ImgLabelUtils.getInstance().struct();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // With no entity, every row keeps its layout defaults, and the get(0) below is never
        // reached.
        if (feedbackEntities.size() == 0) return;
        // Only index 0 is ever read, so entities after the first are stored but never drawn.
        FeedbackEntity feedbackEntity = feedbackEntities.get(0);
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_course_name, feedbackEntity.getLessonName());
                // The start shows full date and time, and the end shows only HH:mm after a dash.
                helper.setText(R.id.tv_course_date, DateUtil.getDate(Long.valueOf(feedbackEntity.getStart_at()),
                        "yyyy年MM月dd日 HH:mm") + "-" + DateUtil.getDate(Long.valueOf(feedbackEntity.getEnd_at()),
                        "HH:mm"));

                Button btn_course = helper.getView(R.id.btn_course);
                Button btn_performance = helper.getView(R.id.btn_performance);
                Button btn_work = helper.getView(R.id.btn_work);
                List<FeedbackEntity.CourseTeachersBean> teacherList = feedbackEntity.getCourseTeachers();

                // A new teacher grid adapter is built on each bind, so a recycled header shows the
                // current entity's teachers.
                helper.setAdapter(R.id.gv_tch, new CourseTeacherAdapter(mActivity, R.layout.item_teacher, teacherList));

                // Each button passes all three buttons, itself, and 2, 3 or 5, the same numbers as
                // the content, performance and submitted-homework item types.
                btn_course.setOnClickListener((v) -> mActivity.switchTab(btn_course, btn_performance, btn_work, btn_course, 2));
                btn_performance.setOnClickListener((v) -> mActivity.switchTab(btn_course, btn_performance, btn_work, btn_performance, 3));
                btn_work.setOnClickListener((v) -> mActivity.switchTab(btn_course, btn_performance, btn_work, btn_work, 5));
                break;
            case 1:
                helper.setText(R.id.tv_title, "要点介绍");
                // API 24 and later use the flags overload; older releases only have the
                // one-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_intro, Html.fromHtml(feedbackEntity.getLessonIntro(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_intro, Html.fromHtml(feedbackEntity.getLessonIntro()));
                }
                break;
            case 2:
                // An empty content string leaves the title and intro views as they were.
                if (!StrUtil.isEmpty(feedbackEntity.getLessonContent())) {
                    helper.setText(R.id.tv_title, "课程内容");
                    ImgLabelUtils.getInstance().htmlThree(helper.getView(R.id.tv_intro), feedbackEntity.getLessonContent());
                }
                break;
            case 3:

                helper.setText(R.id.tv_title, "孩子表现");
                // The performance grid gets a fresh FeedbackPerformsAdapter on each bind.
                helper.setAdapter(R.id.gv_tch, new FeedbackPerformsAdapter(mActivity, R.layout.item_feedback_multimedia, feedbackEntity.getPerforms()));

                // The click position indexes getPerforms(), which is the same list the grid
                // adapter was given.
                helper.setOnItemClickListener(R.id.gv_tch, (adapterView, view, position, l) -> {
                    Intent pIntent = new Intent(mActivity, MomentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The chosen item sits in a Bundle under MomentEntity, and that Bundle is the
                    // momentData extra, so the detail screen has to read both keys in this
                    // nesting.
                    bundle.putSerializable("MomentEntity", feedbackEntity.getPerforms().get(position));
                    pIntent.putExtra("momentData", bundle);
                    mActivity.startActivity(pIntent);
                });
                break;
            case 4:
                // An empty homework string leaves this row's views unchanged, tv_is_done included.
                if (!StrUtil.isEmpty(feedbackEntity.getHomework())) {
                    helper.setText(R.id.tv_title, "课后作业");
                    helper.setText(R.id.tv_intro, feedbackEntity.getHomework());
                    TextView tv_is_done = helper.getView(R.id.tv_is_done);
                    // A flag of "1" (still open) shows the not-done marker. Any other value,
                    // including null, hides it.
                    if (TextUtils.equals(feedbackEntities.get(0).getHomeworkisDone(), "1")){
                        tv_is_done.setVisibility(View.VISIBLE);
                    }else {
                        tv_is_done.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                RelativeLayout rlHomeworks = helper.getView(R.id.rl_homeworks);
                // Hidden first so that a recycled view from an entity with submitted homework does
                // not stay visible when this one has none.
                rlHomeworks.setVisibility(View.GONE);
                if (feedbackEntity.getHomeworks().size() > 0) {
                    rlHomeworks.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, "我提交的作业");
                    helper.setAdapter(R.id.gv_tch, new FeedbackPerformsAdapter(mActivity, R.layout.item_feedback_multimedia, feedbackEntity.getHomeworks()));
                }
                break;
            case 6:
                RelativeLayout rl_empty = helper.getView(R.id.rl_empty);
                // The web row's empty view follows the same "1" flag as the homework marker above.
                if (TextUtils.equals(feedbackEntities.get(0).getHomeworkisDone(), "1")){
                    rl_empty.setVisibility(View.VISIBLE);
                }else {
                    rl_empty.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    /**
     * isClear true replaces the entities and false appends them. Because convert reads only index
     * 0, appending changes the screen only when the list was empty. The row list given to super is
     * not touched, so the set of rows stays the same.
     */
    public void setData(ArrayList<FeedbackEntity> entities, Boolean isClear) {

        if (isClear) feedbackEntities.clear();
        feedbackEntities.addAll(entities);
        // Rebinds every row so each branch reads the current first entity.
        notifyDataSetChanged();
    }
}
