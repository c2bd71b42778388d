/*
 * Fetches temporary STS credentials over HTTP on a background thread and passes them to the
 * Initialicloud OSS client through a Handler. getInstance lazily builds a single StsToken with
 * double-checked locking. Its no-argument constructor builds a second StsToken and starts the
 * fetch on that second instance, so the worker thread posts to the second instance's own mHandler.
 * The worker parses the JSON body into StsModel with Gson and posts message 13. A non-200 status
 * or any exception posts 9999 instead. handleMessage runs on the Handler's Looper thread, so
 * setOssClient is called there and not on the worker.
 */
package com.zalledor.app.util.alicloud.oss.token;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.zalledor.app.Constant;
import com.zalledor.app.util.alicloud.oss.model.StsModel;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * STS TOKEN 获取
 */

public class StsToken {

    /**
     * Declared volatile so the unlocked null test in getInstance sees a fully constructed object.
     */
    private static volatile StsToken instance = null;

    private WeakReference<Handler> handler;
    private StsToken stsTokenSamples;

    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the StsToken; building one on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    Log.v("STS_TOKEN_SUC","-------------token获取成功sts_token_suc-------------");
                    StsModel response = (StsModel) msg.obj;
                    //设置
                    Initialicloud.getInstance().setOssClient(response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken());
                    break;
                case 9999:
                    Log.v("STS_TOKEN_SUC","-------------token获取失败sts_token_fail------------");
                    break;
                default:
                    // Unknown codes return false so the Handler's own handleMessage still gets the
                    // message.
                    return false;
            }
            return true;
        }
    });

    public StsToken() {
        stsTokenSamples = new StsToken(this.mHandler);
        stsTokenSamples.getStsTokenAndSet();
    }

    public static StsToken getInstance() {
        if (instance == null) {
            synchronized (StsToken.class) {
                if (instance == null) {
                    instance = new StsToken();
                }
            }
        }
        return instance;
    }

    public StsToken(Handler handler) {
        this.handler =new WeakReference<>(handler);
    }

    public void getStsTokenAndSet() {
        new Thread() {
            public void run() {
                try {
                    URL stsUrl = new URL(Constant.STS_URL);
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    conn.setConnectTimeout(3 * 1000);
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    // Only status 200 counts as success, and only then is the body read as UTF-8
                    // and parsed.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String result = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
                        Gson gson = new Gson();
                        StsModel stsModel = gson.fromJson(result, StsModel.class);
                        Message msg = Message.obtain();
                        msg.obj = stsModel;
                        msg.what = 13;
                        mHandler.sendMessage(msg);
                    } else {
                        OSSLog.logDebug("stsResponseCode", Boolean.parseBoolean(String.valueOf(responseCode)));
                        mHandler.sendEmptyMessage(9999);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(9999);
                }
            }
        }.start();
    }

}
