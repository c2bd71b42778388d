/*
 * Static helpers that load remote images into an ImageView through Glide. setImage skips empty
 * input, can append a width-resize query, and uses one resource as both placeholder and error
 * image. setGlideImg shows a placeholder and can report the outcome. getBitmap passes the decoded
 * bitmap to the view through its own target.
 */
package com.zalledor.app.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public class GlideUtil {
    /**
     * Starts the view fully transparent, even if it was visible, and fades it to opaque over 233
     * ms.
     */
    static ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(233);
            fadeAnim.start();
        }
    };

    public static void setImage(Context context, String urlLink, final ImageView iv, int resId, int resize) {
        // Both early returns leave the ImageView as it was, with no placeholder or error image
        // set.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(urlLink)) {
            return;
        }

        String url;
        // A resize of 0 loads the trimmed link unchanged; otherwise " a.jpg" with 200 becomes
        // "a.jpg?x-oss-process=image/resize,w_200".
        if (resize == 0) {
            url = urlLink.trim();
        } else {
            url = urlLink.trim() + "?x-oss-process=image/resize,w_" + resize;
        }

        // 占位图和加载失败时的错误图
        RequestOptions mRequestOptions =
                new RequestOptions()
                        .placeholder(resId)
                        .error(resId);

        // asBitmap decodes to a static bitmap, so an animated image shows a single frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(mRequestOptions)
                .into(iv);
    }

    public static void setGlideImg(Context context, String url, int resId, ImageView view) {
        setGlideImg(context, url, resId, view, null);
    }

    /**
     * As above; a non-null listener hears when the image has loaded or failed to.
     */
    public static void setGlideImg(Context context, String url, int resId, ImageView view, RequestListener<Drawable> listener) {
        RequestOptions options = new RequestOptions();
        options.placeholder(resId);
        // Unlike setImage, there are no null or empty checks here; a null listener simply means no
        // callback.
        Glide.with(context).load(url).apply(options).listener(listener).into(view);
    }

    public static void getBitmap(Context context, String url, ImageView view) {
        // The target is not the view itself, so Glide shows no placeholder and no error image, and
        // the view keeps its old image if the load fails.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                    }
                });
    }
}
