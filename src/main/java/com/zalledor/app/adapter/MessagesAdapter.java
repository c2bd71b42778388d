/*
 * Binds message entries into rows of the item_org_action layout, showing each message's content
 * and a friendly form of its creation time, from a list that setData can replace or extend before
 * redrawing.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends XrecyclerAdapter {
    @BindView(R.id.tv_actTime)
    TextView tvActTime;
    @BindView(R.id.tv_actName)
    TextView tvActName;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_enrolment_num)
    TextView tvEnrolmentNum;
    /**
     * Rows are read from this list, not from the one passed to the super constructor, and setData
     * changes only this one.
     */
    private ArrayList<MessageEntity> listData = new ArrayList<>();

    public MessagesAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listData.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {

        // The layout's logo and enrolment count are hidden on every message row.
        ivLogo.setVisibility(View.GONE);
        tvEnrolmentNum.setVisibility(View.GONE);

        tvActName.setText(listData.get(position).getContent());
        String strTime = listData.get(position).getCreate_at();
        tvActTime.setText(TimeUtils.GetFriendlyTime(strTime));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_org_action;
    }

    public void setData(ArrayList<MessageEntity> listData, Boolean isClear) {
        // isClear is unboxed, so it must not be null; true replaces the rows, false appends the
        // new entries after them.
        if (isClear) {
            this.listData.clear();
        }
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }
}
