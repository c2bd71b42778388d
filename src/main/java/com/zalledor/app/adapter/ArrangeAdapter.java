/*
 * Shows a list of week-day toggle buttons. The row count comes from the list handed in, but each
 * button's text comes from Constant.weekArray at the same position. Tapping a button flips its
 * selected state. It then reports the day number and the new state to the listener set through
 * setMyOnclickListener, if one is set.
 */
package com.zalledor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;

import java.util.ArrayList;

public class ArrangeAdapter extends BaseAdapter {

    private BaseActivity mActivity;
    private ArrayList<String> listData;

    public ArrangeAdapter(BaseActivity arrangeActivity, ArrayList<String> weekList) {
        this.listData = weekList;
        this.mActivity = arrangeActivity;
    }

    @Override
    public int getCount() {
        return listData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with a fresh holder, while a recycled row gets its
        // holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_week, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The button is looked up on every bind, not only when the row is inflated.
        holder.btnWeek = (Button) convertView.findViewById(R.id.btn_week);
        holder.btnWeek.setText(Constant.weekArray[position]);
        // The click listener is replaced on every bind, so a recycled row reports its current
        // position rather than the one it had before.
        holder.btnWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btnWeek.setSelected(!holder.btnWeek.isSelected());
                if (onclickListener != null) {
                    // Days are numbered from 1, so a tap on position 0 reports 1.
                    onclickListener.onClick(position + 1, holder.btnWeek.isSelected());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        Button btnWeek;
    }


    private MyOnclickListener onclickListener;

    public void setMyOnclickListener(MyOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface MyOnclickListener {
        public void onClick(int position, boolean isChecked);
    }
}
