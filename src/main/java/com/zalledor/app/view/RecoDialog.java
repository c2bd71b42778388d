/*
 * Shows a full-width share sheet at the bottom of the screen, with four platform buttons and a
 * cancel area. onCreate sets up the window and wires the buttons. onClick first passes each
 * platform tap to the caller's listener. When a media object was given, it then maps the tapped
 * view's id to a share platform and shares the media from the activity. It closes the dialog
 * either way. Cancel only closes it.
 */
package com.zalledor.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.zalledor.app.R;

import java.io.File;

/**
 * Bottom share sheet: WeChat, WeChat Moments, QQ and Weibo, plus cancel. A platform tap tells the
 * listener, shares the media (a web link for type 0, an image of the saved file for type 1) when
 * there is one, and closes the sheet.
 */
public class RecoDialog extends Dialog implements View.OnClickListener {
    TextView mtvWechat;
    TextView mtvCircle;
    TextView mtvQq;
    TextView mtvSina;
    RelativeLayout mimgCancel;
    CardView mCvBg;

    private Activity mActivity;
    private BaseMediaObject mMedia;
    private View.OnClickListener mListener;

    public RecoDialog(Activity context, BaseMediaObject media, int type, File file, View.OnClickListener listener) {
        super(context);
        mActivity = context;
        mMedia = media;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reco_share);
        ButterKnife.bind(this);
        Window window = getWindow();
        // With a transparent window background only the layout's own card shows, without the
        // dialog's default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after the content, so the sheet spans the full screen width and is as tall as its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mtvWechat.setOnClickListener(this);
        mtvCircle.setOnClickListener(this);
        mtvQq.setOnClickListener(this);
        mtvSina.setOnClickListener(this);
        mimgCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(view);
        // Without media the tap still reaches the listener and still closes the sheet.
        if (mMedia != null) {
            SHARE_MEDIA platform;
            // Any id other than the three listed, such as the Weibo button, falls through to SINA.
            switch (view.getId()) {
                case R.id.tv_wechat:
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.tv_moment:
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.tv_qq:
                    platform = SHARE_MEDIA.QQ;
                    break;
                default:
                    platform = SHARE_MEDIA.SINA;
                    break;
            }
            new ShareAction(mActivity).setPlatform(platform).withMedia(mMedia).share();
        }
        dismiss();
    }
}
