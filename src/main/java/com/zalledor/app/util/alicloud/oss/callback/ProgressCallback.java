/*
 * Extends the outcome callback with current and total size progress reports.
 */
package com.zalledor.app.util.alicloud.oss.callback;

public interface ProgressCallback<T1, T2> extends Callback<T1, T2> {
     void onProgress(T1 request, long currentSize,long totalSize);
}
