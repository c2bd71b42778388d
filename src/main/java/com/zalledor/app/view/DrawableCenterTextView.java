/*
 * Centres a left compound drawable and its text by shifting the whole drawing sideways.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that draws its left drawable and its text centred together.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left gravity starts the content at the left padding, which onDraw's shift assumes.
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float bodyWidth = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding() + left.getBounds().width();
            // Example: width 200, text 60, drawable padding 8, drawable 24 gives body 92 and, with
            // no left padding, a shift of (200-92)/2 = 54; without a left drawable nothing shifts.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
