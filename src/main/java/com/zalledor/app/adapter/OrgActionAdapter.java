/*
 * convert fills one row from listData. It loads the image through GlideUtil with
 * R.mipmap.ic_media_default passed alongside, sets the title, and formats the begin time as
 * "yyyy-MM-dd HH:mm". The sign-up count view is always hidden. Row clicks and long clicks are
 * handed to the base class with the list.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of activities: image, title and start time. The rows are a copy of the list given to the
 * constructor; setData changes only that copy.
 */
public class OrgActionAdapter extends XrecyclerAdapter {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_actName)
    TextView tvActName;
    @BindView(R.id.tv_actTime)
    TextView tvActTime;
    @BindView(R.id.tv_enrolment_num)
    TextView tvEnrolmentNum;

    private ArrayList<OrgEntity> listData = new ArrayList<>();

    public OrgActionAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listData.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        OrgEntity item = listData.get(position);
        GlideUtil.setGlideImg(context, item.getImage(), R.mipmap.ic_media_default, ivLogo);
        tvActName.setText(item.getTitle());
        // begin must be a numeric string; an empty or null value makes Long.parseLong throw and
        // stops the bind.
        tvActTime.setText(TimeUtils.getDateToString(Long.parseLong(item.getBegin()), "yyyy-MM-dd HH:mm"));
        // An activity carries no sign-up count.
        tvEnrolmentNum.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_org_action;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * isClear true replaces the rows, false appends to them.
     */
    public void setData(ArrayList<OrgEntity> argList, Boolean isClear) {
        // isClear is a Boolean object, so passing null throws here on unboxing.
        if (isClear) {
            listData.clear();
        }
        // argList must not be null, since addAll throws on a null collection.
        listData.addAll(argList);
        notifyDataSetChanged();
    }
}
