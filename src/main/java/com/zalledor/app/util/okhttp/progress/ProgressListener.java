/*
 * Reports progress as an integer, then the total size when finished.
 */
package com.zalledor.app.util.okhttp.progress;

/**
 * 进度回调接口
 */
public interface ProgressListener
{
    void progressBar(int progress);
    void onDone(long totalSize);
}
