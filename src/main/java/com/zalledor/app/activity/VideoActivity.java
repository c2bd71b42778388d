/*
 * Attaches a standard media controller to the VideoView in initView. In initData it loads the path
 * from the "videoUrl" intent extra and starts playback at once, without waiting for a user tap.
 */
package com.zalledor.app.activity;

import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.zalledor.app.R;

/**
 * Plays a video ("videoUrl") full screen.
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        videoView.start();
    }
}
