/*
 * Holds one process-wide OSS client and builds uploads from it. setOssClient() starts the STS
 * fetch, the three-argument setOssClient then creates the client from the temporary credentials,
 * init() snapshots the Paramet target into putObject, and asyncPutObjectFromLocalFile sends it.
 * Calling init() before the client exists leaves putObject null.
 */
package com.zalledor.app.util.alicloud.oss.token;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalledor.app.Constant;
import com.zalledor.app.application.MyApplication;
import com.zalledor.app.util.alicloud.oss.callback.ProgressCallback;
import com.zalledor.app.util.alicloud.oss.model.Paramet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The OSS client, built once StsToken has fetched temporary credentials, and the uploads made with it.
 */
public class Initialicloud {

    public static final String BUCKET_NAME = "zalledor";
    /**
     * Volatile so the double-checked creation in getInstance() publishes a fully built object to
     * other threads.
     */
    private static volatile Initialicloud instance;
    private OSS oss;
    public PutObject putObject;

    public static Initialicloud getInstance() {
        if (instance == null) {
            synchronized (Initialicloud.class) {
                if (instance == null) {
                    instance = new Initialicloud();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the STS token (on a Looper thread); the client follows in setOssClient(ak, sk, token).
     */
    public void setOssClient() {
        StsToken.getInstance();
    }

    public void setOssClient(String accessKeyId, String accessKeySecret, String securityToken) {
        // Each call replaces the client; a PutObject built earlier keeps the client it was given.
        oss = new OSSClient(MyApplication.getAppContext(), Constant.OSS_ENDPOINT,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    public String getDate() {
        // Eight digits, year then month then day, in the default time zone and locale.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Prepares the upload of Paramet.uploadFilePath to Paramet.uploadObject; none while the client isn't there.
     */
    public void init() {
        // The Paramet statics are read now, so changing them afterwards does not affect this
        // upload; call init() again for a new target.
        putObject = oss == null ? null : new PutObject(oss, Paramet.uploadObject, Paramet.uploadFilePath);
    }

    public boolean checkNotNull(Object object) {
        return object != null;
    }

    /**
     * One upload target whose key and path are fixed at creation; each send builds a fresh request
     * from them.
     */
    public static class PutObject {
        private final OSS oss;
        private final String objectKey;
        private final String filePath;

        PutObject(OSS oss, String objectKey, String filePath) {
            this.oss = oss;
            this.objectKey = objectKey;
            this.filePath = filePath;
        }

        public void asyncPutObjectFromLocalFile(final ProgressCallback<PutObjectRequest, PutObjectResult> callback) {
            // Every upload goes to the fixed bucket; only the object key and local path vary.
            PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, filePath);
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress and completion are passed through unchanged, so callback must be
                    // non-null.
                    callback.onProgress(request, currentSize, totalSize);
                }
            });
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    callback.onSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    callback.onFailure(request, clientException, serviceException);
                }
            });
        }
    }
}
