/*
 * Receives parsed data, a failure status with its message, or a thrown error.
 */
package com.zalledor.app.util.okhttp.callback;

public interface IHttpCallBack<T> {

    void onSuccess(T data);

    void onFail(int statusCode, String errorMsg);

    void onError(Throwable throwable);

}
