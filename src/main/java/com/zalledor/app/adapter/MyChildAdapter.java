package com.zalledor.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * My children, one of which can be chosen: a click chooses the row, a second click on the chosen
 * row clears the choice. The screen hears of the click after the choice is made.
 */
public class MyChildAdapter extends XrecyclerAdapter {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    private ArrayList<UserEntity> listData = new ArrayList<>();
    private ViewOnItemClick onItemClick;
    private int selected = -1;

    public MyChildAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        // The row clicks are set in convert, so that they choose the row first.
        super(datas, context, null, onItemLongClick);
        this.onItemClick = onItemClick;
        listData.addAll(datas);
    }

    @Override
    public void convert(final XrecyclerViewHolder holder, final int position, Context context) {
        tvName.setText(listData.get(position).getChildName());
        ivSelect.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            selected = selected == position ? -1 : position;
            onItemClick.setOnItemClickListener(v, holder.getLayoutPosition());
            notifyDataSetChanged();
        });
    }

    /**
     * Whether a child is chosen.
     */
    public boolean getSelect() {
        return selected >= 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_child;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * isClear true replaces the rows, false appends to them.
     */
    public void setData(ArrayList<UserEntity> argList, boolean isClear) {
        if (isClear) {
            listData.clear();
        }
        listData.addAll(argList);
        notifyDataSetChanged();
    }
}
