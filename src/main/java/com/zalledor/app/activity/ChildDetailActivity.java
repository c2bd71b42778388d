/*
 * Loads one child's profile from the server by id and shows it: name, avatar, sex icon, age with
 * nickname, a QR code built from the child's QR URL, and two relative lists split by status. The
 * getChildProfile callback stores the first returned entity, and setData renders it; the share
 * handlers read that same entity later. The fields childId and relationId are filled by setData
 * and by relative row clicks, and deleteChild and parentSwitch send them. Clicks go through
 * onViewClicked, and the QR share result comes back through onActivityResult as a share dialog. In
 * the three requests, a failure status of 1002 or 1011 shows a toast and logs the user out.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DateUtil;
import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.model.RelativeEntity;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.BitmapUtils;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.ResourcesUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.ExpandListView;
import com.zalledor.app.view.MyScrollView;
import com.zalledor.app.view.RecoDialog;
import com.google.zxing.WriterException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChildDetailActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age_nickname)
    TextView tvAgeNickname;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.rl_wait)
    RelativeLayout rlWait;
    @BindView(R.id.lv_wait)
    ExpandListView lvWait;
    @BindView(R.id.lv_relative)
    ExpandListView lvRelative;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Set by setData once the profile arrives, so the edit, delete and switch requests use the
     * loaded child's id rather than the intent extra.
     */
    private String childId;
    /**
     * Stays null until the first load succeeds; both share actions check it before reading any of
     * its fields.
     */
    private ChildEntity entity;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds the image path returned by ShareQrCodeActivity; the same path is used both for the
     * UMImage and for the file handed to RecoDialog.
     */
    private String retentImg;

    /**
     * Written by a row click in the confirmed-relatives list and read by parentSwitch after the
     * dialog is confirmed, so it always names the last row tapped.
     */
    String relationId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_child_detail;
    }

    @Override
    public void initView() {

        // The vertical scroll offset drives the toolbar background, fading it in as the content
        // scrolls under it.
        scrollView.setScrollListener((l, t, oldl, oldt) -> changeToolbarAlpha(t));

        // A "type" extra of "1" shows the submit button and hides the edit icon. Any other value,
        // including a missing extra, does the reverse, so exactly one of the two is visible.
        btnSubmit.setVisibility(TextUtils.equals(getIntent().getStringExtra("type"),"1")?View.VISIBLE:View.GONE);
        ivEdit.setVisibility(!TextUtils.equals(getIntent().getStringExtra("type"),"1")?View.VISIBLE:View.GONE);
    }

    @Override
    public void initData() {
        getChildProfile(getIntent().getStringExtra("childId"));
    }
    private void getChildProfile(String childId) {
        HttpManager.getInstance().doGetChild("ChildDetailActivity", childId, new HttpCallBack<ChildModel>(this) {
            @Override
            public void onSuccess(ChildModel data) {
                // Only the first element of the returned list is used, and it is kept so that
                // later clicks can read it.
                entity = data.getData().get(0);
                setData(entity);
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChildDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void setData(ChildEntity entity) {
        childId = entity.getChildId();
        tvTitle.setText(entity.getChildName());
        GlideUtil.setGlideImg(this, entity.getChildAvatar(), R.mipmap.ic_avatar_default, ivAvatar);
        // A sex of "1" picks the male icon; any other value, including null, picks the female one.
        ivSex.setImageDrawable(ResourcesUtils.getDrawable(TextUtils.equals(entity.getSex(), "1") ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_women));
        // Age is the difference between calendar years only, with the birthday read as epoch
        // seconds; a birthday in December 2019 viewed in January 2024 shows 5.
        int age = Integer.parseInt(DateUtil.getSysTimeType("yyyy")) - Integer.parseInt(DateUtil.getDate(Long.parseLong(entity.getBirthday()), "yyyy"));
        tvAgeNickname.setText(age + "岁\t\t" + entity.getNickname());
        // The delete icon is offered only when the server marks the child with isDelete "1".
        ivDelete.setVisibility(TextUtils.equals(entity.getIsDelete(),"1")?View.VISIBLE:View.GONE);
        try {
            // If QR encoding throws WriterException, the stack trace is printed and the QR image
            // is left as it was; the rest of the profile still renders.
            Bitmap bitmap = BitmapUtils.create2DCode(entity.getChildQRCodeUrl());
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Status "1" rows go to the waiting list and status "2" rows to the confirmed list. Rows
        // with any other status appear in neither list.
        ArrayList<RelativeEntity> relativeList = new ArrayList<>(), waitList = new ArrayList<>();
        for (RelativeEntity data : entity.getRelativesList()
        ) {
            if (data.getStatus().equals("1"))
                waitList.add(data);
            else if (data.getStatus().equals("2")){
                relativeList.add(data);
            }
        }
        if (waitList.size() == 0)
            rlWait.setVisibility(View.GONE);
        lvWait.setAdapter(new CommonAdapter<RelativeEntity>(this, R.layout.item_relative, waitList) {
            @Override
            protected void convert(ViewHolder viewHolder, RelativeEntity item, int position) {
                GlideUtil.setGlideImg(ChildDetailActivity.this, item.getHeadImage(), R.mipmap.ic_avatar_default, viewHolder.getView(R.id.iv_avatar));
                // The relation code is a 1-based index, so a relation of "1" reads
                // Constant.relationArray[0].
                String relationName = Constant.relationArray[Integer.parseInt(item.getRelation())-1];
                viewHolder.setText(R.id.tv_name, String.format("%s(%s)", item.getNickname(), relationName));

                viewHolder.setText(R.id.tv_phone, item.getMobile());
            }
        });
        lvRelative.setAdapter(new CommonAdapter<RelativeEntity>(this, R.layout.item_relative, relativeList) {
            @Override
            protected void convert(ViewHolder viewHolder, RelativeEntity item, int position) {
                GlideUtil.setGlideImg(ChildDetailActivity.this, item.getHeadImage(), R.mipmap.ic_avatar_default, viewHolder.getView(R.id.iv_avatar));
                String relationName = Constant.relationArray[Integer.parseInt(item.getRelation())-1];
                viewHolder.setText(R.id.tv_name, String.format("%s(%s)", item.getNickname(), relationName));

                viewHolder.setText(R.id.tv_phone, item.getMobile());

                // Rows become clickable only when the loaded child has isFirst "1". Otherwise
                // tapping a confirmed relative does nothing.
                if (TextUtils.equals(entity.getIsFirst(),"1")){
                    viewHolder.setOnClickListener(R.id.cl_relat, view -> {

                        relationId = item.getRelationId();
                        showConfirmDialog();
                    });
                }
            }
        });
    }

    /**
     * 改变title透明度
     */
    private void changeToolbarAlpha(int t) {
        // The toolbar's bottom edge is the scroll distance over which it reaches full opacity.
        int toolbarHeight = toolbar.getBottom();
        if (t <= toolbarHeight) {
            // Alpha grows linearly with scroll. With a toolbar bottom of 200, t = 100 gives a
            // scale of 0.5, and 255 × 0.5 = 127.5 is truncated to an alpha of 127 over the fixed
            // blue 105,172,229.
            float scale = (float) t / toolbarHeight;
            float alpha = (255 * scale);
            toolbar.setBackgroundColor(Color.argb((int) alpha, 105, 172, 229));
        } else {
            // Past the toolbar height, the colour resource is set directly instead of recomputing
            // an opaque argb value.
            toolbar.setBackgroundResource(R.color.blueLight);
        }
    }

    @OnClick({R.id.iv_edit, R.id.iv_avatar ,R.id.btn_share_qr_code, R.id.btn_share_invite_code, R.id.iv_delete, R.id.rl_back_button, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
            case R.id.iv_avatar:
                // Both the edit icon and the avatar open ChildProfileActivity in mode "2" for this
                // child.
                Bundle bundle=new Bundle();
                bundle.putString("childId",childId);
                bundle.putString("addoredit","2");
                startActivity(new Intent(this,ChildProfileActivity.class).putExtras(bundle));
                break;
            case R.id.btn_share_qr_code:
                // Nothing to share until the profile has loaded.
                if (entity == null) break;
                Bundle shareBundle=new Bundle();
                shareBundle.putString("childName",entity.getChildName());
                shareBundle.putString("childAvatar",entity.getChildAvatar());
                shareBundle.putString("childQRCode",entity.getChildQRCodeUrl());
                // The share screen receives name, avatar and QR URL, and its result comes back to
                // onActivityResult under request code 9739.
                startActivityForResult(new Intent(this,ShareQrCodeActivity.class).putExtras(shareBundle), 9739);
                break;
            case R.id.btn_share_invite_code:
                shareInviteCode();
                break;
            case R.id.rl_back_button:
            case R.id.btn_submit:
                // Back and submit both post ToUIEvent(4), start MainActivity and close this
                // screen.
                EventBus.getDefault().post(new ToUIEvent(4));
                startActivityForResult(new Intent(this, MainActivity.class), 9739);
                finish();
                break;
            case R.id.iv_delete:
                // Focus is turned back on, and the dialog closed, by the delete callbacks.
                ivDelete.setFocusable(false);
                showLoadingDialog("正在删除...");
                deleteChild();
                break;
        }
    }

    private void deleteChild() {
        // On success the child id is removed from the user's stored list, ToUIEvent(6) is posted
        // and the screen closes. All three outcomes re-enable the delete icon and dismiss the
        // loading dialog.
        HttpManager.getInstance().doChildDrop("ChildDetailActivity", childId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                U.showToast("删除成功!");
                ivDelete.setFocusable(true);
                // A leading comma is prepended so the first id can also be matched as ",id,". For
                // example, childIds "a,b,c" with childId "b" becomes ",a,b,c", the replace turns
                // it into ",a,c", and substring(1) leaves "a,c". Removing "a" from "a,b" gives
                // ",a,b", then ",b", then "b".
                UserManager.getInstance().userData.setChildIds(("," + UserManager.getInstance().userData.getChildIds()).replace("," + childId + ",", ",").substring(1));
                EventBus.getDefault().post(new ToUIEvent(6));
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                ivDelete.setFocusable(true);
                dismissLoadingDialog();
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChildDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ivDelete.setFocusable(true);
                dismissLoadingDialog();
                U.showToast("删除失败!");
            }
        });
    }

    /**
     * 点击分享邀请码
     */
    private void shareInviteCode() {
        if (entity == null) return;
        // The shared link is the QR code URL, with the child's name as the title, the avatar as
        // the thumbnail and the invite code as the description. It is passed to RecoDialog as mode
        // 0 with no file.
        UMWeb web = new UMWeb(entity.getChildQRCodeUrl());
        web.setTitle(entity.getChildName());
        web.setThumb(new UMImage(this, entity.getChildAvatar()));
        web.setDescription(entity.getInviteCode());
        new RecoDialog(this, web, 0, null, v -> {

        }).show();
    }

    /**
     * 弹出确认窗口
     */
    final void showConfirmDialog() {
        // The dialog is built before its view is inflated so that both button listeners can close
        // it. Because setCancelable(false) is set, only those two buttons dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomDialog);
        AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_parent_child, null);
        TextView tv_ok=(TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the request goes out. parentSwitch then sends the
            // current childId together with the relationId stored by the row click.
            parentSwitch();
        });
        TextView tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    private void parentSwitch() {
        // Only success gives feedback, a toast; the relative lists are not reloaded afterwards.
        HttpManager.getInstance().doParentSwitch("ChildDetailActivity", childId,relationId, new HttpCallBack<ChildModel>() {
            @Override
            public void onSuccess(ChildModel data) {
                U.showToast("设置成功!");
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ChildDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code 9739 is handled. The "isRetent" flag decides
        // whether the returned image path is offered for sharing.
        if (resultCode == RESULT_OK && requestCode == 9739) {
            retentImg = data.getStringExtra("retentImg");
            boolean isRetent = data.getBooleanExtra("isRetent", false);
            if (isRetent) {
                // The returned path is wrapped as a File both for the UMImage and for RecoDialog's
                // mode 1, so the share dialog works from the saved image.
                UMImage pImg = new UMImage(this, new File(retentImg));
                new RecoDialog(this, pImg, 1, new File(retentImg), v -> {

                }).show();

            }else {
                // A non-OK result is ignored, while an OK result without the flag set reports that
                // sharing failed.
                U.showToast("分享失败!");
            }
        }
    }

}
