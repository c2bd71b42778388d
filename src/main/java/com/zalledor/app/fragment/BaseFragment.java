package com.zalledor.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.permissions.PermissionCallBackM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every fragment: inflates and binds its layout, then initView() and initData();
 * receives EventBus events while its view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected BaseActivity mActivity;
    protected int pageIndex = 1;
    protected String pageSize = "20";

    protected abstract int getLayoutId();

    public abstract void initView(View contentView, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Not unbound when the view goes: an answer that arrives after a pager dropped the page still finds
        // its (detached) views, and the next view binds anew.
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToUIEvent event) {
    }

    public void initXRecyclerView(XRecyclerView xRecyclerView) {
        mActivity.initXRecyclerView(xRecyclerView);
    }

    public void requestPermission(int requestCode, String[] perms, String rationale, PermissionCallBackM callBack) {
        mActivity.requestPermission(requestCode, perms, rationale, callBack);
    }
}
