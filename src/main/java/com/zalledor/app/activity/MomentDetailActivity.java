/*
 * Shows one moment as a header above a pull-to-refresh list of its comments, and lets the user
 * post a comment or a reply to one. initData reads the moment from the launching Intent, fills the
 * header and loads comments for its circle id, and each pull-to-refresh repeats that request. A
 * submit, from the Enter key or the submit button, sends the typed text together with
 * mReplyCommentId, which the adapter's reply callback sets. A successful post reloads the list and
 * resets the input, and the title-bar button opens a report screen for the same circle id. Failure
 * codes 1002 and 1011 show a toast and log the user out.
 */
package com.zalledor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.MomentCommentAdapter;
import com.zalledor.app.model.MomentCommentEntity;
import com.zalledor.app.model.MomentCommentModel;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.util.ResourcesUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.MomentDetailHeaderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class MomentDetailActivity extends BaseActivity{



    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    /**
     * Created in initXRecyclerView and reused by MoveToPosition after a successful post.
     */
    LinearLayoutManager layoutManager;

    @BindView(R.id.rl_input_bar)
    RelativeLayout rlInputBar;

    @BindView(R.id.ev_comment)
    EditText mCommentView;
    @BindView(R.id.tv_submit)
    TextView mSubmitView;

    @BindView(R.id.rv_moment)
    XRecyclerView     mMomentCommentView;
    MomentCommentAdapter mCommentAdapter;
    ArrayList<MomentCommentEntity> m_arrComments;
    /**
     * Null until initData copies it from the moment entity. It keys the comment list request, the
     * comment post and the report screen.
     */
    String                         mCircleId;
    MomentDetailHeaderView mMomentDetailHeaderView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_moment_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("兴趣圈");
        rlNextButton.setVisibility(View.VISIBLE);
        ivTitleRight.setBackground(ResourcesUtils.getDrawable(R.mipmap.ic_report));

        m_arrComments = new ArrayList<>();
        // Installs the vertical layout manager and turns off load-more, so only pull-to-refresh
        // calls RequestCommentList.
        initXRecyclerView(mMomentCommentView);
        mCommentAdapter = new MomentCommentAdapter(m_arrComments , R.layout.item_moment_comment, this);

        mMomentDetailHeaderView = new MomentDetailHeaderView(this);

        // The header is added before the adapter is set, so the moment sits above every comment
        // row.
        mMomentCommentView.addHeaderView(mMomentDetailHeaderView);
        mMomentCommentView.setAdapter(mCommentAdapter);
        mMomentCommentView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                RequestCommentList(MomentDetailActivity.this);
            }

            @Override
            public void onLoadMore() {

            }
        });

        mCommentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean bRet = false;
                // Only the ACTION_DOWN half of an Enter press submits, so one press sends a single
                // comment. Returning true consumes that event, so the EditText does not also treat
                // it as a newline.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    SubmitComment();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    bRet = true;
                }

                return bRet;

            }
        });


        mCommentAdapter.setOnReplyListener(new MomentCommentAdapter.OnReplyListener() {
            @Override
            public void Reply(String argCommentId, String argComment) {
                // Remembers which comment is being answered. The next SubmitComment sends this id,
                // and the hint shows the replied-to text.
                mReplyCommentId = argCommentId;
                mCommentView.setHint("回复" + argComment + ": ");

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Forces the soft keyboard open so the reply can be typed at once.
                imm.showSoftInput(mMomentCommentView, InputMethodManager.SHOW_FORCED);
            }
        });

    }
    @Override
    public void initData() {
        Intent intent=getIntent();
        // Callers must put a Bundle under "momentData" holding a Serializable MomentMessageEntity
        // under "MomentEntity", as MySentHistoryActivity does. Without it, bundle or pEntity is
        // null and the next lines throw.
        Bundle bundle=intent.getBundleExtra("momentData");
        MomentMessageEntity pEntity = (MomentMessageEntity)bundle.getSerializable("MomentEntity");
        mCircleId = pEntity.getCircleId();
        Log.e("----------", "pEntity=" + pEntity.toString());
        mMomentDetailHeaderView.SetData(pEntity);
        RequestCommentList(this);
    }

    private void RequestCommentList(Activity activity) {
        Log.e("------------", "RequestCommentList");
        HttpManager.getInstance().doCommentList("MomentDetailActivity", mCircleId, new HttpCallBack<MomentCommentModel>() {

            @Override
            public void onSuccess(MomentCommentModel data) {

                // An empty response leaves the current rows in place, yet the header count is
                // still set from the response size. For example, 0 results keep the old comments
                // but show a count of 0.
                if (data.getData().size() > 0) {
                    mCommentAdapter.setNewData(data.getData());
                }
                mMomentDetailHeaderView.SetAdviseNum(data.getData().size());
                // Every callback ends the refresh, so the pull-to-refresh spinner stops on
                // success, failure and error alike.
                mMomentCommentView.refreshComplete();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(activity);
                }
                mMomentCommentView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                mMomentCommentView.refreshComplete();
            }
        });
    }

    @Override
    public void initXRecyclerView(XRecyclerView xRecyclerView){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(25);//滑到底部的动画
        xRecyclerView.setArrowImageView(R.mipmap.ic_recycler_view_arrow);//设置下拉刷新图标
        xRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Scrolls so item n sits at the top with zero offset, then stacks content from the end. After
     * a post it is called with 2.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);

    }

    @OnClick({R.id.rl_back_button, R.id.tv_submit, R.id.rl_next_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.tv_submit:
                SubmitComment();
                //收起虚拟键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;

            case R.id.rl_next_button://举报
                startActivity(new Intent(this, ReportActivity.class).putExtra("circleId", mCircleId));
                break;
        }

    }

    /**
     * Null means a top-level comment. It is set by the reply callback and cleared only after a
     * successful post, so a failed reply keeps its target for a retry.
     */
    String mReplyCommentId=null;
    /**
     * Sends whatever text is in the box with the current reply target. On success the list is
     * reloaded, the text and reply target are cleared, the default hint is restored and the list
     * scrolls.
     */
    private void SubmitComment() {
        Log.e("------------", "SubmitComment");
        HttpManager.getInstance().doComment("MomentDetailActivity", mCircleId, mCommentView.getText().toString(), mReplyCommentId, new HttpCallBack<MomentCommentModel>() {
            @Override
            public void onSuccess(MomentCommentModel data) {
                RequestCommentList(MomentDetailActivity.this);
                mCommentView.setText(null);
                mReplyCommentId = null;
                mCommentView.setHint("给孩子一个真诚的夸赞");
                MoveToPosition(layoutManager, 2);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                dismissLoadingDialog();
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(MomentDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//回调
    }
}
