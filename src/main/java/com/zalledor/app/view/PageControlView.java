/*
 * Draws one dot per page in a centred row and paints the current page's dot white. setPages and
 * setCurPage store the state that onMeasure and onDraw read. setPages re-clamps the current page
 * to the new count and asks for a new layout, because the wanted width depends on the count.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the current page's dot is white, the others grey.
 */
public class PageControlView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private int mPages;
    private int mCurPage;

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot diameter is 8 dp. Each dot gets a slot twice that wide, so 5 pages want 80 dp of
        // width.
        mDotSize = 8 * getResources().getDisplayMetrics().density;
    }

    public void setPages(int count) {
        mPages = count;
        setCurPage(mCurPage);
        requestLayout();
    }

    /**
     * The page is kept within 0 to pages - 1.
     */
    public void setCurPage(int page) {
        // With zero pages the upper bound is -1, and max turns the page into 0.
        mCurPage = Math.max(0, Math.min(page, mPages - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mDotSize * 2 * mPages), widthMeasureSpec),
                resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the spare width plus one dot size is the centre of the first slot; each later
        // centre is one slot (2 dot sizes) further right, and the radius is half a dot.
        float left = (getWidth() - mDotSize * 2 * mPages) / 2 + mDotSize;
        for (int i = 0; i < mPages; i++) {
            mPaint.setColor(i == mCurPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + i * mDotSize * 2, getHeight() / 2f, mDotSize / 2, mPaint);
        }
    }
}
