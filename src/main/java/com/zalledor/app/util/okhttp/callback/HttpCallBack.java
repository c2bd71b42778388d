package com.zalledor.app.util.okhttp.callback;

import android.app.Activity;
import android.content.Context;

import com.zalledor.app.activity.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callers subclass it anonymously with a concrete model type, which getType() hands to Gson.
 * A callback given its screen gets no answer once that screen is destroyed (its views are gone);
 * with showLoading the screen shows its loading dialog until the answer arrives.
 */
public abstract class HttpCallBack<T> implements IHttpCallBack<T> {

    private Activity owner;
    private BaseActivity loadingActivity;

    public HttpCallBack() {
    }

    public HttpCallBack(Context context) {
        this(context, false);
    }

    public HttpCallBack(Context context, boolean showLoading) {
        if (context instanceof Activity) {
            owner = (Activity) context;
        }
        if (showLoading && context instanceof BaseActivity) {
            loadingActivity = (BaseActivity) context;
            loadingActivity.showLoadingDialog("加载中...");
        }
    }

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public boolean isOwnerDestroyed() {
        return owner != null && owner.isDestroyed();
    }

    public void dismissLoading() {
        if (loadingActivity != null) {
            loadingActivity.dismissLoadingDialog();
        }
    }
}
