/*
 * Stand-in for ColorBar (com.shizhefei ViewPagerIndicator 1.1.x slidebar): a solid bar of one colour drawn
 * under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** 0 (the default) spans the whole tab. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar centred on centerX, resting on bottom. */
    public void draw(Canvas canvas, float centerX, int bottom, int tabWidth) {
        float half = (width > 0 ? width : tabWidth) / 2f;
        canvas.drawRect(centerX - half, bottom - height, centerX + half, bottom, paint);
    }
}
