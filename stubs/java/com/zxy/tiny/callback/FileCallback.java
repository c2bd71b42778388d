/*
 * Stand-in for FileCallback (com.zxy.tiny < 1.0): told whether compressing worked and where the new file is.
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
