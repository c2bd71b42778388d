/*
 * Shows category names in a list and marks one row as selected by painting its marker blueMaskDark
 * instead of white. Selection state lives in a static map from row position to a flag, shared by
 * every instance of the adapter and exposed through getIsSelected. initData sets every current
 * position to false at construction and on each setData; getSelect sets one position true and the
 * rest false; convert reads the flag when a row is bound. getSelect does not notify the list, so
 * the marker changes on screen only when rows are bound again.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.CourseEntity;
import com.zalledor.app.util.ResourcesUtils;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseClassifytAdapter extends XrecyclerAdapter {
    @BindView(R.id.item_org)
    ConstraintLayout mOrgLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    private Context activity;
    private ArrayList<CourseEntity> listModel;

    /**
     * Entries are only overwritten, never removed, so positions beyond a shorter later list keep
     * their old flags.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public CourseClassifytAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listModel = new ArrayList<>();
        activity = context;
        listModel.addAll(datas);
        initData();
    }

    /**
     * Returns the live shared map, so changes made through it affect every instance.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    // 初始化 设置所有item都为未选择
    private void initData() {
        if (listModel.size() > 0) {
            for (int i = 0; i < listModel.size(); i++) {
                getIsSelected().put(i, false);
            }
        }
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        CourseEntity item = listModel.get(position);
        tvName.setText(item.getClassifyName());
        // Unboxed, so this position must have an entry. initData adds one for every row.
        ivSelect.setSelected(getIsSelected().get(position));
        if (ivSelect.isSelected()) {
            ivSelect.setBackground(ResourcesUtils.getDrawable(R.color.blueMaskDark));
        } else {
            ivSelect.setBackground(ResourcesUtils.getDrawable(R.color.white));
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_course_classify;
    }


    @Override
    public int getItemCount() {
        return listModel.size();
    }

    /**
     * Any call, even an append, resets every row to unselected, and a null isClear throws on
     * unboxing.
     */
    public void setData(ArrayList<CourseEntity> argList, Boolean isClear) {
        if (isClear) {
            listModel.clear();
        }
        listModel.addAll(argList);
        initData();
        notifyDataSetChanged();

    }

    // 只将指定位置标记为选中，其余置为未选中
    public void getSelect(int position) {
        // Flips whichever view the field last held; convert later overwrites it from the map.
        ivSelect.setSelected(!ivSelect.isSelected());
        // With 3 rows and position 1 the map becomes {0:false, 1:true, 2:false}; an out-of-range
        // position leaves all rows false.
        if (listModel.size() > 0) {
            for (int i = 0; i < listModel.size(); i++) {
                if (i == position) {
                    getIsSelected().put(i, true);
                } else {
                    getIsSelected().put(i, false);
                }
            }
        }
    }


}
