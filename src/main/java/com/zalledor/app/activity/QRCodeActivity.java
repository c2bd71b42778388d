/*
 * Hosts a ZXing camera scanner that reads a QR code, pulls an invitation code out of link results
 * and returns it to the caller. The Delegate callbacks on this class receive scan results and
 * camera errors. onStart and onStop start and stop the camera and scanning as the activity becomes
 * visible or hidden.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.library.utils.U;
import com.zalledor.app.R;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.z_xing_view)
    ZXingView mQRCodeView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        tvTitle.setText("扫描");
        rlBackButton.setOnClickListener(view -> finish());


        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();

        mQRCodeView.showScanRect();

        mQRCodeView.startSpot();
        mQRCodeView.changeToScanQRCodeStyle();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        String retentStr = null;
        // For "http" results the code runs from the first '=' to the next '&', e.g.
        // "...?c=AB12&d=1" gives "AB12". Any other result, or a link without '=', returns a null code.
        if (result.indexOf("http") != -1 && result.indexOf("=") != -1) {
            retentStr = result.split("[=]")[1].split("&")[0];
        }
        Bundle bundle = new Bundle();
        bundle.putString("invitationCode", retentStr);
        // The caller gets result code 9527 rather than RESULT_OK, with invitationCode added to the
        // intent that started this screen; that code may be null.
        setResult(9527,getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        U.showToast("相机打开出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();

        mQRCodeView.showScanRect();

        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the camera and scanning here, and restarting them in onStart, frees the camera
        // while the screen is hidden and resumes scanning when the user returns.
        mQRCodeView.stopCamera();

        mQRCodeView.stopSpot();
    }

    @Override
    public void onDestroy() {
        // The scanner view is torn down before super.onDestroy() runs.
        mQRCodeView.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mQRCodeView.showScanRect();

    }
}
