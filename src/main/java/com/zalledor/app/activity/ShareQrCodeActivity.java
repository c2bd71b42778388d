/*
 * Builds a shareable card with a child's name, avatar and QR code, saves a screenshot of it and
 * returns the file path to the caller. initView fills in the name, starts the avatar load through
 * Glide and draws the QR code bitmap. The Glide listener then messages captureHandler, which takes
 * the screenshot, sets the result and finishes.
 */
package com.zalledor.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalledor.app.R;
import com.zalledor.app.util.BitmapUtils;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.ScreenUtil;
import com.google.zxing.WriterException;

public class ShareQrCodeActivity extends BaseActivity {
    @BindView(R.id.img_org_qrcode)
    ImageView imgOrgQrcode;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;

    private String childQRCode;
    private String childName;
    private String childAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.share_qr_code;
    }

    @Override
    public void initView() {
        childName = getIntent().getStringExtra("childName");
        childAvatar = getIntent().getStringExtra("childAvatar");
        childQRCode = getIntent().getStringExtra("childQRCode");
        tvChildName.setText(childName);
        // The card is captured once the avatar has loaded, or failed to, and the views are laid out.
        GlideUtil.setGlideImg(this, childAvatar, R.mipmap.ic_avatar_default, ivAvatar, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Posting through the view's queue delays the capture until after work already
                // queued on it, such as layout of the freshly set views.
                ivAvatar.post(() -> captureHandler.sendEmptyMessage(0));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivAvatar.post(() -> captureHandler.sendEmptyMessage(0));
                // Returning false in both callbacks leaves Glide to update the ImageView itself as
                // usual.
                return false;
            }
        });
        try {
            // If encoding throws WriterException, the trace is printed and the QR view stays
            // empty, while the screenshot is still taken once the avatar load ends.
            Bitmap bitmap = BitmapUtils.create2DCode(childQRCode);
            imgOrgQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    @SuppressLint("HandlerLeak")
    private Handler captureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // The file name uses the current time in milliseconds, so each capture gets a
                    // new file under a path relative to sdcard/.
                    String retentImg = "sdcard/" + System.currentTimeMillis() + ".png";
                    // 截屏
                    boolean isRetent = ScreenUtil.shotBitmap(ShareQrCodeActivity.this, retentImg);
                    // The caller receives the path under retentImg and the ScreenUtil result under
                    // isRetent.
                    Bundle bundle = new Bundle();
                    bundle.putString("retentImg", retentImg);
                    bundle.putBoolean("isRetent", isRetent);
                    // The path is returned even when isRetent reports that the capture failed.
                    setResult(RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                    break;
            }
        }
    };
}
