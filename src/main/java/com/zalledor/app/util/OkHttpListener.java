/*
 * HTTP callback that reads the response body as text, parses it with Gson into the class of the
 * constructor's object, and separately reads status, data and errorMsg. The parsed object reaches
 * networkListener.onSuccess in a Message only when status is 0, parsing produced an object and
 * data is non-empty. Every other outcome, including request errors, goes to onFail.
 */
package com.zalledor.app.util;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okhttputils.callback.AbsCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpListener extends AbsCallback {
    private int statusCode;
    private String data;
    private String errorMsg;
    int m_What;
    Gson mGson = new Gson();// 解析JSON对象
    Object m_Object;

    /**
     * Only this object's class matters for parsing; onSuccess replaces the object with the parsed
     * instance.
     */
    public OkHttpListener(Object object) {
        this.m_Object = object;
    }


    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        // The body can be read only once, and this string is what onSuccess receives as o.
        return response.body().string();
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        Log.e("lt---", "response" + response.toString());

        try {
            m_Object = mGson.fromJson(o.toString(), m_Object.getClass());
        } catch (JsonSyntaxException e) {
            Logger.d("JsonSyntaxException " + e.toString());
        }

        Message m = Message.obtain();
        m.obj = m_Object;

        // m_What is package-visible and stays 0 unless code in this package sets it.
        m.what = m_What;
        Logger.e("接口返回数据 " + o.toString());

        // All three reads share one try, so a missing key stops the rest and the fields keep
        // earlier values; on a fresh listener, a non-JSON body gives onFail(0, null).
        try {
            JSONObject object = new JSONObject(o.toString());
            statusCode = object.getInt("status");
            data = object.getString("data");
            errorMsg = object.getString("errorMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (networkListener != null) {
            if (statusCode == 0 && m_Object != null && !TextUtils.isEmpty(data)) {
                networkListener.onSuccess(m);
            } else {
                networkListener.onFail(statusCode, errorMsg);
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (response != null) {
            Log.e("lt---", "error response" + response.toString());
        }
        // A failed request reaches networkListener as onFail, with the HTTP code or -1.
        if (networkListener != null) {
            networkListener.onFail(response != null ? response.code() : -1, e != null ? e.getMessage() : null);
        }
        // The listener is told before the parent class handles the error.
        super.onError(call, response, e);
    }

    public interface OnNetworkListener {
        void onSuccess(Message m);

        void onFail(int code, String msg);
    }

    public OnNetworkListener networkListener;

    /**
     * 监听
     */

    public void setOnNetworkListener(OnNetworkListener networkListener) {
        this.networkListener = networkListener;
    }

}
