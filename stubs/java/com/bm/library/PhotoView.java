/*
 * Stand-in for PhotoView (com.bm.library 1.4.x), written from the app's calls: an ImageView that, while
 * enabled, zooms with a pinch up to the maximum scale (and back on a double tap); disenable() resets it.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mEnabled;
    private float mMaxScale = 2.5f;
    private float mScale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(mScale > 1f ? 1f : mMaxScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void enable() {
        mEnabled = true;
    }

    public void disenable() {
        mEnabled = false;
        zoom(1f, 0, 0);
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    /** The image's place and size on screen, as the view shows it now. */
    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        return new Info(location[0], location[1], imageView.getWidth(), imageView.getHeight(), imageView.getScaleType());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Scales the whole view around the focus point, clamped between 1 and the maximum scale; this
     * stub offers no dragging or rotating of a zoomed image, which the com.bm.library PhotoView
     * does.
     */
    private void zoom(float scale, float focusX, float focusY) {
        mScale = Math.max(1f, Math.min(scale, mMaxScale));
        setScaleX(mScale);
        setScaleY(mScale);
        setPivotX(focusX);
        setPivotY(focusY);
    }
}
