/*
 * Shows one list of messages whose kind is set by the "type" argument. initData reads the type and
 * fetches one page from HttpManager for the signed-in user's child. The callback copies the result
 * into the list for that type and attaches a new adapter. A tap opens a detail screen or the
 * auditing screen, passing the tapped entry.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.AuditingActivity;
import com.zalledor.app.activity.CourseNoticeDetailActivity;
import com.zalledor.app.adapter.MessagesAdapter;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.model.MessageModel;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.LoadingFrameView;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment  implements ViewOnItemClick{
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.load_view)
    LoadingFrameView loadView;


    public MessagesAdapter messageAdapter;
    /**
     * Each type keeps its own list. An instance fills only the one matching its type, and the
     * click handler reads from that same list.
     */
    ArrayList<MessageEntity> mArrMessages = new ArrayList<>();
    ArrayList<MessageEntity> mArrSystemMessages = new ArrayList<>();
    private int type;  //查看 1 系统消息   3 消息通知
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_org_activity;
    }
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        initXRecyclerView(xRecyclerView);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        loadView.setVisibility(View.GONE);
    }
    @Override
    public void initData() {
        // The type is kept in a field because the click handler branches on it too. Without a
        // "type" key, getInt gives 0: the request sends "0", the result fills mArrMessages, and
        // taps open nothing.
        type = getArguments().getInt("type");
        GetSystemMessages(type);
    }
    /**
     * 消息
     */
    public void GetSystemMessages(final int type){
        // The child id comes from the signed-in user's data, not from the arguments; the page
        // number and size are the base class fields.
        HttpManager.getInstance().doMyMessage("CourseNoticeActivity", UserManager.getInstance().userData.getChildId(), ""+type, "" + pageIndex, pageSize, new HttpCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel data) {
                if(type == 1) {
                    mArrSystemMessages.clear();
                    mArrSystemMessages.addAll(data.getData());
                    // A new adapter is built and set on each success instead of updating an
                    // existing one, with this fragment passed as its click listener.
                    messageAdapter = new MessagesAdapter(mArrSystemMessages,getActivity(),MessageFragment.this,null);

                }else{
                    mArrMessages.clear();
                    mArrMessages.addAll(data.getData());
                    messageAdapter = new MessagesAdapter(mArrMessages,getActivity(),MessageFragment.this,null);

                }
                xRecyclerView.setAdapter(messageAdapter);
            }
            // Only statuses 1002 and 1011 log the user out; other failures and errors leave the
            // list unchanged.
            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {//授权失败，重新登录
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(getActivity());
                }
            }
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void setOnItemClickListener(View v, int position) {
        if(type == 1){
            Bundle bundle = new Bundle();
            // Positions count the list's header row, so the clicked item is at position - 1.
            bundle.putSerializable("messageEntity",mArrSystemMessages.get(position - 1));
            Intent pIntent = new Intent(mContext, CourseNoticeDetailActivity.class);
            pIntent.putExtra("messageData", bundle);
            startActivity(pIntent);
        }else if(type == 3){
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageEntity",mArrMessages.get(position - 1));
            if(!StrUtil.isEmpty(mArrMessages.get(position - 1).getApplyMobile())){
                startActivity(new Intent(getActivity(), AuditingActivity.class).putExtra("messageData", bundle));
            }else if(StrUtil.isEmpty(mArrMessages.get(position - 1).getCircleId())){
                Intent pIntent = new Intent(mContext, CourseNoticeDetailActivity.class);
                pIntent.putExtra("messageData", bundle);
                startActivity(pIntent);
            }
        }
    }
}
