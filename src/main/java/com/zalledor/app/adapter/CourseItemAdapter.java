/*
 * Builds each row of a list of a child's schedule entries, either a flippable course card or a
 * clock-in task row, from an ArrayList of CourseEntity held by reference. getView asks
 * getItemViewType which layout to inflate, reads the entity at that position and chooses images,
 * buttons and click targets from its times, orgId and status. Each action starts another activity
 * with the adapter's childId and the entity's lessonId as extras. The course card keeps its flip
 * state in the entity's front flag, which getView resets to the front side each time a row is
 * bound.
 */
package com.zalledor.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.utils.DateUtil;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.activity.DeleteIsAddActivity;
import com.zalledor.app.activity.FeedbackActivity;
import com.zalledor.app.activity.LeaveActivity;
import com.zalledor.app.activity.OverTaskActivity;
import com.zalledor.app.activity.SignInOnActivity;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.util.LogUtils;

import java.util.ArrayList;

public class CourseItemAdapter extends BaseAdapter {

    private BaseActivity mActivity;
    /**
     * View type values returned by getItemViewType and switched on in getView.
     */
    private final int TYPE_COURSE = 0;
    private final int TYPE_CLOCK = 1;
    /**
     * Kept by reference, so getCount and getView follow whatever the owner has put in the list
     * when the adapter is next asked.
     */
    private final ArrayList<CourseEntity> listData;
    /**
     * Sent as the "childId" extra with every activity this adapter starts.
     */
    private String childId;

