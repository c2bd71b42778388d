/*
 * Sends one local file to object storage under a given key, fire and forget. The key and path are
 * written to the static Paramet fields, the shared client is prepared, and the upload starts
 * asynchronously. Success and failure only produce log output.
 */
package com.zalledor.app.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalledor.app.util.alicloud.oss.callback.ProgressCallback;
import com.zalledor.app.util.alicloud.oss.model.Paramet;
import com.zalledor.app.util.alicloud.oss.token.Initialicloud;

/**
 * Uploads one local file under a key, through the same OSS client as the moment uploads.
 */
public class AliYunOss {

    public AliYunOss(Context context) {
        Initialicloud.getInstance().setOssClient();
    }

    public void upload(String objectKey, String localFilePath) {
        // The key and path are handed over through static fields rather than arguments, and they
        // are set before init and before the upload starts.
        Paramet.uploadObject = objectKey;
        Paramet.uploadFilePath = localFilePath;
        Initialicloud.getInstance().init();
        // If no put operation is available, nothing is uploaded and the caller is not told.
        if (Initialicloud.getInstance().checkNotNull(Initialicloud.getInstance().putObject)) {
            Initialicloud.getInstance().putObject.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("AliYunOss", "uploaded " + request.getObjectKey());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Either exception may be null, so the one present is logged, preferring the
                    // client exception.
                    Log.e("AliYunOss", "upload failed " + request.getObjectKey(), clientException != null ? clientException : serviceException);
                }
            });
        }
    }
}
