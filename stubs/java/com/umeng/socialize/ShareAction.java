/*
 * Stand-in for ShareAction (com.umeng.socialize 6.x), a plain stand-in for sharing to a social platform:
 * share() records the platform and the media in lastPlatform / lastMedia (what would have been shared) and
 * tells the UMShareListener it started and succeeded.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    /** The platform and media of the last share. */
    public static SHARE_MEDIA lastPlatform;
    public static BaseMediaObject lastMedia;

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        lastPlatform = platform;
        lastMedia = media;
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