    public CourseItemAdapter(BaseActivity activity, ArrayList<CourseEntity> listData, String childId) {
        this.mActivity = activity;
        this.listData = listData;
        this.childId = childId;
    }


    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * Rows read their entity from listData directly in getView, so nothing here depends on this
     * return value.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a new row for each call, choosing item_course or item_course_clock by view type, so
     * the passed-in convertView never affects the result.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View itemView = LayoutInflater.from(mActivity)
                .inflate(type == TYPE_COURSE ? R.layout.item_course : R.layout.item_course_clock, parent, false);
        final CourseEntity course = listData.get(position);
        switch (type) {
            case TYPE_COURSE: {//课程
                final RelativeLayout rlCardBack = (RelativeLayout) itemView.findViewById(R.id.rl_card_back);
                final RelativeLayout rlCardFront = (RelativeLayout) itemView.findViewById(R.id.rl_card_front);
                final RelativeLayout rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
                final ImageView ivStatusBack = (ImageView) itemView.findViewById(R.id.iv_status_back);
                final ImageView ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                final TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                final TextView tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
                final TextView tvOrgName = (TextView) itemView.findViewById(R.id.tv_org_name);
                final TextView tvTime = (TextView) itemView.findViewById(R.id.tv_course_time);
                final Button btnSign = (Button) itemView.findViewById(R.id.btn_sign);
                final Button btnLeave = (Button) itemView.findViewById(R.id.btn_leave);
                final TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
                final Button btnIsAdded = (Button) itemView.findViewById(R.id.tv_isadded);
                ImageView ivDivider = (ImageView) itemView.findViewById(R.id.iv_divider);
                // Each course row gets its own out and in animator sets; their targets are swapped
                // on every tap so the same pair animates either face.
                final AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.anim_out);
                final AnimatorSet mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.anim_in);
                // Tapping the container mid-flip would retarget and restart the running sets, so
                // the container stays unclickable from the start of the out animation until the in
                // animation ends.
                mRightOutSet.addListener(new AnimatorListenerAdapter() {
                    // 动画开始时禁用点击事件
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        rlContainer.setClickable(false);
                    }
                });
                mLeftInSet.addListener(new AnimatorListenerAdapter() {
                    // 启用点击事件
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rlContainer.setClickable(true);
                    }
                });
                int distance = 1000;
                // Camera distance grows with screen density: at density 2.0 this is 2000, keeping
                // the 3D flip from looking distorted on dense screens.
                float scale = mActivity.getResources().getDisplayMetrics().density * distance;//获取屏幕密度
                rlCardFront.setCameraDistance(scale);
                rlCardBack.setCameraDistance(scale);
                // The freshly inflated row shows its front face, so the entity's flag is reset to
                // match whatever state an earlier binding left.
                course.setFront(true);
                // Each tap animates the visible face out and the hidden face in, then flips the
                // flag; the action buttons are clickable only while the back face is showing.
                rlContainer.setOnClickListener(v -> {
                    if (course.isFront()) {
                        mRightOutSet.setTarget(rlCardFront);
                        mLeftInSet.setTarget(rlCardBack);
                        mRightOutSet.start();
                        mLeftInSet.start();
                        course.setFront(false);
                    } else {
                        mRightOutSet.setTarget(rlCardBack);
                        mLeftInSet.setTarget(rlCardFront);
                        mRightOutSet.start();
                        mLeftInSet.start();
                        course.setFront(true);
                    }
                    btnSign.setClickable(!course.isFront());
                    btnLeave.setClickable(!course.isFront());
                    btnIsAdded.setClickable(!course.isFront());
                });


                // Times are whole seconds, compared against the current time in seconds;
                // getItemViewType sends rows with end_at "0" to the clock branch, so both strings
                // must parse as longs here or parseLong throws.
                long startTime = Long.parseLong(course.getStart_at());
                long endTime = Long.parseLong(course.getEnd_at());
                long nowTime = System.currentTimeMillis() / 1000;

                LogUtils.d(mActivity.getClass().getName(), String.valueOf(nowTime));
                LogUtils.d(mActivity.getClass().getName(), String.valueOf(startTime));

                tvCourseName.setText(course.getLessonName());
                tvOrgName.setText(course.getOrgName());
                tvTime.setText(DateUtil.getDate(startTime, "HH:mm") + "-" + DateUtil.getDate(endTime, "HH:mm"));
                // A finished course shows the green image, and tapping anywhere on the row opens
                // feedback; in this branch no button listeners or button clickable states are set.
                if (nowTime >= endTime) {
                    ivStatus.setImageResource(R.mipmap.ic_course_bg_green_angle);
                    itemView.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity, FeedbackActivity.class)
                            .putExtra("childId", childId).putExtra("lessonId", course.getLessonId())));
                } else {
                    LogUtils.d("CourseItemAdapter", ((startTime - nowTime) / 360) + "");
                    // Integer division by 360, so the sign button appears once fewer than 1440
                    // seconds remain: 1500 seconds gives 4, which is over 3, so the row is blue
                    // with leave only; 1200 seconds gives 3, so it is purple with sign and leave.
                    if ((startTime - nowTime) / 360 > 3) {
                        ivStatusBack.setImageResource(R.mipmap.ic_course_back_bg_blue);
                        ivStatus.setImageResource(R.mipmap.ic_course_bg_blue);
                        btnSign.setVisibility(View.GONE);
                        btnLeave.setVisibility(View.VISIBLE);
                    } else {
                        ivStatusBack.setImageResource(R.mipmap.ic_course_bg_purple);
                        ivStatus.setImageResource(R.mipmap.ic_sign_on);
                        btnSign.setVisibility(View.VISIBLE);
                        btnLeave.setVisibility(View.VISIBLE);
                    }
                    // orgId "0" overrides the choice just made: both images turn white and only
                    // the isadded button is shown; getOrgId and getStatus are dereferenced, so
                    // they must be non-null here.
                    if (course.getOrgId().equals("0")) {
                        ivStatusBack.setImageResource(R.mipmap.ic_course_bg_white);
                        ivStatus.setImageResource(R.mipmap.ic_course_bg_white);
                        btnSign.setVisibility(View.GONE);
                        btnLeave.setVisibility(View.GONE);
                        btnIsAdded.setVisibility(View.VISIBLE);
                    } else {
                        // Status "1" keeps the layout chosen above; "2" marks signed in and "3"
                        // marks on leave, each hiding both buttons, showing a label and sending
                        // row taps to feedback; any other status also leaves the layout unchanged.
                        if (!course.getStatus().equals("1")) {
                            if (course.getStatus().equals("2")) {
                                ivStatus.setImageResource(R.mipmap.ic_sign_back);
                                btnSign.setVisibility(View.GONE);
                                btnLeave.setVisibility(View.GONE);
                                tvText.setVisibility(View.VISIBLE);
                                tvText.setText("已签到");
                                itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent(mActivity, FeedbackActivity.class)
                                            .putExtra("childId", childId).putExtra("lessonId", course.getLessonId());
                                    mActivity.startActivity(intent);
                                });
                            } else if (course.getStatus().equals("3")) {
                                ivStatus.setImageResource(R.mipmap.ic_leave);
                                btnSign.setVisibility(View.GONE);
                                btnLeave.setVisibility(View.GONE);
                                tvText.setVisibility(View.VISIBLE);
                                tvText.setText("已请假");
                                itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent(mActivity, FeedbackActivity.class)
                                            .putExtra("childId", childId).putExtra("lessonId", course.getLessonId());
                                    mActivity.startActivity(intent);
                                });
                            }
                        }
                    }

                    // Listeners are attached whatever the buttons' visibility, so a hidden button
                    // still has its target ready.
                    btnSign.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, SignInOnActivity.class)
                                .putExtra("childId", childId).putExtra("lessonId", course.getLessonId());
                        mActivity.startActivity(intent);
                    });
                    btnLeave.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, LeaveActivity.class)
                                .putExtra("childId", childId).putExtra("lessonId", course.getLessonId());
                        mActivity.startActivity(intent);
                    });
                    btnIsAdded.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, DeleteIsAddActivity.class)
                                .putExtra("childId", childId).putExtra("lessonId", course.getLessonId());
                        mActivity.startActivity(intent);
                    });

                    // Must follow the setOnClickListener calls, which make a view clickable; the
                    // card has just been reset to front, so the buttons start unclickable until
                    // the first flip.
                    btnSign.setClickable(!course.isFront());
                    btnLeave.setClickable(!course.isFront());
                    btnIsAdded.setClickable(!course.isFront());
                }

                break;
            }
            // Clock-in rows have no flip, no time parsing and no row-level click; only the button
            // acts.
            case TYPE_CLOCK: {//打卡
                ImageView ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
                Button btnClock = (Button) itemView.findViewById(R.id.btn_clock);
                TextView tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);

                //status 1：已完成，2：进行中
                ivStatus
                        .setImageResource(TextUtils.equals(course.getStatus(), "1") ? R.mipmap.ic_course_bg_purple_angle
                                : R.mipmap.ic_course_bg_purple);
                tvCourseName.setText(course.getLessonName());
                // Only status "2" reads as an open task; every other status, including unknown
                // ones, shows the finished label.
                btnClock.setText(course.getStatus().equals("2") ? "打卡任务" : "已完成");
                btnClock.setOnClickListener(v ->
                        mActivity.startActivity(new Intent(mActivity, OverTaskActivity.class)
                                .putExtra("childId", childId).putExtra("lessonId", course.getLessonId())));
                // After the listener, which would make the button clickable again.
                btnClock.setClickable(course.getStatus().equals("2"));
                break;
            }
        }
        // The row is returned even when the type matches no case, in which case only the inflated
        // layout is shown.
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose end time is exactly "0" is a clock-in task (TYPE_CLOCK). Every other row is a
        // course and must carry numeric start and end times.
        return TextUtils.equals(listData.get(position).getEnd_at(), "0") ? TYPE_CLOCK : TYPE_COURSE;
    }

}
