/*
 * Lets the user pick weekdays from a seven-cell grid and returns the choice to the caller. The
 * intent's "weekList" lists positions that are fixed: clicks on them are ignored, while any other
 * click adds or removes its position in weekList. Submit returns the chosen positions in ascending
 * order under "week", with result code 7749, so the caller must check for that code.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.adapter.ArrangeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.TreeSet;

public class ArrangeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_week)
    GridView gvWeek;
    private ArrangeAdapter adapter;
    /**
     * A TreeSet keeps positions unique and ascending. Positions run from 0 (周一) to 6 (周日), so
     * selecting 4 and then 0 gives [0, 4].
     */
    private TreeSet<Integer> weekList = new TreeSet<>();
    /**
     * Kept between clicks and reset only inside the loop, so with an empty fixed list it keeps its
     * initial false.
     */
    private Boolean isFixedDay = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_arrange;
    }

    @Override
    public void initView() {
        tvTitle.setText("课程安排");
    }

    @Override
    public void initData() {
        // The fixed positions are never added to weekList, so the result holds only days the user
        // toggled.
        ArrayList<Integer> fixedDays = getIntent().getIntegerArrayListExtra("weekList");
        ArrayList<String> week = new ArrayList<>();
        week.add("周一");
        week.add("周二");
        week.add("周三");
        week.add("周四");
        week.add("周五");
        week.add("周六");
        week.add("周日");
        adapter = new ArrangeAdapter(this, week);
        gvWeek.setAdapter(adapter);
        adapter.setMyOnclickListener((position, isSelected) -> {
            Logger.d(isSelected + "  " + position);
            // After the loop, isFixedDay is true only if the clicked position is one of the fixed
            // days, so clicks on those days never change weekList.
            if (fixedDays.size() > 0) {
                for (Integer index : fixedDays) {
                    if (index == position) {
                        isFixedDay = true;
                        break;
                    } else {
                        isFixedDay = false;
                    }
                }
            }
            if (!isFixedDay) {
                if (isSelected) {
                    weekList.add(position);
                } else {
                    weekList.remove(position);
                }
            }


        });
    }

    @OnClick({R.id.rl_back_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_submit:
                // Copied into an ArrayList because putIntegerArrayListExtra takes an ArrayList,
                // not a set.
                ArrayList<Integer> integers = new ArrayList<>();
                integers.addAll(weekList);
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("week", integers);
                setResult(7749, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
