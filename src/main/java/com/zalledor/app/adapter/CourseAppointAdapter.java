/*
 * Keeps its own copy of the organisation list, filled from the constructor's list and changed only
 * through setData. convert writes each row's name, then sname, a dash, aname, a tab and the
 * address. The chosen row, held as an index in selected, shows ivSelect in its selected state.
 * getSelect only records the index, so the mark moves once the list is redrawn.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisations to book a lesson at, the chosen one marked.
 */
public class CourseAppointAdapter extends XrecyclerAdapter {
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    private ArrayList<OrgEntity> listData = new ArrayList<>();
    /**
     * -1 means no row is chosen; no row has a negative index, so nothing is marked.
     */
    private int selected = -1;

    public CourseAppointAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listData.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        OrgEntity item = listData.get(position);
        tvOrgName.setText(item.getOrgName());
        tvAddress.setText(item.getSname() + "-" + item.getAname() + "\t" + item.getOrgAddress());
        ivSelect.setSelected(position == selected);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_appoint;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * isClear true replaces the rows, false appends to them.
     */
    public void setData(ArrayList<OrgEntity> argList, boolean isClear) {
        if (isClear) {
            listData.clear();
        }
        // Appending keeps selected as it is; after a replace, the old index may point at a
        // different organisation.
        listData.addAll(argList);
        notifyDataSetChanged();
    }

    /**
     * Marks only this row as chosen; the caller redraws the list.
     */
    public void getSelect(int position) {
        selected = position;
    }
}
