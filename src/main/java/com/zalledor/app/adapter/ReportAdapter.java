package com.zalledor.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Report reasons, one of which is chosen. The last reason is "other": while it is chosen its row
 * shows a text field for the user's own words.
 */
public class ReportAdapter extends XrecyclerAdapter {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.item_org)
    ConstraintLayout mOrgLayout;

    private ArrayList<String> listData = new ArrayList<>();
    private int selected = -1;
    private EditText otherText;

    public ReportAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listData.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        tvName.setText(listData.get(position));
        ivSelect.setSelected(position == selected);
        boolean other = position == listData.size() - 1;
        etOther.setVisibility(other && position == selected ? View.VISIBLE : View.GONE);
        if (other) {
            otherText = etOther;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_report;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Marks only this row as chosen; the caller redraws the list.
     */
    public void getSelect(int position) {
        selected = position;
    }

    /**
     * The chosen reason, or "" when none is chosen.
     */
    public String getReason() {
        return selected < 0 ? "" : listData.get(selected);
    }

    /**
     * The user's own words while "other" is chosen, else "".
     */
    public String getOther() {
        return selected == listData.size() - 1 && otherText != null ? otherText.getText().toString() : "";
    }
}
