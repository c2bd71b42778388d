package com.zalledor.app.view;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Tab transition of a tab layout whose title TextView is tagged "tv_title": colour and text size
 * move from the unselected to the selected values as the tab's selection grows.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = (TextView) view.findViewWithTag("tv_title");
        if (textView == null) {
            return;
        }
        textView.setTextColor((Integer) mEvaluator.evaluate(selectPercent, unSelectColor, selectColor));
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }
}
