/*
 * Shows two tabbed pages, "current" and "history", built by OrgListAdapter from the "childId"
 * extra, and offers an add entry in the title bar. The add flow asks for the camera permission,
 * starts QRCodeActivity for a result, and, when a matching result carries an invitation code,
 * opens AddOrgActivity with that code and the same childId.
 */
package com.zalledor.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalledor.app.R;
import com.zalledor.app.adapter.OrgListAdapter;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.permissions.PermissionCallBackM;
import com.viewpagerindicator.TabPageIndicator;

public class OrgListActivity extends BaseActivity {

    //两个标题的数组
    private static final String[] TITLE = new String[]{"当前", "历史"};

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tab_layout)
    TabPageIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private OrgListAdapter adapter;
    private String childId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_list;
    }

    @Override
    public void initView() {

        // Read here and kept for the add flow; it is null if the extra is absent.
        childId = getIntent().getStringExtra("childId");
        tvTitle.setText("机构列表");
        rlNextButton.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加机构");

        //初始化ViewPager适配器
        adapter = new OrgListAdapter(getSupportFragmentManager(), TITLE, childId);
        // The adapter receives the titles and childId; the TITLE array holds the two page titles.
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager);
        // Binds the indicator again with page 0 as the initial selection.
        tabLayout.setViewPager(viewPager,0);
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.rl_back_button, R.id.rl_next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_next_button:
                getCamera();
                break;
        }
    }

    /**
     * 获取相机权限
     */
    public void getCamera() {

        // Uses request code 100 for the camera permission; on grant it starts QRCodeActivity with
        // request code 6980, which onActivityResult checks, and a denial is only logged.
        requestPermission(100,
                new String[]{Manifest.permission.CAMERA},
                getString(R.string.rationale_camera),
                new PermissionCallBackM() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGrantedM(int requestCode, String... perms) {
                        LogUtils.e(OrgListActivity.this, "TODO: CAMERA Granted", 0);
                        startActivityForResult(new Intent(OrgListActivity.this, QRCodeActivity.class), 6980);
                    }

                    @Override
                    public void onPermissionDeniedM(int requestCode, String... perms) {
                        LogUtils.e(OrgListActivity.this, "TODO: CAMERA Denied", 0);
                    }
                });
    }

    // 重写onActivityResult()方法，获取传回来的值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 6980 pairs with the request in getCamera, and 9527 is a custom
        // result code rather than RESULT_OK, so any other result, including a cancel, is ignored.
        if (resultCode == 9527 && requestCode == 6980) {
            String invitationCode = data.getStringExtra("invitationCode");
            // An empty code starts nothing; a non-empty one is passed on together with childId.
            if (!StrUtil.isEmpty(invitationCode)) {
                startActivity(new Intent(this, AddOrgActivity.class).putExtra("invitationCode", invitationCode).putExtra("childId", childId));
            }
        }
    }
}
