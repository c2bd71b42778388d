/*
 * Stand-in for Info (com.bm.library 1.4.x): where an image view sat on screen, its size and scale type, kept to
 * animate from it later.
 */
package com.bm.library;

import android.widget.ImageView;

public class Info {
    final int left;
    final int top;
    final int width;
    final int height;
    final ImageView.ScaleType scaleType;

    Info(int left, int top, int width, int height, ImageView.ScaleType scaleType) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }
}
