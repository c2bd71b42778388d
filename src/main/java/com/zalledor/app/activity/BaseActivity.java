/*
 * Gives screens a shared lifecycle plus helpers for lists, a loading dialog, the keyboard and
 * runtime permissions. A subclass supplies its layout id and two init hooks, which run only after
 * views are bound and the EventBus subscription is live; onDestroy tears these down again. A
 * matching ToUIEvent finishes whichever screens are registered. Permission requests keep one
 * pending request code and callback, and onRequestPermissionsResult matches these before reporting
 * a grant or a denial.
 */
package com.zalledor.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yanzhenjie.sofia.Sofia;
import com.zalledor.app.R;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.permissions.PermissionCallBackM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: content view, bindings, EventBus, then initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Paging defaults for subclasses: the index starts at 1 and the size is held as a string.
     */
    protected int pageIndex = 1;
    protected String pageSize = "20";
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * Stays -1 until requestPermission has to ask the system. Results whose code differs from the
     * stored one are ignored.
     */
    private int permissionCode = -1;
    private PermissionCallBackM permissionCallBack;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder searches the window's decor
        // view for its ids.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Registering succeeds because this class declares a @Subscribe method; subclasses may add
        // more handlers.
        EventBus.getDefault().register(this);
        setStatusBar(true);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a screen whose views are about to be
        // unbound. The dialog is dismissed so its window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToUIEvent event) {
        // Event 8: the user is logged out, so every screen closes.
        if (event.getWhat() == 8) {
            finish();
        }
    }

    public void setStatusBar(boolean light) {
        Sofia.with(this).statusBarBackground(ContextCompat.getColor(this, R.color.blueLight));
    }

    public void initXRecyclerView(XRecyclerView xRecyclerView) {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(25);
        xRecyclerView.setArrowImageView(R.mipmap.ic_recycler_view_arrow);
    }

    public void initRecyclerView(RecyclerView recyclerView, boolean vertical) {
        // When vertical is true the list runs top to bottom, and when false it is a left-to-right
        // row; neither reverses the item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    public void showLoadingDialog(String msg) {
        // One dialog is created lazily and reused, so repeat calls just replace the message on the
        // same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing before any dialog exists or while it is hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public boolean selfPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(int requestCode, String[] perms, String rationale, PermissionCallBackM callBack) {
        // Starts true and ANDs in each check, so one missing permission makes it false. With an
        // empty array it stays true and the callback fires at once as granted.
        boolean granted = true;
        for (String perm : perms) {
            granted &= selfPermissionGranted(perm);
        }
        if (granted) {
            callBack.onPermissionGrantedM(requestCode, perms);
            return;
        }
        // Only the latest request is remembered; a second request made before the first returns
        // overwrites both the code and the callback.
        permissionCode = requestCode;
        permissionCallBack = callBack;
        for (String perm : perms) {
            // The rationale toast appears at most once per request, for the first permission that
            // needs one.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                android.widget.Toast.makeText(this, rationale, android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(this, perms, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != permissionCode || permissionCallBack == null) {
            return;
        }
        // An empty result array counts as denied; otherwise every entry must be granted. Results
        // [GRANTED, DENIED] give true, then true AND false, so the denied callback runs.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallBack.onPermissionGrantedM(requestCode, permissions);
        } else {
            permissionCallBack.onPermissionDeniedM(requestCode, permissions);
        }
    }
}
