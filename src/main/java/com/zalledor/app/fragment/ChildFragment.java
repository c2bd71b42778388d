/*
 * Shows one child's home page: a profile header and a horizontal seven-day course strip for the
 * Monday-to-Sunday week that contains selectDay. initView reads childId from the arguments, labels
 * the week, requests the week's lessons and the child's profile, then builds the strip and scrolls
 * it to selectDay's weekday. selectDay is the shared state: the week arrows and the date picker
 * move it, getDayOfWeek(pattern, which) derives the week from it, and each move relabels tvTswk
 * and refetches through getWeekCourseTable. Results from adding a course or scanning a code, and
 * events 5 and 7, trigger refetches or follow-up screens.
 */
package com.zalledor.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.bigkoo.pickerview.TimePickerView;
import com.zalledor.app.R;
import com.zalledor.app.activity.ActionActivity;
import com.zalledor.app.activity.AddCourseActivity;
import com.zalledor.app.activity.AddOrgActivity;
import com.zalledor.app.activity.ChildDetailActivity;
import com.zalledor.app.activity.ChildGrowthHistoryActivity;
import com.zalledor.app.activity.CourseAppointActivity;
import com.zalledor.app.activity.CourseCardActivity;
import com.zalledor.app.activity.OrgListActivity;
import com.zalledor.app.activity.QRCodeActivity;
import com.zalledor.app.adapter.CourseAdapter;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.model.CourseModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.util.permissions.PermissionCallBackM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The profile status chooses between the two header layouts, and every screen opened from here
 * receives childId.
 */
public class ChildFragment extends BaseFragment {

