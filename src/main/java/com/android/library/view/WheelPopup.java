/*
 * A focusable, full-width popup whose vertical layout holds a confirm label above one NumberPicker
 * spanning the item indices. Tapping the label reads the wheel, passes the item and its index to
 * the listener if one is set, then dismisses. showAtLocation always anchors on the hosting
 * activity's decor view.
 */
package com.android.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bottom popup with one wheel over the given items; "确定" hands the chosen item and its index
 * to the listener.
 */
public class WheelPopup extends PopupWindow {

    public interface IOnSelectLister {
        String getSelect(String item, int position);
    }

    private final Context context;
    private final NumberPicker wheel;
    private IOnSelectLister selectListener;

    public WheelPopup(Context context, final String[] items) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        // Indices run from 0 to length − 1, so an empty array gives a maximum of −1.
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        // Keeps the picker's inner text field from taking focus, so values can't be typed and the
        // soft keyboard stays closed.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(confirmButton(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The listener's return value is ignored.
                    selectListener.getSelect(items[wheel.getValue()], wheel.getValue());
                }
                dismiss();
            }
        }));
        content.addView(wheel);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Shared with WheelTimePopup. The padding is in pixels and the text size is in sp.
     */
    static TextView confirmButton(Context context, View.OnClickListener listener) {
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setTextSize(16);
        ok.setTextColor(Color.BLUE);
        ok.setGravity(Gravity.END);
        ok.setPadding(32, 24, 32, 24);
        ok.setOnClickListener(listener);
        return ok;
    }

    public void setSelectListener(IOnSelectLister selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Callers pass a freshly inflated view that is in no window, so the popup is anchored on the
     * hosting activity's window.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The parent argument is ignored and the context is cast to Activity, so the popup must be
        // built with an Activity context.
        super.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
    }
}
