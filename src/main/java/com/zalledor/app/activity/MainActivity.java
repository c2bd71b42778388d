package com.zalledor.app.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.fragment.HomeFragment;
import com.zalledor.app.fragment.MineFragment;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;

/**
 * The app's start: the tabs 主页 (HomeFragment) and 我 (MineFragment) over one container. The
 * results of the fragments' startActivityForResult reach them through super.onActivityResult.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;

    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, mineFragment)
                .commit();
        showTab(true);
    }

    @Override
    public void initData() {
        UserManager.getInstance().loadCollects("1", 1);
        UserManager.getInstance().loadCollects("2", 1);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        showTab(view.getId() == R.id.tv_tab_home);
    }

    private void showTab(boolean home) {
        tvTabHome.setSelected(home);
        tvTabMine.setSelected(!home);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (home) {
            transaction.show(homeFragment).hide(mineFragment);
        } else {
            transaction.show(mineFragment).hide(homeFragment);
        }
        // Event 4 arrives while this screen is stopped behind another.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        // Event 4: a child's detail screen goes back to the main screen's home tab.
        if (event.getWhat() == 4) {
            showTab(true);
        }
    }
}
