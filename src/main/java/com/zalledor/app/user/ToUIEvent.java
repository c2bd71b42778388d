package com.zalledor.app.user;

/**
 * EventBus message from one screen to the others; what says which.
 */
public class ToUIEvent {

    private int what;
    private Object obj;

    public ToUIEvent(int what) {
        this.what = what;
    }

    public ToUIEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }
}
