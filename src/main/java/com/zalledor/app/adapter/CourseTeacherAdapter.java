/*
 * Fills one list row per course teacher with the teacher's name and an avatar, passing a default
 * teacher avatar resource to the image loader.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalledor.app.R;
import com.zalledor.app.model.FeedbackEntity;
import com.zalledor.app.util.GlideUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseTeacherAdapter extends CommonAdapter {

    private List<FeedbackEntity.CourseTeachersBean> teacherList = new ArrayList<>();

    private Context mContext;

    public CourseTeacherAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        mContext = context;
        // Rows are read from this copy by position, not from the item argument, so it must stay in
        // step with the list given to the superclass.
        teacherList.addAll(datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        tvName.setText(teacherList.get(position).getTeacherName());
        GlideUtil.setGlideImg(mContext, teacherList.get(position).getTeacherAvatar(), R.mipmap.ic_teacher_avatar_default,
                viewHolder.getView(R.id.iv_avatar));
    }
}
