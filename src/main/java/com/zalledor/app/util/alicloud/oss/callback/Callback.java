/*
 * Reports an OSS request's outcome: the result on success, or client and service exceptions on
 * failure.
 */
package com.zalledor.app.util.alicloud.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface Callback<T1, T2> {

    public void onSuccess(T1 request,T2 result);

    public void onFailure(T1 request, ClientException clientException, ServiceException serviceException);

}
