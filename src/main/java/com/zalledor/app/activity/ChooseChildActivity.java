/*
 * Shows a list of child records handed over by the previous screen and lets the user either bind
 * to one of them or add the child as new. initData unpacks the list and the child's details from
 * the intent extras into fields. A row tap opens BindChildActivity for that record, while the
 * no-child button sends the stored details to doAddChild. A successful add updates the user's
 * childIds, posts a ToUIEvent(6), moves to ChildDetailActivity and closes this screen.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseChildActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_child)
    ListView lvChild;
    private String childId;
    private String name;
    private String headImage;
    private String nickname;
    private String eName;
    private String sex;
    private String birthday;
    /**
     * Read with getInt, so it is 0 when the extra is absent; it is forwarded both to
     * BindChildActivity and to doAddChild.
     */
    int relationId;
    private String toAdd;
    //孩子
    private ArrayList<ChildEntity> listData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_child;
    }

    @Override
    public void initView() {
        tvTitle.setText("备注信息");

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        listData = (ArrayList) bundle.getSerializable("listData");
        childId = bundle.getString("childId");
        name = bundle.getString("name");
        headImage = bundle.getString("headImage");
        nickname = bundle.getString("nickname");
        eName = bundle.getString("eName");
        sex = bundle.getString("sex");
        birthday = bundle.getString("birthday");
        relationId = bundle.getInt("relationId");
        toAdd = bundle.getString("toAdd");
        CommonAdapter commonAdapter = new CommonAdapter<ChildEntity>(this, R.layout.item_choose_child, listData) {
            @Override
            protected void convert(ViewHolder viewHolder, ChildEntity item, int position) {
                // Each bind first clears the selector so a reused row view does not keep a
                // highlight from the row it showed before.
                viewHolder.getView(R.id.iv_select).setSelected(false);
                viewHolder.setText(R.id.tv_name, item.getChildName());
                viewHolder.setText(R.id.tv_phone, item.getfGuardianPhone());
                viewHolder.setOnClickListener(R.id.common_cell, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes that row's childId and inviteCode plus the relationId received
                        // from the caller; the row's selector is set only after the new screen has
                        // been started.
                        startActivity(new Intent(ChooseChildActivity.this, BindChildActivity.class).putExtra("childId", item.getChildId()).putExtra("inviteCode", item.getInviteCode()).putExtra("relationId", relationId));
                        viewHolder.getView(R.id.iv_select).setSelected(true);
                    }
                });
            }
        };
        lvChild.setAdapter(commonAdapter);
    }

    @OnClick({R.id.rl_back_button, R.id.btn_no_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_no_child:
                //没有我的孩子
                noChild();
                break;
        }
    }

    //        添加孩子
    private void noChild() {
        HttpManager.getInstance().doAddChild("ChooseChildActivity", childId, name, headImage, nickname, eName, sex, birthday, relationId, toAdd, new HttpCallBack<ChildModel>(this) {
            @Override
            public void onSuccess(ChildModel data) {
                // Only the first entry of the response is read. A non-empty childList on it is
                // taken as the child already being bound, and in that case nothing else changes.
                ChildEntity childEntity = data.getData().get(0);
                ArrayList<ChildEntity> childList = childEntity.getChildList();
                if (childList.size() > 0) {
                    U.showToast("不能重复绑定孩子!");
                } else {
                    U.showToast("添加孩子成功");
                    //更新childId
                    UserManager.getInstance().userData.setChildIds(UserManager.getInstance().userData.getChildIds() + childEntity.getChildId() + ",");
                    EventBus.getDefault().post(new ToUIEvent(6));
                    // The childId is turned into a string by concatenating it with an empty
                    // string, and type is sent as the string "2"; finish() then removes this
                    // screen from the back stack.
                    startActivity(new Intent(ChooseChildActivity.this, ChildDetailActivity.class).putExtra("childId", "" + childEntity.getChildId()).putExtra("type", "2"));
                    finish();
                }

            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Only statuses 1002 and 1011 get a response: a toast saying the account is signed
                // in elsewhere, then a logout. Other failures and all errors are ignored silently.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChooseChildActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

}
