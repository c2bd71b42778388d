/*
 * Lists the lessons a child can join as clickable cards and books one through a
 * confirm-then-request flow. Tapping a card opens a prompt dialog. Its OK sends a join request for
 * this adapter's child and that lesson through HttpManager. A success shows a second dialog whose
 * OK toggles the lesson's check mark and redraws the list. Every lookup goes through
 * courseEntities, which is filled only in the constructor, so the position captured by a dialog or
 * callback keeps naming the same lesson.
 */
package com.zalledor.app.adapter;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.JoinLessonActivity;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.ToastUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JoinCourseItemAdapter extends BaseAdapter {
    private JoinLessonActivity mContext;
    /**
     * Static, so every adapter instance shares it. Keyed by child and lesson, so a mark stays with
     * its lesson when the rows are rebuilt; each constructor adds false only for lessons not in it.
     */
    private static HashMap<String, Boolean> isSelected = new HashMap<>();
    private String childId;
    private ViewHolder viewHolder = null;
    /**
     * Holds its own references, added from the constructor's list and not changed afterward, so
     * later edits to the caller's list do not reach the rows.
     */
    private ArrayList<CourseEntity> courseEntities = new ArrayList<>();

    public JoinCourseItemAdapter(List datas, JoinLessonActivity context, String childId) {
        this.mContext = context;
        this.childId = childId;
        courseEntities.addAll(datas);
        initData();
    }

    /**
     * Every lesson shown must have an entry, because getView unboxes it directly. An
     * empty list adds nothing.
     */
    private void initData() {
        if (courseEntities.size() > 0) {
            for (int i = 0; i < courseEntities.size(); i++) {
                JoinCourseItemAdapter.getIsSelected().putIfAbsent(selectKey(i), false);
            }
        }
    }

    // The key of the lesson at the given position, for this child
    private String selectKey(int position) {
        // For example, child "7" and lesson "42" give the key "7/42"; a null lessonId is appended
        // as the text "null".
        return childId + "/" + courseEntities.get(position).getLessonId();
    }

    /**
     * Toggles the mark for the lesson at this position but does not redraw, so callers follow it
     * with notifyDataSetChanged.
     */
    public void getSelect(int position) {
        // A missing entry counts as false: absent becomes true, true becomes false, false becomes
        // true.
        isSelected.put(selectKey(position), !Boolean.TRUE.equals(isSelected.get(selectKey(position))));
    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return courseEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {

        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.item_join_course, viewGroup, false);
            viewHolder.tvCourseName = (TextView) v.findViewById(R.id.tv_course_name);
            viewHolder.tvAge = (TextView) v.findViewById(R.id.tv_age);
            viewHolder.tvCourseTime = (TextView) v.findViewById(R.id.tv_course_time);
            viewHolder.checkCourse = (ImageView) v.findViewById(R.id.check_course);
            viewHolder.rlCardFront = (RelativeLayout) v.findViewById(R.id.rl_card_front);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.tvCourseName.setText(courseEntities.get(position).getLessonName());
        // Both times go through Long.parseLong, so a start_at or end_at that is not a whole number
        // throws NumberFormatException while the row is drawn.
        viewHolder.tvCourseTime.setText(TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getStart_at()), "HH:mm")
                + "-"
                + TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getEnd_at()), "HH:mm"));
        viewHolder.checkCourse.setSelected(getIsSelected().get(selectKey(position)));

        // Set on every bind, so a recycled row's old listener is replaced and the new one captures
        // the position the row now shows.
        viewHolder.rlCardFront.setOnClickListener(view -> showPromptDialog(position));
        return v;
    }

    // Start and end time of the course at the given position, as "HH:mm-HH:mm"
    private String getCourseTime(int position) {
        return TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getStart_at()), "HH:mm")
                + "-"
                + TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getEnd_at()), "HH:mm");
    }

    private void showPromptDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomDialog);
        AlertDialog dialog = builder.create();
        View view = View.inflate(mContext, R.layout.dialog_prompt, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("提示");

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        // The message joins the start day as MM-dd, the HH:mm-HH:mm range from getCourseTime and
        // the lesson name.
        tvDesc.setText("您选择了" + TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getStart_at()), "MM-dd")
                + getCourseTime(position) + "的" + courseEntities.get(position).getLessonName() + ",是否确定预约?");

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The dialog is dismissed before the request is sent, and this button is the only place
        // the request starts.
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            getJoinLesson(position);
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Back presses and outside taps do nothing, so only OK or Cancel closes the prompt.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    private void getJoinLesson(int position) {
        // Sends the booking for this adapter's childId and the chosen lesson's id; the outcome
        // arrives through one of the three callbacks below.
        HttpManager.getInstance().doJoinLesson("JoinCourseItemAdapter", childId, courseEntities.get(position).getLessonId(),
                new HttpCallBack<CourseModel>(mContext) {
                    @Override
                    public void onSuccess(CourseModel data) {
                        LogUtils.d("JoinCourseItemAdapter onSuccess", data.getData().toString());
                        // Only this path leads to the dialog that toggles the mark.
                        showSuccessDialog(position);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        LogUtils.d("JoinCourseItemAdapter onFail", statusCode + ":" + errorMsg);
                        // This toast appears on every failure, whatever the status code.
                        ToastUtils.showToast("你已经约过了!");
                        // These two codes also show a second toast and call dologout with the
                        // activity.
                        if (statusCode == 1002 || statusCode == 1011) {
                            U.showToast("该账户在异地登录!");
                            HttpManager.getInstance().dologout(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged; no message reaches the user.
                        LogUtils.d("JoinCourseItemAdapter onError", throwable.getMessage());
                    }
                });
    }

    private void showSuccessDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomDialog);
        AlertDialog dialog = builder.create();
        View view = View.inflate(mContext, R.layout.dialog_submit_child, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("预约成功");

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvDesc.setText("您已成功预约了" + TimeUtils.getDateToString(Long.parseLong(courseEntities.get(position).getStart_at()), "MM-dd")
                + getCourseTime(position) + "的" + courseEntities.get(position).getLessonName() + "。");

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        // The card is marked only after OK is tapped. This is a toggle, so a second success on the
        // same lesson clears the mark again. notifyDataSetChanged redraws the check state.
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            getSelect(position);
            notifyDataSetChanged();
        });
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvCourseName;
        TextView tvAge;
        TextView tvCourseTime;
        ImageView checkCourse;
        RelativeLayout rlCardFront;
    }
}
