/*
 * Stand-in for ZXingView (cn.bingoogolapple BGAQRCode 1.2.x zxing): the camera scanning view, here the plain
 * QRCodeView stand-in; every code style it could scan for is the same.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeToScanQRCodeStyle() {
    }
}
