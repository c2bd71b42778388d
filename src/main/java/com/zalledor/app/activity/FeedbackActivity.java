/*
 * Course feedback screen. initView builds a vertical list of seven fixed rows (types 0 to 6) and
 * gives MultipleItemQuickAdapter an initially empty feedbackEntities list. initData reads lessonId
 * and childId, then getLesson fetches the lesson info, refills that list and passes it to the
 * adapter. The first entity's homework fields decide whether the submit button shows; the button
 * opens SubmiSsionActivity with the same ids. A ToUIEvent with what 3 reloads the data, and the
 * title-bar button opens the feedback history.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.MultipleItemQuickAdapter;
import com.zalledor.app.model.FeedbackEntity;
import com.zalledor.app.model.FeedbackModel;
import com.zalledor.app.model.MultipleItem;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title_right)
    TextView mNextTextView;
    @BindView(R.id.rl_next_button)
    RelativeLayout mRlNextButton;


    private MultipleItemQuickAdapter multipleItemAdapter;

    /**
     * This is the same list instance that is passed to the adapter's constructor; getLesson clears
     * and refills it instead of reassigning it.
     */
    private ArrayList<FeedbackEntity> feedbackEntities;
    private String lessonId;
    private String childId;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Override
    public int getLayoutId() {
        return R.layout.activity_course_feedback;
    }

    @Override
    public void initView() {
        tvTitle.setText("课程反馈");
        mRlNextButton.setVisibility(View.VISIBLE);
        mNextTextView.setText("反馈历史");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        // Seven rows, one MultipleItem for each type from 0 to 6, added in order, so a row's
        // position equals its type.
        ArrayList<MultipleItem> multipleItems = new ArrayList<>();
        multipleItems.add(new MultipleItem(0));
        multipleItems.add(new MultipleItem(1));
        multipleItems.add(new MultipleItem(2));
        multipleItems.add(new MultipleItem(3));
        multipleItems.add(new MultipleItem(4));
        multipleItems.add(new MultipleItem(5));
        multipleItems.add(new MultipleItem(6));
        feedbackEntities = new ArrayList<>();
        multipleItemAdapter = new MultipleItemQuickAdapter(FeedbackActivity.this, multipleItems, feedbackEntities);
        rvContent.setAdapter(multipleItemAdapter);
    }

    @Override
    public void initData() {
        // Both ids arrive as plain string extras; getLesson sends them, and the submit button
        // forwards them unchanged.
        lessonId = getIntent().getStringExtra("lessonId");
        childId = getIntent().getStringExtra("childId");
        getLesson();
    }

    private void getLesson() {
        HttpManager.getInstance().doLessonInfo("FeedbackActivity", lessonId, childId,
                new HttpCallBack<FeedbackModel>(FeedbackActivity.this) {
                    @Override
                    public void onSuccess(FeedbackModel model) {
                        LogUtils.d("FeedbackActivity", model.toString());
                        feedbackEntities.clear();
                        feedbackEntities.addAll(model.getData());
                        // Reads the first entity, so an empty data list throws here. Submit is
                        // shown when homeworkisDone is "1" and is hidden again if homework is
                        // empty. For example, done "1" with empty homework leaves the button
                        // hidden.
                        if (TextUtils.equals(feedbackEntities.get(0).getHomeworkisDone(), "1")){
                            btnSubmit.setVisibility(View.VISIBLE);
                        }else {
                            btnSubmit.setVisibility(View.GONE);
                        }
                        if (StrUtil.isEmpty(feedbackEntities.get(0).getHomework())) {
                            btnSubmit.setVisibility(View.GONE);
                        }
                        multipleItemAdapter.setData(feedbackEntities, true);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        LogUtils.d("FeedbackActivity", statusCode + ":" + errorMsg);
                        // Other failures are only logged, and the list keeps whatever it showed
                        // before.
                        if (statusCode == 1002 || statusCode == 1011) {
                            U.showToast("该账户在异地登录!");
                            HttpManager.getInstance().dologout(FeedbackActivity.this);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LogUtils.d("FeedbackActivity", ex.getMessage());
                    }
                });
    }

    /**
     * Clears all three tab buttons first so that selected can be any of them, leaving exactly that
     * one selected, then smooth-scrolls the list to Position.
     */
    public void switchTab(Button tab_course, Button tab_performance, Button tab_work, Button selected, int Position) {
        tab_work.setSelected(false);
        tab_course.setSelected(false);
        tab_performance.setSelected(false);
        selected.setSelected(true);
        rvContent.smoothScrollToPosition(Position);
    }

    @OnClick({R.id.rl_back_button, R.id.btn_submit, R.id.rl_next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                startActivity(new Intent(this, SubmiSsionActivity.class)
                        .putExtra("lessonId", lessonId)
                        .putExtra("childId", childId));
                break;
            case R.id.rl_back_button://返回
                finish();
                break;
            case R.id.rl_next_button://反馈历史
                startActivity(new Intent(this, FeedbackHistoryActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * what == 3 fetches the lesson again, so the rows and the submit button show the server's
     * current state; other values get only the base handling.
     */
    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        int type = event.getWhat();
        if (type == 3) {
            getLesson();
        }
    }
}
