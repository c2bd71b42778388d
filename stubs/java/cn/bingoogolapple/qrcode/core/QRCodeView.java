/*
 * Stand-in for QRCodeView (cn.bingoogolapple BGAQRCode 1.2.x core), a plain stand-in for the camera scanning
 * view: there is no camera, so a run or test hands it the text the camera would read (onTextRead), and while the
 * camera is on and spotting it reports that text to the Delegate once, as a scan does.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOn = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    /** The scan frame is the whole view here. */
    public void showScanRect() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** What the camera read; a spotting scanner reports it and stops spotting. */
    public void onTextRead(String text) {
        if (mCameraOn && mSpotting && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(text);
        }
    }
}
