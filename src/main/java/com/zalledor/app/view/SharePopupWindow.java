package com.zalledor.app.view;

import android.widget.PopupWindow;

/**
 * The organisation page's share popup; the screen shares through RecoDialog instead.
 */
public class SharePopupWindow extends PopupWindow {
}