    @BindView(R.id.tv_heartCount)
    TextView tvHeartCount;
    @BindView(R.id.tv_growth_trail)
    TextView tvGrowthTrail;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.btn_appoint)
    Button btnAppoint;
    @BindView(R.id.tv_tswk)
    TextView tvTswk;
    @BindView(R.id.iv_next_week)
    ImageView ivNextWeek;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    private CourseAdapter mAdapter;
    @BindView(R.id.tv_course_card)
    TextView tvCourseCard;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Shown together with the scan icon when the profile status is "2"; rlNoChild is shown instead
     * when it is "1".
     */
    @BindView(R.id.rl_yes_child)
    LinearLayout llYesChild;
    @BindView(R.id.rl_no_child)
    RelativeLayout rlNoChild;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Set from the arguments in initView or through setChildId; both requests and every launched
     * screen use this field.
     */
    private String childId;

    /**
     * First record of the last successful profile response; it stays null until one arrives, which
     * the avatar click checks.
     */
    private ChildEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child;
    }

    /**
     * today is fixed when the fragment is constructed and is the earliest date the picker allows;
     * selectDay starts equal to it and moves with week navigation.
     */
    private String today = DateUtil.getNetTime("yyyy-MM-dd");
    /**
     * Must stay in yyyy-MM-dd form, because both getDayOfWeek methods parse it with that pattern.
     */
    private String selectDay = DateUtil.getNetTime("yyyy-MM-dd");

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // childId stays null when the fragment has no arguments.
        if (getArguments() != null)
            childId = getArguments().getString("childId");

        // For a selectDay on a Thursday, these are that week's Monday and Sunday in MM.dd, shown
        // as start-end.
        String startDate = getDayOfWeek("MM.dd", 1);
        String endDate = getDayOfWeek("MM.dd", 7);
        tvTswk.setText(startDate + "-" + endDate);
        getWeekCourseTable();

        getChildProfile();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourse.setLayoutManager(linearLayoutManager);

        // Seven placeholder items, one per weekday with Monday at index 0; the lessons themselves
        // reach the adapter later through update.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            strings.add(i + "");
        }
        // The adapter gets today and childId here and the week's lessons only when the table
        // request succeeds.
        mAdapter = new CourseAdapter(mActivity, R.layout.item_course_list, strings, today, childId);
        rvCourse.setAdapter(mAdapter);
        scroll2Today();//对day滚动到今天
    }


    @Override
    public void initData() {

    }

    //对day滚动到今天
    private void scroll2Today() {
        // getDayOfWeek returns 1 for Monday up to 7 for Sunday, so subtracting 1 gives the strip
        // index: a Wednesday scrolls to position 2.
        rvCourse.scrollToPosition(getDayOfWeek(selectDay) - 1);
    }


    /**
     * 得到selectDay所在周的第which天(周一为第1天)
     *
     * @return 按pattern格式化的日期
     */
    private String getDayOfWeek(String pattern, int which) {
        // If selectDay fails to parse, the error is printed and the calendar keeps the current
        // time, so the current date's week is used.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(selectDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //获取当前日期的星期值(周日是一周的第1天,周六则是第7天)
        //再通过一些运算,将其转成我们日常理解的第1天和最后一天
        int d = 0;
        // Sunday is the last day of a Monday-based week, so it steps back six days to that week's
        // Monday.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            d = -6;
        } else {
            // Other days step back to Monday: Thursday is 5 in Calendar, so d = 2 - 5 = -3.
            d = Calendar.MONDAY - cal.get(Calendar.DAY_OF_WEEK);
        }

        cal.add(Calendar.DAY_OF_WEEK, d);
        // which counts from Monday as 1, so 7 lands on Sunday, 0 on the Sunday before and 8 on the
        // following Monday; the week arrows use the last two.
        cal.add(Calendar.DAY_OF_WEEK, which - 1);

        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(cal.getTime());
    }


    /**
     * 获取孩子信息
     */
    private void getChildProfile() {
        HttpManager.getInstance().doGetChild(getActivity().getClass().getName(), childId, new HttpCallBack<ChildModel>(mContext) {
            @Override
            public void onSuccess(ChildModel dataEntity) {
                // Only the first record of the response is used; the header is filled from it
                // before the status picks the layout.
                entity = dataEntity.getData().get(0);
                tvName.setText(entity.getChildName());
                tvHeartCount.setText(entity.getHeartCount());
                GlideUtil.setImage(mContext, entity.getChildAvatar(), ivAvatar, R.mipmap.ic_avatar_default, 0);
                // Status "1" shows the no-child layout and hides the scan icon; a status other
                // than "1" or "2" leaves visibility as it was.
                if (TextUtils.equals(entity.getStatus(), "1")) {
                    rlNoChild.setVisibility(View.VISIBLE);
                    llYesChild.setVisibility(View.GONE);
                    ivScan.setVisibility(View.GONE);
                } else if (TextUtils.equals(entity.getStatus(), "2")) {
                    rlNoChild.setVisibility(View.GONE);
                    llYesChild.setVisibility(View.VISIBLE);
                    ivScan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Codes 1002 and 1011 show a toast and log the user out, 1024 only shows a toast,
                // and every other code, like onError, gives no feedback.
                switch (statusCode) {
                    case 1002://您的账户在异地登录
                    case 1011://您的账号已在 异地登陆
                        U.showToast("该账户在异地登录!");
                        HttpManager.getInstance().dologout(getActivity());
                        break;
                    case 1024://邀请码不存在
                        U.showToast("邀请码不存在!");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Each successful table request clears and refills this list before handing it to the adapter;
     * a failed request leaves it unchanged.
     */
    private ArrayList<CourseEntity> listData = new ArrayList<>();

    /**
     * 获取一周课表
     */
    private void getWeekCourseTable() {
        // Covers Monday through Sunday of selectDay's week in yyyy-MM-dd, so callers only move
        // selectDay before calling.
        String startDate = getDayOfWeek("yyyy-MM-dd", 1);
        String endDate = getDayOfWeek("yyyy-MM-dd", 7);
        HttpManager.getInstance().doLessonTable(getActivity().getClass().getName(),
                childId,
                startDate,
                endDate,
                new HttpCallBack<CourseModel>(mContext) {
                    @Override
                    public void onSuccess(CourseModel dataEntity) {
                        listData.clear();
                        listData.addAll(dataEntity.getData());
                        mAdapter.update(selectDay, listData);
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // Only 1002 and 1011 are handled, by toast and logout; other failures
                        // leave the strip as it was.
                        switch (statusCode) {
                            case 1002://您的账户在异地登录
                            case 1011://您的账号已在 异地登陆
                                U.showToast("该账户在异地登录!");
                                HttpManager.getInstance().dologout(getActivity());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tested on the result code alone, whatever the request code, and only reloads the week;
        // AddCourseActivity is started with request code 5555.
        if (resultCode == 5555) {
            getWeekCourseTable();
        }
        // 6980 is the request code getCamera uses for QRCodeActivity; only result 9527 from it is
        // treated as a scan.
        if (resultCode == 9527 && requestCode == 6980) {
            String invitationCode = data.getStringExtra("invitationCode");
            // An empty or missing invitation code opens nothing; otherwise AddOrgActivity gets the
            // code together with childId.
            if (!StrUtil.isEmpty(invitationCode)) {
                startActivity(new Intent(getActivity(), AddOrgActivity.class)
                        .putExtra("invitationCode", invitationCode)
                        .putExtra("childId", childId));
            }
        }
    }

    @OnClick({R.id.iv_avatar, R.id.iv_add, R.id.btn_appoint, R.id.iv_last_week, R.id.iv_next_week,
            R.id.tv_growth_trail, R.id.tv_course_card, R.id.tv_org, R.id.tv_activity, R.id.iv_scan, R.id.tv_tswk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The detail screen opens only once a profile has loaded with status "2"; before
                // that, or with another status, the tap does nothing.
                if (entity != null && TextUtils.equals(entity.getStatus(), "2"))
                    startActivity(new Intent(getActivity(), ChildDetailActivity.class).putExtra("childId", childId));
                break;
            case R.id.tv_tswk:
                selectDate();
                break;
            case R.id.iv_scan:
                getCamera();
                break;
            case R.id.tv_growth_trail:
                startActivity(new Intent(mContext, ChildGrowthHistoryActivity.class).putExtra("childId", childId));
                break;
            case R.id.tv_course_card:
                startActivity(new Intent(mContext, CourseCardActivity.class).putExtra("childId", childId));
                break;
            case R.id.tv_org:
                startActivity(new Intent(mContext, OrgListActivity.class).putExtra("childId", childId));
                break;
            case R.id.tv_activity:
                startActivity(new Intent(mContext, ActionActivity.class).putExtra("childId", childId));
                break;
            case R.id.iv_add:
                // Started for a result so that result code 5555 in onActivityResult reloads the
                // table.
                startActivityForResult(new Intent(mContext, AddCourseActivity.class).putExtra("childId", childId), 5555);
                break;
            case R.id.btn_appoint:
                startActivity(new Intent(mContext, CourseAppointActivity.class).putExtra("childId", childId));
                break;
            case R.id.iv_last_week:
                // which = 0 is the Sunday before this week's Monday, so selectDay moves into the
                // previous week; the label and request below then follow the new selectDay.
                selectDay = getDayOfWeek("yyyy-MM-dd", 0);
                String startLast = getDayOfWeek("MM.dd", 1);
                String endLast = getDayOfWeek("MM.dd", 7);
                tvTswk.setText(startLast + "-" + endLast);
                getWeekCourseTable();
                break;
            case R.id.iv_next_week:
                // which = 8 is the Monday after this week's Sunday, moving selectDay one week
                // forward.
                selectDay = getDayOfWeek("yyyy-MM-dd", 8);
                String startNext = getDayOfWeek("MM.dd", 1);
                String endNext = getDayOfWeek("MM.dd", 7);
                tvTswk.setText(startNext + "-" + endNext);
                getWeekCourseTable();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the camera permission under request code 100; when granted it opens QRCodeActivity
     * with request code 6980, whose result onActivityResult handles, and a denial is only logged.
     */
    public void getCamera() {//二维码 扫加机构
        requestPermission(100, new String[]{Manifest.permission.CAMERA}, getString(R.string.rationale_camera), new PermissionCallBackM() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGrantedM(int requestCode, String... perms) {
                LogUtils.e(getActivity(), "TODO: CAMERA Granted", 0);
                startActivityForResult(new Intent(getActivity(), QRCodeActivity.class), 6980);//打开相机进行扫码
            }

            @Override
            public void onPermissionDeniedM(int requestCode, String... perms) {
                LogUtils.e(getActivity(), "TODO: CAMERA Denied", 0);
            }
        });
    }


    /**
     * Maps Calendar's Sunday=1 to Saturday=7 numbering onto Monday=1 to Sunday=7: Monday gives 2 -
     * 1 = 1, Sunday gives 1 - 1 = 0, which becomes 7; on a parse failure it reports the current
     * date's weekday.
     */
    private int getDayOfWeek(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //获取当前日期的星期值(周日是一周的第1天,周六则是第7天)
        //再通过一些运算,将其转成我们日常理解的第1天和最后一天
        return cal.get(Calendar.DAY_OF_WEEK) - 1 != 0 ? cal.get(Calendar.DAY_OF_WEEK) - 1 : 7;
    }

    //这里使用简单的时间选择器
    private void selectDate() {
        // today is yyyy-MM-dd, so the parts are year, month and day in that order.
        String[] dates = today.split("-");
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 3 in today becomes 2 here; the time of day keeps
        // the current time.
        startDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
        // setRangDate with no end makes today the earliest pickable date, and setType shows only
        // year, month and day.
        TimePickerView timePickerView = new TimePickerView.Builder(mContext, (Date date, View v) -> {
            // The picked time is passed to DateUtil.getDate in seconds; after that the pick is
            // handled like a week arrow, with label and table following the new selectDay.
            selectDay = DateUtil.getDate(date.getTime() / 1000, "yyyy-MM-dd");
            String startNext = getDayOfWeek("MM.dd", 1);
            String endNext = getDayOfWeek("MM.dd", 7);
            tvTswk.setText(startNext + "-" + endNext);
            getWeekCourseTable();
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, null)
                .setLabel("年", "月", "日", "", "", "").build();
        timePickerView.show();
    }

    public String getChildId() {
        // From the arguments: HomeFragment asks before this page's view, and so initView, exists.
        return getArguments().getString("childId");
    }

    /**
     * Only updates the field the requests use; it does not refetch, and getChildId keeps returning
     * the argument value.
     */
    public void setChildId(String childId) {
        this.childId = childId;
    }

    @Override
    public void onEvent(ToUIEvent action) {
        super.onEvent(action);
        // Events 5 and 7 reload the current week's table; every other event gets only the base
        // handling.
        switch (action.getWhat()) {
            case 5:
            case 7:
                getWeekCourseTable();
                break;
            default:
                break;
        }
    }
}
