/*
 * Lets the user choose one of their children and apply for a trial class at the organisation
 * passed in as orgEntity. The child list is fetched on start and on pull-to-refresh. mArrDatas
 * mirrors what the adapter shows, so item clicks can map back to a child. A click stores that
 * child's id in childId, and submit sends it through doAddWait with the organisation id and the
 * intent's type. Success opens a dialog that can't be cancelled, and its OK button finishes the
 * screen.
 */
package com.zalledor.app.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.MyChildAdapter;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.model.UserModel;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class AuditionActivity extends BaseActivity implements ViewOnItemClick {


    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private OrgEntity orgEntity;
    private String OrgId;
    private String orgPhone;
    /**
     * Taken from the intent and forwarded unchanged to doAddWait; AddOrgActivity sets it to "1".
     */
    private String type;
    private MyChildAdapter mAdapter;
    private ArrayList<UserEntity> mArrDatas = new ArrayList<>();
    /**
     * Null until an item is clicked. It becomes "" when a click leaves the adapter reporting no
     * selection, and it is sent as it stands either way.
     */
    private String childId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_audition;
    }

    @Override
    public void initView() {
        tvTitle.setText("申请试课");
        initXRecyclerView(xRecyclerView);
        mAdapter = new MyChildAdapter(mArrDatas, this, this, null);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMyChild();
            }

            // Left empty because each fetch returns and replaces the whole child list.
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        orgEntity = (OrgEntity) getIntent().getSerializableExtra("orgEntity");
        // orgEntity must be in the intent, since its id is read here and its name is shown in the
        // success dialog.
        OrgId = orgEntity.getOrgId();
        orgPhone = orgEntity.getOrgPhone();
        getMyChild();
    }

    /**
     * 获取孩子列表信息
     */
    private void getMyChild() {
        HttpManager.getInstance().doMyChild("AuditionActivity", new HttpCallBack<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                // Cleared before filling, so list indices match the adapter's rows and the item
                // click handler picks the right child.
                mArrDatas.clear();
                mArrDatas.addAll(data.getData());
                mAdapter.setData(data.getData(), true);
                // Both completion calls run on every outcome, so the indicator stops whichever of
                // refresh or load-more started the fetch.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
                // Failure codes other than 1002 and 1011 show nothing here.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AuditionActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
    }

    @OnClick({R.id.rl_back_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;

            case R.id.btn_submit:
                setAddWait();
                break;
            default:
                break;
        }
    }

    /**
     * 申请试课
     */
    private void setAddWait() {
        HttpManager.getInstance().doAddWait("AuditionActivity", childId, OrgId, type, new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                showSuccessDialog();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // 1033 shows an already-applied toast, the logout codes log the user out, and any
                // other code shows nothing.
                if (statusCode == 1033) {
                    U.showToast("您已经申请过试课了!");
                } else if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(AuditionActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 提交成功对话框
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_submit_child, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("提交成功");
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvDesc.setText("您的试课申请已经提交成功。请等待“" + orgEntity.getOrgName() + "”跟您联系");
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The reported position is one more than the list index, so clicking position 1 reads
        // mArrDatas.get(0). When the adapter reports no selection, childId is cleared to "".
        this.childId = mAdapter.getSelect() ? mArrDatas.get(position - 1).getChildId() : "";
    }
}
