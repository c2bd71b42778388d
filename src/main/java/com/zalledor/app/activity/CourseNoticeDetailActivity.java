/*
 * Shows one notice passed in as a serialized MessageEntity. initData reads it, sets the header
 * views from its type, title, time, read flag and organisation name, then wraps its content with
 * getHtmlData and renders it in the WebView that setWebView has configured. The type field picks
 * the page title and decides whether the read marker and organisation name stay visible.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.util.TimeUtils;

public class CourseNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_is_read)
    TextView mTvIsRead;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_notice_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("messageData");
        // The caller must put a MessageEntity under "messageEntity" inside a bundle extra named
        // "messageData"; if that bundle is absent, getSerializable is called on null.
        final MessageEntity pEntity = (MessageEntity) bundle.getSerializable("messageEntity");
        // Types "1" and "3" set the page title; any other type, including null, keeps the title
        // text from the layout.
        if (pEntity.getType() != null && pEntity.getType().equals("1")) {
            tvTitle.setText("系统通知");
        } else if (pEntity.getType() != null && pEntity.getType().equals("3")) {
            tvTitle.setText("消息");
        }
        mTvNoticeTitle.setText(pEntity.getTitle());
        mTvTime.setText(TimeUtils.GetFriendlyTime(pEntity.getCreate_at()));
        // The read marker set here can be hidden again by the type check below, so for a type
        // other than "2" it ends up hidden whatever isRead holds.
        if (pEntity.getIsRead() != null && pEntity.getIsRead().equals("1")) {
            mTvIsRead.setVisibility(View.VISIBLE);
        } else {
            mTvIsRead.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null organisation name into the text "null" rather than
        // passing null to setText.
        mTvOrgName.setText(pEntity.getOrgName() + "");
        // Read state and organisation are only shown for type "2"
        if (pEntity.getType() == null || !pEntity.getType().equals("2")) {
            mTvIsRead.setVisibility(View.GONE);
            mTvOrgName.setVisibility(View.GONE);
        }
        setWebView(mWebView);
        // Builds the HTML once just for the debug log; the page that is loaded is built again on
        // the next line.
        Log.d("--------------", "getHtmlData(pEntity.getContent()=" + getHtmlData(pEntity.getContent()));
        // Loaded with a base URL, so a '#' or '%' in the notice is kept as text, not read as URL syntax.
        mWebView.loadDataWithBaseURL(null, getHtmlData(pEntity.getContent()), "text/html", "UTF-8", null);
    }


    public void setWebView(WebView webView) {
        webView.setInitialScale(100);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);// 通知内容不执行 JavaScript 脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JavaScript打开窗口
        webSettings.setBuiltInZoomControls(true);//设置可缩放
        webSettings.setUseWideViewPort(true);//屏幕自适应
        webSettings.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Wraps a body fragment in a full html document whose head fixes the viewport to the device
     * width and makes each img full width with proportional height. A null bodyHTML appears as the
     * literal text "null" in the page.
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100% !important; height:auto;}</style><style>text{padding:100px}</style></head>";
        //加入margin:0;padding:0，去掉至屏幕边框的白边
        String body = "<body style='margin:0;padding:0'>" + bodyHTML + "</body></html>";
        return "<html>" + head + body;
    }

    @OnClick(R.id.rl_back_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button://返回
                finish();
                break;
            default:
                break;
        }
    }
}
