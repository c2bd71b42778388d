/*
 * Keeps its own copy of the organisation list, filled from the constructor's list and changed
 * through setData. convert writes each row and wires its call button. A tap asks for the
 * CALL_PHONE permission through the activity and, if granted, dials the organisation's number
 * directly with ACTION_CALL. An empty number makes the tap do nothing.
 */
package com.zalledor.app.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.permissions.PermissionCallBackM;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Organisation rows, shown as on the organisation's home page: name, tag, status label, address
 * and a call button.
 */
public class OrgAdapter extends XrecyclerAdapter {
    @BindView(R.id.tv_org_name)
    TextView mOrgName;
    @BindView(R.id.tv_tag)
    TextView mTagView;
    @BindView(R.id.tv_org_status)
    TextView tvOrgStatus;
    @BindView(R.id.tv_address)
    TextView mAddressView;
    @BindView(R.id.btn_call)
    ImageView mCallBtn;

    /**
     * Kept as BaseActivity because callPhone needs its requestPermission, getString and
     * startActivity.
     */
    private BaseActivity mActivity;
    private ArrayList<OrgEntity> listData = new ArrayList<>();

    public OrgAdapter(List datas, BaseActivity activity, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, activity, onItemClick, onItemLongClick);
        mActivity = activity;
        listData.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        // final so the call button's listener can capture this row's entity. The listener is
        // replaced on each bind, so a reused row dials the right number.
        final OrgEntity item = listData.get(position);
        mOrgName.setText(item.getOrgName());
        mTagView.setText(item.getTag());
        // The status label shows only for status "0".
        tvOrgStatus.setVisibility(TextUtils.equals(item.getStatus(), "0") ? View.VISIBLE : View.GONE);
        // String concatenation shows a null part as the text "null".
        mAddressView.setText(item.getSname() + "-" + item.getAname() + "\t" + item.getOrgAddress());
        mCallBtn.setOnClickListener(v -> callPhone(item.getOrgPhone()));
    }

    private void callPhone(final String phone) {
        if (StrUtil.isEmpty(phone)) {
            return;
        }
        // Request code 100 and the rationale text are passed to the activity together with the
        // callback below.
        mActivity.requestPermission(100, new String[]{Manifest.permission.CALL_PHONE},
                mActivity.getString(R.string.rationale_call_phone), new PermissionCallBackM() {
                    @Override
                    public void onPermissionGrantedM(int requestCode, String... perms) {
                        // ACTION_CALL dials without a confirm step, which is why CALL_PHONE is
                        // requested first.
                        mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                    }

                    // Denial is ignored, so the tap simply does nothing.
                    @Override
                    public void onPermissionDeniedM(int requestCode, String... perms) {
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_org;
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
        listData.addAll(argList);
        notifyDataSetChanged();
    }
}
