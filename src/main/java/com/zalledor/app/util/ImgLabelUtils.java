package com.zalledor.app.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows HTML with <img> tags in a TextView; each image is loaded once with Glide and the text
 * is shown again when it arrives.
 */
public class ImgLabelUtils {

    private static final ImgLabelUtils instance = new ImgLabelUtils();
    private Map<String, Drawable> images = new HashMap<>();

    public static ImgLabelUtils getInstance() {
        return instance;
    }

    /**
     * Starts a fresh image cache (each new adapter shows fresh content).
     */
    public void struct() {
        images = new HashMap<>();
    }

    public void htmlThree(final TextView tv, final String html) {
        tv.setTag(html);
        tv.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                if (!images.containsKey(source)) {
                    images.put(source, null);
                    Glide.with(tv.getContext()).load(source).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            images.put(source, resource);
                            if (html.equals(tv.getTag())) {
                                htmlThree(tv, html);
                            }
                        }
                    });
                }
                return images.get(source);
            }
        }, null));
    }
}
