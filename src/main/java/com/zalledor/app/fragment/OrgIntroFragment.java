/*
 * Fills an organisation's introduction, the text of its QR link and a QR image of that same link,
 * but only when an event with code 1 arrives; the view and data setup hooks do nothing.
 */
package com.zalledor.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.zalledor.app.R;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.BitmapUtils;

/**
 * 机构简介: the organisation's introduction, its QR code and its link, filled from the
 * organisation OrgDetailActivity has loaded (event 1).
 */
public class OrgIntroFragment extends BaseFragment {
    @BindView(R.id.tv_orgIntro)
    TextView tvOrgIntro;
    @BindView(R.id.img_org_qrcode)
    ImageView imgOrgQrcode;
    @BindView(R.id.tv_links_web)
    TextView tvLinksWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_org_intro;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        // Code 1 must carry an OrgModel whose list holds at least one organisation; only the first
        // one is shown.
        if (event.getWhat() == 1) {
            OrgEntity entity = ((OrgModel) event.getObj()).getData().get(0);
            tvOrgIntro.setText(entity.getDetail());
            tvLinksWeb.setText(entity.getOrgQRCodeUrl());
            // Both texts are already set by this point, so an encoding failure only leaves the
            // image unchanged and prints the trace.
            try {
                imgOrgQrcode.setImageBitmap(BitmapUtils.create2DCode(entity.getOrgQRCodeUrl()));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}
